/*
 * Base activity that the app's screens extend, giving them one lifecycle, shared dialogs and
 * navigation helpers. onCreate runs ViewUtils.inject, then the hooks analyseIntent,
 * initWidgetProperty and initWidgetEvent in that order, so subclasses override those hooks to read
 * extras and wire views. It also styles the status bar, registers a broadcast receiver that closes
 * the progress dialog, and adds the activity to AppManager; onDestroy undoes the receiver and
 * AppManager steps. Result-code checks, progress display and alert "toasts" share the fields
 * mProgressDialog and mToastView. Page jumps, keyboard hiding on outside taps, a floating
 * navigation button and a contacts permission flow through EasyPermissions are also provided.
 */
package com.sysalio.ui.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.sysalio.SysalioApp;
import com.sysalio.base_module.util.BadgeUtil;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BaseMenu;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.CheckUpdata;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.PushManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.AppManager;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioProgressDialog;
import com.sysalio.view.NavigationControlBar;
import com.sysalio.view.wheel.SysalioAlertDialog1;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnClickListener for the title-bar buttons, OnTouchListener to close the navigation
 * popup, and PermissionCallbacks so EasyPermissions can report grant and denial results here.
 */
public class BaseAppActivity extends AppCompatActivity implements
		OnClickListener, OnTouchListener,EasyPermissions.PermissionCallbacks  {
	protected ImageButton mBack;
	protected Button mXFunc;
	protected ImageButton mXFunc2;
	protected TextView mXFunc3;
	protected TextView mServiceTitle;
	/**
	 * Replaced by the "from" extra in analyseIntent when the intent carries one.
	 */
	protected String mFrom = FusionCode.EMT_STR;
	protected Intent mIntent = null;

	/**
	 * Created on the first tap of the floating nav icon and set back to null by its dismiss
	 * listener, so each later tap builds a new popup.
	 */
	protected NavigationControlBar mNavBar;
	/**
	 * Shared by every showProgressDialog overload; created lazily, kept by dismissProgressBar, but
	 * dropped in onPause so the next show builds a fresh dialog.
	 */
	protected SysalioProgressDialog mProgressDialog;
	/**
	 * At most one such alert at a time: each helper that assigns this field returns early while it
	 * is still showing, so a second message is dropped rather than queued.
	 */
	protected SysalioAlertDialog mToastView;

	/**
	 * Time of the last back press on MainActivity, compared against a 1500 ms window in
	 * onBackPressed.
	 */
	private long mkeyTime;

	protected String className;

	/**
	 * Read during onCreate through initWidgetProperty, so a subclass must change it before
	 * super.onCreate runs for the nav overlay to be skipped.
	 */
	protected boolean bShowControlBar = true;

	protected BaseMenu service;
	protected String mNavigationId;

	/**
	 * When true, choosing a tab from the nav popup also asks AppManager to finish every activity
	 * except the main one.
	 */
	protected boolean isNotification = false;

	/**
	 * Read in both onCreate and onDestroy, so it should keep one value for the whole lifecycle to
	 * keep the AppManager add and finish calls paired.
	 */
	protected boolean isAddActivity = true;

	protected String TAG = "Sysalio-BaseActivity";

	/**
	 * Gates the update check in onRestart.
	 */
	public boolean neekCheckUpdata = true;

	/**
	 * The only message code mBaseHandler acts on.
	 */
	private static final int MSG_SHOW_GIFT_NOTIFICATION = 0x03;

	/**
	 * Returns the runtime subclass name, used for logging and for the status-bar exclusion list in
	 * onCreate.
	 */
	public String getClassName() {
		return this.getClass().getName();
	}

	/**
	 * Handles only the back button; a subclass that overrides onClick keeps back behaviour only by
	 * calling super for other ids.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b_back) {
			// The keyboard is hidden before finishing so it does not stay open over the previous
			// screen.
			hideInputMethod();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogX.trace(TAG, this.getClassName() + " - onCreate");
		// Injection runs before the hooks so injected views are already set when
		// initWidgetProperty and initWidgetEvent run.
		ViewUtils.inject(this);

		// Runs first so mIntent and mFrom are filled before widgets are set up.
		analyseIntent();

		initWidgetProperty();

		initWidgetEvent();

		String className = this.getClassName();
		// The comparison uses the full runtime class name, so a subclass of one of these five
		// screens is not excluded and still gets the white status bar.
		if (!className.equals("com.sysalio.ui.common.SudokuActivity")
				&& !className.equals("com.sysalio.ui.wallet.WalletActivity")
				&& !className.equals("com.sysalio.ui.store.RetailStoreActivity")
				&& !className
						.equals("com.sysalio.ui.user.UserCenterNewActivity")
				&& !className.equals("com.sysalio.ui.common.SplashActivity")) {
			// Only on API 23 and above, where the light status bar flag exists; it gives a white
			// bar with dark icons.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(Color.WHITE);
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}

		LogX.trace(TAG, "------------>Page: " + this.getClassName());
		// Unregistered in onDestroy; any broadcast with this action dismisses this activity's
		// progress dialog.
		mDialogReceiver = new RemoveDialogReceiver();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.sysalio.dialog_dismiss");
		registerReceiver(mDialogReceiver, iFilter);

		if (isAddActivity) {
			AppManager.getAppManager().addActivity(this);
		}

	}

	/**
	 * Each call builds a default Configuration (font scale 1.0) and applies it to the shared
	 * Resources before returning them, so text sizes ignore the system font size setting.
	 */
	@Override
	public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();//设置默认
		resources.updateConfiguration(configuration,resources.getDisplayMetrics());
		return resources;
	}

	/**
	 * Logs all non-null extras and takes the "from" extra; subclasses override to read their own
	 * extras.
	 */
	protected void analyseIntent() {
		mIntent = getIntent();
		Bundle bd = mIntent.getExtras();

		if (bd != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			Set<String> set = bd.keySet();
			for (String key : set) {
				// Null values are skipped, so they never appear in the log line.
				if (null != bd.get(key))
					sb.append("(").append(key).append(":").append(bd.get(key).toString()).append("),");
			}
			// Strips the trailing comma; extras {from:"home", id:5} log as "[(from:home),(id:5)]",
			// and a bundle with only null values logs "[]".
			if (sb.lastIndexOf(",") >= 0)
				sb.deleteCharAt(sb.lastIndexOf(","));// 删除最后一个逗号

			sb.append("]");
			LogX.trace(TAG, "Intent Extra -- " + sb.toString());

			// Bundle.getString gives null when the value is null or not a String, so mFrom can
			// become null here.
			if (bd.containsKey("from")) {
				mFrom = bd.getString("from");
			}

		}

	}

	/**
	 * Asks ActivityManager for the top activity of the running task; only when it is MainActivity
	 * does back need two presses, every other screen simply finishes.
	 */
	@Override
	public void onBackPressed() {

		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		ActivityManager.RunningTaskInfo rti = list.get(0);
		ComponentName cn = rti.topActivity;
		String name = cn.getClassName();

		if (name.equals("com.sysalio.ui.common.MainActivity")) {
			long curTime = System.currentTimeMillis();
			// Example: mkeyTime 0, press at 10000 ms gives 10000 > 1500, so the toast shows and
			// mkeyTime becomes 10000; a second press at 11200 ms gives 1200, so finish runs.
			if (curTime - mkeyTime > 1500) {
				mkeyTime = curTime;
				Toast.makeText(this, "再按一次退出阿拉订", Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}

		} else {
			finish();
		}
	}

	/**
	 * The progress dialog is dismissed and dropped so it cannot outlive the visible activity;
	 * dismissing the nav popup also clears mNavBar through its dismiss listener.
	 */
	@Override
	protected void onPause() {
		LogX.trace(TAG, this.getClassName() + " - onPause");
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (null != mNavBar && mNavBar.isShowing()) {
			mNavBar.dismiss();
		}
		super.onPause();
		JPushInterface.onPause(this);

	}

	@Override
	protected void onResume() {
		LogX.trace(TAG, this.getClassName() + " - onResume");
		super.onResume();
		JPushInterface.onResume(this);
		// Each resume clears the launcher badge and resets PushManager.badgeCount to zero.
		BadgeUtil.setBadgeCount(this, 0);
		PushManager.badgeCount=0;
	}

	@Override
	protected void onRestart() {
		LogX.trace(TAG, this.getClassName() + " - onRestart");
		super.onRestart();
		// The home-back flag is cleared before the check, so later restarts skip the check until
		// that flag is set again; the empty listener means choosing to download later does
		// nothing.
		if (neekCheckUpdata){
			//检测更新
			if (CheckUpdata.getInstance(getApplicationContext()).isHomeBack()){
				CheckUpdata.getInstance(getApplicationContext()).setHomeBack(false);
				CheckUpdata.getInstance(getApplicationContext()).checkUpdataVersion(false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						//稍后下载：不做处理
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy() {
		LogX.trace(TAG, this.getClassName() + " - onDestroy");
		// Pairs with registerReceiver in onCreate; a subclass whose onCreate fails before
		// registration would throw here.
		unregisterReceiver(mDialogReceiver);
		dismissProgressBar();
		if (isAddActivity) {
			AppManager.getAppManager().finishActivity(this);
		}
		super.onDestroy();
	}

	/**
	 * Any lookup returns null when the layout has no such id; addWidgetEventListener and the title
	 * code check for null.
	 */
	protected void initWidgetProperty() {

		mBack = (ImageButton) findViewById(R.id.b_back);
		mXFunc = (Button) findViewById(R.id.b_func);
		mXFunc2 = (ImageButton) findViewById(R.id.b_func2);
		mXFunc3 = (TextView) findViewById(R.id.b_func3);
		mServiceTitle = (TextView) findViewById(R.id.t_service);

		service = (BaseMenu) getIntent().getSerializableExtra("service");
		// The title is set only when both the "service" extra and the title view exist.
		if (service != null && mServiceTitle != null) {
			mServiceTitle.setText(service.getMenuTitle());
			LogX.trace(TAG, "service: " + service);
		}

		// Overlays the floating navigation button on top of the existing content view.
		if (bShowControlBar)
			addBottomControlBar(this);

	}

	/**
	 * Routes clicks of the four title-bar views to onClick; absent views are skipped.
	 */
	protected void initWidgetEvent() {

		addWidgetEventListener(mBack);
		addWidgetEventListener(mXFunc);
		addWidgetEventListener(mXFunc2);
		addWidgetEventListener(mXFunc3);
	}

	protected void addWidgetEventListener(View v) {
		if (null != v)
			v.setOnClickListener(this);
	}

	/**
	 * Same check with warning toasts turned on.
	 */
	public boolean analyzeAsyncResultCode(int resultCode, AlaResponse result) {
		return analyzeAsyncResultCode(resultCode, result, true);
	}

	/**
	 * Checks run in order: a null result dismisses progress and returns false; response event 1001
	 * shows progress and returns false without reading resultCode; otherwise getCloseProgress may
	 * dismiss progress first. Then -2 shows the network_error alert, any other non-zero code shows
	 * the server message if non-empty, and only 0 returns true. Example: code 5, message "x",
	 * toastwarn false gives dismiss, no alert, false.
	 */
	public boolean analyzeAsyncResultCode(int resultCode,
			AlaResponse result, boolean toastwarn) {
		boolean isSuccess = false;

		if (result == null) {

			dismissProgressBar();
			return isSuccess;
		} else if (result != null
				&& result.getResponseEvent() == 1001) {
			showProgressDialog();
			return isSuccess;
		}else if(result.getCloseProgress()){
			dismissProgressBar();
		}


		if (resultCode == -2) {
			dismissProgressBar();
			if (toastwarn) {
				showToast(getString(R.string.network_error));
			}
		} else if (resultCode != 0) {
			dismissProgressBar();
			String tip = result.getResponseMessage();
			if (tip != null && !"".equals(tip)) {
				if (toastwarn) {
					showToast(tip);
				}

			}
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Unlike the async check this never touches the progress dialog: -1 and -2 show their alerts,
	 * -404 fails silently, and every other code, positive ones included, counts as success.
	 */
	public boolean analyzeSyncResultCode(int resultCode) {
		boolean isSuccess = false;

		if (resultCode == -1) {
			showToast(getString(R.string.no_network));

		} else if (resultCode == -2) {
			showToast(getString(R.string.bad_request));
		} else if (resultCode == -404) {
		} else {
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Keeps the instance so the next showProgressDialog reuses it.
	 */
	public void dismissProgressBar() {
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
		}

	}

	public void showProgressDialog(String message) {
		showProgressDialog(message, false);
	}

	/**
	 * An empty or null message leaves the previously set text in place on the reused dialog.
	 */
	public void showProgressDialog(String message, boolean cancelable) {
		if (null == mProgressDialog) {
			mProgressDialog = new SysalioProgressDialog(this);
		}
		mProgressDialog.setDismissOnTouchOutside(cancelable);
		if (null != message && !message.equals("")) {
			mProgressDialog.setContentText(message);
		}
		// Nothing is shown while the activity is finishing or when the dialog is already visible.
		if (!this.isFinishing()&&!mProgressDialog.isShowing())
			mProgressDialog.show();
	}

	public void showProgressDialog() {
		showProgressDialog("");
	}

	public void showProgressDialog(boolean cancelable) {
		showProgressDialog("", cancelable);
	}

	public void showToast(int promptId) {
		showToast(getString(promptId));
	}

	public void showToast(String tip) {
		showToast(tip, true);
	}

	public void showToast(String tip, boolean center) {
		showToast(tip, center, getString(R.string.app_prompt));
	}

	/**
	 * Shows a modal alert with one OK button rather than a system Toast; center defaults to true
	 * through the shorter overloads.
	 */
	public void showToast(String tip, boolean center, String title) {
		if (null != mToastView && mToastView.isShowing()) {
			return;
		}

		// Removes every carriage return and every space: "Order 12 failed\r\n" becomes
		// "Order12failed\n".
		if (!"".equals(tip))
			tip = tip.replaceAll("\r", "").replaceAll(" ", "");

		mToastView = new SysalioAlertDialog(this,
				2, false);
		mToastView.setTitleText(title).setContentText(tip)
				.setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
				.hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!BaseAppActivity.this.isFinishing())
							mToastView.dismiss();
					}
				});
		if (center)
			mToastView
					.setContentTextGravity(Gravity.CENTER);
		if (!this.isFinishing())
			mToastView.show();
	}

	/**
	 * Renders through the alternative dialog class; the new dialog lives only in a local, so the
	 * busy check of the other helpers does not see it.
	 */
	public void showHTMLToast(String tip, boolean center, String title) {
		if (null != mToastView && mToastView.isShowing()) {
			return;
		}
		final SysalioAlertDialog1 mHtmlToastView = new SysalioAlertDialog1(
				this, 2, false);
		mHtmlToastView.setTitleText(title).setContentText(tip)
				.setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
				.hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!BaseAppActivity.this.isFinishing())
							mHtmlToastView.dismiss();
					}
				});
		if (center)
			mHtmlToastView.setContentTextGravity(Gravity.CENTER);
		if (!this.isFinishing())
			mHtmlToastView.show();
	}

	/**
	 * The listener runs before the dialog is dismissed and must not be null.
	 */
	public void showToastWithConfim(String tip, OnClickListener clickListener) {
		if (null != mToastView && mToastView.isShowing()) {
			return;
		}
		mToastView = new SysalioAlertDialog(this,
				2, false, false);
		mToastView.setTitleText("提示").setContentText(tip)
				.setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
				.hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						clickListener.onClick(v);
						mToastView.dismiss();
					}
				});
		mToastView.show();
	}

	/**
	 * Built with the last constructor flag true and the R.id.ch_save checkbox read from its
	 * window; the callback runs only when that box is ticked, and OK dismisses either way.
	 */
	public void showToastPreference(String tip, final OnClickListener clickListener) {
		if (null != mToastView && mToastView.isShowing()) {
			return;
		}
		mToastView = new SysalioAlertDialog(this,
				2, false, true);
		final CheckBox checkBox = (CheckBox) mToastView.getWindow().getDecorView().findViewById(R.id.ch_save);
		mToastView.setTitleText("提示").setContentText(tip)
				.setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
				.hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (checkBox.isChecked()) {
							clickListener.onClick(v);
						}
						mToastView.dismiss();
					}
				});
		mToastView.show();
	}

	/**
	 * Parses tip as HTML through Html.fromHtml and centres it, without the end tag.
	 */
	protected void showRichToast(String tip) {
		if (null != mToastView && mToastView.isShowing()) {
			return;
		}
		mToastView = new SysalioAlertDialog(this,
				2, false);
		mToastView
				.setTitleText(getString(R.string.app_prompt))
				.setContentText(
						Html.fromHtml(tip))
				.setPositiveText(getString(R.string.app_ok)).setShowEndTag(false)
				.hideNegative()
				.setContentTextGravity(Gravity.CENTER)
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mToastView.dismiss();
					}
				});

		mToastView.show();
	}

	/**
	 * Default form check that always passes; subclasses override it to validate input.
	 */
	protected boolean checkForms() {
		return true;
	}

	/**
	 * A null class is ignored; requestCode is used only when bResult is true, and finishSelf
	 * finishes this activity after starting the next.
	 */
	public void jumpToPage(Class<?> cls, Bundle bundle, boolean bResult,
			int requestCode, boolean finishSelf) {
		if(cls==null){
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (bResult) {
			startActivityForResult(intent, requestCode);

		} else {
			startActivity(intent);
		}
		if (finishSelf)
			finish();
	}

	public void jumpToPage(Class<?> cls) {
		jumpToPage(cls, null, false,0, false);
	}

	public void jumpToPage(Class<?> cls, boolean finishSelf) {
		jumpToPage(cls, null, false,0, finishSelf);
	}

	public void jumpToPage(Class<?> cls, Bundle bundle) {
		jumpToPage(cls, bundle, false,0, false);
	}

	public void jumpToPage(Class<?> cls, Bundle bundle, boolean finishSelf) {
		jumpToPage(cls, bundle, false, 0, finishSelf);
	}

	/**
	 * Passes the tab as the "tab_index" extra and finishes this activity.
	 */
	public void jumpToMain(int tabIndex) {
		Bundle bd = new Bundle();
		bd.putInt("tab_index", tabIndex);
		jumpToPage(MainActivity.class, bd, true);
	}

	/**
	 * Same as above, but the caller decides whether this activity finishes.
	 */
	public void jumpToMain(int tabIndex, boolean finishSelf) {
		Bundle bd = new Bundle();
		bd.putInt("tab_index", tabIndex);
		jumpToPage(MainActivity.class, bd, finishSelf);
	}

	/**
	 * Any key press closes the progress dialog before default key handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loads the menu configuration on first use, then returns true only when the entry for id has
	 * isDeleted equal to 1; an unknown id returns false.
	 */
	protected boolean getMenuDeleted(int id) {
		if (FusionField.menuConfig == null) {
			SysalioManager.getInstance(this).loadMenuConfigs();
		}

		Menu m = FusionField.menuConfig.get(id);
		if (m == null)
			return false;
		return m.getIsDeleted() == 1;
	}

	/**
	 * The String overloads end in the title/String/illustration variant with the default warm-tips
	 * title and illustration 0.
	 */
	protected void showWarmTips(int tip_id) {
		showWarmTips(getString(tip_id));
	}

	protected void showWarmTips(String tip) {
		showWarmTips(tip, 0);
	}

	protected void showWarmTips(Spanned tip,int illustration) {
		showWarmTips(getString(R.string.app_warm_tips), tip,illustration);
	}

	protected void showWarmTips(String tip ,int illustration) {
		showWarmTips(getString(R.string.app_warm_tips), tip,illustration);
	}

	/**
	 * Unlike the String variant, this one leaves the dialog's cancel settings at their defaults.
	 */
	protected void showWarmTips(String title, Spanned tip,int illustration) {
		final SysalioAlertDialog dialog = new SysalioAlertDialog(this,
				2);
		dialog.setTitleText(title).setContentText(tip)
				.setPositiveText(getString(R.string.app_ok))
				.setShowEndTag(true).hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		if (illustration > 0) {
			dialog.setBunssinessIllustration(illustration);
		}
		dialog.show();
	}

	/**
	 * Allows closing by back or an outside tap; the illustration is set only when its id is
	 * positive.
	 */
	protected void showWarmTips(String title, String tip, int illustration) {
		final SysalioAlertDialog dialog = new SysalioAlertDialog(this,
				2);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setTitleText(title).setContentText(tip)
				.setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
				.hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		if (illustration > 0) {
			dialog.setBunssinessIllustration(illustration);
		}
		dialog.show();
	}

	/**
	 * type is passed as the dialog's second constructor argument: showAgreement uses 3 and
	 * showHelp uses 2.
	 */
	protected void showAgreement(Spanned tip, String title, int type) {
		final SysalioAlertDialog dialog = new SysalioAlertDialog(this, type);

		dialog.setTitleText(title).setContentText(tip)
				.setPositiveText(getString(R.string.app_ok))
				.setShowEndTag(true).hideNegative()
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	protected void showAgreement(Spanned tip, String title) {
		showAgreement(tip, title, 3);
	}

	protected void showHelp(Spanned tip, String title) {
		showAgreement(tip, title, 2);
	}

	/*---------------------------------------------- 添加控制导航栏 start ----------------------------------------------*/
	/**
	 * 添加控制导航栏
	 */
	private void addBottomControlBar(Activity activity) {
		// Builds a full-screen RelativeLayout that holds the nav icon and adds it over the content
		// with addContentView.
		RelativeLayout mainLayout = new RelativeLayout(activity);
		mainLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);

		mainLayout.removeAllViews();

		RelativeLayout.LayoutParams barViewLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, so the icon is centred in the overlay.
		barViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		ImageView navIV = new ImageView(activity);
		navIV.setBackgroundResource(com.sysalio.mypush.R.drawable.icon_nav);
		// Alpha 200 of 255 leaves the icon slightly see-through.
		navIV.getBackground().setAlpha(200);

		navIV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mNavBar == null) {
					mNavBar = new NavigationControlBar(getApplicationContext());
					mNavBar.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
					mNavBar.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {
							// Positions 1 and 2 need a logged-in user: without one, LoginActivity
							// opens with a user-center redirect and the tapped item is marked
							// selected in orange.
							if ((position == 1 || position == 2)
									&& !FusionField.user.isUserLogin()) {
								Intent intent = new Intent(BaseAppActivity.this,
										LoginActivity.class);
								Bundle bd = new Bundle();
								bd.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_USER_CENTER);

								intent.putExtras(bd);

								startActivity(intent);
								View childAt = view;
								childAt.findViewById(com.sysalio.mypush.R.id.imageview).setSelected(
										true);
								((TextView) childAt.findViewById(com.sysalio.mypush.R.id.textview))
										.setTextColor(getResources().getColor(
												com.sysalio.mypush.R.color.text_light_orange));
							} else {
								// Every other case opens MainActivity on the tapped position as
								// "tab_index" and finishes this activity.
								Bundle bd = new Bundle();
								bd.putInt("tab_index", position);
								jumpToPage(MainActivity.class, bd, true);
								if (isNotification) {
									AppManager.getAppManager().finishAllActivityExMain();
								}
							}

						}
					});

				}
				// Shown at the bottom of the decor view each time the icon is tapped.
				mNavBar.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);

				// Nulling the field lets the next tap rebuild the popup with a fresh item
				// listener.
				mNavBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						mNavBar = null;
					}
				});
			}
		});

		mainLayout.addView(navIV, barViewLayoutParams);
		activity.addContentView(mainLayout,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/*---------------------------------------------- 添加控制导航栏 end ----------------------------------------------*/
	public class RemoveDialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Dismisses but keeps the instance, so later shows reuse it.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		}
	}

	private RemoveDialogReceiver mDialogReceiver;

	/**
	 * Opens the first tab of MainActivity and finishes this activity.
	 */
	protected void backToSysalio() {
		jumpToMain(0);
	}
	
	/**
	 * Created with the no-argument Handler constructor, so it runs on the thread that builds the
	 * activity; only MSG_SHOW_GIFT_NOTIFICATION does anything.
	 */
	protected Handler mBaseHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SHOW_GIFT_NOTIFICATION:
				showGiftNotification();
					break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Two-button dialog: the positive button opens MainActivity on tab 1 without finishing this
	 * activity, the negative one only dismisses.
	 */
	private void showGiftNotification() {
		SysalioAlertDialog giftDialog = new SysalioAlertDialog(
				this);

		giftDialog.setTitleText(getString(R.string.app_prompt))
				.setContentText(
						getString(R.string.receive_gift_prompt))
				.setPositiveText(getString(R.string.gift_check_it_out))
				.setNegativeText(getString(R.string.app_cancel))
				.setShowEndTag(true)
				.setContentTextGravity(Gravity.CENTER)
				.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bd = new Bundle();
						bd.putInt("tab_index", 1);
						jumpToPage(MainActivity.class, bd);

						giftDialog.dismiss();
					}
				})
				.setOnNegativeListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						giftDialog.dismiss();
					}
				});

		giftDialog.show();

	}

	/**
	 * Closes the nav popup on any touch and returns false so the touched view still handles the
	 * event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (null != mNavBar && mNavBar.isShowing()) {
			mNavBar.dismiss();
		}

		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	protected void hideInputMethod() {
		// Does nothing when no view has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * On each ACTION_DOWN, hides the keyboard when a focused EditText is touched outside its
	 * bounds; the event is still dispatched normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断是否应该隐藏键盘
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Example: an EditText at (40, 300) sized 600 by 100 spans 40<x<640 and 300<y<400; a tap
		// at (100, 450) lies outside, so this returns true. The bounds are exclusive, so a tap
		// exactly on an edge also counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置  
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
		}

		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInput(IBinder token) {
		// A null token, as for a detached view, is skipped.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Finds BusinessItem rows whose NavIDOrCardCode equals the saved last nav id and stores the
	 * first row's sub-business id in preferences; returns false when nothing matches or the
	 * database throws.
	 */
	public static boolean setLastSubbizID() {
		try {
			DbUtils db = DbHelp.getDbUtils(SysalioApp.getApplication());
			List<BusinessItem> li = db.findAll(Selector
					.from(BusinessItem.class)
					.where("NavIDOrCardCode",
							"=",
							PrefFactory.getDefaultPref()
									.getLastNavId()));

			if (li.size() == 0) {
				return false;

			}


			// When several rows match, only the first is used.
			BusinessItem bizItem = li.get(0);
			PrefFactory.getDefaultPref().setLastSubBusinessId(
					bizItem.getSubBusinessId());

		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}

		return true;

	}

	//-------------------------联系人权限申请-----------------------------
	private static final String[] READ_CONTACTS= new String[]{Manifest.permission.READ_CONTACTS};

	/**
	 * When request 124 is granted, EasyPermissions calls this method again through the annotation;
	 * with permission, it opens the contact picker for result code 1.
	 */
	@AfterPermissionGranted(124)
	public void ContactsTask() {
		if (ContactsPermissions()) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);
		} else {
			// Requests the permission with code 124, matching the annotation, so a grant reruns
			// this method.
			ActivityCompat.requestPermissions(this, READ_CONTACTS, 124);
		}
	}

	private boolean ContactsPermissions() {
		return EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS);
	}
	//-------------------------end----------------------------


	//-------------------------定位权限申请-----------------------------
	private boolean locationPermissions() {
		return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
	}
	//-------------------------end----------------------------
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Passes the result to EasyPermissions, which calls onPermissionsGranted or
		// onPermissionsDenied and reruns the method annotated with the matching code.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// EasyPermissions handles the request result.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Empty, because ContactsTask is rerun by its annotation after a grant.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
	}

	/**
	 * Only when a permission is permanently denied does a dialog send the user to system settings;
	 * its title names the contacts permission whatever the request code.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
			new AppSettingsDialog.Builder(this).
					setTitle("请允许获取通讯录权限")
					.setRationale("系统设置-> 阿拉订-> 权限")
					.build().show();
		}
	}

}
