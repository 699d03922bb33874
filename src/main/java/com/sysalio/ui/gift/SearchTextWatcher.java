/*
 * Each text change switches which of the screen's two lists is visible and rebuilds the search
 * result from activity.contacts. Taps on a result go through AddressBookItemClickListener.
 */
package com.sysalio.ui.gift;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysalio.entity.Friend;
import com.sysalio.mobclient.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the gift address book as the user types: the friends whose name, phone or name
 * letters hold the text are listed in the result list, which takes the place of the indexed list
 * until the text is cleared.
 */
public class SearchTextWatcher implements TextWatcher {
	private final MyAddressBookActivity activity;

	public SearchTextWatcher(MyAddressBookActivity activity) {
		this.activity = activity;
		// This is set once here, because each search replaces only the result list's adapter and
		// the list view itself stays the same.
		activity.peopleListView.setOnItemClickListener(new AddressBookItemClickListener(activity));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed and upper-cased with a fixed locale, as contains() does with each
		// field, so typing " li " searches for "LI" and finds "Li" or "li" alike.
		String key = s.toString().trim().toUpperCase(Locale.ROOT);
		boolean searching = key.length() > 0;
		// Whitespace-only text counts as empty, so the indexed list returns and the old result
		// list is only hidden.
		activity.peopleListView.setVisibility(searching ? View.VISIBLE : View.GONE);
		activity.contactListView.setVisibility(searching ? View.GONE : View.VISIBLE);
		if (!searching) {
			return;
		}
		List<Friend> found = new ArrayList<Friend>();
		// Each friend is tested once against all three fields, so one that matches on several
		// fields is still listed only once.
		for (Friend friend : activity.contacts) {
			if (contains(friend.getmNickName(), key) || contains(friend.getmTelephone(), key)
					|| contains(friend.getNickNameEn(), key)) {
				found.add(friend);
			}
		}
		// A new adapter is built for each change. The row's catalog header is hidden and its text
		// is replaced with the nickname.
		activity.peopleListView.setAdapter(new ArrayAdapter<Friend>(activity, R.layout.city_item, R.id.city_name, found) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				row.findViewById(R.id.l_city_catalog).setVisibility(View.GONE);
				((TextView) row.findViewById(R.id.city_name)).setText(getItem(position).getmNickName());
				return row;
			}
		});
	}

	private static boolean contains(String value, String key) {
		// A null field never matches. The key is already upper-case, so only the value needs
		// converting.
		return value != null && value.toUpperCase(Locale.ROOT).contains(key);
	}
}
