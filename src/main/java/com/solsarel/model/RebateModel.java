/*
 * Holds one rebate record as fifteen String fields, each with a getter returning the stored value
 * and a setter replacing it. Codes, names, dates and amounts are all kept as text: nothing here
 * parses, validates or derives one value from another, so null stays null and formatting is
 * whatever the caller supplied.
 */
package com.solsarel.model;

/**
 * 返利查询列表Model
 * 
 * 
 */

public class RebateModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/* 返利单号 */
	private String fl_fldh;

	/* 返利客户代码 */
	private String fl_flkhdm;

	/* 返利客户名称 */
	private String fl_flkhmc;

	/* 业务员工号 */
	private String fl_ywygh;

	/* 业务员姓名 */
	private String fl_ywyxm;

	/* 申请日期 */
	private String fl_sqrq;

	/* 申请金额 */
	private String fl_sqje;

	/* 审核金额 */
	private String fl_shje;

	/* 批出金额 */
	private String fl_pcje;

	/* 应付金额 */
	private String fl_yfje;

	/* 返利原因 */
	private String fl_flly;

	/* 返利状态 */
	private String fl_flzt;

	/* 返利状态名称 */
	private String fl_flztmc;

	/* 返利备注 */
	private String fl_flbz;

	/* 提交公司名称 */
	private String fl_tjgsmc;

	/**
	 * @return 返利单号
	 */
	public String getFL_FLDH() {
		// JavaBeans naming turns this getter into the property FL_FLDH, since its first two
		// letters are upper case, so bean-based tools see that name rather than the lower-case
		// field name.
		return fl_fldh;
	}

	public void setFL_FLDH(String fl_fldh) {
		this.fl_fldh = fl_fldh;
	}

	/**
	 * @return 返利客户代码
	 */
	public String getFL_FLKHDM() {
		return fl_flkhdm;
	}

	public void setFL_FLKHDM(String fl_flkhdm) {
		this.fl_flkhdm = fl_flkhdm;
	}

	/**
	 * @return 返利客户名称
	 */
	public String getFL_FLKHMC() {
		return fl_flkhmc;
	}

	public void setFL_FLKHMC(String fl_flkhmc) {
		this.fl_flkhmc = fl_flkhmc;
	}

	/**
	 * @return 业务员工号
	 */
	public String getFL_YWYGH() {
		return fl_ywygh;
	}

	public void setFL_YWYGH(String fl_ywygh) {
		this.fl_ywygh = fl_ywygh;
	}

	/**
	 * @return 业务员姓名
	 */
	public String getFL_YWYXM() {
		return fl_ywyxm;
	}

	public void setFL_YWYXM(String fl_ywyxm) {
		this.fl_ywyxm = fl_ywyxm;
	}

	/**
	 * @return 申请日期
	 */
	public String getFL_SQRQ() {
		return fl_sqrq;
	}

	public void setFL_SQRQ(String fl_sqrq) {
		this.fl_sqrq = fl_sqrq;
	}

	/**
	 * @return 申请金额
	 */
	public String getFL_SQJE() {
		// The amount comes back as text, so ordering it with String.compareTo is lexical: "9.50"
		// sorts after "10.00" because '9' is greater than '1'; parse it before comparing or adding
		// amounts.
		return fl_sqje;
	}

	public void setFL_SQJE(String fl_sqje) {
		this.fl_sqje = fl_sqje;
	}

	/**
	 * @return 审核金额
	 */
	public String getFL_SHJE() {
		return fl_shje;
	}

	public void setFL_SHJE(String fl_shje) {
		this.fl_shje = fl_shje;
	}

	/**
	 * @return 批出金额
	 */
	public String getFL_PCJE() {
		return fl_pcje;
	}

	public void setFL_PCJE(String fl_pcje) {
		this.fl_pcje = fl_pcje;
	}

	/**
	 * @return 应付金额
	 */
	public String getFL_YFJE() {
		return fl_yfje;
	}

	public void setFL_YFJE(String fl_yfje) {
		this.fl_yfje = fl_yfje;
	}

	/**
	 * @return 返利原因
	 */
	public String getFL_FLLY() {
		return fl_flly;
	}

	public void setFL_FLLY(String fl_flly) {
		this.fl_flly = fl_flly;
	}

	/**
	 * @return 返利状态
	 */
	public String getFL_FLZT() {
		// The status code and its display name in fl_flztmc are set separately, so changing one
		// leaves the other as it was.
		return fl_flzt;
	}

	public void setFL_FLZT(String fl_flzt) {
		this.fl_flzt = fl_flzt;
	}

	/**
	 * @return 返利状态名称
	 */
	public String getFL_FLZTMC() {
		return fl_flztmc;
	}

	public void setFL_FLZTMC(String fl_flztmc) {
		this.fl_flztmc = fl_flztmc;
	}

	/**
	 * @return 返利备注
	 */
	public String getFL_FLBZ() {
		return fl_flbz;
	}

	public void setFL_FLBZ(String fl_flbz) {
		this.fl_flbz = fl_flbz;
	}

	/**
	 * @return 提交公司名称
	 */
	public String getFL_TJGSMC() {
		return fl_tjgsmc;
	}

	public void setFL_TJGSMC(String fl_tjgsmc) {
		this.fl_tjgsmc = fl_tjgsmc;
	}
}
