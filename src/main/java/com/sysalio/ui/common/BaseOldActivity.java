/*
 * Provides the shared base for the app's screens. onCreate injects annotated views, then calls
 * analyseIntent, initWidgetProperty and initWidgetEvent in that order, so subclasses customise a
 * page by overriding those hooks. onCreate also tints the status bar, registers a receiver that
 * hides the progress dialog, and records the page in AppManager. One progress dialog and one
 * mToastView dialog per page are shared by the helpers, so response checks, lifecycle callbacks
 * and the receiver all act on the same instances. The other helpers cover navigation through
 * jumpToPage, network result-code checks, alert dialogs, hiding the keyboard on outside taps, and
 * a handler message that offers a gift prompt.
 */
package com.sysalio.ui.common;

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
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Iterator;
import java.util.List;

public class BaseOldActivity extends FragmentActivity
        implements OnClickListener, OnTouchListener {

    /**
     * Keeps FusionCode.EMT_STR unless the intent carries a "from" extra. If that key is present
     * but its value is not a String, getString returns null and mFrom becomes null.
     */
    protected String mFrom = FusionCode.EMT_STR;

    /**
     * Returns the runtime subclass's fully qualified name rather than this base class's. onCreate
     * compares it against a list of screens to decide the status-bar styling.
     */
    public String getClassName() {
        return getClass().getName();
    }

    protected String className;
    /**
     * Created lazily by showProgressDialog and reused afterwards. onPause dismisses it and clears
     * the reference, so the next show builds a new instance. dismissProgressBar, onKeyDown and the
     * receiver only dismiss it and keep it for reuse.
     */
    protected SysalioProgressDialog mProgressDialog;

    protected TextView mServiceTitle;
    protected BaseMenu service;
    /**
     * Holds the time in milliseconds of the last back press on MainActivity that showed the exit
     * toast. It starts at 0, so the first press always shows the toast.
     */
    private long mkeyTime;
    protected String mNavigationId;
    /**
     * These are looked up by id in initWidgetProperty and stay null when the subclass layout has
     * no such id. addWidgetEventListener skips the nulls.
     */
    protected ImageButton mBack, mXFunc2;
    protected Button mXFunc;
    protected TextView mXFunc3;

    /**
     * The popup is created on the first tap of the floating button. Its dismiss listener sets this
     * back to null, so the next tap builds a fresh popup with a new item listener.
     */
    protected NavigationControlBar mNavBar;
    protected Intent mIntent = null;


    /**
     * initWidgetProperty reads this during onCreate, so a page that should have no floating
     * navigation button must clear it before super.onCreate runs.
     */
    protected boolean bShowControlBar = true;

    /**
     * When true, choosing a tab in the navigation popup also calls finishAllActivityExMain after
     * MainActivity is opened.
     */
    protected boolean isNotification = false;
    /**
     * Guards both the addActivity call in onCreate and the finishActivity call in onDestroy.
     * Changing it between the two would leave AppManager's list unbalanced.
     */
    protected boolean isAddActivity = true;

    protected String TAG = "Sysalio-BaseActivity";

    /**
     * When true, onRestart starts a version check if CheckUpdata reports that the app came back
     * from the home screen.
     */
    public boolean neekCheckUpdata = true;

    @Override
    public void onClick(View v) {
        // Only the back button has handling here. Other widgets registered through
        // addWidgetEventListener also land here, so a subclass that overrides this should call
        // super to keep the back behaviour.
        switch (v.getId()) {
            case R.id.b_back:
                hideInputMethod();
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogX.trace(TAG, this.getClassName() + " - onCreate");

        // Fills the subclass's xUtils-annotated fields before the three initialisation hooks below
        // run, so those hooks can use the injected views.
        ViewUtils.inject(this);
        analyseIntent();
        initWidgetProperty();
        initWidgetEvent();

        String className = this.getClassName();


        // The five listed screens keep the default status bar. Every other page on API 23 or later
        // gets a white status bar with dark icons. The light-status-bar flag exists from API 23,
        // and setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (!(
                className.equals("com.sysalio.ui.common.SudokuActivity") ||
                        className.equals("com.sysalio.ui.wallet.WalletActivity")
                        || className.equals("com.sysalio.ui.store.RetailStoreActivity")
                        || className.equals("com.sysalio.ui.user.UserCenterNewActivity")
                        || className.equals("com.sysalio.ui.common.SplashActivity"))
                && (Build.VERSION.SDK_INT) >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        LogX.trace(TAG, "------------>Page: " + getClassName());
        // The receiver is kept in mDialogReceiver so that onDestroy can unregister the same
        // instance registered here.
        mDialogReceiver = new RemoveDialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sysalio.dialog_dismiss");
        registerReceiver(mDialogReceiver, intentFilter);
        // Entering the page in AppManager's list lets bulk calls such as finishAllActivityExMain
        // close it later.
        if (isAddActivity)
            AppManager.getAppManager().addActivity(this);

    }

    /**
     * Sets to the default font sizes
     */
    @Override
    public Resources getResources() {
        // This runs on every call. It builds a default Configuration, whose font scale is 1, and
        // pushes it into the Resources before returning them, so the system font-size setting does
        // not enlarge this page's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Logs every non-null extra as "[(key:value),...]" and then picks up "from". For example,
     * extras from="home" and id=5 log "[(from:home),(id:5)]", with the order taken from the
     * bundle's key set.
     */
    protected void analyseIntent() {
        mIntent = getIntent();
        Bundle bundle = this.mIntent.getExtras();
        if (bundle != null) {
            StringBuilder buffer = new StringBuilder();
            buffer.append("[");
            Iterator<String> iterator = bundle.keySet().iterator();
            String key = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                // Null-valued extras are skipped because calling toString on them below would
                // throw.
                if (bundle.get(key) == null) {
                    continue;
                }
                buffer.append("(");
                buffer.append(key);
                buffer.append(":");
                buffer.append(bundle.get(key).toString());
                buffer.append("),");
            }
            // Drops the trailing comma. When every value was null, the buffer holds only "["
            // (length 1), nothing is removed, and the log shows "[]".
            if (buffer.length() > 1) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            buffer.append("]");
            LogX.trace(TAG, "Intent Extra -- " + buffer.toString());

            // containsKey checks only that the key is present, not its type.
            if (bundle.containsKey("from")) {
                mFrom = bundle.getString("from");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the task's top activity is MainActivity does back need a second press within
        // 1500 ms to exit. Example: a press at t=10000 with mkeyTime 0 differs by more than 1500,
        // so it stores 10000 and toasts. A press at t=11000 differs by 1000, so it finishes. Any
        // other page finishes on the first press.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;
        String className = topActivity.getClassName();
        if (className.equals("com.sysalio.ui.common.MainActivity")) {
            if (System.currentTimeMillis() - mkeyTime > 1500) {
                mkeyTime = System.currentTimeMillis() + 0;
                Toast.makeText(this, "再按一次退出阿拉订", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        LogX.trace(TAG, this.getClassName() + " - onPause");

        // Dismisses the dialog and drops the reference, so a showProgressDialog call after resume
        // constructs a new one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // Closes the navigation popup when the page pauses. Its dismiss listener then clears
        // mNavBar.
        if (mNavBar != null && mNavBar.isShowing())
            mNavBar.dismiss();


        super.onPause();
        // Paired with the JPushInterface.onResume call in onResume.
        JPushInterface.onPause(this);

    }

    @Override
    protected void onResume() {
        LogX.trace(TAG, this.getClassName() + " - onResume");
        super.onResume();
        JPushInterface.onResume(this);
        // Every resume clears the launcher badge and resets the shared PushManager counter, so
        // later pushes count up from zero.
        BadgeUtil.setBadgeCount(this, 0);
        PushManager.badgeCount = 0;


    }

    @Override
    protected void onRestart() {
        LogX.trace(TAG, this.getClassName() + " - onRestart");
        super.onRestart();
        // The home-back flag is cleared before the check starts, so one return from home triggers
        // at most one check. The listener passed in does nothing.
        if (neekCheckUpdata) {
            if (CheckUpdata.getInstance(this.getApplicationContext()).isHomeBack()) {
                CheckUpdata.getInstance(this.getApplicationContext()).setHomeBack(false);
                CheckUpdata.getInstance(this.getApplicationContext()).checkUpdataVersion(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        LogX.trace(TAG, this.getClassName() + " - onDestroy");
        // Must match the registerReceiver call in onCreate, which runs for every instance.
        unregisterReceiver(mDialogReceiver);
        dismissProgressBar();
        // Removes the page from AppManager's list, the counterpart of addActivity in onCreate.
        if (isAddActivity)
            AppManager.getAppManager().finishActivity(this);

        super.onDestroy();
    }

    /**
     * Routes the widget's clicks to this class's onClick. Null is ignored, so optional title-bar
     * buttons can be passed without checks.
     */
    protected void addWidgetEventListener(View widget) {

        if (null == widget)
            return;

        widget.setOnClickListener(this);

    }

    public boolean analyzeAsyncResultCode(int result_code,
                                          AlaResponse response) {
        return analyzeAsyncResultCode(result_code, response, true);
    }

    /**
     * Returns true only when the response is non-null, its event is not 1001, and result_code is
     * 0. A null response dismisses the dialog; -2 shows the network-error tip; any other non-zero
     * code shows the server message when it is non-empty. Example: code 5 with message "x" and
     * isTips true dismisses the dialog, shows "x" and returns false.
     */
    public boolean analyzeAsyncResultCode(int result_code,
                                          AlaResponse response, boolean isTips) {
        if (null == response) {
            dismissProgressBar();
            return false;
        }

        // 服务器返回提示
        String msg = "";
        // Response event 1001 shows the progress dialog and returns false before any dismissal or
        // tip.
        if (null != response && response.getResponseEvent() == 1001) {
            showProgressDialog();
            return false;
        }

        // For a successful code, the dialog is dismissed only when the response asks for it, so a
        // success can leave the spinner running.
        if (response.getCloseProgress())
            dismissProgressBar();

        if (result_code == -2) {
            dismissProgressBar();
            if (isTips)
                showToast(getString(R.string.network_error));
            return false;
        }

        if (result_code != 0) {
            dismissProgressBar();
            msg = response.getResponseMessage();

            if (msg != null && !msg.equals("") && isTips)
                showToast(msg);

            return false;
        }

        return true;
    }

    /**
     * -1 shows the no-network tip, -2 the bad-request tip, and -404 returns false silently. Every
     * other value, positive ones included, counts as success. Unlike the async check, -2 here is
     * reported as a bad request.
     */
    public boolean analyzeSyncResultCode(int result_code) {
        if (result_code == -1) {
            showToast(getString(R.string.no_network));
            return false;
        }
        if (result_code == -2) {
            showToast(getString(R.string.bad_request));
            return false;
        }
        if (result_code == -404) {
            return false;
        }

        return true;
    }

    /**
     * Keeps the instance for reuse, unlike onPause, which also drops it.
     */
    public void dismissProgressBar() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * onCreate runs this after initWidgetProperty, so the buttons have already been looked up. An
     * override should call super to keep the back button working.
     */
    protected void initWidgetEvent() {
        addWidgetEventListener(mBack);
        addWidgetEventListener(mXFunc);
        addWidgetEventListener(mXFunc2);
        addWidgetEventListener(mXFunc3);
    }

    /**
     * Sets the title from a "service" extra when both the extra and the title view exist. The
     * floating button is added last, so it sits above any content already set.
     */
    protected void initWidgetProperty() {
        mBack = (ImageButton) findViewById(R.id.b_back);
        mXFunc = (Button) findViewById(R.id.b_func);
        mXFunc2 = (ImageButton) findViewById(R.id.b_func2);
        mXFunc3 = (TextView) findViewById(R.id.b_func3);

        mServiceTitle = (TextView) findViewById(R.id.t_service);
        // The extra is cast to BaseMenu, so an extra of another type under this key throws
        // ClassCastException. A missing extra gives null and leaves the title untouched.
        service = (BaseMenu) getIntent().getSerializableExtra("service");
        if (service != null) {
            if (mServiceTitle != null) {
                mServiceTitle.setText(service.getMenuTitle());
                LogX.trace(TAG, "service: " + service);
            }
        }

        if (this.bShowControlBar)
            this.addBottomControlBar(this);
    }

    /**
     * Adds a full-window RelativeLayout holding one semi-transparent navigation icon through
     * addContentView, layered above the page's content. Tapping the icon opens the
     * NavigationControlBar popup.
     */
    private void addBottomControlBar(Activity activity) {
        RelativeLayout rLayout = new RelativeLayout(activity);
        rLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rLayout.removeAllViews();

        final ImageView imageView = new ImageView(activity);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, which enables the centering rule.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        imageView.setBackgroundResource(com.sysalio.mypush.R.drawable.icon_nav);
        // An alpha of 200 out of 255 makes the icon background about 78% opaque.
        imageView.getBackground().setAlpha(200);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (BaseOldActivity.this.mNavBar == null) {
                    // The popup is built with the application context, not the activity.
                    mNavBar = new NavigationControlBar(getApplicationContext());
                    mNavBar.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    mNavBar.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Items 1 and 2 require a logged-in user. Otherwise LoginActivity
                            // opens with a redirect to the user center, the tapped item is marked
                            // selected in orange, and the tab switch below is skipped.
                            if (position == 2 || position == 1) {
                                if (!FusionField.user.isUserLogin()) {
                                    Intent intent2 = new Intent(BaseOldActivity.this,
                                            LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_USER_CENTER);
                                    intent2.putExtras(bundle);
                                    startActivity(intent2);
                                    view.findViewById(com.sysalio.mypush.R.id.imageview)
                                            .setSelected(true);
                                    ((TextView) view.findViewById(com.sysalio.mypush.R.id.textview))
                                            .setTextColor(getResources()
                                                    .getColor(com.sysalio.mypush.R.color.text_light_orange));
                                    return;
                                }
                            }

                            // For any other item, or a logged-in user, MainActivity opens on the
                            // tab whose index equals the item position. The true argument is
                            // finish_source, so this page closes.
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab_index", position);
                            jumpToPage(MainActivity.class, bundle, true);

                            if (isNotification) {
                                AppManager.getAppManager().finishAllActivityExMain();
                            }

                        }

                    });
                }

                mNavBar.showAtLocation(getWindow()
                        .getDecorView(), Gravity.BOTTOM, 0, 0);


                // Set after each show so that dismissal clears mNavBar and the next tap rebuilds
                // the popup.
                mNavBar.setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        BaseOldActivity.this.mNavBar = null;
                    }

                });

            }
        });

        rLayout.addView(
                imageView,
                params
        );
        // The layer covers the whole window, but the layout itself is not clickable, so touches
        // outside the icon still reach the content underneath.
        activity.addContentView(rLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
    }

    /**
     * Uses false for dismissOnTouchOutside, so a tap outside the dialog does not close it.
     */
    public void showProgressDialog(String text) {
        showProgressDialog(text, false);
    }

    /**
     * @param dismissOnTouchOutside 点击对话框四周是否消失
     */
    public void showProgressDialog(String text, boolean dismissOnTouchOutside) {
        // Reuses the existing dialog. Text is replaced only when non-empty, so
        // showProgressDialog("Loading") followed by showProgressDialog() shows "Loading" again,
        // unless onPause dropped the instance in between.
        if (mProgressDialog == null) {
            mProgressDialog = new SysalioProgressDialog(this);
        }
        mProgressDialog.setDismissOnTouchOutside(dismissOnTouchOutside);
        if (text != null && !text.equals("")) {
            mProgressDialog.setContentText(text);
        }
        // Skips show while the activity is finishing, when it has no usable window for a dialog.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    /**
     * @param dismissOnTouchOutside 点击对话框四周是否消失
     */
    public void showProgressDialog(boolean dismissOnTouchOutside) {
        showProgressDialog("", dismissOnTouchOutside);
    }

    /**
     * Resolves the string resource, then goes through the chain that centers the text and uses
     * app_prompt as the title.
     */
    public void showToast(int stringId) {
        showToast(getString(stringId));
    }

    public void showToast(String text) {
        showToast(text, true);
    }

    /**
     * @param isCenter 是否显示居中，true:文字居中显示
     */
    public void showToast(String text, boolean isCenter) {
        showToast(text, isCenter, getString(R.string.app_prompt));
    }

    /**
     * Shared by showToast, showToastWithConfim, showToastPreference and showRichToast, and also
     * checked by showHTMLToast. While it is showing, any new request is silently dropped rather
     * than queued.
     */
    protected SysalioAlertDialog mToastView;

    public void showToast(String text, boolean isCenter, String title) {

        if (mToastView != null && mToastView.isShowing())
            return;

        String text2 = "";

        // Removes every carriage return and every ASCII space, leaving line feeds. For example, "a
        // b\r\nc" becomes "ab\nc". Empty text is passed through unchanged.
        if (!"".equals(text))
            text2 = text.replaceAll("\r", "").replaceAll(" ", "");
        else
            text2 = text;

        mToastView = new SysalioAlertDialog(this, 2, false);
        mToastView.setTitleText(title)
                .setContentText(text2)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Skips the dismissal once the activity is finishing.
                        if (isFinishing()) return;
                        mToastView.dismiss();
                    }
                });
        if (isCenter) {
            mToastView.setContentTextGravity(Gravity.CENTER);
        }
        if (!isFinishing()) {
            mToastView.show();
        }
    }

    /**
     * Is blocked by a visible mToastView, but its own dialog is a local variable. It therefore
     * never blocks later toasts, and repeated calls can stack several of these dialogs. isLeft
     * switches the content to left alignment.
     */
    public void showHTMLToast(String text, boolean isLeft, String title) {
        if (mToastView != null && mToastView.isShowing())
            return;

        final SysalioAlertDialog1 mHtmlToastView;
        mHtmlToastView = new SysalioAlertDialog1(this, 2, false);
        mHtmlToastView.setTitleText(title)
                .setContentText(text)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isFinishing()) return;
                        mHtmlToastView.dismiss();
                    }
                });
        if (isLeft) {
            mHtmlToastView.setContentTextGravity(Gravity.LEFT);
        }
        if (!isFinishing()) {
            mHtmlToastView.show();
        }
    }

    /**
     * The positive button runs the caller's listener first and then dismisses the shared dialog.
     */
    public void showToastWithConfim(String text,
                                    final OnClickListener clickListener) {
        if (mToastView != null && mToastView.isShowing())
            return;

        mToastView = new SysalioAlertDialog(this, 2, false,
                false);
        mToastView.setTitleText("提示")
                .setContentText(text)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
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

    public void showToastPreference(String text,
                                    final OnClickListener clickListener) {
        if (mToastView != null && mToastView.isShowing())
            return;

        // The dialog is built with its last flag true. The ch_save checkbox is looked up in its
        // decor view right away, so the checkbox must already be in the dialog's content at this
        // point, or ch is null when the button is pressed.
        mToastView = new SysalioAlertDialog(this, 2, false, true);
        final CheckBox ch = (CheckBox) mToastView.getWindow().getDecorView().findViewById(R.id.ch_save);
        mToastView.setTitleText("提示")
                .setContentText(text)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The caller's listener runs only when the box is ticked. The dialog
                        // closes either way.
                        if (ch.isChecked()) {
                            clickListener.onClick(v);
                        }
                        mToastView.dismiss();
                    }
                });
        mToastView.show();
    }

    // rich text
    protected void showRichToast(String msg) {
        if (mToastView != null && mToastView.isShowing())
            return;

        mToastView = new SysalioAlertDialog(this, 2, false);
        mToastView.setTitleText(getString(R.string.app_prompt))
                .setContentText(Html.fromHtml(msg))
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(false)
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
     * A null class does nothing. request_code is used only when for_result is true. finish() runs
     * after the start call, so the new page is launched before this one closes.
     */
    public void jumpToPage(Class<?> target_class, Bundle params, boolean for_result, int request_code, boolean finish_source) {
        if (null == target_class)
            return;

        Intent intent = new Intent();
        intent.setClass(this, target_class);
        if (null != params)
            intent.putExtras(params);
        if (for_result)
            startActivityForResult(intent, request_code);
        else
            startActivity(intent);
        if (finish_source)
            finish();

    }

    /**
     * Plain start with no extras that keeps this page open.
     */
    public void jumpToPage(Class<?> target_class) {
        jumpToPage(target_class, null, false, 0, false);
    }

    public void jumpToPage(Class<?> target_class, boolean finish_source) {
        jumpToPage(target_class, null, false, 0, finish_source);
    }

    public void jumpToPage(Class<?> target_class, Bundle params) {
        jumpToPage(target_class, params, false, 0, false);
    }


    public void jumpToPage(Class<?> target_class, Bundle params, boolean finish_source) {
        jumpToPage(target_class, params, false, 0, finish_source);
    }

    /**
     * Opens MainActivity on the given tab and finishes this page.
     */
    public void jumpToMain(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabIndex);
        jumpToPage(MainActivity.class, bundle, true);
    }

    /**
     * isNeedReturn is passed as finish_source, so true closes this page and false keeps it.
     */
    public void jumpToMain(int tabIndex, boolean isNeedReturn) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabIndex);
        jumpToPage(MainActivity.class, bundle, isNeedReturn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, back included, dismisses a visible progress dialog before default
        // handling.
        if (this.mProgressDialog != null)
            this.mProgressDialog.dismiss();

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds the BusinessItem rows whose NavIDOrCardCode equals the stored last nav id and saves
     * the first row's sub business id in the preferences. Returns false when there is no match or
     * a DbException occurs, and true after saving.
     */
    public static boolean setLastSubbizID() {
        try {
            List<BusinessItem> list = DbHelp
                    .getDbUtils(SysalioApp.getApplication())
                    .findAll(Selector.from(BusinessItem.class).where(
                            "NavIDOrCardCode", "=",
                            PrefFactory.getDefaultPref().getLastNavId()));
            if (list.size() == 0)
                return false;
            BusinessItem item = list.get(0);
            PrefFactory.getDefaultPref().setLastSubBusinessId(
                    item.getSubBusinessId());
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Any "com.sysalio.dialog_dismiss" broadcast closes this page's progress dialog but keeps it
     * for reuse.
     */
    public class RemoveDialogReceiver extends BroadcastReceiver {

        /**
         * Only dismisses the dialog; the reference is kept so showProgressDialog can reuse it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BaseOldActivity.this.mProgressDialog != null)
                BaseOldActivity.this.mProgressDialog.dismiss();

        }
    }

    private RemoveDialogReceiver mDialogReceiver;

    /**
     * Loads the menu configs when none are cached yet. Returns true only for a menu found with
     * isDeleted equal to 1, so an unknown id counts as not deleted.
     */
    protected boolean getMenuDeleted(int menuID) {
        if (FusionField.menuConfig == null) {
            SysalioManager.getInstance(this).loadMenuConfigs();
        }

        Menu menu = FusionField.menuConfig.get(menuID);
        if (menu != null) {
            if (menu.getIsDeleted() == 1)
                return true;
        }

        return false;
    }

    /**
     * Accepts every form here by returning true.
     */
    protected boolean checkForms() {
        return true;
    }

    /**
     * These overloads fill in app_warm_tips as the title and 0 as the illustration id, which means
     * no illustration.
     */
    protected void showWarmTips(int stringId) {
        showWarmTips(getString(stringId));
    }

    protected void showWarmTips(String msg) {
        showWarmTips(msg, 0);
    }

    //rich text
    protected void showWarmTips(Spanned msg, int illustrationId) {
        showWarmTips(getString(R.string.app_warm_tips), msg, illustrationId);
    }

    protected void showWarmTips(String msg, int illustrationId) {
        showWarmTips(getString(R.string.app_warm_tips), msg, illustrationId);
    }

    /**
     * Unlike the String overload below, this one leaves the dialog's cancel settings at their
     * defaults, so only the button is set up to close it.
     */
    protected void showWarmTips(String title, Spanned msg, int illustrationId) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, 2);
        dialog.setTitleText(title)
                .setContentText(msg)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Only positive ids set an illustration, so 0 means none.
        if (illustrationId > 0)
            dialog.setBunssinessIllustration(illustrationId);

        dialog.show();
    }

    protected void showWarmTips(String title, String msg, int illustrationId) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, 2);
        // The String variant lets a tap outside the dialog or the back key close it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setTitleText(title)
                .setContentText(msg)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        if (illustrationId > 0)
            dialog.setBunssinessIllustration(illustrationId);

        dialog.show();
    }


    //rich text
    protected void showAgreement(Spanned msg, String title, int type_of_dialog) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, type_of_dialog);
        dialog.setTitleText(title)
                .setContentText(msg)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });


        dialog.show();
    }

    /**
     * Same as the overload above with the dialog type fixed at 3.
     */
    protected void showAgreement(Spanned msg, String title) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, 3);
        dialog.setTitleText(title)
                .setContentText(msg)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });


        dialog.show();
    }

    /**
     * Same layout as the agreement dialog with type 2, kept outside mToastView as well.
     */
    protected void showHelp(Spanned msg, String title) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, 2);
        dialog.setTitleText(title)
                .setContentText(msg)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });


        dialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.mNavBar != null && this.mNavBar.isShowing())
            mNavBar.dismiss();

        return false;
    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus.
     */
    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN that lands outside the focused EditText, the keyboard is hidden. The
        // event is always passed on to normal dispatch afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {

                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds are strict, so a touch exactly on the edge counts as outside. Example: an
        // EditText at (20,100) with size 200x50 keeps the keyboard for a touch at (100,120) and
        // hides it for one at (100,160). Focus on any other view type never hides it.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideSoftInput(IBinder token) {
        // A null token is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * The message what value that mBaseHandler turns into the gift prompt.
     */
    private static final int MSG_SHOW_GIFT_NOTIFICATION = 3;

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper. Messages
     * with any other what value are ignored apart from the super call.
     */
    protected Handler mBaseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_GIFT_NOTIFICATION:
                    showGiftNotification();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The positive button opens MainActivity on tab 1 without finishing this page. Both buttons
     * close the dialog.
     */
    private void showGiftNotification() {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.setTitleText(getString(R.string.app_prompt))
                .setContentText(getString(R.string.receive_gift_prompt))
                .setPositiveText(getString(R.string.gift_check_it_out))
                .setNegativeText(getString(R.string.app_cancel))
                .setShowEndTag(true)
                .setContentTextGravity(Gravity.CENTER)
                .setOnPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_index", 1);
                        jumpToPage(MainActivity.class, bundle);
                        dialog.dismiss();
                    }
                })
                .setOnNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }


    /**
     * Opens MainActivity on tab 0 and finishes this page.
     */
    protected void backToSysalio() {
        jumpToMain(0);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // 第一个参数是新页面进入的动画，第二个是当前页面退出的动画
        overridePendingTransition(com.sysalio.mypush.R.anim.slide_in_from_bottom, com.sysalio.mypush.R.anim.slide_no);
    }

}
