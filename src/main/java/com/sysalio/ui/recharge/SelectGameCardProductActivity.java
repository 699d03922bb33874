/*
 * Lists the products of a game that match the chosen charge mode and returns the one the user
 * picks. init runs before super.onCreate and reads the "gameInfo" and "chargeType" extras. It
 * keeps only products whose chargeType is 1 for account charging or 0 otherwise, then sorts them.
 * initWidgetProperty finds the list view, and initWidgetEvent binds the adapter over that list. A
 * list click, a tap on the row view or a tap on its check box returns the product under
 * "gameProduct" with RESULT_OK and closes the screen, but only if the product is not flagged
 * noIventory.
 */
package com.sysalio.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.GameInfo;
import com.sysalio.entity.GameProduct;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectGameCardProductActivity extends GameCardBaseActivity {

	/**
	 * Filled once by init and shared by the adapter and all click handlers, so list positions
	 * index it directly. It stays empty when no extras or products arrive.
	 */
	private List<GameProduct> productList = new ArrayList<GameProduct>();
	private GameInfo gameInfo;
	private ListView mListView;
	protected View view;
	//是否是账户充值
	private boolean isAccountCharge;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_game_product);
		// init fills productList before super.onCreate, so the list is ready by the time
		// initWidgetEvent wraps it in the adapter.
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			gameInfo = (GameInfo) bundle.get("gameInfo");
			// getBoolean yields false when the key is absent, which selects the non-account charge
			// type.
			isAccountCharge = bundle.getBoolean("chargeType");
			if(gameInfo!=null&&gameInfo.productList!=null){
				// chargeType is compared as text. For example, with isAccountCharge true, typeStr
				// is "1", so a product whose chargeType is 1 is kept and one with 0 is dropped.
				String typeStr = "0";
				if(isAccountCharge){
					typeStr = "1";
				}
				for(GameProduct product : gameInfo.productList){
					if(typeStr.equals(String.valueOf(product.chargeType))){
						productList.add(product);
					}
				}
			}
			// Uses GameProduct's natural ordering, and runs only when extras exist.
			Collections.sort(productList);
		}
		

	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(getString(R.string.main_select_price));
		mListView = (ListView) findViewById(R.id.l_game_product_list);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mListView.setOnItemClickListener(onItemClickListener);
		ContentAdapter mAadapter = new ContentAdapter(productList);
		mListView.setAdapter(mAadapter);
	}

	private class ContentAdapter extends BaseAdapter {

		private List<GameProduct> mGameProductList;

		public ContentAdapter(List<GameProduct> gameProductList) {
			mGameProductList = gameProductList;
		}

		public int getCount() {
			return mGameProductList.size();
		}

		public Object getItem(int position) {
			return mGameProductList.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0; the list click handler uses only the position.
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflate = getLayoutInflater();
			final GameProduct product = productList.get(position);
			// A fresh row view is inflated on every call, so the listeners and states set below
			// belong to this view alone.
			View cv = inflate.inflate(R.layout.game_card_product_item, null);
			RelativeLayout layout = (RelativeLayout) cv.findViewById(R.id.r_product_row);
			layout.setSelected(true);
			// The background is picked by position: one row gets the single style; with three
			// rows, position 0 gets top, 1 gets middle and 2 gets bottom.
			if (getCount() == 1) {
				layout.setBackgroundResource(R.drawable.settings_single_item_selector);
			} else if (position == 0) {
				layout.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == getCount() - 1) {
				layout.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				layout.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}
			TextView priceText = (TextView) cv.findViewById(R.id.t_product_price);
			TextView productNameText = (TextView) cv.findViewById(R.id.t_product_name);
			final CheckBox checkBox = (CheckBox) cv.findViewById(R.id.c_check_car_type);
			// The check box and the whole row share the same guard. Tapping an out-of-stock
			// product does nothing, while tapping an in-stock one marks it checked and returns it.
			checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!product.noIventory) {
						checkBox.setChecked(true);
						Intent intent = new Intent();
						intent.putExtra("gameProduct", (Serializable) productList.get(position));
						setResult(RESULT_OK, intent);
						finish();
					}

				}
			});
			cv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!product.noIventory) {
						checkBox.setChecked(true);
						Intent intent = new Intent();
						intent.putExtra("gameProduct", (Serializable) productList.get(position));
						setResult(RESULT_OK, intent);
						finish();
					}

				}
			});
			float price = 0;
			try {
				// A salePrice that cannot be parsed, or is null, leaves price at 0, so the row
				// still shows a formatted price.
				price = Float.valueOf(product.salePrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Out-of-stock rows show a fixed red label instead of the price and disable the check
			// box. Other rows show the formatted price plus a currency unit string in gray.
			if (product.noIventory) {
				priceText.setText("缺货");
				priceText.setTextColor(0xffff0000);
				checkBox.setEnabled(false);
			} else {
				priceText.setText(StringUtil.formatPrice2(price) + getResources().getString(R.string.unit_yuan));
				priceText.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.common_gray));
			}

			productNameText.setText(product.productName);
			return cv;
		}
	}

	/**
	 * Handles taps delivered through the list view itself, with the same stock guard as the row
	 * listeners.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GameProduct product = productList.get(position);
			if (!product.noIventory) {
				Intent intent = new Intent();
				intent.putExtra("gameProduct", product);
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	};

}
