/*
 * Shows a list of Menu entries as tappable rows, each with a title, an icon and a coming-soon
 * label. getView inflates or reuses a row, picks a grouped background by position, and dims and
 * disables the menu whose id is "1701". Tapping a row records the choice in the default
 * preferences: the navigation id, a sub-business id looked up in the local database, and the icon
 * as either a resource or a URL. It then starts the activity class the menu names, passing the
 * menu in the intent.
 */
package com.sysalio.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.SysalioDefaultPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.DbHelp;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MenuListTwoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Menu> mMenuList;
	private Context mContext;

	public MenuListTwoAdapter(Context context, List<Menu> mMenuList) {
		mInflater = LayoutInflater.from(context);
		this.mMenuList = mMenuList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the constructor needs a non-null list.
		return mMenuList.size();
	}

	protected void disableView(View view) {
		disableView(view, true);
	}

	/**
	 * Greys only one layer, in this order: the background if present, else an ImageView's
	 * drawable, else a TextView's text colour; alpha 150 of 255 leaves it about 59% opaque.
	 */
	@SuppressWarnings("deprecation")
	protected void disableView(View view, boolean makeGrey) {
		if (view != null) {
			view.setEnabled(false);
			if (makeGrey) {
				if (view.getBackground() != null) {
					view.getBackground().setAlpha(150);
				} else if (view instanceof ImageView) {
					if (((ImageView) view).getDrawable() != null) {
						((ImageView) view).getDrawable().setAlpha(150);
					}
				} else if (view instanceof TextView) {
					((TextView) view).setTextColor(mContext.getResources()
							.getColor(R.color.text_disabled));
				}

			}
		}
	}

	/**
	 * Mirrors disableView with the same precedence, restoring alpha 255 or the common black text
	 * colour.
	 */
	@SuppressWarnings("deprecation")
	protected void enableView(View view) {
		if (view != null) {
			view.setEnabled(true);
			if (view.getBackground() != null) {
				view.getBackground().setAlpha(255);
			} else if (view instanceof ImageView) {
				if (((ImageView) view).getDrawable() != null) {
					((ImageView) view).getDrawable().setAlpha(255);
				}
			} else if (view instanceof TextView) {
				((TextView) view).setTextColor(mContext.getResources()
						.getColor(R.color.common_black));
			}
		}

	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads mMenuList directly instead.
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
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.two_menu_item, null);
			holder.menuWholeView = (RelativeLayout) convertView;
			holder.menuTitle = (TextView) convertView
					.findViewById(R.id.t_menutitle);
			holder.menuImage = (ImageView) convertView
					.findViewById(R.id.i_menu_image);
			holder.comingSoon = (TextView) convertView
					.findViewById(R.id.t_coming_soon);
			// Keeps the label's visibility as inflated from the layout, so a recycled row can
			// restore it for a normal menu.
			holder.comingSoonVisibility = holder.comingSoon.getVisibility();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Two or more rows get top, middle and bottom pieces, while a lone row gets its own
		// standalone background.
		if (mMenuList.size() > 1) {
			if (position == 0) {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == mMenuList.size() - 1) {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}
		} else if (mMenuList.size() == 1) {
			holder.menuWholeView
					.setBackgroundResource(R.drawable.settings_single_item_selector);
		}

		final Menu menu = mMenuList.get(position);
		holder.menuTitle.setText(menu.getMenuTitle());

		holder.menuImage.setImageResource(menu.getImageResource());

		// Both branches set all four properties because a recycled row keeps whatever state its
		// previous position left on it.
		if (menu.getMenuId().equals("1701")) {
			holder.comingSoon.setVisibility(View.GONE);
			holder.menuImage.setAlpha(150);
			holder.menuWholeView.getBackground().setAlpha(150);
			holder.menuWholeView.setEnabled(false);
		} else {
			holder.comingSoon.setVisibility(holder.comingSoonVisibility);
			holder.menuImage.setAlpha(255);
			holder.menuWholeView.getBackground().setAlpha(255);
			holder.menuWholeView.setEnabled(true);
		}

		// A fresh listener is attached on each bind, so it captures this position's menu rather
		// than the one the recycled row first showed.
		holder.menuWholeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SysalioDefaultPref pref = PrefFactory.getDefaultPref();
				pref.setLastNavId(menu.getMenuId());

				try {
					DbUtils db = DbHelp.getDbUtils(mContext);
					// Takes the first business item whose navIdOrCardCode equals the menu id; if
					// none matches or the query throws, the stored sub-business id is left as it
					// was.
					BusinessItem tbm = db.findFirst(Selector
							.from(BusinessItem.class).where("navIdOrCardCode",
									"=", menu.getMenuId()));

					if (tbm != null) {
						pref.setLastSubBusinessId(tbm.getSubBusinessId());
					}

				} catch (DbException e) {
					e.printStackTrace();
				}

				int resId = menu.getImageResource();

				// Type 0 stores a drawable id and type 1 stores a URL; a menu with neither a
				// resource nor a URL falls back to the wallet drawable.
				if (resId != 0) {
					pref.setLastBusinessMenuType(0);
					pref.setLastBusinessMenuInt(resId);
				} else {
					if (TextUtils.isEmpty(menu.getImageUrl())) {
						pref.setLastBusinessMenuType(0);
						pref.setLastBusinessMenuInt(R.drawable.wallet_sysalio);
					} else {
						// Every "~/" is replaced by the server path, e.g. "~/img/a.png" becomes
						// SERVER_URL_PATH followed by "img/a.png".
						String url = menu.getImageUrl().replace("~/",
								ServerInfo.SERVER_URL_PATH);

						pref.setLastBusinessMenuType(1);
						pref.setLastBusinessMenuStr(url);
					}
				}

				BaseActivity.setLastSubbizID();
				Intent intent = new Intent();
				Class<?> cls = menu.getNextPageClassName();
				intent.setClass(mContext, cls);
				intent.putExtra("id", menu.getMenuId());
				intent.putExtra("service", menu);
				// The menu id is sent under both "id" and "ActivateCode".
				intent.putExtra("ActivateCode", menu.getMenuId());
				intent.putExtra("orderType", menu.getProductType());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		RelativeLayout menuWholeView;
		TextView menuTitle;
		TextView menuSubTitle;
		ImageView menuImage;
		TextView comingSoon;
		int comingSoonVisibility;
	}
}
