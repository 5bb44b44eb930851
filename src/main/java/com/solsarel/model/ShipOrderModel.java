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
	 * Implements Serializable directly rather than extending BaseModel, so it does not inherit
	 * anything BaseModel provides.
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

	public void setFYD_ZDH(String str) {
		this.FYD_ZDH = str;
	}

	/**
	 * @return FYD_SHKHMC
	 */
	public String getFYD_SHKHMC() {
		return FYD_SHKHMC;
	}

	public void setFYD_SHKHMC(String str) {
		this.FYD_SHKHMC = str;
	}

	/**
	 * @return FYD_ZDRQ
	 */
	public String getFYD_ZDRQ() {
		return FYD_ZDRQ;
	}

	public void setFYD_ZDRQ(String str) {
		this.FYD_ZDRQ = str;
	}

	/**
	 * @return FYD_YDLX
	 */
	public String getFYD_YDLX() {
		return FYD_YDLX;
	}

	public void setFYD_YDLX(String str) {
		this.FYD_YDLX = str;
	}

	/**
	 * @return FYD_ZJS
	 */
	public String getFYD_ZJS() {
		return FYD_ZJS;
	}

	public void setFYD_ZJS(String str) {
		this.FYD_ZJS = str;
	}

	/**
	 * @return FYD_TJS
	 */
	public String getFYD_TJS() {
		return FYD_TJS;
	}

	public void setFYD_TJS(String str) {
		this.FYD_TJS = str;
	}

	/**
	 * @return FYD_KHDM
	 */
	public String getFYD_KHDM() {
		return FYD_KHDM;
	}

	public void setFYD_KHDM(String str) {
		this.FYD_KHDM = str;
	}

	/**
	 * @return FYD_KHMC
	 */
	public String getFYD_KHMC() {
		return FYD_KHMC;
	}

	public void setFYD_KHMC(String str) {
		this.FYD_KHMC = str;
	}

	/**
	 * @return FYD_YF
	 */
	public String getFYD_YF() {
		return FYD_YF;
	}

	public void setFYD_YF(String str) {
		this.FYD_YF = str;
	}

	/**
	 * @return FYD_PSF
	 */
	public String getFYD_PSF() {
		return FYD_PSF;
	}

	public void setFYD_PSF(String str) {
		this.FYD_PSF = str;
	}

	/**
	 * @return FYD_GSCD
	 */
	public String getFYD_GSCD() {
		return FYD_GSCD;
	}

	public void setFYD_GSCD(String str) {
		this.FYD_GSCD = str;
	}

	/**
	 * @return FYD_KHCD
	 */
	public String getFYD_KHCD() {
		return FYD_KHCD;
	}

	public void setFYD_KHCD(String str) {
		this.FYD_KHCD = str;
	}

	/**
	 * @return FYD_JJDZT
	 */
	public String getFYD_JJDZT() {
		return FYD_JJDZT;
	}

	public void setFYD_JJDZT(String str) {
		this.FYD_JJDZT = str;
	}

	/**
	 * @return FYD_DDYSH
	 */
	public String getFYD_DDYSH() {
		return FYD_DDYSH;
	}

	public void setFYD_DDYSH(String str) {
		this.FYD_DDYSH = str;
	}

	/**
	 * @return FYD_HDQR
	 */
	public String getFYD_HDQR() {
		return FYD_HDQR;
	}

	public void setFYD_HDQR(String str) {
		this.FYD_HDQR = str;
	}

	/**
	 * @return FYD_XXDZ
	 */
	public String getFYD_XXDZ() {
		return FYD_XXDZ;
	}

	public void setFYD_XXDZ(String str) {
		this.FYD_XXDZ = str;
	}

	/**
	 * @return FYD_PSLXMC
	 */
	public String getFYD_PSLXMC() {
		return FYD_PSLXMC;
	}

	public void setFYD_PSLXMC(String str) {
		this.FYD_PSLXMC = str;
	}

	/**
	 * @return detail
	 */
	public List<ShipOrderDetailsModel> getDetail() {
		return detail;
	}

	/**
	 * Accepts null and stores the given list as is, so after setDetail(null) getDetail returns
	 * null and callers that iterate must check.
	 */
	public void setDetail(List<ShipOrderDetailsModel> detail) {
		this.detail = detail;
	}
}
