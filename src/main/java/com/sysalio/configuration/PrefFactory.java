/*
 * Maps a preferences file name to a new wrapper for that file, constructing a fresh object on
 * every call. The typed getters pass the matching name to get and cast the result, so each cast
 * holds only as long as a name and its branch stay paired.
 */
package com.sysalio.configuration;

public class PrefFactory {
	/**
	 * Names are compared exactly. Any other name, including sysalio_pref_permanent, throws
	 * IllegalArgumentException, and a null name throws NullPointerException when equals is called
	 * on it.
	 */
	public static BasePref get(String name){
		if(name.equals("sysalio_system_property")){
			return new SysalioDefaultPref();
		}else if(name.equals("sysalio_user_property")){
			return new UserPref();
		}else if(name.equals("sysalio_wallet_property")){
			return new WalletPref();
		}else if(name.equals("sysalio_utility_bill_property")){
			return new UtilityBillPref();
		}else if(name.equals("sysalio_recharge_property")){
			return new RechargePref();
		}else if(name.equals("sysalio_gift_property")){
			return new GiftPref();
		}else if(name.equals("sysalio_pref_cache")){
			return new CachePref();
		}else{
			throw new IllegalArgumentException("illegal argument, no such preference!");
		}
	}
	
	/**
	 * Each call opens a new CachePref object over the same file, so separate results read and
	 * write the same stored data.
	 */
	public static CachePref getCachePref(){
		return (CachePref)(get("sysalio_pref_cache"));
	}
	
	public static WalletPref getWalletPref(){
		return (WalletPref)(get("sysalio_wallet_property"));
	}
	
	public static SysalioDefaultPref getDefaultPref(){
		return (SysalioDefaultPref)(get("sysalio_system_property"));
	}
	
	public static UtilityBillPref getUtilityBillPref(){
		return (UtilityBillPref)(get("sysalio_utility_bill_property"));
	}
	
	public static RechargePref getRechargePref(){
		return (RechargePref)(get("sysalio_recharge_property"));
	}
	
	public static GiftPref getGiftPref(){
		return (GiftPref)get("sysalio_gift_property");
	}
}
