/*
 * Serializable holder for a list of PullMoneyDkddModel records that starts out empty.
 */
package com.solsarel.model.response;

import com.solsarel.model.PullMoneyDkddModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PullMoneyDkddResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Initialized here so getList on a new instance returns an empty list, not null.
	 */
	private List<PullMoneyDkddModel> list = new ArrayList<>();

	public List<PullMoneyDkddModel> getList() {
		return list;
	}

	/**
	 * Stores the given reference itself; null is accepted and later returned by getList.
	 */
	public void setList(List<PullMoneyDkddModel> list) {
		this.list = list;
	}

}
