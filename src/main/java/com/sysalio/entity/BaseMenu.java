/*
 * Holds one menu entry with an id, a title and its parent's id, stored through xUtils column
 * annotations, plus extra information that is kept only in memory. The accessor names differ from
 * the field names: getMenuId and setMenuId use mNavId, and the title accessors use mNavTitle.
 */
package com.sysalio.entity;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

public class BaseMenu extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(column = "menu_id")
	protected String mNavId;
	/**
	 * Marked transient for xUtils, so it is never written to the database and is null after a
	 * reload.
	 */
	@Transient
	protected String mMenuExtraInfo;
	@Column(column = "parent_menu_id")
	protected String mParentMenuId;
	@Column(column = "menu_name")
	protected String mNavTitle;

	public String getMenuId() {
		return mNavId;
	}

	public String getExtraInfo() {
		return mMenuExtraInfo;
	}

	public String getMenuTitle() {
		return mNavTitle;
	}

	public void setMenuId(String navId) {
		this.mNavId = navId;
	}

	public void setExtraInfo(String extraInfo) {
		this.mMenuExtraInfo = extraInfo;
	}

	public void setMenuTitle(String navTitle) {
		this.mNavTitle = navTitle;
	}

	public String getParentMenuId() {
		return mParentMenuId;
	}

	public void setParentMenuId(String parentMenuId) {
		this.mParentMenuId = parentMenuId;
	}
}
