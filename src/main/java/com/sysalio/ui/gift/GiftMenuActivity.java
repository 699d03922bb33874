/*
 * Lists gift types from GiftManager and lets a logged-in user pick one to write a greeting card.
 * initActivity loads the list, sorts items marked deleted (isDeleted 1) to the end and attaches
 * GiftAdapter. A tap ignores deleted entries and asks for login when needed. Otherwise it saves
 * the choice in the default preferences and opens WriteGreetingCardActivity with the gift as an
 * extra. Each row gets a background by its position, a logo, a name with fallbacks, and a dimmed,
 * disabled look when deleted.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftType;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.VUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftMenuActivity extends GiftBaseActivity {

	public List<GiftType> giftInfos = null;
	
	public ListView mListView;

	public String TAG = "TAG-GiftMenuActivity";

	public Adapter giftAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and showControlBar are set before super.onCreate; initWidgetProperty later
		// looks up gift_list in this layout.
		setContentView(R.layout.activity_gift_menu);
		showControlBar = true;
		super.onCreate(savedInstanceState);
		
		// Relies on mListView, which only initWidgetProperty assigns, so that hook must already
		// have run.
		initActivity();
	}

	protected void initActivity() {
		try {
			giftInfos = initGiftInfos();
		} catch (DbException ex) {
			// On a database error giftInfos stays null, no adapter is set and the list shows
			// nothing.
			LogX.d(TAG, " DbException msg:" + ex.getMessage());
		}
		
		// 按 isDeleted 排序，已下架的排在后面
				if (giftInfos != null && giftInfos.size() > 0) {
					// Sorts by isDeleted in rising order, so 0 comes before 1. Collections.sort is
					// stable, so the order within each group is kept.
					Collections.sort(giftInfos, new Comparator<GiftType>() {

						@Override
						public int compare(GiftType giftType1, GiftType giftType2) {
							if (giftType2.isDeleted > giftType1.isDeleted)
								return -1;
							else if (giftType2.isDeleted < giftType1.isDeleted)
								return 1;
							else
								return 0;
						}
					});
				}
		
		if (giftInfos != null) {
			// The adapter shares this list, so a click position indexes giftInfos directly.
			giftAdapter = new GiftAdapter(this,giftInfos);
			mListView.setAdapter((ListAdapter) giftAdapter);
		}
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mListView.setOnItemClickListener(onItemClickListener);
	}
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Taps on deleted entries do nothing, even though those rows are drawn disabled.
			if (giftInfos.get(position).isDeleted == 1)
				return;
			if (!FusionField.user.isUserLogin()) {
				showRequestLoginDialog(R.string.gift_is_not_login);
				return;
			}
			GiftType giftInfo = giftInfos.get(position);
			// Saves the picked gift's image path and business ids, with menu type 1, in the
			// default preferences.
			PrefFactory.getDefaultPref().setLastBusinessMenuType(1);
			PrefFactory.getDefaultPref().setLastBusinessMenuStr(giftInfo.imagePath);
			PrefFactory.getDefaultPref().setLastBusinessId(giftInfo.businessId);
			PrefFactory.getDefaultPref().setLastSubBusinessId(giftInfo.subbusinessId);
			Bundle bundle = new Bundle();
			// The gift travels under the key "giftinfo", so GiftType must be Serializable.
			bundle.putSerializable("giftinfo", giftInfo);
			jumpToPage(WriteGreetingCardActivity.class, bundle);
		}

	};

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mListView = (ListView) findViewById(R.id.gift_list);
		mServiceTitle.setText("商城");
	}
		
	protected void showRequestLoginDialog(int messageResId) {
		final SysalioAlertDialog dialog = new SysalioAlertDialog(this,
				2, false);
		// Confirming opens LoginActivity with redirect_page set to the gift list; cancelling only
		// closes the dialog.
		dialog.setContentText(getString(messageResId))
				.setPositiveText(getString(R.string.app_ok))
				.setNegativeText(getString(R.string.app_cancel))
				.setShowEndTag(true).setContentTextGravity(Gravity.CENTER)
				.setOnPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Bundle args = new Bundle();
						args.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_GIFT_LIST);
						jumpToPage(LoginActivity.class, args, true,
								6, false);

					}
				}).setOnNegativeListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}).show();
	}
		
	public List<GiftType> initGiftInfos() throws DbException {
		// May throw DbException, which initActivity catches.
		return mGiftManager.getShowGiftInfoList(this);
	}
	public class ViewHolder {
		public ImageView giftLogo;
		public TextView giftName;
		public TextView giftText;
	}

	public class GiftAdapter extends BaseAdapter {

		private List<GiftType> mGiftInfos;
		private LayoutInflater mInflater;

		GiftAdapter(Context context, List<GiftType> appInfos) {
			this.mGiftInfos = appInfos;
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return this.mGiftInfos.size();
		}

		public Object getItem(int position) {
			return this.mGiftInfos.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0, so the click handler works from position alone.
			return 0L;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			View currentView = convertView;
			// A new row is inflated only when there is no recycled view; otherwise its holder
			// comes back from the tag.
			if (convertView == null) {

				viewHolder = new ViewHolder();

				currentView = this.mInflater.inflate(R.layout.activity_featured_gift, null);
				viewHolder.giftLogo = ((ImageView) currentView.findViewById(R.id.gift_logo));
				viewHolder.giftName = ((TextView) currentView.findViewById(R.id.gift_name));
				viewHolder.giftText = ((TextView) currentView.findViewById(R.id.gift_text));
				currentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) currentView.getTag();
			}

			// Background by position: a single item uses the single selector. With three items,
			// row 0 gets top, row 1 middle and row 2 bottom.
			if (mGiftInfos.size() == 1) {
				currentView.setBackgroundResource(R.drawable.settings_single_item_selector);
			} else if (position == 0) {
				currentView.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == mGiftInfos.size() - 1) {
				currentView.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				currentView.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}
			
			// Turns a server-relative path into a full one: "~/img/a.png" becomes SERVER_URL_PATH
			// + "img/a.png".
			String pathStr = mGiftInfos.get(position).imagePath.replace("~/",ServerInfo.SERVER_URL_PATH);
			ImageUtils.getInstance().display(parent.getContext(), viewHolder.giftLogo, pathStr);
			
			// Falls back from the trimmed description to cardTypeName, then to the fixed label,
			// when each is empty.
			String desc = mGiftInfos.get(position).cardTypeDesc.trim();
			if(TextUtils.isEmpty(desc)){
				desc = mGiftInfos.get(position).cardTypeName;
				if(TextUtils.isEmpty(desc)){
					desc = "未知礼物";
				}
			}
			viewHolder.giftName.setText(desc);
		    
			// Both branches set visibility, enabled state and alpha, because a recycled row may
			// still have the other state. mutate() keeps the alpha change from reaching other
			// views that share the drawable.
			if(mGiftInfos.get(position).isDeleted == 1){
				viewHolder.giftText.setVisibility(View.VISIBLE);
				VUtils.disableViewGroup((ViewGroup) currentView);
				viewHolder.giftText.getBackground().mutate().setAlpha(200);
			}else{
				viewHolder.giftText.setVisibility(View.GONE);
				 VUtils.enableViewGroup((ViewGroup) currentView);
				viewHolder.giftText.getBackground().mutate().setAlpha(255);
			}
			
			return currentView;
		}
	}
}
