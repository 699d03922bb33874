/*
 * Looks up menu settings by id from the shared FusionField.menuConfig, calling SysalioManager's
 * loadMenuConfigs first whenever that field is still null. Each getter reads one Menu property and
 * falls back to a default when the id has no entry.
 */
package com.sysalio.util;

import com.sysalio.SysalioApp;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;

public class MenuUtil {
	public static String getMenuTitle(int menuId){
		if (FusionField.menuConfig == null) {
			SysalioManager.getInstance(
					SysalioApp.getApplication())
					.loadMenuConfigs();
		}

		// An id with no entry yields null here, so callers get FusionCode.EMT_STR, 0 or an empty
		// string from the three getters rather than an exception.
		Menu menu = FusionField.menuConfig.get(menuId);
		if(menu != null) {
			return menu.getMenuTitle();
		}
		return FusionCode.EMT_STR;
	}
	
	public static int getMenuSort(int menuId){
		if (FusionField.menuConfig == null) {
			SysalioManager.getInstance(
					SysalioApp.getApplication())
					.loadMenuConfigs();
		}

		Menu menu = FusionField.menuConfig.get(menuId);
		if(menu != null) {
			return menu.getSortOrder();
		}
		return 0;
	}
	
	public static String getMenuConfig(int menuId){
		if (FusionField.menuConfig == null) {
			SysalioManager.getInstance(
					SysalioApp.getApplication())
					.loadMenuConfigs();
		}

		Menu menu = FusionField.menuConfig.get(menuId);
		if(menu != null) {
			return menu.getTemplateConfig();
		}
		return "";
	}
}
