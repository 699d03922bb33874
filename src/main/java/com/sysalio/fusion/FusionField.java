package com.sysalio.fusion;

import com.sysalio.configuration.PermanentPref;
import com.sysalio.entity.City;
import com.sysalio.entity.GameInfo;
import com.sysalio.entity.Menu;
import com.sysalio.entity.RetailStore;
import com.sysalio.entity.SysalioUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's global state. SysalioApp sets user, permanentPref and the display figures when the
 * process starts, before any request; the rest is filled as data arrives.
 */
public class FusionField {
	public static SysalioUser user;
	public static PermanentPref permanentPref;

	public static float deviceDensity;
	public static int devicePixelsWidth;
	public static int devicePixelsHeight;

	/** The city the user picked or was located in. */
	public static City city;
	public static boolean preferenceCityConfirmed;

	/** Menus by menu id, loaded from the menu config table by SysalioManager.loadMenuConfigs. */
	public static HashMap<Integer, Menu> menuConfig;

	/** The push token already sent for this login; cleared on logout. */
	public static String jPushTokenId;

	public static ArrayList<GameInfo> sGameList;
	public static ArrayList<GameInfo> sAllGameList;
	public static int sHotGameNum;
	public static List<RetailStore> sStoreList;

	/*
	 * Local versions of the basic data tables. -1 means no local copy, so any server version is newer.
	 */
	public static int adVersion = -1;
	public static int cityVersion = -1;
	public static int cityAreaVersion = -1;
	public static int storeVersion = -1;
	public static int basicProvinceVersion = -1;
	public static int basicCityVersion = -1;
	public static int basicCityAreaVersion = -1;
	public static int rechargeAmountVersion = -1;
	public static int gameInfoVersion = -1;
	public static int gameProductVersion = -1;
	public static int plateNumberVersion = -1;
	public static int menuConfigVersion = -1;
	public static int bulletinBoardVersion = -1;
	public static int giftTypeVersion = -1;
	public static int giftDenominationVersion = -1;
	public static int businessVersion = -1;
	public static int tipMessageVersion = -1;
	public static int tgcVersion = -1;
	public static int gcctVersion = -1;
}
