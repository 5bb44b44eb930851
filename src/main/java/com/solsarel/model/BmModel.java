/*
 * Plain bean holding a department's code and name with getters and setters; serialVersionUID is
 * fixed at 1L.
 */
package com.solsarel.model;

/**
 * 部门
 */
public class BmModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	/* 部门编码 */
	private String bmbm;
	/* 部门名称 */
	private String bmmc;
	public String getBmbm() {
		return bmbm;
	}
	public void setBmbm(String bmbm) {
		this.bmbm = bmbm;
	}
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
}
