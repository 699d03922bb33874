package com.sysalio.model;

import com.sysalio.SysalioApp;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * A menu entry of the exchange and recharge lists: a row of table_menu_config (entity.Menu) that
 * can also be built in code with a subtitle, an icon and the screen it opens.
 */
@Table(name = "table_menu_config")
public class MenuItem extends Menu {
	private static final long serialVersionUID = 1L;

	@Transient
	private MenuItem mSourceItem;

	public MenuItem() {
		super();
	}

	/** Title, sort order and template config come from the menu config of this id. */
	public MenuItem(String id) {
		super(id);
	}

	public String getTitle() {
		return getMenuTitle();
	}

	public void setTitle(String title) {
		setMenuTitle(title);
	}

	public void setSubtitle(String subtitle) {
		setExtraInfo(subtitle);
	}

	public void setIcon(int resId) {
		setImageResource(resId);
	}

	public void setIconResId(int resId) {
		setImageResource(resId);
	}

	public void setIconRes(int resId) {
		setImageResource(resId);
	}

	/** The menu id under the recharge menus' name. */
	public String getCode() {
		return getMenuId();
	}

	public void setCode(String code) {
		setMenuId(code);
	}

	public void setTargetActivity(Class<?> target) {
		setNextPageClassName(target);
	}

	public void setTargetClass(Class<?> target) {
		setNextPageClassName(target);
	}

	public void setSourceItem(MenuItem item) {
		mSourceItem = item;
	}

	/** Hidden when the menu config marks this id deleted, as BaseActivity.getMenuDeleted reads it. */
	public boolean isHidden() {
		if (FusionField.menuConfig == null) {
			SysalioManager.getInstance(SysalioApp.getApplication()).loadMenuConfigs();
		}
		Menu menu = FusionField.menuConfig.get(getMenuIntId());
		return menu != null && menu.getIsDeleted() == 1;
	}
}
