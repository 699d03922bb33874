/*
 * Base activity for MVVM pages: onCreate sets a white status bar, inflates the layout through data
 * binding, fetches the subclass's view model, observes its viewData and attaches it to the
 * lifecycle, then runs optional features before initDatas. Subclass flags decide whether a
 * floating bottom button, event bus registration and a screen wake lock with full brightness are
 * used. The button opens a navigation popup whose item position is forwarded to the main activity.
 * Touch handling hides the soft keyboard when a tap lands outside the focused EditText. Helpers
 * show a single alert dialog and a reusable progress dialog, and every start or finish plays slide
 * animations.
 */
package com.sysalio.base_module.basemvvm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.sysalio.base_module.R;
import com.sysalio.base_module.basemvvm.utils.IBusUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioProgressDialog;
import com.sysalio.view.NavigationControlBar;

/**
 * 基类Activity实现{@link androidx.lifecycle.Observer}
 * 但需传入DataBinding，和ViewModel
 * 具体布局注入等操作在此基类中进行
 * 使用该类就必须将该页面设计为MVVM模式
 */

public abstract class IBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements Observer {

    public static int MAIN_TAB_INDEX;
    public static int ALADUI_TAB_INDEX;
    protected V dataBinding;
    protected VM viewModel;
    protected PowerManager.WakeLock mWakeLock;
    protected SysalioAlertDialog mToastView;
    protected SysalioProgressDialog mProgressDialog;
    protected NavigationControlBar mNavBar;

    /**
     * 创建Activity时初始化布局、ViewModel等
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the content view is set, so the window flags are
        // in place when the decor is built.
        setStatusBar();
        super.onCreate(savedInstanceState);
        // The binding exists before getViewModel and initDatas run, so subclasses can use
        // dataBinding in both.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // getViewModel must not return null, because the next two lines dereference it and
        // register it as a lifecycle observer.
        viewModel = getViewModel();
        // 添加ViewModel数据观察
        viewModel.viewData.observe(this, this);
        //添加viewModel的生命周期管理
        getLifecycle().addObserver(viewModel);

        // The optional steps run before initDatas, so a subclass's setup already sees the button,
        // the bus registration and the wake lock in place.
        if (showBottomBar()) {
            addBottomControlBar(this);
        }
        if (isRegisterBus()) {
            IBusUtils.register(this);
        }
        if (isHighlight()) {
            setHighlight();
        }
        initDatas(savedInstanceState);
    }

    /**
     * The wake lock exists only if setHighlight created it, and it is acquired here and released
     * in onPause, so it is held only while the page is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isHighlight() && mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    @Override//当Activity不可见时，释放唤醒锁并关闭悬浮导航栏
    protected void onPause() {
        super.onPause();
        if (isHighlight() && mWakeLock != null) {
            mWakeLock.release();
        }
        // The popup's dismiss listener sets mNavBar to null, so a dismissed bar is rebuilt on the
        // next click.
        if (mNavBar != null && mNavBar.isShowing()) {
            mNavBar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate; isRegisterBus should return the same value in both places, or the bus
        // registration and unregistration no longer pair up.
        getLifecycle().removeObserver(viewModel);
        if (isRegisterBus()) {
            IBusUtils.unregister(this);
        }
        if (mToastView != null && mToastView.isShowing()) {
            mToastView.dismiss();
        }
        dismissProgressBar();
    }

    /**
     * Applies only on API 23 and above; the light status bar flag draws dark icons so they stay
     * visible on the white bar.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onChanged(@Nullable Object object) {
    }

    /**
     * 是否显示底部状态栏
     */
    protected abstract boolean showBottomBar();

    /**
     * 获取主页类名
     */
    protected abstract Class<?>  getMainActivity();

    /**
     * 获取类布局文件中的文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 获取类布局文件中的ViewModel
     */
    protected abstract VM getViewModel();


    //添加公共悬浮球
    public void addBottomControlBar(final Activity activity) {
        // Builds an overlay that fills the whole window, holds one icon and is layered over the
        // content set in onCreate.
        RelativeLayout mBarLayout = new RelativeLayout(activity);
        mBarLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mBarLayout.removeAllViews();
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The value -1 equals RelativeLayout.TRUE, which turns the centring rule on.
        mParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        ImageView img = new ImageView(activity);
        img.setBackgroundResource(R.drawable.icon_nav);
        // An alpha of 200 out of 255 makes the icon about 78% opaque.
        img.getBackground().setAlpha(200);
        img.setOnClickListener(v -> onBottomControlBarClickLietener());
        mBarLayout.addView(img, mParams);
        activity.addContentView(mBarLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    //点击事件
    protected void onBottomControlBarClickLietener() {
        // Creates the bar lazily, shows it anchored to the bottom of the decor view, then clears
        // the field on dismiss, so each show uses a fresh popup.
        if (mNavBar == null)
            initNavBar();
        mNavBar.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mNavBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mNavBar = null;
            }
        });
    }

    //初始化悬浮导航栏及其点击事件
    public void initNavBar() {
        // Clicking an item passes the item's position as "tab_index" to the main activity and
        // finishes this page; a null main class makes the click do nothing.
        mNavBar = new NavigationControlBar(getApplicationContext());
        // 弹窗不与输入法交互
        mNavBar.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mNavBar.setOnItemClickListener((parent, view, position, id) -> {
            Class<?> cls = getMainActivity();
            if (cls == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("tab_index", position);
            startActivity(new Intent(this, getMainActivity()).putExtras(bundle));
            finish();
        });
    }

    protected abstract boolean isHighlight();

    protected abstract boolean isRegisterBus();

    @SuppressLint("InvalidWakeLockTag")
    protected void setHighlight() {
        // If the power service is missing, mWakeLock stays null and onResume and onPause skip it,
        // but the brightness is still raised.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null)
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        setScreenBrightness(255);
    }

    private void setScreenBrightness(int value) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // Maps 0 to 255 onto the 0.0 to 1.0 range of the window; 255 gives 1.0 (full brightness)
        // and 128 gives about 0.502.
        mLayoutParams.screenBrightness = value / 255.0f;
        mWindow.setAttributes(mLayoutParams);
    }

    protected abstract void initDatas(Bundle savedInstanceState);


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on the first touch of a gesture, and always passes the event to super, so
        // views still receive the tap after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View mView = getCurrentFocus();
            if (isShouldHideInput(mView, ev)) {
                hideSoftInput(mView.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View mView, MotionEvent event) {
        if ((mView != null) && (mView instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            mView.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + mView.getHeight();
            int right = left + mView.getWidth();
            // True when the touch lies outside the EditText or exactly on its edge; for example,
            // with left at 100 and width at 200, right is 300, and a touch at x 300 hides the
            // keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 添加Toast
     *
     * @param msg 文字说明
     */
    public void showToast(String msg) {
        // Defaults to centred text and the title "提示".
        showToast(msg, true);
    }

    /**
     * 添加Toast
     *
     * @param msg           文字说明
     * @param isContentText 是否居中
     */
    public void showToast(final String msg, boolean isContentText) {
        showToast(msg, isContentText, "提示");
    }

    /**
     * 添加Toast
     *
     * @param msg           文字说明
     * @param isContentText 是否居中
     * @param title         标题
     */
    public void showToast(String msg, boolean isContentText, String title) {
        // Only one alert is kept; while one is visible, any new message is dropped rather than
        // queued.
        if (mToastView != null && mToastView.isShowing()) {
            return;
        }
        mToastView = new SysalioAlertDialog(this, 2, false);
        mToastView.setTitleText(title)
                .setContentText(msg)
                .setPositiveText("确定")
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isFinishing checks keep the dialog from being shown or dismissed
                        // while the activity is closing.
                        if (!isFinishing())
                            mToastView.dismiss();
                    }
                });
        if (isContentText) {
            mToastView.setContentTextGravity(Gravity.CENTER);
        }
        if (!isFinishing())
            mToastView.show();
    }

    /**
     * activity关闭的动画
     */
    @Override
    public void finish() {
        // Every finish gets the slide-down animation, including the one after a navigation item is
        // clicked.
        super.finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_bottom);
    }

    /**
     * activity开启的动画
     */
    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call gets the slide-up animation, including the jump to the main
        // activity.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no);
    }

    /**
     * 增加一个进度条，不可取消
     *
     * @param msg 文字提示
     */
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    /**
     * 添加一个进度选择框
     *
     * @param msg         文字提示
     * @param isCancelAny 是否可以点击外部取消
     */
    public void showProgressDialog(String msg, boolean isCancelAny) {
        // One dialog is reused across calls; cancelability is reset on each call, while a null or
        // empty message keeps the text set earlier.
        if (mProgressDialog == null)
            mProgressDialog = new SysalioProgressDialog(this);
        mProgressDialog.setDismissOnTouchOutside(isCancelAny);
        mProgressDialog.setCancelable(isCancelAny);
        if (msg != null && !msg.equals("")) {
            mProgressDialog.setContentText(msg);
        }
        if (!isFinishing() && !mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    /**
     * 移除Dialog
     */
    public void dismissProgressBar() {
        // Safe to call before any dialog has been created; onDestroy relies on this.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
