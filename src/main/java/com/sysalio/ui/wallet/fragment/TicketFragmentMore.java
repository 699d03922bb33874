/*
 * Shows the member's ticket and voucher cards as a paged pull-to-refresh list inside a
 * MoreRecordAcivity host, with a swipe-to-delete menu on each row. The lifecycle hooks, the pull
 * gestures and the footer button all set pageIndex and fromdb and then call loadData. loadData
 * checks the network before getWalletItem sends the request. The success callback attaches or
 * detaches the "more" footer according to isshowmore, then passes the response to
 * HandleVoucherTask, which parses the cards off the UI thread. Its onPostExecute replaces the
 * adapter's rows for page 1 or appends them for any other page. pageIndex is shared state: a
 * pull-up raises it before the request, and the no-network and failure paths lower it again so the
 * same page is retried.
 */
package com.sysalio.ui.wallet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SwipeMenuLayout;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFragmentMore extends BaseFragment implements UmengShareUtils.DoRightCallback {
    private static final String TAG = "Sysalio-ConsumedVoucherFragment";
    public PullToRefreshListView mPtrListView;
    /**
     * Sent as the pagesize parameter and compared with each received page in setItems and
     * attachItems; a page with fewer than 15 items switches the footer labels to the completed
     * text.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * 1-based number of the page being requested. Example: after three pages a pull-up makes it 4,
     * and if that request fails or there is no network it drops back to 3, so the next pull-up
     * asks for page 4 again.
     */
    private int pageIndex = 1;
    /**
     * Replaced with a fresh list on every HandleVoucherTask run and filled with the cards parsed
     * from that response only.
     */
    private List<TicketItme> list;
    public ConsumedVoucherAdapter mAdapter;
    //显示/隐藏历史记录
    private String isshowmore = "0";
    /**
     * Sent as the fromdb request parameter; each reset path in this class sets it to "1".
     */
    private String fromdb = "1";
    /**
     * True while view_footer is not attached to the list. It turns false once the footer is added
     * and true again when it is removed, so addFooterView is never called twice for the same
     * footer.
     */
    private Boolean showMore = true;
    private Button btn_more;
    public ListView mRawListView;
    /**
     * Inflated once in onActivityCreated and reused each time the server asks for the footer to be
     * shown again.
     */
    private View view_footer;
    /**
     * Set in onAttach and used for the progress dialog, result-code checks and strings; loadData
     * guards the toast against null.
     */
    private MoreRecordAcivity mParentActivity;
    /**
     * Private message id used only to stop the refresh animation when loadData finds no network.
     */
    private static final int MESSAGE_NO_NETWORK = 13108;

    /**
     * Handles only MESSAGE_NO_NETWORK. Returning false lets Handler.handleMessage also run, which
     * has no further effect here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_NO_NETWORK:
                    mPtrListView.onRefreshComplete();
                    break;
            }
            return false;
        }
    });

    public static TicketFragmentMore newInstance() {
        return new TicketFragmentMore();
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        // The cast makes MoreRecordAcivity a required host; attaching the fragment to any other
        // activity throws ClassCastException.
        mParentActivity = (MoreRecordAcivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_ticket, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the shared share-utility singleton as gift type "1" and as
        // its right-action callback. This is repeated on every resume because the singleton
        // instance is shared.
        UmengShareUtils.getInstance(getActivity()).setGiftType("1");
        UmengShareUtils.getInstance(getActivity()).setDoRightCallback(this);
        // A stored flag clears the adapter once and is then reset, so only the first resume after
        // it is set empties the list. setItems(null) becomes an empty list. mAdapter already
        // exists because onActivityCreated runs before onResume.
        if (PrefFactory.getDefaultPref().getBooleanKey("isLogOutTicket")) {
            PrefFactory.getDefaultPref().putBooleanKey("isLogOutTicket", false);
            mAdapter.setItems(null);
        }
        // Only a visible fragment reloads, always from page 1 and with the host's progress dialog.
        if (!isHidden()) {
            pageIndex = 1;
            fromdb = "1";
            // Restores the normal pull-up labels, which a short last page or an empty cardlist may
            // have replaced with the completed text.
            mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                    getActivity().getString(R.string.pull_to_refresh_from_bottom_pull_label));
            mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                    getActivity().getString(R.string.pull_to_refresh_from_bottom_release_label));
            mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                    getActivity().getString(R.string.pull_to_refresh_refreshing_label));
            loadData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The list and the footer come from the layout inflated in onCreateView, so this must run
        // after getView() is available.
        mPtrListView = (PullToRefreshListView) getView().findViewById(R.id.p_ticket_list);
        mPtrListView.setEmptyView(inflater.inflate(R.layout.ticket_empty, null));
        // Starts with an empty list so getCount works before the first response arrives.
        mAdapter = new ConsumedVoucherAdapter(new ArrayList<TicketItme>());
        mRawListView = mPtrListView.getRefreshableView();
        // Inflated here but attached only when a response carries isshowmore "1".
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);
        mPtrListView.setAdapter(mAdapter);
        // BOTH enables pull-down for a page-1 reload and pull-up for the next page.
        mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Set a listener to be invoked when the list should be refreshed.
        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1. loadData(true) relies on the list's own spinner
                // and shows no dialog.
                fromdb = "1";
                pageIndex = 1;
                mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                        getActivity().getString(R.string.pull_to_refresh_from_bottom_pull_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                        getActivity().getString(R.string.pull_to_refresh_from_bottom_release_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                        getActivity()
                                .getString(R.string.pull_to_refresh_refreshing_label));
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; loadData and the failure callbacks undo this when the
                // load does not complete.
                pageIndex++;
                loadData(true);
            }

        });
        super.onActivityCreated(savedInstanceState);
        loadData(false);
    }

    /**
     * @param showdialog true skips the progress dialog (used when refreshing from the list)
     */
    private void loadData(boolean showdialog) {
        // Without a network the pull-up increment is rolled back, the spinner is stopped through
        // the handler, and a toast is shown only while a host is attached. Example: pageIndex 1
        // stays 1, because the rollback only applies above 1.
        if (NetUtil.CheckNetWork(getActivity())) {
            getWalletItem(showdialog);
        } else {
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            if (mParentActivity != null) {
                showToast(mParentActivity.getString(R.string.no_network));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: " + hidden);
        super.onHiddenChanged(hidden);

        // Becoming visible again reloads page 1 in the same way as onResume.
        if (!hidden) {
            pageIndex = 1;
            fromdb = "1";
            mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                    getActivity().getString(R.string.pull_to_refresh_from_bottom_pull_label));
            mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                    getActivity().getString(R.string.pull_to_refresh_from_bottom_release_label));
            mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                    getActivity().getString(R.string.pull_to_refresh_refreshing_label));
            loadData(false);
        }
    }

    private void getWalletItem(boolean showdialog) {
        // Builds the card-list request for the current member and device, asking for pageIndex in
        // pages of PAGE_SIZE.
        HttpRequestParam httpRequest = new HttpRequestParam("getuseraladuicardpackagelistv355");
        httpRequest.addParam("memberid", FusionField.user.getMemberID());
        httpRequest.addParam("pagesize", PAGE_SIZE);
        httpRequest.addParam("pageindex", pageIndex);
        httpRequest.addParam("udid", FusionField.user.getUdid());
        httpRequest.addParam("fromdb", fromdb);
        // showdialog true means the call came from a pull gesture or the footer, where the list
        // spinner already shows progress.
        if (!showdialog) {
            mParentActivity.showProgressDialog(true);
        }
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(httpRequest,
                new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        // A result code the host rejects rolls back the page and stops the
                        // spinner, and leaves the current rows as they are.
                        if (!mParentActivity.analyzeAsyncResultCode(resultCode, response)) {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            mPtrListView.onRefreshComplete();
                            return;
                        }
                        JsonResponse jsonResponse = response.getResponseContent();
                        // The body must carry isshowmore, because equals is called on it directly.
                        isshowmore = jsonResponse.getBodyField("isshowmore");
                        if (isshowmore.equals("1")) {// 显示更多
                            // Attaches the footer only when it is not already attached, using
                            // showMore as the guard.
                            if (showMore) {
                                mRawListView.addFooterView(view_footer);
                                btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                                btn_more.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The footer button detaches itself, resets to page 1 and
                                        // reloads without a dialog. Setting showMore to true lets
                                        // the next response attach the footer again if isshowmore
                                        // is still "1".
                                        mRawListView.removeFooterView(view_footer);
                                        fromdb = "1";
                                        pageIndex = 1;
                                        showMore = true;
                                        mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                                                getActivity()
                                                        .getString(
                                                                R.string.pull_to_refresh_from_bottom_pull_label));
                                        mPtrListView.getLoadingLayoutProxy(false, true)
                                                .setReleaseLabel(
                                                        getActivity()
                                                                .getString(
                                                                        R.string.pull_to_refresh_refreshing_label));
                                        mPtrListView
                                                .getLoadingLayoutProxy(false, true)
                                                .setRefreshingLabel(
                                                        getActivity()
                                                                .getString(
                                                                        R.string.pull_to_refresh_from_bottom_release_label));
                                        loadData(true);

                                    }
                                });
                                // Records that the footer is now attached.
                                showMore = false;
                            }

                        } else {
                            // Any isshowmore value other than "1" detaches the footer if it is
                            // attached.
                            if (!showMore) {
                                mRawListView.removeFooterView(view_footer);
                                showMore = true;
                            }
                        }
                        // Parsing runs in the background. onPostExecute reads pageIndex when it
                        // finishes, and that value decides whether the rows are replaced or
                        // appended.
                        new HandleVoucherTask().execute(jsonResponse);
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        // A transport failure rolls back the page, stops the spinner, shows the
                        // message from the HTTP layer and dismisses the host's progress bar.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mPtrListView.onRefreshComplete();
                        showToast(msg);
                        mParentActivity.dismissProgressBar();
                    }
                });
    }


    /**
     * 执行异步任务处理http返回的数据
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<TicketItme>> {

        @Override
        protected List<TicketItme> doInBackground(JsonResponse... param) {
            // A null param skips the whole block, so an empty list is returned instead of null.
            list = new ArrayList<TicketItme>();
            if (param[0] != null) {
                JsonResponse jsonResponse = param[0];
                // Any result code other than "0000" yields null; onPostExecute then handles it as
                // its existing comment describes.
                if (!jsonResponse.getResultCode().equals("0000")) {
                    return null;
                }
                JSONArray jsonArray = jsonResponse.getBodyArray("cardlist");
                // A missing or empty cardlist means there are no more cards: the pull-up labels
                // are set to the completed text and null is returned.
                if (jsonArray == null || jsonArray.length() == 0) {
                    mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    return null;
                }
                // Each entry is parsed by WalletManager.parseCardListMore. A JSONException skips
                // only that entry. Example: 15 entries with one malformed gives 14 items.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json = jsonArray.getJSONObject(i);
                        TicketItme item = WalletManager.parseCardListMore(json);
                        list.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<TicketItme> param) {
            // Stops the spinner whether or not any cards arrived.
            mPtrListView.onRefreshComplete();
            // Page 1 replaces the adapter's list, and every other page is appended. A null result
            // therefore empties the list in the first case and leaves it untouched in the second.
            if (pageIndex == 1) {
                mAdapter.setItems(param);
                //查询未读
                GiftManager.getInstance(getActivity()).queryGiftsUnread();
            } else {
                mAdapter.attachItems(param);
            }
        }
    }

    /**
     * Backs the list with mItems. setItems replaces it, attachItems extends it, and delVoucher
     * removes from the same list object.
     */
    public class ConsumedVoucherAdapter extends BaseAdapter {
        private List<TicketItme> mItems;

        public ConsumedVoucherAdapter(List<TicketItme> items) {
            super();
            this.mItems = items;
        }

        @Override
        public int getCount() {
            // mItems is non-null here because the constructor gets a list and both setItems and
            // attachItems turn null into an empty list.
            return mItems.size();
        }

        @Override
        public TicketItme getItem(int position) {
            return mItems.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            View view = convertView;
            // Child views are looked up only when a new row is inflated and are cached in the
            // ViewHolder tag. Recycled rows reuse that tag, so every field below must be set again
            // for each bind.
            if (convertView == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.ticket_item_new, null);
                holder = new ViewHolder(view);
                holder.voucherLogo = (ImageView) view.findViewById(R.id.i_voucher_logo);
                holder.voucherName = (TextView) view.findViewById(R.id.i_voucher_title);
                holder.voucherdetails = (TextView) view.findViewById(R.id.t_value_or_tag);
                holder.t_deadline = (TextView) view.findViewById(R.id.t_deadline);
                holder.txtAddress = (TextView) view.findViewById(R.id.txt_address);
                holder.img_status = (ImageView) view.findViewById(R.id.img_status);
                holder.img_send = (ImageView) view.findViewById(R.id.img_send);
                holder.layout_bg = (ViewGroup) view.findViewById(R.id.layout_bg);
                holder.btn_delete = (Button) view.findViewById(R.id.btnDelete);
                holder.img_sending_status = (ImageView) view.findViewById(R.id.sending_status);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Rows map to mItems one to one by position.
            final TicketItme item = mItems.get(position);
            holder.voucherName.setText(item.TicketName);
            // SendStatus "1" shows the sending indicator and disables the row background, so taps
            // on the row are ignored while a send is pending.
            if (item.SendStatus.equals("1")) {
                holder.img_sending_status.setVisibility(View.VISIBLE);
                holder.layout_bg.setEnabled(false);
            } else {
                holder.img_sending_status.setVisibility(View.GONE);
                holder.layout_bg.setEnabled(true);
            }
            // A non-empty item name is shown in black. Otherwise the amount is shown in orange
            // with a yuan prefix; for example, TicketDetails "20" is shown as "¥20".
            if (!TextUtils.isEmpty(item.TicketItemName)) {
                holder.voucherdetails.setText(item.TicketItemName);
                holder.voucherdetails.setTextColor(getActivity().getResources().getColor(
                        com.sysalio.mypush.R.color.common_black));
            } else {
                holder.voucherdetails.setText("¥" + item.TicketDetails);
                holder.voucherdetails.setTextColor(getActivity().getResources().getColor(
                        com.sysalio.mypush.R.color.text_orange));
            }
            ImageUtils.getInstance().display(parent.getContext(), holder.voucherLogo, item.ImgUrl);

            // The address and deadline get fixed Chinese prefixes, and the deadline string is
            // formatted by DateUtil.getYYYYMMDD.
            holder.txtAddress.setText("地址：" + item.TicketAddress);
            holder.t_deadline.setText("截止时间：" + DateUtil.getYYYYMMDD(item.TickDeadLine));
            ((SwipeMenuLayout) holder.convertView).quickClose();
            ((SwipeMenuLayout) holder.convertView).setSwipeEnable(true);
            ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);

            // The row root has just been closed with left-swipe enabled, so a recycled row does
            // not keep the previous item's delete menu open. Status "0" is shown at full opacity
            // with the send icon. "1" (used) and "2" (expired) are dimmed to half and get their
            // badge.
            if (item.TicketStatus.equals("0"))// 正常
            {
                holder.layout_bg.setAlpha(1.0f);
                holder.img_status.setVisibility(View.GONE);
                holder.img_send.setVisibility(View.VISIBLE);
            } else if (item.TicketStatus.equals("1"))// 使用
            {
                holder.layout_bg.setAlpha(0.5f);
                holder.img_send.setVisibility(View.GONE);
                holder.img_status.setImageResource(R.drawable.icon_usedsuccess1);
                holder.img_status.setVisibility(View.VISIBLE);
            } else if (item.TicketStatus.equals("2"))// 过期
            {
                holder.layout_bg.setAlpha(0.5f);
                holder.img_send.setVisibility(View.GONE);
                holder.img_status.setImageResource(R.drawable.icon_expired);
                holder.img_status.setVisibility(View.VISIBLE);
            }
            // This check runs after the status branch, so it alone decides whether the send icon
            // is visible.
            if (item.IsSupportSend.equals("0")) {
                holder.img_send.setVisibility(View.GONE);
            } else {
                holder.img_send.setVisibility(View.VISIBLE);
            }

            // Stores the tapped item in the fragment and opens the share dialog with the item's
            // CardFrom and CardPackageID.
            holder.img_send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    TicketFragmentMore.this.item = item;
                    UmengShareUtils
                            .getInstance(getActivity())
                            .showShareTicketDialog(getActivity(), item.CardFrom, item.CardPackageID);
                }
            });
            // The listener is set again on every bind, so the position it passes matches the data
            // currently shown in this row.
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    delVoucher(mItems, holder, position);
                }
            });
            holder.layout_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opening details needs a network; without one only a toast is shown.
                    if (!NetUtil.CheckNetWork(getActivity())) {
                        showToast(getString(R.string.no_network));
                        return;
                    }
                    // A template card with CardFrom "0", "1", "2" or "3" opens
                    // TicketVoucherActivity1; only CardFrom "0" adds isNoMoney = 1. Other CardFrom
                    // values do nothing on tap.
                    if (item.isTemplate.equals("1")) {
                        if (item.CardFrom.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pagefrom", "cardpackage");
                            bundle.putString("cardpackageid", item.CardPackageID);
                            // Sending is enabled only for cards in normal status "0".
                            bundle.putBoolean("enableSend", item.TicketStatus.equals("0"));
                            bundle.putString("cardfrom", item.CardFrom);
                            // ishow is false only when IsSupportSend is "0".
                            if (item.IsSupportSend.equals("0")) {
                                bundle.putBoolean("ishow", false);
                            } else {
                                bundle.putBoolean("ishow", true);
                            }
                            bundle.putString("fromdb", item.fromdb);
                            bundle.putInt("isNoMoney", 1);

                            jumpToPage(TicketVoucherActivity1.class, bundle, false, 0, false);
                        } else if (item.CardFrom.equals("1") || item.CardFrom.equals("2")
                                || item.CardFrom.equals("3")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pagefrom", "cardpackage");
                            bundle.putString("cardpackageid", item.CardPackageID);
                            bundle.putString("cardfrom", item.CardFrom);
                            if (item.IsSupportSend.equals("0")) {
                                bundle.putBoolean("ishow", false);
                            } else {
                                bundle.putBoolean("ishow", true);
                            }
                            bundle.putString("fromdb", item.fromdb);
                            bundle.putBoolean("enableSend", item.TicketStatus.equals("0"));
                            jumpToPage(TicketVoucherActivity1.class, bundle, false, 0, false);
                        }
                    } else if (item.isTemplate.equals("0")) {
                        // A non-template card opens the web view, but only when it has a detail
                        // URL; otherwise the tap does nothing.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        if (!TextUtils.isEmpty(item.CardDetailUrl)) {

                            intent.putExtra("url", item.CardDetailUrl);
                            intent.putExtra("ad_title", "票券");
                            intent.putExtra("cardpackageid", item.CardPackageID);
                            intent.putExtra("cardfrom", item.CardFrom);
                            intent.putExtra("isHighLight", true);

                            intent.putExtra("enableSend", item.TicketStatus.equals("0"));
                            startActivity(intent);
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Replaces all rows, with null becoming empty. Fewer than PAGE_SIZE items switches the
         * labels to completed; for example, 9 items is below 15. The mode stays BOTH in both
         * branches, so pull-down and pull-up remain available. The list then scrolls to the top.
         */
        public void setItems(List<TicketItme> items) {
            mItems = items;
            if (mItems == null)
                mItems = new ArrayList<TicketItme>();
            if (mItems.size() >= PAGE_SIZE) {
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                        getActivity().getString(R.string.pull_to_refresh_completed_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                        getActivity().getString(R.string.pull_to_refresh_completed_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                        getActivity().getString(R.string.pull_to_refresh_completed_label));
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            notifyDataSetChanged();
            mPtrListView.getRefreshableView().setSelected(true);
            mPtrListView.getRefreshableView().setSelection(0);
        }

        /**
         * Appends one page. The completed labels depend on the size of this page, not the total;
         * for example, 30 rows already shown plus a page of 4 gives completed. A null or empty
         * page changes no rows and calls no notify.
         */
        public void attachItems(List<TicketItme> items) {
            if (mItems == null) {
                mItems = new ArrayList<TicketItme>();
            }
            if (items == null || items.size() == 0) {
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            if (items != null) {
                mItems.addAll(items);
                if (items.size() >= PAGE_SIZE) {
                    mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Holds the row whose send icon was tapped most recently.
     */
    private TicketItme item;

    @Override
    public void callbcak(int type) {

    }

    /**
     * Caches one row's child views. convertView is the row root and is cast to SwipeMenuLayout
     * when binding and after a delete.
     */
    public class ViewHolder {
        public View convertView;
        public ViewGroup layout_bg;
        public ImageView voucherLogo;
        public ImageView img_status;
        public ImageView img_send;
        public ImageView img_sending_status;
        public TextView voucherName;
        public TextView t_deadline;
        public TextView txtAddress;
        public TextView voucherdetails;
        public Button btn_delete;

        public ViewHolder(View view) {
            convertView = view;
        }
    }

    /**
     * Plain string fields filled by WalletManager.parseCardListMore. getView calls equals on
     * SendStatus, TicketStatus and IsSupportSend, and the tap handler calls it on isTemplate and
     * CardFrom, so these must be non-null.
     */
    public static class TicketItme {
        public String fromdb;
        public String isTemplate;
        public String CardDetailUrl;
        public String TicketName;
        public String ImgUrl;
        public String TicketDetails;
        public String TickDeadLine;
        public String CardPackageID;
        public String TicketStatus;
        public String TicketItemName;
        public String CardFrom;
        public String IsSupportSend;
        public String SendStatus;
        public String TicketAddress;

    }

    /**
     * Deletes one card on the server by the CardPackageID at position. On success it closes the
     * row's swipe menu, removes the row at that index and refreshes the adapter.
     */
    public void delVoucher(final List<TicketItme> mItems, final ViewHolder holder,
                           final int position) {
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getString(R.string.no_network));
            return;
        }
        showProgressDialog();
        final HttpRequestParam httpRequest = new HttpRequestParam("deleteusercardandvoucher");
        httpRequest.addParam("voucherordernumber", "");
        httpRequest.addParam("userid", FusionField.user.getMemberID());
        httpRequest.addParam("udid", FusionField.user.getUdid());
        // The id is read from the passed list before sending, and the list is the adapter's own
        // mItems.
        httpRequest.addParam("cardpackageid", mItems.get(position).CardPackageID);
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(httpRequest,
                new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        // When the result code is rejected, the method returns and the row stays
                        // in the list.
                        if (!analyzeAsyncResultCode(resultCode, response)) {
                            return;
                        }

                        dismissProgressBar();
                        ((SwipeMenuLayout) holder.convertView).quickClose();
                        // Removes by the index captured when the row was bound.
                        mItems.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        // On failure the server message is shown and the list is left unchanged.
                        showToast(msg);
                        dismissProgressBar();
                    }
                });
    }
}
