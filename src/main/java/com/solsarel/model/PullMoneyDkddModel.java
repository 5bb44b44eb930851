/*
 * Plain bean holding a payment location's industry code and name with getters and setters;
 * serialVersionUID is fixed at 1L.
 */
package com.solsarel.model;

/**
 * 到款地点（产业）
 */
public class PullMoneyDkddModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	/* 产业代码 */
	private String cydm;
	/* 产业名称 */
	private String cymc;
	public String getCydm() {
		return cydm;
	}
	public void setCydm(String cydm) {
		this.cydm = cydm;
	}
	public String getCymc() {
		return cymc;
	}
	public void setCymc(String cymc) {
		this.cymc = cymc;
	}
}
