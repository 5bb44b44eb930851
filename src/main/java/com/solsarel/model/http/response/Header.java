/*
 * Serializable holder for a reply header: succflag carries the success flag and errorcode the
 * error text, each read and set only through getters and setters.
 */
package com.solsarel.model.http.response;

import java.io.Serializable;

/**
 * 接口返回头：succflag 1 成功，否则 errorcode 为错误码
 */
public class Header implements Serializable {

	private static final long serialVersionUID = 1L;
	private int succflag;
	private String errorcode;

	public int getSuccflag() {
		return succflag;
	}

	public void setSuccflag(int succflag) {
		this.succflag = succflag;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

}
