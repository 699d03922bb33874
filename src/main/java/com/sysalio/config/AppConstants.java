package com.sysalio.config;

import com.sysalio.fusion.MenuIds;

/**
 * Constants of the exchange menus.
 */
public class AppConstants {
	/** The welfare menu that gets its own title in WelfareMenuActivity. */
	public static final String SPECIAL_MENU_ID = MenuIds.POINT_WELFARE;
}
