/*
 * Typed accessors over the sysalio_system_property preferences file for app-wide settings. These
 * cover shortcut and intro flags, selected and located city, last navigation and business menu
 * choices, reload and login flags, message counts and visibility switches, dismissed tips, and
 * assorted strings. Each pair of methods maps one private key constant to the BasePref put or get
 * helper of matching type, so a key must be read with the same type it was written with. The
 * constructor is package-private, so instances come from PrefFactory or other code in this
 * package.
 */
package com.sysalio.configuration;

import android.content.Context;

public class SysalioDefaultPref extends BasePref {

	/**
	 * Reads mContext from the superclass, which must be non-null by the time any instance is built
	 * or getSharedPreferences throws NullPointerException.
	 */
	SysalioDefaultPref() {
		mSharedPref = mContext.getSharedPreferences(
				"sysalio_system_property",
				Context.MODE_PRIVATE);
	}

	/**
	 * Entries are found by these string values, not by the constant names. Renaming a constant is
	 * harmless, but editing a string leaves earlier values under the old key, unread.
	 */
	private final static String KEY_DEFAULT_SC_CREATED = "sysalio_short_cut_created";

	public boolean getShortCutCreated() {
		return getBooleanKey(KEY_DEFAULT_SC_CREATED);
	}

	/**
	 * Writes only true; no method here stores false under this key.
	 */
	public void setShortCutCreated() {
		putBooleanKey(KEY_DEFAULT_SC_CREATED, true);
	}


	/**
	 * City id and name use separate keys and setters, so callers update both to keep them in step.
	 */
	private final static String KEY_SELECTED_CITY = "selected_city";
	private final static String KEY_SELECTED_CITY_NAME= "selected_city_name";
	public String getSelectedCityId(){
		return getStringKey(KEY_SELECTED_CITY);
	}
	public String getSelectedCityName(){
		return getStringKey(KEY_SELECTED_CITY_NAME);
	}
	public void setSelectedCityId(String id){
		putStringKey(KEY_SELECTED_CITY, id);
	}

	public void setSelectedCityName(String cityName) {
		putStringKey(KEY_SELECTED_CITY_NAME, cityName);
	}

	/**
	 * A different key string here would make every install read this flag as missing and fall back
	 * to getBooleanKey's default for an absent key.
	 */
	private static final String KEY_INTRODUCE_PLAYED = "introduce_played_6630";
	public boolean getIntroducePlayed(){
		return getBooleanKey(KEY_INTRODUCE_PLAYED);
	}
	public void setIntroducePlayed(boolean isPlayed){
		putBooleanKey(KEY_INTRODUCE_PLAYED, isPlayed);
	}

	/**
	 * Kept apart from selected_city, so a located city never overwrites the one stored by
	 * setSelectedCityId.
	 */
	private static final String KEY_LAST_LOCATED_CITY = "last_locate_city";
	public String getLastLoactedCityId(){
		return getStringKey(KEY_LAST_LOCATED_CITY);
	}

	public void setLastLoactedCityId(String id){
		putStringKey(KEY_LAST_LOCATED_CITY, id);
	}

	private static final String KEY_HEYA_URL = "hy_url";

	/**
	 * URL and title are stored under separate hy_ keys; seTITLE writes the value that getTITLE
	 * reads.
	 */
	public String getURL() {
		return getStringKey(KEY_HEYA_URL);
	}

	public void setURL(String url) {
		putStringKey(KEY_HEYA_URL, url);
	}

	private static final String KEY_HEYA_TITLE = "hy_title";

	public String getTITLE() {
		return getStringKey(KEY_HEYA_TITLE);
	}

	public void seTITLE(String title) {
		putStringKey(KEY_HEYA_TITLE, title);
	}

	private final static String KEY_LAST_NAV_ID = "preference_last_nav_id";

	/**
	 * Navigation, business and sub-business ids each have their own key, so writing one leaves the
	 * others unchanged.
	 */
	public String getLastNavId(){
		return getStringKey(KEY_LAST_NAV_ID);
	}

	public void setLastNavId(String navId){
		putStringKey(KEY_LAST_NAV_ID, navId);
	}

	private final static String KEY_LAST_BUSINESS_IMAGE_TYPE = "preference_last_business_imagetype";

	private final static String KEY_LAST_BUSINESS_IMAGE_INT = "preference_last_business_imageint";

	private final static String KEY_LAST_BUSINESS_IMAGE_STR = "preference_last_business_imageint";

	public int getLastBusinessMenuType() {
		return getIntKey(KEY_LAST_BUSINESS_IMAGE_TYPE);
	}

	public void setLastBusinessMenuType(int type) {
		putIntKey(KEY_LAST_BUSINESS_IMAGE_TYPE, type);
	}

	public int getLastBusinessMenuInt() {
		return getIntKey(KEY_LAST_BUSINESS_IMAGE_INT);
	}

	public void setLastBusinessMenuInt(int resId) {
		putIntKey(KEY_LAST_BUSINESS_IMAGE_INT, resId);
	}

	public String getLastBusinessMenuStr() {
		return getStringKey(KEY_LAST_BUSINESS_IMAGE_STR);
	}

	public void setLastBusinessMenuStr(String url) {
		putStringKey(KEY_LAST_BUSINESS_IMAGE_STR, url);
	}

	private final static String KEY_LAST_BUSINESS_ID = "preference_last_business_id";

	public String getLastBusinessId(){
		return getStringKey(KEY_LAST_BUSINESS_ID);
	}

	public void setLastBusinessId(String businessId){
		putStringKey(KEY_LAST_BUSINESS_ID, businessId);
	}

	private final static String KEY_MANDATORY_LOAD_MENU = "bug_fix_mandatory_load";

	public void setMandatoryLoadMenu(boolean mandatoryLoadMenu){
		putBooleanKey(KEY_MANDATORY_LOAD_MENU, mandatoryLoadMenu);
	}

	private final static String KEY_RELOAD_UNUSED_VOUCHER = "reload_unused_voucher";

	public void setReloadUnusedVoucher(boolean isReload){
		putBooleanKey(KEY_RELOAD_UNUSED_VOUCHER, isReload);
	}

	private final static String KEY_RELOAD_CONSUMED_VOUCHER = "reload_consumed_voucher";

	public void setReloadConsumedVoucher(boolean isReload){
		putBooleanKey(KEY_RELOAD_CONSUMED_VOUCHER, isReload);
	}

	private final static String KEY_RELOAD_GIFTS = "reload_gift";

	public void setReloadGifts(boolean isReload){
		putBooleanKey(KEY_RELOAD_GIFTS, isReload);
	}

	private final static String KEY_LAST_SUB_BUSINESS_ID = "preference_last_sub_business_id";

	public String getLastSubBusinessId(){
		return getStringKey(KEY_LAST_SUB_BUSINESS_ID);
	}

	public void setLastSubBusinessId(String subBusinessId){

		putStringKey(KEY_LAST_SUB_BUSINESS_ID, subBusinessId);
	}

	private final static String KEY_NEW_LOGIN = "preference_new_login";

	public void setNewLogin(boolean isNewLogin){
		putBooleanKey(KEY_NEW_LOGIN, isNewLogin);
	}

	/**
	 * 是否显示交易引导
	 */
	private static final String KEY_ISSHOWTRANSACTIONLEAD = "isshow_transaction_lead";

	public boolean isShowTransactionLead() {
		return getBooleanKey(KEY_ISSHOWTRANSACTIONLEAD);
	}

	public void setIsShowTransactionLead(boolean isshow) {
		putBooleanKey(KEY_ISSHOWTRANSACTIONLEAD, isshow);
	}
	// 用户最后登录账号
	private static final String KEY_LAST_LOGIN_ACCOUNT = "last_login_count";

	/**
	 * The stored key is last_login_count, whatever the constant and method names suggest; both
	 * methods use it.
	 */
	public void setLastLoginCount(String login) {
		putStringKey(KEY_LAST_LOGIN_ACCOUNT, login);
	}

	public String getLastLoginCount() {
		return getStringKey(KEY_LAST_LOGIN_ACCOUNT);
	}

	// 记录数据库版本号
	private static final String KEY_DB_VERSION = "db_version";

	/**
	 * Setter and getter share one key written through the int helper, so keep both on putIntKey
	 * and getIntKey.
	 */
	public void setDbVsrsion(int version) {
		putIntKey(KEY_DB_VERSION, version);

	}

	public int getDbVsrsion() {
		return getIntKey(KEY_DB_VERSION);
	}


	// 记录消息总数量
	private static final String KEY_ALL_COUNT = "allcount";

	/**
	 * allcount and showcount are independent ints; setting one leaves the other as it was.
	 */
	public void setALLCount(int getallcount) {
		putIntKey(KEY_ALL_COUNT, getallcount);
	}

	public int getallCount() {
		return getIntKey(KEY_ALL_COUNT);
	}

	// 记录消息数量
	private static final String KEY_SHOW_COUNT = "showcount";

	public void setCount(int showcount) {
		putIntKey(KEY_SHOW_COUNT, showcount);
	}

	public int getCount() {
		return getIntKey(KEY_SHOW_COUNT);
	}

	// 记录最后位置
	private static final String KEY_LAST_LOCATION = "last_location";

	public void setLastLocation(String location) {
		putStringKey(KEY_LAST_LOCATION, location);
	}

	public String getLastLocation() {
		return getStringKey(KEY_LAST_LOCATION);
	}


	//卡包信息是否显示
	private static final String KEY_CARDPACKAGE_MESSAGE = "cardpackage_message";

	/**
	 * The setter and getter differ in capitalisation but share the cardpackage_message key.
	 */
	public void setIsShowCardPackageMessage(boolean bl) {
		putBooleanKey(KEY_CARDPACKAGE_MESSAGE, bl);
	}

	public boolean getIsShowCardpackageMessage() {
		return getBooleanKey(KEY_CARDPACKAGE_MESSAGE);
	}

	//优惠信息是否显示
	private static final String KEY_VOUCHER_MESSAGE = "voucher_message";

	public void setIsShowVoucherMessage(boolean bl) {
		putBooleanKey(KEY_VOUCHER_MESSAGE, bl);
	}

	public boolean getIsShowVoucherMessage() {
		return getBooleanKey(KEY_VOUCHER_MESSAGE);
	}

	//是否刷新
	private static final String KEY_ISREFRESH_MESSAGE = "isrefresh";

	/**
	 * This flag, stored under isrefresh, is separate from the vcar_refresh flag set by setRefresh.
	 */
	public void setIsRefreshMessage(boolean bl) {
		putBooleanKey(KEY_ISREFRESH_MESSAGE, bl);
	}

	public boolean getIsRefreshMessage() {
		return getBooleanKey(KEY_ISREFRESH_MESSAGE);
	}


	//用户信息是否显示
	private static final String KEY_PERSION_MESSAGE = "persion_message";

	/**
	 * The key string persion_message must stay spelled as it is, since stored values are looked up
	 * by it.
	 */
	public void setIsShowPersionMessage(boolean bl) {
		putBooleanKey(KEY_PERSION_MESSAGE, bl);
	}

	public boolean getIsShowPersionMessage() {
		return getBooleanKey(KEY_PERSION_MESSAGE);
	}


	//系统信息是否显示
	private static final String KEY_SYSTEM_MESSAGE = "system_message";

	public void setIsShowSystemMessage(boolean bl) {
		putBooleanKey(KEY_SYSTEM_MESSAGE, bl);
	}

	public boolean getIsShowSystemMessage() {
		return getBooleanKey(KEY_SYSTEM_MESSAGE);
	}


	/**
	 * 不再提示赠送礼品相关
	 */
	private static final String KEY_DONT_SEE_SEND_GIFT_TIP = "dontseesendgifttip";

	/**
	 * Once this stores true, getIsDontSeeSendGiftTip returns true until a later call stores false.
	 */
	public void setDontSeeSendGiftTip(boolean doNotSee) {
		putBooleanKey(KEY_DONT_SEE_SEND_GIFT_TIP, doNotSee);
	}

	public boolean getIsDontSeeSendGiftTip() {

		return getBooleanKey(KEY_DONT_SEE_SEND_GIFT_TIP);
	}

	/**
	 * B1不再提示兑换提示
	 */
	private static final String KEY_DONT_SEE_EXCHANGE_B1_TIP = "dontseeexchangeb1tip";

	public void setDontSeeB1ExchangeTip(boolean doNotSee) {
		putBooleanKey(KEY_DONT_SEE_EXCHANGE_B1_TIP, doNotSee);
	}

	public boolean isDontSeeB1ExchangeTip() {
		return getBooleanKey(KEY_DONT_SEE_EXCHANGE_B1_TIP);
	}


	/**
	 * B1不再提示联通卡充值相关
	 */
	public void setDontSeeUnicomTip(String NotSeeTip, boolean doNotSee) {
		// The key comes from the caller, so each tip can have its own entry in this file. A caller
		// key equal to one of the constants here would overwrite that setting.
		putBooleanKey(NotSeeTip, doNotSee);
	}

	/**
	 * The caller must pass the same string used when writing, or it reads a different entry.
	 */
	public boolean isDontSeeUnicomTip(String NotSeeTip) {
		return getBooleanKey(NotSeeTip);
	}

	//设置 sename
	private static final String KEY_SENAME = "sename";

	public void setSeName(String name) {
		putStringKey(KEY_SENAME, name);
	}

	public String getSeName() {
		return getStringKey(KEY_SENAME);
	}


	//设置 type
	private static final String KEY_SE_TYPE = "set_type";

	/**
	 * The stored key is set_type; keep that string so values already saved can still be read.
	 */
	public void setSeType(String type) {
		putStringKey(KEY_SE_TYPE, type);
	}

	public String getSeType() {
		return getStringKey(KEY_SE_TYPE);
	}

	//vcar 刷新标记
	private static final String KEY_REFRESH = "vcar_refresh";

	public void setRefresh(boolean b) {
		putBooleanKey(KEY_REFRESH, b);
	}

	public boolean getRefresh() {
		return getBooleanKey(KEY_REFRESH);
	}


	//设置 copyright
	private static final String KEY_COPYRIGHT = "copyright";

	public String getCopyright() {

		return getStringKey(KEY_COPYRIGHT);
	}

	public void setCopyright(String v) {
		putStringKey(KEY_COPYRIGHT, v);
	}


	private static final String KEY_DBFROM = "dbfrom";

	/**
	 * getdbFrom and setdbfrom differ in case but share the dbfrom key.
	 */
	public String getdbFrom() {

		return getStringKey(KEY_DBFROM);
	}

	public void setdbfrom(String v) {
		putStringKey(KEY_DBFROM, v);
	}

	private static final String KEY_MENDIAN = "mendian";

	public String getMENDIAN() {

		return getStringKey(KEY_MENDIAN);
	}

	public void setMENDIAN(String v) {
		putStringKey(KEY_MENDIAN, v);
	}
}
