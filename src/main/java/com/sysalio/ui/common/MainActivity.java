package com.sysalio.ui.common;

import android.Manifest;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.sysalio.SysalioApp;
import com.sysalio.Health.DeviceIdUtil;
import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.configuration.WalletPref;
import com.sysalio.entity.CheckUpdata;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.StepDateList;
import com.sysalio.event.AppUpdateEvent;
import com.sysalio.event.NotifyEvent;
import com.sysalio.event.SDCardEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mypush.MyPushManager;
import com.sysalio.receiver.NetworkChangeReceiver;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.gift.ReceiveGiftActivity;
import com.sysalio.ui.gift.SudoManager;
import com.sysalio.ui.store.MapStoreActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.user.UserCenterNewActivity;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.HomeListener;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioCheckDialog;
import com.sysalio.view.SysalioProgressDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.exception.HttpException;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.ITodayStepDBHelper;
import com.today.step.lib.StepUtil;
import com.today.step.lib.TodayStepDBHelper;
import com.today.step.lib.TodayStepData;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用程序的主Activity,实现标签页的功能
 */
public class MainActivity extends TabActivity implements
        GiftManager.OnGiftChangeListener, EasyPermissions.PermissionCallbacks, NetworkChangeReceiver.NetStateChangeObserver, EasyPermissions.RationaleCallbacks {
    private Context mContext;
    /**
     * 定义一个布局填充器对象
     */
    private android.view.LayoutInflater layoutInflater;
    /**
     * 定义一个可用于切换标签页的标签对象
     */
    private TabHost mTabHost;
    /**
     * 要显示的标签图片、标签文字、以及界面类名称的数组
     */
    public static int[] mBgResourceArray = {com.sysalio.mypush.R.drawable.selector_tab_sudoku_bg,
            com.sysalio.mypush.R.drawable.selector_tab_wallet_bg, com.sysalio.mypush.R.drawable.selector_tab_store_bg,
            com.sysalio.mypush.R.drawable.selector_tab_user_bg};

    public static String[] mTextviewArray = {"首页", "阿拉兑", "门店", "我"};
    public static Class<?>[] mTabClassArray = {MainGiftActivity.class,
            WalletActivity.class, MapStoreActivity.class,
            UserCenterNewActivity.class};

    private static final int MSG_SET_UNREAD_NUM = 0;
    private static final int MSG_QUERY_GIFTS_UNREAD = 1;
    private TabWidget tabWidget;
    private WalletPref mWalletPreference;
    protected SysalioProgressDialog mProgressDialog;
    protected SysalioAlertDialog mToastView;

    /**
     * Confirming ends the whole process, not just this activity.
     */
    protected void showConfirmExchangeDialog() {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.setTitle("更新提示");
        dialog.setContentText(getString(R.string.confirm_logout)).setPositiveText(getString(R.string.app_ok))
                .setNegativeText(getString(R.string.app_cancel)).setShowEndTag(true)
                .setContentTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 信息更新处理类
     */
    public Handler mMainHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_UNREAD_NUM:
                    setUnreadGiftNumer();
                    break;
                case MSG_QUERY_GIFTS_UNREAD:
                    GiftManager.getInstance(mContext).queryGiftsUnread();
                    break;
                // The result is handled by the location branch of onRequestPermissionsResult.
                case 888:
                    Log.i("MenuMap", "requestPermissions---128");
                    ActivityCompat.requestPermissions(MainActivity.this, LOCATION_PERMISSIONS, RC_LOCATION_PERM);
                    break;
                case 502://上传计步数据到我们服务器
                    Log.i("MainAction", "upLoadStep");
                    // When step upload is switched off, the hourly values and the running total
                    // are cleared and nothing is sent.
                    if (!StepUtil.isUploadStep()) {
                        for (int i = 0; i < strArrayDETAIL.length; i++) {
                            mStepSum = 0;
                            strArrayDETAIL[i] = 0;
                            strArrayDETAIL[i] = 0;
                        }

                    } else {

                        // Until startStepService has bound the service, this field is null and the
                        // pass only logs.
                        if (iSportStepInterface != null) {

                            int currentStep = 0;

                            try {
                                currentStep = iSportStepInterface.getCurrentTimeSportStep();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            // If the call above throws, currentStep stays 0 and replaces the
                            // stored total.
                            if (mStepSum != currentStep) {
                                mStepSum = currentStep;
                            }

                            try {
                                String stepArray = iSportStepInterface.getTodaySportStepArray();
                                // Each pass rebuilds the payload from this prefix and empty hourly
                                // slots, so nothing from an earlier pass carries over.
                                todayStep = "{steps:'";
                                Arrays.fill(strArrayDETAIL, 0);
                                Arrays.fill(strArrayEvery, 0);
                                Log.i("upSteeep", "10--stepArray--->" + stepArray);
                                if (stepArray != null) {

                                    // An array string shorter than 5 characters is treated as
                                    // having no per-hour records. Only the current total is
                                    // placed, in the current hour's slot.
                                    if (stepArray.length() < 5) {
                                        // 没有步数时不保存也不上传
                                        if (mStepSum == 0) {
                                            // This break leaves the switch, so when the total is 0
                                            // nothing is stored and no upload is sent.
                                            break;
                                        }
                                        Date d = new Date();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String dateNowStr = sdf.format(d);

                                        // In "yyyy-MM-dd HH:mm:ss", characters 11 to 13 are the
                                        // hour and characters 0 to 10 are the date. For example,
                                        // "2021-03-05 14:07:09" gives slot 14 and the date
                                        // "2021-03-05".
                                        String dStr = dateNowStr.substring(11, 13);
                                        int d2 = Integer.parseInt(dStr);
                                        strArrayDETAIL[d2] = mStepSum;
                                        // Joins the 24 hourly values with commas, with no comma
                                        // after index 23. For example, "0,0,...,0,350".
                                        for (int i = 0; i < 24; i++) {
                                            if (i == 23) {
                                                todayStep = todayStep + strArrayDETAIL[i];
                                            } else
                                                todayStep = todayStep + strArrayDETAIL[i] + ",";
                                        }
                                        // The payload is wrapped as
                                        // {steps:'...',uploaddate:'yyyy-MM-dd'} with single
                                        // quotes, not as strict JSON.
                                        todayStep = todayStep + "',uploaddate:'" + dateNowStr.substring(0, 10) + "'}";
                                        todayStepData.setToday(dateNowStr.substring(0, 10));
                                        todayStepData.setDate(System.currentTimeMillis() * 1000);
                                        todayStepData.setStep(mStepSum);
                                        mTodayStepDBHelper.insert(todayStepData);
                                    } else {
                                        List<StepDateList> arrayList = JSON.parseArray(stepArray, StepDateList.class);
                                        for (int i = 0; i < arrayList.size(); i++) {
                                            String date = "" + arrayList.get(i).sportDate;
                                            String dateStr = "";
                                            // A 10-digit sportDate is read as seconds and scaled
                                            // by 1000L, so the product is computed as a long. Any
                                            // other length is read as milliseconds. For example,
                                            // 1600000000 becomes 1600000000000 ms.
                                            if ((date).length() == 10) {
                                                dateStr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(arrayList.get(i).sportDate * 1000L));
                                            } else {
                                                dateStr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(arrayList.get(i).sportDate));
                                            }

                                            // In the "dd/MM/yyyy HH:mm:ss" pattern, characters 11
                                            // to 13 are the two-digit hour. For example,
                                            // "05/03/2021 14:07:09" gives "14", so the record
                                            // fills slot 14 of both arrays.
                                            String d1 = dateStr.substring(11, 13);
                                            int d2 = Integer.parseInt(d1);
                                            // A later record for the same hour overwrites an
                                            // earlier one. Both arrays receive the same raw value
                                            // here. Only strArrayDETAIL is changed into per-hour
                                            // deltas below.
                                            strArrayDETAIL[d2] = arrayList.get(i).stepNum;

                                            strArrayEvery[d2] = arrayList.get(i).stepNum;
                                        }

                                        Date d = new Date();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String dateNowStr = sdf.format(d);
                                        String dStr = dateNowStr.substring(11, 13);

                                        int d2 = Integer.parseInt(dStr);
                                        // The current hour is always overwritten with the live
                                        // total from the service, replacing whatever the stored
                                        // records held for that slot.
                                        strArrayDETAIL[d2] = mStepSum;
                                        strArrayEvery[d2] = mStepSum;
                                        todayStepData.setToday(dateNowStr.substring(0, 10));

                                        // Turns cumulative hourly readings into per-hour counts.
                                        // Each nonzero hour from index 1 on has the last nonzero
                                        // hour's cumulative value subtracted. For example,
                                        // strArrayEvery[8]=1000 and strArrayEvery[9]=1500 give
                                        // strArrayDETAIL[8]=1000 and strArrayDETAIL[9]=500. Hour 0
                                        // is sent as stored and sets the first base. Zero hours
                                        // are skipped and do not reset the base.
                                        int intvarl = 0;
                                        for (int i = 0; i < strArrayDETAIL.length; i++) {

                                            if (i != 0 && strArrayDETAIL[i] != 0) {
                                                strArrayDETAIL[i] = strArrayDETAIL[i] - intvarl;
                                                intvarl = strArrayEvery[i];
                                            } else if (i == 0) {
                                                intvarl = strArrayEvery[i];
                                            }

                                            if (i == 23) {
                                                todayStep = todayStep + strArrayDETAIL[i];
                                            } else
                                                todayStep = todayStep + strArrayDETAIL[i] + ",";
                                        }

                                        // The upload date comes from the first parsed record, not
                                        // from the device clock as in the short-array branch.
                                        todayStep = todayStep + "',uploaddate:'" + arrayList.get(0).today + "'}";
                                    }
                                    Log.i("upSteeep", "-todayStep-->" + todayStep);
                                    todayStepData.setDate(System.currentTimeMillis() * 1000);
                                    todayStepData.setStep(mStepSum);
                                    mTodayStepDBHelper.insert(todayStepData);
                                    upLoadDate();
                                }

                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else
                            Log.i("upSteeep", "--iSportStepInterface  null 10->");
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Holds only fine location.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] READ_SDCARD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /* 位置权限 */
    private static final int RC_LOCATION_PERM = 128;
    /**
     * Chooses the follow-up to a storage grant. -1 means download the app update, and 0 means post
     * SDCardEvent(1). It must be set before openPermissions.
     */
    private int permissionType = -1;

    private HomeListener mHomeWatcher;

    private void registerHomeListener() {
        mHomeWatcher = new HomeListener(this);
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                CheckUpdata.getInstance(getApplicationContext()).setHomeBack(true);
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        mHomeWatcher.startWatch();
    }

    TodayStepData todayStepData;
    ITodayStepDBHelper mTodayStepDBHelper;
    /**
     * There is one slot per hour of the day, indexed 0 to 23 by the hour parsed from a date
     * string. strArrayDETAIL holds the values that get sent. strArrayEvery keeps the raw
     * cumulative readings used as the subtraction base.
     */
    int[] strArrayDETAIL = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int[] strArrayEvery = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Replaced on every upload pass before upLoadDate sends it.
     */
    String todayStep = "{steps:'0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0',uploaddate:'2020-12-17'}";
    /**
     * Counts events since the last rating check.
     */
    int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restore from saved state restarts at SplashActivity in a cleared task. The rest of
        // onCreate still runs after finish().
        if (savedInstanceState != null) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.finish();
        }

        mTodayStepDBHelper = TodayStepDBHelper.factory(getApplicationContext());
        todayStepData = new TodayStepData();

        if (hasActivityRecognitionPermission()) {
            Log.i("QXJK", "main---判断 有权限  初始化启动服务");
            startStepService();
        }


        if (savedInstanceState!=null) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Log.i("Restar"," ---MainActivity");
            startActivity(intent);
        }

        // A white status bar with dark icons needs API 23 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(com.sysalio.mypush.R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_main);
        mContext = this;
        mWalletPreference = (WalletPref) PrefFactory.get("sysalio_wallet_property");
        // initView must run before the gift listener is added, because setUnreadGiftNumer reads
        // tabWidget.
        initView();

        mWalletPreference.setMandatory(true);
        GiftManager.getInstance(this).addGiftChangeListener(this);
        registerHomeListener();
        LoadWelcomeAd();
        try {
            // Both stored values become "00" for any seType outside the four listed, on onError,
            // or when the call throws.
            UPPayAssistEx.getSEPayInfo(MainActivity.this, new UPQuerySEPayInfoCallback() {
                @Override
                public void onResult(String seName, String seType, int status, Bundle bundle) {
                    if (seType.equals("02") || seType.equals("04") || seType.equals("25") || seType.equals("27")) {
                        PrefFactory.getDefaultPref().setSeName(seName);
                        PrefFactory.getDefaultPref().setSeType(seType);
                    } else {
                        PrefFactory.getDefaultPref().setSeName("00");
                        PrefFactory.getDefaultPref().setSeType("00");
                    }
                }

                @Override
                public void onError(String seName, String seType, String errorCode, String errorDesc) {
                    PrefFactory.getDefaultPref().setSeName("00");
                    PrefFactory.getDefaultPref().setSeType("00");
                }
            });
        } catch (Exception e) {
            PrefFactory.getDefaultPref().setSeName("00");
            PrefFactory.getDefaultPref().setSeType("00");
        }
        EventBus.getDefault().register(this);

        // 查询用户是否需要授权
        HttpRequestParam param = new HttpRequestParam("getuserisaddauthorization");
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        SysalioHttpUtil
                .getInstance(MainActivity.this)
                .sendHttpRequest(param, new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        JsonResponse json = response.getResponseContent();
                        String isNeedA = json.getBodyField("isNeedAuthorize");
                        // Only "1" opens the authorization dialog. A failed request does nothing.
                        if (isNeedA.equals("1")) {
                            CheckDialog(json);
                        }
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                    }
                });

        // Built once and reused by every rating check, so listeners and texts are replaced on each
        // response.
        dialogShowRate = new SysalioAlertDialog(this);

        PointExchangeManager.getInstance(mContext).retrieveLatestStore();
        PointExchangeManager.getInstance(mContext).retrieveChannels();
        findViewById(R.id.btn_test).setVisibility(View.GONE);
        findViewById(R.id.btn_test).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this,com.sysalio.mvvm.ui.activity.MainActivity.class));
        });
        // Both registrations are undone in onDestroy.
        NetworkChangeReceiver.registerReceiver(this);
        NetworkChangeReceiver.registerObserver(this);
    }

    /**
     * Holds the last IsNeedRate value from the server.
     */
    public String rate = "1";

    protected void onResume() {
        super.onResume();
        // Every resume schedules a step upload pass three seconds later. Repeated resumes queue
        // repeated passes.
        mMainHandler.sendEmptyMessageDelayed(502, 3000);
        PrefFactory.getDefaultPref().setMENDIAN("no");
        // An intent extras bundle without tab_index still switches to tab 0, because getInt
        // defaults to 0. The key is removed so that later resumes keep the user's tab.
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        if (data != null) {
            int settabIdx = data.getInt("tab_index");
            mTabHost.setCurrentTab(settabIdx);
            intent.removeExtra("tab_index");
        }

        // Push registration runs only for a logged-in user who has no push token yet.
        if (FusionField.user != null && FusionField.user.isUserLogin() && FusionField.jPushTokenId == null) {
            MyPushManager.register(this);
        }
        mMainHandler.sendEmptyMessage(MSG_QUERY_GIFTS_UNREAD);
    }


    /**
     * The dialog cannot be dismissed by the back key or by touching outside it. Declining opens
     * CancelDialog. Agreeing sends userauthorize and closes the dialog on either outcome.
     */
    protected void CheckDialog(JsonResponse json) {
        SysalioCheckDialog dialog = new SysalioCheckDialog(this);
        String Urls = json.getBodyField("authorizeLinkUrl");
        String authorizeContent = json.getBodyField("authorizeContent");
        String cancalTv = json.getBodyField("CancelTip");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentTextHtml(authorizeContent).setPositiveText(getString(R.string.app_ok)).setCbListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        Log.i("authorization", cb.isChecked() + "---ss-");
                    }
                }).setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CancelDialog(cancalTv);
            }
        }).setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意授权
                HttpRequestParam param = new HttpRequestParam("userauthorize");
                param.addParam("udid", FusionField.user.getUdid());
                param.addParam("memberid", FusionField.user.getMemberID());
                SysalioHttpUtil
                        .getInstance(MainActivity.this)
                        .sendHttpRequest(param, new IHttpRequestCallBack() {
                            @Override
                            public void onSuccessd(int resultCode, AlaResponse response) {
                                JsonResponse json = response.getResponseContent();
                                Log.i("authorization", "YES-" + json.getResponseBody());
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailed(HttpException error, String msg) {
                                dialog.dismiss();
                            }
                        });

            }
        }).setUrlListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), XWebViewActivity.class);
                intent.putExtra("url", Urls);
                intent.putExtra("ad_title", "协议详情");
                startActivity(intent);
            }
        }).setCancleTextHtml(cancalTv).show();
    }

    public SysalioAlertDialog dialogShowRate;

    /* (non-Javadoc)
     * @see android.app.ActivityGroup#onPause()
     */
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stores the new intent so that onResume reads its tab_index.
     */
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }


    /**
     * 初始化选项标签页
     */
    private void initView() {
        // Tabs are built by index from three parallel arrays, so mBgResourceArray, mTextviewArray
        // and mTabClassArray must stay the same length and order. Each tab's tag is its label.
        mTabHost = getTabHost();
        layoutInflater = LayoutInflater.from(this);
        int count = mTabClassArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
                    .setIndicator(getTabItemView(i))
                    .setContent(getTabItemIntent(i));
            mTabHost.addTab(tabSpec);
        }

        int tabCount = mTabHost.getTabWidget().getTabCount();
        tabWidget = mTabHost.getTabWidget();
        for (int y = 0; y < tabCount; y++) {
            View v = tabWidget.getChildAt(y);
            v.setTag(mTextviewArray[y]);
            final View tabItem = v;
            v.setOnTouchListener(new View.OnTouchListener() {
                long lastDownTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // lastDownTime is updated on ACTION_UP. Two releases within 1000 ms on the
                        // Sudoku screen scroll it to the top.
                        if (System.currentTimeMillis() - lastDownTime < 1000 &&
                                getCurrentActivity().getLocalClassName()
                                        .equals("com.sysalio.ui.common.SudokuActivity")) {
                            SudoManager.scrollToTop(getCurrentActivity());
                            return false;
                        } else {
                            lastDownTime = System.currentTimeMillis();
                        }
                        // Logged-out users tapping tab 1 or tab 2 are sent to login. Returning
                        // true consumes the touch, so the tab does not switch.
                        if (FusionField.user != null
                                && FusionField.user.isUserLogin()) {
                            return false;
                        }
                        String tag = (String) tabItem.getTag();
                        if (tag.equals(mTextviewArray[2])) {// 门店
                            jumpTo(ReceiveGiftActivity.class, RedirectPage.REDIRECT_PAGE_GIFT);
                            tabItem.setPressed(false);
                            return true;
                        }

                        if (tag.equals(mTextviewArray[1])) {//阿拉兑
                            jumpTo(WalletActivity.class, RedirectPage.REDIRECT_PAGE_WALLET);
                            tabItem.setPressed(false);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // Keeps IBaseActivity.MAIN_TAB_INDEX equal to the selected index. Opening the store tab
        // starts location, or on API 23 and above requests it.
        mTabHost.setOnTabChangedListener((String selectTabTitle) -> {
            if (selectTabTitle.equals(mTextviewArray[0])) {
                IBaseActivity.MAIN_TAB_INDEX = 0;
            }
            if (selectTabTitle.equals(mTextviewArray[1])) {
                IBaseActivity.MAIN_TAB_INDEX = 1;
            }
            if (selectTabTitle.equals(mTextviewArray[3])) {
                IBaseActivity.MAIN_TAB_INDEX = 3;
            }

            if (selectTabTitle.equals(mTextviewArray[2])) {
                IBaseActivity.MAIN_TAB_INDEX = 2;
                if (hasLocationPermissions()) {
                    ((MapStoreActivity) getCurrentActivity()).startSingleLocation();
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, RC_LOCATION_PERM);
                    }
                }
            }
            SysalioApp mApp = (SysalioApp) getApplication();
            mApp.selectTabTitle = selectTabTitle;

            // The unread query is delayed 200 ms after a tab change.
            mMainHandler.sendEmptyMessageDelayed(MSG_QUERY_GIFTS_UNREAD, 200);
        });
    }

    /**
     * Always opens LoginActivity, passing redirect_page in the extras.
     */
    private void jumpTo(Class<?> clazz, int redirectPage) {
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("redirect_page", redirectPage);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置标签图片
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(com.sysalio.mypush.R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(com.sysalio.mypush.R.id.imageview);
        if (imageView != null) {
            imageView.setBackgroundResource(mBgResourceArray[index]);
        }
        TextView textView = (TextView) view.findViewById(com.sysalio.mypush.R.id.textview);
        textView.setText(mTextviewArray[index]);
        return view;
    }

    /**
     * 根据标签索引获取标签类对象
     */
    private Intent getTabItemIntent(int index) {
        return new Intent(this, mTabClassArray[index]);
    }

    @Override
    public void onGiftUnreadCountChange() {
        mMainHandler.sendEmptyMessage(MSG_SET_UNREAD_NUM);
    }

    @Override
    public void onGiftChange() {

    }

    /**
     * Badges live on the tabs at child index 3 and child index 1, so reordering the tabs changes
     * which badge each flag drives.
     */
    private void setUnreadGiftNumer() {
        boolean unreadFromYouA = PrefFactory.getDefaultPref().getIsShowPersionMessage();
        boolean isshowSystemMessage = PrefFactory.getDefaultPref().getIsShowSystemMessage();
        boolean isshowSystemMessage1 = PrefFactory.getDefaultPref().getIsShowCardpackageMessage();
        boolean isshowVoucherMessage = PrefFactory.getDefaultPref().getIsShowVoucherMessage();
        TextView voucherTextVie = (TextView) tabWidget.getChildAt(3)
                .findViewById(com.sysalio.mypush.R.id.t_voucher_number);
        if (FusionField.user.isUserLogin() && (unreadFromYouA || isshowSystemMessage)) {
            voucherTextVie.setVisibility(View.VISIBLE);
        } else {
            voucherTextVie.setVisibility(View.GONE);
        }

        TextView voucherTextVie1 = (TextView) tabWidget.getChildAt(1)
                .findViewById(com.sysalio.mypush.R.id.t_voucher_number);

        if (FusionField.user.isUserLogin() && (isshowSystemMessage1 || isshowVoucherMessage)) {
            voucherTextVie1.setVisibility(View.VISIBLE);
        } else {
            voucherTextVie1.setVisibility(View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent messageEvente) {
        Log.i("TFTF", "onMessageEvent---" + messageEvente.messAge);
        // A 999 event resets the counter. Any other event counts toward a rating check, which is
        // sent only on every third event. Events 1 and 2 return here, and event 3 resets the
        // counter and queries.
        if (messageEvente.messAge == 999) {
            count = 0;
        } else {
            if (messageEvente != null) {
                count++;
                if (count < 3) {
                    return;
                } else {
                    count = 0;
                }

                // Without a udid the rating request is not sent, though the counter has already
                // been reset.
                if (FusionField.user.getUdid() == null || FusionField.user.getUdid().equals(""))
                    return;

                HttpRequestParam param = new HttpRequestParam(
                        "getuserisneedrate");
                param.addParam("udid", FusionField.user.getUdid());
                param.addParam("memberid", FusionField.user.getMemberID());

                SysalioHttpUtil
                        .getInstance(this)
                        .sendHttpRequest(param,
                                new IHttpRequestCallBack() {

                                    @Override
                                    public void onSuccessd(int resultCode,
                                                           AlaResponse response) {
                                        JsonResponse json = response.getResponseContent();
                                        Log.i("getuser", json.toString());
                                        // Failures are handled silently, because showToast is
                                        // false.
                                        if (!analyzeAsyncResultCode(resultCode, response, false)) {
                                            return;
                                        }
                                        rate = json.getBodyField("IsNeedRate");
                                        Log.i("IsNeedRate", "---->" + rate);
                                        String json1 = json.getBodyField("ReteInfo");
                                        String RateTipContent = "";
                                        String RedirectButton = "";
                                        String CancelButton = "";
                                        {
                                            // If ReteInfo is missing or malformed, the dialog is
                                            // still configured, with empty text and empty button
                                            // labels.
                                            try {
                                                JSONObject j = new JSONObject(json1);
                                                RateTipContent = j
                                                        .getString("RateTipContent");
                                                CancelButton = j
                                                        .getString("CancelButton");
                                                RedirectButton = j
                                                        .getString("RedirectButton");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        dialogShowRate.setCancelable(false);
                                        dialogShowRate.setTitle("提示");
                                        dialogShowRate.setContentText(RateTipContent).setPositiveText(RedirectButton).setNegativeText(CancelButton)
                                                .setShowEndTag(true)
                                                .setContentTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                                                .setOnPositiveListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        userrate("1");
                                                        dialogShowRate.dismiss();
                                                    }
                                                }).setOnNegativeListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Declining clears both the stored count and the
                                                // local event counter before reporting "0".
                                                PrefFactory.getDefaultPref().setCount(0);
                                                count = 0;
                                                userrate("0");
                                                dialogShowRate.dismiss();
                                            }
                                        });

                                        // The dialog is shown only when IsNeedRate is "1". Any
                                        // exception from show() is swallowed.
                                        if (rate.equals("1")) {
                                            Log.i("IsNeedRate", "---->" + rate);
                                            try {
                                                dialogShowRate.show();
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailed(HttpException error,
                                                         String msg) {
                                    }
                                });
                Log.i("notigy", "notigy===" + PrefFactory.getDefaultPref().getallCount());
            } else {
                Log.i("RefreshEvent", "tickete=!=nulll");
            }
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    protected void onDestroy() {
        // Undoes the registrations made in onCreate.
        super.onDestroy();
        GiftManager.getInstance(getApplicationContext()).removeGiftChangeListener(this);
        mHomeWatcher.stopWatch();
        CheckUpdata.getInstance(getApplicationContext()).setNeedUpdata(true);
        NetworkChangeReceiver.unRegisterReceiver(this);
        NetworkChangeReceiver.unRegisterObserver(this);
        EventBus.getDefault().unregister(this);
        dismissProgressBar();
    }

    private void LoadWelcomeAd() {
        // A cached value that cannot be parsed is skipped, and the cache is left as it was.
        String AdJson = PrefFactory.getCachePref().getStringKey("WelcomeAdlist");
        try {
            JsonResponse json = new JsonResponse(AdJson);
            HandlerWelcomeAdJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void HandlerWelcomeAdJson(JsonResponse json) {
        // A missing or empty ADList clears the cache. Otherwise each image not yet on disk is
        // downloaded and saved under getFilesDir(), named after its URL's last path segment. For
        // example, a URL ending "/ad1.png" is saved as "ad1.png".
        JSONArray array = json.getBodyArray("ADList");
        if (array == null || array.length() == 0) {
            PrefFactory.getCachePref().putStringKey("WelcomeAdlist", "");
        } else {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    //下载并保存启动页
                    final File file = new File(getFilesDir(), File.separator + obj.getString("AdPicUrl").substring(obj.getString("AdPicUrl").lastIndexOf("/") + 1));
                    File f = new File(file.getParent());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    if (!file.exists()) {
                        ImageUtils.getInstance().display2Bitmap(this, obj.getString("AdPicUrl"), new CustomTarget <Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition <? super Bitmap> transition) {
                                try {
                                    CommonUtils.saveBitmapFile(resource, file.getAbsolutePath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The whole list is cached again even when some entries failed to parse.
            PrefFactory.getCachePref().putStringKey("WelcomeAdlist", json.toString());
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * The request code shared by openPermissions and the EasyPermissions callbacks.
     */
    int PERMISSION_STORAGE_CODE = 10001;
    public boolean neekCheckUpdata = true;

    @Override
    public void onPermissionsGranted(int i, List <String> list) {
        // Keep this branching in step with openPermissions, since either path may deliver the
        // follow-up.
        if (i == PERMISSION_STORAGE_CODE) {
            if (permissionType == -1) {
                CheckUpdata.getInstance(this).doDownLoad();
            } else if (permissionType == 0) {
                SDCardEvent b = new SDCardEvent(1);
                EventBus.getDefault().post(b);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int i, List <String> list) {
        // A permanently denied storage request gets an in-app dialog that leads to system
        // settings, worded for either update or sharing. Any other request code is treated as
        // location and uses AppSettingsDialog.
        if (i == PERMISSION_STORAGE_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                Log.i("MenuMap", "SSSSS2222---" + i);
                SysalioAlertDialog dialog = new SysalioAlertDialog(this);
                dialog.setTitleText("请允许获取存储权限").setContentText(permissionType == -1 ? "取消授权将无法进行app更新" : "取消授权将无法分享").setPositiveText("授权").setNegativeText("取消").setOnPositiveListener(view -> {
                    jump2Setting();
                    dialog.dismiss();
                }).setOnNegativeListener(view -> dialog.dismiss()).show();
            }
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                Log.i("MenuMap", "SSSSS2222---" + i);
                new AppSettingsDialog.Builder(this)
                        .setTitle("请允许获取设备定位权限")
                        .setRationale("系统设置-> 阿拉订-> 权限")
                        .build()
                        .show();
            }
        }

    }

    @Override
    public void onRationaleAccepted(int i) {
        Log.i("MenuMap", "onRationaleAccepted:" + i);
    }

    @Override
    public void onRationaleDenied(int i) {
        Log.i("MenuMap", "onPermissionsDenied:" + i + ":");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("MenuMap", "onRequestPermissionsResult:" + requestCode);
        // Location is started only for request code 128 when the first result is granted. The cast
        // fails quietly if the current tab is not the store.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == RC_LOCATION_PERM) {
                Log.i("MenuMap", "SSSSS---startSingleLocation");
                try {
                    ((MapStoreActivity) getCurrentActivity()).startSingleLocation();
                } catch (Exception e) {

                }
            }
        }
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MainActivity.this);
    }

    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The second chance works the same way. Declining ends the process, and agreeing sends the
     * same userauthorize request.
     */
    protected void CancelDialog(String cancalTv) {
        SysalioCheckDialog dialog = new SysalioCheckDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentTextHtml(cancalTv).setPositiveText(getString(R.string.app_ok)).setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意授权
                HttpRequestParam param = new HttpRequestParam("userauthorize");
                param.addParam("udid", FusionField.user.getUdid());
                param.addParam("memberid", FusionField.user.getMemberID());
                SysalioHttpUtil
                        .getInstance(MainActivity.this)
                        .sendHttpRequest(param, new IHttpRequestCallBack() {
                            @Override
                            public void onSuccessd(int resultCode, AlaResponse response) {
                                JsonResponse json = response.getResponseContent();
                                Log.i("authorization", "YES-" + json.getResponseBody());
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailed(HttpException error, String msg) {
                                dialog.dismiss();
                            }
                        });

            }
        }).show();
    }


    /**
     * Reports the rating choice. Only "1" sets the stored all-count to 1000 and opens the store
     * listing for this package. "0" only reports.
     */
    public void userrate(final String israte) {

        //打分
        HttpRequestParam param = new HttpRequestParam(
                "userrate");
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("israte", israte);
        SysalioHttpUtil
                .getInstance(this)
                .sendHttpRequest(param,
                        new IHttpRequestCallBack() {

                            @Override
                            public void onSuccessd(int resultCode,
                                                   AlaResponse response) {
                                JsonResponse json = response.getResponseContent();
                                Log.i("rate", json.toString());
                                if (israte.equals("1")) {
                                    PrefFactory.getDefaultPref().setALLCount(1000);

                                    String mAddress = "market://details?id=" + getPackageName();
                                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                                    marketIntent.setData(Uri.parse(mAddress));
                                    try {
                                        startActivity(marketIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Log.i("rate", "no activity for store link");
                                    }
                                }
                            }

                            @Override
                            public void onFailed(HttpException error,
                                                 String msg) {
                            }
                        });
    }


    public boolean analyzeAsyncResultCode(int resultCode, AlaResponse response) {
        return this.analyzeAsyncResultCode(resultCode, response, true);
    }

    /**
     * Returns true only when the response is non-null, its event is not 1001, and resultCode is 0.
     * getCloseProgress runs before the result-code checks.
     */
    public boolean analyzeAsyncResultCode(int resultCode, AlaResponse response, boolean showToast) {
        if (response == null) {
            return false;
        }

        if (response != null && response.getResponseEvent() == 1001) {
            return false;
        }

        response.getCloseProgress();

        if (resultCode == -2) {
            return false;
        }
        if (resultCode != 0) {
            if (response.getResponseMessage() != null) {
            }
            return false;
        }
        return true;
    }

    /**
     * Checks ACTIVITY_RECOGNITION on API 29 and above, where it is a runtime permission. Older APIs
     * are treated as granted.
     */
    private boolean hasActivityRecognitionPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.i("QXJK", "Main---有权限 ");
            return true;
        } else {
            Log.i("QXJK", "Main---判断是否有权限 ");
            return EasyPermissions.hasPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION);
        }
    }


    private ISportStepInterface iSportStepInterface;

    /**
     * Starts the step service and binds to it. The 502 message handler depends on the binder
     * stored here, and the total read on connect becomes the first mStepSum.
     */
    private void startStepService() {
        Log.i("QXJK", "startStepService--- 启动计步服务");
        TodayStepManager.startTodayStepService(getApplication());
        Intent intent = new Intent(MainActivity.this, TodayStepService.class);
        startService(intent);
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {

                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);

    }

    /**
     * The latest total reported by the step service. It is set on bind and on each upload pass.
     */
    private int mStepSum = 0;

    /**
     * Sends the running total together with the hourly payload built by the 502 handler. The
     * device id comes from DeviceIdUtil, not from the user record. Both outcomes are only logged.
     */
    public void upLoadDate() {

        HttpRequestParam param = new HttpRequestParam(
                "uploadhealthysteps");
        param.addParam("memberid", FusionField.user.getMemberID());

        param.addParam("udid", DeviceIdUtil.getDeviceId(this));

        //上传的历史步数
        param.addParam("historysteps", "");

        param.addParam("totalsteps", mStepSum);
        param.addParam("todaystepsdetail", todayStep);

        SysalioHttpUtil
                .getInstance(this)
                .sendHttpRequest(param, new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        Log.i("upSteeep", "-onSuccessd-->" + mStepSum);
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        Log.i("upSteeep", "-onFailed-->" + todayStep);
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateApp(AppUpdateEvent event) {
        // Only message 1 starts a check, and that check shows its dialogs.
        if (event.message == 1) {
            checkAppVersionUpdate(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSDCard(SDCardEvent event) {
        // Only type 0 starts a request. The type 1 event posted back after the grant is ignored
        // here, so it cannot loop.
        if (event.getType() == 0) {
            permissionType = 0;
            openPermissions();
        }
    }

    private boolean hasSDcardPermissions() { /* 写入读取卡 */
        return EasyPermissions.hasPermissions(this, READ_SDCARD);
    }

    /**
     * With storage already granted, the follow-up runs at once. Otherwise it runs from
     * onPermissionsGranted, which branches on permissionType the same way.
     */
    private void openPermissions() {
        if (!hasSDcardPermissions()) {
            ActivityCompat.requestPermissions(this, READ_SDCARD, PERMISSION_STORAGE_CODE);
        } else {
            if (permissionType == -1) {
                CheckUpdata.getInstance(this).doDownLoad();
            } else if (permissionType == 0) {
                SDCardEvent b = new SDCardEvent(1);
                EventBus.getDefault().post(b);
            }
        }
    }

    public Boolean needviewRefresh = false;

    /**
     * With no network, a toast appears even for silent checks. When BuildConfig.isgoogle is 0, the
     * server is asked. Otherwise the Play Store app is opened, with the Play web page as a
     * fallback, and nothing happens if neither resolves.
     */
    private void checkAppVersionUpdate(final boolean isShowDialogTip) {
        boolean hasNetWork = NetUtil.CheckNetWork(mContext);
        if (!hasNetWork) {
            showToast(getString(R.string.network_error), true);
            return;
        }
        if (BuildConfig.isgoogle == 0) {
            HttpRequestParam param = new HttpRequestParam("appupdatecheck");
            param.addParam("ver", AppConfig.getCurrentAppVersion(mContext.getPackageName(), mContext));

            // The progress dialog is shown only for a user-requested check. dismissProgressBar is
            // safe to call when none is showing.
            if (isShowDialogTip) {
                showProgressDialog();
            }

            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {

                @Override
                public void onSuccessd(final int resultCode, AlaResponse response) {
                    dismissProgressBar();
                    if (!analyzeAsyncResultCode(resultCode, response)) {
                        return;
                    }

                    if (resultCode == 0) {
                        handleAppCheckUpdate(resultCode, response, isShowDialogTip);
                    }
                }

                @Override
                public void onFailed(HttpException error, final String msg) {
                    showToast(msg, true);
                    dismissProgressBar();
                }
            });
        } else {
            try {
                Uri uri = Uri.parse("market://details?id=com.sysalio.mobclient");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                    startActivity(intent);
                } else {
                    // Market (Google play)app seems not installed, let's try to open a webbrowser
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sysalio.mobclient"));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                showToast("请确定手机安装了google play store", true);
            }
        }

    }

    /**
     * An update is offered only when the body field named "true" holds "true". Otherwise updatetip
     * is shown, and only for a user-requested check.
     */
    private void handleAppCheckUpdate(int resultCode, AlaResponse response, boolean isShowDialogTip) {
        dismissProgressBar();
        JsonResponse json = response.getResponseContent();
        if (json.getBodyField("true") == null || !json.getBodyField("true").equals("true")) {
            if (isShowDialogTip) {
                showToast(json.getBodyField("updatetip"), true);
            }
            return;
        }
        String cTips = json.getBodyField("updatetip");
        String cUrl = json.getBodyField("downloadurl1");
        String upgrade = json.getBodyField("upgrade");
        // Tapping the notice requests storage with permissionType -1, so a grant goes on to the
        // download.
        CheckUpdata.getInstance(this).showNoticeDialog(this, cTips, cUrl, upgrade, view -> {
            permissionType = -1;
            openPermissions();
        });
    }

    /**
     * A message arriving while another is still showing is dropped. Carriage returns and all
     * spaces are removed, so "a b\r" becomes "ab".
     */
    public void showToast(String content, boolean isCenter) {
        if (mToastView != null && mToastView.isShowing()) {
            return;
        }
        if (!"".equals(content)) {
            content = content.replaceAll("\r", "").replaceAll(" ", "");
        }

        mToastView = new SysalioAlertDialog(this, 2, false);
        mToastView.setTitleText("提示").setContentText(content)
                .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true).hideNegative()
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            mToastView.dismiss();
                        }
                    }
                });
        if (isCenter) {
            mToastView.setContentTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        if (!isFinishing()) {
            mToastView.show();
        }
    }

    public void showProgressDialog(final String content) {
        showProgressDialog(content, false);
    }

    /**
     * One progress dialog is reused. An empty or null content keeps the previous text.
     */
    public void showProgressDialog(final String content, boolean isCancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new SysalioProgressDialog(this);
        }
        mProgressDialog.setDismissOnTouchOutside(isCancelable);
        mProgressDialog.setCancelable(isCancelable);
        if (content != null && !content.equals("")) {
            mProgressDialog.setContentText(content);
        }
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void showProgressDialog(boolean isCancelable) {
        showProgressDialog("", isCancelable);
    }

    public void dismissProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returning from settings with request code 10000 reruns openPermissions with the current
     * permissionType.
     */
    public void jump2Setting() {
        Uri packageURI = Uri.parse("package:" + "com.sysalio.mobclient");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            openPermissions();
        }
    }

    @Override
    public void onDisconnect() {
    }

    /**
     * Every mobile or Wi-Fi reconnect triggers a silent update check.
     */
    @Override
    public void onMobileConnect() {
        checkAppVersionUpdate(false);
    }

    @Override
    public void onWifiConnect() {
        checkAppVersionUpdate(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
