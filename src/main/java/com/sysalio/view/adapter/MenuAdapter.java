/*
 * Shows a list of Menu entries as rows of a grouped settings-style list, and turns a row click
 * into a screen launch chosen by menu id, gift type or template config. The constructor sorts the
 * list once; getView binds each recycled row through a ViewHolder, picks its background by
 * position and loads its icon. Each click first records the menu in the default preferences and
 * looks up a matching BusinessItem to store business ids. Gift branches then fetch a GiftType from
 * GiftManager, fill it in from the BusinessItem matching its cardTypeCode, set its default
 * denomination, overwrite those preferences and pass it as the "giftinfo" extra. showAlertDialog
 * and showAlertDialogs open their page at once when the selected city matches, and otherwise ask
 * the user first.
 */
package com.sysalio.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.SysalioDefaultPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.gift.RechargeActivity;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.gift.WriteJtkCardActivity;
import com.sysalio.ui.pointexchange.BusinessMenuActivity;
import com.sysalio.ui.utilitybill.BillNumInputActivity;
import com.sysalio.ui.utilitybill.MyDefaultCarActivity;
import com.sysalio.ui.utilitybill.TelecomFeeActivity;
import com.sysalio.ui.utilitybill.TrafficViolationActivity;
import com.sysalio.ui.utilitybill.WaterElectricityGasActivity;
import com.sysalio.util.DbHelp;
import com.sysalio.util.ImageUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * @description: 菜单项适配器.
 */
public class MenuAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private Context mContext;

	/**
	 * The caller's list itself, not a copy, so the sort in the constructor reorders the caller's
	 * list too.
	 */
	private List<Menu> mMenuList;

	public MenuAdapter(Context context, List<Menu> menuList) {

		mInflater = LayoutInflater.from(context);
		mMenuList = menuList;
		mContext = context;
		// 加入排序

		Collections.sort(mMenuList, new Comparator<Menu>() {
			@Override
			public int compare(Menu o1, Menu o2) {
				return o1.getSortOrder() - o2.getSortOrder();
			}
		});
	}

	@Override
	public int getCount() {
		return mMenuList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so a row's Menu is reached only through the click
		// listener set in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override

	public View getView(int position, View convertView, ViewGroup parent) {

		// Final so the anonymous click listener below captures this row's own Menu.
		final Menu menu = mMenuList.get(position);

		ViewHolder holder;

		// Inflates only when there is no view to reuse; the holder stored as the tag spares later
		// findViewById calls on recycled rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.menu_item, null);
			// The root of menu_item must be a LinearLayout, or this cast throws
			// ClassCastException.
			holder.menuWholeView = (LinearLayout) convertView;

			holder.menuTitle = (TextView) convertView
					.findViewById(R.id.t_menu_title);
			holder.menuImage = (ImageView) convertView
					.findViewById(R.id.i_menu_image);
			holder.menuText = (TextView) convertView
					.findViewById(R.id.i_menu_text);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Size is tested before position so a lone row gets the single background rather than the
		// top one; with 3 rows, position 0 is top, 1 middle and 2 bottom.
		if (mMenuList.size() == 1) {
			holder.menuWholeView
					.setBackgroundResource(R.drawable.settings_single_item_selector);
		} else if (position == 0) {
			holder.menuWholeView
					.setBackgroundResource(R.drawable.settings_item_top_selector);
		} else if (position == mMenuList.size() - 1) {
			holder.menuWholeView
					.setBackgroundResource(R.drawable.settings_item_bottom_selector);
		} else {
			holder.menuWholeView
					.setBackgroundResource(R.drawable.settings_item_middle_selector);
		}

		holder.menuTitle.setText(menu.getMenuTitle());

		// A local resource id wins over a URL; an empty URL falls back to the wallet_sysalio icon.
		if (menu.getImageResource() != 0) {
			holder.menuImage.setImageResource(menu.getImageResource());
		} else {

			if (TextUtils.isEmpty(menu.getImageUrl())) {
				holder.menuImage.setImageResource(R.drawable.wallet_sysalio);
			} else {
				// Replaces the "~/" prefix with the server path and trims, so "~/img/a.png"
				// becomes SERVER_URL_PATH followed by "img/a.png".
				String imageUrl = mMenuList.get(position).getImageUrl()
						.replace("~/", ServerInfo.SERVER_URL_PATH).trim();

				ImageUtils.getInstance().display(parent.getContext(),
						holder.menuImage, imageUrl);
			}
		}

		// Set again on every bind, so a recycled row always acts for the Menu now at its position.
		holder.menuWholeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int menuImageRes = 0;

				SysalioDefaultPref defaultPref = PrefFactory.getDefaultPref();

				// Records the menu id before anything else, so it is stored even if a later branch
				// stops with a toast.
				defaultPref.setLastNavId(menu.getMenuId());
				DbUtils db = null;
				try {

					// Takes the first BusinessItem, in orderBy order, whose navIdOrCardCode equals
					// the menu id; a DbException is only printed and the click goes on with the
					// old business ids left in place.
					db = DbHelp.getDbUtils(mContext);
					BusinessItem businessItem = db
							.findFirst(Selector
									.from(BusinessItem.class)
									.where("navIdOrCardCode", "=",
											menu.getMenuId()).orderBy("orderBy"));
					if (businessItem != null) {

						defaultPref.setLastBusinessId(businessItem
								.getBusinessId());
						defaultPref.setLastSubBusinessId(businessItem
								.getSubBusinessId());

					}
				} catch (DbException e1) {
					e1.printStackTrace();
				}

				// Stores the icon with the same priority the row uses: type 0 with a resource id,
				// or type 1 with the URL string.
				if (menu.getImageResource() != 0) {
					menuImageRes = menu.getImageResource();

					defaultPref.setLastBusinessMenuType(0);
					defaultPref.setLastBusinessMenuInt(menuImageRes);

				} else {
					if (TextUtils.isEmpty(menu.getImageUrl())) {
						menuImageRes = R.drawable.wallet_sysalio;
						defaultPref.setLastBusinessMenuType(0);
						defaultPref.setLastBusinessMenuInt(menuImageRes);
					} else {
						String imageUrl = menu.getImageUrl().replace("~/",
								ServerInfo.SERVER_URL_PATH);
						defaultPref.setLastBusinessMenuType(1);
						defaultPref.setLastBusinessMenuStr(imageUrl);
					}

				}

				// Shared by the branches below; it stays null until a branch asks GiftManager for
				// a gift type.
				GiftType giftTypes = null;

				// When GiftManager returns no gift type, a toast is shown and nothing opens; when
				// the database step throws after a gift type was found, the toast is shown but the
				// screen still opens with the fields found so far.
				if ("121".equals(menu.getMenuId())
						|| "122".equals(menu.getMenuId())) {

					Intent intent = new Intent();

					intent.setClass(mContext, WriteJtkCardActivity.class);

					try {
						giftTypes = GiftManager.getInstance(mContext)
								.getGiftType(menu.getProductType());

						if (giftTypes == null) {
							Toast.makeText(mContext, "业务维护中", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						DbUtils dbProvider = DbUtils.create(
								mContext.getApplicationContext(),
								FusionCode.DB_FILE_NAME, FusionCode.DB_VERSION, null);

						// Matches on the gift's cardTypeCode, not the menu id, so the business ids
						// here can differ from those stored at the start of the click.
						BusinessItem item = dbProvider.findFirst(Selector
								.from(BusinessItem.class).where(
										"navIdOrCardCode", "=",
										giftTypes.cardTypeCode));
						if (item != null) {
							giftTypes.isSupportAladui = item.isSupportAlaDui();
							giftTypes.businessId = item.getBusinessId();
							giftTypes.subbusinessId = item.getSubBusinessId();
						}
					} catch (Exception e) {
						Toast.makeText(mContext, "业务维护中", Toast.LENGTH_SHORT)
								.show();
						if (giftTypes == null) {
							return;
						}
					}

					// Any failure, including a null result from getDefaultDenomination, is printed
					// and defaultValue keeps its earlier value, so the launch still happens.
					try {
						giftTypes.defaultValue = GiftManager
								.getInstance(mContext)
								.getDefaultDenomination(giftTypes.cardTypeCode,
										mContext).denomination;
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Overwrites the icon and business ids saved earlier in this click with the
					// gift type's image path and ids.
					PrefFactory.getDefaultPref().setLastBusinessMenuType(1);

					PrefFactory.getDefaultPref().setLastBusinessMenuStr(
							giftTypes.imagePath);
					PrefFactory.getDefaultPref().setLastBusinessId(
							giftTypes.businessId);
					PrefFactory.getDefaultPref().setLastSubBusinessId(
							giftTypes.subbusinessId);

					intent.putExtra("giftinfo", giftTypes);

					mContext.startActivity(intent);

				} else if ("shanghaijiaotongka".equals(menu.getMenuId())) {

					Intent intent = new Intent();

					intent.setClass(mContext, WriteGreetingCardActivity.class);

					giftTypes = GiftManager.getInstance(mContext).getGiftType(
							"shanghaijiaotongka");

					if (giftTypes == null) {
						Toast.makeText(mContext, "业务维护中", Toast.LENGTH_SHORT)
								.show();
						return;
					}

					try {
						giftTypes.defaultValue = GiftManager
								.getInstance(mContext)
								.getDefaultDenomination(giftTypes.cardTypeCode,
										mContext).denomination;
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent.putExtra("giftinfo", giftTypes);

					mContext.startActivity(intent);

				} else if ("etc".equals(menu.getMenuId())) {

					Intent intent = new Intent();
					intent.setClass(mContext, WriteGreetingCardActivity.class);

					giftTypes = GiftManager.getInstance(mContext).getGiftType(
							"etc");

					if (giftTypes == null) {
						Toast.makeText(mContext, "业务维护中", Toast.LENGTH_SHORT)
								.show();
						return;
					}

					PrefFactory.getDefaultPref().setLastBusinessMenuType(1);

					PrefFactory.getDefaultPref().setLastBusinessMenuStr(
							giftTypes.imagePath);
					PrefFactory.getDefaultPref().setLastBusinessId(
							giftTypes.businessId);
					PrefFactory.getDefaultPref().setLastSubBusinessId(
							giftTypes.subbusinessId);

					try {
						giftTypes.defaultValue = GiftManager
								.getInstance(mContext)
								.getDefaultDenomination(giftTypes.cardTypeCode,
										mContext).denomination;
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent.putExtra("giftinfo", giftTypes);

					mContext.startActivity(intent);

				} else if ("901".equals(menu.getMenuId())) { // 水电煤
					showAlertDialog(mContext, R.string.pay_sdm_restriction,
							WaterElectricityGasActivity.class);

				} else if ("902".equals(menu.getMenuId())) { // 电信缴费
					showAlertDialog(mContext, R.string.pay_telecom_restriction,
							TelecomFeeActivity.class);
				}else if("904".equals(menu.getMenuId())){
					// Writes fixed navigation and business ids before calling
					// BaseActivity.setLastSubbizID, so that call runs after these values are
					// stored.
					PrefFactory.getDefaultPref().setLastNavId("904");
					PrefFactory.getDefaultPref().setLastBusinessId("45");
					PrefFactory.getDefaultPref().setLastSubBusinessId("451D9D8B-2923-4209-AE69-C512EB666583");
					BaseActivity.setLastSubbizID();
					// A logged-in user with at least one car goes to MyDefaultCarActivity; a
					// logged-in user with a null or empty car list, and any user not logged in,
					// goes to TrafficViolationActivity.
					if(FusionField.user.isUserLogin()){
						List<CarInfo> carInfoList = UtilityBillManager.getInstance(mContext).getCarInfosByMemberId();
						if(carInfoList==null || carInfoList.size()==0){
							Intent intent = new Intent();
							intent.setClass(mContext, TrafficViolationActivity.class);
							mContext.startActivity(intent);
						}else{
							Intent intent = new Intent();
							intent.setClass(mContext, MyDefaultCarActivity.class);
							mContext.startActivity(intent);
						}
					}else{
						Intent intent = new Intent();
						intent.setClass(mContext, TrafficViolationActivity.class);
						mContext.startActivity(intent);
					}
					
				} else if ("999".equals(menu.getMenuId())) {
					// Uses showAlertDialogs so the Menu and its ids travel with the intent.
					showAlertDialogs(mContext, R.string.pay_oc_restriction,
							BillNumInputActivity.class, menu);
				} else if ("106".equals(menu.getMenuId())
						|| "107".equals(menu.getMenuId())
						|| "108".equals(menu.getMenuId())
						|| "109".equals(menu.getMenuId())
						|| "110".equals(menu.getMenuId())
						) {

					Intent intent = new Intent();
					intent.setClass(mContext, RechargeActivity.class);

					giftTypes = GiftManager.getInstance(mContext).getGiftType(
							menu.getProductType());

					if (giftTypes == null) {
						Toast.makeText(mContext, "业务维护中", Toast.LENGTH_SHORT)
								.show();
						return;
					}

					// A database failure in the next block is swallowed without a toast, so
					// giftTypes keeps the business ids GiftManager returned.
					DbUtils db1 = DbUtils.create(
							mContext.getApplicationContext(), FusionCode.DB_FILE_NAME,
							FusionCode.DB_VERSION, null);

					try {
						BusinessItem item = db1.findFirst(Selector.from(
								BusinessItem.class).where("navIdOrCardCode",
								"=", giftTypes.cardTypeCode));

						if (item != null) {
							giftTypes.isSupportAladui = item.isSupportAlaDui();
							giftTypes.businessId = item.getBusinessId();
							giftTypes.subbusinessId = item.getSubBusinessId();
						}

					} catch (Exception e) {

					}

					Log.i("giftTypes", "---" + giftTypes.subbusinessId);
					Log.i("giftTypes", "---" + giftTypes.businessId);

					try {
						giftTypes.defaultValue = GiftManager
								.getInstance(mContext)
								.getDefaultDenomination(giftTypes.cardTypeCode,
										mContext).denomination;
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Forces category 5 on the gift type before it is passed to RechargeActivity.
					giftTypes.giftCategory = 5;

					PrefFactory.getDefaultPref().setLastBusinessMenuType(1);

					PrefFactory.getDefaultPref().setLastBusinessMenuStr(
							giftTypes.imagePath);
					PrefFactory.getDefaultPref().setLastBusinessId(
							giftTypes.businessId);
					PrefFactory.getDefaultPref().setLastSubBusinessId(
							giftTypes.subbusinessId);

					intent.putExtra("giftinfo", giftTypes);

					mContext.startActivity(intent);

				} else {
					Log.e("==menu2==","00000000");
					// Only this menu id calls setLastSubbizID before the generic handling.
					if("905".equals(menu.getMenuId())){
						BaseActivity.setLastSubbizID();
					}
					
					Intent intent = new Intent();

					// A null template class means a plain gift product: category 5 goes to
					// RechargeActivity and every other case, including a null gift type, goes to
					// WriteGreetingCardActivity.
					if (getTemplateClass(menu) == null) {

						Log.e("==menu2==","111111");
						giftTypes = GiftManager.getInstance(mContext)
								.getGiftType(menu.getProductType());

						// A null gift type falls through to the else branch, which fetches it
						// again and shows the toast if it is still null.
						if (giftTypes != null && giftTypes.giftCategory == 5) {
							Log.e("==menu2==","22222");
							intent.setClass(mContext, RechargeActivity.class);

							DbUtils dbProvider = DbUtils.create(mContext
									.getApplicationContext(), FusionCode.DB_FILE_NAME,
									FusionCode.DB_VERSION, null);

							try {
								BusinessItem item = dbProvider
										.findFirst(Selector
												.from(BusinessItem.class)
												.where("navIdOrCardCode", "=",
														giftTypes.cardTypeCode));

								if (item != null) {
									giftTypes.isSupportAladui = item
											.isSupportAlaDui();
									giftTypes.businessId = item.getBusinessId();
									giftTypes.subbusinessId = item
											.getSubBusinessId();
								}

							} catch (Exception e) {

							}
							try {
								giftTypes.defaultValue = GiftManager
										.getInstance(mContext)
										.getDefaultDenomination(
												giftTypes.cardTypeCode,
												mContext).denomination;
							} catch (Exception e) {
								e.printStackTrace();
							}

							giftTypes.giftCategory = 5;

							PrefFactory.getDefaultPref()
									.setLastBusinessMenuType(1);

							PrefFactory.getDefaultPref()
									.setLastBusinessMenuStr(
											giftTypes.imagePath);
							PrefFactory.getDefaultPref().setLastBusinessId(
									giftTypes.businessId);
							PrefFactory.getDefaultPref().setLastSubBusinessId(
									giftTypes.subbusinessId);

							intent.putExtra("giftinfo", giftTypes);
							mContext.startActivity(intent);

						} else {
							Log.e("==menu2==","333333");
							Intent intentTmp = new Intent();

							intentTmp.setClass(mContext,
									WriteGreetingCardActivity.class);

							try {
								giftTypes = GiftManager.getInstance(mContext)
										.getGiftType(menu.getProductType());

								// The toast-and-return covers a second lookup that still finds no
								// gift type.
								if (giftTypes == null) {

									Toast.makeText(mContext, "业务维护中",
											Toast.LENGTH_SHORT).show();
									return;
								}

								DbUtils dbProvider = DbUtils.create(
										mContext.getApplicationContext(),
										FusionCode.DB_FILE_NAME, FusionCode.DB_VERSION,
										null);

								BusinessItem item = dbProvider
										.findFirst(Selector
												.from(BusinessItem.class)
												.where("navIdOrCardCode", "=",
														giftTypes.cardTypeCode));
								if (item != null) {
									giftTypes.isSupportAladui = item
											.isSupportAlaDui();
									giftTypes.businessId = item.getBusinessId();
									giftTypes.subbusinessId = item
											.getSubBusinessId();
								}

							} catch (Exception e) {

								Toast.makeText(mContext, "业务维护中",
										Toast.LENGTH_SHORT).show();
								if (giftTypes == null) {
									return;
								}
							}

							try {
								giftTypes.defaultValue = GiftManager
										.getInstance(mContext)
										.getDefaultDenomination(
												giftTypes.cardTypeCode,
												mContext).denomination;
							} catch (Exception e) {
								e.printStackTrace();
							}

							PrefFactory.getDefaultPref()
									.setLastBusinessMenuType(1);

							PrefFactory.getDefaultPref()
									.setLastBusinessMenuStr(
											giftTypes.imagePath);
							PrefFactory.getDefaultPref().setLastBusinessId(
									giftTypes.businessId);
							PrefFactory.getDefaultPref().setLastSubBusinessId(
									giftTypes.subbusinessId);

							intentTmp.putExtra("giftinfo", giftTypes);

							mContext.startActivity(intentTmp);
						}
						// Keeps the template-class launch below from running after a gift screen
						// was started.
						return;
					}
					Log.e("==menu2==","33333333");
					// Not null here, since the null case returned above; getTemplateClass reads
					// the same Menu fields both times and gives the same class.
					Class targetActivity = getTemplateClass(menu);
					// Checked by class name; only a non-empty template config gives
					// WebViewActivity.
					if (targetActivity.getName().equals(
							"com.sysalio.ui.common.WebViewActivity")) {
						Log.e("==menu2==","44444");
						try {
							// The template config must be JSON holding all five keys; a parse
							// error or any missing key throws and the click ends without opening
							// anything or showing a message.
							JSONObject params = new JSONObject(
									menu.getTemplateConfig());
							intent.putExtra("url",
									params.getString("jhmHelpPageUrl"));
							intent.putExtra("open_type",
									params.getString("jhmOpenType"));
							intent.putExtra("ad_title",
									params.getString("jhmTitle"));
							intent.putExtra("downloadUrl",
									params.getString("jhmOpenUrl"));
							intent.putExtra("packName",
									params.getString("jhmAndroidPackageName"));
						} catch (Exception e) {
							return;
						}
					} else {
						Log.e("==menu2==","5555555");
						// Non-web targets get the raw config string, the menu id under two keys,
						// the Menu itself and its product type.
						intent.putExtra("json_config", menu.getTemplateConfig());
						intent.putExtra("id", menu.getMenuId());
						intent.putExtra("service", menu);
						intent.putExtra("ActivateCode", menu.getMenuId());
						intent.putExtra("orderType", menu.getProductType());
					}
					intent.setClass(mContext, targetActivity);
					mContext.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * @return @des 根据后台配置信息得到要跳转的Activity
	 */
	private Class<?> getTemplateClass(Menu menuItem) {
		// A non-empty template config always means WebViewActivity; without one, a folder with no
		// next page class opens BusinessMenuActivity, and anything else returns its next page
		// class, which is null for a non-folder with no class.
		if (TextUtils.isEmpty(menuItem.getTemplateConfig())) {
			if (menuItem.getIsFolder()
					&& menuItem.getNextPageClassName() == null) {
				return BusinessMenuActivity.class;
			} else {
				Log.e("==menu2==","66666"+menuItem.getNextPageClassName());
				return menuItem.getNextPageClassName();
			}
		} else {
			return WebViewActivity.class;
		}

	}

	/**
	 * Disables the view and dims it.
	 */
	protected void disableView(View v) {
		disableView(v, true);
	}

	/**
	 * Alpha 64 of 255 gives about a quarter opacity; a background is dimmed in preference to an
	 * ImageView drawable, and a TextView with no background gets black text at that alpha.
	 */
	protected void disableView(View v, boolean dim) {
		if (v == null) {
			return;
		}

		v.setEnabled(false);

		if (dim) {
			if (v.getBackground() != null) {
				// Only the background is dimmed when one exists; the content of an ImageView or
				// the text color is then left as is.
				v.getBackground().setAlpha(64);
			} else {
				if (v instanceof ImageView) {
					ImageView iv = (ImageView) v;
					if (iv.getDrawable() != null) {
						iv.getDrawable().setAlpha(64);
					}
				} else if (v instanceof TextView) {
					TextView tv = (TextView) v;
					tv.setTextColor(Color.argb(64, 0, 0, 0));
				}
			}
		}
	}

	/**
	 * Reverses disableView with full alpha 255; a TextView without background gets common_black
	 * text, whatever color it had before it was dimmed.
	 */
	protected void enableView(View v) {
		if (v == null) {
			return;
		}

		v.setEnabled(true);

		if (v.getBackground() != null) {
			v.getBackground().setAlpha(255);
		} else {
			if (v instanceof ImageView) {
				ImageView iv = (ImageView) v;
				if (iv.getDrawable() != null) {
					iv.getDrawable().setAlpha(255);
				}
			} else if (v instanceof TextView) {
				TextView tv = (TextView) v;

				tv.setTextColor(mContext.getResources().getColor(
						R.color.common_black));
			}
		}
	}

	/**
	 * The selected city name must not be null, since equals is called on it; a match on either
	 * listed name opens the page with no prompt.
	 */
	public void showAlertDialog(final Context ctx, int messageId,
			final Class<?> page) {

		String cityName = PrefFactory.getDefaultPref().getSelectedCityName();

		if (cityName.equals("上海") || cityName.equals("上海市")) {
			Intent intent = new Intent();
			intent.setClass(ctx, page);
			ctx.startActivity(intent);
		} else {
			// For any other city, a confirmation dialog shows the given message; Continue opens
			// the page and then dismisses, Cancel only dismisses.
			final SysalioAlertDialog builder = new SysalioAlertDialog(ctx);
			builder.setTitle(R.string.app_prompt);
			builder.setContentText(ctx.getString(messageId));
			builder.setPositiveText(ctx.getString(R.string.app_continue));
			builder.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(ctx, page);
					ctx.startActivity(intent);
					builder.dismiss();
				}
			});
			builder.setNegativeText(ctx.getString(R.string.app_cancel));
			builder.setOnNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					builder.dismiss();
				}
			}).setContentTextGravity(Gravity.CENTER_HORIZONTAL);

			builder.show();
		}

	}

	/**
	 * Works like showAlertDialog but adds the menu id under "id" and "ActivateCode", the Menu
	 * under "service" and its product type under "orderType" on both paths.
	 */
	public void showAlertDialogs(final Context ctx, int messageId,
			final Class<?> page, final Menu menu) {

		String cityName = PrefFactory.getDefaultPref().getSelectedCityName();

		if (cityName.equals("上海") || cityName.equals("上海市")) {
			Intent intent = new Intent();
			intent.setClass(ctx, page);
			intent.putExtra("id", menu.getMenuId());
			intent.putExtra("service", menu);
			intent.putExtra("ActivateCode", menu.getMenuId());
			intent.putExtra("orderType", menu.getProductType());
			ctx.startActivity(intent);
		} else {
			final SysalioAlertDialog builder = new SysalioAlertDialog(ctx);
			builder.setTitle(R.string.app_prompt);
			builder.setContentText(ctx.getString(messageId));
			builder.setPositiveText(ctx.getString(R.string.app_continue));
			builder.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(ctx, page);
					intent.putExtra("id", menu.getMenuId());
					intent.putExtra("service", menu);
					intent.putExtra("ActivateCode", menu.getMenuId());
					intent.putExtra("orderType", menu.getProductType());
					ctx.startActivity(intent);
					builder.dismiss();
				}
			});
			builder.setNegativeText(ctx.getString(R.string.app_cancel));
			builder.setOnNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					builder.dismiss();
				}
			}).setContentTextGravity(Gravity.CENTER_HORIZONTAL);

			builder.show();
		}

	}

	/**
	 * Caches the row's child views, looked up once when the row is inflated in getView.
	 */
	private static class ViewHolder {
		LinearLayout menuWholeView;
		TextView menuTitle;
		ImageView menuImage;
		TextView menuText;
	}

}
