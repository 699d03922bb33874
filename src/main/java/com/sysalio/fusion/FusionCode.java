/*
 * Gathers app-wide constants for the database, storage paths, bitmap sizes and message codes, plus
 * one mutable string shared across the process.
 */
package com.sysalio.fusion;

import android.os.Environment;

public class FusionCode {
	public static final String DB_FILE_NAME = "sysalio359.db";

	public static final int DB_VERSION = 4;
	public static final String DB_AUTHORITY = "com.sysalio";


	/**
	 * Read once, when this class is initialized; the log paths below are built from it at that
	 * moment, e.g. a root of /sdcard gives /sdcard/sysalio/log/errorlog.txt.
	 */
	public static final String SD_CARD_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static final String ERROR_LOG_PATH = SD_CARD_DIR
			+ "/sysalio/log/";


	public static final String ERROR_LOG_FULL_PATH = SD_CARD_DIR
			+ "/sysalio/log/errorlog.txt";
	/**
	 * A new String object, not the interned literal, so compare it with equals or isEmpty, not ==.
	 */
	public static final String EMT_STR = new String();
	public static final int TEXT_DIPLAY_TYPE_MMILES = 0;
	public static final int TEXT_DIPLAY_TYPE_SYSALIO = 1;
	/**
	 * Fixed from FusionField.deviceDensity when this class initializes, so that value must be set
	 * first: at 2.0 the bar is 1200 by 200, the QR code 320 and its logo 80, with the cast
	 * dropping fractions.
	 */
	public static final int BAR_WIDTH = (int) (FusionField.deviceDensity * 600);
	public static final int BAR_HEIGHT = (int) (FusionField.deviceDensity * 100);

	public static final int QRCODE_SIZE = (int) (FusionField.deviceDensity * 160);
	public static final int QRCODE_LOGO_SIZE = (int) (FusionField.deviceDensity * 40);

	/**
	 * Not final: every reader sees the latest assignment.
	 */
	public static String globalBussinessType = "";

	public static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";

	/**
	 * These twenty message codes are all distinct ints.
	 */
	public static final int MSG_STORE_DOWNLOAD_COMPLETE = 101;
	public static final int MSG_AD_DOWNLOAD_COMPLETE = 103;
	public static final int MSG_NO_SDCARD = 102;
	public static final int MSG_REGET_TOKENID = 125;
	public static final int MSG_CONNECTION_EXCEPTION = 119;
	public static final int MSG_FREE_SPACE_NOT_ENOUGH_TO_SAVE_FILE = 105;
	public static final int MSG_SDCARD_FREE_SPACE_TOO_LOW = 106;
	public static final int MSG_MENU_DOWNLOAD_COMPLETE = 107;
	public static final int MSG_RETRIEVE_CHANNEL = 111;
	public static final int MSG_RETRIEVE_SHOP = 112;
	public static final int MSG_RETRIEVE_TGC = 140;
	public static final int MSG_GIFT_DOWNLOAD_COMPLETE = 113;
	public static final int MSG_GIFT_DENOMINATION_DOWNLOAD_COMPLETE = 114;
	public static final int MSG_BUSINESS_DOWNLOAD_COMPLETE = 115;
	public static final int MSG_GAMEINFO_DOWNLOAD_COMPLETE = 116;
	public static final int MSG_GAMEPRODUCT_DOWNLOAD_COMPLETE = 117;
	public static final int MSG_NOTIFY_CODE_LIST_COMPLETE = 120;
	public static final int MSG_TGCC_DOWNLOAD_COMPLETE = 142;
	public static final int MSG_TGC_DOWNLOAD_COMPLETE = 141;
	public static final int MSG_ALL_COMPLETE = 130;
}
