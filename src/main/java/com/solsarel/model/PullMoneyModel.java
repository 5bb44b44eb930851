/*
 * Serializable bean of thirteen strings with plain getters and setters. The accessor names are all
 * upper case with an HK_ prefix. Eleven fields are lower case, while HK_KHMC and HK_KHDM are upper
 * case. As a result, mapping by accessor gives different names than mapping by field for most
 * properties.
 */
package com.solsarel.model;

/**
 * 回款代开的java类
 */
public class PullMoneyModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String hk_dkdh;
	private String hk_dkdd;
	private String hk_hzdd;
	private String hk_jzrq;
	private String hk_syhbbm;
	private String hk_zt;
	private String hk_ck;
	private String hk_ms;
	private String hk_je;
	private String HK_KHMC;
	private String hk_bmmc;
	private String hk_ywy;
	private String HK_KHDM;
	/**
	 * getHK_DKDH reads the lower-case field hk_dkdh; most of the accessor pairs below follow the
	 * same pattern.
	 */
	public String getHK_DKDH() {
		return hk_dkdh;
	}
	public void setHK_DKDH(String hK_DKDH) {
		hk_dkdh = hK_DKDH;
	}
	public String getHK_DKDD() {
		return hk_dkdd;
	}
	public void setHK_DKDD(String hK_DKDD) {
		hk_dkdd = hK_DKDD;
	}
	public String getHK_HZDD() {
		return hk_hzdd;
	}
	public void setHK_HZDD(String hK_HZDD) {
		hk_hzdd = hK_HZDD;
	}
	public String getHK_JZRQ() {
		return hk_jzrq;
	}
	public void setHK_JZRQ(String hK_JZRQ) {
		hk_jzrq = hK_JZRQ;
	}
	public String getHK_SYHBBM() {
		return hk_syhbbm;
	}
	public void setHK_SYHBBM(String hK_SYHBBM) {
		hk_syhbbm = hK_SYHBBM;
	}
	public String getHK_ZT() {
		return hk_zt;
	}
	public void setHK_ZT(String hK_ZT) {
		hk_zt = hK_ZT;
	}
	public String getHK_CK() {
		return hk_ck;
	}
	public void setHK_CK(String hK_CK) {
		hk_ck = hK_CK;
	}
	public String getHK_MS() {
		return hk_ms;
	}
	public void setHK_MS(String hK_MS) {
		hk_ms = hK_MS;
	}
	public String getHK_JE() {
		return hk_je;
	}
	public void setHK_JE(String hK_JE) {
		hk_je = hK_JE;
	}
	public String getHK_YWY() {
		return hk_ywy;
	}
	public void setHK_YWY(String hK_YWY) {
		hk_ywy = hK_YWY;
	}
	public String getHK_BMMC() {
		return hk_bmmc;
	}
	public void setHK_BMMC(String hK_BMMC) {
		hk_bmmc = hK_BMMC;
	}

	/**
	 * This pair and the next use upper-case fields, so the field and accessor names match in
	 * spelling.
	 */
	public String getHK_KHDM() {
		return HK_KHDM;
	}
	public void setHK_KHDM(String hK_KHDM) {
		HK_KHDM = hK_KHDM;
	}
	public String getHK_KHMC() {
		return HK_KHMC;
	}
	public void setHK_KHMC(String hK_KHMC) {
		HK_KHMC = hK_KHMC;
	}

}
