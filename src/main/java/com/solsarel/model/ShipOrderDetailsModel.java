/*
 * Holds one detail line as ten String fields with a getter and setter each; ShipOrderModel keeps a
 * list of these as its detail lines.
 */
package com.solsarel.model;

/**
 * 运单详细Model
 *
 */
public class ShipOrderDetailsModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/* 产品代码 */
	private String CPDM;

	/* 产品型号 */
	private String CPXH;

	/* 产品名称 */
	private String CPMC;

	/* 数量 */
	private String QTY;

	/* 单位 */
	private String STU;

	/* 物料单价 */
	private String SALFCY;

	/* 运费单价 */
	private String FCYNAM;

	/* 运费单位 */
	private String STOFCY;

	/* 合计金额 */
	private String STONAM;

	/* 主数单价 */
	private String ZSDJS;

	/**
	 * @return CPDM
	 */
	public String getCPDM() {
		return CPDM;
	}

	public void setCPDM(String CPDM) {
		this.CPDM = CPDM;
	}

	/**
	 * @return CPXH
	 */
	public String getCPXH() {
		return CPXH;
	}

	public void setCPXH(String CPXH) {
		this.CPXH = CPXH;
	}

	/**
	 * @return CPMC
	 */
	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String CPMC) {
		this.CPMC = CPMC;
	}

	/**
	 * @return QTY
	 */
	public String getQTY() {
		// Quantity is text, so "2" and "2.000" are different strings; compare or compute with it
		// only after parsing.
		return QTY;
	}

	public void setQTY(String QTY) {
		this.QTY = QTY;
	}

	/**
	 * @return STU
	 */
	public String getSTU() {
		return STU;
	}

	public void setSTU(String STU) {
		this.STU = STU;
	}

	/**
	 * @return SALFCY
	 */
	public String getSALFCY() {
		return SALFCY;
	}

	public void setSALFCY(String SALFCY) {
		this.SALFCY = SALFCY;
	}

	/**
	 * @return FCYNAM
	 */
	public String getFCYNAM() {
		return FCYNAM;
	}

	public void setFCYNAM(String FCYNAM) {
		this.FCYNAM = FCYNAM;
	}

	/**
	 * @return STOFCY
	 */
	public String getSTOFCY() {
		return STOFCY;
	}

	public void setSTOFCY(String STOFCY) {
		this.STOFCY = STOFCY;
	}

	/**
	 * @return STONAM
	 */
	public String getSTONAM() {
		// The total is stored as given, not computed from QTY and the unit prices; nothing here
		// checks that it matches them, so a caller changing QTY must set this too.
		return STONAM;
	}

	public void setSTONAM(String STONAM) {
		this.STONAM = STONAM;
	}

	/**
	 * @return ZSDJS
	 */
	public String getZSDJS() {
		return ZSDJS;
	}

	public void setZSDJS(String ZSDJS) {
		this.ZSDJS = ZSDJS;
	}
}
