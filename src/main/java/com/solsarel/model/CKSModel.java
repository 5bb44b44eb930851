/*
 * Serializable bean of two strings, CYDM and CYMC, with plain accessors. The setters assign
 * directly because their parameter names differ in case from the fields.
 */
package com.solsarel.model;

public class CKSModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String CYDM ;
	private String CYMC;
	
	public String getCYDM() {
		return CYDM;
	}
	public void setCYDM(String cYDM) {
		CYDM = cYDM;
	}
	public String getCYMC() {
		return CYMC;
	}
	public void setCYMC(String cYMC) {
		CYMC = cYMC;
	}
	
}
