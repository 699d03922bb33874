/*
 * Builds the list of point-exchange menu entries and shows it in a ListView through
 * ExchangeMenuAdapter. loadMenuItems first adds fixed entries, each with a menu id, subtitle, icon
 * and target activity, and keeps an entry only when isHidden returns false. It then appends
 * entries read from the local database. onCreate sets the layout, fills the list and runs the base
 * class's onCreate, and only then looks up the ListView and attaches the adapter, so the list must
 * be filled before the adapter is made.
 */
package com.sysalio.ui.pointexchange;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.model.MenuItem;
import com.sysalio.util.DbHelper;
import com.sysalio.view.adapter.ExchangeMenuAdapter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class PointExchangeMenuActivity extends ExchangeBaseActivity {

	protected String logTag = "Sysalio-PointMenu";

	private List<MenuItem> items;
	private ListView menuList;
	private ExchangeMenuAdapter adapter;
	/**
	 * Scratch reference reused for each fixed entry while loadMenuItems runs; afterwards it holds
	 * the last fixed entry built, whether or not that entry was hidden.
	 */
	MenuItem currentItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs, and loadMenuItems runs before
		// it too, so items exists when the adapter is created below.
		super.setContentView(R.layout.activity_pointvouchers_menu);

		loadMenuItems();

		super.onCreate(savedInstanceState);

		menuList = (ListView) findViewById(R.id.l_point_vouchers);
		adapter = new ExchangeMenuAdapter(this, items);
		menuList.setAdapter(adapter);
	}

	/**
	 * Rebuilds items from scratch on each call. Fixed entries come first in the order written
	 * here, then stored ones in the order the database returns them.
	 */
	private void loadMenuItems() {
		items = new ArrayList<MenuItem>();

		currentItem = new MenuItem("304");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_pingan_miles_subtitle));
		currentItem.setIcon(R.drawable.icon_wlt);
		currentItem.setTargetActivity(WelfareMenuActivity.class);
		// isHidden is checked only after the entry is fully set up; a hidden entry is built and
		// then discarded, leaving no gap in the list.
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("302");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_china_telecom_subtitle));
		currentItem.setIcon(R.drawable.tele_icon);
		currentItem.setTargetActivity(WelfareMenuActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("313");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_point_unicom));
		currentItem.setIcon(R.drawable.wallet_unicom);
		currentItem.setTargetActivity(WelfareMenuActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("303");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_pingan_vehicle_subtitle));
		currentItem.setIcon(R.drawable.pingan_icon);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("308");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_pufa_subtitle));
		currentItem.setIcon(R.drawable.pufa_icon);
		currentItem.setTargetActivity(SpdBanckActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		// This entry gets no subtitle, unlike the others.
		currentItem = new MenuItem("316");
		currentItem.setIcon(R.drawable.coca_icon);
		currentItem.setTargetActivity(CocaColaExchangeActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("314");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_pufa_subtitle));
		currentItem.setIcon(R.drawable.icon_ip_media);
		currentItem.setTargetActivity(IPMediaCheckUserActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("311");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_exchange_menu_staffwelfare_subtitle));
		currentItem.setIcon(R.drawable.icon_szyt);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("309");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_exchange_menu_staffwelfare_subtitle));
		currentItem.setIcon(R.drawable.icon_hej);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("307");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_quick_exchange_subtitle));
		currentItem.setIcon(R.drawable.jieduitong_icon);
		currentItem.setTargetActivity(QuickExchangeActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("310");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_exchange_menu_staffwelfare_subtitle));
		currentItem.setIcon(R.drawable.icon_jh);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("301");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_sysalio_subtitle));
		currentItem.setIcon(R.drawable.wallet_sysalio);
		currentItem.setTargetActivity(SysalioPointLoginActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("312");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_sysalio_subtitle));
		currentItem.setIcon(R.drawable.wallet_sysalio);
		currentItem.setTargetActivity(SysalioPointLoginActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		currentItem = new MenuItem("315");
		currentItem.setSubtitle(getResources().getString(R.string.voucher_sysalio_subtitle));
		currentItem.setIcon(R.drawable.icon_ip_media);
		currentItem.setTargetActivity(IPMediaCheckUserActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);

		// Append the menu entries stored in the local database, skipping the ones already added above
		try {
			// Selects rows whose parent menu id is 30, 31 or 32, whose is_on_off is not "2", and
			// which have a non-empty template_config or are folders.
			List<MenuItem> temp = DbHelper
					.getDb(this)
					.findAll(Selector.from(MenuItem.class)
							.where("parent_menu_id", "in",
									new String[] { "30", "31", "32" })
							.and("is_on_off", "<>", "2")
							.and(WhereBuilder.b()
									.expr("template_config <> '' or is_folder = 1")));
			if (temp != null && temp.size() > 0) {
				for (MenuItem item : temp) {
					// Only ids 304, 302 and 313 are skipped, so a stored row with another fixed
					// id, for example 303, is listed a second time.
					if (!item.getMenuId().equals("304") && !item.getMenuId().equals("302") && !item.getMenuId().equals("313")) {
						Log.i("aa", item.getTitle());
						items.add(item);
					}
				}

			}

		} catch (DbException e) {
			// On a database error the stored entries are dropped and the menu shows only the fixed
			// entries added above.
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initViews() {
		super.initViews();

		// Sets the screen title from a string resource after the base views are initialised.
		titleText.setText(getString(R.string.main_exchang_point));
	}

}
