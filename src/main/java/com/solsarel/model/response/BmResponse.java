/*
 * Serializable holder for a list of BmModel records that starts as an empty list.
 */
package com.solsarel.model.response;

import com.solsarel.model.BmModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BmResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private List<BmModel> list = new ArrayList<>();
	
	public List<BmModel> getList() {
		return list;
	}

	/**
	 * Replaces the list reference outright, so passing null makes getList return null.
	 */
	public void setList(List<BmModel> list) {
		this.list = list;
	}

}
