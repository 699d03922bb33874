package com.sysalio.entity;

import android.text.TextUtils;

import com.sysalio.configuration.UserPref;
import com.sysalio.fusion.FusionField;

import java.util.Calendar;

/**
 * The logged-in user (FusionField.user). Every field lives in UserPref's "sysalio_user_property"
 * file, so a login survives a restart; clear() logs out and keeps only the udid. A user counts as
 * logged in while a member id is stored.
 */
public class SysalioUser extends UserPref {
	private static final String KEY_FREE_RATE_VOUCHER_USER = "user_free_rate_voucher";

	/** Copies kept while the profile editor waits for the server, to roll back a rejected edit. */
	private String mTempEmail;
	private String mTempIdCardNumber;

	public boolean isUserLogin() {
		return !TextUtils.isEmpty(getMemberID());
	}

	/**
	 * Takes the user from a login or user-info reply. Only the fields the body holds are written, so
	 * a reply with fewer fields keeps the others. A new aldTokenID replaces the stored token.
	 */
	public void parseFromJson(JsonResponse response) {
		String value;
		if ((value = response.getBodyField("UserID")) != null) setMemberID(value);
		if ((value = response.getBodyField("Mobile")) != null) setUserMobile(value);
		if ((value = response.getBodyField("Name")) != null) setNickName(value);
		if ((value = response.getBodyField("Image")) != null) setUserImage(value);
		if ((value = response.getBodyField("Email")) != null) setUserEmail(value);
		if ((value = response.getBodyField("BirthDay")) != null) setUserBirthday(value);
		if ((value = response.getBodyField("IDCardNumber")) != null) setUserIDCardNumber(value);
		if ((value = response.getBodyField("RealityName")) != null) setUserRealName(value);
		if ((value = response.getBodyField("MobileLink")) != null) setUserChangableMobile(value);
		if ((value = response.getBodyField("IsFreeRateVoucherUser")) != null) {
			putStringKey(KEY_FREE_RATE_VOUCHER_USER, value);
		}
		if ((value = response.getBodyField("Sex")) != null) {
			try {
				setUserSex(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				// not a sex code: the stored one stays
			}
		}
		value = response.getBodyField("aldTokenID");
		if (!TextUtils.isEmpty(value)) {
			FusionField.permanentPref.setAldTokenId(value);
		}
	}

	public String getMobile() {
		return getUserMobile();
	}

	public String getEmail() {
		return getUserEmail();
	}

	public void setEmail(String email) {
		setUserEmail(email);
	}

	/** 0 male, 1 female, 2 not set. */
	public int getSex() {
		return getUserSex();
	}

	public void setSex(int sex) {
		setUserSex(sex);
	}

	public String getIdCardNumber() {
		return getUserIDCardNumber();
	}

	public void setIdCardNumber(String idCardNumber) {
		setUserIDCardNumber(idCardNumber);
	}

	/** As stored: "yyyy-MM-dd hh:mm:ss". */
	public String getBirthday() {
		return getUserBirthday();
	}

	public void setBirthday(String birthday) {
		setUserBirthday(birthday);
	}

	/** The birthday as shown: month and day only (the editor stores the year 2000), "" when not set. */
	public String getBirthday2() {
		Calendar birthday = parseBirthday();
		if (birthday == null) {
			return "";
		}
		return (birthday.get(Calendar.MONTH) + 1) + "月" + birthday.get(Calendar.DAY_OF_MONTH) + "日";
	}

	/** Zero-based month of the birthday; today's when none is set. */
	public int getBirthdayMonth() {
		Calendar birthday = parseBirthday();
		return (birthday != null ? birthday : Calendar.getInstance()).get(Calendar.MONTH);
	}

	public int getBirthdayDay() {
		Calendar birthday = parseBirthday();
		return (birthday != null ? birthday : Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
	}

	/** Reads the leading "yyyy-MM-dd" of the stored birthday, or null when it has none. */
	private Calendar parseBirthday() {
		String[] parts = getUserBirthday().trim().split("[- /T]");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
			return calendar;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** "1" when the user holds the free-rate voucher membership. */
	public String getIsFreeRateVoucherUser() {
		return getStringKey(KEY_FREE_RATE_VOUCHER_USER);
	}

	public String getTempEmail() {
		return mTempEmail;
	}

	public void setTempEmail(String tempEmail) {
		mTempEmail = tempEmail;
	}

	public String getTempIdCardNumber() {
		return mTempIdCardNumber;
	}

	public void setTempIdCardNumber(String tempIdCardNumber) {
		mTempIdCardNumber = tempIdCardNumber;
	}
}
