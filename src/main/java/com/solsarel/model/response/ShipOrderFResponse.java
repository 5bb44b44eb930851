/*
 * Serializable holder for one page of results of type T, plus a total kept as a String in sum.
 */
package com.solsarel.model.response;

import java.io.Serializable;

/**
 * 发运订单返回：一页数据和合计 sum
 */
public class ShipOrderFResponse<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private T page;
	private String sum;

	public T getPage() {
		return page;
	}

	public void setPage(T page) {
		this.page = page;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

}
