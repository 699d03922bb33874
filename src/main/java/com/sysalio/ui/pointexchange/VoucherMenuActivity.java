/*
 * Builds the voucher menu, a list of exchange entries shown in a ListView. loadMenuItems adds the
 * fixed entries that are not hidden, appends stored entries from the local database under parent
 * menu 31, and creates the adapter. onCreate calls it after setting the layout and before the base
 * class's onCreate. initViews attaches that adapter to the list and calls showNewUserPointTip 100
 * ms later, while back always finishes this screen and opens the main screen.
 */
package com.sysalio.ui.pointexchange;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.mobclient.R;
import com.sysalio.model.MenuItem;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.DbHelper;
import com.sysalio.view.adapter.ExchangeMenuAdapter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class VoucherMenuActivity extends ExchangeBaseActivity implements
		AlaListener {

	protected String logTag = "Sysalio-PointExchangeActivity";

	private List<MenuItem> items;
	private ListView menuList;
	ExchangeMenuAdapter adapter;
	/**
	 * Scratch reference reused for each fixed entry in loadMenuItems.
	 */
	MenuItem currentItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_point_exchange_entrance);
		
		// The adapter is created inside loadMenuItems, so this call must come before initViews
		// runs; otherwise setAdapter would receive null.
		this.loadMenuItems();
		
		super.onCreate(savedInstanceState);	
	}
	
	private void loadMenuItems() {
		items = new ArrayList<MenuItem>();

		currentItem = new MenuItem("303");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_pingan_vehicle_subtitle));
		currentItem.setIcon(R.drawable.pingan_icon);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("308");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_pufa_subtitle));
		currentItem.setIcon(R.drawable.pufa_icon);
		currentItem.setTargetActivity(SpdBanckActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		// Entry 316 gets no subtitle.
		currentItem = new MenuItem("316");
		currentItem.setIcon(R.drawable.coca_icon);
		currentItem.setTargetActivity(CocaColaExchangeActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("314");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_pufa_subtitle));
		currentItem.setIcon(R.drawable.icon_ip_media);
		currentItem.setTargetActivity(IPMediaCheckUserActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("311");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_exchange_menu_staffwelfare_subtitle));
		currentItem.setIcon(R.drawable.icon_szyt);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("309");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_exchange_menu_staffwelfare_subtitle));
		currentItem.setIcon(R.drawable.icon_hej);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("307");
		// Entry 307 is the only fixed entry here given an explicit title.
		currentItem.setTitle(getResources().getString(
				R.string.voucher_quick_exchange));
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_quick_exchange_subtitle));
		currentItem.setIcon(R.drawable.jieduitong_icon);
		currentItem.setTargetActivity(QuickExchangeActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("310");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_exchange_menu_staffwelfare_subtitle));
		currentItem.setIcon(R.drawable.icon_jh);
		currentItem.setTargetActivity(VehicleInsuranceActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		currentItem = new MenuItem("301");
		currentItem.setSubtitle(getResources().getString(
				R.string.voucher_sysalio_subtitle));
		currentItem.setIcon(R.drawable.wallet_sysalio);
		currentItem.setTargetActivity(SysalioPointLoginActivity.class);
		if (!currentItem.isHidden())
			items.add(currentItem);
		
		// Append the voucher entries stored in the local database
		try {
			// Selects rows under parent menu 31 that are not deleted, whose is_on_off is not "2"
			// and whose template_config is non-empty.
			List<MenuItem> temp = DbHelper
					.getDb(this)
					.findAll(Selector
							.from(MenuItem.class)
							.where("parent_menu_id", "=", "31")
							.and("is_delete", "=", "0")
							.and("is_on_off", "<>", "2")
							.and("template_config", "<>", ""));
			if(temp != null && temp.size() > 0) {
				// Stored rows are appended as they are, with no check against the fixed ids above,
				// so a row sharing one of those ids is listed twice.
				items.addAll(temp);
			}
			
		} catch (DbException e) {
			// On a database error only the fixed entries are listed, and the adapter is still
			// created below.
			e.printStackTrace();
		}
		
		adapter = new ExchangeMenuAdapter(this, items);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(getString(R.string.point_menu_liquan_title));

		menuList = (ListView) findViewById(R.id.l_pointexchange_menu);
		menuList.setAdapter(adapter);
		
		// showNewUserPointTip runs 100 ms after initViews, posted to the handler rather than
		// called directly.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showNewUserPointTip();				
			}
		}, 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		switch (keyCode) {
		// Back on any repeat count finishes this screen, opens MainActivity and consumes the
		// event; other keys go to the default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			openActivity(MainActivity.class);
			isHandled = true;
			break;
		default:
			isHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return isHandled;
	}

	@Override
	public void showToast(String message) {
		// Overrides the base toast so it appears near the top, shifted 220 pixels down from the
		// top edge.
		final Toast toast =  Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}

	@Override
	protected void initData() {
		super.initData();
	}

}
