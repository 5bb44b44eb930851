/*
 * Serializable holder for a list of IndustryModel records.
 */
package com.solsarel.model.response;

import com.solsarel.model.IndustryModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndustryResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so a fresh response yields an empty list rather than null.
	 */
	private List<IndustryModel> list = new ArrayList<>();

	public List<IndustryModel> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through here.
	 */
	public void setList(List<IndustryModel> list) {
		this.list = list;
	}

}
