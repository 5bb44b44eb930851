/*
 * Carries a yes/no flag and a path string; needUpdate starts false and path starts null until
 * their setters run.
 */
package com.solsarel.model;

import java.io.Serializable;

/**
 * 取得升级Model
 *
 */
public class UpdateModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/* 需要升级 */
	private boolean needUpdate;

	/* http地址 */
	private String path;

	/**
	 * @return true:需要升级 false:不需要升级
	 */
	public boolean isNeedUpdate() {
		// The is-prefix follows the JavaBeans boolean rule, giving the property needUpdate.
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	/**
	 * @return http地址
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
