/*
 * Builds the top-level recharge menu and sends both the back button and the back key to
 * MainActivity. initRechargeMenu runs before super.onCreate, so menuAdapter exists when initViews
 * attaches it to the list. Each entry is built from a code and given an icon and a target
 * activity. It is skipped when isHidden reports it hidden.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.model.MenuItem;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.view.adapter.ExchangeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeMenuActivity extends SysalioBaseActivity{
	private ListView menuList;
	private List<MenuItem> menuItems;
	private ExchangeMenuAdapter menuAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge_menu);
		initRechargeMenu();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 刷新充值菜单列表
	 */
	private void initRechargeMenu(){
		menuItems = new ArrayList<MenuItem>();
		{
			MenuItem mi = new MenuItem("101");
			mi.setIconRes(R.drawable.phone_icon);
			mi.setTargetActivity(PhoneRechargeActivity.class);
			// Visibility is decided by each MenuItem itself, so the list may hold zero to three
			// entries, kept in the order they are built here.
			if(!mi.isHidden()){
				menuItems.add(mi);
			}
		}
		
		{
			MenuItem mi = new MenuItem("4");//游戏QQ充值
			mi.setIconRes(R.drawable.qq);
			mi.setTargetActivity(GameCardActivity.class);
			if(!mi.isHidden()){
				menuItems.add(mi);
			}
		}
		
		{
			MenuItem mi = new MenuItem("104");
			mi.setIconRes(R.drawable.ymx_icon);
			mi.setTargetActivity(AmazonRechargeActivity.class);
			if(!mi.isHidden()){
				menuItems.add(mi);
			}
		}
		
		menuAdapter = new ExchangeMenuAdapter(this, menuItems);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.recharge_menu_title);

		menuList = (ListView) findViewById(R.id.l_recharge_menu);
		menuList.setAdapter(menuAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.b_back:
				// Both back paths finish this screen and open MainActivity explicitly, rather than
				// returning to whatever screen lies below it.
				finish();
				openActivity(MainActivity.class);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			openActivity(MainActivity.class);
			// Returning true consumes the back key so default back handling does not also run;
			// other keys go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
