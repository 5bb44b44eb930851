package com.solsarel.model.response;

import com.solsarel.model.NewReturnModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a list of NewReturnModel; starts as an empty list.
 */
public class ReturnResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * setList stores the list it is given, so a null or shared list replaces this default.
	 */
	private List<NewReturnModel> list = new ArrayList<>();

	public List<NewReturnModel> getList() {
		return list;
	}

	public void setList(List<NewReturnModel> list) {
		this.list = list;
	}

}
