/*
 * Loads the signed-in member's transaction records page by page from a server request and shows
 * them in a list inside a pull-to-refresh layout, opening a detail screen when a row is tapped.
 * Setup in onActivityCreated binds the views and listeners and then calls loadData, which checks
 * the network and calls getWalletItem. The success callback switches between the empty view, the
 * list and the "more" footer, then hands the JSON to HandleVoucherTask. That task parses rows off
 * the main thread and either replaces or appends the adapter's rows depending on pageIndex. A
 * RefreshEvent only marks a reload as pending, and onResume or onHiddenChanged runs it once the
 * fragment is visible.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.entity.TicketOrder;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.TransactionRecords;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.ui.user.TransactionVoucherActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.user.TransactionRecordsActivity;
import com.sysalio.ui.wallet.VoucherExchangedActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransallRecordFragment extends BaseFragment {
    private static final String TAG = "Sysalio-" + "JYJL";

    private TransactionRecordsActivity mParentActivity;
    public TranAllFragmentAdapter mAdapter;
    private ListView lv_cos;
    private Button btn_more;

    private ImageView empty_imgshow;
    private TextView tvshow1,tvshow2;

    RefreshLayout refreshLayout;
    /**
     * Sent with every request. Starts as "0", becomes "1" on a pull-down only while fromdb is "1",
     * and goes back to "0" on an event-driven reload.
     */
    private String isdownrefresh = "0";
    /**
     * One-based page sent to the server. It is reset to 1 on refresh and raised before a load-more
     * or a "more" click. It is stepped back, but not below 1, when the network is missing or the
     * request fails. For example, a failed request for page 3 leaves it at 2, so the next
     * load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Holds "record" after a matching RefreshEvent until onResume or onHiddenChanged consumes it
     * and reloads. Otherwise it is empty.
     */
    private String needRefresh = "";
    public static final int PAGE_SIZE = 15;
    public static final int DELAY = 1000;
    /**
     * True while the "more" footer is not attached to the list. It is set to false right after
     * addFooterView, which keeps the footer from being added twice.
     */
    private Boolean showMore = true;
    private LinearLayout header_pay,header_exchange,layout_details,layout_gift;
    private View view_footer;
    private TextView txt_tips,mUser_balance;
    /**
     * noData is true when the last response carried no rows, or when setItems received fewer than
     * PAGE_SIZE rows. While it is true, load-more only closes the indicator.
     */
    private Boolean noData = false,isNeedRefesh = false;
    private ImageView img_empty;
    private ScrollView scroll_view;
    /**
     * Starts as "0" and switches to "1" only when the footer's "more" button is clicked. It is
     * sent with each request and reset to "0" only by an event-driven reload, so a pull-down keeps
     * the current value.
     */
    private String fromdb = "0";
    /**
     * Last "isshowmore" body field from the server. While it is "1", the footer button is shown
     * and pulling up for more does not request a page.
     */
    private String isshowmore = "0";
    private LinearLayout show_nodata,linear_view;
    private final static int MESSAGE_REFRESH_COMPLETE = 0x3333;

    private final static int MESSAGE_NO_NETWORK = 0x3334;
    /**
     * Static, so the debounce window is shared by every instance of this fragment in the process.
     */
    private static long lastClickTime;

    /**
     * 距上次点击超过 DELAY 毫秒时返回 true，并记录本次点击时间
     */
    public static boolean isNotFastClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // A rejected click does not move lastClickTime. With DELAY 1000 and a last accepted click
        // at t=5000, a click at 5800 gives 800 and returns false. A click at 6100 gives 1100 and
        // returns true, and lastClickTime becomes 6100.
        if (elapsedTime > DELAY) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }

    public static TransallRecordFragment newInstance() {
        return new TransallRecordFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        // The host must be a TransactionRecordsActivity; any other activity makes this cast throw.
        // The reference is used for progress dialogs and result-code checks.
        mParentActivity = (TransactionRecordsActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events also arrive while the fragment
        // is hidden or paused.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_all_trans, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");

        // Inflated once and reused, so the same footer instance is added and removed as isshowmore
        // changes.
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);

        // Starts with an empty list. Rows arrive only through HandleVoucherTask's call to setItems
        // or attachItems.
        mAdapter = new TranAllFragmentAdapter(new ArrayList<TransactionRecords>());
        // These views are looked up through the activity rather than the fragment's own view, so
        // every one of these ids must resolve in the activity's view hierarchy. Only user_balance
        // is looked up through getView().
        refreshLayout = (RefreshLayout) getActivity().findViewById(R.id.refreshLayout);
        lv_cos = (ListView) getActivity().findViewById(R.id.lv_cos);
        tvshow1 = (TextView) getActivity().findViewById(R.id.tvshow1);
        tvshow2 = (TextView) getActivity().findViewById(R.id.tvshow2);
        empty_imgshow = (ImageView) getActivity().findViewById(R.id.empty_imgshow);
        show_nodata = (LinearLayout) getActivity().findViewById(R.id.show_nodata);
        linear_view = (LinearLayout) getActivity().findViewById(R.id.linear_view);
        // Texts and image for the empty state shown in show_nodata and linear_view.
        tvshow2.setText("请点击“查看更多”显示全部交易记录。");
        tvshow1.setText("近期没有交易记录");
        empty_imgshow.setImageResource(R.drawable.jyjl_empty);
        mUser_balance = (TextView) getView().findViewById(R.id.user_balance);
        txt_tips = (TextView) getActivity().findViewById(R.id.txt_tips);
        img_empty = (ImageView) getActivity().findViewById(R.id.img_empty);
        scroll_view = (ScrollView) getActivity().findViewById(R.id.scroll_view);
        lv_cos.setAdapter(mAdapter);

        // Builds a SysalioOrder from the tapped record and opens a detail screen for it. The
        // branches are tested in order: business type "60", "70", gift-send/status match, status
        // "9999", and then everything else.
        lv_cos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The network check runs before the debounce, so an offline tap shows a toast
                // without using up the click window.
                if (!NetUtil.CheckNetWork(getActivity())) {
                    showToast(getActivity().getString(R.string.no_network));
                    return;
                }
                if (!isNotFastClick()) {
                    return;
                }
                Log.i("isNotFastClick", "isNotFastClick```");
                isNeedRefesh = true;
                TransactionRecords transactionRecords = mAdapter.getItem(position);
                Bundle b = new Bundle();
                Intent i = new Intent();
                b.putString("orderstatusid", transactionRecords.orderStatusID);
                // The "60" and "70" branches build the same GiftOrder. The "orderStatus" extra is
                // the text currently shown in the row's t_gq view, not a field of the record.
                if (transactionRecords.bussinessType.equals("60")) {
                    Log.i("bussinessType", "dingdon");
                    SysalioOrder order = new GiftOrder();
                    order.orderType = "gift";
                    ((GiftOrder) order).giftCardTypeCode = transactionRecords.cardtype;
                    order.iskeeponpay = 1;
                    order.orderNumber = transactionRecords.orderNumber;
                    order.navid = transactionRecords.navid;
                    order.bussinesstype = transactionRecords.bussinessType;
                    order.orderCreateTime = transactionRecords.transDate;
                    order.imgurl = transactionRecords.imgUrl;
                    order.orderTitle = transactionRecords.displayName;
                    // PayType must be a decimal integer string, or Integer.valueOf throws.
                    order.orderPayMode = Integer.valueOf(transactionRecords.PayType);
                    order.tradeType = transactionRecords.tradetype;
                    i.putExtra("order", order);
                    i.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    i.putExtra("fromdb", transactionRecords.fromdb);
                    i.setClass(getActivity(), TransactionVoucherActivity.class);
                    i.putExtra("tradetype", transactionRecords.tradetype);
                    startActivity(i);
                }else if (transactionRecords.bussinessType.equals("70")) {
                    Log.i("bussinessType", "dingdon");
                    SysalioOrder order = new GiftOrder();
                    order.orderType = "gift";
                    ((GiftOrder) order).giftCardTypeCode = transactionRecords.cardtype;
                    order.iskeeponpay = 1;
                    order.orderNumber = transactionRecords.orderNumber;
                    order.navid = transactionRecords.navid;
                    order.bussinesstype = transactionRecords.bussinessType;
                    order.orderCreateTime = transactionRecords.transDate;
                    order.imgurl = transactionRecords.imgUrl;
                    order.orderTitle = transactionRecords.displayName;
                    order.orderPayMode = Integer.valueOf(transactionRecords.PayType);
                    order.tradeType = transactionRecords.tradetype;
                    i.putExtra("order", order);
                    i.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    i.putExtra("fromdb", transactionRecords.fromdb);
                    i.setClass(getActivity(), TransactionVoucherActivity.class);
                    i.putExtra("tradetype", transactionRecords.tradetype);
                    startActivity(i);
                } else if ((transactionRecords.sendGiftStatus.equals("0")
                        || transactionRecords.sendGiftStatus.equals("1"))
                        || ((transactionRecords.bussinessType.equals("7") && !"702".equals(transactionRecords.tradetype) && transactionRecords.orderStatusID.equals("100"))
                        || (transactionRecords.bussinessType.equals("7") && !"702".equals(transactionRecords.tradetype) && transactionRecords.orderStatusID.equals("900")))) {
                    SysalioOrder order = null;
                    if (transactionRecords.bussinessType.equals("7")) {
                        Log.i("bussinessType", "777777777");
                        order = new GiftOrder();
                        order.orderType = "gift";
                        ((GiftOrder) order).giftCardTypeCode = transactionRecords.cardtype;
                        order.iskeeponpay = 1;
                        order.orderNumber = transactionRecords.orderNumber;
                        order.navid = transactionRecords.navid;
                        order.bussinesstype = transactionRecords.bussinessType;
                        order.orderCreateTime = transactionRecords.transDate;
                        order.imgurl = transactionRecords.imgUrl;
                        order.orderTitle = transactionRecords.displayName;
                        order.orderPayMode = Integer.valueOf(transactionRecords.PayType);
                        order.tradeType = transactionRecords.tradetype;
                    }
                    i.putExtra("order", order);
                    i.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    i.putExtra("fromdb", transactionRecords.fromdb);
                    i.setClass(getActivity(), TransactionVoucherActivity.class);
                    i.putExtra("tradetype", transactionRecords.tradetype);
                    startActivity(i);

                } else if (!transactionRecords.bussinessType.equals("90") && !(transactionRecords.bussinessType.equals("7") && transactionRecords.tradetype.equals("702")) && transactionRecords.orderStatusID.equals("9999")) {
                    System.out.println("All==fei" + transactionRecords.bussinessType);
                    SysalioOrder order;
                    switch (Integer.valueOf(transactionRecords.bussinessType)) {
                        case 2:
                            order = new RechargeOrder();
                            order.orderType = "game_card";
                            break;
                        case 5:
                            order = new RechargeOrder();
                            order.orderType = "phone_recharge";
                            break;
                        case 7:
                            order = new GiftOrder();
                            order.orderType = "gift";
                            ((GiftOrder) order).giftCardTypeCode = transactionRecords.cardtype;
                            break;
                        case 39:
                            order = new RechargeOrder();
                            order.orderType = "amazon_recharge";
                            break;
                        case 45:
                            // Type 45 is split further by navid. For example, navid "904" gives a
                            // TrafficVialationOrder, "90102" gives a UtilityBillOrder, and any
                            // other navid returns without opening a screen.
                            switch (Integer.valueOf(transactionRecords.navid)) {
                                case 905:
                                case 90101:
                                case 90102:
                                case 90103:
                                case 90201:
                                case 90202:
                                case 90203:
                                case 90204:
                                case 90205:
                                case 90206:
                                    order = new UtilityBillOrder();
                                    order.orderType = "utility_bill";
                                    break;
                                case 904:
                                    order = new TrafficVialationOrder();
                                    order.orderType = "traffic_vialation";
                                    break;

                                default:
                                    return;
                            }

                            break;
                        case 51:
                            order = new TicketOrder();
                            // The ticket case also puts the "extra" value "ticket" on the intent,
                            // in addition to the order type.
                            i.putExtra("extra", "ticket");
                            order.orderType = "ticket";
                            break;

                        default:
                            return;
                    }
                    // The shared fields are copied only after the switch has produced an order,
                    // because each unmatched case has already returned.
                    order.iskeeponpay = 1;
                    order.orderNumber = transactionRecords.orderNumber;
                    order.navid = transactionRecords.navid;
                    order.bussinesstype = transactionRecords.bussinessType;
                    order.orderCreateTime = transactionRecords.transDate;
                    order.imgurl = transactionRecords.imgUrl;
                    order.orderTitle = transactionRecords.displayName;
                    order.orderPayMode = Integer.valueOf(transactionRecords.PayType);
                    order.tradeType = transactionRecords.tradetype;

                    i.putExtra("fromdb", transactionRecords.fromdb);
                    i.putExtra("order", order);
                    i.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    i.setClass(getActivity(), TransactionVoucherActivity.class);
                    startActivity(i);
                } else {
                    // Fallback branch: the order gets only imgurl, orderNumber, bussinesstype and
                    // tradeType, so its other fields keep their defaults. Types not listed below
                    // become a plain GiftOrder.
                    SysalioOrder order = null;
                    if (transactionRecords.bussinessType.equals("5")
                            || transactionRecords.bussinessType.equals("39")
                            ) {
                        order = new RechargeOrder();
                    } else if (transactionRecords.bussinessType.equals("2")) {
                        order = new RechargeOrder();
                    } else if (transactionRecords.bussinessType.equals("51")) {
                        order = new TicketOrder();
                        i.putExtra("extra", "ticket");

                    } else if (transactionRecords.bussinessType.equals("90")) {
                        // Type "90" opens VoucherExchangedActivity with its own intent and
                        // returns, so it skips the shared extras and TransactionVoucherActivity
                        // below.
                        Intent intent1 = new Intent(getActivity(), VoucherExchangedActivity.class);
                        order = new GiftOrder();
                        order.orderNumber = transactionRecords.orderNumber;
                        order.bussinesstype = transactionRecords.bussinessType;
                        order.tradeType = transactionRecords.tradetype;
                        intent1.putExtra("order", order);
                        intent1.putExtra("fromdb", transactionRecords.fromdb);
                        intent1.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                        intent1.putExtra("pagefrom", "page_from_transvoucher");
                        startActivity(intent1);
                        return;
                    } else if (transactionRecords.bussinessType.equals("45")) {
                        // navid must parse as an int. Unlisted navids return without opening a
                        // screen, as in the "9999" branch.
                        switch (Integer.valueOf(transactionRecords.navid)) {
                            case 905:
                            case 90101:
                            case 90102:
                            case 90103:
                            case 90201:
                            case 90202:
                            case 90203:
                            case 90204:
                            case 90205:
                            case 90206:
                                order = new UtilityBillOrder();
                                order.orderType = "utility_bill";
                                break;
                            case 904:
                                order = new TrafficVialationOrder();
                                order.orderType = "traffic_vialation";
                                break;

                            default:
                                return;
                        }
                    } else {
                        order = new GiftOrder();
                    }
                    Log.i("onItemClickClick", transactionRecords.imgUrl + "---2-url----");
                    order.imgurl = transactionRecords.imgUrl;
                    order.orderNumber = transactionRecords.orderNumber;
                    order.bussinesstype = transactionRecords.bussinessType;
                    order.tradeType = transactionRecords.tradetype;
                    i.putExtra("order", order);
                    i.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    i.putExtra("fromdb", transactionRecords.fromdb);
                    i.setClass(getActivity(), TransactionVoucherActivity.class);
                    startActivity(i);
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
                // Paging is blocked when the server offers the "more" button or the last load was
                // short or empty. The message then only closes the load-more indicator.
                if (isshowmore.equals("1") || noData) {
                    handler.sendEmptyMessage(MESSAGE_NO_NETWORK);

                } else {
                    pageIndex++;
                    loadData(true);
                }
            }
        });


        // The listeners are in place before the first load. loadData(false) shows the progress
        // dialog, since no refresh indicator is running.
        super.onActivityCreated(savedInstanceState);

        loadData(false);

    }

    /**
     * isRefresh true means the refresh layout is already animating, so no progress dialog is
     * shown.
     */
    public void getWalletItem(boolean isRefresh) {
        if (!isRefresh) {
            mParentActivity.showProgressDialog(true);
        }

        // Request for one page of records. With PAGE_SIZE 15, the third load-more sends pageindex
        // 3 and pagesize 15, together with the current fromdb and isdownrefresh.
        HttpRequestParam requestParam = new HttpRequestParam("getusertraderecordsv61");

        requestParam.addParam("memberid", FusionField.user.getMemberID());
        requestParam.addParam("status", 0);
        requestParam.addParam("pagesize", PAGE_SIZE);
        requestParam.addParam("pageindex", pageIndex);
        requestParam.addParam("fromdb", fromdb);
        requestParam.addParam("isdownrefresh", isdownrefresh);

        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(requestParam,
                new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        // The parent activity decides whether the result code is usable. On false,
                        // the indicators are finished and the page index goes back, as on failure.
                        if (!mParentActivity.analyzeAsyncResultCode(resultCode, response)) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            return;
                        }
                        JsonResponse jsonResponse = response.getResponseContent();
                        // Read before the visibility and footer logic below, which both depend on
                        // it.
                        isshowmore = jsonResponse.getBodyField("isshowmore");
                        JSONArray array = jsonResponse.getBodyArray("TradeList");
                        // Only an empty first page with fromdb "0" changes the empty views. If
                        // isshowmore is "0", only linear_view is shown. If it is "1", the list
                        // stays visible with the show_nodata hint, so the "more" footer can still
                        // be reached. Every other case shows only the list.
                        if (pageIndex == 1 && array.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                            linear_view.setVisibility(View.VISIBLE);
                            lv_cos.setVisibility(View.GONE);
                            show_nodata.setVisibility(View.GONE);
                        }else if (pageIndex == 1 && array.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                            linear_view.setVisibility(View.GONE);
                            lv_cos.setVisibility(View.VISIBLE);
                            show_nodata.setVisibility(View.VISIBLE);
                            Log.i("showMANN","22222");
                        } else {
                            lv_cos.setVisibility(View.VISIBLE);
                            linear_view.setVisibility(View.GONE);
                            show_nodata.setVisibility(View.GONE);
                        }

                        // The footer is attached once while isshowmore is "1". Clicking it removes
                        // the footer, switches fromdb to "1", moves to the next page and loads
                        // with the progress dialog. For example, clicking it after page 1 requests
                        // page 2 with fromdb "1". Because pageIndex is then 2, the rows are
                        // appended.
                        if (isshowmore.equals("1")) {
                            if (showMore) {
                                lv_cos.addFooterView(view_footer);
                                btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                                btn_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lv_cos.removeFooterView(view_footer);
                                        fromdb = "1";
                                        pageIndex++;
                                        showMore = true;
                                        show_nodata.setVisibility(View.GONE);
                                        lv_cos.setVisibility(View.VISIBLE);
                                        loadData(false);
                                    }
                                });
                                showMore = false;
                            }
                        } else {
                            // When the server stops offering more, the footer is removed if it is
                            // still attached, and showMore is reset so it can be added again
                            // later.
                            if (!showMore) {
                                lv_cos.removeFooterView(view_footer);
                                showMore = true;
                            }
                        }
                        // Set from this response's row count. setItems may also set it to true
                        // later.
                        if (array.length() == 0) {
                            noData = true;
                        } else {
                            noData = false;
                        }

                        // Rows are parsed and shown only if the body status is "0", also while the
                        // fragment is hidden. Otherwise the list keeps its old contents.
                        if (jsonResponse.getBodyField("status") != null && jsonResponse.getBodyField("status").equals("0")) {

                            // Parsing runs on a background thread. onPostExecute then updates the
                            // adapter on the main thread.
                            new HandleVoucherTask().execute(jsonResponse);

                        }
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {

                        // On failure the toast, dialog and both indicators are closed, and the
                        // page asked for is taken back.
                        showToast(msg);
                        mParentActivity.dismissProgressBar();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                }

        );
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onMesEvent", "TRF-onResume----" + needRefresh);
        // A pending "record" refresh runs here only while the fragment is not hidden. It resets
        // paging and both flags to their starting values and reloads without the dialog. If the
        // fragment is hidden, onHiddenChanged runs the refresh once it is shown.
        if (needRefresh != null) {
            if (needRefresh.equals("record")) {
                if (!hiddle) {
                    Log.i("onMesEvent", "TRF-refresh----");
                    needRefresh = "";
                    pageIndex = 1;
                    fromdb = "0";
                    isdownrefresh = "0";

                    loadData(true);
                }
            }

        }
    }

    /**
     * Offline, the refresh indicator is stopped through the handler, no request is made and the
     * page asked for is taken back.
     */
    private void loadData(boolean refresh) {
        // Stepping pageIndex back keeps it in line with the rows already shown. With no network, a
        // load-more for page 4 leaves it at 3.
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getActivity().getString(R.string.no_network));
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        getWalletItem(refresh);
    }

    /**
     * Last value passed to onHiddenChanged, read by onResume to defer a pending refresh while
     * hidden.
     */
    private boolean hiddle = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: " + hidden);
        hiddle = hidden;
        // Showing the fragment again runs and clears a pending "record" refresh, with the same
        // reset as onResume.
        if (needRefresh.equals("record")) {
            if (!hidden) {
                needRefresh = "";
                pageIndex = 1;
                fromdb = "0";
                isdownrefresh = "0";
                loadData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        Log.i("onMesEvent", "TRF-COME----" + event.messAge);
        // Only records the request without loading, so the reload happens at the next resume or
        // show instead of while the fragment is out of view.
        if (event != null && event.messAge.equals("record")) {
            needRefresh = event.messAge;
        }

    }

    /**
     * Created when the fragment is created, so messages are handled on that thread's looper.
     * Returning false leaves the message unconsumed by the callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_REFRESH_COMPLETE:
                    break;

                // Also used when paging is blocked, not only when the network is missing. In both
                // cases it ends the pull-down refresh and the load-more.
                case MESSAGE_NO_NETWORK:
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Row source for the list. setItems replaces the rows and attachItems appends them. Both also
     * close the refresh layout's indicators and set its no-more-data state from the number of rows
     * received.
     */
    public class TranAllFragmentAdapter extends BaseAdapter {


        /**
         * Holds the list reference it is given. attachItems adds to this same list.
         */
        private List<TransactionRecords> mItems;

        public TranAllFragmentAdapter(List<TransactionRecords> items) {
            this.mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public TransactionRecords getItem(int position) {
            return mItems.get(position);

        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since records carry no numeric key used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflated rows cache their child views in a ViewHolder stored as the tag, so recycled
            // rows skip findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tran_item, null);
                holder.tranLogo = (ImageView) convertView.findViewById(R.id.i_tran_logo);
                holder.tranName = (TextView) convertView.findViewById(R.id.i_tran_title);
                holder.tranMoney = (TextView) convertView.findViewById(R.id.t_value);
                holder.expireTime = (TextView) convertView.findViewById(R.id.t_expire_time);
                holder.isexpired = (TextView) convertView.findViewById(R.id.t_gq);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            final TransactionRecords data = mItems.get(position);
            holder.tranName.setText(data.displayName);
            // transAmount must parse as a float. It is shown with a "¥" prefix in the format
            // StringUtil produces.
            holder.tranMoney.setText("¥" + StringUtil.formatFloatPrice(Float.parseFloat(data.transAmount)));
            // Reparses the transaction time and drops the seconds for display.
            String strPasrseDt = DateUtil.format(
                    DateUtil.parseDate1(data.transDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
            holder.expireTime.setText(strPasrseDt);
            ImageUtils.getInstance().display(getActivity(), holder.tranLogo, data.imgUrl);

            Integer.parseInt(data.isExpired);
            Log.i("cococo", data.Color + "---" + position);
            // Rows whose Color is "normal" use color_a8b7b7. Any other value uses
            // text_light_orange from the push module's resources.
            if (data.Color.equals("normal")) {
                holder.isexpired.setTextColor(getActivity().getResources().getColor(R.color.color_a8b7b7));
            } else {
                holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
            }
            // The status text is set only when the record has a non-empty display name.
            if (data.orderStatusDisplayName != null && !data.orderStatusDisplayName.equals("")) {
                holder.isexpired.setText(data.orderStatusDisplayName);
            }
            return convertView;
        }

        /**
         * A null list becomes empty. With at least PAGE_SIZE rows, more loading stays allowed.
         * With fewer, noData is set and load-more finishes with no more data. For example, 15 rows
         * keep paging open, while 7 rows close it.
         */
        public void setItems(List<TransactionRecords> items) {
            mItems = items;
            if (mItems == null) {
                mItems = new ArrayList<>();
            }
            notifyDataSetChanged();
            if (mItems.size() >= PAGE_SIZE) {
                refreshLayout.finishRefresh(500);
                Log.i("finishLoadMore", "setItems--fff");
                refreshLayout.finishLoadMore(500, true, false);
                refreshLayout.setNoMoreData(false);

            } else {
                noData = true;
                refreshLayout.finishRefresh(500);

                Log.i("finishLoadMore", "setItems--true");
                refreshLayout.finishLoadMore(300, true, true);
            }

        }

        /**
         * The decision uses only the size of the new batch, not the total. With 20 rows shown, 15
         * more keep paging open, while 4 more finish with no more data. A null or empty batch
         * closes both indicators, and unlike setItems it leaves noData unchanged.
         */
        public void attachItems(List<TransactionRecords> items) {
            if (mItems == null) {
                mItems = new ArrayList<>();
            }

            if (items == null || items.size() == 0) {
                Log.i("finishLoadMore", "finishLoadMore--11111");
                refreshLayout.finishLoadMore(500, true, true);
                refreshLayout.finishRefresh(500);
            }

            if (items != null) {
                mItems.addAll(items);
                notifyDataSetChanged();
                if (items.size() >= PAGE_SIZE) {
                    Log.i("finishLoadMore", "finishLoadMore--0000");
                    refreshLayout.finishLoadMore(500, true, false);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh(500);
                } else {
                    Log.i("finishLoadMore", "finishLoadMore--3333");
                    refreshLayout.finishLoadMore(500, true, true);
                    refreshLayout.finishRefresh(500);
                }
            }

        }
    }

    /**
     * Cached child views of one tran_item row, kept in the row's tag.
     */
    public class ViewHolder {
        public ImageView tranLogo;
        public TextView tranName;
        public TextView tranMoney;
        public TextView expireTime;
        public TextView isexpired;
    }

    /**
     * Turns the TradeList array into TransactionRecords in the background, then replaces or
     * appends the adapter's rows on the main thread.
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<TransactionRecords>> {

        @Override
        protected List<TransactionRecords> doInBackground(JsonResponse... params) {
            List<TransactionRecords> items = new ArrayList<TransactionRecords>();
            if (params[0] != null) {
                JsonResponse response = params[0];
                // Returns null unless the result code is "0000". setItems turns that null into an
                // empty list, and attachItems just closes the indicators with no more data.
                if (response.getResultCode().equals("0000")) {
                    JSONArray array = response.getBodyArray("TradeList");
                    // A JSONException affects only its own row. The loop goes on with the next
                    // element.
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject obj = array.getJSONObject(i);
                            TransactionRecords record = null;
                            try {
                                // If parsing throws DbException, record stays null and the
                                // record is skipped.
                                record = SysalioManager.parseTransactionRecords(obj, 0);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            if (record != null) {
                                items.add(record);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    return null;
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(
                List<TransactionRecords> result) {
            // pageIndex is read when the task completes, not when the request started. Page 1
            // replaces the rows and any later page appends to them.
            refreshLayout.finishRefresh();
            if (pageIndex == 1) {
                mAdapter.setItems(result);
            } else {
                mAdapter.attachItems(result);
            }

        }

    }

}
