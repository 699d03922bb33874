/*
 * Sets the card layout, starts with an empty jsonArray and calls getCardDetails. getCardDetails
 * builds an HttpRequestParam for the card-voucher action with one empty key/value pair.
 */
package com.sysalio.ui.wallet;

import android.os.Bundle;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.mobclient.R;

import org.json.JSONArray;

public class CardDetailsActivity extends WalletBaseActivity{
	
	private JSONArray jsonArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_card_send_back);
		super.onCreate(savedInstanceState);
		jsonArray = new JSONArray();
		
		getCardDetails();
	}
	
	public void getCardDetails() {
        HttpRequestParam param = new HttpRequestParam("getcardvoucerbygivetransactionrecordid");
        param.addParam("", "");
	}
}
