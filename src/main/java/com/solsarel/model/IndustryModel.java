/*
 * Serializable bean of three strings, fcy, tjgs and tjgssm, with plain getters and setters and no
 * validation or defaults.
 */
package com.solsarel.model;

public class IndustryModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String fcy;
	private String tjgs;
	private String tjgssm;
	public String getTjgssm() {
		return tjgssm;
	}
	public void setTjgssm(String tjgssm) {
		this.tjgssm = tjgssm;
	}
	public String getFcy() {
		return fcy;
	}
	public void setFcy(String fcy) {
		this.fcy = fcy;
	}
	public String getTjgs() {
		return tjgs;
	}
	public void setTjgs(String tjgs) {
		this.tjgs = tjgs;
	}
	
}
