/*
 * Serializable holder for one page of results of type T, plus a total amount kept as a String in
 * dkzje.
 */
package com.solsarel.model.response;

import java.io.Serializable;

/**
 * 返利查询返回：一页数据和合计金额 dkzje
 */
public class RebateFResponse<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private T page;
	private String dkzje;

	public T getPage() {
		return page;
	}

	public void setPage(T page) {
		this.page = page;
	}

	public String getDkzje() {
		return dkzje;
	}

	public void setDkzje(String dkzje) {
		this.dkzje = dkzje;
	}

}
