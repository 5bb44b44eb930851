package com.solsarel.model.response;

import com.solsarel.model.PullMoneyModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a list of PullMoneyModel; starts as an empty list.
 */
public class PullMoneyResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * setList stores the list it is given, so a null or shared list can replace this empty
	 * default.
	 */
	private List<PullMoneyModel> list = new ArrayList<>();

	public List<PullMoneyModel> getList() {
		return list;
	}

	public void setList(List<PullMoneyModel> list) {
		this.list = list;
	}

}
