package com.solsarel.model;

/**
 * 对帐金额查询
 *
 */
public class ReconciliationModel extends BaseModel {
	/**
	 * All amounts are strings, so no relation between them, such as tax-inclusive equals
	 * tax-exclusive plus tax, is checked or computed here.
	 */
	private static final long serialVersionUID = 1L;

	/* 开票公司代码 */
	private String kpkh;

	/* 开票公司名称 */
	private String kpmc;

	/* 单位 */
	private String fcy;

	/* 含税金额 */
	private String recamt;

	/* 不含税金额 */
	private String ntaxamt;

	/* 税额 */
	private String taxamt;

	/* 本次差异 */
	private String devamt;

	/* 收款总金额 */
	private String sinamt;

	/* 退款金额 */
	private String retamt;

	/* 期末金额 */
	private String amt;

	/* 应付帐款 */
	private String zwostauz;

	/* 调整金额 */
	private String balamt;

	/* 存货数 */
	private String cwsh;

	/**
	 * 取得存货数
	 * 
	 * @return
	 */
	public String getCwsh() {
		return cwsh;
	}

	/**
	 * 设定存货数
	 * 
	 * @param cwsh
	 */
	public void setCwsh(String cwsh) {
		this.cwsh = cwsh;
	}

	/**
	 * 取得期末金额
	 * @return
	 */
	public String getAmt() {
		return amt;
	}

	/**
	 * 设定期末金额
	 * @param amt
	 */
	public void setAmt(String amt) {
		this.amt = amt;
	}

	/**
	 * 取得调整金额
	 * @return
	 */
	public String getBalamt() {
		return balamt;
	}

	/**
	 * 设定调整金额
	 * @param balamt
	 */
	public void setBalamt(String balamt) {
		this.balamt = balamt;
	}

	/**
	 * 取得本次差异
	 * @return
	 */
	public String getDevamt() {
		return devamt;
	}

	/**
	 * 设定本次差异
	 * @param devamt
	 */
	public void setDevamt(String devamt) {
		this.devamt = devamt;
	}

	/**
	 * 取得单位
	 * @return
	 */
	public String getFcy() {
		return fcy;
	}

	/**
	 * 设定单位
	 * @param fcy
	 */
	public void setFcy(String fcy) {
		this.fcy = fcy;
	}

	/**
	 * 取得开票公司代码
	 * @return
	 */
	public String getKpkh() {
		return kpkh;
	}

	/**
	 * 设定开票公司代码
	 * @param kpkh
	 */
	public void setKpkh(String kpkh) {
		this.kpkh = kpkh;
	}

	/**
	 * 取得开票公司名称
	 * @return
	 */
	public String getKpmc() {
		return kpmc;
	}

	/**
	 * 设定开票公司名称
	 * @param kpmc
	 */
	public void setKpmc(String kpmc) {
		this.kpmc = kpmc;
	}

	/**
	 * 取得不含税金额
	 * @return
	 */
	public String getNtaxamt() {
		return ntaxamt;
	}

	/**
	 * 设定不含税金额
	 * @param ntaxamt
	 */
	public void setNtaxamt(String ntaxamt) {
		this.ntaxamt = ntaxamt;
	}

	/**
	 * 取得含税金额
	 * @return
	 */
	public String getRecamt() {
		return recamt;
	}

	/**
	 * 设定含税金额
	 * @param recamt
	 */
	public void setRecamt(String recamt) {
		this.recamt = recamt;
	}

	/**
	 * 取得退款金额
	 * @return
	 */
	public String getRetamt() {
		return retamt;
	}

	/**
	 * 设定退款金额
	 * @param retamt
	 */
	public void setRetamt(String retamt) {
		this.retamt = retamt;
	}

	/**
	 * 取得收款总金额
	 * @return
	 */
	public String getSinamt() {
		return sinamt;
	}

	/**
	 * 设定收款总金额
	 * @param sinamt
	 */
	public void setSinamt(String sinamt) {
		this.sinamt = sinamt;
	}

	/**
	 * 取得税额
	 * @return
	 */
	public String getTaxamt() {
		return taxamt;
	}

	/**
	 * 设定税额
	 * @param taxamt
	 */
	public void setTaxamt(String taxamt) {
		this.taxamt = taxamt;
	}

	/**
	 * 取得应付帐款
	 * @return
	 */
	public String getZwostauz() {
		return zwostauz;
	}

	/**
	 * 设定应付帐款
	 * @param zwostauz
	 */
	public void setZwostauz(String zwostauz) {
		this.zwostauz = zwostauz;
	}

}
