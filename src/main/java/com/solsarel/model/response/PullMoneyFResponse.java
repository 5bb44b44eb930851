/*
 * Serializable holder for one page of results of type T, plus a total amount kept as a String in
 * hkzje.
 */
package com.solsarel.model.response;

import java.io.Serializable;

/**
 * 到款查询返回：一页数据和合计金额 hkzje
 */
public class PullMoneyFResponse<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private T page;
	private String hkzje;

	public T getPage() {
		return page;
	}

	public void setPage(T page) {
		this.page = page;
	}

	public String getHkzje() {
		return hkzje;
	}

	public void setHkzje(String hkzje) {
		this.hkzje = hkzje;
	}

}
