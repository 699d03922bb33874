/*
 * Base screen that other screens extend. On creation it reads the launching intent and finds the
 * shared header widgets by id. It then wires their clicks to this activity, runs empty hooks that
 * subclasses override, styles the status bar, registers a receiver that closes the progress
 * dialog, and enrols the screen in AppManager's stack; onDestroy undoes the receiver and the stack
 * entry. Each instance reuses one progress dialog and one message dialog (mToastView), and drops a
 * new message while one is showing. A navigation popup is built from a bottom button and cleared
 * when dismissed. Every jump helper ends in one jumpToPage, and the startActivity and finish
 * overrides give each transition the same slide animation.
 */
package com.sysalio.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.sysalio.SysalioApp;
import com.sysalio.base_module.util.BadgeUtil;
import com.sysalio.base_module.util.RxPermissionsUtils;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BaseMenu;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.PushManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppManager;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioProgressDialog;
import com.sysalio.view.NavigationControlBar;
import com.sysalio.view.wheel.SysalioAlertDialog1;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.tbruyelle.rxpermissions2.Permission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnClickListener for the header buttons, OnTouchListener to close the navigation
 * popup, and the EasyPermissions callbacks for the contacts request. A subclass that overrides
 * onClick keeps back-button handling only if it calls super.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Message what value that mBaseHandler maps to showGiftNotification; sending it to
     * mBaseHandler shows the gift dialog on the handler's thread.
     */
    private static final int MSG_SHOW_GIFT_NOTIFICATION = 3;

    /**
     * Filled from the "service" serializable extra in initWidgetProperty; stays null when the
     * extra is absent.
     */
    protected BaseMenu baseMenu;

    // 普通主题控件
    protected ImageButton mBack;
    /**
     * Found by id in initWidgetProperty, so each is null when the current layout has no such id;
     * addWidgetEventListener skips nulls.
     */
    protected Button mXFunc;
    protected ImageButton mXFunc2;
    protected TextView mXFunc3;
    /**
     * Single message dialog shared by showToast, showToastWithConfim, showToastPreference and
     * showRichToast; while it is showing, each of those returns at once, so a second message is
     * dropped, not queued.
     */
    protected SysalioAlertDialog mToastView;
    /**
     * Created lazily and reused by showProgressDialog; onPause dismisses and nulls it, so the
     * first show after a resume builds a new one.
     */
    protected SysalioProgressDialog mProgressDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; both use this same instance.
     */
    private RemoveDialogReceiver mDialogReceiver;
    protected TextView mServiceTitle;
    /**
     * Built on the first click of the bottom nav image; its dismiss listener sets this back to
     * null, so the next click builds a fresh popup.
     */
    protected NavigationControlBar mNavBar;

    // 动态业务
    protected String mNavigationId, className;// 服务ID
    /**
     * Replaced by the "from" extra in analyseIntent; Bundle.getString yields null if that key
     * holds a non-string value.
     */
    protected String mFrom = FusionCode.EMT_STR;// 其他activity来源

    // 双击退出
    private long mkeyTime;

    // 当前Activity INTENT
    protected Intent mIntent = null;

    // Names that screens written for the older base use: the intent, a log tag, the title view
    // (the t_service title), and the flag they clear before onCreate (nothing here reads it).
    protected Intent intent;
    protected String tag = "Sysalio-BaseActivity";
    /**
     * onCreate points all three at the same view as mServiceTitle, so they are null when the
     * layout has no t_service.
     */
    protected TextView titleView, headerTitle, titleText;
    protected boolean initialized;

    /**
     * Returns the runtime subclass's fully qualified name, not BaseActivity's; onCreate compares
     * it against fixed names to choose the status bar style.
     */
    public String getClassName() {
        return this.getClass().getName();
    }

    // 是否显示底部控制按钮
    protected boolean showControlBar = true;
    // 是否是点击通知进去，若是，则点击底部导航按钮将关闭其他activity，跳入具体的导航位置
    protected boolean isNotification = false;

    // 是否加入ActivityStack中
    protected boolean isAddActivity = true;

    protected String TAG = "Sysalio-BaseActivity";

    public boolean neekCheckUpdata = true;

    @Override
    public void onClick(View v) {
        // Only the b_back id is handled; the keyboard is hidden before finish so it does not stay
        // over the screen below.
        int id = v.getId();

        if (id == R.id.b_back) {
            hideInputMethod();
            Log.i("BACK", "BASE");
            finish();
        }
    }

    // Activity生命周期事件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 exactly, the platform rejects a fixed orientation for translucent or floating
        // activities inside onCreate. Clearing the orientation here, before super.onCreate, keeps
        // that check from failing; after super it would be too late.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        LogX.trace(TAG, getClassName() + " - onCreate");

        // xUtils injection runs before the widget lookups below. A layout it applies from
        // annotations is therefore already in place when findViewById runs.
        ViewUtils.inject(this);

        // 分析Intent
        analyseIntent();

        // 初始化控件
        initWidgetProperty();

        // 初始化事件
        initWidgetEvent();

        // The older base's hooks, which subclasses override: views first, then listeners.
        intent = mIntent;
        // Set after initWidgetProperty, so each alias holds the already found t_service view.
        titleView = headerTitle = titleText = mServiceTitle;
        // Older-style hooks run in this fixed order, after the base widgets and their click
        // listeners exist; each is empty in this class.
        initViews();
        setupListeners();
        setListeners();
        initListeners();

        // The four screens named first and the splash screen keep their own status bar, and every
        // other screen on API 23+ gets a white bar with dark icons. The match is by string, so
        // renaming or moving one of those classes changes its bar.
        String clsName = this.getClassName();
        // 状态栏设置
        if (!clsName.equals("com.sysalio.ui.common.SudokuActivity") && !clsName.equals("com.sysalio.ui.wallet.WalletActivity")
                && !clsName.equals("com.sysalio.ui.store.RetailStoreActivity")
                && !clsName.equals("com.sysalio.ui.user.UserCenterNewActivity")) {
            if (!clsName.equals("com.sysalio.ui.common.SplashActivity")) {
                //Android M版本才适配状态栏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This flag is needed for setStatusBarColor to take effect. The
                    // setSystemUiVisibility call below replaces the whole flag set with only the
                    // light status bar flag, clearing any others set earlier.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 状态栏背景为白色
                    getWindow().setStatusBarColor(Color.WHITE);
                    // 状态栏字体为深色
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
        // Registered on every creation, whatever isAddActivity says; onDestroy always unregisters
        // it, so the two stay paired.
        mDialogReceiver = new RemoveDialogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sysalio.dialog_dismiss");
        registerReceiver(mDialogReceiver, filter);
        // A subclass that sets isAddActivity false in a field initializer stays out of
        // AppManager's stack, and onDestroy then skips removal too. Changing the flag between the
        // two calls would unbalance them.
        if (isAddActivity) {
            AppManager.getAppManager().addActivity(this);
        }
    }

    @Override
    public Resources getResources() {
        // Each lookup resets the shared Resources to a default Configuration, which sets fontScale
        // to 1.0 among other defaults. Text sizes therefore do not follow the system font-size
        // setting, and the reset repeats on every call.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    // 分析Intent
    protected void analyseIntent() {
        // mIntent holds the launching intent for subclasses. With no "from" extra, mFrom keeps its
        // FusionCode.EMT_STR default.
        mIntent = getIntent();
        // 获取Intent传过来的数据
        Bundle extras = mIntent.getExtras();
        if (null != extras) {
            if (extras.containsKey("from")) {
                mFrom = extras.getString("from");
            }
        }
    }

    // 通过此方法截获所有点击事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch still reaches the view's own handling; only views given this
        // listener close the popup this way.
        if (mNavBar != null && mNavBar.isShowing()) {
            mNavBar.dismiss();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The name of the top activity of the running task decides double-press exit. Only
        // MainActivity needs two presses within 1500 ms: the first records the time and shows a
        // prompt, and a second within the window finishes. mkeyTime starts at 0, so the first
        // press always prompts. For example, presses at t=0 and t=1200 ms finish; at t=0 and
        // t=2000 ms the second only prompts again.
        ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        String currentActName = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        //如果当前页面在MainActivity获取返回键,则双击返回键退出程序
        if (currentActName.equals("com.sysalio.ui.common.MainActivity")) {
            if (System.currentTimeMillis() - mkeyTime > 1500) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(BaseActivity.this, "再按一次退出阿拉订", Toast.LENGTH_SHORT).show();
            } else {
               finish();
            }
        } else {//否则直接返回上一个页面
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The progress dialog is dismissed and discarded so it is not left on a paused window.
        // Dismissing the nav popup also fires its listener, which clears mNavBar.
        LogX.trace(TAG, getClassName() + " - onPause");
        // 提示框
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // 底部控制条
        if (mNavBar != null && mNavBar.isShowing()) {
            mNavBar.dismiss();
        }
        super.onPause();
        // Paired with JPushInterface.onResume in onResume for the push SDK.
        JPushInterface.onPause(this);
    }

    // Activity生命周期事件
    @Override
    protected void onResume() {
        LogX.trace(TAG, getClassName() + " - onResume");
        super.onResume();
        JPushInterface.onResume(this);
        // Every resume clears the launcher badge and zeroes the shared PushManager counter, so
        // counting starts again once any screen is visible.
        BadgeUtil.setBadgeCount(this, 0);
        PushManager.badgeCount = 0;
    }

    @Override
    protected void onRestart() {
        LogX.trace(TAG, getClassName() + " - onRestart");
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        LogX.trace(TAG, getClassName() + " - onDestroy");
        // Undoes the registration from onCreate. dismissProgressBar only closes a dialog that is
        // showing.
        unregisterReceiver(mDialogReceiver);
        dismissProgressBar();
        if (isAddActivity) {
            AppManager.getAppManager().finishActivity(this);
        }
        super.onDestroy();
    }

    // 对控件添加事件监听
    protected void addWidgetEventListener(View view) {
        // Null views are skipped, so a layout missing one of the header ids still works.
        if (null != view) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 下面两个分析code只针对异步统一调用接口，带对话框，对话框为自己管理
     */
    public boolean analyzeAsyncResultCode(int resultCode, AlaResponse response) {
        // Shows a message for failures by default.
        return analyzeAsyncResultCode(resultCode, response, true);
    }

    /**
     * Returns true only for a non-null response whose event is not 1001 and whose resultCode is 0.
     * Event 1001 shows the progress dialog and returns false before anything else is checked.
     * Otherwise the dialog closes when getCloseProgress is true, and any nonzero code closes it as
     * well. Code -2 shows the network error; other codes show the server message when it is
     * non-empty. For example, code 5 with message "x" shows "x" and returns false; code 0 returns
     * true and leaves the dialog up unless getCloseProgress was true.
     */
    public boolean analyzeAsyncResultCode(int resultCode, AlaResponse response, boolean showtoast) {
        if (response == null) {
            dismissProgressBar();
            return false;
        }
        if (response != null && response.getResponseEvent() == 1001) {
            showProgressDialog();
            return false;
        }

        if (response.getCloseProgress()) {
            dismissProgressBar();
        }
        if (resultCode == -2) {// HTTP请求异常，基本上是网络问题
            dismissProgressBar();
            if (showtoast)
                showToast(getString(R.string.network_error));
            return false;
        } else if (resultCode != 0) {// 其他不列出的异常
            dismissProgressBar();
            String msg = response.getResponseMessage();
            if (msg != null && !msg.isEmpty() && showtoast) {
                showToast(msg);
            }
            return false;
        }
        return true;
    }

    /**
     * 同步调用异常统一处理
     */
    public boolean analyzeSyncResultCode(int resultCode) {
        // -1 and -2 each show their own message and return false, and -404 returns false silently.
        // Any other value, including positive codes, counts as success.
        if (resultCode == -1) {// 网络没有连接上
            showToast(getString(R.string.no_network));
            return false;
        } else if (resultCode == -2) {// HTTP请求异常，基本上是网络问题
            showToast(getString(R.string.bad_request));
            return false;
        } else if (resultCode == -404) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps the instance for reuse, unlike onPause, which also sets the field to null.
     */
    public void dismissProgressBar() {
        if (mProgressDialog != null) {

            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    // 初始化界面元控件事件监听器
    protected void initWidgetEvent() {
        // Runs after initWidgetProperty, so the fields are already looked up. Overriding this
        // without super leaves the back button unwired.
        addWidgetEventListener(mBack);
        addWidgetEventListener(mXFunc);
        addWidgetEventListener(mXFunc2);
        addWidgetEventListener(mXFunc3);
    }

    // 初始化布局
    protected void initWidgetProperty() {
        // The casts require these ids to be of the stated widget types; a b_func that is not a
        // Button throws ClassCastException here.
        mBack = (ImageButton) findViewById(R.id.b_back);
        mXFunc = (Button) findViewById(R.id.b_func);
        mXFunc2 = (ImageButton) findViewById(R.id.b_func2);
        mXFunc3 = (TextView) findViewById(R.id.b_func3);
        mServiceTitle = (TextView) findViewById(R.id.t_service);
        // 服务ID
        baseMenu = (BaseMenu) getIntent().getSerializableExtra("service");
        // The title is overwritten only when a service menu was passed and the layout has the
        // title view.
        if (null != baseMenu && null != mServiceTitle) {
            mServiceTitle.setText(baseMenu.getMenuTitle());
            LogX.trace(TAG, "service: " + baseMenu);
        }
        // 底部控制条
        if (showControlBar) {
            // showControlBar must already be false, for example from a subclass field initializer,
            // to keep the bar off; this is the only place it is added.
            addBottomControlBar(this);
        }
    }

    /**
     * Adds a full-screen RelativeLayout over the content with addContentView, holding one nav
     * image at the bottom with its background alpha at 200 of 255. The overlay itself has no click
     * listener, so touches outside the image still reach the views beneath.
     */
    private void addBottomControlBar(Activity activity) {

        // 底部控制条
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // 设置位置居底
        relativeLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 清除原有的view
        relativeLayout.removeAllViews();
        // RelativeLayout的参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置父容器约束居中
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // 实例化imageview
        ImageView imageView = new ImageView(activity);
        // 设置背景图片
        imageView.setBackgroundResource(com.sysalio.mypush.R.drawable.icon_nav);

        //设置底部背景图片透明度
        imageView.getBackground().setAlpha(200);
        // Each click shows the popup. Because mNavBar is nulled on dismiss, a click after a
        // dismiss builds and wires a new popup.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选项框
                if (mNavBar == null) {
                    // Built on the application context; the item listener is attached only when
                    // the popup is created.
                    mNavBar = new NavigationControlBar(getApplicationContext());
                    mNavBar.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    mNavBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Tabs 1 and 2 need a logged-in user. Without login, the login screen
                            // opens with the user-centre redirect, the tapped item is styled back
                            // as selected, and the jump is skipped. Any other tab, or a logged-in
                            // user, opens MainActivity on the tapped position and finishes this
                            // screen.
                            if (position == 1 || position == 2) {
                                if (!FusionField.user.isUserLogin()) {
                                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_USER_CENTER);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    //恢复item颜色状态
                                    parent.findViewById(com.sysalio.mypush.R.id.imageview).setSelected(true);
                                    ((TextView) parent.findViewById(com.sysalio.mypush.R.id.textview)).setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                                    return;
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab_index", position);
                            jumpToPage(MainActivity.class, bundle, true);
                            // When this screen was opened from a notification, every stacked
                            // activity other than the main one is also closed after the jump.
                            if (isNotification) {
                                AppManager.getAppManager().finishAllActivityExMain();
                            }
                        }
                    });
                }
                // 位置窗口显示的位置
                mNavBar.showAtLocation(getWindow()
                        .getDecorView(), Gravity.BOTTOM, 0, 0);

                // Set after each show; clearing mNavBar here is what lets the next click rebuild
                // the popup.
                mNavBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 此时将选择框对象置为空
                        mNavBar = null;
                    }
                });

            }
        });
        // 将imageview添加到RelativeLayout视图中
        relativeLayout.addView(imageView, params);
        // 将RelativeLayout添加到内容视图中
        activity.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    public void showProgressDialog(String tipDesc) {
        showProgressDialog(tipDesc, false);
    }

    /**
     * Reuses one dialog. The flag controls both outside-touch and back-key cancellation. A null or
     * empty tip leaves the dialog's current text, so a reused dialog can still show an earlier
     * caller's tip. Nothing is shown while finishing or when the dialog is already visible.
     */
    public void showProgressDialog(String tipDesc, boolean cancelTouchOutside) {
        if (mProgressDialog == null) {
            mProgressDialog = new SysalioProgressDialog(this);
        }
        mProgressDialog.setDismissOnTouchOutside(cancelTouchOutside);
        mProgressDialog.setCancelable(cancelTouchOutside);
        if (tipDesc != null && !tipDesc.equals("")) {
            mProgressDialog.setContentText(tipDesc);
        }
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Empty tip, so the existing text is kept; cannot be cancelled.
     */
    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void showProgressDialog(boolean cancelTouchOutside) {
        showProgressDialog("", cancelTouchOutside);
    }

    public void showToast(int stringId) {
        showToast(getString(stringId));
    }

    // 弹出系统信息
    public void showToast(String msg) {
        showToast(msg, true);
    }

    // 弹出系统信息
    public void showToast(String msg, boolean contentGravityCenter) {
        // Titles the dialog with app_prompt; the one-argument form above also centres the content.
        showToast(msg, contentGravityCenter, getString(R.string.app_prompt));
    }

    /**
     * Returns at once while a message dialog is up. Carriage returns and every plain space are
     * stripped, so "a b\r" shows as "ab"; an empty string skips the stripping. msg must not be
     * null, because a null passes the "" check and replaceAll is then called on it.
     */
    public void showToast(String msg, boolean contentGravityCenter, String title) {
        if (mToastView != null && mToastView.isShowing())
            return;
        String message = msg;
        if (!"".equals(msg)) {
            message = msg.replaceAll("\r", "");
            message = message.replaceAll(" ", "");
        }
        // A new dialog replaces the stored one on each call, so mToastView always refers to the
        // latest message.
        mToastView = new SysalioAlertDialog(this, 2,false);
        mToastView.setTitleText(title).setContentText(message)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips dismissal once the activity is finishing.
                if (!isFinishing())
                    mToastView.dismiss();
            }
        });

        if (contentGravityCenter) {
            mToastView.setContentTextGravity(Gravity.CENTER);
        }

        if (!isFinishing())
            mToastView.show();
    }
    /**
     * Checks mToastView but shows its own local dialog, which is never stored. An HTML message
     * therefore does not block later showToast calls, and several of these can stack. msg is
     * passed through as given, without the space stripping of showToast.
     */
    public void showHTMLToast(String msg, boolean contentGravityCenter, String title) {
        if (mToastView != null && mToastView.isShowing()) {
            return;
        }

        final SysalioAlertDialog1 mHtmlToastView = new SysalioAlertDialog1(this, 2,false);
        mHtmlToastView.setTitleText(title).setContentText(msg)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing())
                    mHtmlToastView.dismiss();
            }
        });
        if (contentGravityCenter) {
            mHtmlToastView.setContentTextGravity(Gravity.CENTER);
        }

        if (!isFinishing())
            mHtmlToastView.show();
    }
   // 带单按钮的弹出框
    public void showToastWithConfim(String msg, final View.OnClickListener onclickListener) {
        // The callback runs before the dialog closes, and a null listener throws when OK is
        // tapped; the show is not guarded by isFinishing.
        if (mToastView != null && mToastView.isShowing())
            return;
        mToastView = new SysalioAlertDialog(this, 2,false,false);
        mToastView.setTitleText("提示").setContentText(msg)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickListener.onClick(v);
                mToastView.dismiss();
            }
        });
        mToastView.show();
    }

    /**
     * 提示框
     */
    public void showToastPreference(String msg, final View.OnClickListener onclickListener) {
        // The callback runs only when ch_save is ticked at the moment OK is tapped; otherwise OK
        // just closes the dialog. saveCheck is used without a null check, so the dialog built with
        // these arguments must contain ch_save.
        if (mToastView != null && mToastView.isShowing())
            return;
        mToastView = new SysalioAlertDialog(this, 2,false, true);
        CheckBox saveCheck = (CheckBox) mToastView.getWindow()
                .getDecorView().findViewById(R.id.ch_save);
        mToastView.setTitleText("提示").setContentText(msg)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记住本次设置
                if (saveCheck.isChecked())
                    onclickListener.onClick(v);
                mToastView.dismiss();
            }
        });
        mToastView.show();
    }

    // 弹出支持富文本的系统信息
    protected void showRichToast(String msg) {
        // msg is parsed with Html.fromHtml, so tags such as <b> render and a literal "<" must be
        // escaped. Content is always centred, and spaces are kept.
        if (mToastView != null && mToastView.isShowing())
            return;
        mToastView = new SysalioAlertDialog(this, 2,false);
        mToastView.setTitleText(getString(R.string.app_prompt)).setContentText(Html.fromHtml(msg))
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(false)
                .hideNegative().setContentTextGravity(Gravity.CENTER).setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToastView.dismiss();
            }
        });
        mToastView.show();
    }

    /**
     * Every jump and openActivity overload ends here; a null class does nothing. requestCode
     * matters only when forResult is true, and the overloads all pass false with 0. finish runs
     * after the start call, so the new screen launches first.
     */
    public void jumpToPage(Class<?> cls, Bundle b, boolean forResult, int requestCode, boolean finishSelf) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, cls);

        if (b != null) {
            intent.putExtras(b);
        }

        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }

        if (finishSelf) {
            finish();
        }
    }

    public void jumpToPage(Class<?> cls) {
        jumpToPage(cls, null, false, 0, false);
    }

    public void jumpToPage(Class<?> cls, boolean finshSelf) {
        jumpToPage(cls, null, false, 0, finshSelf);
    }

    public void jumpToPage(Class<?> cls, Bundle b) {
        jumpToPage(cls, b, false, 0, false);
    }

    public void jumpToPage(Class<?> cls, Bundle b, boolean finshSelf) {
        jumpToPage(cls, b, false, 0, finshSelf);
    }

    /**
     * The three-argument jumpToPage used here finishes this screen, so this form always closes the
     * caller.
     */
    public void jumpToMain(int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabId);
        jumpToPage(MainActivity.class, bundle, true);
    }

    /**
     * Same tab extra as above, but the caller chooses whether to finish.
     */
    public void jumpToMain(int tabId, boolean finishSelf) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabId);
        jumpToPage(MainActivity.class, bundle, finishSelf);
    }

    public void jumpToMain(boolean finshSelf) {
        // Opens MainActivity with no tab_index extra.
        jumpToPage(MainActivity.class, finshSelf);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both start overrides apply the slide-in from the bottom to every launch from this class,
        // including jumpToPage and the contact picker.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(com.sysalio.mypush.R.anim.slide_in_from_bottom, com.sysalio.mypush.R.anim.slide_no);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(com.sysalio.mypush.R.anim.slide_in_from_bottom, com.sysalio.mypush.R.anim.slide_no);
    }

    // 退出效果
    @Override
    public void finish() {
        // Called after super.finish so the slide-out replaces the default close animation for
        // every finish, including back presses and finishing jumps.
        super.finish();
        overridePendingTransition(com.sysalio.mypush.R.anim.slide_no, com.sysalio.mypush.R.anim.slide_out_to_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, dismisses the progress dialog; the instance stays stored for
        // reuse.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hooks of the older base, run by onCreate after the widgets are found. initData is not run
     * here: the screens that override it only call super, and others run their own initData.
     */
    protected void initViews() {
    }

    protected void setupListeners() {
    }

    protected void setListeners() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * Older-style names that pass the same arguments on to the matching jumpToPage overloads.
     */
    public void openActivity(Class<?> cls) {
        jumpToPage(cls);
    }

    public void openActivity(Class<?> cls, boolean finishSelf) {
        jumpToPage(cls, finishSelf);
    }

    public void openActivity(Class<?> cls, Bundle b) {
        jumpToPage(cls, b);
    }

    public void openActivity(Class<?> cls, Bundle b, boolean finishSelf) {
        jumpToPage(cls, b, finishSelf);
    }

    // 获取菜单是否出于删除状态
    protected boolean getMenuDeleted(int id) {
        // When the shared menu config is null, it is loaded through SysalioManager, and that call
        // is expected to fill FusionField.menuConfig before the lookup. An id with no entry counts
        // as not deleted; only isDeleted == 1 counts as deleted.
        if (FusionField.menuConfig == null) {
            SysalioManager.getInstance(this).loadMenuConfigs();
        }
        Menu menu = FusionField.menuConfig.get(id);
        if (menu != null && menu.getIsDeleted() == 1) {
            return true;
        }
        return false;
    }

    // 隐藏软键盘
    protected void hideInputMethod() {
        // Does nothing when no view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 点击输入框以外区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks only on ACTION_DOWN, so moves and lifts are not re-examined. The event always
        // continues to super, so tapping a button while an EditText has focus both hides the
        // keyboard and clicks the button.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (isShouldHideInput(focusView, event)) {
                hideSoftInput(focusView.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // 判断触摸点是否在当前获取焦点的输入框之外
    private boolean isShouldHideInput(View view, MotionEvent event) {
        // Compares the event's window coordinates with the EditText's bounds from
        // getLocationInWindow, and returns true when the touch is outside or exactly on an edge.
        // For a field at (0,100) sized 300x50, the span is x 0..300 and y 100..150: a touch at
        // (150,120) returns false, and one at (150,160) returns true. A focused view that is not
        // an EditText, or no focus, returns false.
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token is skipped.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showGiftNotification() {
        // Built fresh each time and not stored in mToastView, so it can appear over a message
        // dialog. Its positive button opens MainActivity on tab 1 without finishing this screen.
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.setTitleText(getString(R.string.app_prompt));
        dialog.setContentText(getString(R.string.receive_gift_prompt));
        dialog.setPositiveText(getString(R.string.gift_check_it_out));
        dialog.setNegativeText(getString(R.string.app_cancel));
        dialog.setShowEndTag(true);
        dialog.setContentTextGravity(Gravity.CENTER);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("tab_index", 1);
                jumpToPage(MainActivity.class, bundle);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 从数据库加载LastSubBusinessId
    public static boolean setLastSubbizID() {
        // Static, so it uses the application context. Finds rows whose NavIDOrCardCode equals the
        // stored last nav id and copies the first match's sub-business id into preferences. No
        // match, or a DbException, returns false and leaves the preference unchanged.
        try {
            List<BusinessItem> businesses = DbHelp.getDbUtils(SysalioApp.getApplication()).findAll(
                    Selector.from(BusinessItem.class).where("NavIDOrCardCode", "=",
                            PrefFactory.getDefaultPref().getLastNavId()));
            if (businesses.size() == 0)
                return false;
            BusinessItem business = businesses.get(0);
            PrefFactory.getDefaultPref().setLastSubBusinessId(business.getSubBusinessId());
            return true;
        } catch (DbException e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. Only
     * MSG_SHOW_GIFT_NOTIFICATION is acted on; other what values fall through to super.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mBaseHandler = new Handler() {

        @Override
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

    // 回退到首页
    protected void backToSysalio() {
        // Goes to tab 0 of MainActivity and finishes this screen, through the finishing jumpToMain
        // overload.
        jumpToMain(0);
    }

    /**
     * 选择联系人
     */
    @AfterPermissionGranted(124)// 请求码
    public void ContactsTask() {
        // With the permission granted, opens the system contact picker under request code 1, whose
        // result arrives in onActivityResult. Without it, requests READ_CONTACTS under code 124.
        // @AfterPermissionGranted(124) makes EasyPermissions call this method again once that code
        // is granted, and the second run takes the picker branch.
        if (ContactsPermissions()) {
            // 已经申请过权限，做想做的事
            Intent intentContact = new Intent();
            intentContact.setAction("android.intent.action.PICK");
            intentContact.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intentContact, 1);

        } else {
            // 没有申请过权限，现在去申请
            ActivityCompat.requestPermissions(this,
                    READ_CONTACTS,
                    124);
        }

    }

    //申请读取联系人
    private static final String[] READ_CONTACTS = {Manifest.permission.READ_CONTACTS};

    //判断是否申请读取手机通讯录权限
    private boolean ContactsPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 是否已获取定位权限
     */
    private boolean locationPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing results to EasyPermissions is what drives onPermissionsGranted,
        // onPermissionsDenied and the rerun of ContactsTask.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("===aa===", "同意权限" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("===aa===", "不同意权限" + requestCode);
        // Only the first denied permission is examined. When it is READ_CONTACTS and the user has
        // blocked further prompts, a dialog points to the app's system settings, because a new
        // request would show no prompt.
        if (perms != null && perms.size() > 0) {
            if (perms.get(0).equals(Manifest.permission.READ_CONTACTS)) {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).setTitle("请允许获取通讯录权限")
                            .setRationale("系统设置-> 阿拉订-> 权限")
                            .build().show();
                }
            }
        }
    }

    /**
     * Same checks as analyzeAsyncResultCode except that getCloseProgress is never read, so on code
     * 0 the progress dialog stays as it was.
     */
    public boolean analyzeAsyncResultCodeDialog(int resultCode, AlaResponse response, boolean showtoast) {
        if (response == null) {
            dismissProgressBar();
            return false;
        }
        if (response != null && response.getResponseEvent() == 1001) {
            showProgressDialog();
            return false;
        }
        if (resultCode == -2) {// HTTP请求异常，基本上是网络问题
            dismissProgressBar();
            if (showtoast)
                showToast(getString(R.string.network_error));
            return false;
        } else if (resultCode != 0) {// 其他不列出的异常
            dismissProgressBar();
            String msg = response.getResponseMessage();
            if (msg != null && !msg.isEmpty() && showtoast) {
                showToast(msg);
            }
            return false;
        }
        return true;
    }


    /**
     * 适配Android 8.0 透明，悬浮页面禁止横竖屏切换
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, orientation requests are dropped,
        // matching the reset made in onCreate; everywhere else they pass through unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // 透明或悬浮页面不设置方向
        } else{
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Android 8.0 透明或悬浮主题修复横竖屏问题
     */
    private boolean fixOrientation() {
        // Uses reflection to write UNSPECIFIED into Activity's private mActivityInfo. Any
        // reflection failure is printed and returns false, and onCreate ignores the return value.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Android 8.0 判断Activity是否使用了透明主题或悬浮主题
     */
    private boolean isTranslucentOrFloating() {
        // Reads the internal Window styleable array and invokes the hidden static
        // ActivityInfo.isTranslucentOrFloating on the theme's attributes. Any failure yields
        // false, so the screen is treated as opaque.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 网络访问日志
     */
    public void websocketLog(String ordernumber, String operate) {
        // Sends a "websocketlog" request with the member id, order number and operation. Both
        // callbacks are empty, so the caller never learns the outcome. FusionField.user must be
        // set, since its member id is read here.
        HttpRequestParam param = new HttpRequestParam("websocketlog");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("ordernumber", ordernumber);
        param.addParam("operate", operate);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {

            }

            @Override
            public void onFailed(HttpException error, String msg) {

            }
        });
    }

    protected void showWarmTips(int resId) {
        showWarmTips(getString(resId));
    }

    protected void showWarmTips(String content) {
        // Drawable 0 means no illustration. The String and Spanned forms both default the title to
        // app_warm_tips.
        showWarmTips(content, 0);
    }

    protected void showWarmTips(Spanned content, int drawable) {
        showWarmTips(getString(R.string.app_warm_tips), content, drawable);
    }

    protected void showWarmTips(String content, int drawable) {
        showWarmTips(getString(R.string.app_warm_tips), content, drawable);
    }

    /**
     * Unlike the String version, this form does not set the cancel flags, so the dialog keeps its
     * own defaults.
     */
    protected void showWarmTips(String title, Spanned content, int drawable) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this,2);
        dialog.setTitleText(title).setContentText(content)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only a positive resource id adds an illustration.
        if (drawable > 0) {
            dialog.setBunssinessIllustration(drawable);
        }
        dialog.show();
    }

    protected void showWarmTips(String title, String content, int drawable) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this,2);
        // Closes on an outside touch or the back key as well as on OK.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setTitleText(title).setContentText(content)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (drawable > 0) {
            dialog.setBunssinessIllustration(drawable);
        }
        dialog.show();
    }

    protected void showAgreement(Spanned content, String label, int type) {
        // type goes straight to the dialog constructor. showAgreement passes 3 and showHelp passes
        // 2, and the two are otherwise identical.
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, type);
        dialog.setTitleText(label).setContentText(content)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true)
                .hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void showAgreement(Spanned content, String label) {
        showAgreement(content, label, 3);
    }

    protected void showHelp(Spanned content, String label) {
        showAgreement(content, label, 2);
    }

    protected boolean checkForms() {
        // Returns true unless a subclass overrides it.
        return true;
    }

    /**
     * Empty hook called from openPermissionsStorage's onSuccess callback.
     */
    protected void storagePermissionsOK(){
    }

    public void openPermissionsStorage() {
        // Requests both storage permissions through RxPermissionsUtils.ensureEach. onSetting shows
        // a consent dialog whose agree button sends the user to settings through jump2Setting.
        // onFail does nothing.
        RxPermissionsUtils.getInstance().ensureEach(this, new RxPermissionsUtils.RxPermissionsCallBack() {
            @Override
            public void onSuccess(Permission permission) {
                storagePermissionsOK();
            }
            @Override
            public void onSetting() {
                // The dialog is built once and reused on later calls; its texts and listeners are
                // set again each time.
                if(dialog == null)
                dialog = new SysalioAlertDialog(BaseActivity.this, 2,false);
                dialog.setTitleText("提示").setContentText("请允许获取设备存储权限，以便开启闪送/分享功能!")
                        .setPositiveText("同意").setNegativeText("不同意").setShowEndTag(true)
                        .setOnNegativeListener(view -> dialog.dismiss())
                        .setOnPositiveListener(view -> {
                            dialog.dismiss();
                            RxPermissionsUtils.getInstance().jump2Setting(BaseActivity.this);
                        });
                if (!isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onFail(Permission permission) {

            }
        }, LOCATION_AND_STORAGE);
    }

    /**
     * Kept apart from mToastView, so this prompt does not follow the one-message-at-a-time rule.
     */
    SysalioAlertDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A subclass overriding this must call super, or the request code 20000 branch below never
        // runs.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("==requestCode==",""+requestCode);

        // For request code 20000, the storage permissions are requested again.
        if (requestCode == 20000) {
            openPermissionsStorage();
        }
    }

    /**
     * The two external storage permissions that openPermissionsStorage requests.
     */
    public static final String[] LOCATION_AND_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int SDCARD_PERMISSIONS_REQUEST_CODE = 10003;
    /**
     * Every live BaseActivity registers its own receiver. One "com.sysalio.dialog_dismiss"
     * broadcast therefore closes the progress dialog on all of those screens.
     */
    public class RemoveDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses but keeps the instance, so a later showProgressDialog reuses it.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

}
