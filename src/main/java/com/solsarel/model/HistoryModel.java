/*
 * Serializable bean of string fields plus a list of image strings, with plain accessors. The
 * constructor gives the list a non-null empty default, so callers can add images without creating
 * a list first.
 */
package com.solsarel.model;

import java.util.ArrayList;

public class HistoryModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	private String cydmmc;
	private String submit_date;
	private String fkztmc;
	private String fknr;
	private String reply;
	
	public String getCydmmc() {
		return cydmmc;
	}
	public void setCydmmc(String cydmmc) {
		this.cydmmc = cydmmc;
	}
	public String getSubmit_date() {
		return submit_date;
	}
	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}
	public String getFkztmc() {
		return fkztmc;
	}
	public void setFkztmc(String fkztmc) {
		this.fkztmc = fkztmc;
	}
	/**
	 * These three fields are declared between accessors, but field order has no effect on
	 * behavior.
	 */
	private String khmc;
	private String khdm;
	private String cydm;
	public String getKhmc() {
		return khmc;
	}
	public void setKhmc(String khmc) {
		this.khmc = khmc;
	}
	public String getKhdm() {
		return khdm;
	}
	public void setKhdm(String khdm) {
		this.khdm = khdm;
	}
	public String getCydm() {
		return cydm;
	}
	public void setCydm(String cydm) {
		this.cydm = cydm;
	}
	private ArrayList<String> imageList;
	
	private String lxfs;

	/**
	 * Ensures imageList starts empty rather than null; it can only become null through
	 * setImageList(null).
	 */
	public HistoryModel(){
		imageList = new ArrayList<String>();
	}
	
	/**
	 * Returns the live list, so items a caller adds appear in this model.
	 */
	public ArrayList<String> getImageList() {
		return imageList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to it show here.
	 */
	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public String getFknr() {
		return fknr;
	}

	public void setFknr(String fknr) {
		this.fknr = fknr;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}
