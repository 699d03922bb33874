/*
 * Shows a full-width popup bottom bar with four tabs laid out in a grid. Each tab pairs an icon
 * from mBgResourceArray with the label at the same index in mTextviewArray. The one-argument
 * constructor inflates the layout, attaches the adapter and dismisses the bar when a finger lifts
 * above l_navigation_bar. Callers get taps through setOnItemClickListener. The adapter highlights
 * the tab whose label equals the app-wide selectTabTitle, and it shows or hides a badge on the
 * fourth tab.
 */
package com.sysalio.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysalio.SysalioApp;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.FusionField;
import com.sysalio.mypush.R;

public class NavigationControlBar extends PopupWindow {

	private View mNavigationView;
	private GridView mChatBottomGrid;

	/**
	 * Both arrays must stay the same length: getCount uses this array's length, while getView
	 * indexes both arrays by the same position.
	 */
	public static int[] mBgResourceArray = new int[] { R.drawable.selector_tab_sudoku_bg,
			R.drawable.selector_tab_wallet_bg, R.drawable.selector_tab_store_bg, R.drawable.selector_tab_user_bg };

	/**
	 * These labels are shown as tab text and are also compared with selectTabTitle to pick the
	 * highlighted tab.
	 */
	public static String[] mTextviewArray = new String[] { "首页", "阿拉兑", "门店", "我" };


	private Context mContext;

	public NavigationControlBar(Context context) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mNavigationView = inflater.inflate(R.layout.navigation_control_bar, null);
		mChatBottomGrid = (GridView)mNavigationView.findViewById(R.id.g_chat_grid);
		
		initBottomGridView();
		
		this.setContentView(mNavigationView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		
		mNavigationView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mNavigationView.findViewById(R.id.l_navigation_bar).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		
	}

	/**
	 * This constructor and the next one skip inflation and adapter setup, so the popup has no
	 * content and mChatBottomGrid stays unset.
	 */
	public NavigationControlBar(Context context, AttributeSet set, int defStyleAttr) {
		super(context, set, defStyleAttr);
	}

	public NavigationControlBar(Context context, AttributeSet set) {
		super(context, set);
	}

	
	private void initBottomGridView() {
		NavigationAdapter navigAdapter = new NavigationAdapter();
		mChatBottomGrid.setAdapter(navigAdapter);
	}

	/**
	 * The position passed to the listener is the index into both static arrays, for example 2 for
	 * "门店".
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mChatBottomGrid.setOnItemClickListener(listener);
	}

	private class NavigationAdapter extends BaseAdapter {

		LayoutInflater lf = LayoutInflater.from(mContext);

		@Override
		public int getCount() {
			return mBgResourceArray.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem returns null and getItemId returns 0, so a click handler can go only by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = lf.inflate(R.layout.tab_item_view, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
				holder.text = (TextView) convertView.findViewById(R.id.textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Position 3 is "我". Its t_voucher_number badge is visible only when the user is
			// logged in and the stored preference is true. Both branches set the visibility
			// because a recycled row may carry either state.
			if(position == 3){
				if(FusionField.user.isUserLogin() && PrefFactory.getDefaultPref().getIsShowPersionMessage()){
					convertView.findViewById(R.id.t_voucher_number).setVisibility(View.VISIBLE);
				}else{
					convertView.findViewById(R.id.t_voucher_number).setVisibility(View.GONE);
				}
			}
			
			holder.icon.setImageResource(mBgResourceArray[position]);
			holder.text.setText(mTextviewArray[position]);			
			String title = ((SysalioApp)mContext.getApplicationContext()).selectTabTitle;			
			// The tab is highlighted only when the title is set and matches exactly. For example,
			// a title of "门店" selects the icon at position 2 and colors its text orange.
			if(title!=null && mTextviewArray[position].equals(title)){
				holder.icon.setSelected(true);
				holder.text.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
			}
			return convertView;
		}

	}
	
	/**
	 * Caches the icon and the label per row so that recycled rows skip findViewById; the badge is
	 * still looked up on each call.
	 */
	private class ViewHolder {
		public ImageView icon;
		public TextView text;
	}

}
