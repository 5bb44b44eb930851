/*
 * Serializable bean of seventeen string fields with plain getters and setters and no logic. Every
 * value, including any date, quantity or volume, is kept as text, and each field starts as null
 * until its setter runs. The serialVersionUID is fixed at 1L, so changing the field set changes
 * the serialized form without changing the version id.
 */
package com.solsarel.model;

/**
 * 客户细节类
 *
 */
public class MasterModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	private String bpcnam;
	private String bptnam;
	private String zaddress;
	private String zddysta;
	private String zhdsta;
	private String zkddh;
	private String zkhcd;
	private String zspdat;
	private String zspdtyp;
	private String zspnum;
	private String zsppstyp;
	private String zspqty;
	private String zspvol;
	private String zspzdpflag;
	private String zlxr;
	private String zlxdh;
	/**
	 * Declared last but read and written first among the accessors; ordering here carries no
	 * meaning.
	 */
	private String bpcgru;
	
	public String getBpcgru() {
		return bpcgru;
	}
	public void setBpcgru(String bpcgru) {
		this.bpcgru = bpcgru;
	}
	public String getZlxdh() {
		return zlxdh;
	}
	public void setZlxdh(String zlxdh) {
		this.zlxdh = zlxdh;
	}
	public String getZlxr() {
		return zlxr;
	}
	public void setZlxr(String zlxr) {
		this.zlxr = zlxr;
	}
	public String getBpcnam() {
		return bpcnam;
	}
	public void setBpcnam(String bpcnam) {
		this.bpcnam = bpcnam;
	}
	public String getBptnam() {
		return bptnam;
	}
	public void setBptnam(String bptnam) {
		this.bptnam = bptnam;
	}
	public String getZaddress() {
		return zaddress;
	}
	public void setZaddress(String zaddress) {
		this.zaddress = zaddress;
	}
	public String getZddysta() {
		return zddysta;
	}
	public void setZddysta(String zddysta) {
		this.zddysta = zddysta;
	}
	public String getZhdsta() {
		return zhdsta;
	}
	public void setZhdsta(String zhdsta) {
		this.zhdsta = zhdsta;
	}
	public String getZkddh() {
		return zkddh;
	}
	public void setZkddh(String zkddh) {
		this.zkddh = zkddh;
	}
	public String getZkhcd() {
		return zkhcd;
	}
	public void setZkhcd(String zkhcd) {
		this.zkhcd = zkhcd;
	}
	public String getZspdat() {
		return zspdat;
	}
	public void setZspdat(String zspdat) {
		this.zspdat = zspdat;
	}
	public String getZspdtyp() {
		return zspdtyp;
	}
	public void setZspdtyp(String zspdtyp) {
		this.zspdtyp = zspdtyp;
	}
	public String getZspnum() {
		return zspnum;
	}
	public void setZspnum(String zspnum) {
		this.zspnum = zspnum;
	}
	public String getZsppstyp() {
		return zsppstyp;
	}
	public void setZsppstyp(String zsppstyp) {
		this.zsppstyp = zsppstyp;
	}
	public String getZspqty() {
		return zspqty;
	}
	public void setZspqty(String zspqty) {
		this.zspqty = zspqty;
	}
	public String getZspvol() {
		return zspvol;
	}
	public void setZspvol(String zspvol) {
		this.zspvol = zspvol;
	}
	public String getZspzdpflag() {
		return zspzdpflag;
	}
	public void setZspzdpflag(String zspzdpflag) {
		this.zspzdpflag = zspzdpflag;
	}
	
	
}
