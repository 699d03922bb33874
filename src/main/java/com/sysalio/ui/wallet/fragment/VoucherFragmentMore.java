/*
 * Shows a paged, pull-to-refresh list of wallet voucher items inside a MoreRecordAcivity, fetched
 * from the server PAGE_SIZE items at a time and cached per page in preferences for offline replay.
 * Activity creation, onResume, becoming visible and pull-down all reset pageIndex to 1 and call
 * loadData, which checks connectivity before getWalletItem sends the request; pull-up raises
 * pageIndex first. The response callback updates the header (balance, pay button, empty-state tip,
 * "more" footer), writes the page cache, then passes the JSON to HandleVoucherTask. That task
 * parses the voucher array off the UI thread and replaces or appends adapter rows depending on
 * pageIndex. pageIndex, fromdb and ismoreLoad are shared by these callbacks, and the Handler ends
 * the refresh spinner on the paths that send no request.
 */
package com.sysalio.ui.wallet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.WalletItem;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.wallet.ConsumptionDetailsNewActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.VoucherDetailsActivity;
import com.sysalio.ui.wallet.VoucherPresentationActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.sysalio.view.SwipeMenuLayout;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting activity must be a MoreRecordAcivity, because onAttach casts to it and the progress
 * dialog and result-code checks of the list request go through it.
 */
public class VoucherFragmentMore extends BaseFragment {

    private static final String TAG = "Sysalio-UnusedVoucherFragment";
    /**
     * The handler ends the list's refresh for each of these three message codes; only
     * MESSAGE_REFRESH_COMPLETE also shows a toast.
     */
    private static final int MESSAGE_REFRESH_COMPLETE = 13107;
    private static final int MESSAGE_NO_NETWORK = 13108;
    private static final int MESSAGE_NO_need = 13109;
    /**
     * Sent as the request's page size, and used as the threshold in setItems and attachItems: a
     * page holding at least this many items keeps both pull directions in their normal state,
     * while a shorter page switches the bottom labels to the completed text.
     */
    public final static int PAGE_SIZE = 15;

    public PullToRefreshListView mPtrListView;
    public UnusedVoucherAdapter mAdapter;
    public ListView mRawListView;

    private LinearLayout layout_gift;
    private LinearLayout layout_details;
    private LinearLayout header_exchange;
    private LinearLayout header_pay;
    /**
     * One-based page number sent as "pageindex". Every refresh resets it to 1 and pull-up raises
     * it before requesting. Failures lower it again only while it is above 1, so the failed page
     * is asked for again on the next pull.
     */
    private int pageIndex = 1;

    private ImageView img_empty;
    private TextView txt_tips;
    private ScrollView scroll_view;
    private MoreRecordAcivity mParentActivity;
    private TextView mUser_balance;

    /**
     * True while the "more" footer is not attached. It becomes false once the footer is added and
     * true again after it is removed, so addFooterView runs at most once per attachment.
     */
    private Boolean showMore;
    private View view_footer;
    private Button btn_more;
    /**
     * Set true by HandleVoucherTask when a page arrives with an empty voucher array, and false
     * when a page has items.
     */
    private Boolean ismoreLoad = false;//代表是否继续上拉加载
    /**
     * Only ever set to true, when a response has recordcount "0" while fromdb is "0". Once set it
     * stays set for the life of the fragment.
     */
    private Boolean isneedshowtip = false;//代表是否需要加载图片文字并且不能再进行上拉加载
    /**
     * Sent to the server as "fromdb". onPostExecute replaces the list when pageIndex is 1; every
     * other result is appended.
     */
    private String fromdb = "1";
    /**
     * Overwritten by each response's "isshowmore" field; the value "1" attaches the footer.
     */
    private String isshowmore = "0";//isshowmore为0，代表不需要查询更多

    /**
     * Starts with showMore true, so the first response whose isshowmore is "1" attaches the
     * footer.
     */
    public VoucherFragmentMore() {
        showMore = true;
    }

    /**
     * Takes no arguments, so the fragment carries no argument bundle.
     */
    public static VoucherFragmentMore newInstance() {
        VoucherFragmentMore fragment = new VoucherFragmentMore();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        // Throws ClassCastException if the host is any other activity type.
        mParentActivity = (MoreRecordAcivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_unused_voucher, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        LinearLayout header_all = (LinearLayout) getView().findViewById(R.id.layout_header_all);
        header_all.setVisibility(View.GONE);
        layout_gift = (LinearLayout) getView().findViewById(R.id.layout_header_gift);
        layout_gift.setOnClickListener(this);
        layout_details = (LinearLayout) getView().findViewById(R.id.layout_details);
        layout_details.setOnClickListener(this);
        header_exchange = (LinearLayout) getView().findViewById(R.id.layout_header_exchange);
        header_pay = (LinearLayout) getView().findViewById(R.id.layout_header_pay);
        header_exchange.setOnClickListener(this);
        header_pay.setOnClickListener(this);
        // The pay header starts unclickable and is only enabled once a response reports a positive
        // availableMoney.
        header_pay.setClickable(false);
        mPtrListView = (PullToRefreshListView) getView().findViewById(R.id.p_unused_voucher);
        mPtrListView.setPullToRefreshOverScrollEnabled(false);
        mPtrListView.setScrollingWhileRefreshingEnabled(false);
        mRawListView = mPtrListView.getRefreshableView();
        // Inflated once and reused, so the same view is added and removed as the footer.
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);
        // Starts with an empty list so getCount works before the first response arrives.
        mAdapter = new UnusedVoucherAdapter(new ArrayList<WalletItem>());
        mPtrListView.setAdapter(mAdapter);
        mUser_balance = (TextView) getView().findViewById(R.id.user_balance);
        // These three views are looked up in the activity's hierarchy, not in the fragment's own
        // view.
        txt_tips = (TextView) getActivity().findViewById(R.id.txt_tips);
        img_empty = (ImageView) getActivity().findViewById(R.id.img_empty);
        scroll_view = (ScrollView) getActivity().findViewById(R.id.scroll_view);

        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always goes back to the first page, so HandleVoucherTask replaces the
                // list instead of appending to it.
                pageIndex = 1;
                fromdb = "1";
                // Restores the normal bottom labels, which an earlier short or empty page may have
                // switched to the completed text.
                mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                        getActivity().getString(R.string.pull_to_refresh_from_bottom_pull_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                        getActivity().getString(R.string.pull_to_refresh_from_bottom_release_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                        getActivity().getString(R.string.pull_to_refresh_refreshing_label));
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the previous page came back empty, the handler ends the spinner here.
                if (ismoreLoad) {
                    handler.sendEmptyMessage(MESSAGE_NO_need);
                }
                // The page number goes up before the request. When offline, the cached copy of the
                // new page is replayed; if there is none, pageIndex is lowered again and
                // MESSAGE_NO_NETWORK ends the spinner.
                pageIndex = pageIndex + 1;
                boolean isNetWork = NetUtil.CheckNetWork(getActivity());
                if (isNetWork) {
                    loadData(true);
                } else {
                    JsonResponse mJsonResponse = PrefFactory.getCachePref().getJsonResponseByKey(
                            "wallet_voucher_" + pageIndex);
                    if (mJsonResponse == null) {
                        pageIndex = pageIndex - 1;
                        showToast(getString(R.string.no_network));
                        handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
                    } else {
                        new HandleVoucherTask().execute(mJsonResponse);
                    }
                }
            }
        });

        // Listeners are set before super runs, and the first load follows with both pull
        // directions enabled.
        super.onActivityCreated(savedInstanceState);
        mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
        pageIndex = 1;
        // Passing false makes getWalletItem show the parent's progress dialog; the pull callbacks
        // pass true and rely on the list's own spinner instead.
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_header_gift:
                jumpToPage(VoucherPresentationActivity.class);
                break;
            case R.id.layout_header_exchange:
                jumpToPage(ExChangeCodeActivity.class);
                break;
            case R.id.layout_header_pay:
                jumpToPage(PayForChannelActivity.class);
                break;
            case R.id.layout_details:
                Bundle bundle = new Bundle();
                bundle.putString("pagefrom", "page_from_details");
                // Tells the details activity which page opened it through the "pagefrom" extra.
                jumpToPage(ConsumptionDetailsNewActivity.class, bundle, false, 0, false);
                break;
            default:
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment. Returning false lets the
     * default message handling run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_REFRESH_COMPLETE) {
                mPtrListView.onRefreshComplete();
                Toast.makeText(VoucherFragmentMore.this.getActivity(), getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
            }

            if (msg.what == MESSAGE_NO_NETWORK) {
                mPtrListView.onRefreshComplete();
            }

            if (msg.what == MESSAGE_NO_need) {
                mPtrListView.onRefreshComplete();
            }
            return false;
        }
    });

    /**
     * Parses the voucher array on a background thread. It returns null when the result code is not
     * "0000" or the array is missing or empty, and an empty list when no response is passed. In
     * onPostExecute, setItems turns null into an empty list and attachItems appends nothing.
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<WalletItem>> {

        @Override
        protected List<WalletItem> doInBackground(JsonResponse... params) {
            List<WalletItem> items = new ArrayList<WalletItem>();
            if (params[0] != null) {
                JsonResponse response = params[0];
                // Only the result code "0000" is treated as success; any other code yields null
                // and adds no rows.
                if (response.getResultCode().equals("0000")) {
                    JSONArray content = response.getBodyArray("walletlist");
                    if (content != null && content.length() != 0) {
                        ismoreLoad = false;
                        for (int i = 0; i < content.length(); i++) {
                            // Each item is parsed in its own try, so one malformed entry is
                            // skipped and the rest of the page still loads.
                            try {
                                JSONObject walletItem = content.getJSONObject(i);
                                items.add(WalletManager.parseWalletItem(walletItem));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // An empty page switches the bottom labels to the completed text and marks
                        // ismoreLoad for the next pull-up.
                        mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                                getActivity().getString(R.string.pull_to_refresh_completed_label));
                        mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                                getActivity().getString(R.string.pull_to_refresh_completed_label));
                        mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                                getActivity().getString(R.string.pull_to_refresh_completed_label));
                        ismoreLoad = true;
                        return null;
                    }
                } else {
                    return null;
                }
            }
            // With a null response this is an empty list.
            return items;
        }

        @Override
        protected void onPostExecute(List<WalletItem> result) {
            // The spinner is ended for every result, including null, before the rows are applied.
            mPtrListView.onRefreshComplete();
            if (pageIndex == 1) {
                // On the first page the rows are replaced and unread gifts are queried again.
                mAdapter.setItems(result);
                GiftManager.getInstance(getActivity()).queryGiftsUnread();
            } else {
                mAdapter.attachItems(result);
            }
        }
    }

    /**
     * 分页请求券列表
     *
     * @param isAuto 为false时显示进度框
     */
    public void getWalletItem(final boolean isAuto) {
        // Each call requests one page: pageIndex selects it, and fromdb is sent with the member
        // and device ids.
        HttpRequestParam param = new HttpRequestParam("getuseraladuivoucherpackagev61");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);

        // Only non-automatic loads, from onActivityCreated, onResume and onHiddenChanged, show the
        // parent's progress dialog.
        if (!isAuto) {
            mParentActivity.showProgressDialog(true);
        }
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // A rejected result steps the page counter back so the same page is requested next
                // time; page 1 stays at 1.
                if (!mParentActivity.analyzeAsyncResultCode(resultCode, response)) {
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    mPtrListView.onRefreshComplete();
                    return;
                }
                JsonResponse mJsonResponse = response.getResponseContent();
                isshowmore = mJsonResponse.getBodyField("isshowmore");
                // The empty-state view replaces the list only when recordcount is "0", fromdb is
                // "1" and an earlier response with fromdb "0" already set isneedshowtip. In every
                // other case the list is shown and the scroll view is hidden.
                if (mJsonResponse.getBodyField("recordcount").equals("0") && fromdb.equals("0")) {
                    isneedshowtip = true;
                }
                if (mJsonResponse.getBodyField("recordcount").equals("0") && fromdb.equals("1") && isneedshowtip) {
                    scroll_view.setVisibility(View.VISIBLE);
                    mPtrListView.setVisibility(View.GONE);
                    img_empty.setImageResource(R.drawable.voucher_empty);
                    String temp = mJsonResponse.getBodyField("UseTip");
                    // Raw newlines would collapse in Html.fromHtml, so they are turned into <br>
                    // tags first; "a\nb" becomes "a<br>b" and keeps its two lines.
                    String UseTip = temp.replace("\n", "<br>");
                    Spanned sp = Html.fromHtml(UseTip);
                    txt_tips.setText(sp);
                } else {
                    mPtrListView.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);
                }
                // The raw response is cached under the page number; pull-up without a network
                // replays it through HandleVoucherTask.
                PrefFactory.getCachePref().putStringKey("wallet_voucher_" + pageIndex, mJsonResponse.toString());

                // isshowmore "1" attaches the footer once, with a button that opens another
                // MoreRecordAcivity with more_type 1. Any other value removes the footer if it is
                // attached.
                if (isshowmore.equals("1")) {
                    if (showMore) {
                        mRawListView.addFooterView(view_footer);
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), MoreRecordAcivity.class);
                                intent.putExtra("more_type", 1);
                                startActivity(intent);
                            }
                        });
                        showMore = false;
                    }
                } else {
                    if (!showMore) {
                        mRawListView.removeFooterView(view_footer);
                        showMore = true;
                    }
                }
                // Any positive amount enables the pay header, for example "0.50" parses to 0.5.
                // Disabling only happens in the fromdb "0" branch below.
                if (Float.parseFloat(mJsonResponse.getBodyField("availableMoney")) > 0) {
                    VUtils.enableView(header_pay);
                }

                // With fromdb "0", the pay header is dimmed to half alpha and made unclickable
                // when availableMoney is exactly "0.00" or "0", and fully shown and clickable
                // otherwise. The balance text is the amount with a fixed one-character prefix.
                if (fromdb.equals("0")) {
                    if (mJsonResponse.getBodyField("availableMoney").equals("0.00")
                            || mJsonResponse.getBodyField("availableMoney").equals("0")) {
                        header_pay.setAlpha((float) 0.5);
                        header_pay.setClickable(false);
                    } else {
                        header_pay.setAlpha((float) 1);
                        header_pay.setClickable(true);
                    }
                    mUser_balance.setText("\u00a5" + mJsonResponse.getBodyField("availableMoney"));
                }
                // 异步处理JOSN回包对象
                new HandleVoucherTask().execute(mJsonResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // A network failure steps the page back, shows the message, dismisses the parent's
                // progress bar and ends the spinner.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                showToast(msg);
                mParentActivity.dismissProgressBar();
                mPtrListView.onRefreshComplete();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logout flag is used once: it is cleared, then the list is emptied through setItems.
        if (PrefFactory.getDefaultPref().getBooleanKey("isLogOutWallet")) {
            PrefFactory.getDefaultPref().putBooleanKey("isLogOutWallet", false);
            mAdapter.setItems(null);
        }

        // A hidden fragment skips the refresh; onHiddenChanged refreshes it once it becomes
        // visible.
        if (isHidden()) {
            return;
        }
        // Same reset as pull-down, but loadData(false) also shows the progress dialog.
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

    /**
     * When offline, no request is sent: a toast is shown and the handler ends any running spinner.
     */
    private void loadData(boolean showProgressBar) {
        boolean isNetWork = NetUtil.CheckNetWork(getActivity());
        if (!isNetWork) {
            showToast(getActivity().getString(R.string.no_network));
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        getWalletItem(showProgressBar);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads from page 1 with the normal labels, just like onResume.
        if (!hidden) {
            LogX.trace(TAG, "hidden: refresh vocher " + hidden);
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

    /**
     * Holds the list that rows are bound from: setItems replaces it, attachItems appends to it,
     * and delVoucher removes from it directly before notifying.
     */
    public class UnusedVoucherAdapter extends BaseAdapter {

        private List<WalletItem> mItems;

        public UnusedVoucherAdapter(List<WalletItem> items) {
            this.mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public WalletItem getItem(int position) {
            // first item is heading
            return mItems.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart only by position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated only when there is no recycled one; its child views are cached
            // in a ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.voucher_item, null);
                holder = new ViewHolder(convertView);
                holder.voucherLogo = (ImageView) convertView.findViewById(R.id.i_voucher_logo);
                holder.voucherName = (TextView) convertView.findViewById(R.id.i_voucher_title);
                holder.voucherMoney = (TextView) convertView.findViewById(R.id.t_value);
                holder.expireTime = (TextView) convertView.findViewById(R.id.t_expire_time);
                holder.imgStatus = (ImageView) convertView.findViewById(R.id.img_status);
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
                holder.layout_content = (LinearLayout) convertView.findViewById(R.id.layout_content);
                holder.btn_delete = (Button) convertView.findViewById(R.id.btnDelete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rows are bound by adapter position straight from mItems.
            final WalletItem item = mItems.get(position);
            holder.voucherName.setText(item.getOrderTitle());
            // The size is reset on every bind because a recycled row may still carry the smaller
            // size set for a long amount.
            holder.voucherMoney.setTextSize(22);

            // Opening details needs a network. Before starting the activity it sets the
            // isLogOutTicket flag and passes the order number, the status as a string and the
            // item's fromdb.
            holder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtil.CheckNetWork(getActivity())) {
                        PrefFactory.getDefaultPref().putBooleanKey("isLogOutTicket", true);
                        String orderNum = item.getOrderNumber();
                        Intent intent = new Intent(getActivity(), VoucherDetailsActivity.class);
                        intent.putExtra("ordernumber", orderNum);
                        intent.putExtra("voucherstatus", String.valueOf(item.getStatus()));
                        intent.putExtra("fromdb", item.getFromdb());
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.no_network));
                    }
                }
            });

            // Delete uses the position captured when this row was bound.
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delVoucher(mItems, holder, position);
                }
            });

            ((SwipeMenuLayout) holder.convertView).quickClose();
            ((SwipeMenuLayout) holder.convertView).setSwipeEnable(true);
            // Every recycled row is first closed and made swipeable. Status 0 then turns swiping
            // off, so only rows with other statuses can be swiped to reveal the delete button.
            // Status 1, status 5 and any other status each set their own background, time text and
            // status badge.
            if (item.getStatus() == 0) {
                // 未使用
                ((SwipeMenuLayout) holder.convertView).setSwipeEnable(false);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_unused_item));
                if (FusionField.deviceDensity < 2.0f) {
                    // Only the text before the first space of the expiry time is kept; for example
                    // "x y" shows "x".
                    holder.expireTime.setText(item.getExpireTime().split(" ")[0] + " \u5931\u6548");
                } else {
                    holder.expireTime.setText(item.getExpireTime().split(" ")[0] + " \u5931\u6548");
                }
                holder.imgStatus.setVisibility(View.GONE);
                holder.voucherMoney.setText(item.getValue());
                // Amounts longer than six characters shrink to size 18; "1234.50" has seven
                // characters, so it shrinks.
                if (item.getValue().length() > 6) {
                    holder.voucherMoney.setTextSize(18);
                }
            } else if (item.getStatus() == 1) {
                // 已使用
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_unusable_item));
                holder.expireTime.setText("\u4f7f\u7528\u65f6\u95f4\uff1a" + item.getUseTime().split(" ")[0]);
                holder.imgStatus.setVisibility(View.VISIBLE);
                // Used and refunded rows show originFaceValue, while unused and other rows show
                // getValue.
                holder.voucherMoney.setText(item.originFaceValue);
                if (item.originFaceValue.length() > 6) {
                    holder.voucherMoney.setTextSize(20);
                }
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_usedsuccess1));
            } else if (item.getStatus() == 5) {
                // 已退款
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_unusable_item));
                holder.expireTime.setText(item.getExpireTime().split(" ")[0] + " \u5931\u6548");
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.voucherMoney.setText(item.originFaceValue);
                if (item.originFaceValue.length() > 6) {
                    holder.voucherMoney.setTextSize(20);
                }
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_yituikuan));
            } else {
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_unusable_item));
                holder.expireTime.setText(item.getExpireTime().split(" ")[0] + " \u5931\u6548");
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_expired));
                holder.voucherMoney.setText(item.getValue());
            }
            // The logo is loaded for every status branch.
            ImageUtils.getInstance().display(parent.getContext(), holder.voucherLogo, item.getItemLogo());
            return convertView;
        }

        /**
         * A null list becomes empty. Fifteen or more items keep both pull directions enabled,
         * while fewer (for example 14) switch the bottom labels to the completed text. The list
         * then scrolls back to its first row.
         */
        public void setItems(List<WalletItem> items) {
            this.mItems = items;
            if (this.mItems == null) {
                this.mItems = new ArrayList<WalletItem>();
            }
            if (mItems.size() >= PAGE_SIZE) {
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                        getActivity().getString(R.string.pull_to_refresh_completed_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                        getActivity().getString(R.string.pull_to_refresh_completed_label));
                mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                        getActivity().getString(R.string.pull_to_refresh_completed_label));
            }
            notifyDataSetChanged();
            mPtrListView.getRefreshableView().setSelected(true);
            mPtrListView.getRefreshableView().setSelection(0);
        }

        public void attachItems(List<WalletItem> items) {
            if (this.mItems == null) {
                this.mItems = new ArrayList<WalletItem>();
            }
            // An empty or missing page still leaves both pull directions enabled.
            if (items == null || items.size() == 0) {
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            if (items != null) {
                this.mItems.addAll(items);
                // The same PAGE_SIZE threshold as in setItems, applied to the appended page alone
                // rather than to the whole list.
                if (items.size() >= PAGE_SIZE) {
                    mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                    mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                            getActivity().getString(R.string.pull_to_refresh_completed_label));
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The row root is cast to SwipeMenuLayout by getView and delVoucher, so the voucher_item
     * layout's root must be one.
     */
    public class ViewHolder {
        public View convertView;
        public ImageView voucherLogo;
        public TextView voucherName;
        public TextView voucherMoney;
        public TextView expireTime;
        public ImageView imgStatus;
        public RelativeLayout relativeLayout;
        public LinearLayout layout_content;
        public Button btn_delete;

        public ViewHolder(View view) {
            convertView = view;
        }
    }

    /**
     * Without a network it only shows a toast. Otherwise it sends a delete request for the item's
     * order number, and on success closes the row's swipe menu, removes the item at that position
     * from the list and refreshes the adapter.
     */
    public void delVoucher(final List<WalletItem> mItems, final ViewHolder holder, final int position) {
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getString(R.string.no_network));
        } else {
            showProgressDialog();
            HttpRequestParam param = new HttpRequestParam("deleteusercardandvoucher");
            param.addParam("voucherordernumber", mItems.get(position).getOrderNumber());
            param.addParam("userid", FusionField.user.getMemberID());
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("cardpackageid", "");
            SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    // Uses the fragment's own result-code check, whereas the list request in
                    // getWalletItem uses the parent activity's.
                    if (!analyzeAsyncResultCode(resultCode, response)) {
                        return;
                    }
                    dismissProgressBar();
                    ((SwipeMenuLayout) holder.convertView).quickClose();
                    mItems.remove(position);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    // On failure the item stays in the list, and the message is shown before the
                    // progress bar is dismissed.
                    showToast(msg);
                    dismissProgressBar();
                }
            });
        }
    }


}
