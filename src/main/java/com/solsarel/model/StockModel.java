/*
 * Holds one stock entry as seven String fields with a getter and setter each; the quantity, its
 * unit and the price are kept apart as text, and nothing relates or converts them.
 */
package com.solsarel.model;

/**
 * 客户库存Model
 * 
 * 
 */
public class StockModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/* 产品代码 */
	private String cpdm;

	/* 产品型号 */
	private String cpxh;

	/* 产品名称 */
	private String cpmc;

	/* 库存数 */
	private String kcs;

	/* 库存单位 */
	private String kcdw;

	/* 库位名称 */
	private String kwmc;

	/* 最新出价 */
	private String ccj;

	/**
	 * @return cpdm
	 */
	public String getCpdm() {
		return cpdm;
	}

	public void setCpdm(String cpdm) {
		this.cpdm = cpdm;
	}

	/**
	 * @return cpxh
	 */
	public String getCpxh() {
		return cpxh;
	}

	public void setCpxh(String cpxh) {
		this.cpxh = cpxh;
	}

	/**
	 * @return cpmc
	 */
	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	/**
	 * @return kcs
	 */
	public String getKcs() {
		// Quantity is text and has no unit of its own; read it together with kcdw, and parse it
		// before any arithmetic, since "10" + "5" as Strings gives "105".
		return kcs;
	}

	public void setKcs(String kcs) {
		this.kcs = kcs;
	}

	/**
	 * @return kcdw
	 */
	public String getKcdw() {
		return kcdw;
	}

	public void setKcdw(String kcdw) {
		this.kcdw = kcdw;
	}

	/**
	 * @return kwmc
	 */
	public String getKwmc() {
		return kwmc;
	}

	public void setKwmc(String kwmc) {
		this.kwmc = kwmc;
	}

	/**
	 * @return ccj
	 */
	public String getCcj() {
		return ccj;
	}

	public void setCcj(String ccj) {
		this.ccj = ccj;
	}
}
