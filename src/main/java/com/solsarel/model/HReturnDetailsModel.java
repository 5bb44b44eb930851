/*
 * Serializable bean holding five strings: cpdm, cpxh, pzsl, sqsl and xsdj. Every value, including
 * any quantity or price, is a string, so callers must parse it before doing arithmetic; the
 * accessors do no checks.
 */
package com.solsarel.model;

public class HReturnDetailsModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String cpdm;
	private String cpxh;
	private String pzsl;
	private String sqsl;
	private String xsdj;
	
	public String getPzsl() {
		return pzsl;
	}
	public void setPzsl(String pzsl) {
		this.pzsl = pzsl;
	}
	public String getCpxh() {
		return cpxh;
	}
	public void setCpxh(String cpxh) {
		this.cpxh = cpxh;
	}
	public String getSqsl() {
		return sqsl;
	}
	public void setSqsl(String sqsl) {
		this.sqsl = sqsl;
	}
	public String getCpdm() {
		return cpdm;
	}
	public void setCpdm(String cpdm) {
		this.cpdm = cpdm;
	}
	public String getXsdj() {
		return xsdj;
	}
	public void setXsdj(String xsdj) {
		this.xsdj = xsdj;
	}
	
}
