/*
 * Carries twelve String values with matching getters and setters and no other logic. Every setter
 * stores the value it is given, null included, and every getter returns it unchanged; fees, counts
 * and dates stay as text and are never converted here.
 */
package com.solsarel.model;

/**
 * 送货单查询Model
 *
 */
public class ReceiptModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/* 验货人 */
	private String SH_YF;

	/* 收货人 */
	private String SH_CYR;

	private String CYRMC;

	/* 公司承运 */
	private String SH_GSCY;

	/**
	 * The trailing underscore is part of the name, so the JavaBeans property is ROWNUM_ including
	 * the underscore.
	 */
	private String ROWNUM_;

	/* 发货单号 */
	private String SH_ZDDH;

	/* 配送费 */
	private String SH_PSF;

	/* 提成数 */
	private String SH_TJS;

	/* 运单类型 */
	private String SH_YDLX;

	/* 重量 */
	private String SH_ZJS;

	/* 发货日期 */
	private String SH_ZDRQ;

	/* 客户传递 */
	private String SH_KHCD;

	/**
	 * @return SH_YF
	 */
	public String getSH_YF() {
		return SH_YF;
	}

	public void setSH_YF(String SH_YF) {
		this.SH_YF = SH_YF;
	}

	/**
	 * @return SH_CYR
	 */
	public String getSH_CYR() {
		return SH_CYR;
	}

	public void setSH_CYR(String SH_CYR) {
		this.SH_CYR = SH_CYR;
	}

	/**
	 * @return CYRMC
	 */
	public String getCYRMC() {
		return CYRMC;
	}

	public void setCYRMC(String CYRMC) {
		this.CYRMC = CYRMC;
	}

	/**
	 * @return SH_GSCY
	 */
	public String getSH_GSCY() {
		return SH_GSCY;
	}

	public void setSH_GSCY(String SH_GSCY) {
		this.SH_GSCY = SH_GSCY;
	}

	/**
	 * @return ROWNUM_
	 */
	public String getROWNUM_() {
		return ROWNUM_;
	}

	public void setROWNUM_(String ROWNUM_) {
		this.ROWNUM_ = ROWNUM_;
	}

	/**
	 * @return SH_ZDDH
	 */
	public String getSH_ZDDH() {
		return SH_ZDDH;
	}

	public void setSH_ZDDH(String SH_ZDDH) {
		this.SH_ZDDH = SH_ZDDH;
	}

	/**
	 * @return SH_PSF
	 */
	public String getSH_PSF() {
		// The fee is kept as text; a caller summing fees across rows must parse it first, and an
		// empty or null value has no numeric meaning here.
		return SH_PSF;
	}

	public void setSH_PSF(String SH_PSF) {
		this.SH_PSF = SH_PSF;
	}

	/**
	 * @return SH_TJS
	 */
	public String getSH_TJS() {
		return SH_TJS;
	}

	public void setSH_TJS(String SH_TJS) {
		this.SH_TJS = SH_TJS;
	}

	/**
	 * @return SH_YDLX
	 */
	public String getSH_YDLX() {
		return SH_YDLX;
	}

	public void setSH_YDLX(String SH_YDLX) {
		this.SH_YDLX = SH_YDLX;
	}

	/**
	 * @return SH_ZJS
	 */
	public String getSH_ZJS() {
		return SH_ZJS;
	}

	public void setSH_ZJS(String SH_ZJS) {
		this.SH_ZJS = SH_ZJS;
	}

	/**
	 * @return SH_ZDRQ
	 */
	public String getSH_ZDRQ() {
		// The date is stored in whatever text form the setter received; no format is imposed or
		// checked.
		return SH_ZDRQ;
	}

	public void setSH_ZDRQ(String SH_ZDRQ) {
		this.SH_ZDRQ = SH_ZDRQ;
	}

	/**
	 * @return SH_KHCD
	 */
	public String getSH_KHCD() {
		return SH_KHCD;
	}

	public void setSH_KHCD(String SH_KHCD) {
		this.SH_KHCD = SH_KHCD;
	}

}
