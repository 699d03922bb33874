/*
 * Keeps the signed-in user's profile, contact details, third-party access tokens and several flags
 * as key/value pairs, each getter/setter pair mapping one fixed key onto BasePref's typed get/put
 * helpers. The udid is handled separately: when BuildConfig.build_Type is nonzero the getter
 * derives it from the platform ANDROID_ID and the setter writes into a SecurePreferences store,
 * otherwise it is stored like the other keys. The last-update time is stored as text in the
 * yyyy-MM-dd HH:mm:ss pattern and parsed back into a Date on read.
 */
package com.sysalio.configuration;

import android.app.Activity;
import android.provider.Settings;

import com.sysalio.mobclient.BuildConfig;
import com.sysalio.util.SecurePreferences;
import com.sysalio.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Profile fields for the signed-in user, kept in the "sysalio_user_property" preferences file.
 * clear() wipes them all but keeps the udid.
 */
public class UserPref extends BasePref {
	/**
	 * Opened on the same file name as mSharedPref; only setUdid writes to it, and only when
	 * build_Type is nonzero.
	 */
	private SecurePreferences mSecurePrefs;

	public UserPref() {
		mSecurePrefs = new SecurePreferences(mContext,
				"sysalio_user_property");
		mSharedPref = mContext.getSharedPreferences("sysalio_user_property",
				Activity.MODE_PRIVATE);
	}

	// 会员id
	public String getMemberID() {
		return getStringKey("user_id");
	}

	public void setMemberID(String ID) {
		putStringKey("user_id", ID);
	}

	// 用户手机号
	public String getUserMobile() {
		return getStringKey("user_mobile");
	}

	public void setUserMobile(String mobile) {
		putStringKey("user_mobile", mobile);
	}

	// Udid
	public String getUdid() {
		// A nonzero build type ignores any stored value and recomputes the id from the device on
		// every call; build type 0 returns whatever was last stored under user_udid.
		if (BuildConfig.build_Type.intValue() != 0) {
			return getSystemUdid();
		} else {
			return getStringKey("user_udid");
		}
	}

	/**
	 * Both 64-bit halves of the UUID are built from the ANDROID_ID string's hashCode, so the same
	 * ANDROID_ID always gives the same UUID text, and two ids that share a hashCode give the same
	 * udid.
	 */
	private String getSystemUdid() {
		final String id = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		UUID uuid = new UUID(id.hashCode(), id.hashCode() << 32);
		return uuid.toString();
	}

	public void setUdid(String udid) {
		// Follows the same branch as getUdid; with a nonzero build type the value goes to
		// mSecurePrefs, and commit writes it synchronously before returning.
		if (BuildConfig.build_Type.intValue() != 0) {
			mSecurePrefs.edit().putString("user_udid", udid).commit();
		} else {
			putStringKey("user_udid", udid);
		}
	}

	// 昵称
	public String getNickName() {
		return getStringKey("user_name");
	}

	public void setNickName(String name) {
		putStringKey("user_name", name);
	}

	// 绑定手机号
	public String getUserPhone() {
		return getStringKey("user_phone");
	}

	public void setUserPhone(String phone) {
		putStringKey("user_phone", phone);
	}

	// 生日
	public String getUserBirthday() {
		return getStringKey("user_birthday");
	}

	public void setUserBirthday(String birthday) {
		putStringKey("user_birthday", birthday);
	}

	// 电子邮箱
	public String getUserEmail() {
		return getStringKey("user_email");
	}

	public void setUserEmail(String email) {
		putStringKey("user_email", email);
	}

	// 性别
	public int getUserSex() {
		return getIntKey("user_sex");
	}

	public void setUserSex(int sex) {
		putIntKey("user_sex", sex);
	}

	/**
	 * The balance is kept as the caller's string, not as a number, so no rounding or parsing
	 * happens here.
	 */
	public String getUserMoney() {
		return getStringKey("user_money_string");
	}

	public void setUserMoney(String money_string) {
		putStringKey("user_money_string", money_string);
	}

	public boolean getUserEmailPushBound() {
		return getBooleanKey("user_push_email_bound");
	}

	public void setUserEmailPushBound(boolean bound) {
		putBooleanKey("user_push_email_bound", bound);
	}

	public boolean getUserEmailPushOn() {
		return getBooleanKey("user_email_push_on");
	}

	public void setUserEmailPushOn(boolean on) {
		putBooleanKey("user_email_push_on", on);
	}

	public String getUserEDMEmail() {
		return getStringKey("user_edm_email");
	}

	public void setUserEDMEmail(String email) {
		putStringKey("user_edm_email", email);
	}

	public String getUserIDCardNumber() {
		return getStringKey("user_id_number");
	}

	public void setUserIDCardNumber(String id) {
		putStringKey("user_id_number", id);
	}

	public String getUserChangableMobile() {
		return getStringKey("user_changable_mobile");
	}

	public void setUserChangableMobile(String changableNumber) {
		putStringKey("user_changable_mobile", changableNumber);
	}

	public String getUserRealName() {
		return getStringKey("user_real_name");
	}

	public void setUserRealName(String name) {
		putStringKey("user_real_name", name);
	}

	public String getUserImage() {
		return getStringKey("user_portrait_url");
	}

	public void setUserImage(String url) {
		putStringKey("user_portrait_url", url);
	}

	public String getSinaAccessToken() {
		return getStringKey("sina_access_token");
	}

	public void setSinaAccessToken(String str) {
		putStringKey("sina_access_token", str);
	}

	public String getQQSpaceAccessToken() {
		return getStringKey("qq_space_access_token");
	}

	public void setQQSpaceAccessToken(String str) {
		putStringKey("qq_space_access_token", str);
	}

	public String getRenRenAccessToken() {
		return getStringKey("renren_access_token");
	}

	public void setRenRenAccessToken(String str) {
		putStringKey("renren_access_token", str);
	}

	/**
	 * Must match the pattern getLastUpdateTime parses with; a value written in any other form
	 * makes that read return null.
	 */
	private static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";

	// 设置上次更新用户信息的时间
	public void setLastUpdateTime(Date t) {
		putStringKey("user_last_update_time",
				StringUtil.getFormatedTime(FORMAT_DEFAULT));
	}

	// 获得上次更新用户信息的时间
	public Date getLastUpdateTime() {
		Date date = null;
		String dateString = getStringKey("user_last_update_time");
		// The pattern is all numeric, so the locale has little effect; the time zone used is the
		// device default.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			// A stored string that does not fit the pattern leaves date as null, so callers must
			// handle a null result.
			e.printStackTrace();
		}
		return date;
	}

	public void setMandatoryUpdate(boolean flag) {
		putBooleanKey("user_mandatory_update", flag);
	}

	public boolean getMandatoryUpdate() {
		return getBooleanKey("user_mandatory_update");
	}

	public void setIsAllowedSysInfo(boolean flag) {
		putBooleanKey("IsAllowedSysInfo", flag);
	}

	public boolean getIsAllowedSysInfo() {
		return getBooleanKey("IsAllowedSysInfo");
	}

	public void setIsAllowedPersonInfo(boolean flag) {
		putBooleanKey("IsAllowedPersonInfo", flag);
	}

	public boolean getIsAllowedPersonInfo() {
		return getBooleanKey("IsAllowedPersonInfo");
	}

	public void setAldTokenId(String tokenId) {
		putStringKey("user_aldtokenid", tokenId);
	}

	public String getAldTokenId() {
		return getStringKey("user_aldtokenid");
	}

	public void clear() {
		// The udid is read before the clear and written back after it; under build type 0 it lives
		// in mSharedPref and would otherwise be erased with everything else. Only mSharedPref is
		// cleared; mSecurePrefs is left as is.
		String udid = getUdid();
		mSharedPref.edit().clear().commit();
		setUdid(udid);
	}
}
