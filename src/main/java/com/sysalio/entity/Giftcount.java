/*
 * Plain holder for a denomination's ID, name, face value and buy count, all kept as strings. The
 * fields are public and also have getters and setters.
 */
package com.sysalio.entity;

public class Giftcount {
	
	public String DenominationID;
	/**
	 * Held as a string, so callers must parse it before doing any arithmetic on the count.
	 */
	public String BuyCount;
	public String Denomination;
	public String DenominationName;
	public String getDenominationID() {
		return DenominationID;
	}
	public void setDenominationID(String denominationID) {
		DenominationID = denominationID;
	}
	public String getBuyCount() {
		return BuyCount;
	}
	public void setBuyCount(String buyCount) {
		BuyCount = buyCount;
	}
	public String getDenomination() {
		return Denomination;
	}
	public void setDenomination(String denomination) {
		Denomination = denomination;
	}
	public String getDenominationName() {
		return DenominationName;
	}
	public void setDenominationName(String denominationName) {
		DenominationName = denominationName;
	}

	

}
