/*
 * Generic serializable envelope that pairs one Header with a payload of any type T, in the
 * header-plus-data shape of the reply.
 */
package com.solsarel.model.http.response;

import java.io.Serializable;

/**
 * 接口返回：{"header":{...},"data":...}
 */
public class Response<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private Header header;
	private T data;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
