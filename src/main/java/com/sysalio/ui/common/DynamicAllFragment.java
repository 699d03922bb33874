/*
 * Shows the gift card types of one category as a two-column grid. The category id arrives through
 * newInstance's arguments; initData reads it back, sets up the grid and the adapter over mBeans,
 * then calls getData once. For the id "all", getData takes at most the first pageCount entries
 * from SudoManager. For any other id it runs a join query against the local SQLite database and
 * keeps only each row's card type name. Pull-to-refresh is off, taps do nothing, and load-more
 * adds no items.
 */
package com.sysalio.ui.common;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysalio.entity.GiftType;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.adapter.DynamicAdapter;
import com.sysalio.ui.gift.SudoManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicAllFragment extends BaseNEWFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {
    /**
     * Replaced by the SudoManager result in the "all" branch; giftShowInfos is only read for
     * logging in this class.
     */
    public List<GiftType> giftAllInfos = new ArrayList<>();
    public List<GiftType> giftShowInfos = new ArrayList<>();
    private int pageCount = 30;
    String mId="1";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DynamicAdapter mAdapter;
    private List<GiftType> mBeans;
    /**
     * The category is stored under "DATA" so that initData can read it back from getArguments().
     */
    public static DynamicAllFragment newInstance(String category) {

        DynamicAllFragment d = new DynamicAllFragment();
        Bundle args = new Bundle();
        args.putString("DATA", category);
        d.setArguments(args);

        return d;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base;
    }

    @Override
    protected void initData() {

         // getArguments() is null unless the fragment was built through newInstance, so this line
         // depends on that factory.
         mId = getArguments().getString("DATA");
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBeans = new ArrayList<>();
        mAdapter = new DynamicAdapter(getActivity(), R.layout.item_dynamic, mBeans);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        getData();


    }

    private void getData() {

        if (mId.equals("all")) {
            SudoManager sudoManager = new SudoManager(getActivity());
            // On DbException the trace is printed and giftAllInfos keeps its earlier value, at
            // first the empty list, so nothing is added.
            try {
                giftAllInfos = sudoManager.initGiftInfos();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Caps the first load at pageCount: 45 entries add indices 0 to 29, while 12 entries
            // add all 12.
            if (giftAllInfos.size() >= pageCount) {
                mBeans.addAll(giftAllInfos.subList(0, pageCount));

            } else {
                mBeans.addAll(giftAllInfos);

            }
            mAdapter.notifyDataSetChanged();
            Log.i("DBMODEL", mBeans.size() + "size--all");
        } else if (mId != null) {
            String sql = "select g.* from table_gift_category_cardtype r inner join table_gift_type g on r.CardTypeID = g.CardTypeID where r.CategoryID\n" +
                    " =?";
            // The category id is bound to the ? placeholder rather than joined into the SQL text.
            SqlInfo sqlInfo = new SqlInfo(sql, mId);
            // Opens sysalio359.db at version 4, the same name and version DynamicFragment uses.
            DbUtils dbUtils = DbUtils.create(getActivity(), "sysalio359.db", 4, null);
            try {
                List<DbModel> dbModelList = dbUtils.findDbModelAll(sqlInfo);
                for (int i = 0; i < dbModelList.size(); i++) {

                    // Only cardTypeName is read from each row; every other GiftType field keeps
                    // its default.
                    GiftType gift = new GiftType();
                    gift.cardTypeName = dbModelList.get(i).getString("cardTypeName");
                    mBeans.add(gift);

                }
                Log.i("DBMODEL", giftShowInfos.size() + "size--data");
            } catch (DbException e) {

                e.printStackTrace();
            }
        } else {
            Log.i("DBMODEL", giftShowInfos.size() + "size--null");
        }


        for (int i = 0; i < mBeans.size(); i++) {
            Log.i("DBMODEL", mBeans.get(i).cardTypeName+"<---"+mId);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Ends the load-more indicator after 3000 ms without adding any items.
        refreshlayout.finishLoadMore(3000);
    }

}
