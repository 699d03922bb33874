/*
 * Builds a home screen from three parts: an auto-scrolling ad banner, a grid of menu entries read
 * from the local database, and a tab strip of categories where each tab is backed by a
 * DynamicFragment page. Pull-to-refresh posts message 344 after 500 ms, and mHandler answers it by
 * asking SysalioManager for the data version. The download-complete messages that follow arrive in
 * mHandler while it is registered with HandlerManager under handlerTags, from onResume until
 * onPause, and each one rebuilds its part of the screen. The gift, category and relation messages
 * only set the shared needReView flag. MSG_ALL_COMPLETE then rebuilds the category pages once and
 * clears the flag. Banner autoplay is a self-rescheduling MSG_CHANGE_PHOTO message that runs every
 * AUTO_PLAY_INTERVAL ms and is stopped by removeMessages.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sysalio.Health.HealthMain;
import com.sysalio.Hybird.IntroduceDingDongActivity;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.AdInfo;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.CardType;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.Menu;
import com.sysalio.event.NotifyEvent;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.HandlerManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.adapter.GridMenuAdapter;
import com.sysalio.ui.common.adapter.ViewPagerMoreAdapter;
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
import com.sysalio.view.MyGridView;
import com.sysalio.view.pulltorefresh.library.PullToRefreshScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the city label reach onClick through the listener added in initWidgetEvent; everything
 * else is wired in onCreate, initWidgetProperty and the handler below.
 */
public class MainGiftActivity extends SysalioBaseActivity implements AlaListener, View.OnClickListener {

    private SudoManager sudoManager;
    private PullToRefreshHolder holder;
    private MyGridView mListView;
    private Context mContext;
    LayoutInflater inflater;
    private DbUtils mDbUtils;
    LinearLayout layout;
    ScrollView layout_scroll;
    private ViewPagerMoreAdapter mViewPagerAdapterMore;
    private int pageCount = 20;
    private TextView mCityName;
    private List<String> mDataList = new ArrayList<>();
    /**
     * Set to true by the gift, category and relation messages when they report an update;
     * MSG_ALL_COMPLETE rebuilds the category tabs only while it is true and then sets it back to
     * false.
     */
    private Boolean needReView = false;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    public List<GiftType> giftAllInfos = new ArrayList<GiftType>();

    private RelativeLayout topLayout;
    AppBarLayout mAppbarLayout;
    MagicIndicator mMagicIndicator;
    private LinearLayout lin_position;
    private CommonNavigator mCommonNavigator;
    private ViewPager mViewPagerMore;
    List<GiftType> data = new ArrayList<>();
    int scrollHeight = 0;
    private View viewid;
    private View viewid1;
    private MyGridView gridMenu;
    private GridMenuAdapter gridMenuAdapter;

    /**
     * Counter raised by each log line in mHandler, so the log shows the order in which messages
     * were handled.
     */
    int ios = 0;
    int page = 1;

    private PullToRefreshScrollView ptrScrollView;
    private GridView newGridview;
    /**
     * Kept parallel to mDataList: the title at index i belongs to the fragment at index i.
     * getMenuFragmnet appends to both lists and the handler clears both together, so they never
     * differ in size.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    boolean isEnd = false;
    int offDids = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the refresh layout and other views can
        // be looked up before the base class runs.
        setContentView(R.layout.activity_new_first);

        // Fills displayMetrics, which calRealHeight later reads for the screen width in pixels.
        MainGiftActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        showControlBar = false;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDbUtils = DbHelp.getDbUtils(this);

        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayoutmain);
        layout = (LinearLayout) findViewById(R.id.layout);
        refreshLayout.setPrimaryColorsId(android.R.color.white);
        super.onCreate(savedInstanceState);
        mContext = this;
        topLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        viewid = findViewById(R.id.viewid);
        viewid1 = findViewById(R.id.viewid1);
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });
        ButterKnife.bind(this);


        mViewPagerMore = (ViewPager) findViewById(R.id.viewPagernew);


        refreshLayout.setEnableLoadMore(false);

        WindowManager wm = this.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();

        int dp = dip2px(getApplicationContext(), 150);

        // Half the screen width minus 150 dp, worked in pixels. For example, a 1080 px wide screen
        // at density 3 gives dp = 450, fenleiwidth = 540 - 450 = 90 and a view width of 45 px.
        int fenleiwidth = width / 2 - dp;

        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) viewid1.getLayoutParams();

        lp.width = fenleiwidth / 2;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The same LayoutParams object is given to both viewid1 and viewid, so both get that width
        // and match the parent's height.
        viewid1.setLayoutParams(lp);
        viewid.setLayoutParams(lp);

        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        lin_position = (LinearLayout) findViewById(R.id.lin_position);

        sudoManager = new SudoManager(this, mListView, ptrScrollView);


        // Must run before initGridMenu, which fills gridMenuAdapter and sets a click listener on
        // gridMenu; both are created here.
        initGridView();
        initGridMenu();

        // Needs mViewPagerMore and mMagicIndicator, which are found above, and builds the first
        // set of category tabs from the database.
        innitFenlei();

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // 无网络状态
                if (!NetUtil.CheckNetWork(mContext)) {
                    showToast(R.string.no_network);
                    refreshLayout.finishRefresh(500);
                    return;
                }

                page = 1;

                // re-check the data version
                mHandler.sendEmptyMessageDelayed(344, 500);

                refreshLayout.setNoMoreData(false);
                // The indicator closes 3000 ms after the pull, whether or not the data has arrived
                // by then.
                refreshLayout.finishRefresh(3000);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * case below runs on that thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // ad list downloaded
                case FusionCode.MSG_AD_DOWNLOAD_COMPLETE: {
                    // Senders must put a Boolean in msg.obj. The cast and unboxing throw if obj is
                    // null or of another type. The same rule holds for the menu, gift, TGC and TGCC
                    // messages.
                    isupdate = (Boolean) msg.obj;
                    // When the ad list changed, the banner is rebuilt from the list in
                    // mSysalioManager; if nothing changed, the banner is left as it is.
                    if (isupdate) {
                        Log.i("TTTST", "" + ++ios + "--->>>>>add initViewPager" + "/n");
                        initViewPager();
                        Log.i("TTTST", "" + ++ios + "--->>>>>add initViewPager over" + "/n");
                    }
                    Log.i("TTTST", "" + ++ios + "--->>>>>add" + "/n");
                }
                break;


                // menu downloaded
                case FusionCode.MSG_MENU_DOWNLOAD_COMPLETE: {
                    isupdate = (Boolean) msg.obj;

                    if (isupdate) {
                        Log.i("TTTST", "" + ++ios + "--->>>>>menu  ssss" + "/n");
                        // Reloads the menu rows from the database and puts them into the grid
                        // adapter.
                        initGridMenu();
                        Log.i("TTTST", "" + ++ios + "--->>>>>mune initGridMenu" + "/n");
                    }
                    Log.i("TTTST", "" + ++ios + "--->>>>>mune " + "/n");
                }

                break;

                // gifts downloaded
                case FusionCode.MSG_GIFT_DOWNLOAD_COMPLETE: {
                    isupdate = (Boolean) msg.obj;
                    Log.i("isupdate", "handleMessage: gift" + isupdate);
                    // An updated gift list does not rebuild anything here; it only marks the
                    // category pages for the rebuild in MSG_ALL_COMPLETE.
                    if (isupdate) {
                        needReView = isupdate;
                        PrefFactory.getDefaultPref().setIsRefreshMessage(false);

                        Log.i("isupdate", "-更新-->>>>>礼品 up " + "/n");
                    } else {
                        Log.i("isupdate", "noupdata礼品 up " + "/n");
                    }
                    giftAllInfos.size();
                    int d = pageCount;

                    Log.i("TTTST", "" + ++ios + "--->>>>>MSG_GIFT_DOWNLOAD_COMPLETE " + "/n");

                }


                break;

                // categories downloaded
                case FusionCode.MSG_TGC_DOWNLOAD_COMPLETE: {
                    isupdate = (Boolean) msg.obj;


                    Log.i("isupdate", "handleMessage: mFragments" + isupdate);
                    // When this preference reads true, the return leaves handleMessage entirely,
                    // so needReView is not touched and super.handleMessage is skipped for this
                    // message.
                    if (Boolean.valueOf(PrefFactory.getDefaultPref().getIsShowPersionMessage())) {
                        Log.i("isupdate", "handleMessage: gift+分类不更新 礼品更新");
                        return;
                    }


                    if (isupdate) {
                        needReView = isupdate;
                        Log.i("ALEE357", "" + ++ios + "--->>>>> 分类  更新" + "/n");
                    } else {
                        Log.i("ALEE357", "" + ++ios + "--->>>>>TCG  分类" + "/n");
                    }

                }


                break;

                // category relations downloaded
                case FusionCode.MSG_TGCC_DOWNLOAD_COMPLETE: {
                    isupdate = (Boolean) msg.obj;

                    // Same rule as the gift and category messages: an update only sets needReView.
                    if (isupdate) {
                        needReView = isupdate;
                        Log.i("lee357", "" + ++ios + "--->>>>>TCGC更新 关系" + "/n");
                    } else {
                        Log.i("lee357", "" + ++ios + "--->>>>>TCGCTCG  关系" + "/n");
                    }
                }
                break;

                // all data downloaded
                case FusionCode.MSG_ALL_COMPLETE: {
                    Log.i("D", "" + ++ios + "--->>>>>MSG_ALL_COMPLETE " + "/n");
                    // Closes the progress bar, then redraws the menu grid. gridMenu's adapter is
                    // the GridMenuAdapter set in initGridView, so the cast holds as long as that
                    // adapter is used.
                    dismissProgressBar();
                    stopRefreshing();
                    Log.i("TTTST", "" + ++ios + "--->>>>>stopRefreshing " + "/n");
                    BaseAdapter adapter = (BaseAdapter) gridMenu.getAdapter();

                    adapter.notifyDataSetChanged();
                    Log.i("TTTST", "" + ++ios + "--->>>>>刷新结束 notifyDataSetChanged" + "/n");

                    // With no pending update the tabs stay as they are; this return also skips
                    // super.handleMessage.
                    if (needReView == false) {
                        return;
                    }

                    mViewPagerMore.setCurrentItem(0);
                    // Removes every fragment the support fragment manager holds.
                    // executePendingTransactions applies the removal at once, before the new
                    // adapter is set below.
                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    if (fragmentList != null) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        for (Fragment f : fragmentList) {
                            ft.remove(f);
                        }
                        ft.commit();
                        getSupportFragmentManager().executePendingTransactions();
                    }
                    // Both lists are emptied before getMenuFragmnet appends to them; otherwise
                    // every refresh would add a second copy of each tab.
                    mFragments.clear();
                    mDataList.clear();
                    Log.i("Updttat", mDataList.size() + "---before---" + mFragments.size());
                    getMenuFragmnet();
                    Log.i("Updttat", mDataList.size() + "---before---" + mFragments.size());
                    // The navigator adapter reads mDataList.size() for its count, so it is told to
                    // refresh only after the list has been refilled.
                    mCommonNavigator.notifyDataSetChanged();
                    mViewPagerAdapterMore = new ViewPagerMoreAdapter(getSupportFragmentManager(), mFragments, mDataList);
                    mViewPagerMore.setAdapter(mViewPagerAdapterMore);
                    mViewPagerMore.setCurrentItem(0);

                    needReView = false;
                    // Pending photo changes are removed first so that only one MSG_CHANGE_PHOTO
                    // chain runs. Autoplay restarts only when there are at least two ads.
                    mHandler.removeMessages(MSG_CHANGE_PHOTO);
                    if (mAdInfos != null && mAdInfos.size() > 1) {
                        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                    }
                }
                break;

                case FusionCode.MSG_CONNECTION_EXCEPTION: {
                    // 无网络提示
                    Log.i("TTTST", "" + ++ios + "--->>>>>超时 MSG_CONNECTION_EXCEPTION" + "/n");
                    showToast(getString(R.string.network_error));
                    dismissProgressBar();
                    stopRefreshing();
                    Log.i("TTTST", "" + ++ios + "--->>>>>超时 over" + "/n");
                }
                break;

                case 344: {
                    Log.i("VIEPAGE", " 344 retrieveDataVersion");
                    // Target of the delayed message sent by pull-to-refresh.
                    SysalioManager.getInstance(MainGiftActivity.this).retrieveDataVersion();
                }
                break;

                case MSG_CHANGE_PHOTO:
                    // Moves the banner one page forward. The adapter reports Integer.MAX_VALUE
                    // pages and maps each position back to an ad by modulo, so the banner loops.
                    // The message then reschedules itself, and the chain runs until removeMessages
                    // is called in onPause, on drag, on an empty ad list or in MSG_ALL_COMPLETE.
                    int currentItem = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(currentItem + 1);
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                    Log.i("VIEPAGE", "" + ++ios + "setCurrentItem--->>>>>" + currentItem + "1");
                    break;
                case MSG_SET_UNREAD_NUM:
                    break;

                case MSG_SROP_REFRESH:
                    ScrollView mainLayout = (ScrollView) ptrScrollView.getRefreshableView();
                    break;

                default:
                    break;
            }

            // Reached only through a break; the early returns in the category and all-complete
            // cases skip it.
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the Boolean from the most recent download-complete message.
     */
    boolean isupdate = false;
    private int adaCount = 1;

    private static final int MSG_CHANGE_PHOTO = 1;

    private static final int MSG_SET_UNREAD_NUM = 2;
    private static final int MSG_SROP_REFRESH = 2000;
    /**
     * Time in milliseconds between automatic banner page changes.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;

    private ArrayList<AdInfo> mAdInfos;


    private int bannerSize;

    private int mViewPagerPreviousState;

    private ViewPager mViewPager;
    private ImageView[] mIndicatorArray;

    /**
     * Static, so a single timestamp is shared by every instance and by both the menu grid and
     * banner clicks.
     */
    private static long lastClickTime;

    /**
     * Accepts a click only when more than DELAY ms have passed since the last accepted one, and
     * records the time only on acceptance. For example, after a click accepted at 5000, a click at
     * 5800 (800 ms later) returns false and leaves the stamp at 5000, while one at 6001 (1001 ms
     * later) returns true. The first call always passes because the stamp starts at 0.
     */
    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > DELAY) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * Reads the CardType rows whose CategoryStatus is 0 and appends one title and one
     * DynamicFragment per row. Nothing is cleared here; callers clear both lists first. If the
     * query throws, a toast is shown and nothing is added.
     */
    public void getMenuFragmnet() {

        List<CardType> listType = new ArrayList<>();
        try {
            DbUtils mDbUtils = DbHelp.getDbUtils(this);
            listType = mDbUtils.findAll(Selector.from(CardType.class).where("CategoryStatus", "=", 0).orderBy("Sort"));
        } catch (Exception e) {
            showToast("DB ERROR");
            Log.i("CardType", "DbHelp.getDbUtils--REEOR");
            return;
        }

        // Sorts again by getSort in ascending order, for example 3, 1, 2 becomes 1, 2, 3.
        // Collections.sort is stable, so rows with equal Sort keep their database order.
        Collections.sort(listType, new Comparator<CardType>() {
            @Override
            public int compare(CardType cardType, CardType t1) {
                if (cardType.getSort() > t1.getSort()) {
                    return 1;
                } else if (cardType.getSort() == t1.getSort()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        for (int i = 0; i < listType.size(); i++) {
            mDataList.add(listType.get(i).getCategoryName());

            Log.i("lee357", listType.get(i).getCategoryName() + "---" + listType.get(i).getSort());
            // Each tab's page is built from that row's category ID.
            mFragments.add(DynamicFragment.newInstance(listType.get(i).getCategoryID()));
        }

    }

    /**
     * Builds the tab strip once, from onCreate. Later rebuilds in mHandler replace only the lists
     * and the pager adapter and reuse mCommonNavigator. ViewPagerHelper.bind makes the indicator
     * follow the pager's scrolling.
     */
    public void innitFenlei() {

        getMenuFragmnet();


        mViewPagerAdapterMore =
                new ViewPagerMoreAdapter(getSupportFragmentManager(), mFragments, mDataList);
        mViewPagerMore.setAdapter(mViewPagerAdapterMore);


        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from mDataList, so notifyDataSetChanged picks up a refilled list.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(MainGiftActivity.this);
                commonPagerTitleView.setContentView(R.layout.fenlei_item);
                final TextView tvTitle = (TextView) commonPagerTitleView.findViewById(R.id.item_fenlei);
                final View item_fenleivv = (View) commonPagerTitleView.findViewById(R.id.item_fenleivv);
                tvTitle.setText(mDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab shows its item_fenleivv view except on the first tab,
                        // and its title becomes 17 sp, bold and orange. onDeselected puts the
                        // title back to 15 sp, normal weight and dark grey.
                        if (index == 0) {
                            item_fenleivv.setVisibility(View.GONE);
                        } else {
                            item_fenleivv.setVisibility(View.VISIBLE);
                        }

                        tvTitle.setTextSize(17);
                        TextPaint paint = tvTitle.getPaint();
                        paint.setFakeBoldText(true);
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvTitle.setTextColor(Color.parseColor("#ed6d0f"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        TextPaint paint = tvTitle.getPaint();
                        paint.setFakeBoldText(false);
                        tvTitle.setTextSize(15);
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvTitle.setTextColor(Color.parseColor("#262626"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the one captured when this title view was built, so a tap
                        // selects the matching page.
                        mViewPagerMore.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is drawn, so the selected tab is shown only by the title
                // styling above.
                return null;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, mViewPagerMore);
    }


    /**
     * Loads the top-level menu rows that are not deleted and whose is_on_off is not "2", sorts
     * them by getSortOrder and hands them to the adapter. Each call sets a new item listener that
     * captures the new list, so a tapped position is looked up in the same list the adapter shows.
     */
    public void initGridMenu() {
        List menus;
        try {
            DbUtils mDbUtils = DbHelp.getDbUtils(this);
            menus = mDbUtils.findAll(Selector.from(Menu.class).where("parent_menu_id", "=", 0).and("is_delete", "=", "0").and("is_on_off", "<>", "2").orderBy("sort_order"));
        } catch (Exception e) {
            showToast("DB ERROR");
            return;
        }

        Collections.sort(menus, (Menu menu, Menu t1) -> {
            if (menu.getSortOrder() > t1.getSortOrder()) {
                return 1;
            } else if (menu.getSortOrder() == t1.getSortOrder()) {
                return 0;
            } else {
                return -1;
            }
        });
        gridMenuAdapter.setList(menus);


        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.i("gridMenu", "gridMenu---" + ((Menu) menus.get(position)).getProductType());
                // Taps closer together than DELAY ms are dropped, and this check is shared with
                // the banner.
                if (!isNotFastClick()) {
                    return;
                }

                Log.i("isNotFastClick", "isNotFastClick```");

                // Unknown product types do nothing. A null product type throws a
                // NullPointerException here, because a switch on a String calls hashCode.
                switch (((Menu) menus.get(position)).getProductType()) {

                    case "ticketpackage": //票券包
                        // GoingToPage is set before jumping so the wallet opens on that sub-page;
                        // jumpTo sends the ticket and card packages to the main page instead of to the class given.
                        WalletActivity.GoingToPage = "VOUCHER";
                        jumpTo(MainActivity.class, RedirectPage.REDIRECT_MENU_TICKETPACKAGE);

                        break;
                    case "cardpackage":  //卡包
                        WalletActivity.GoingToPage = "TICKET";
                        jumpTo(MainActivity.class, RedirectPage.REDIRECT_MENU_CARDPACKAGE);

                        break;
                    case "ticket":      //机票与酒店
                        jumpTo(TicketActivity.class, RedirectPage.REDIRECT_PAGE_TICKET);
                        break;
                    case "healtheyCoin":    //健康币消费
                        jumpTo(HealthMain.class, RedirectPage.REDIRECT_PAGE_HEALTH);
                        break;
                    case "dingdong":    //叮咚 、 饿了么，都进入本模块
                        // Both entries open the same activity with the same redirect page; only
                        // the value written to globalBussinessType differs.
                        FusionCode.globalBussinessType = "dingdong";
                        jumpTo(IntroduceDingDongActivity.class, RedirectPage.REDIRECT_PAGE_DINGDONG);
                        break;
                    case "eleme":
                        FusionCode.globalBussinessType = "eleme";
                        jumpTo(IntroduceDingDongActivity.class, RedirectPage.REDIRECT_PAGE_DINGDONG);
                        break;

                    case "game":
                        jumpTo(GameCardActivity.class, RedirectPage.REDIRECT_PAGE_GAMECARD);
                        break;
                    case "recharge": //话费充值
                        jumpTo(RechargeListActivity.class, RedirectPage.REDIRECT_PAGE_RECHARGE);
                        break;
                    case "payment":
                        jumpTo(UtilityBillMenuActivity.class, 31);
                        break;
                    case "trafficviolation":
                    {

                        // Login is checked here and not only in jumpTo, because the car list must
                        // be fetched before any page opens. The login intent carries only
                        // redirect_page and no target_page.
                        if (!FusionField.user.isUserLogin()) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_JTWZ);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            return;
                        }

                        String businessName = ((Menu) menus.get(position)).getImageUrl();
                        PrefFactory.getDefaultPref().setLastBusinessMenuType(1);
                        PrefFactory.getDefaultPref().setLastBusinessMenuStr(businessName);

                        // Fetches the cars bound to this user. onFailed has an empty body, so a
                        // failed request opens no page and shows nothing.
                        HttpRequestParam param = new HttpRequestParam("getbindcarlist");
                        param.addParam("udid", FusionField.user.getUdid());
                        param.addParam("memberid", FusionField.user.getMemberID());
                        SysalioHttpUtil.getInstance(MainGiftActivity.this).sendHttpRequest(param, new IHttpRequestCallBack() {
                            @Override
                            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                                // When the base class rejects the result code, the callback stops
                                // here and the local cars are left untouched.
                                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                                    return;
                                }

                                // delete old cars
                                try {
                                    // All local CarInfo rows are deleted before the server list is
                                    // saved, so the table holds only the cars in this response. A
                                    // failure to delete is ignored and saving continues.
                                    DbUtils dbUtils = DbHelp.getDbUtils(mContext);
                                    dbUtils.deleteAll(CarInfo.class);
                                } catch (Exception e) {

                                }

                                JSONArray carList = alaResponse.getResponseContent().getBodyArray("CarList");
                                // With no cars the user goes to TrafficViolationActivity;
                                // otherwise the cars are saved and MyDefaultCarActivity opens.
                                // jumpTo checks the login again in both cases.
                                if (carList == null || carList.length() == 0) {
                                    jumpTo(TrafficViolationActivity.class, RedirectPage.REDIRECT_PAGE_JTWZ);
                                    return;
                                }

                                for (int i = 0; i < carList.length(); i++) {
                                    try {
                                        JSONObject car = carList.getJSONObject(i);
                                        CarInfo carInfo = new CarInfo();

                                        carInfo.carId = car.getString("CarListID");
                                        carInfo.carTypeCode = car.getString("CarType");
                                        carInfo.carFullNo = car.getString("ShopSign");
                                        carInfo.cityName = car.getString("CityName");
                                        carInfo.provinceFullName = car.getString("Province");
                                        carInfo.carEngineNo = car.getString("EngineNo");
                                        carInfo.carFrameNo = car.getString("VoitureNo");
                                        carInfo.carOwner = car.getString("OwnerCar");
                                        carInfo.memberId = car.getString("Memberid");
                                        carInfo.udid = car.getString("Udid");
                                        carInfo.lastModifyTime = car.getString("ModifyDate");
                                        // A car whose IsDelete is "1" is not saved. A JSON or
                                        // database error skips only that car and the loop goes on.
                                        carInfo.isDelete = car.getString("IsDelete").equals("1");

                                        if (!carInfo.isDelete) {
                                            mDbUtils.saveOrUpdate(carInfo);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }

                                jumpTo(MyDefaultCarActivity.class, RedirectPage.REDIRECT_PAGE_JTWZ);
                                return;
                            }

                            @Override
                            public void onFailed(HttpException error, String msg) {
                            }
                        });

                    }
                    break;

                    case "pay": // 渠道代付
                        jumpTo(PayForChannelActivity.class, RedirectPage.REDIRECT_MENU_PAY);
                        break;
                    case "changecodeexchange":    // 兑换
                        SharedPreferences shared = getSharedPreferences("aldaldump", MODE_PRIVATE);
                        SharedPreferences.Editor edit = shared.edit();
                        // commit writes the flag synchronously, before the exchange page is
                        // started.
                        edit.putBoolean("FIRST", true).commit();
                        jumpTo(ExChangeCodeActivity.class, RedirectPage.REDIRECT_MENU_EXCHANGE);
                        break;

                    default:
                        break;


                }
            }
        });

    }


    /**
     * Creates the grid adapter once, empty; initGridMenu fills it and can replace its list later.
     */
    private void initGridView() {
        gridMenu = (MyGridView) findViewById(R.id.grid_menu);
        gridMenuAdapter = new GridMenuAdapter(this);
        gridMenu.setHaveScrollbar(false);
        gridMenu.setAdapter(gridMenuAdapter);

    }


    /**
     * Without a login the user is sent to LoginActivity with the redirect page and the target
     * class, so the page can be opened after logging in.
     */
    private void jumpTo(Class<?> page, int redirectPage) {
        if (!FusionField.user.isUserLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("redirect_page", redirectPage);
            bundle.putSerializable("target_page", page);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // The ticket and card packages open inside the main page
            if (redirectPage == RedirectPage.REDIRECT_MENU_TICKETPACKAGE
                    || redirectPage == RedirectPage.REDIRECT_MENU_CARDPACKAGE) {
                jumpToMain(1, false);
            } else {
                jumpToPage(page);
            }
        }
    }


    /**
     * Minimum gap in milliseconds between two accepted clicks in isNotFastClick.
     */
    public static final int DELAY = 1000;

    private void setupRefreshScrollView() {

        layout = (LinearLayout) findViewById(R.id.layout);
        // Making the container focusable in touch mode and requesting focus gives the layout the
        // focus instead of a child view.
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        layout.requestFocus();
    }

    @Override
    protected void onResume() {
        // registerHandler is called on every resume, and onPause unregisters through
        // HandlerManager, so download messages reach mHandler only while the activity is in the
        // foreground.
        dismissProgressBar();
        EventBus.getDefault().post(new NotifyEvent(999));
        registerHandler();
        try {
            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
            EventBus.getDefault().post(new RefreshEvent("VoucherFragment"));

        } catch (Exception e) {
            Log.i("RefreshEvent", "RefreshEvent--->>>>>error");
        }

        // onPause removed any pending MSG_CHANGE_PHOTO, so this starts one new autoplay chain; it
        // needs at least two ads.
        if (mAdInfos != null && mAdInfos.size() > 1) {
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
        }
        super.onResume();
    }


    /**
     * Each tag is registered with mHandler in registerHandler.
     */
    private int[] handlerTags = {40, 41, 2, 3, 4, 7, 8, 9, 10, 5, 20};

    private void registerHandler() {
        for (int i = 0; i < handlerTags.length; i++) {
            HandlerManager.registerHandler(handlerTags[i], mHandler);
        }
    }

    @Override
    protected void onPause() {
        HandlerManager.unregisterAll();
        // Stops autoplay while the activity is hidden; onResume starts it again.
        mHandler.removeMessages(MSG_CHANGE_PHOTO);
        super.onPause();
        stopRefreshing();
    }

    @Override
    public void onClick(View v) {
        // Only the city label is handled; it opens SelectCityActivity with "from" set to "sudoku".
        int id = v.getId();
        if (id == R.id.t_city_name) {
            Bundle params = new Bundle();
            params.putString("from", "sudoku");
            jumpToPage(SelectCityActivity.class, params);
        }
    }

    @Override
    protected void initWidgetEvent() {
        // mCityName is assigned in initWidgetProperty, so it must already be found when this runs
        // or a null view is passed.
        addWidgetEventListener(mCityName);
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        mCityName = (TextView) findViewById(R.id.t_city_name);

        initViewPager();

        super.initWidgetProperty();
    }

    /**
     * Rebuilds the banner from mSysalioManager.getAdList(true) and is called again whenever an ad
     * update arrives. With no ads, autoplay stops, the pager is cleared and the default image is
     * shown. With one ad, the dots are hidden. Otherwise one dot is built per ad, the page count
     * is set and the pager is placed far into its range so it can be swiped both ways.
     */
    private void initViewPager() {

        ViewGroup indicatorGroup = (ViewGroup) findViewById(R.id.indicator_group);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        mAdInfos = mSysalioManager.getAdList(true);
        bannerSize = mAdInfos.size();

        ImageView defaultAdImageView = (ImageView) findViewById(R.id.default_ad);
        if (bannerSize == 0) {
            mHandler.removeMessages(MSG_CHANGE_PHOTO);
            // Removing the listener and adapter leaves nothing that could restart autoplay or read
            // the empty list.
            mViewPager.setOnPageChangeListener(null);
            mViewPager.setAdapter(null);
            defaultAdImageView.setVisibility(View.VISIBLE);
            defaultAdImageView
                    .setImageDrawable(getResources().
                            getDrawable(R.drawable.default_banner));
            return;
        }

        if (bannerSize == 1) {
            indicatorGroup.setVisibility(View.GONE);
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }

        // Old dots are removed so that a rebuild does not leave the previous ad count's dots
        // behind.
        indicatorGroup.removeAllViews();

        mIndicatorArray = new ImageView[bannerSize];

        for (int i = 0; i < mIndicatorArray.length; i++) {
            ImageView imageView = new ImageView(this);

            // Each dot is 7 density-scaled units square, for example 21 px at density 3, while the
            // 10 px margins below are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (7 * FusionField.deviceDensity),
                    (int) (7 * FusionField.deviceDensity));

            params.rightMargin = 10;
            params.leftMargin = 10;

            imageView.setLayoutParams(params);
            mIndicatorArray[i] = imageView;

            indicatorGroup.addView(imageView);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();

        // Must be set before the adapter creates pages, since instantiateItem divides by this
        // count.
        viewPagerAdapter.setPageCount(bannerSize);
        mViewPager.setAdapter(viewPagerAdapter);

        try {

            Field mScroller;
            // Swaps the private mScroller field of ViewPager through reflection. If the field is
            // missing or cannot be set, the exception is only printed and the default scroll speed
            // stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // replace the ViewPager's scroller to fix the page change speed
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), new LinearInterpolator());
            scroller.setmDuration(500);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels the pending autoplay step. Only a drag followed by settling
                // schedules a new one, so autoplay's own settles do not start a second chain.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mHandler.removeMessages(MSG_CHANGE_PHOTO);
                } else if (mViewPagerPreviousState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_SETTLING) {
                    Log.i("VIEPAGE", "onPageScrollStateChanged--->>>>>");
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                }
                mViewPagerPreviousState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Maps the unbounded page position to a dot, for example position 152 with 3 ads
                // selects dot 2.
                setIndicator(position % bannerSize);
            }
        });

        // Starts at bannerSize * 50, for example 150 for 3 ads, which is 0 modulo 3, so the first
        // ad shows with about 50 loops of room to swipe backwards.
        mViewPager.setCurrentItem(0 + bannerSize * 50);
    }

    /**
     * Gives the dot at position the solid circle and every other dot the ring; position must be
     * below mIndicatorArray.length.
     */
    private void setIndicator(int position) {
        for (int i = 0; i < mIndicatorArray.length; i++) {
            if (i == position) {
                mIndicatorArray[i].setBackgroundResource(R.drawable.icon_circle_solid);
            } else {
                mIndicatorArray[i].setBackgroundResource(R.drawable.icon_circle_ring);
            }
        }
    }

    /**
     * Scales wv by the screen width divided by hv. For example, with a 1080 px wide screen, hv 360
     * and wv 120, k is 3 and the result is 360.
     */
    private int calRealHeight(int hv, int wv) {
        int width = displayMetrics.widthPixels;
        float k = ((float) width) / hv;
        return (int) (k * wv);
    }

    private void setCityName(String cityName) {
        mCityName.setText(cityName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters through HandlerManager again, as onPause already did.
        HandlerManager.unregisterAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void stopRefreshing() {
    }

    /**
     * Endless banner adapter: getCount reports Integer.MAX_VALUE and each position is reduced
     * modulo mPageCount to an ad index. setPageCount must be called first; with a count of 0,
     * instantiateItem throws an ArithmeticException.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private int mPageCount;

        public void setPageCount(int pageCount) {
            this.mPageCount = pageCount;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each page inflates a new view; destroyItem removes it from the pager when it leaves
            // the range the pager keeps.
            final View view = inflater.inflate(R.layout.image_pager_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.i_pager_image);

            int index = position % mPageCount;
            // When the ad list has become shorter than mPageCount, the inflated view is returned
            // without an image or click handler and without being added to the container.
            if (index >= mAdInfos.size()) {
                return view;
            }

            String imageUrl = mAdInfos.get(index).adPicUrl;
            ImageUtils.getInstance().display(container.getContext(), imageView, imageUrl, R.drawable.default_banner);

            imageView.setOnClickListener(v -> {

                // Shares the click stamp with the menu grid, so a banner tap within DELAY ms of a
                // menu tap is dropped.
                if (!isNotFastClick()) {
                    return;
                }

                adsClick();
            });

            ((ViewPager) container).addView(view, 0);
            return view;
        }

        /**
         * Finds the ad from the pager's current item, which is the visible page. Nothing happens
         * when ads are disabled or the link is null or empty. A title containing "-login" is cut
         * before that marker, so "Sale-login" shows as "Sale", and such an ad requires a login.
         * adTitle must not be null, because indexOf is called on it.
         */
        private void adsClick() {
            int index = mViewPager.getCurrentItem() % bannerSize;
            AdInfo adInfo = mAdInfos.get(index);

            if (!ServerInfo.ENABLE_AD) {
                return;
            }

            if (adInfo.adLinkUrl == null || adInfo.adLinkUrl.equals("")) {
                return;
            }

            String title = adInfo.adTitle;
            int loginIndex = title.indexOf("-login");
            String url = adInfo.adLinkUrl;

            if (loginIndex > -1) {
                title = title.substring(0, loginIndex);

                if (!FusionField.user.isUserLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("url", adInfo.adLinkUrl);
                    intent.putExtra("ad_title", title);
                    // Without a login, the link, the trimmed title and redirect page 37 go to
                    // LoginActivity and no web page opens.
                    intent.putExtra("redirect_page", 37);
                    startActivity(intent);
                    return;
                }


                // Appends the member ID with "&" when the link already has a query, for example
                // "?a=1" becomes "?a=1&userID=<id>", and with "?" when it has none.
                url += (url.contains("?") ? "&" : "?") + "userID=" + FusionField.user.getMemberID();
            }

            Intent intent = new Intent(mContext, XWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("ad_title", title);
            startActivity(intent);
        }

        @Override
        public int getCount() {
            // The near-unbounded count lets the pager keep moving forward; positions are mapped
            // back to ads by modulo in instantiateItem and onPageSelected.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page when the adapter's data
            // set changes.
            return POSITION_NONE;
        }

        private boolean isMatch = false;
    }

    /**
     * Both startScroll overloads pass mDuration to Scroller and ignore the caller's duration, so
     * every page animation started through them takes the same time, whether from a swipe or from
     * setCurrentItem.
     */
    public class FixedSpeedScroller extends Scroller {

        /**
         * Duration in milliseconds; initViewPager sets it to 500 again through setmDuration.
         */
        private int mDuration = 500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }

    /**
     * Multiplies by the screen density and adds 0.5 so the int cast rounds to the nearest pixel.
     * For example, 150 dp at density 2.75 gives 412.5 + 0.5, which is 413.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
