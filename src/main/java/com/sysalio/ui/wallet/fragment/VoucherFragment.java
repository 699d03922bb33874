/*
 * Shows the wallet's voucher list inside its host WalletActivity. It requests pages of voucher
 * records from the server, parses them in a background task and feeds them to a swipeable list
 * adapter, which also updates the balance header and the pay entry. Paging runs on shared fields:
 * pageIndex, fromdb, isdownrefresh, isshowmore and noData. Pull-down resets to page 1, pull-up
 * moves to the next page, and the footer "more" button switches fromdb to "1" before asking for
 * the next page. Requests pass through loadData, which checks connectivity before getWalletItem;
 * the response picks one of three visible layouts and then HandleVoucherTask replaces or appends
 * adapter rows. A matching RefreshEvent makes the next onResume do a full reload; otherwise
 * onResume probes page 1 and reloads only when the shown balance differs.
 */
package com.sysalio.ui.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.WalletItem;
import com.sysalio.event.RefreshEvent;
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
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.sysalio.view.AutoFitTextView;
import com.sysalio.view.SwipeMenuLayout;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 卡券-未使用卡券fragment
 */
public class VoucherFragment extends BaseFragment {

    /**
     * Log tag handed to LogX.trace in the lifecycle callbacks.
     */
    private static final String TAG = "Sysalio-UnusedVoucherFragment";

    /**
     * Minimum gap in milliseconds between two accepted voucher clicks, compared with differences
     * of System.currentTimeMillis in isNotFastClick.
     */
    public static final int DELAY = 1000;

    /**
     * Sent as pagesize on every list request. The adapter also treats a batch of fewer than 15
     * rows as the end of the data and a full batch as a sign that more pages may follow.
     */
    public static final int PAGE_SIZE = 15;

    // 卡券点击过快延迟
    private static long lastClickTime;

    /**
     * The handler answers this by ending the pull-down refresh and toasting that all data has been
     * loaded.
     */
    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;

    /**
     * Sent by loadData when the device is offline, and by the load-more listener when paging has
     * to stop.
     */
    private static final int MESSAGE_NO_NETWORK = 0x3334;

    /**
     * The handler only ends the pull-down refresh for this message.
     */
    private static final int MESSAGE_NO_need = 0x3335;
    /**
     * Accepts a click and records its time only when more than DELAY ms have passed since the last
     * accepted one. Example: accepted at t=10000, a click at 10800 gives 800 and is refused with
     * lastClickTime left at 10000, while a click at 11001 gives 1001 and is accepted. Because
     * lastClickTime is static, every instance of this fragment shares one throttle.
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 1-based page number sent as pageindex. Pull-up and the more button raise it, and failures
     * lower it again when it is above 1, so the same page can be retried. HandleVoucherTask reads
     * it to choose between replacing and appending rows.
     */
    private int pageIndex = 1;

    /**
     * Set in onAttach by a cast, so the fragment needs a WalletActivity host. It is used for
     * progress dialogs and for checking result codes on list requests.
     */
    private WalletActivity mParentActivity;

    /**
     * Created in onActivityCreated with an empty list. onResume and the background task then
     * replace or extend its rows.
     */
    public UnusedVoucherAdapter mAdapter;

    private ListView lv_cos;

    private Button btn_more;

    /**
     * Inflated listview_more layout that holds btn_more. It is added to the list as a footer while
     * the server reports isshowmore "1".
     */
    private View view_footer;

    private TextView txt_tips;

    /**
     * Set by HandleVoucherTask: true when the page's walletlist is null or empty, false otherwise.
     */
    private Boolean ismoreLoad = false;

    private ImageView img_empty;

    /**
     * True while the footer and its click listener still need to be set up for an isshowmore "1"
     * response. It turns false once they are installed and back to true when the footer is
     * removed, which keeps the footer from being added twice.
     */
    private Boolean showMore = true;

    private Boolean isneedshowtip = false;

    /**
     * Looked up from the activity's view tree rather than the fragment's. Each success and failure
     * path must finish its refresh and load-more states, or the indicators keep spinning.
     */
    RefreshLayout refreshLayout;

    /**
     * 用来判断是否点击了更多按钮的，1是，0不是  RELOAD
     */
    private String fromdb = "0";
    /**
     * 判断底部是否有更多按钮
     */
    private String isshowmore = "0";
    /**
     * 注释下拉刷新的字段，判断是否清楚缓存数据
     */
    private String isdownrefresh = "0";
    /**
     * Notice shown under the list when page 1 comes back empty but the server still offers the
     * more button.
     */
    private LinearLayout show_nodata;
    private TextView mUser_balance;
    private TextView layout_header_paydui;
    private LinearLayout layout_gift;
    private LinearLayout layout_details;
    private LinearLayout header_exchange;
    private LinearLayout header_pay;
    private LinearLayout scroll_view;
    /**
     * Holds "VoucherFragment" after a matching RefreshEvent. onResume checks it and clears it to
     * an empty string.
     */
    private String needRefresh;
    /**
     * True when the last response had an empty walletlist, or when setItems got fewer than
     * PAGE_SIZE rows. While it is true the load-more listener does not request another page.
     */
    private Boolean noData = false;
    /**
     * Every message stops the pull-down indicator, and MESSAGE_NO_NETWORK also stops the pull-up
     * indicator and hides the parent's progress bar.
     */
    Handler handler = new Handler(new Handler.Callback() {
        // Returning false hands the message on to the Handler's own handleMessage, which does
        // nothing more for this plain Handler.
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MESSAGE_REFRESH_COMPLETE) {
                refreshLayout.finishRefresh();
                Toast.makeText(getActivity(), getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
            }
            if (message.what == MESSAGE_NO_NETWORK) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mParentActivity.dismissProgressBar();
            }
            if (message.what == MESSAGE_NO_need) {
                refreshLayout.finishRefresh();
            }
            return false;
        }
    });

    /**
     * Factory that returns a fragment with no arguments. All state is built later in
     * onActivityCreated.
     */
    public static VoucherFragment newInstance() {
        return new VoucherFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mParentActivity = ((WalletActivity) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RefreshEvents arrive even while the
        // fragment is stopped. onMessageEvent only records the event, and onResume acts on it.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_new_voucher, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        // Header views come from the fragment's own view, while the list, refresh layout,
        // empty-tip views and scroll view are found through getActivity(), that is, anywhere in
        // the host's layout.
        layout_gift = getView().findViewById(R.id.layout_header_gift);
        layout_gift.setOnClickListener(this);

        //点券明细
        layout_details = getView().findViewById(R.id.layout_details);
        layout_details.setOnClickListener(this);

        header_exchange = getView().findViewById(R.id.layout_header_exchange);
        header_pay = getView().findViewById(R.id.layout_header_pay);
        layout_header_paydui = getView().findViewById(R.id.layout_header_paydui);
        header_exchange.setOnClickListener(this);
        header_pay.setOnClickListener(this);
        // Inflated with no parent. It is attached only later, through addFooterView, when the
        // server reports more data.
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);
        mAdapter = new UnusedVoucherAdapter(new ArrayList<WalletItem>());
        refreshLayout = getActivity().findViewById(R.id.refreshLayout1s);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        lv_cos = getActivity().findViewById(R.id.lv_cos1s);
        lv_cos.setAdapter(mAdapter);
        //显示点卷还剩多少
        mUser_balance = getView().findViewById(R.id.user_balance);
        txt_tips = getActivity().findViewById(R.id.txt_tips);
        img_empty = getActivity().findViewById(R.id.img_empty);
        show_nodata = getActivity().findViewById(R.id.show_nodata);
        scroll_view = getActivity().findViewById(R.id.scroll_view);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-down always restarts at page 1 but keeps fromdb. If the more button has
                // already switched fromdb to "1", isdownrefresh is sent as "1" on this and later
                // requests until onResume resets it.
                pageIndex = 1;
                if (fromdb.equals("1")) {
                    isdownrefresh = "1";

                }
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up paging stops when the server shows the "more" footer button or the last
                // page came back empty. MESSAGE_NO_NETWORK is reused here only to end the
                // indicators and hide the progress bar, and pageIndex stays unchanged.
                if (isshowmore.equals("1") || noData) {
                    handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
                } else {
                    pageIndex++;
                    loadData(true);
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        super.onActivityCreated(savedInstanceState);
        // The first load asks for page 1 with isRefresh false, so getWalletItem shows the parent's
        // progress dialog.
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        // BaseFragment.onClick runs first, and then the header tiles open their screens by view
        // id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_header_gift:
                jumpToPage(VoucherPresentationActivity.class);
                break;
            case R.id.layout_details:
                Bundle bundle = new Bundle();
                // The details screen gets the "pagefrom" extra to tell it which entry opened it.
                bundle.putString("pagefrom", "page_from_details");
                jumpToPage(ConsumptionDetailsNewActivity.class, bundle, false, 0, false);
                break;
            case R.id.layout_header_exchange:
                // Writes false under "FIRST" in the "aldaldump" preferences with a synchronous
                // commit before opening the exchange-code screen.
                getActivity().getSharedPreferences("aldaldump", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
                jumpToPage(ExChangeCodeActivity.class);
                break;
            case R.id.layout_header_pay:
                jumpToPage(PayForChannelActivity.class);
                break;
        }
    }


    /**
     * Builds the list request from the current paging fields (pageIndex, fromdb, isdownrefresh)
     * and the logged-in user's member id and udid. The callback then updates visibility, footer,
     * balance and pay header before handing parsing to HandleVoucherTask. With isRefresh false a
     * blocking progress dialog is shown first.
     */
    public void getWalletItem(boolean isRefresh) {
        if (!isRefresh) {
            mParentActivity.showProgressDialog(false);
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam("getuseraladuivoucherpackagev61");
        httpRequestParam.addParam("pagesize", PAGE_SIZE);
        httpRequestParam.addParam("pageindex", pageIndex);
        httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("fromdb", fromdb);
        httpRequestParam.addParam("isdownrefresh", isdownrefresh);
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When the parent activity rejects the result code, the page number is rolled back
                // and both indicators are stopped; the adapter keeps its rows.
                if (!mParentActivity.analyzeAsyncResultCode(resultCode, response)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                //是否可以下载更多的提示：0=不显示,1为显示
                isshowmore = jsonResponse.getBodyField("isshowmore");
                Log.i("showMANN", "walletlist--" + jsonResponse.getBodyArray("walletlist").length());
                Log.i("showMANN", "fromdb--" + fromdb);
                Log.i("showMANN", "isshowmore--" + isshowmore);

                // Chooses the layout. On page 1 with an empty list and fromdb "0": if isshowmore
                // is "0", the empty-tip scroll view is shown with UseTip, whose newlines become
                // <br> for Html.fromHtml; if isshowmore is "1", the list plus the no-data notice
                // is shown so the more button stays reachable. Every other case shows the plain
                // list.
                if (pageIndex == 1 && jsonResponse.getBodyArray("walletlist").length() == 0 && fromdb.equals("0") && isshowmore.equals("0") && pageIndex == 1) {
                    //第一页没有数据且底部没有更多按钮时，显示空页提示
                    scroll_view.setVisibility(View.VISIBLE);
                    lv_cos.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);
                    img_empty.setImageResource(R.drawable.voucher_empty);
                    String tipString = jsonResponse.getBodyField("UseTip");
                    Log.i("showMANN", "111111");
                    txt_tips.setText(Html.fromHtml(tipString.replace("\n", "<br>")));
                } else if (pageIndex == 1 && jsonResponse.getBodyArray("walletlist").length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                    Log.i("showMANN", "22222");
                    //如果底部有更多按钮，就要显示listview
                    scroll_view.setVisibility(View.GONE);
                    lv_cos.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(View.VISIBLE);

                } else {
                    Log.i("showMANN", "3333333");
                    lv_cos.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);
                }
                // noData follows only whether this response had rows. For example, an empty page 3
                // stops further pull-up.
                if (jsonResponse.getBodyArray("walletlist").length() == 0) {
                    noData = true;
                } else {
                    noData = false;
                }
                // Footer handling for isshowmore "1": the footer is added if the list has none,
                // otherwise it is made visible again. The adapter is set again after addFooterView
                // so the list rebuilds with the footer included.
                if (isshowmore.equals("1")) {
                    if (showMore) {
                        if (lv_cos.getFooterViewsCount() == 0) {
                            lv_cos.addFooterView(view_footer);

                            lv_cos.setAdapter(mAdapter);
                            Log.i("onclick", "add  foot view click");
                        } else {
                            view_footer.setVisibility(View.VISIBLE);
                            Log.i("onclick", "setVisibility==VIS  BY LOAD");
                        }
                        //点击之后去请求数据，并显示先的cell
                        btn_more = view_footer.findViewById(R.id.btn_more);
                        // The more button removes the footer, switches fromdb to "1", moves to the
                        // next page and resets showMore so the next response can add the footer
                        // again. It loads behind a progress dialog, and because pageIndex is then
                        // above 1 the rows are appended.
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("onclick", "more click");
                                show_nodata.setVisibility(View.GONE);
                                lv_cos.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex++;
                                showMore = true;

                                mParentActivity.showProgressDialog(true);
                                loadData(false);
                                Log.i("onclick", "remove LOADDATE  foot view click");
                            }
                        });
                        // Marks the footer as installed, so later isshowmore "1" responses skip
                        // this block.
                        showMore = false;

                    }
                } else {
                    Log.i("onclick", "ISMORE===0");
                    // When the server stops offering more, the footer is removed only if it was
                    // installed, which showMore being false records.
                    if (!showMore) {
                        Log.i("onclick", "remove 123  foot view click");
                        lv_cos.removeFooterView(view_footer);
                        showMore = true;
                    }
                }

                // availableMoney is parsed as a float. A positive balance enables the pay header
                // through VUtils.
                if (Float.parseFloat(jsonResponse.getBodyField("availableMoney")) > 0) {
                    VUtils.enableView(header_pay);
                }
                // Balance text and pay-header look change only on fromdb "0" responses. Pages
                // loaded through the more button leave the header alone. For example, "12.50"
                // makes the tile opaque and clickable, while "0.00" or "0" leaves it as it was.
                if (fromdb.equals("0")) {
                    if (!jsonResponse.getBodyField("availableMoney").equals("0.00") && !jsonResponse.getBodyField("availableMoney").equals("0")) {
                        header_pay.setAlpha(1f);
                        header_pay.setClickable(true);
                        layout_header_paydui.setTextColor(getResources().getColor(R.color.color_5e5e5e));
                    }
                    mUser_balance.setText("¥" + jsonResponse.getBodyField("availableMoney"));
                }
                // JSON parsing runs on the AsyncTask's worker thread. The adapter is updated in
                // onPostExecute back on the main thread.
                new HandleVoucherTask().execute(jsonResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On network failure the server message is shown, the dialog closed, the page
                // number rolled back when above 1 and both indicators stopped.
                showToast(msg);
                mParentActivity.dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only events whose messAge is "VoucherFragment" are recorded; others
     * are ignored, and a null event is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event != null) {
            if (event.messAge.equals("VoucherFragment")) {
                needRefresh = event.messAge;
                Log.i("RefreshEvent", "VoucherFragment= " + needRefresh);
            }
        } else {
            Log.i("RefreshEvent", "voucher===nulll");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flagged path: clears the adapter (setItems(null) leaves an empty list), resets paging to
        // page 1 with fromdb "0" and isdownrefresh "0", clears the flag and reloads behind a
        // progress dialog.
        if (needRefresh != null && needRefresh.equals("VoucherFragment")) {
            mParentActivity.showProgressDialog(true);
            mAdapter.setItems(null);
            isdownrefresh = "0";
            pageIndex = 1;
            fromdb = "0";
            needRefresh = "";
            loadData(true);
        } else {
            // Unflagged path: probes page 1 without a fromdb parameter to see whether the balance
            // changed since the last load.
            HttpRequestParam httpRequestParam = new HttpRequestParam("getuseraladuivoucherpackagev61");
            httpRequestParam.addParam("pagesize", PAGE_SIZE);
            httpRequestParam.addParam("pageindex", 1);
            httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
            httpRequestParam.addParam("udid", FusionField.user.getUdid());
            httpRequestParam.addParam("isdownrefresh", "0");
            SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    // Uses the fragment's own result-code check here, unlike getWalletItem, which
                    // asks the parent activity.
                    if (!analyzeAsyncResultCode(resultCode, response)) {
                        return;
                    }
                    JsonResponse jsonResponse = response.getResponseContent();
                    //余额没有变化时不刷新列表
                    if (("¥" + jsonResponse.getBodyField("availableMoney")).equals(mUser_balance.getText())) {
                        return;
                    }

                    // Reached only when the returned balance text differs from the shown one. The
                    // paging state is reset as on the flagged path, and this response is then
                    // applied as a fresh page 1.
                    mAdapter.setItems(null);
                    isdownrefresh = "0";
                    pageIndex = 1;
                    fromdb = "0";
                    needRefresh = "";
                    //是否可以下载更多的提示：0=不显示,1为显示
                    isshowmore = jsonResponse.getBodyField("isshowmore");

                    // Same three-way layout choice as in getWalletItem; pageIndex is 1 and fromdb
                    // is "0" here by the resets above.
                    if (pageIndex == 1 && jsonResponse.getBodyArray("walletlist").length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                        //第一页没有数据且底部没有更多按钮时，显示空页提示
                        scroll_view.setVisibility(View.VISIBLE);
                        lv_cos.setVisibility(View.GONE);
                        show_nodata.setVisibility(View.GONE);
                        img_empty.setImageResource(R.drawable.voucher_empty);
                        String tipString = jsonResponse.getBodyField("UseTip");
                        Log.i("showMANN", "111111");
                        txt_tips.setText(Html.fromHtml(tipString.replace("\n", "<br>")));

                    } else if (pageIndex == 1 && jsonResponse.getBodyArray("walletlist").length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                        Log.i("showMANN", "22222");
                        //如果底部有更多按钮，就要显示listview
                        scroll_view.setVisibility(View.GONE);
                        lv_cos.setVisibility(View.VISIBLE);
                        show_nodata.setVisibility(View.VISIBLE);

                    } else {
                        Log.i("showMANN", "3333333");
                        lv_cos.setVisibility(View.VISIBLE);
                        scroll_view.setVisibility(View.GONE);
                        show_nodata.setVisibility(View.GONE);
                    }
                    if (jsonResponse.getBodyArray("walletlist").length() == 0) {
                        noData = true;
                    } else {
                        noData = false;
                    }
                    Log.i("onclick", "add  RESUME view click");
                    if (isshowmore.equals("1")) {
                        if (showMore) {
                            // On this path the adapter is set before the footer is added, and
                            // showMore alone decides whether to add it.
                            lv_cos.setAdapter(mAdapter);
                            lv_cos.addFooterView(view_footer);
                            Log.i("onclick", "add  RESUME view click");
                            //点击之后去请求数据，并显示先的cell
                            btn_more = view_footer.findViewById(R.id.btn_more);
                            // Same more-button behaviour as in getWalletItem, except that
                            // loadData(false) runs without first showing the progress dialog.
                            btn_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    show_nodata.setVisibility(View.GONE);
                                    lv_cos.removeFooterView(view_footer);
                                    fromdb = "1";
                                    pageIndex++;
                                    showMore = true;
                                    Log.i("onclick", "add  RESUME   REMOVE view click");
                                    loadData(false);
                                }
                            });
                            showMore = false;

                        }
                    } else {
                        if (!showMore) {
                            lv_cos.removeFooterView(view_footer);
                            showMore = true;
                        }
                    }

                    if (Float.parseFloat(jsonResponse.getBodyField("availableMoney")) > 0) {
                        VUtils.enableView(header_pay);
                    }
                    if (fromdb.equals("0")) {
                        if (!jsonResponse.getBodyField("availableMoney").equals("0.00") && !jsonResponse.getBodyField("availableMoney").equals("0")) {
                            header_pay.setAlpha(1f);
                            layout_header_paydui.setTextColor(getResources().getColor(R.color.color_5e5e5e));
                            header_pay.setClickable(true);
                        }
                        mUser_balance.setText("¥" + jsonResponse.getBodyField("availableMoney"));
                    }
                    // pageIndex is 1 here, so HandleVoucherTask replaces the adapter's rows with
                    // this page.
                    new HandleVoucherTask().execute(jsonResponse);
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    // A failed probe only closes the progress bar, and the current list stays as
                    // shown.
                    mParentActivity.dismissProgressBar();
                }
            });

        }
    }


    /**
     * Single gate for list loads. Offline, it toasts, undoes the page advance and sends
     * MESSAGE_NO_NETWORK to stop both indicators and the progress bar. Example: pull-up from page
     * 2 sets 3, and offline it drops back to 2.
     */
    private void loadData(boolean isRefresh) {
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getActivity().getString(R.string.no_network));
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        getWalletItem(isRefresh);
    }

    /**
     * 异步线程拿取数据
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<WalletItem>> {

        /**
         * Returns an empty list for a null response and null when the result code is not "0000";
         * otherwise one WalletItem per walletlist entry. An entry that fails to parse is skipped
         * with a stack trace, so one bad row does not lose the whole page.
         */
        @Override
        protected List<WalletItem> doInBackground(JsonResponse... params) {
            JsonResponse jsonResponse = params[0];
            List<WalletItem> walletItems = new ArrayList<WalletItem>();
            if (jsonResponse == null) {
                return walletItems;
            }
            if (!jsonResponse.getResultCode().equals("0000")) {
                return null;
            }
            //卡券列表body为json数组，逐条解析
            JSONArray array = jsonResponse.getBodyArray("walletlist");
            if (array == null || array.length() == 0) {
                ismoreLoad = true;
            } else {
                ismoreLoad = false;
            }
            for (int i = 0; i < array.length(); i++) {
                try {
                    walletItems.add(WalletManager.parseWalletItem(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return walletItems;
        }

        @Override
        protected void onPostExecute(List<WalletItem> walletItems) {
            //把解析出来的数据装到adapter中
            refreshLayout.finishRefresh();
            // pageIndex is read when the task finishes. Page 1 replaces the rows and also
            // refreshes the unread-gift count; any later page appends. A null result becomes an
            // empty list in setItems, or a no-more-data finish in attachItems.
            if (pageIndex == 1) {
                mAdapter.setItems(walletItems);
                //顺便更新礼物
                GiftManager.getInstance(getActivity()).queryGiftsUnread();
            } else {
                mAdapter.attachItems(walletItems);
            }
        }
    }

    /**
     * Keeps the displayed WalletItem list. setItems and attachItems also drive the refresh
     * layout's load-more state by comparing batch sizes against PAGE_SIZE.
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
            return mItems.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.voucher_item,
                        null);
                holder = new ViewHolder(convertView);
                holder.voucherLogo = convertView.findViewById(R.id.i_voucher_logo);
                holder.voucherName = convertView.findViewById(R.id.i_voucher_title);
                holder.voucherMoney = convertView.findViewById(R.id.t_value);
                holder.expireTime = convertView.findViewById(R.id.t_expire_time);
                holder.imgStatus = convertView.findViewById(R.id.img_status);
                holder.relativeLayout = convertView.findViewById(R.id.relativeLayout);
                holder.layout_content = convertView.findViewById(R.id.layout_content);
                holder.btn_delete = convertView.findViewById(R.id.btnDelete);
                holder.i_voucher_titledec = convertView.findViewById(R.id.i_voucher_titledec);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final WalletItem item = mItems.get(position);
            holder.voucherName.setText(item.getOrderTitle());
            holder.i_voucher_titledec.setText(item.getVoucherDesc());

            holder.i_voucher_titledec.getTextSize();
            // The size is reset to 22 on every bind because a recycled row may still carry the 18
            // or 20 set for a long value earlier.
            holder.voucherMoney.setTextSize(22);
            holder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click needs connectivity and the shared click throttle before it
                    // sets the isLogOutTicket preference and opens the details screen. That screen
                    // gets the order number, the status as text and the item's fromdb.
                    if (!NetUtil.CheckNetWork(getActivity())) {
                        showToast(getString(R.string.no_network));
                        return;
                    }
                    if (!isNotFastClick()) {
                        return;
                    }
                    Log.i("isNotFastClick", "isNotFastClick```");
                    PrefFactory.getDefaultPref().putBooleanKey("isLogOutTicket", true);
                    String orderNumber = item.getOrderNumber();
                    Intent intent = new Intent(getActivity(), VoucherDetailsActivity.class);
                    intent.putExtra("ordernumber", orderNumber);
                    intent.putExtra("voucherstatus", String.valueOf(item.getStatus()));
                    intent.putExtra("fromdb", item.getFromdb());
                    startActivity(intent);
                }
            });
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list, holder and position are the ones captured when this row was bound,
                    // and delVoucher removes by that position.
                    delVoucher(mItems, holder, position);
                }
            });
            ((SwipeMenuLayout) holder.convertView).setSwipeEnable(true);
            // Status codes: 3 frozen, 0 unused with swipe disabled so it cannot be deleted, 1 used
            // (shows the use date and originFaceValue), 5 refunded; any other value gets the
            // expired look. Only the part of a time string before the first space is shown.
            if (item.getStatus() == 3) {
                //状态为“已冻结”
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.bg_unusable_item));
                holder.expireTime.setText(item.getExpireTime().split(" ")[0]+" 失效");

                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(
                        R.drawable.icon_frezz));
                holder.voucherMoney.setText(item.getValue());
            } else if (item.getStatus() == 0) {
                ((SwipeMenuLayout) holder.convertView).setSwipeEnable(false);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.bg_unused_item));

                if (FusionField.deviceDensity < 2) {
                    holder.expireTime.setText(item.getExpireTime().split(" ")[0] + " 失效");
                } else {
                    holder.expireTime.setText(item.getExpireTime().split(" ")[0] + " 失效");

                }
                holder.imgStatus.setVisibility(View.GONE);
                holder.voucherMoney.setText(item.getValue());
                // Long values shrink the text. For example, "1234.56" has 7 characters, so the
                // size becomes 18 instead of 22.
                if (item.getValue().length() > 6) {
                    holder.voucherMoney.setTextSize(18);
                }
            } else if (item.getStatus() == 1) {
                //状态为“已使用”，显示使用日期
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.bg_unusable_item));
                holder.expireTime.setText("使用时间:" + item.getUseTime().split(" ")[0]);
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.voucherMoney.setText(item.originFaceValue);
                // For used and refunded vouchers the original face value is shown, and more than 6
                // characters drops the size to 20.
                if (item.originFaceValue.length() > 6) {
                    holder.voucherMoney.setTextSize(20);
                }
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(
                        R.drawable.icon_usedsuccess1));
            } else if (item.getStatus() == 5) {
                //已退款
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.bg_unusable_item));
                holder.expireTime.setText(item.getExpireTime().split(" ")[0]+" 失效");
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.voucherMoney.setText(item.originFaceValue);
                if (item.originFaceValue.length() > 6) {
                    holder.voucherMoney.setTextSize(20);
                }
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(
                        R.drawable.icon_yituikuan));
            } else {
                ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
                holder.relativeLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.bg_unusable_item));
                holder.expireTime.setText(item.getExpireTime().split(" ")[0]+" 失效");
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageDrawable(getActivity().getResources().getDrawable(
                        R.drawable.icon_expired));
                holder.voucherMoney.setText(item.getValue());
            }
            // The logo is loaded through ImageUtils with the list's context into the cached
            // ImageView.
            ImageUtils.getInstance().display(parent.getContext(), holder.voucherLogo, item.getItemLogo());
            return convertView;
        }

        /**
         * Replaces the rows. Null becomes an empty list and returns before touching the
         * indicators. A full page (15 or more rows) keeps pull-up open only when isshowmore is
         * "0", and there it also clears any earlier no-more-data state; with isshowmore "1" the
         * footer button takes over instead. A short page, for example 9 rows, sets noData and ends
         * paging.
         */
        public void setItems(List<WalletItem> items) {
            mItems = items;
            if (mItems == null) {
                this.mItems = new ArrayList<WalletItem>();
                notifyDataSetChanged();
                return;
            }
            if (mItems.size() >= PAGE_SIZE) {
                refreshLayout.finishRefresh(500);
                Log.i("finishLoadMore", "setItems  vvv--fff");

                if (isshowmore.equals("1")) {
                    refreshLayout.finishRefresh(500);
                    Log.i("finishLoadMore", "setItems--vvvtrue 1111111");
                    refreshLayout.finishLoadMore(500, true, true);
                } else {
                    refreshLayout.finishLoadMore(500, true, false);
                    //删除、使用、刷新、移除地址等操作后，可能之前的状态为“没有更多数据”，
                    //我们应该通过还原状态，使得 Footer 可以再次上拉加载
                    refreshLayout.setNoMoreData(false);
                    Log.i("finishLoadMore", "setItems--vvvtrue 2222");
                }
            } else {
                noData = true;
                refreshLayout.finishRefresh(500);
                Log.i("finishLoadMore", "setItems--vvvtrue vvv");
                refreshLayout.finishLoadMore(500, true, true);
            }
            notifyDataSetChanged();
        }

        /**
         * Appends a later page. A null or empty batch finishes load-more with no more data. A full
         * batch of 15 keeps pull-up open and clears no-more-data, while a shorter batch such as 4
         * ends paging.
         */
        public void attachItems(List<WalletItem> items) {
            if (mItems == null) {
                this.mItems = new ArrayList<WalletItem>();
            }
            if (items == null || items.size() == 0) {
                Log.i("finishLoadMore", "finishLoadMore--vvv 11111");
                refreshLayout.finishLoadMore(500, true, true);
            }
            if (items != null) {
                mItems.addAll(items);
                if (items.size() >= PAGE_SIZE) {
                    Log.i("finishLoadMore", "finishLoadMore-v-0000");
                    refreshLayout.finishLoadMore(300, true, false);
                    refreshLayout.setNoMoreData(false);
                } else {
                    Log.i("finishLoadMore", "finishLoadMore-v-3333");
                    refreshLayout.finishLoadMore(300, true, true);
                }
                notifyDataSetChanged();

            }
        }

    }

    /**
     * Child views of one voucher row, filled in getView. convertView is kept so the swipe menu can
     * be cast and closed after a deletion.
     */
    public class ViewHolder {
        public ImageView voucherLogo;

        public TextView voucherName;

        public TextView voucherMoney;

        public TextView expireTime;

        public ImageView imgStatus;

        public RelativeLayout relativeLayout;

        public AutoFitTextView i_voucher_titledec;

        public LinearLayout layout_content;

        public Button btn_delete;


        public View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;

        }
    }

    //删除单个卡券
    public void delVoucher(final List<WalletItem> items, final
    ViewHolder viewholder, final int position) {
        // Deletes one voucher on the server by its order number, with an empty cardpackageid. On
        // success it closes the row's swipe menu, removes the entry at the bound position from the
        // shared list and redraws. On failure it shows the message and closes the dialog.
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getString(R.string.no_network));
            return;
        }
        showProgressDialog();
        HttpRequestParam httpRequestParam = new HttpRequestParam("deleteusercardandvoucher");
        httpRequestParam.addParam("voucherordernumber", items.get(position).getOrderNumber());
        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("cardpackageid", "");
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                dismissProgressBar();
                ((SwipeMenuLayout) viewholder.convertView).quickClose();
                // Removal by index edits the adapter's own list in place, since getView passed
                // mItems, so notifyDataSetChanged shows the change without a reload.
                items.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
            }
        });

    }

    /**
     * Only delegates to the superclass; showing or hiding the fragment does not trigger a reload
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
