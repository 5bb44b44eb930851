package com.solsarel.model.response;

import com.solsarel.model.ShipOrderModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a list of ShipOrderModel; starts as an empty list.
 */
public class ShipOrderResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * setList stores the list it is given, so a null or shared list can replace this empty
	 * default.
	 */
	private List<ShipOrderModel> list = new ArrayList<>();

	public List<ShipOrderModel> getList() {
		return list;
	}

	public void setList(List<ShipOrderModel> list) {
		this.list = list;
	}

}
