/*
 * Represents a shipment header as seventeen String fields plus a list of ShipOrderDetailsModel
 * lines. It implements Serializable directly, so serializing an order writes its header fields and
 * walks the detail list, which means every entry in that list must itself be serializable. All
 * header getters and setters just read and store text, while the detail list is created empty at
 * construction and handed out by reference.
 */
package com.solsarel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单Model
 * 
 * 
 */
public class ShipOrderModel implements Serializable {
	/**
	 * Keeping this at 1 lets the runtime's version check pass for streams written before
	 * compatible field changes; changing it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/* 送货单号 */
	private String FYD_ZDH;

	/* 接收单位 */
	private String FYD_SHKHMC;

	/* 送货日期 */
	private String FYD_ZDRQ;

	/* 运单类型 */
	private String FYD_YDLX;

	/* 总件数 */
	private String FYD_ZJS;

	/* 提成数 */
	private String FYD_TJS;

	/* 客户代码 */
	private String FYD_KHDM;

	/* 客户名称 */
	private String FYD_KHMC;

	/* 邮费 */
	private String FYD_YF;

	/* 配送费 */
	private String FYD_PSF;

	/* 公司传递 */
	private String FYD_GSCD;

	/* 客户传递 */
	private String FYD_KHCD;

	/* 订单验收号 */
	private String FYD_DDYSH;

	/* 接收到账号 */
	private String FYD_HDQR;

	/* 详细地址 */
	private String FYD_XXDZ;

	/* 配送类型名称 */
	private String FYD_PSLXMC;

	/* 精计到账状态 */
	private String FYD_JJDZT;

	/* 运单详细 */
	private List<ShipOrderDetailsModel> detail = new ArrayList<ShipOrderDetailsModel>();

	/**
	 * @return FYD_ZDH
	 */
	public String getFYD_ZDH() {
		return FYD_ZDH;
	}

	public void setFYD_ZDH(String FYD_ZDH) {
		this.FYD_ZDH = FYD_ZDH;
	}

	/**
	 * @return FYD_SHKHMC
	 */
	public String getFYD_SHKHMC() {
		return FYD_SHKHMC;
	}

	public void setFYD_SHKHMC(String FYD_SHKHMC) {
		this.FYD_SHKHMC = FYD_SHKHMC;
	}

	/**
	 * @return FYD_ZDRQ
	 */
	public String getFYD_ZDRQ() {
		return FYD_ZDRQ;
	}

	public void setFYD_ZDRQ(String FYD_ZDRQ) {
		this.FYD_ZDRQ = FYD_ZDRQ;
	}

	/**
	 * @return FYD_YDLX
	 */
	public String getFYD_YDLX() {
		return FYD_YDLX;
	}

	public void setFYD_YDLX(String FYD_YDLX) {
		this.FYD_YDLX = FYD_YDLX;
	}

	/**
	 * @return FYD_ZJS
	 */
	public String getFYD_ZJS() {
		return FYD_ZJS;
	}

	public void setFYD_ZJS(String FYD_ZJS) {
		this.FYD_ZJS = FYD_ZJS;
	}

	/**
	 * @return FYD_TJS
	 */
	public String getFYD_TJS() {
		return FYD_TJS;
	}

	public void setFYD_TJS(String FYD_TJS) {
		this.FYD_TJS = FYD_TJS;
	}

	/**
	 * @return FYD_KHDM
	 */
	public String getFYD_KHDM() {
		return FYD_KHDM;
	}

	public void setFYD_KHDM(String FYD_KHDM) {
		this.FYD_KHDM = FYD_KHDM;
	}

	/**
	 * @return FYD_KHMC
	 */
	public String getFYD_KHMC() {
		return FYD_KHMC;
	}

	public void setFYD_KHMC(String FYD_KHMC) {
		this.FYD_KHMC = FYD_KHMC;
	}

	/**
	 * @return FYD_YF
	 */
	public String getFYD_YF() {
		// Like the other charges this is text; adding postage and delivery fees needs parsing
		// first, since "5" + "3" on Strings gives "53", not 8.
		return FYD_YF;
	}

	public void setFYD_YF(String FYD_YF) {
		this.FYD_YF = FYD_YF;
	}

	/**
	 * @return FYD_PSF
	 */
	public String getFYD_PSF() {
		return FYD_PSF;
	}

	public void setFYD_PSF(String FYD_PSF) {
		this.FYD_PSF = FYD_PSF;
	}

	/**
	 * @return FYD_GSCD
	 */
	public String getFYD_GSCD() {
		return FYD_GSCD;
	}

	public void setFYD_GSCD(String FYD_GSCD) {
		this.FYD_GSCD = FYD_GSCD;
	}

	/**
	 * @return FYD_KHCD
	 */
	public String getFYD_KHCD() {
		return FYD_KHCD;
	}

	public void setFYD_KHCD(String FYD_KHCD) {
		this.FYD_KHCD = FYD_KHCD;
	}

	/**
	 * @return FYD_JJDZT
	 */
	public String getFYD_JJDZT() {
		return FYD_JJDZT;
	}

	public void setFYD_JJDZT(String FYD_JJDZT) {
		this.FYD_JJDZT = FYD_JJDZT;
	}

	/**
	 * @return FYD_DDYSH
	 */
	public String getFYD_DDYSH() {
		return FYD_DDYSH;
	}

	public void setFYD_DDYSH(String FYD_DDYSH) {
		this.FYD_DDYSH = FYD_DDYSH;
	}

	/**
	 * @return FYD_HDQR
	 */
	public String getFYD_HDQR() {
		return FYD_HDQR;
	}

	public void setFYD_HDQR(String FYD_HDQR) {
		this.FYD_HDQR = FYD_HDQR;
	}

	/**
	 * @return FYD_XXDZ
	 */
	public String getFYD_XXDZ() {
		return FYD_XXDZ;
	}

	public void setFYD_XXDZ(String FYD_XXDZ) {
		this.FYD_XXDZ = FYD_XXDZ;
	}

	/**
	 * @return FYD_PSLXMC
	 */
	public String getFYD_PSLXMC() {
		return FYD_PSLXMC;
	}

	public void setFYD_PSLXMC(String FYD_PSLXMC) {
		this.FYD_PSLXMC = FYD_PSLXMC;
	}

	/**
	 * @return detail
	 */
	public List<ShipOrderDetailsModel> getDetail() {
		// Returns the live list, not a copy, so adding or removing entries through it changes this
		// order directly; it is non-null unless setDetail was given null.
		return detail;
	}

	public void setDetail(List<ShipOrderDetailsModel> detail) {
		// Stores the caller's list reference as is, so later changes to that list show up in this
		// order, and passing null makes getDetail return null.
		this.detail = detail;
	}
}
