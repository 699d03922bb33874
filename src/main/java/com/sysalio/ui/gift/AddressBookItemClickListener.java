package com.sysalio.ui.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sysalio.entity.Friend;

/**
 * Opens the tapped friend of the gift address book for editing (AddSysalioFriendActivity), whose
 * result makes MyAddressBookActivity reload the list.
 */
public class AddressBookItemClickListener implements AdapterView.OnItemClickListener {
	/** MyAddressBookActivity's request code for an edit. */
	private static final int REQUEST_EDIT = 1;
	private final MyAddressBookActivity activity;

	public AddressBookItemClickListener(MyAddressBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Friend friend = (Friend) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putString("contact_name", friend.getmNickName());
		bundle.putString("contact_phone", friend.getmTelephone());
		bundle.putString("contact_id", friend.getmContactID());
		activity.jumpToPage(AddSysalioFriendActivity.class, bundle, true, REQUEST_EDIT, false);
	}
}
