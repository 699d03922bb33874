/*
 * Lists the gift card types of one category in a divided two-column grid, pages them in 30 at a
 * time as the user pulls up, and opens a screen matching the tapped card. initData reads the
 * category id, wires the grid, DividerGridItemDecoration, a swipe watcher and the adapter over
 * mBeans, then calls getData. getData loads every matching entry into giftShowInfos and copies the
 * first page into mBeans. onLoadMore appends later slices, using page and loadmore as its cursor.
 * onItemClick is throttled, needs a logged-in user, saves the choice to preferences and routes by
 * giftCategory and cardTypeCode.
 */
package com.sysalio.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftType;
import com.sysalio.event.NotifyEvent;
import com.sysalio.fusion.BusinessType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.adapter.DynamicAdapter;
import com.sysalio.ui.gift.RechargeActivity;
import com.sysalio.ui.gift.SudoManager;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.gift.WriteJtkCardActivity;
import com.sysalio.ui.recharge.AmazonRechargeActivity;
import com.sysalio.ui.recharge.PhoneRechargeActivity;
import com.sysalio.ui.user.SysalioMember;
import com.sysalio.ui.user.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicFragment extends BaseNEWFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {
    public List<GiftType> giftAllInfos = new ArrayList<>();
    /**
     * Holds every entry getData loaded; mBeans only receives slices of it, first in getData and
     * then in onLoadMore.
     */
    public List<GiftType> giftShowInfos = new ArrayList<>();
    private int pageCount = 30;
    /**
     * Cleared once the final slice has been appended or the whole list fit in one page; after that
     * onLoadMore only closes the footer.
     */
    boolean loadmore = true;
    String mId = "1";
    /**
     * Number of pages already copied into mBeans; it starts at 1 because getData adds the first
     * page itself.
     */
    int page = 1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DynamicAdapter mAdapter;
    private List<GiftType> mBeans;
    /**
     * Y positions of the last ACTION_DOWN and ACTION_UP, compared to detect an upward swipe.
     */
    float y1 = 0;
    float y2 = 0;
    /**
     * Static, so the click throttle is shared by every DynamicFragment instance: a tap accepted on
     * one category page blocks taps on another for DELAY ms.
     */
    private static long lastClickTime;
    /**
     * Milliseconds; used both as the click throttle window and as the delay before the load-more
     * indicator closes.
     */
    public final static int DELAY=1000;
    /**
     * Accepts a click only when more than DELAY ms have passed since the last accepted one, and
     * only accepted clicks move lastClickTime. Example: after an accepted click at 5000, a tap at
     * 5800 is rejected (800 ms) and one at 6001 is accepted (1001 ms). Starting from 0, the first
     * tap passes.
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        Log.i("isNotFastClick", "currentTime--" + currentTime);

        Log.i("isNotFastClick", "lastClickTime--" + lastClickTime);
        Log.i("isNotFastClick", "000--" + (currentTime - lastClickTime));
        if ( (currentTime - lastClickTime) > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static DynamicFragment newInstance(String category) {

        DynamicFragment d = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString("DATA", category);
        d.setArguments(args);
        Log.i("357LEE", "NEWFRAGMENT---" + category);
        return d;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("FAGment", "onResume---" + mId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FAGment", "onCreat---" + mId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("FAGment", "onviewcaeat---" + mId);
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; without them getArguments() returns null.
        mId = getArguments().getString("DATA");
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBeans = new ArrayList<>();

        DividerGridItemDecoration decoration = new DividerGridItemDecoration(getActivity());

        mRecyclerView.addItemDecoration(decoration);
        // Used only as a touch observer: onInterceptTouchEvent returns false on every path, so the
        // RecyclerView still handles all scrolling and item taps itself.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {


            @Override
            public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent e) {


                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    y1 = e.getY();
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    Log.i("moevevt", y2 + "<---y2--");
                    Log.i("moevevt", y1 + "<-----y1");
                    y2 = e.getY();
                    // Upward swipe of more than 30px
                    if (y1 - y2 > 30) {

                        // An allCount of 0 ends the check at once. Otherwise NotifyEvent(0) is
                        // posted only when the stored count has reached allCount. For example,
                        // count 5 with allCount 5 posts, while count 4 only logs.
                        if (PrefFactory.getDefaultPref().getallCount() == 0) {
                            return false;
                        } else {
                            if (PrefFactory.getDefaultPref().getCount() >= PrefFactory.getDefaultPref().getallCount()) {
                                EventBus.getDefault().post(new NotifyEvent(0));
                                Log.i("moevevt", "<---up--->" + "lalall");
                            }
                            Log.i("moevevt", "<---up--->");
                        }


                    } else {
                        Log.i("moevevt", "<---<<<- nouxxxxx  uppup--->");
                    }

                }
                return false;
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        // Uses item_sudo_giftcard cells over mBeans, the list that getData and onLoadMore append
        // to before notifying.
        mAdapter = new DynamicAdapter(getActivity(), R.layout.item_sudo_giftcard, mBeans);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }


    private void getData() {

        Log.i("DBMODEL", mBeans.size() + "---getdata----id" + mId);
        // For "all", the SudoManager result replaces giftShowInfos outright; on DbException the
        // list keeps its previous contents.
        if (mId.equals("all")) {
            SudoManager sudoManager = new SudoManager(getActivity());
            try {
                giftShowInfos = sudoManager.initGiftInfos();
            } catch (DbException e) {
                e.printStackTrace();
            }
            giftAllInfos.size();
            for (int i = 0; i < giftShowInfos.size(); i++) {

            }
        } else if (mId != null) {
            // Only links with CategoryCardStatus 0 are kept, ordered by Sort, so the pages follow
            // that order; the id is bound to the ? placeholder.
            String sql = "select g.* from table_gift_category_cardtype r inner join table_gift_type g on r.CardTypeID = g.CardTypeID where r.CategoryID\n" +
                    " =? and r.CategoryCardStatus=0 order by r.Sort";
            SqlInfo sqlInfo = new SqlInfo(sql, mId);
            DbUtils dbUtils = DbUtils.create(getActivity(), "sysalio359.db", 4, null);
            try {
                List<DbModel> dbModelList = dbUtils.findDbModelAll(sqlInfo);
                for (int i = 0; i < dbModelList.size(); i++) {

                    GiftType gift = new GiftType();
                    gift.cardTypeName = dbModelList.get(i).getString("cardTypeName");
                    gift.MinPriceSuffix = dbModelList.get(i).getString("MinPriceSuffix");
                    gift.MinPrice = dbModelList.get(i).getString("MinPrice");
                    gift.listImgUrl = dbModelList.get(i).getString("ListImgUrl");
                    gift.cardTypeId = dbModelList.get(i).getString("cardTypeId");
                    gift.cardEffectiveStartTime = dbModelList.get(i).getString("cardEffectiveStartTime");
                    gift.cardEffectiveEndTime = dbModelList.get(i).getString("cardEffectiveEndTime");
                    gift.sort = dbModelList.get(i).getInt("sort");
                    gift.cardTypeCode = dbModelList.get(i).getString("cardTypeCode");
                    gift.cardTypeDesc = dbModelList.get(i).getString("cardTypeDesc");
                    gift.giftCategory = dbModelList.get(i).getInt("giftCategory");
                    gift.imagePath = dbModelList.get(i).getString("imagePath");
                    gift.isDeleted = dbModelList.get(i).getInt("isDeleted");
                    gift.displayMode = dbModelList.get(i).getInt("DisplayMode");
                    gift.bannerImgUrl = dbModelList.get(i).getString("BannerImgUrl");
                    gift.userTip = dbModelList.get(i).getString("userTip");
                    gift.useTip = dbModelList.get(i).getString("useTip");
                    gift.RechargeObjectType = dbModelList.get(i).getString("RechargeObjectType");
                    gift.RechargeObjectName = dbModelList.get(i).getString("RechargeObjectName");
                    // Rows are appended to giftShowInfos, which is not cleared first.
                    giftShowInfos.add(gift);
                }

                if (mId.equals("CAC864F7-2FF7-4796-BA3B-5A3DC0919DB7")) {
                    for (int i = 0; i < giftShowInfos.size(); i++) {

                        Log.i("CACA", giftShowInfos.get(i).cardTypeName + "---" + giftShowInfos.get(i).cardTypeId);
                    }
                }
            } catch (DbException e) {

                e.printStackTrace();
            }
        } else {
            Log.i("DBMODEL", giftShowInfos.size() + "size--null");
        }


        // Example: 12 entries are all added and the footer reports no more data at once. With 70
        // entries, indices 0 to 29 are added and the rest is left for onLoadMore. Exactly 30 takes
        // the else branch, and the first onLoadMore then marks no more data.
        if (giftShowInfos.size() < pageCount) {
            mBeans.addAll(giftShowInfos);
            mRefreshLayout.setNoMoreData(true);
        } else {
            mBeans.addAll(giftShowInfos.subList(0, pageCount));
        }

        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A throttled tap returns before anything else, so it neither opens a screen nor logs the
        // item name below.
        if (!isNotFastClick()) return;
        Log.i("isNotFastClick", "isNotFastClick```");

        // Without a login the tapped card is ignored, and only the login screen opens, with an
        // empty extras bundle.
        if (!FusionField.user.isUserLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            final Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            // position indexes mBeans directly, so it can only refer to items already paged in.
            GiftType type = mBeans.get(position);
            if (type == null)
                return;

            // A cardTypeId holding the text "null" marks an item that opens nothing.
            if (type.cardTypeId.equals("null")) {
                return;
            } else {

                // These preferences are written before routing, so every branch below leaves the
                // same record of the chosen card.
                PrefFactory.getDefaultPref().setLastBusinessMenuType(1);
                PrefFactory.getDefaultPref().setLastBusinessMenuStr(type.imagePath);
                PrefFactory.getDefaultPref().setLastBusinessId(type.businessId);
                PrefFactory.getDefaultPref().setLastSubBusinessId(type.subbusinessId);
                // Branch order decides the screen: giftCategory 7, then 6, then the three
                // phone-recharge codes, then the other recharge code, then giftCategory 5, and
                // otherwise the greeting-card writer. An item with giftCategory 5 and a
                // phone-recharge code therefore opens PhoneRechargeActivity, not RechargeActivity.
                if (type.giftCategory == 7) {
                    Intent intent = new Intent(mContext, WriteJtkCardActivity.class);
                    // The whole GiftType travels in the intent under "giftinfo".
                    intent.putExtra("giftinfo", type);
                    mContext.startActivity(intent);
                } else if (type.giftCategory == 6) {
                    Intent intent = new Intent(mContext, SysalioMember.class);
                    mContext.startActivity(intent);
                } else if (type.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_MOBILE) ||
                        type.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_UNICOM) ||
                        type.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_TELECOM)
                ) {
                    PrefFactory.getDefaultPref().setLastNavId("101");
                    Intent intent = new Intent(mContext, PhoneRechargeActivity.class);
                    mContext.startActivity(intent);


                } else if (type.cardTypeCode.equals(BusinessType.AMAZON)) {
                    PrefFactory.getDefaultPref().setLastNavId("104");
                    Intent intent = new Intent(mContext, AmazonRechargeActivity.class);
                    mContext.startActivity(intent);
                } else if (type.giftCategory == 5) {

                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("giftinfo", type);
                    mContext.startActivity(intent);

                } else {

                    Intent intent = new Intent(mContext, WriteGreetingCardActivity.class);
                    intent.putExtra("giftinfo", type);
                    Log.i("listDenomination", type.displayMode + "====");
                    mContext.startActivity(intent);
                }

            }


        }
        // Reached by every accepted tap, including the path that opened the login screen.
        Log.i("DBMODEL", mBeans.get(position).cardTypeName);
    }

    /**
     * Trace with 70 entries. The first call appends indices 30 to 59 and moves page to 2. The
     * second sees 70 ≤ 90, appends 60 to 69, clears loadmore and marks no more data. Later calls
     * take the loadmore == false branch. With 30 or fewer entries, getData has already added
     * everything.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (giftShowInfos.size() <= pageCount) {
            refreshlayout.finishLoadMore(DELAY);
            refreshlayout.setNoMoreData(true);
            loadmore = false;
        } else {
            if (loadmore == false) {
                refreshlayout.finishLoadMore(DELAY);
                refreshlayout.setNoMoreData(true);
            } else {
                // At most one page is left: the remaining tail is appended and paging ends. For
                // example, 50 entries with page 1 add indices 30 to 49.
                if (giftShowInfos.size() <= (page + 1) * pageCount) {
                    mBeans.addAll(giftShowInfos.subList(page * pageCount, giftShowInfos.size()));
                    mAdapter.notifyDataSetChanged();
                    loadmore = false;
                    refreshlayout.finishLoadMore(DELAY);
                    refreshlayout.setNoMoreData(true);
                } else {
                    loadmore = true;
                    // A full page is appended and page advances, so the next call starts where
                    // this slice ended.
                    mBeans.addAll(giftShowInfos.subList(page * pageCount, (page + 1) * pageCount));
                    page++;
                    mAdapter.notifyDataSetChanged();
                    refreshlayout.finishLoadMore(DELAY);
                    refreshlayout.setNoMoreData(false);
                }
            }
        }
    }

}
