/*
 * Holds six String values, each with a plain getter and setter; nothing is parsed, checked or
 * derived, so each getter returns null until its setter runs and then returns the stored value
 * unchanged.
 */
package com.solsarel.model;

/**
 * 取得业务员信息Model
 *
 */
public class QueryYwyModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/* 合同号 */
	private String E0601;

	/* 合同号 */
	private String ID;

	/**
	 * This field has no descriptive comment, but it is stored and returned exactly like the
	 * others.
	 */
	private String E0101;

	/* 客户名称 */
	private String A0101;

	private String MC0000;

	private String A0190;

	/**
	 * @return E0601
	 */
	public String getE0601() {
		return E0601;
	}

	public void setE0601(String E0601) {
		this.E0601 = E0601;
	}

	/**
	 * @return ID
	 */
	public String getID() {
		// Under JavaBeans naming this getter gives the property ID, since both leading letters are
		// upper case, while getE0601 gives e0601.
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	/**
	 * @return E0101
	 */
	public String getE0101() {
		return E0101;
	}

	public void setE0101(String E0101) {
		this.E0101 = E0101;
	}

	/**
	 * @return A0101
	 */
	public String getA0101() {
		return A0101;
	}

	public void setA0101(String A0101) {
		this.A0101 = A0101;
	}

	/**
	 * @return MC0000
	 */
	public String getMC0000() {
		return MC0000;
	}

	public void setMC0000(String MC0000) {
		this.MC0000 = MC0000;
	}

	/**
	 * @return A0190
	 */
	public String getA0190() {
		return A0190;
	}

	public void setA0190(String A0190) {
		this.A0190 = A0190;
	}

}
