/*
 * Serializable holder for a list of SpjdModel records, initially an empty list.
 */
package com.solsarel.model.response;

import com.solsarel.model.SpjdModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpjdResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so reading a new instance gives no entries instead of null.
	 */
	private List<SpjdModel> list = new ArrayList<>();

	public List<SpjdModel> getList() {
		return list;
	}

	/**
	 * Keeps the passed reference itself, including null.
	 */
	public void setList(List<SpjdModel> list) {
		this.list = list;
	}

}
