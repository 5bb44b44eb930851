/*
 * Serializable bean of eighteen strings describing an order, with plain getters and setters and no
 * logic. Amounts such as ordamt and dlvamt, the status fields and the date orddat are kept as
 * text. Callers must parse them before calculating or comparing, and every field is null until its
 * setter is called.
 */
package com.solsarel.model;

public class OrderModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String dlvamt;
	private String salnam;
	private String ywy;
	private String bpcord;
	private String bpcnam;
	private String invsta;
	private String fcynam;
	private String salfcy;
	private String mdl;
	private String dlvsta;
	private String allsta;
	private String ordamt;
	private String bptnam;
	private String stofcy;
	private String ordsta;
	private String orddat;
	
	/**
	 * These two fields follow the others in declaration, yet their accessors come first; the order
	 * has no effect.
	 */
	private String sohnum;
	private String zxsohnum;

	public String getSohnum() {
		return sohnum;
	}
	public void setSohnum(String sohnum) {
		this.sohnum = sohnum;
	}
	public String getZxsohnum() {
		return zxsohnum;
	}
	public void setZxsohnum(String zxsohnum) {
		this.zxsohnum = zxsohnum;
	}
	public String getOrddat() {
		return orddat;
	}
	public void setOrddat(String orddat) {
		this.orddat = orddat;
	}
	public String getSalfcy() {
		return salfcy;
	}
	public void setSalfcy(String salfcy) {
		this.salfcy = salfcy;
	}
	public String getSalnam() {
		return salnam;
	}
	public void setSalnam(String salnam) {
		this.salnam = salnam;
	}
	public String getStofcy() {
		return stofcy;
	}
	public void setStofcy(String stofcy) {
		this.stofcy = stofcy;
	}
	public String getFcynam() {
		return fcynam;
	}
	public void setFcynam(String fcynam) {
		this.fcynam = fcynam;
	}
	public String getOrdamt() {
		return ordamt;
	}
	public void setOrdamt(String ordamt) {
		this.ordamt = ordamt;
	}
	public String getDlvamt() {
		return dlvamt;
	}
	public void setDlvamt(String dlvamt) {
		this.dlvamt = dlvamt;
	}
	public String getYwy() {
		return ywy;
	}
	public void setYwy(String ywy) {
		this.ywy = ywy;
	}
	public String getMdl() {
		return mdl;
	}
	public void setMdl(String mdl) {
		this.mdl = mdl;
	}
	public String getBptnam() {
		return bptnam;
	}
	public void setBptnam(String bptnam) {
		this.bptnam = bptnam;
	}
	public String getOrdsta() {
		return ordsta;
	}
	public void setOrdsta(String ordsta) {
		this.ordsta = ordsta;
	}
	public String getAllsta() {
		return allsta;
	}
	public void setAllsta(String allsta) {
		this.allsta = allsta;
	}
	public String getDlvsta() {
		return dlvsta;
	}
	public void setDlvsta(String dlvsta) {
		this.dlvsta = dlvsta;
	}
	public String getInvsta() {
		return invsta;
	}
	public void setInvsta(String invsta) {
		this.invsta = invsta;
	}
	public String getBpcnam() {
		return bpcnam;
	}
	public void setBpcnam(String bpcnam) {
		this.bpcnam = bpcnam;
	}
	public String getBpcord() {
		return bpcord;
	}
	public void setBpcord(String bpcord) {
		this.bpcord = bpcord;
	}
	
}
