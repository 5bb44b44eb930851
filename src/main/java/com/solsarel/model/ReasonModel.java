/*
 * Pairs a reason code with its text as two Strings, set independently with nothing keeping them
 * consistent.
 */
package com.solsarel.model;

/**
 * 返利查询中的返利原因Model
 *
 */
public class ReasonModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/* 返利原因代码 */
	private String fllydm;

	/* 返利原因 */
	private String flly;

	/**
	 * @return 返利原因代码
	 */
	public String getFLLYDM() {
		// JavaBeans naming turns this getter into property FLLYDM, not the field name fllydm.
		return fllydm;
	}

	public void setFLLYDM(String fllydm) {
		this.fllydm = fllydm;
	}

	/**
	 * @return 返利原因
	 */
	public String getFLLY() {
		return flly;
	}

	public void setFLLY(String flly) {
		this.flly = flly;
	}
}
