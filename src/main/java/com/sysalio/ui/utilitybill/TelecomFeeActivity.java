/*
 * Shows a menu of six carrier bill types (telecom, mobile, unicom, telecom263, cnc, crc), each
 * leading to BillNumInputActivity. The menus are built in a fixed order before super.onCreate, any
 * whose id getMenuDeleted reports as deleted are dropped, and the resulting adapter is attached to
 * the list in initWidgetProperty.
 */
package com.sysalio.ui.utilitybill;

import android.os.Bundle;
import android.widget.ListView;

import com.sysalio.entity.Menu;
import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.MenuListTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class TelecomFeeActivity extends UtilityBillBaseActivity {

	private List<Menu> mFeeChangeMenu;
	private ListView mListView;
	private MenuListTwoAdapter mMenuAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initMenu must run before super.onCreate, because initWidgetProperty below sets
		// mMenuAdapter on the list view, and the adapter has to exist by whenever that happens.
		setContentView(R.layout.activity_telecom_fee);
		initMenu();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Each entry gets its numeric menu id, a product type string, a title from resources, a shared
	 * default logo and the same next page, so entries differ only in id, type and title.
	 */
	private void initMenu() {
		mFeeChangeMenu = new ArrayList<Menu>();

		Menu telecomMenu = new Menu();
		telecomMenu.setMenuId("90201");
		telecomMenu.setProductType("telecom");
		telecomMenu.setMenuTitle(getResources().getString(R.string.menu_telecom));
		telecomMenu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		telecomMenu.setNextPageClassName(BillNumInputActivity.class);
		// The filter is checked per menu by its integer id, so removing one carrier leaves the
		// others in their original order.
		if (!getMenuDeleted(telecomMenu.getMenuIntId())) {
			mFeeChangeMenu.add(telecomMenu);
		}
		Menu mobileMenu = new Menu();
		mobileMenu.setMenuId("90202");
		mobileMenu.setProductType("mobile");
		mobileMenu.setMenuTitle(getResources().getString(R.string.menu_mobile));
		mobileMenu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		mobileMenu.setNextPageClassName(BillNumInputActivity.class);
		if (!getMenuDeleted(mobileMenu.getMenuIntId())) {
			mFeeChangeMenu.add(mobileMenu);
		}
		Menu unicomMenu = new Menu();
		unicomMenu.setMenuId("90203");
		unicomMenu.setProductType("unicom");
		unicomMenu.setMenuTitle(getResources().getString(R.string.menu_unicom));
		unicomMenu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		unicomMenu.setNextPageClassName(BillNumInputActivity.class);
		if (!getMenuDeleted(unicomMenu.getMenuIntId())) {
			mFeeChangeMenu.add(unicomMenu);
		}
		Menu telecom263Menu = new Menu();
		telecom263Menu.setMenuId("90204");
		telecom263Menu.setProductType("telecom263");
		telecom263Menu.setMenuTitle(getResources().getString(R.string.menu_telecom263));
		telecom263Menu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		telecom263Menu.setNextPageClassName(BillNumInputActivity.class);
		if (!getMenuDeleted(telecom263Menu.getMenuIntId())) {
			mFeeChangeMenu.add(telecom263Menu);
		}
		Menu cncMenu = new Menu();
		cncMenu.setMenuId("90205");
		cncMenu.setProductType("cnc");
		cncMenu.setMenuTitle(getResources().getString(R.string.menu_cnc));
		cncMenu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		cncMenu.setNextPageClassName(BillNumInputActivity.class);
		if (!getMenuDeleted(cncMenu.getMenuIntId())) {
			mFeeChangeMenu.add(cncMenu);
		}
		Menu crcMenu = new Menu();
		crcMenu.setMenuId("90206");
		crcMenu.setProductType("crc");
		crcMenu.setMenuTitle(getResources().getString(R.string.menu_crc));
		crcMenu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		crcMenu.setNextPageClassName(BillNumInputActivity.class);
		if (!getMenuDeleted(crcMenu.getMenuIntId())) {
			mFeeChangeMenu.add(crcMenu);
		}
		// The adapter holds the filtered list; an empty list (all six deleted) still produces a
		// valid, empty adapter.
		mMenuAdapter = new MenuListTwoAdapter(this, mFeeChangeMenu);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(R.string.title_charge);
		mListView = (ListView) findViewById(R.id.l_change_fee);
		mListView.setAdapter(mMenuAdapter);
	}
	
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

}
