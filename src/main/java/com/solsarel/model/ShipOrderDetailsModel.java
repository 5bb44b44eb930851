package com.solsarel.model;

/**
 * 运单详细Model
 *
 */
public class ShipOrderDetailsModel extends BaseModel {
	/**
	 * Quantity, unit prices and total are strings, so the total is never recomputed from quantity
	 * times price.
	 */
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

	public void setCPDM(String str) {
		this.CPDM = str;
	}

	/**
	 * @return CPXH
	 */
	public String getCPXH() {
		return CPXH;
	}

	public void setCPXH(String str) {
		this.CPXH = str;
	}

	/**
	 * @return CPMC
	 */
	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String str) {
		this.CPMC = str;
	}

	/**
	 * @return QTY
	 */
	public String getQTY() {
		return QTY;
	}

	public void setQTY(String str) {
		this.QTY = str;
	}

	/**
	 * @return STU
	 */
	public String getSTU() {
		return STU;
	}

	public void setSTU(String str) {
		this.STU = str;
	}

	/**
	 * @return SALFCY
	 */
	public String getSALFCY() {
		return SALFCY;
	}

	public void setSALFCY(String str) {
		this.SALFCY = str;
	}

	/**
	 * @return FCYNAM
	 */
	public String getFCYNAM() {
		return FCYNAM;
	}

	public void setFCYNAM(String str) {
		this.FCYNAM = str;
	}

	/**
	 * @return STOFCY
	 */
	public String getSTOFCY() {
		return STOFCY;
	}

	public void setSTOFCY(String str) {
		this.STOFCY = str;
	}

	/**
	 * @return STONAM
	 */
	public String getSTONAM() {
		return STONAM;
	}

	public void setSTONAM(String str) {
		this.STONAM = str;
	}

	/**
	 * @return ZSDJS
	 */
	public String getZSDJS() {
		return ZSDJS;
	}

	public void setZSDJS(String str) {
		this.ZSDJS = str;
	}
}
