/*
 * Serializable bean of fifteen strings for one line of an order, with plain accessors. Prices,
 * discounts, quantities and amounts are all strings, so any total or comparison needs parsing by
 * the caller.
 */
package com.solsarel.model;

public class OrderDetailsModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Fields use upper case with a _0 suffix. Each setter parameter differs only in the case of
	 * its first letter, so the setters assign without this.
	 */
	private String SOHNUM_0;
	private String ITMREF_0;
	private String ITMDES_0;
	private String ITMDES1_0;
	/**
	 * Like every field here, stored as text with no numeric format enforced.
	 */
	private String GROPRI_0;// ----------原价
	private String DISCRGVAL1_0;
	private String DISCRGVAL2_0;
	private String DISCRGVAL3_0;// ----------折扣
	private String NETPRIATI_0;
	private String QTY_0;// ----------订货数量
	private String LINAMT_0;// ----------金额
	private String LACKQTY_0;
	private String ALLQTY_0;// ----------备货数量
	private String DLVQTY_0;
	private String INVQTY_0;// ----------出货数量
	/**
	 * The accessor names repeat the field names exactly, so getSOHNUM_0 reads SOHNUM_0.
	 */
	public String getSOHNUM_0() {
		return SOHNUM_0;
	}
	public void setSOHNUM_0(String sOHNUM_0) {
		SOHNUM_0 = sOHNUM_0;
	}
	public String getITMREF_0() {
		return ITMREF_0;
	}
	public void setITMREF_0(String iTMREF_0) {
		ITMREF_0 = iTMREF_0;
	}
	public String getITMDES_0() {
		return ITMDES_0;
	}
	public void setITMDES_0(String iTMDES_0) {
		ITMDES_0 = iTMDES_0;
	}
	public String getITMDES1_0() {
		return ITMDES1_0;
	}
	public void setITMDES1_0(String iTMDES1_0) {
		ITMDES1_0 = iTMDES1_0;
	}
	public String getGROPRI_0() {
		return GROPRI_0;
	}
	public void setGROPRI_0(String gROPRI_0) {
		GROPRI_0 = gROPRI_0;
	}
	public String getDISCRGVAL1_0() {
		return DISCRGVAL1_0;
	}
	public void setDISCRGVAL1_0(String dISCRGVAL1_0) {
		DISCRGVAL1_0 = dISCRGVAL1_0;
	}
	public String getDISCRGVAL2_0() {
		return DISCRGVAL2_0;
	}
	public void setDISCRGVAL2_0(String dISCRGVAL2_0) {
		DISCRGVAL2_0 = dISCRGVAL2_0;
	}
	public String getDISCRGVAL3_0() {
		return DISCRGVAL3_0;
	}
	public void setDISCRGVAL3_0(String dISCRGVAL3_0) {
		DISCRGVAL3_0 = dISCRGVAL3_0;
	}
	public String getNETPRIATI_0() {
		return NETPRIATI_0;
	}
	public void setNETPRIATI_0(String nETPRIATI_0) {
		NETPRIATI_0 = nETPRIATI_0;
	}
	public String getQTY_0() {
		return QTY_0;
	}
	public void setQTY_0(String qTY_0) {
		QTY_0 = qTY_0;
	}
	public String getLINAMT_0() {
		return LINAMT_0;
	}
	public void setLINAMT_0(String lINAMT_0) {
		LINAMT_0 = lINAMT_0;
	}
	public String getLACKQTY_0() {
		return LACKQTY_0;
	}
	public void setLACKQTY_0(String lACKQTY_0) {
		LACKQTY_0 = lACKQTY_0;
	}
	public String getALLQTY_0() {
		return ALLQTY_0;
	}
	public void setALLQTY_0(String aLLQTY_0) {
		ALLQTY_0 = aLLQTY_0;
	}
	public String getDLVQTY_0() {
		return DLVQTY_0;
	}
	public void setDLVQTY_0(String dLVQTY_0) {
		DLVQTY_0 = dLVQTY_0;
	}
	public String getINVQTY_0() {
		return INVQTY_0;
	}
	public void setINVQTY_0(String iNVQTY_0) {
		INVQTY_0 = iNVQTY_0;
	}
	
	
}
