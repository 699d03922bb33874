/*
 * Shows the address-book editing layout; no data or listeners are set up here.
 */
package com.sysalio.ui.gift;

import android.app.Activity;
import android.os.Bundle;

import com.sysalio.mobclient.R;

public class EditAddressBookActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address_book);
	}
}
