/*
 * Stores the wallet's unread counters, the last gift-query time and per-type refresh flags under
 * fixed keys through BasePref's typed get/put helpers. The query time is kept as yyyy-MM-dd
 * HH:mm:ss text and parsed back with the same pattern, and clear() zeroes only the three counters.
 */
package com.sysalio.configuration;

import android.app.Activity;

import com.sysalio.fusion.FusionCode;
import com.sysalio.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wallet unread counters, the last gift query time and the refresh flags, kept in
 * "sysalio_wallet_property".
 */
public class WalletPref extends BasePref {

	public WalletPref() {
		mSharedPref = mContext.getSharedPreferences("sysalio_wallet_property",
				Activity.MODE_PRIVATE);
	}

	// 代金券未读
	public void setVoucherUnread(int num) {
		putIntKey("wallet_unread_voucher", num);
	}

	public int getVoucherUnread() {
		return getIntKey("wallet_unread_voucher");
	}

	// 充值未读
	public void setRechargeUnread(int num) {
		putIntKey("wallet_unread_recharge", num);
	}

	public int getRechargeUnread() {
		return getIntKey("wallet_unread_recharge");
	}

	// 总共未读
	public void setTotalUnread(int num) {
		putIntKey("wallet_unread_total", num);
	}

	public int getTotalUnread() {
		return getIntKey("wallet_unread_total");
	}

	private static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A null argument stores the 1970-01-01 00:00:00 text, so a later read returns a Date at
	 * midnight on that day in the device time zone rather than null.
	 */
	public void setLastQueryGiftTime(Date t) {
		if (t == null) {
			putStringKey("wallet_last_update_time", "1970-01-01 00:00:00");
		} else {
			putStringKey("wallet_last_update_time",
					StringUtil.getFormatedTime(FORMAT_DEFAULT));
		}
	}

	// 获得上次拉取更新的时间
	public Date getLastQueryGiftTime() {
		String dateString = getStringKey("wallet_last_update_time");
		// A stored value equal to FusionCode.EMT_STR is treated as never set and returns null
		// without parsing.
		if (dateString.equals(FusionCode.EMT_STR)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
		try {
			return sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean getMandatory() {
		return getBooleanKey("wallet_mandatory_update");
	}

	public void setMandatory(boolean flag) {
		putBooleanKey("wallet_mandatory_update", flag);
	}

	public void setMandatoryUpdatePoint(int type, boolean flag) {
		// The type is appended to the key, so type 3 writes wallet_mandatory_update_point3, and
		// each type keeps its own flag.
		putBooleanKey("wallet_mandatory_update_point" + type, flag);
	}

	public void setMandatoryUpdateRecharge(int type, boolean flag) {
		putBooleanKey("wallet_mandatory_update_recharge" + type, flag);
	}

	public void setMandatoryUpdateLifeHelper(int type, boolean flag) {
		putBooleanKey("wallet_mandatory_update_life_helper" + type, flag);
	}

	public void setMandatoryUpdateLottery(int type, boolean flag) {
		putBooleanKey("wallet_mandatory_update_lottery" + type, flag);
	}

	public void clear() {
		// The gift-query time and the refresh flags are not affected by this reset.
		setRechargeUnread(0);
		setVoucherUnread(0);
		setTotalUnread(0);
	}
}
