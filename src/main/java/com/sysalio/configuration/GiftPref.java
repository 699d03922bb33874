package com.sysalio.configuration;

import android.content.Context;

import com.sysalio.fusion.FusionCode;
import com.sysalio.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GiftPref extends BasePref {
	public GiftPref() {
		mSharedPref = mContext.getSharedPreferences(
				"sysalio_gift_property",
				Context.MODE_PRIVATE);
	}
	
	private static final String KEY_TOTAL_UNREAD = "gift_total_unread";
	
	public void setTotalUnread(int num){
		putIntKey(KEY_TOTAL_UNREAD, num);
	}
	
	public int getTotalUnread(){
		return getIntKey(KEY_TOTAL_UNREAD);
	}
	
	public void clear(){
		this.setTotalUnread(0);
	}
	
	private static final String KEY_GIFT_LAST_QUERY_PRESENT ="gift_last_update_time";
	
	public void setLastQueryGiftTime(Date time){
		if(time == null){
			putStringKey(KEY_GIFT_LAST_QUERY_PRESENT, "1970-01-01 00:00:00");
		}else{
			putStringKey(KEY_GIFT_LAST_QUERY_PRESENT, StringUtil.getFormatedTime(TimePattern.TIME_PATTERN_FULL));
		}
	}
	
	public Date getLastQueryGiftTime(){
		Date  result = null;
		String timeStr = this.getStringKey(KEY_GIFT_LAST_QUERY_PRESENT);
		if(! timeStr.equals(FusionCode.EMT_STR)){
			SimpleDateFormat sdf = new SimpleDateFormat(TimePattern.TIME_PATTERN_FULL, Locale.CHINESE);
			try {
				result =sdf.parse(timeStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	private static final String KEY_GIFT_LAST_QUERY_NEW_PRESENT_UNREAD ="last_query_new_gift_unread";
	
	public void setLastQueryNewGiftUnread(Date time){
		if(time == null){
			putStringKey(KEY_GIFT_LAST_QUERY_NEW_PRESENT_UNREAD, "1970-01-01 00:00:00");
		}else{
			putStringKey(KEY_GIFT_LAST_QUERY_NEW_PRESENT_UNREAD, StringUtil.getFormatedTime(TimePattern.TIME_PATTERN_FULL));
		}
	}
	
	public Date getLastQueryNewGiftUnread(){
		Date  result = null;
		String timeStr = this.getStringKey(KEY_GIFT_LAST_QUERY_NEW_PRESENT_UNREAD);
		if(! timeStr.equals(FusionCode.EMT_STR)){
			SimpleDateFormat sdf = new SimpleDateFormat(TimePattern.TIME_PATTERN_FULL, Locale.CHINESE);
			try {
				result =sdf.parse(timeStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	private static final String KEY_GIFT_LAST_REFRESH_RECEIVE ="gift_last_refresh_receive";
	
	public void setLastRefreshReceive(Date time){
		if(null == time){
			putStringKey(KEY_GIFT_LAST_REFRESH_RECEIVE, "1970-01-01 00:00:00");
		}
		else{
			putStringKey(KEY_GIFT_LAST_REFRESH_RECEIVE, StringUtil.getFormatedTime(TimePattern.TIME_PATTERN_FULL));
		}
	}
	
	public Date getLastRefreshReceive(){
		Date  result = null;
		String timeStr = this.getStringKey(KEY_GIFT_LAST_REFRESH_RECEIVE);
		if(! timeStr.equals(FusionCode.EMT_STR)){
			SimpleDateFormat sdf = new SimpleDateFormat(TimePattern.TIME_PATTERN_FULL, Locale.CHINESE);
			try {
				result =sdf.parse(timeStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	private static final String KEY_MANDATORY_RECEIVE = "gift_mandatory_receive";
	public boolean getMandatoryReceive(){
		return getBooleanKey(KEY_MANDATORY_RECEIVE);
	}
	
	public void setMandatoryReceive(boolean receive){
		putBooleanKey(KEY_MANDATORY_RECEIVE, receive);
	}
	
	private static final String KEY_MANDATORY_PRESENT = "gift_mandatory_present";
	public boolean getMandatoryPresent(){
		return getBooleanKey(KEY_MANDATORY_PRESENT);
	}
	
	public void setMandatoryPresent(boolean present){
		putBooleanKey(KEY_MANDATORY_PRESENT, present);
	}
	
	private static final String KEY_ACCOUNT_BALANCE = "balance_";
	
	public void setAccountBalance(String accountId, float balance){
		putFloatKey(KEY_ACCOUNT_BALANCE + accountId, balance);
	}
}
