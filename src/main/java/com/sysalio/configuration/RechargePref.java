/*
 * Wraps the sysalio_recharge_property file for recharge forms. It keeps the last phone number
 * typed, the default game code and card type, and per-game accounts and per-card passports stored
 * under keys built from a fixed prefix plus the caller's value.
 */
package com.sysalio.configuration;

import android.content.Context;

public class RechargePref extends BasePref {
	public RechargePref() {
		mSharedPref = mContext.getSharedPreferences(
				"sysalio_recharge_property",
				Context.MODE_PRIVATE);
	}

	// 充话费
	private static final String KEY_INPUT_PHONE = "input_phone";

	public String getInputPhone() {
		return getStringKey(KEY_INPUT_PHONE);
	}

	public void setInputPhone(String phone) {
		putStringKey(KEY_INPUT_PHONE, phone);
	}

	// 充游戏币
	private static final String KEY_GAMECARD_DEFAULT = "gamecard_default";

	public String getDefaultGame() {
		return getStringKey(KEY_GAMECARD_DEFAULT);
	}

	public void setDefaultGame(String gameCode) {
		putStringKey(KEY_GAMECARD_DEFAULT, gameCode);
	}

	private static final String KEY_GAME_CARD_TYPE = "game_card_type";

	public String getGameCardType() {
		return getStringKey(KEY_GAME_CARD_TYPE);
	}

	public void setGameCardType(String type) {
		putStringKey(KEY_GAME_CARD_TYPE, type);
	}

	public String getGameAccount(String gameCode) {
		// Game code X is stored under game_X; a null code becomes the key game_null.
		return getStringKey("game_" + gameCode);
	}

	public void setGameAccount(String gameCode, String account) {
		putStringKey("game_" + gameCode, account);
	}
	
	public void setGameBattleNetPassport(String battleNetCardNo,String battleNetPassProt){
		// Card number X maps to gamecard_gamebattlenetpassport_X. That prefix never starts with
		// game_, so these entries cannot collide with game accounts.
		putStringKey("gamecard_gamebattlenetpassport_"+battleNetCardNo, battleNetPassProt);
	}
	
	public String getGameBattleNetPassport(String battleNetCardNo){
		// Reads through getGameBattleNetPassportKey with the same prefixed key the setter writes.
		return getGameBattleNetPassportKey("gamecard_gamebattlenetpassport_"+battleNetCardNo);
	}
}
