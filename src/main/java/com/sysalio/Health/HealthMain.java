/*
 * Runs the step-exchange screen: it starts and binds the step-counting service, shows the day's
 * step and exchange figures from the server, and turns steps into health coins on request. After
 * the service connects, mDelayHandler polls the step total every TIME_INTERVAL_REFRESH ms. Once
 * the total has grown by more than 20, or whenever the screen resumes, message 10 builds a 24-slot
 * hourly string in todayStep. That string is uploaded with the seven-day history in hisStep and
 * the total in mStepSum. Each server reply rewrites the same text views, the progress ring and the
 * exchange button's state, and stores the help and rule URLs that the "more" menu opens.
 */
package com.sysalio.Health;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.base_module.util.DateUtils;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.StepDateList;
import com.sysalio.entity.UpdateHistoryStep;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioCheckDialog;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.ITodayStepDBHelper;
import com.today.step.lib.StepUtil;
import com.today.step.lib.TodayStepDBHelper;
import com.today.step.lib.TodayStepData;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>
 *Describe:
 * 运动健康主页
 * </p>
 */
public class HealthMain extends SysalioBaseActivity implements EasyPermissions.PermissionCallbacks {
    private long TIME_INTERVAL_REFRESH = 3000;//循环取当前时刻的步数中间的时间间隔

    /**
     * Message code for the periodic poll. Message code 10 is the upload request; both are handled
     * by TodayStepCounterCall on mDelayHandler.
     */
    private static final int REFRESH_STEP_WHAT = 0;

    /**
     * All polling and upload messages go through this handler. It is built with the inner
     * callback, so handleMessage runs on the thread that constructs the activity. onDestroy clears
     * its queue.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    private int lastUpLoad = 0;
    private int mStepDetector;
    private int mStepSum;// 当前总步数
    private int mStepCounter;
    protected String TAG = "Healths";
    private SensorManager mSensorManager;
    private TopPopupWindows topPopupWindows;
    /**
     * The step total at the last scheduled upload. updateStepCount compares mStepSum with it to
     * limit uploads to growth of more than 20 steps.
     */
    int tempSumStep = 0;

    ServiceConnection serviceConnection;
    ITodayStepDBHelper mTodayStepDBHelper;
    TodayStepData todayStepData;
    CircularProgressView view_cpv;
    /****
     * 广告轮播
     */
    Banner banner;
    BannerAdapter bannerAdapter;
    /**
     * 默认广告图
     */
    ImageView img_banneryd ;
    Map<String, Integer> map = new HashMap<String, Integer>();
    /**
     * One slot per hour of the day, index 0 to 23. The upload path fills it and then turns it into
     * per-hour counts before joining it into todayStep.
     */
    int[] strArrayDETAIL = new int[]{//详细数据
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0};
    String getDetail = "[{today:'2020-12-11',sportDate:7890},{uploaddate:'2020-12-12',steps:4567},{uploaddate:'2020-12-13',steps:7777}]";

    /**
     * Keeps the raw hourly totals read from the service. The per-hour subtraction can then use the
     * original values after strArrayDETAIL has been overwritten.
     */
    int[] strArrayEvery = new int[]{//每次获取的数据
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0};

    String todayStep = "{steps:'0,0,100,50,1000,888,46,1567,1789,1456,179,0,541,0,777,0,342,567,99,888,60,33,0,0',uploaddate:'2020-12-17'}";
    /**
     * JSON array of {date, steps} built by getHistorystep and sent as historysteps. It stays empty
     * when the database returns no records.
     */
    String hisStep = "";
    private ISportStepInterface iSportStepInterface;
    /**
     * Exchange tip text from the last server reply, passed to CheckDialog as HTML. It is null
     * until a reply has arrived.
     */
    String showTips;
    String UseRule = "";
    String IosHelpUrl = "";
    String UseHelp = "";
    /**
     * 标题 / 今日目标步数
     */
    TextView t_service, tv_mbbs;
    /**
     * 今日已有步数总个数
     */
    TextView tv_basestep;
    /**
     * 已使用步数
     */
    TextView tv_yybs;
    /**
     * 剩余步数
     */
    TextView tv_sybs;
    /***
     * 可兑换步数
     */
    TextView tv_kybs;
    /**
     * 提示文字
     */
    TextView tv_tipss;
    /*
    购买按钮
     */
    Button btn_purchases;
    /**
     * The confirm dialog currently shown. Its lambdas read this field so they can dismiss it.
     */
    SysalioCheckDialog dialog;

    /**
     * Explanation dialog that continuw shows before asking again for the activity-recognition
     * permission.
     */
    protected SysalioAlertDialog mToastView1;

    /**
     * Shared by all instances because it is static. It starts at 0, so the first click after
     * process start always passes.
     */
    private static long lastClickTime;
    private Handler mHandler = new Handler();
    private boolean isPause = false;
    private long currentSecond = 0;

    /**
     * 防止多次点击
     *
     * @return
     */
    public static boolean isNotFastClick() {
        // Passes only when more than DELAY (1000 ms) has gone by since the last click that passed.
        // For example, clicks at 5000, 5500 and 6100 ms give true, false, true. A refused click
        // does not move lastClickTime.
        long currentTime = System.currentTimeMillis();
        Log.i("isNotFastClick", "currentTime--" + currentTime);
        Log.i("isNotFastClick", "lastClickTime--" + lastClickTime);
        Log.i("isNotFastClick", "000--" + (currentTime - lastClickTime));
        if ((currentTime - lastClickTime) > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static final int DELAY = 1000;

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        banner = findViewById(R.id.banner);
        btn_purchases = (Button) findViewById(R.id.btn_purchase);
        img_banneryd = (ImageView) findViewById(R.id.img_banneryd);
        tv_mbbs = (TextView) findViewById(R.id.tv_mbbs);
        tv_basestep = (TextView) findViewById(R.id.tv_basestep);
        tv_yybs = (TextView) findViewById(R.id.tv_yybs);
        tv_sybs = (TextView) findViewById(R.id.tv_sybs);
        tv_kybs = (TextView) findViewById(R.id.tv_kybs);
        tv_tipss = (TextView) findViewById(R.id.tv_tipss);
        t_service = (TextView) findViewById(R.id.t_service);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        //先设置布局再调用 super.onCreate()
        setContentView(R.layout.activity_health_main);
        // The base onCreate runs after the layout is set, so the findViewById calls it may cause
        // can see the views.
        super.onCreate(bundle);
        showControlBar=true;//显示标题
        mToastView1 = new SysalioAlertDialog(this, 2, false, false);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        t_service.setText("兑换健康券");
        // The database helper and the reusable TodayStepData are created before the network check.
        // The message-10 upload path writes through both of them.
        mTodayStepDBHelper = TodayStepDBHelper.factory(getApplicationContext());    //获取当前sqlist的数据
        todayStepData = new TodayStepData();

        // With no network the method returns here. It then skips the permission request, the
        // service start, the purchase and menu listeners, the first server fetch and the history
        // build.
        if (!NetUtil.CheckNetWork(this)) {
            showToast("网络不给力，请稍后重试");
            return;
        }//启动时先判断是否有权限 如没有需要申请权限
        // Below Android 10 this check is always true, so the service starts at once. From Android
        // 10 the runtime request below runs, and its result reaches onPermissionsGranted or
        // onPermissionsDenied through onRequestPermissionsResult.
        if (hasActivityRecognitionPermission()) {
            Log.i("QXJK", "hasLocationAndContactsPermissions---判断 有权限  初始化启动服务");
            startStepService();
        } else {
            Log.i("QXJK", "hasLocationAndContactsPermissions---判断 m没有权限   申请权限");
            // On older versions hasActivityRecognitionPermission always returns true, so this
            // request only runs from Android 10, where activity recognition is a runtime
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // You can directly ask for the permission.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION")
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "PERMISSION 'ACTIVITY_RECOGNITION' NOT GRANTED");

                    // Uses request code 555. EasyPermissions passes the result on to the
                    // callbacks, and the service then starts from onPermissionsGranted.
                    ActivityCompat.requestPermissions(this,
                            new String[]{"android.permission.ACTIVITY_RECOGNITION"},
                            PERMISSONS_REQUEST_ACTIVITY_FOR_HR);

                } else {
                    Log.d("TAG", "PERMISSION 'ACTIVITY_RECOGNITION' GRANTED");
                }
            }
        }

        // The purchase button checks the network again on each click, because it can be pressed
        // long after the screen opened.
        btn_purchases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetUtil.CheckNetWork(HealthMain.this)) {
                    showToast("网络不给力，请稍后重试");
                    return;
                }
                // Blocks repeat taps within one second so that only one confirm dialog, and so one
                // exchange order, is started per burst.
                if (isNotFastClick()) {
                    CheckDialog(showTips);
                }
            }
        });

        /**
         * 更多功能
         */
        mXFunc3.setText("更多");
        mXFunc3.setVisibility(View.VISIBLE);
        findViewById(R.id.b_func3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap. myMenusOnClick dismisses it through the
                // topPopupWindows field before acting on the chosen item.
                topPopupWindows = new TopPopupWindows(HealthMain.this, myMenusOnClick);
                topPopupWindows.showAsDropDown(mXFunc3, 0, 0);


            }
        });
        view_cpv = (CircularProgressView) findViewById(R.id.view_cpv);

        // The server fetch is asynchronous. The local history is built right away, so hisStep is
        // ready before any upload message runs.
        Getsteps();//获取步数
        /**
         * 获取历史步数集合
         */
        getHistorystep();


    }

    /**
     * 计算并获取历史记录
     */
    private void getHistorystep() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String mLastWeek = DateUtils.getPastDate(6);
        // Asks the helper for stored step records from the date returned by getPastDate(6),
        // covering 6 days. These rows can hold several entries for the same day.
        List<TodayStepData> mList = mTodayStepDBHelper.getStepListByStartDateAndDays(mLastWeek, 6);
        /***
         * 获取历史记录
         */

        ArrayList<TodayStepData> mHList = new ArrayList<>();

        // Merges the rows into one entry per day, keeping the largest step count. For rows A=300,
        // A=800, B=200 the result is A=800, B=200.
        for (TodayStepData itpt : mList) {
            // The first row goes in here and then matches itself in the loop below. That match
            // clears isNewDay, so the row is not added twice.
            if (mHList.size() <= 0) {
                mHList.add(itpt);
            }

            String currDay = itpt.getToday();
            boolean isNewDay = true;//为 true 表示日期尚未存在
            /**
             * 判断集合中日期是否存在 如果存在则保留较大的步数 否则新增
             */
            Iterator<TodayStepData> iterator = mHList.iterator();
            while (iterator.hasNext()) {
                TodayStepData i = iterator.next();
                /**
                 * 日期存在 只记总步数
                 */
                if (currDay.equals(i.getToday())) {
                    isNewDay = false;
                    //如果当前数据大于原来已经存在的 把原来的覆盖了
                    if (i.getStep() <= itpt.getStep()) {//只显示最大
                        i.setStep(itpt.getStep());
                    }
                    break;//已匹配就可以跳出来了
                }
            }
            /**
             * 日期不存在 新增记录
             */
            if (isNewDay) {
                mHList.add(itpt);
            }
        }

        // Step counts are sent as strings inside UpdateHistoryStep. Gson then writes the list as
        // the JSON array that upLoadDate sends.
        List<UpdateHistoryStep> mUHList = new ArrayList<>();
        for (TodayStepData itpt : mHList) {
            mUHList.add(new UpdateHistoryStep(itpt.getToday(), itpt.getStep() + ""));
        }

        // When there are no rows, hisStep keeps its earlier value, which starts as an empty
        // string.
        if (mUHList.size() > 0) {
            hisStep = new Gson().toJson(mUHList);
        }


    }

    //初始化广告轮播图
    private void initBanners(String s) {
        // Parses the BannerList field from the step reply into ad entries. Each entry gives a link
        // and a title for the web view.
        ArrayList<ADEntity> listD= new Gson().fromJson(s, new TypeToken<List<ADEntity>>() {}.getType());
        // With no entries the carousel is hidden and the default image, loaded from the Banner
        // field in Getsteps, stays on screen.
        if (listD == null || listD.size() <= 0||TextUtils.isEmpty(s)) {
            banner.setVisibility(View.GONE);
            return;//如果没有值则不再走下面程序
        }

        img_banneryd.setVisibility(View.GONE); //隐藏
        banner.setVisibility(View.VISIBLE);  //显示
        int mWidth = ScreenUtils.getScreenWidth(this);
        float mScale = 0.46f;
        // The banner height is 46 percent of the screen width, cut to an int. A 1080 px wide
        // screen gives 496 px.
        int mHeight = (int) (mWidth * mScale);
        img_banneryd.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mHeight ));
        banner.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mHeight ));

        // The adapter and its list are set up only on the first call with entries. Later calls
        // resize the views but keep the list they first got.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter();
            /**
             * 选中监听
             */
            bannerAdapter.setOnItemClick(position -> {
                Intent intent = new Intent(this, XWebViewActivity.class);
                intent.putExtra("url", bannerAdapter.getmList().get(position).LinkUrl);
                intent.putExtra("ad_title", bannerAdapter.getmList().get(position).Title);
                startActivity(intent);
            });
            bannerAdapter.setmList(listD);
            banner.setIndicator(getIndicatorView());
            banner.setAdapter(bannerAdapter);
        }

    }

    /**
     * IndicatorView ：轮播图指示器
     *
     * @return Indicator
     */
    private IndicatorView getIndicatorView() {
        // The indicator sits at the bottom of the banner with a 60 px start margin and a 20 px
        // bottom margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(60);
        params.setMargins(0, 0, 0, 20);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Both the normal and the selected dots use radius 4 and ratio 1, so they differ only in
        // color. White marks the unselected pages.
        return new IndicatorView(this)
                .setIndicatorColor(Color.WHITE) //点的背景色 白色
                .setIndicatorSelectorColor(getResources().getColor(com.sysalio.mypush.R.color.button_bg_color)) //点选中背景色
                .setIndicatorRadius(4) //点大小半径
                .setIndicatorSelectedRadius(4) //点选中大小半径
                .setIndicatorRatio(1) //点纵向压缩比，圆点为1
                .setIndicatorSelectedRatio(1) //选中点纵向压缩比
                .setIndicatorStyle(2) //点类型
                .setParams(params);//布局参数
    }

    /**
     * Starts the step service and binds to it. Binding with BIND_AUTO_CREATE lets the connection
     * callback hand over the remote interface.
     */
    private void startStepService() {
        Log.i("QXJK", "startStepService--- 启动计步服务");
        // Starts the service through the library helper and then again by explicit intent, so it
        // is running before the bind.
        TodayStepManager.startTodayStepService(getApplication());
        Intent service = new Intent(HealthMain.this, TodayStepService.class);
        startService(service);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Turns the binder into the step interface. From now on the poll and upload
                // messages can read steps, because both check this field for null.
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);

                try {
                    // Reads the current total right away, so a first upload can be scheduled
                    // before the poll starts. On a RemoteException a toast asks the user to reopen
                    // the page.
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                } catch (RemoteException e) {
                    Toast.makeText(HealthMain.this, "计步服务失败，请重新启动app到当前页面", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                //定时刷新步数
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // Bound to the activity. onDestroy unbinds it if it was set.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Handles the items of the "more" popup. Each item opens a screen, and three of them pass URLs
     * that are filled from the last Getsteps reply and are empty before it.
     */
    private View.OnClickListener myMenusOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            topPopupWindows.dismiss();
            switch (view.getId()) {
                case R.id.zhexian_layout:
                    Intent zhe = new Intent(HealthMain.this, HealthCionRecord.class);
                    startActivity(zhe);
                    break;
                case R.id.zhu_layout:
                    Intent zhu = new Intent(HealthMain.this, HealthCharActivity.class);
                    startActivity(zhu);
                    break;
                case R.id.zhexian_layout1:
                    Intent intent1 = new Intent(getApplicationContext(), XWebViewActivity.class);
                    intent1.putExtra("url", UseRule);
                    intent1.putExtra("ad_title", "使用规则");

                    startActivity(intent1);
                    break;
                // The help item opens DateFromActivity instead of the web view and passes the
                // IosHelpUrl value from the server.
                case R.id.zhexian_layout2:
                    Intent intent = new Intent(getApplicationContext(), DateFromActivity.class);
                    intent.putExtra("url", IosHelpUrl);
                    startActivity(intent);
                    break;
                case R.id.zhexian_layout3:
                    Intent bz = new Intent(getApplicationContext(), XWebViewActivity.class);
                    bz.putExtra("url", UseHelp);
                    bz.putExtra("ad_title", "使用帮助");
                    startActivity(bz);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取步数
     */
    private void Getsteps() {
        // Requests the member's exchange state for today. The reply fills the counters, the
        // progress ring, the button, the menu URLs, the service's step target and the banners.
        HttpRequestParam param = new HttpRequestParam("getusertodayhealthysteps");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        // The device model is sent as model followed by the OS release in brackets, for example
        // "Pixel 5(13)".
        param.addParam("model", android.os.Build.MODEL + "(" + android.os.Build.VERSION.RELEASE + ")");

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // The base class decides whether the reply can be used. When it says no, nothing
                // on screen changes.
                boolean isNext = analyzeAsyncResultCode(resultCode, response);
                if (isNext == false) {
                    return;
                }

                JsonResponse json = response.getResponseContent();
                // ExchangeSteps must be a numeric string because Integer.parseInt reads it. A
                // value above 0 enables the exchange button further down.
                int exchangeSteps = Integer.parseInt(json.getBodyField("ExchangeSteps"));
                String mbbs = "";
                String ysbs = "";
                String syss = "";
                String kysb = "";
                String PlaceHolder = "";

                // Kept for the confirm dialog, which shows this tip when the user taps the
                // purchase button.
                showTips = json.getBodyField("ExchangeTip");
                mbbs = json.getBodyField("ExchangeBaseSteps");

                tv_mbbs.setText("目标步数: " + mbbs);
                tv_basestep.setText(json.getBodyField("UserTodayTotalSteps"));
                ysbs = json.getBodyField("AlreadyExchangeSteps");
                tv_yybs.setText(ysbs);
                syss = json.getBodyField("LeftSteps");
                tv_sybs.setText(syss);
                kysb = json.getBodyField("ExchangeSteps");
                tv_kybs.setText(kysb);
                PlaceHolder = json.getBodyField("PlaceHolder");
                tv_tipss.setText(PlaceHolder);
                IosHelpUrl = json.getBodyField("IosHelpUrl");
                UseHelp = json.getBodyField("UseHelp");
                UseRule = json.getBodyField("UseRule");
                /**
                 * banner
                 */
                String Banner = json.getBodyField("BannerList");

                // Today's steps as a whole percentage of the target, using integer division. 4500
                // steps against 6000 gives 450000 / 6000 = 75, and 9000 against 6000 gives 150.
                int steps = Integer.parseInt(json.getBodyField("UserTodayTotalSteps")) * 100 / Integer.parseInt(json.getBodyField("ExchangeBaseSteps"));

                view_cpv.setProgress(Integer.parseInt(steps + ""));
                //广告图片
                try {
                    // The default banner image. Any error while loading it is caught, so the rest
                    // of the reply is still applied.
                    String Banners = json.getBodyField("Banner");
                    ImageUtils.getInstance().display(HealthMain.this, img_banneryd, Banners);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 判断一下按钮是否可点
                 */
                if (exchangeSteps > 0) {

                    // Orange and enabled when steps can be exchanged, otherwise gray and disabled.
                    // The upload reply repeats this same rule.
                    btn_purchases.setEnabled(true);
                    btn_purchases.setBackgroundResource(R.drawable.bg_solid_orange);
                } else {
                    btn_purchases.setEnabled(false);
                    btn_purchases.setBackgroundResource(R.drawable.bg_round_gray3);
                }

                // Sends the target to the service only if it has already connected. A reply that
                // arrives before binding does not set the target.
                if (iSportStepInterface != null) {
                    try {
                        iSportStepInterface.setTargetsteps(mbbs);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The banners are built last, after all text fields, from the raw BannerList
                // string.
                initBanners(Banner);
            }

            @Override
            public void onFailed(HttpException error, String msg) {

            }
        });
    }

    /**
     * Handles both messages on mDelayHandler: 0 polls the service every interval, and 10 builds
     * the hourly detail and uploads it.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                // Polls the current total. updateStepCount runs only when the total has changed,
                // which avoids extra upload checks between steps.
                case REFRESH_STEP_WHAT: {
                    int s = 0;
                    // Before the service connects the poll does nothing but reschedule itself.
                    if (iSportStepInterface != null) {

                        try {
                            s = iSportStepInterface.getCurrentTimeSportStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        if (mStepSum != s) {
                            mStepSum = s;

                            updateStepCount();
                        }
                    }
                    // Reschedules on every pass, even after a remote failure. The loop stops only
                    // when onDestroy clears the handler.
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                    break;
                }

                // Upload request, sent by updateStepCount and onResume with a one-second delay.
                case 10: {
                    //将数据上报
                    if (!StepUtil.isUploadStep()) {

                        // When StepUtil says uploading is off, the total and all hour slots are
                        // zeroed and nothing is sent.
                        for (int i = 0; i < strArrayDETAIL.length; i++) {

                            mStepSum = 0;
                            strArrayDETAIL[i] = 0;
                            strArrayDETAIL[i] = 0;

                        }
                    } else {
                        Log.i("upSteeep", "10 -Strat Upload-->");
                        /**
                         * 当前实时步数
                         */
                        if (iSportStepInterface != null) {
                            try {
                                // The service returns today's per-hour records as a JSON array
                                // string. A null result skips the build and the upload.
                                String stepArray = iSportStepInterface.getTodaySportStepArray();
                                // The detail string is rebuilt from scratch on each upload as
                                // {steps:'<24 comma-separated values>',uploaddate:'<day>'}.
                                todayStep = "{steps:'";
                                Log.i("upSteeep", "10--stepArray--->" + stepArray);
                                if (stepArray != null) {
                                    // Both arrays are cleared, so slots from an earlier upload do
                                    // not leak into this one.
                                    Arrays.fill(strArrayDETAIL, 0);
                                    Arrays.fill(strArrayEvery, 0);
                                    // A reply shorter than five characters is treated as having no
                                    // hourly records. Only the current hour then gets a value, and
                                    // nothing is sent while the total is 0.
                                    if (stepArray.length() < 5) {
                                        if (mStepSum == 0) {
                                            return false;
                                        }
                                        Date d = new Date();
                                        String dateee = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
                                        // Characters 11 to 13 of "yyyy-MM-dd HH:mm:ss" are the
                                        // hour. At 14:05 the whole day's total goes into slot 14.
                                        int index = Integer.parseInt(dateee.substring(11, 13));

                                        strArrayDETAIL[index] = mStepSum;
                                        // Joins the 24 slots with commas and leaves no comma after
                                        // slot 23, giving exactly 24 values.
                                        for (int i = 0; i < strArrayDETAIL.length; i++) {

                                            if (i == 23) {
                                                todayStep = todayStep + strArrayDETAIL[i];
                                            } else {
                                                todayStep = todayStep + strArrayDETAIL[i] + ",";
                                            }
                                        }

                                        todayStep = todayStep + "',uploaddate:'"
                                                + dateee.substring(0, 10) + "'}";
                                        todayStepData.setToday(dateee.substring(0,10));

                                        todayStepData.setDate(System.currentTimeMillis() * 1000);
                                        todayStepData.setStep(mStepSum);
                                        mTodayStepDBHelper.insert(todayStepData);
                                    } else {

                                        //解析今日各时段的步数记录
                                        List<StepDateList> list1 = JSON.parseArray(stepArray, StepDateList.class);
                                        //按小时填入步数
                                        for (int i = 0; i < list1.size(); i++) {

                                            // sportDate is turned into text only to count its
                                            // digits. Ten digits are read as seconds and anything
                                            // else as milliseconds.
                                            String t = "" + list1.get(i).sportDate;
                                            //10 位为秒级时间戳，否则按毫秒处理
                                            String dateeeFormart = "";
                                            int f = 10;
                                            if ((t.length()) == f) {
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                                dateeeFormart = sdf1.format(new Date(list1.get(i).sportDate * 1000L));
                                            } else {
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                                dateeeFormart = sdf1.format(new Date(list1.get(i).sportDate));
                                            }
                                            // In "dd/MM/yyyy HH:mm:ss" characters 11 to 13 are
                                            // also the hour, so each record lands in the slot of
                                            // its own hour. A later record for the same hour
                                            // overwrites an earlier one.
                                            int number = Integer.parseInt(dateeeFormart.substring(11, 13));
                                            strArrayDETAIL[number] = list1.get(i).stepNum;
                                            strArrayEvery[number] = list1.get(i).stepNum;

                                        }


                                        // The current hour is then set to the live total. This
                                        // replaces whatever value the service reported for that
                                        // hour.
                                        Date d = new Date();
                                        String dateee = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);

                                        int index = Integer.parseInt(dateee.substring(11, 13));
                                        strArrayDETAIL[index] = mStepSum;
                                        strArrayEvery[index] = mStepSum;
                                        todayStepData.setToday(dateee.substring(0, 10));
                                        int temp = 0;
                                        // Slots hold running totals for the day, so each non-zero
                                        // slot after slot 0 has the last non-zero raw total
                                        // subtracted, giving steps per hour. The raw values are
                                        // read back from strArrayEvery because strArrayDETAIL is
                                        // overwritten in place. Example: raw hour 8 = 1000, hour 9
                                        // = 1500, hour 10 = 0, hour 11 = 2100 gives 1000, 500, 0,
                                        // 600. Zero slots stay 0 and do not move the baseline, and
                                        // slot 0 is never reduced but sets the first baseline.
                                        for (int i = 0; i < strArrayDETAIL.length; i++) {

                                            // Slot 0 is never reduced. It only sets the first
                                            // baseline for the subtraction that follows.
                                            if (i != 0) {
                                                if (strArrayDETAIL[i] == 0) {

                                                } else {
                                                    strArrayDETAIL[i] = strArrayDETAIL[i] - temp;
                                                    temp = strArrayEvery[i];
                                                }
                                            } else {
                                                temp = strArrayEvery[i];
                                            }
                                            if (i == 23) {
                                                todayStep = todayStep + strArrayDETAIL[i];
                                            } else {
                                                todayStep = todayStep + strArrayDETAIL[i] + ",";
                                            }
                                        }

                                        // The upload date comes from the first record's day, not
                                        // from the device clock. This branch needs at least one
                                        // record in list1.
                                        todayStep = todayStep + "',uploaddate:'"
                                                + list1.get(0).today + "'}";
                                    }
                                    Log.i("upSteeep", "-todayStep-->" + todayStep);
                                    // Both branches reach here. The live total is saved to the
                                    // local database before the request is sent.
                                    todayStepData.setDate(System.currentTimeMillis() * 1000);
                                    todayStepData.setStep(mStepSum);
                                    mTodayStepDBHelper.insert(todayStepData);
                                    // Sends todayStep, hisStep and mStepSum as they stand right
                                    // now. The reply refreshes the screen.
                                    upLoadDate();
                                }

                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // No service is bound, so nothing is uploaded and the base class's
                            // progress bar is dismissed.
                            dismissProgressBar();
                        }
                    }

                    break;
                }

            }
            return false;
        }
    }

    /**
     * 兑换确认弹框
     *
     * @param title
     */
    protected void CheckDialog(String title) {
        // A new dialog is built on each call and stored in dialog, so the button lambdas dismiss
        // this instance.
        dialog = new SysalioCheckDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The title is shown as HTML. Only the positive button places an order; the checkbox and
        // link listeners only log.
        dialog.setContentTextHtml(title)
                .setPositiveText(getString(R.string.app_ok))
                .setCbListener(view -> {
                    Log.i("authorization", "" + ((CheckBox) view).isChecked() + "---ss-");
                })
                .setOnNegativeListener(v -> dialog.dismiss())
                .setOnPositiveListener(v -> {
                //确定兑换 调接口
                dialog.dismiss();
                useStep();
            }).setUrlListener(v -> {
                Log.i("authorization", "URL-");
            }).show();

    }

    /**
     * 兑换步数
     */

    public void useStep() {
        // Places the exchange order for the member. The reply brings the new used, remaining and
        // exchangeable counts.
        HttpRequestParam param = new HttpRequestParam("createhealthycoinorder");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                boolean isNext = analyzeAsyncResultCode(resultCode, response);
                if (isNext == false) {
                    return;
                }

                // Only the counters, the tip and the button state are refreshed here. The target,
                // the total and the progress ring keep the values set by the last step reply.
                JsonResponse json = response.getResponseContent();
                /**
                 * PlaceHolder
                 */
                String PlaceHolder;
                PlaceHolder = json.getBodyField("PlaceHolder");
                tv_tipss.setText(PlaceHolder);

                String ysbs = json.getBodyField("AlreadyExchangeSteps");
                tv_yybs.setText(ysbs);
                String syss = json.getBodyField("LeftSteps");
                tv_sybs.setText(syss);
                String kysb = json.getBodyField("ExchangeSteps");
                tv_kybs.setText(kysb);

                // ExchangeSteps is parsed again from the field. When it is 0 or less, the button
                // is disabled and turned gray.
                if (Integer.parseInt(json.getBodyField("ExchangeSteps")) > 0) {
                    btn_purchases.setEnabled(true);
                } else {
                    btn_purchases.setEnabled(false);
                    btn_purchases.setBackgroundResource(R.drawable.bg_round_gray3);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }

    /**
     * Turns milliseconds into zero-padded hours, minutes and seconds. 3723000 ms gives 3723 s,
     * which is "01:02:03".
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int s = (int) (time % 60);//秒
        int m = (int) (time / 60 % 60);//分
        // Hours do not wrap at 24, so 90000000 ms prints as "25:00:00".
        int h = (int) (time / 3600);//时
        String timedisplay = "";

        timedisplay = String.format("%02d:%02d:%02d", h,m,s);

        return timedisplay;
    }

    /**
     * The request code used by both permission requests on this screen.
     */
    private final static int PERMISSONS_REQUEST_ACTIVITY_FOR_HR = 555;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a permanent denial the system dialog can no longer appear, so the user is sent to
        // the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("请允许健康权限")
                    .setRationale("系统设置-> 阿拉订-> 权限")
                    .build()
                    .show();
        } else {
            // For a plain denial the screen explains the need and offers to ask again.
            continuw();//申请权限再弹框提示
        }
    }

    /**
     * Starts the service if the permission is now held. Otherwise, from Android 10, it shows an
     * explanation whose cancel closes the screen and whose confirm asks again.
     */
    private void continuw() {
        if (hasActivityRecognitionPermission()) {
            Log.i("QXJK", "continuw---判断 有权限  启动服务");
            startStepService();
        } else {
            Log.i("QXJK", "continuw---判断没有权限 提示开启");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mToastView1.setTitleText("提示")
                        .setContentText("权限申请：为保证您正常使用阿拉订健康券功能，需要获取运动健康权限，才能计步。")
                        .setPositiveText(getString(R.string.app_ok))
                        .setShowEndTag(true)
                        .setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mToastView1.dismiss();
                                finish();
                            }
                        })
                        .setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                mToastView1.dismiss();
                                // The permission is checked again at tap time, because it may have
                                // been granted since the dialog opened.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // You can directly ask for the permission.
                                    if (ContextCompat.checkSelfPermission(HealthMain.this, "android.permission.ACTIVITY_RECOGNITION")
                                            != PackageManager.PERMISSION_GRANTED) {
                                        Log.i("QXJK", "continuw--- 提示语申请权限");
                                        ActivityCompat.requestPermissions(HealthMain.this,
                                                new String[]{"android.permission.ACTIVITY_RECOGNITION"},
                                                PERMISSONS_REQUEST_ACTIVITY_FOR_HR);
                                    } else {
                                        Log.d("TAG", "PERMISSION 'ACTIVITY_RECOGNITION' GRANTED");
                                    }
                                }
                            }
                        });
                mToastView1.show();
            }
        }
    }


    /**
     * Uploads the day's total, the hourly detail and the history. The reply refreshes the same
     * counters, button and progress ring as Getsteps.
     */
    public void upLoadDate() {
        HttpRequestParam param = new HttpRequestParam("uploadhealthysteps");
        param.addParam("memberid", FusionField.user.getMemberID());
        // This request takes the device id from DeviceIdUtil, while the other requests send
        // FusionField's udid.
        param.addParam("udid", DeviceIdUtil.getDeviceId(this));
        // hisStep is an empty string when there was no local history, and it is sent as is.
        param.addParam("historysteps", hisStep);
        param.addParam("totalsteps", mStepSum);

        param.addParam("todaystepsdetail", todayStep);

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {


            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                JsonResponse json = response.getResponseContent();

                boolean isNext = analyzeAsyncResultCode(resultCode, response);
                if (isNext == false) {
                    return;
                }
                String mbbs;
                showTips = json.getBodyField("ExchangeTip");
                mbbs = json.getBodyField("ExchangeBaseSteps");

                tv_mbbs.setText("目标步数: " + mbbs);
                tv_basestep.setText(json.getBodyField("UserTodayTotalSteps"));
                String ysbs = json.getBodyField("AlreadyExchangeSteps");
                tv_yybs.setText(ysbs);
                String syss = json.getBodyField("LeftSteps");
                tv_sybs.setText(syss);
                String kysb = json.getBodyField("ExchangeSteps");
                tv_kybs.setText(kysb);
                String PlaceHolder;
                PlaceHolder = json.getBodyField("PlaceHolder");
                tv_tipss.setText(PlaceHolder);
                if (Integer.parseInt(kysb) > 0) {
                    btn_purchases.setEnabled(true);
                    btn_purchases.setBackgroundResource(R.drawable.bg_solid_orange);
                } else {
                    btn_purchases.setEnabled(false);
                    btn_purchases.setBackgroundResource(R.drawable.bg_round_gray3);
                }

                // Same percentage as in Getsteps: today's total times 100, divided by the target
                // with integer division.
                int steps = Integer.parseInt(json.getBodyField("UserTodayTotalSteps")) * 100 / Integer.parseInt(json.getBodyField("ExchangeBaseSteps"));

                view_cpv.setProgress(Integer.parseInt(steps + ""));

            }

            @Override
            public void onFailed(HttpException error, String msg) {


            }
        });
    }

    /**
     * Called after the total changes. With the network up, it schedules an upload only when the
     * total has grown by more than 20 since the last scheduled one.
     */
    private void updateStepCount() {

        // Without a network this shows a toast. Because the poll calls it on every change, the
        // toast can repeat while offline.
        if (!NetUtil.CheckNetWork(this)) {
            showToast("网络不给力，请稍后重试");
            return;
        }
        try {
            Log.i("upSteeep", " mStepSum-->" + mStepSum);
            //步数增加超过 20 步才上报
            if ((mStepSum - tempSumStep) > 20) {
                // Starting from 0, a total of 25 schedules an upload and stores 25. A total of 40
                // does not, since the gap is 15. A total of 46 does, since the gap is 21.
                mDelayHandler.sendEmptyMessageDelayed(10, DELAY);
                tempSumStep = mStepSum;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each return to the screen schedules one upload. If the service is not bound yet, that
     * message only dismisses the progress bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //回到页面时上报一次步数
        Log.i("upSteeep", "-onResume Strat Upload-->");
        mDelayHandler.sendEmptyMessageDelayed(10, DELAY);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Activity recognition became a runtime permission in Android 10, so below that it is treated
     * as granted.
     */
    private boolean hasActivityRecognitionPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.i("QXJK", "hasLocationAndContactsPermissions---有权限 ");
            return true;
        }
        Log.i("QXJK", "hasLocationAndContactsPermissions---判断是否有权限 ");
        return EasyPermissions.hasPermissions(this, "android.permission.ACTIVITY_RECOGNITION");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.i("QXJK", "onPermissionsGranted---" + requestCode);
        // Starts the service only on the first grant in this activity instance. Later grant
        // callbacks do nothing.
        if (!Granted) {
            startStepService();
            Granted = true;
        }
    }

    /**
     * Set only by onPermissionsGranted. startStepService calls from onCreate and continuw do not
     * check or set it.
     */
    public Boolean Granted = false;//防止重复启动计步服务

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both the poll and any queued upload, so no message touches the views after
        // destruction. The service is unbound only if binding was set up.
        mDelayHandler.removeCallbacksAndMessages(null);
        if (serviceConnection != null)
            unbindService(serviceConnection);
    }
}
