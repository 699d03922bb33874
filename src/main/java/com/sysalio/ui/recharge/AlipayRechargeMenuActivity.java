/*
 * Builds a menu of Alipay recharge options and shows it in a list. initAlipayMenu runs before
 * super.onCreate and creates menuAdapter, which initViews later hands to the ListView, so the
 * adapter must exist by then. Each entry carries a code, icon, title and target activity. An entry
 * is left out when isMenuDisabled returns true for its code, and if both are disabled the list is
 * empty.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.model.MenuItem;
import com.sysalio.view.adapter.AlipayMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlipayRechargeMenuActivity extends RechargeBaseActivity{
	private ListView menuList;
	private List<MenuItem> menuItems;
	private AlipayMenuAdapter menuAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_alipay_rechargemenu);
		initAlipayMenu();
		super.onCreate(savedInstanceState);
	}
	
	private void initAlipayMenu(){
		menuItems = new ArrayList<MenuItem>();
		{
			MenuItem mi = new MenuItem();
			mi.setCode("10202");
			mi.setIconRes(R.drawable.alipay_recharge_icon);
			mi.setTitle(this.getResources().getString(R.string.alipay_recharge_card));
			mi.setTargetActivity(AlipayRechargeActivity.class);
			// Entries are added in a fixed order, card recharge first and then direct recharge, so
			// the list order follows this method.
			if(!isMenuDisabled(mi.getCode())){
				menuItems.add(mi);
			}
		}
		
		{
			MenuItem mi = new MenuItem();
			mi.setCode("10201");
			mi.setIconRes(R.drawable.alipay_card_icon);
			mi.setTitle(this.getResources().getString(R.string.alipay_detired_recharge));
			mi.setTargetActivity(AlipayDirectRecharge.class);
			if(!isMenuDisabled(mi.getCode())){ 
				menuItems.add(mi);
			}
		}
		
		menuAdapter = new AlipayMenuAdapter(this, menuItems);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.alipay_recharge_menu_title);

		menuList = (ListView) findViewById(R.id.l_alipay_code);
		menuList.setAdapter(menuAdapter);
	}

}
