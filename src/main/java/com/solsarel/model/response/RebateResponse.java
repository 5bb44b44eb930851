package com.solsarel.model.response;

import com.solsarel.model.RebateModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a list of RebateModel; starts as an empty list.
 */
public class RebateResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * setList stores the list it is given, so a null or shared list replaces this default.
	 */
	private List<RebateModel> list = new ArrayList<>();

	public List<RebateModel> getList() {
		return list;
	}

	public void setList(List<RebateModel> list) {
		this.list = list;
	}

}
