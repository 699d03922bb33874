/*
 * Shows the financial product menu, which holds a single small-loan entry that ExchangeMenuAdapter
 * links to FinancialLoanList. Both the back button and the hardware back key finish this screen
 * and open MainActivity, rather than returning to the previous screen.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.model.MenuItem;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.view.adapter.ExchangeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinancialListActivity extends FinancialBaseActivity {
	private List<MenuItem> menuItems;
	private ExchangeMenuAdapter menuAdapter;
	private ListView menuList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_list);
		// The menu is built before super.onCreate; initViews hands menuAdapter to the list, so the
		// adapter must exist by the time initViews runs.
		initMenu();
		super.onCreate(savedInstanceState);
	}

	private void initMenu() {
		menuItems = new ArrayList<MenuItem>();

		MenuItem menuItem = new MenuItem("203");
		menuItem.setTitle("小额贷款");
		menuItem.setSubtitle(getResources().getString(R.string.page_financial_pingan_subtitle));
		menuItem.setIconResId(R.drawable.pingan_loan);
		menuItem.setTargetClass(FinancialLoanList.class);
		// isHidden decides whether the item is listed, and with only one item a hidden one leaves
		// the menu empty.
		if (!menuItem.isHidden())
			menuItems.add(menuItem);
		menuAdapter = new ExchangeMenuAdapter(this, menuItems);
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.b_back:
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
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(R.string.page_financial_list_title);
		menuList = (ListView) findViewById(R.id.l_financialmenu);
		menuList.setAdapter(menuAdapter);
	}
}
