/*
 * Drives a home screen built from three parts: an endlessly cycling ad banner in a ViewPager, a
 * grid of top-level menu entries read from the local database, and a gift list shown in pages of
 * 20 inside a pull-to-refresh scroll view. While the activity is resumed, mHandler is registered
 * with HandlerManager under the handlerTags values. Download-complete messages rebuild the banner,
 * the menu or the gift list, and MSG_ALL_COMPLETE ends any refresh and restarts auto-play. Pulling
 * down posts a delayed request to retrieve the data version. Pulling up shows 20 more gifts and
 * then restores the scroll position.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.AdInfo;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.CheckUpdata;
import com.sysalio.entity.City;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.HandlerManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.adapter.GridMenuAdapter;
import com.sysalio.ui.common.adapter.GridViewAdapter;
import com.sysalio.ui.gift.SudoManager;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.recharge.GameCardActivity;
import com.sysalio.ui.recharge.RechargeListActivity;
import com.sysalio.ui.ticket.TicketActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.utilitybill.MyDefaultCarActivity;
import com.sysalio.ui.utilitybill.TrafficViolationActivity;
import com.sysalio.ui.utilitybill.UtilityBillMenuActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.PullToRefreshHolder;
import com.sysalio.view.ChangeCityAlertDialog;
import com.sysalio.view.MyGridView;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SudokuActivity extends SysalioBaseActivity implements AlaListener, View.OnClickListener,
        ChangeCityAlertDialog.OnChangePreferenceCity, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Advances the banner by one page and re-posts itself every AUTO_PLAY_INTERVAL, so one message
     * starts a repeating chain that runs until it is removed.
     */
    private final static int MSG_CHANGE_PHOTO = 1;
    private final static int MSG_SET_UNREAD_NUM = 2;
    /**
     * Posted one second after a pull-up; it ends the refresh and scrolls back near where the newly
     * added gifts begin.
     */
    private final static int MSG_SROP_REFRESH = 2000;

    /**
     * Milliseconds between automatic banner advances, and the pause before auto-play resumes after
     * the user releases a drag.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;
    private TextView mCityName;
    private ViewPager mViewPager;
    private ImageView[] mIndicatorArray;
    private LinearLayout lin_position;
    LayoutInflater inflater;
    private MyGridView gridMenu;
    private GridMenuAdapter gridMenuAdapter;
    GridViewAdapter gridViewAdapter;
    private GridView newGridview;
    private RelativeLayout topLayout;
    /**
     * Metrics of the default display, filled in onCreate.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private MyGridView mListView;
    private SudoManager sudoManager;

    /**
     * Holds every gift read through sudoManager.initGiftInfos; only a prefix of it, in multiples
     * of 20, is handed to sudoManager for display.
     */
    public List<GiftType> giftAllInfos = new ArrayList<GiftType>();
    List<GiftType> data = new ArrayList<GiftType>();
    private PullToRefreshScrollView ptrScrollView;
    private PullToRefreshHolder holder;
    /**
     * Screen height in pixels, set at the end of onCreate; half of it is subtracted when the
     * scroll position is restored after a pull-up.
     */
    private int popHeight;
    private DbUtils mDbUtils;

    private Context mContext;
    /**
     * Height of the content layout captured at the start of a pull-up, before more gifts are
     * added, and used as the scroll target afterwards.
     */
    int scrollHeight = 0;
    /**
     * Counter used only to number the log lines.
     */
    int ios = 0;
    /**
     * Number of ads, set in initViewPager, and the modulus that maps virtual pager positions to
     * ads and indicator dots. When it is zero, initViewPager returns before any adapter or page
     * listener is installed.
     */
    private int pageSize;
    /**
     * Number of 20-gift pages currently shown; reset to 1 on pull-down and incremented on each
     * pull-up.
     */
    int page = 1;
    LinearLayout layout;

    private ArrayList<AdInfo> mAdInfos;
    /**
     * Last scroll state reported by the pager, kept so a drag followed by settling can be
     * detected.
     */
    private int mViewPagerPreviousState;

    /**
     * Tags under which mHandler is registered on every onResume; the registrations are dropped
     * through HandlerManager.unregisterAll in onPause and onDestroy.
     */
    private int[] handlerTags = {2, 3, 4, 7, 8, 9, 10, 5, 20};
    /**
     * Boolean carried by the latest ad, menu or gift download-complete message; all three cases
     * share it.
     */
    boolean isupdate = false;
    /**
     * Set by a final pull-up when the gift count modulo 20 is 2 or 3, and cleared by pull-down;
     * MSG_SROP_REFRESH uses it to choose the scroll target.
     */
    boolean isEnd = false;
    /**
     * A Handler built with no arguments binds to the looper of the creating thread, here the one
     * constructing the activity, so messages from this class and from HandlerManager tags are
     * handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Refresh finished: the progress bar and pull indicator are dismissed and the gift
                // and menu adapters redraw before auto-play is rescheduled.
                case FusionCode.MSG_ALL_COMPLETE: {
                    Log.i("TTTST", ++ios + "--->>>>>MSG_ALL_COMPLETE /n");
                    dismissProgressBar();
                    stopRefreshing();
                    Log.i("TTTST", ++ios + "--->>>>>stopRefreshing /n");
                    ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
                    ((BaseAdapter) gridMenu.getAdapter()).notifyDataSetChanged();
                    Log.i("TTTST", ++ios + "--->>>>>刷新结束 notifyDataSetChanged/n");
                    // Any pending auto-advance is cleared before scheduling, so at most one chain
                    // runs after a refresh completes, and only when there is more than one ad.
                    mHandler.removeMessages(MSG_CHANGE_PHOTO);
                    if (mAdInfos != null && mAdInfos.size() > 1) {
                        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                    }
                    break;
                }
                case MSG_CHANGE_PHOTO: {
                    // The adapter reports Integer.MAX_VALUE pages, so there is always a next item.
                    // With 3 ads and the current item at 150, the pager moves to 151, which is
                    // shown as ad 151 % 3 = 1.
                    int currentItem = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(currentItem + 1);
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                    Log.i("VIEPAGE", ++ios + "setCurrentItem--->>>>>" + currentItem + "1");
                    break;
                }
                case FusionCode.MSG_CONNECTION_EXCEPTION:
                    Log.i("TTTST", ++ios + "--->>>>>超时 MSG_CONNECTION_EXCEPTION/n");
                    showToast(getString(R.string.network_error));
                    dismissProgressBar();
                    stopRefreshing();
                    Log.i("TTTST", ++ios + "--->>>>>超时 over/n");
                    break;
                // A true value means the ad list changed, so the banner, its dots and its adapter
                // are rebuilt from the stored ads.
                case FusionCode.MSG_AD_DOWNLOAD_COMPLETE:
                    // msg.obj must be a Boolean for the ad, menu and gift messages. The cast unboxes
                    // it, so a null or non-Boolean value throws here.
                    isupdate = (boolean) msg.obj;
                    if (isupdate) {
                        Log.i("TTTST", ++ios + "--->>>>>add initViewPager/n");
                        initViewPager();
                        Log.i("TTTST", ++ios + "--->>>>>add initViewPager over/n");
                    }
                    Log.i("TTTST", ++ios + "--->>>>>add/n");
                    break;
                // A true value means the menu table changed, so the menu is reloaded and gets a
                // new click listener.
                case FusionCode.MSG_MENU_DOWNLOAD_COMPLETE:
                    isupdate = (boolean) msg.obj;
                    if (isupdate) {
                        Log.i("TTTST", ++ios + "--->>>>>menu  ssss/n");
                        initGridMenu();
                        Log.i("TTTST", ++ios + "--->>>>>mune initGridMenu/n");
                    }
                    Log.i("TTTST", ++ios + "--->>>>>mune /n");
                    break;
                case FusionCode.MSG_GIFT_DOWNLOAD_COMPLETE: {
                    isupdate = (boolean) msg.obj;
                    Log.i("isupdate", "handleMessage: gift" + isupdate);
                    if (isupdate) {
                        Log.i("isupdate", "--->>>>>礼品 ssss /n");
                        try {
                            // Reloads the gifts from the database; on a DbException the previous
                            // list stays in place.
                            giftAllInfos = sudoManager.initGiftInfos();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        Log.i("isupdate", "-更新-->>>>>礼品 up /n");

                    }
                    // At most the first 20 gifts are shown after a gift download, whatever the
                    // current page.
                    if (giftAllInfos.size() >= 20) {
                        sudoManager.addAllGifts(giftAllInfos.subList(0, 20));
                    } else {
                        sudoManager.addAllGifts(giftAllInfos);
                    }
                    Log.i("TTTST", ++ios + "--->>>>>MSG_GIFT_DOWNLOAD_COMPLETE /n");
                    break;
                }
                // Restores the scroll position after a pull-up. With a layout height of 3000
                // captured before loading and a screen height of 1920, the view scrolls to 3000 -
                // 960 = 2040 unless isEnd is set, in which case it scrolls to 3000.
                case MSG_SROP_REFRESH: {
                    ScrollView scrollView = ptrScrollView.getRefreshableView();
                    Log.i("RELIST", popHeight + "<<<" + scrollHeight + "=====" + layout.getHeight());
                    stopRefreshing();
                    if (isEnd) {
                        scrollView.scrollTo(0, scrollHeight);
                    } else {
                        scrollView.scrollTo(0, scrollHeight - popHeight / 2);
                    }

                    break;
                }
                // Posted by onPullDownToRefresh 500 ms after a pull; it asks SysalioManager to
                // retrieve the data version.
                case 344:
                    Log.i("VIEPAGE", " 344 retrieveDataVersion");
                    SysalioManager.getInstance(SudokuActivity.this).retrieveDataVersion();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the findViewById calls that follow,
        // including the one ahead of super.onCreate, can find their views.
        setContentView(R.layout.activity_new_sudoku);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        showControlBar = false;

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDbUtils = DbHelp.getDbUtils(mContext);
        layout = (LinearLayout) findViewById(R.id.layout);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs the update check and passes a callback that does nothing.
        CheckUpdata.getInstance(this).checkUpdataVersion(true, v -> {
        });
        topLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        mListView = (MyGridView) findViewById(R.id.gift_list);
        lin_position = (LinearLayout) findViewById(R.id.lin_position);
        // The order matters. ptrScrollView must exist before SudoManager is built with it, and
        // initGridView must create gridMenu and gridMenuAdapter before initGridMenu uses them.
        setupRefreshScrollView();
        sudoManager = new SudoManager(this, mListView, ptrScrollView);
        initGridView();
        initGridMenu();
        sudoManager.initListView(ptrScrollView);
        try {
            giftAllInfos = sudoManager.initGiftInfos();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The first page holds at most 20 gifts; onPullUpToRefresh extends it later.
        if (giftAllInfos.size() >= 20) {
            sudoManager.addAllGifts(giftAllInfos.subList(0, 20));
        } else {
            sudoManager.addAllGifts(giftAllInfos);
        }

        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Stores the full screen height in pixels for the scroll restore in MSG_SROP_REFRESH.
        popHeight = displayMetrics.heightPixels;


    }

    /**
     * Loads the top-level menus (parent_menu_id 0) that are not deleted and whose is_on_off is not
     * 2, orders them by sort order and gives them to the adapter. It then installs a click
     * listener that routes each entry by its product type. It runs in onCreate and again for each
     * menu download, and each run replaces the previous listener.
     */
    public void initGridMenu() {
        List<Menu> list = null;
        try {
            DbUtils dbUtils = DbHelp.getDbUtils(SudokuActivity.this);
            list = dbUtils.findAll(Selector.from(Menu.class).where("parent_menu_id", "=", 0).and("is_delete", "=", "0")
                    .and("is_on_off", "<>", "2").orderBy("sort_order"));
        } catch (Exception e) {
            Log.e("DBD", "DbHelp.getDbUtils--REEOR");
        }
        // Sorts ascending by sortOrder. Collections.sort is stable, so entries with equal
        // sortOrder keep their database order.
        Collections.sort(list, new Comparator<Menu>() {
            @Override
            public int compare(Menu menu1, Menu menu2) {
                if (menu1.getSortOrder() > menu2.getSortOrder()) {
                    return 1;
                } else if (menu1.getSortOrder() == menu2.getSortOrder()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            Log.e("gridMenu", list.get(i).getProductType() + "list---" + list.get(i).getSortOrder() + "");
        }
        gridMenuAdapter.setList(list);
        // The listener captures this list, so each click position indexes the same list that was
        // passed to the adapter in this call.
        final List<Menu> menuList = list;
        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("gridMenu", "gridMenu---" + menuList.get(pos).getSortOrder() + "");
                // The product type picks the destination; any type not listed does nothing.
                String key = menuList.get(pos).getProductType();
                switch (key) {
                    case "game":
                        jumpTo(GameCardActivity.class, RedirectPage.REDIRECT_PAGE_GAMECARD);
                        break;
                    case "payment":
                        jumpTo(UtilityBillMenuActivity.class, 31);
                        break;
                    case "recharge":
                        jumpTo(RechargeListActivity.class, RedirectPage.REDIRECT_PAGE_RECHARGE);
                        break;
                    case "ticketpackage":
                        // This static field is set before jumpTo, because the ticket and card packages open
                        // MainActivity rather than a wallet page directly.
                        WalletActivity.GoingToPage = "VOUCHER";
                        jumpTo(MainActivity.class, RedirectPage.REDIRECT_MENU_TICKETPACKAGE);
                        break;
                    case "cardpackage":
                        WalletActivity.GoingToPage = "TICKET";
                        jumpTo(MainActivity.class, RedirectPage.REDIRECT_MENU_CARDPACKAGE);
                        break;
                    case "ticket":
                        jumpTo(TicketActivity.class, RedirectPage.REDIRECT_PAGE_TICKET);
                        break;
                    case "trafficviolation":
                        // For traffic violations, the member's bound cars are fetched from the
                        // server first, and the result decides which page opens. The request
                        // carries the device udid and the member id.
                        HttpRequestParam httpReqParam = new HttpRequestParam("getbindcarlist");
                        String udid = FusionField.user.getUdid();
                        httpReqParam.addParam("udid", udid);
                        String memberId = FusionField.user.getMemberID();
                        httpReqParam.addParam("memberid", memberId);
                        SysalioHttpUtil.getInstance(SudokuActivity.this).sendHttpRequest(httpReqParam, new IHttpRequestCallBack() {
                            @Override
                            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                                // If analyzeAsyncResultCode rejects the response, no page is
                                // opened.
                                if (!analyzeAsyncResultCode(resultCode, alaResponse))
                                    return;
                                final String bodyArrayName = "CarList";
                                try {
                                    // Stored cars are cleared before the server list is saved, so
                                    // the local table reflects this response; a failed delete is
                                    // ignored.
                                    DbUtils dbUtils = DbHelp.getDbUtils(mContext);
                                    dbUtils.deleteAll(CarInfo.class);
                                } catch (Exception e) {

                                }
                                JSONArray carArray = alaResponse.getResponseContent().getBodyArray(bodyArrayName);

                                // A non-empty array opens MyDefaultCarActivity through jumpTo,
                                // which still checks login. An empty or missing array opens
                                // TrafficViolationActivity directly. The choice depends on the
                                // array length, not on how many cars were saved.
                                if (carArray != null && carArray.length() != 0) {
                                    for (int i = 0; i < carArray.length(); i++) {
                                        JSONObject carJSON;
                                        try {
                                            carJSON = carArray.getJSONObject(i);
                                            CarInfo carInfo = new CarInfo();
                                            carInfo.carId = carJSON.getString("CarListID");
                                            carInfo.carTypeCode = carJSON.getString("CarType");
                                            carInfo.carFullNo = carJSON.getString("ShopSign");
                                            carInfo.cityName = carJSON.getString("CityName");
                                            carInfo.provinceFullName = carJSON.getString("Province");
                                            carInfo.carEngineNo = carJSON.getString("EngineNo");
                                            carInfo.carFrameNo = carJSON.getString("VoitureNo");
                                            carInfo.carOwner = carJSON.getString("OwnerCar");
                                            carInfo.memberId = carJSON.getString("Memberid");
                                            carInfo.udid = carJSON.getString("Udid");
                                            carInfo.lastModifyTime = carJSON.getString("ModifyDate");
                                            // A car flagged IsDelete "1" is not saved. A car that
                                            // fails to parse or save is skipped, and the loop goes
                                            // on with the rest.
                                            carInfo.isDelete = carJSON.getString("IsDelete").equals("1");
                                            if (!carInfo.isDelete)
                                                mDbUtils.saveOrUpdate(carInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (DbException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    jumpTo(MyDefaultCarActivity.class, RedirectPage.REDIRECT_PAGE_JTWZ);
                                } else {
                                    jumpToPage(TrafficViolationActivity.class);
                                }
                            }

                            @Override
                            public void onFailed(HttpException error, String msg) {
                                showToast(getString(R.string.network_error));
                            }
                        });
                        break;
                    case "pay":
                        jumpTo(PayForChannelActivity.class, RedirectPage.REDIRECT_MENU_PAY);
                        break;
                    case "changecodeexchange":
                        jumpTo(ExChangeCodeActivity.class, RedirectPage.REDIRECT_MENU_EXCHANGE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initGridView() {
        gridMenu = (MyGridView) findViewById(R.id.grid_menu);
        gridMenuAdapter = new GridMenuAdapter(this);
        gridMenu.setHaveScrollbar(false);
        gridMenu.setAdapter(gridMenuAdapter);
    }


    /**
     * Opens targetPage for a logged-in user. Otherwise it opens LoginActivity, passing the
     * redirect code and the target class in the extras.
     */
    private void jumpTo(Class<?> targetPage, int redirectPage) {
        if (!FusionField.user.isUserLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("redirect_page", redirectPage);
            bundle.putSerializable("target_page", targetPage);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            // wallet pages are shown inside the main screen
            if (redirectPage == RedirectPage.REDIRECT_MENU_TICKETPACKAGE || redirectPage == RedirectPage.REDIRECT_MENU_CARDPACKAGE) {
                jumpToMain(1, false);
            } else {
                ((BaseActivity) mContext).jumpToPage(targetPage);
            }
        }
    }

    /**
     * Sets up the pull-to-refresh scroll view and the header background, which follows the scroll
     * position.
     */
    private void setupRefreshScrollView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        // Gives initial focus to the content layout itself rather than to one of its children.
        layout.requestFocus();
        ptrScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
        holder = new PullToRefreshHolder(this);
        holder.setScrollDownRefreshText(ptrScrollView);
        // BOTH enables pull-down, which refreshes the data, and pull-up, which loads more gifts;
        // both are handled by this activity's listener methods.
        ptrScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrScrollView.setOnRefreshListener(this);
        // Scroll-change listeners on views need API 23 or later. Below that, the header keeps its
        // initial background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ptrScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Past 500 pixels of scroll the city header turns plain white; nearer the top
                    // it shows the bg_city drawable.
                    if (scrollY > 500) {
                        lin_position.setBackgroundColor(Color.WHITE);
                    } else {
                        lin_position.setBackgroundResource(R.drawable.bg_city);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Registration is renewed on each resume because onPause drops it. Auto-play restarts only
        // when there are at least two ads.
        registerHandler();
        if (mAdInfos != null && mAdInfos.size() > 1) {
            Log.i("VIEPAGE", "onResume--->>>>>");
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
        }
        super.onResume();
    }

    private void registerHandler() {
        for (int i = 0; i < handlerTags.length; i++) {
            HandlerManager.registerHandler(handlerTags[i], mHandler);
        }
    }

    @Override
    protected void onPause() {
        // Stops handler delivery and banner auto-play while paused; onResume restores both.
        HandlerManager.unregisterAll();
        mHandler.removeMessages(MSG_CHANGE_PHOTO);
        super.onPause();
        stopRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The city name opens SelectCityActivity, telling it with "from" that the request came
            // from this screen.
            case R.id.t_city_name: {
                Bundle bundle = new Bundle();
                bundle.putString("from", "sudoku");
                jumpToPage(SelectCityActivity.class, bundle);
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void initWidgetEvent() {
        // mCityName must already have been looked up by initWidgetProperty for this listener
        // registration to reach the view.
        addWidgetEventListener(mCityName);
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        mCityName = (TextView) findViewById(R.id.t_city_name);
        switch (BuildConfig.build_Type) {
            case 1:
                break;
            default:
                break;
        }

        // Builds the banner from the ads already stored, before any ad download message arrives.
        initViewPager();
        super.initWidgetProperty();
    }

    /**
     * Rebuilds the whole banner from the stored ad list: one indicator dot per ad, a fresh endless
     * adapter, a fixed-speed scroller and a page listener. It then starts at pageSize * 50, which
     * is a multiple of pageSize, so the first ad shows first, for example 4 ads give item 200 and
     * 200 % 4 = 0. It runs again on each ad download that reports a change.
     */
    private void initViewPager() {
        final ViewGroup mIndicatorGroup = (ViewGroup) findViewById(R.id.indicator_group);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mAdInfos = mSysalioManager.getAdList(true);
        pageSize = mAdInfos.size();
        ImageView defaultImage = (ImageView) findViewById(R.id.default_ad);
        // With no ads, the static banner is shown, and the auto-play, listener and adapter of
        // earlier ads are dropped. mAdInfos is then empty, so onResume starts no auto-play.
        if (pageSize == 0) {
            mHandler.removeMessages(MSG_CHANGE_PHOTO);
            mViewPager.setOnPageChangeListener(null);
            mViewPager.setAdapter(null);
            defaultImage.setVisibility(View.VISIBLE);
            defaultImage.setImageDrawable(getResources().getDrawable(R.drawable.default_banner));
            return;
        }
        // With a single ad the dots are hidden; auto-play is also skipped elsewhere whenever there
        // are fewer than two ads.
        if (pageSize == 1) {
            mIndicatorGroup.setVisibility(View.GONE);
        } else {
            mIndicatorGroup.setVisibility(View.VISIBLE);
        }
        mIndicatorGroup.removeAllViews();
        mIndicatorArray = new ImageView[pageSize];
        for (int i = 0; i < mIndicatorArray.length; i++) {
            ImageView imageView = new ImageView(SudokuActivity.this);
            // Each dot is 7 density-scaled units square, with side margins of 10 raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (7 * FusionField.deviceDensity), (int) (7 * FusionField.deviceDensity));
            params.rightMargin = 10;
            params.leftMargin = 10;
            imageView.setLayoutParams(params);
            mIndicatorArray[i] = imageView;
            mIndicatorGroup.addView(imageView);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        adapter.setPageCount(pageSize);
        mViewPager.setAdapter(adapter);
        // replace the pager's scroller to get a fixed page switch duration
        try {
            // Reflection swaps ViewPager's private mScroller field. If the field cannot be found
            // or set, the exception is printed and the pager keeps its default scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(),
                    new LinearInterpolator());
            // Every page change, whether swiped or automatic, now takes 500 ms.
            scroller.setmDuration(500);
            mField.set(mViewPager, scroller);
        } catch (Exception t) {
            t.printStackTrace();
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Maps the virtual position to a dot; with 3 ads, position 151 lights dot 1.
                setIndicator(index % pageSize);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels pending auto-play. Only a drag that is released into settling
                // schedules the next advance, with a full interval. Programmatic page changes go
                // from idle to settling and schedule nothing here, because MSG_CHANGE_PHOTO
                // re-posts itself.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mHandler.removeMessages(MSG_CHANGE_PHOTO);
                } else if (mViewPagerPreviousState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_SETTLING) {
                    Log.i("VIEPAGE", "onPageScrollStateChanged--->>>>>");
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                }

                mViewPagerPreviousState = state;
            }
        });

        // start in the middle of the endless pager so it can be swiped both ways
        mViewPager.setCurrentItem(pageSize * 50);
    }

    /**
     * index must be below the number of dots; only that dot is drawn solid and all others as
     * rings.
     */
    private void setIndicator(int index) {
        for (int i = 0; i < mIndicatorArray.length; i++) {
            if (i == index) {
                mIndicatorArray[i].setBackgroundResource(R.drawable.icon_circle_solid);
            } else {
                mIndicatorArray[i].setBackgroundResource(R.drawable.icon_circle_ring);
            }
        }
    }

    /**
     * An endless carousel: it reports Integer.MAX_VALUE pages and wraps each position onto the ad
     * list with a modulo. setPageCount must be called with a non-zero count before the adapter is
     * attached.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private int mPageCount;
        private boolean isMatch = false;

        public void setPageCount(int pageCount) {
            this.mPageCount = pageCount;
        }

        /**
         * Removes the page view that instantiateItem added to the pager.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page when the data set
            // changes.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each page inflates a new view; nothing is recycled.
            View convertView = inflater.inflate(R.layout.image_pager_view, null);
            ImageView mImageView = (ImageView) convertView.findViewById(R.id.i_pager_image);
            // For example, with 3 ads, position 200 becomes ad 2.
            position = position % mPageCount;
            // A position beyond the current ad list produces a blank view.
            if (position >= mAdInfos.size()) {
                return convertView;
            }
            String adPicUrl = mAdInfos.get(position).adPicUrl;
            // The default banner shows until ImageUtils displays the ad picture;
            // R.drawable.default_banner is also passed to that call.
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_banner));
            ImageUtils.getInstance().display(container.getContext(), mImageView, adPicUrl, R.drawable.default_banner);
            // A click acts on the pager's current item, not on the position this view was built
            // for.
            mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    adsClick();
                }
            });
            ((ViewPager) container).addView(convertView, 0);
            return convertView;
        }

        /**
         * Opens the current ad's link in XWebViewActivity. Nothing happens when ads are disabled
         * or the link is null or empty.
         */
        private void adsClick() {
            int index = mViewPager.getCurrentItem() % pageSize;
            AdInfo adInfo = mAdInfos.get(index);
            if (ServerInfo.ENABLE_AD && adInfo.adLinkUrl != null && !adInfo.adLinkUrl.equals("")) {
                String title = adInfo.adTitle;
                // titles ending with "-login" require a logged-in user
                int pos = title.indexOf("-login");
                String url = adInfo.adLinkUrl;

                if (pos > -1) {
                    title = title.substring(0, pos);

                    // A logged-out user goes to LoginActivity instead, carrying the link, the cut
                    // title and redirect code 37.
                    if (!FusionField.user.isUserLogin()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("url", adInfo.adLinkUrl);
                        intent.putExtra("ad_title", title);
                        intent.putExtra("redirect_page", 37);
                        startActivity(intent);
                        return;
                    }
                    // The member id is appended as a query parameter: "page?a=1" becomes
                    // "page?a=1&userID=" plus the id, and "page" becomes "page?userID=" plus the
                    // id.
                    url = adInfo.adLinkUrl + (adInfo.adLinkUrl.contains("?") ? "&" : "?") + "userID=" + FusionField.user.getMemberID();
                }
                Intent webViewIntent = new Intent(mContext, XWebViewActivity.class);
                webViewIntent.putExtra("url", url);
                webViewIntent.putExtra("ad_title", title);
                startActivity(webViewIntent);
            }

        }
    }

    private int calRealHeight(int realWidth, int realHeight) {
        int denominatorWidth = realWidth;
        int molecularWidth = displayMetrics.widthPixels;
        float zoomRatio = (float) molecularWidth / (float) denominatorWidth;
        return (int) (zoomRatio * realHeight);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        holder.setScrollDownRefreshText(ptrScrollView);
        page = 1;
        isEnd = false;
        ptrScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Without a network, a toast is shown and the refresh ends immediately; the data-version
        // request is still posted below.
        if (!NetUtil.CheckNetWork(this)) {
            showToast("网络不给力，请稍后重试");
            ptrScrollView.onRefreshComplete();
        }
        Log.i("VIEPAGE", "onPullDownToRefresh--->>>>>");
        // Resets the pull-up labels for the bottom loading layout.
        ptrScrollView.getLoadingLayoutProxy(false, true)
                .setPullLabel(mContext.getString(R.string.pull_to_refresh_from_bottom_pull_label));
        ptrScrollView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(mContext.getString(R.string.pull_to_refresh_from_bottom_release_label));
        ptrScrollView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(mContext.getString(R.string.pull_to_refresh_refreshing_label));
        mHandler.sendEmptyMessageDelayed(344, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Captured before new gifts are added, so it marks the old bottom of the content.
        scrollHeight = layout.getHeight();
        page++;
        if (page * 20 >= giftAllInfos.size()) {
            sudoManager.addAllGifts(giftAllInfos);
            holder.setScrollUpRefreshText(ptrScrollView);
            ptrScrollView.onRefreshComplete();
            if (giftAllInfos.size() % 20 > 1 && giftAllInfos.size() % 20 < 4) {
                isEnd = true;
            }
        } else {
            // The sublist always starts at 0, so the full prefix for the current page is passed
            // each time.
            sudoManager.addAllGifts(giftAllInfos.subList(0, page * 20));
        }
        // After one second, MSG_SROP_REFRESH ends the refresh and restores the scroll position.
        mHandler.sendEmptyMessageDelayed(MSG_SROP_REFRESH, 1000);
    }

    private void setCityName(String cityName) {
        mCityName.setText(cityName);
    }

    @Override
    public void onPreferenceCityChange() {
        String cityId = PrefFactory.getDefaultPref().getLastLoactedCityId();
        PrefFactory.getDefaultPref().setSelectedCityId(cityId);
        City city = mSysalioManager.getBasiCityById(cityId);
        PrefFactory.getDefaultPref().setSelectedCityName(city.cityName);
        FusionField.city = new City(city);
        setCityName(city.cityName);
        FusionField.preferenceCityConfirmed = true;
    }

    public void stopRefreshing() {
        // onRefreshComplete is called only while a refresh is running.
        if (ptrScrollView.isRefreshing()) {
            ptrScrollView.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handler registrations are dropped again as the activity ends.
        HandlerManager.unregisterAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes every scroll take mDuration milliseconds: both startScroll overloads ignore any
     * duration the caller passes.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }
}
