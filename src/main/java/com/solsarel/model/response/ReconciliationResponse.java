/*
 * Serializable holder for a list of ReconciliationModel records that starts out empty.
 */
package com.solsarel.model.response;

import com.solsarel.model.ReconciliationModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReconciliationResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Initialized here so a new response gives an empty list rather than null.
	 */
	private List<ReconciliationModel> list = new ArrayList<>();

	public List<ReconciliationModel> getList() {
		return list;
	}

	/**
	 * Swaps in the caller's list by reference; no copy is made and null is not rejected.
	 */
	public void setList(List<ReconciliationModel> list) {
		this.list = list;
	}

}
