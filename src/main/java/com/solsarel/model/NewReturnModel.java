/*
 * Serializable bean of nine strings with plain accessors. Dates and ids are held as text, so the
 * bean neither parses nor checks them.
 */
package com.solsarel.model;

public class NewReturnModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	private String lsh;//----流水号
	private String sqrq;//---申请日期
	private String khmc;//----客户名称
	private String nodeName;//---节点名称
	private String ywy;//----业务员
	/**
	 * Unlike its neighbors this field has no description; it is still a plain string property.
	 */
	private String bm;
	private String tjgs;//---推荐公司
	private String thly;//----退货理由
	private String mainId;//---主表ID
	
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getSqrq() {
		return sqrq;
	}
	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}
	public String getKhmc() {
		return khmc;
	}
	public void setKhmc(String khmc) {
		this.khmc = khmc;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getYwy() {
		return ywy;
	}
	public void setYwy(String ywy) {
		this.ywy = ywy;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getTjgs() {
		return tjgs;
	}
	public void setTjgs(String tjgs) {
		this.tjgs = tjgs;
	}
	public String getThly() {
		return thly;
	}
	public void setThly(String thly) {
		this.thly = thly;
	}
	public String getMainId() {
		return mainId;
	}
	public void setMainId(String mainId) {
		this.mainId = mainId;
	}
}
