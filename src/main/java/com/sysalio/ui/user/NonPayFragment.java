/*
 * Shows the user's unpaid transaction records in a swipe list that supports pull-to-refresh and
 * load-more, fetching them page by page with the "getusertraderecordsv61" request and status 1.
 * loadTranData sends the request, HandleVoucherTask parses the TradeList array off the main
 * thread, and its onPostExecute replaces or appends the adapter rows according to the shared
 * isLoading flag that refresh and onLoad set beforehand. A swipe action cancels an order through
 * "usercanceltrade", drops its row by order number and posts a "record" RefreshEvent. That event
 * sets needRefresh, which onResume or onHiddenChanged consume to reload the first page while the
 * fragment is visible. Tapping a row maps its business type to an order object and opens
 * TransactionVoucherActivity. onActivityCreated must run before any load, since it creates the
 * list view and adapter that every callback touches.
 */
package com.sysalio.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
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
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements both list listener interfaces so the SwipeMenuListView can call onRefresh for a
 * pull-down and onLoad when the user scrolls to the end.
 */
public class NonPayFragment extends BaseFragment implements SwipeMenuListView.OnRefreshListener, SwipeMenuListView.OnLoadListener {
    private static final String TAG = "Sysalio-TransactionRecordsFragment";
    /**
     * Rows requested per page; it is also used to turn a row count back into a page index, so
     * paging works out only when each page but the last comes back with exactly this many rows.
     */
    public static final int PAGE_SIZE = 15;
    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;
    /**
     * Posted with a 100 ms delay when a refresh or load is attempted offline, so the handler can
     * stop the list's spinners.
     */
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    /**
     * Holds the order number of the most recent cancel request and is overwritten by each new one;
     * the request callback removes rows using its own final copy instead.
     */
    String mCancelOrderNumber;
    SwipeMenuCreator creator;
    /**
     * Set to the last menu the creator built; starts as a fresh SwipeMenu in onActivityCreated.
     */
    SwipeMenu menus = null;
    SwipeMenuItem deleteItem = null;
    /**
     * Decides how onPostExecute merges a result: true appends it as the next page, false replaces
     * the whole list. It is set when a request starts and read when parsing finishes, so a newer
     * request can change it while an older one is still running.
     */
    private boolean isLoading;
    private BaseActivity mBaseActivity;
    public SwipeMenuListView mPtrListView;
    public NopayAdapter mAdapter;
    /**
     * Holds "record" after a matching RefreshEvent until onResume or onHiddenChanged reloads; the
     * empty string means no reload is pending.
     */
    private String needRefresh = "";
    /**
     * Mirrors the last value given to onHiddenChanged so that onResume skips the reload while the
     * fragment is hidden.
     */
    private boolean hiddle = false;
    private String fromdb = "0";
    /**
     * Minimum gap in milliseconds between accepted clicks; lastClickTime is static, so row taps
     * and swipe-menu taps share a single throttle.
     */
    public static final int DELAY = 1000;
    private static long lastClickTime;
    Handler handler = new Handler(new Handler.Callback() {

        // Both messages stop the pull-to-refresh spinner, and the no-network one also stops the
        // load-more footer. Only the refresh-complete message also tells the user that all data
        // has been shown.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_REFRESH_COMPLETE) {
                mPtrListView.onRefreshComplete();
                Toast.makeText(NonPayFragment.this.getActivity(), NonPayFragment.this.getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
            } else if (msg.what == MESSAGE_NO_NETWORK) {
                mPtrListView.onRefreshComplete();
                mPtrListView.onLoadComplete();
            }
            return false;
        }
    });
    /**
     * Derived in loadTranData from the cumulative row count; refresh paths also reset it to 1.
     */
    private int pageIndex = 1;

    public static NonPayFragment newInstance() {

        NonPayFragment fragment = new NonPayFragment();
        return fragment;
    }


    /**
     * Accepts a click and records its time only when more than DELAY ms have passed since the last
     * accepted click. Rejected clicks leave the time as it was: accepted at 0, rejected at 500 ms,
     * accepted again at 1200 ms. The first click passes because lastClickTime starts at 0.
     */
    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > DELAY) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        // The host must be a BaseActivity or this cast throws; the reference is used for the
        // progress dialog and for result-code checks.
        this.mBaseActivity = (BaseActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime until onDestroy, so events that arrive
        // while the view is gone or hidden only set a flag.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        Log.i("onMesEvent", "nopay-COME----" + event.messAge);
        // Only a "record" message marks a reload as pending; the reload itself waits for onResume
        // or for the fragment to be shown.
        if (event != null && event.messAge.equals("record")) {
            this.needRefresh = event.messAge;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_no_payment, container, false);
        return view;
    }

    @Override
    public void onLoad() {
        Log.i("datass", "--->onLoad");
        if (NetUtil.CheckNetWork(getActivity())) {
            isLoading = true;
            // The next page is requested only when the row count is a multiple of PAGE_SIZE,
            // meaning the last page came back full. With 30 rows it passes (30/15+1)*15 = 45,
            // which loadTranData turns into page index 3; with 20 rows nothing is sent. With 0
            // rows it requests page 1 in append mode.
            if (mAdapter.getCount() % PAGE_SIZE == 0) {
                loadTranData((mAdapter.getCount() / PAGE_SIZE + 1) * PAGE_SIZE, 1, true);
            }
        } else {
            showToast(getActivity().getString(R.string.no_network));
            // Offline, the spinners are stopped through the handler instead of being left running.
            handler.sendEmptyMessageDelayed(MESSAGE_NO_NETWORK, 100);
        }
    }

    @Override
    public void onRefresh() {
        Log.i("datass", "--->onRefresh");
        refresh(true);
    }

    /**
     * Switches to replace mode and asks for the first page, since PAGE_SIZE / PAGE_SIZE is 1;
     * needDialog is passed on to loadTranData unchanged.
     */
    public void refresh(boolean needDialog) {
        if (NetUtil.CheckNetWork(getActivity())) {
            isLoading = false;
            loadTranData(PAGE_SIZE, 0, needDialog);
        } else {
            showToast(getActivity().getString(R.string.no_network));
            handler.sendEmptyMessageDelayed(MESSAGE_NO_NETWORK, 100);
        }

    }

    /**
     * pageSize is a cumulative row count, not the page size sent: PAGE_SIZE is sent as the size
     * and pageSize / PAGE_SIZE as the index. The progress dialog is requested only when needDialog
     * is false, as on the first refresh from onActivityCreated.
     */
    private void loadTranData(final int pageSize, final int type, boolean needDialog) {
        if (!needDialog) {
            mBaseActivity.showProgressDialog(true);
        }
        HttpRequestParam param = new HttpRequestParam("getusertraderecordsv61");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("status", 1);
        param.addParam("pagesize", PAGE_SIZE);
        // Integer division, for example 45 / 15 = 3 or 15 / 15 = 1.
        pageIndex = pageSize / PAGE_SIZE;
        param.addParam("pageindex", pageIndex);
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", "0");
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse resp) {
                // When the activity's result-code check rejects the response, nothing else in this
                // callback runs.
                if (!mBaseActivity.analyzeAsyncResultCode(resultCode, resp))
                    return;
                JsonResponse jsonResponse = resp.getResponseContent();
                // Parsing happens only when the fragment is not hidden and the body status is "1";
                // otherwise the spinners stop and the adapter keeps its current rows.
                if (!NonPayFragment.this.isHidden() && jsonResponse.getBodyField("status") != null && jsonResponse.getBodyField("status").equals("1")) {
                    new HandleVoucherTask().execute(jsonResponse);
                } else {
                    mPtrListView.onRefreshComplete();
                    mPtrListView.onLoadComplete();
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                mBaseActivity.dismissProgressBar();
                mPtrListView.onRefreshComplete();
                mPtrListView.onLoadComplete();
            }
        });
    }

    /**
     * Turns the TradeList JSON into records on a background thread. It yields null for a result
     * code other than "0000" or a missing or empty array, and a possibly empty list otherwise.
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<TransactionRecords>> {
        @Override
        protected List<TransactionRecords> doInBackground(JsonResponse... params) {
            List<TransactionRecords> transactionRecords = new ArrayList<>();
            if (params[0] != null) {
                JsonResponse jsonResponse = params[0];
                if (jsonResponse.getResultCode().equals("0000")) {
                    JSONArray jsonArray = jsonResponse.getBodyArray("TradeList");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry is parsed on its own, so a JSONException or DbException
                            // drops just that entry and the loop goes on.
                            try {
                                transactionRecords.add(SysalioManager.parseTransactionRecords(jsonArray.getJSONObject(i), 1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return transactionRecords;
        }

        @Override
        protected void onPostExecute(List<TransactionRecords> items) {
            mPtrListView.onRefreshComplete();
            mPtrListView.onLoadComplete();
            if (items != null) {
                mPtrListView.isShowIsload(false);
                if (isLoading) {
                    mAdapter.attachItems(items);
                } else {
                    mAdapter.setItems(items);
                }
                mPtrListView.setResultSize(items.size());
            } else {
                if (!isLoading) {
                    mAdapter.setItems(null);
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogX.trace(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        // Views are looked up here because getView() returns the layout inflated in onCreateView
        // only after that method has run.
        mPtrListView = (SwipeMenuListView) getView().findViewById(R.id.p_tran_nopay);
        mPtrListView.setEmptyView(getView().findViewById(R.id.i_empty));
        menus = new SwipeMenu(getActivity());
        mAdapter = new NopayAdapter(new ArrayList<TransactionRecords>());
        mPtrListView.setAdapter(mAdapter);
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The library calls this for each menu it builds; every menu gets one orange
                // cancel item that is 90 dp wide.
                NonPayFragment.this.menus = menu;
                deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xED,
                        0x6B, 0x0F)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitle(R.string.user_tran_cancel);
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                NonPayFragment.this.menus.addMenuItem(deleteItem);
            }
        };
        mPtrListView.setMenuCreator(creator);
        mPtrListView.setOnRefreshListener(NonPayFragment.this);
        mPtrListView.setOnLoadListener(NonPayFragment.this);
        mPtrListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Online taps pass only through the shared click throttle; offline taps show a
                // toast and stop here.
                if (NetUtil.CheckNetWork(getActivity())) {
                    if (!isNotFastClick())
                        return;
                } else {

                    showToast(getActivity().getString(R.string.no_network));
                    return;
                }
                Log.i("isNotFastClick", "isNotFastClick```");
                // Index 0 is the only item the creator adds, the cancel action.
                switch (index) {
                    case 0:
                        // The adapter's getItem subtracts one, so position + 1 resolves to
                        // mItems.get(position) and never reaches the refresh branch for position
                        // 0.
                        TransactionRecords tran = mAdapter.getItem(position + 1);
                        // The order number is kept in a local copy because the async callback removes
                        // the row by this number, not by position.
                        final String cancelOrderNumber = tran.orderNumber;
                        mCancelOrderNumber = cancelOrderNumber;
                        HttpRequestParam param = new HttpRequestParam("usercanceltrade");
                        param.addParam("ordernumber", mCancelOrderNumber);
                        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {
                            @Override
                            public void onSuccessd(int resultCode, AlaResponse resp) {
                                // Uses the fragment's own result-code check, not the activity's.
                                if (!NonPayFragment.this.analyzeAsyncResultCode(resultCode, resp))
                                    return;

                                // This fragment also receives the "record" event, so its next
                                // resume or show reloads page 1; the row is removed right away
                                // instead of waiting for that reload.
                                EventBus.getDefault().post(new RefreshEvent("record"));
                                mAdapter.removeItem(cancelOrderNumber);
                            }

                            @Override
                            public void onFailed(HttpException error, String msg) {
                                showToast(msg);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        mPtrListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }

        });
        mPtrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same network check and shared click throttle as the swipe-menu handler.
                if (NetUtil.CheckNetWork(getActivity())) {
                    if (!isNotFastClick())
                        return;
                } else {

                    showToast(getActivity().getString(R.string.no_network));
                    return;
                }
                Log.i("isNotFastClick", "isNotFastClick```");
                if (mAdapter.getCount() <= 0) {
                    return;
                }
                // getItem maps position p to mItems.get(p - 1), and position 0 starts a refresh
                // and returns null.
                TransactionRecords tran = mAdapter.getItem(position);
                Intent intent = new Intent();
                SysalioOrder order;
                // Integer.valueOf throws NumberFormatException for a non-numeric business type.
                // Types 2, 5 and 39 become recharge orders with different order types, 7 a gift
                // order carrying the card type, and 51 a ticket order with an extra flag. Types 60
                // and 70 start their own activity and return, and any other type does nothing.
                switch (Integer.valueOf(tran.bussinessType)) {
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
                        ((GiftOrder) order).giftCardTypeCode = tran.cardtype;
                        break;
                    case 39:
                        order = new RechargeOrder();
                        order.orderType = "amazon_recharge";
                        break;
                    case 45:
                        // The navigation id decides between traffic violation and utility bill orders
                        switch (Integer.valueOf(tran.navid)) {
                            case 904:
                                order = new TrafficVialationOrder();
                                order.orderType = "traffic_vialation";
                                break;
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
                            default:
                                return;
                        }
                        break;
                    case 51:
                        order = new TicketOrder();
                        order.orderType = "ticket";
                        intent.putExtra("extra", "ticket");
                        break;
                    case 60:

                        // Trade type "6001" hands the order number to the host, which must then be
                        // a TransactionRecordsActivity. "6002" opens the voucher screen like type
                        // 70 but without the card type code, and any other trade type does
                        // nothing.
                        if (tran.tradetype.equals("6001")) {
                            ((TransactionRecordsActivity) NonPayFragment.this.getActivity()).createsaomafuorder(tran.orderNumber);
                        } else if (tran.tradetype.equals("6002")) {
                            order = new GiftOrder();
                            order.orderType = "gift";
                            order.iskeeponpay = 1;
                            order.orderNumber = tran.orderNumber;
                            order.navid = tran.navid;
                            order.bussinesstype = tran.bussinessType;
                            order.orderCreateTime = tran.transDate;
                            order.imgurl = tran.imgUrl;
                            order.orderTitle = tran.displayName;
                            order.orderPayMode = Integer.valueOf(tran.PayType);
                            order.tradeType = tran.tradetype;
                            order.tradeType = tran.tradetype;
                            intent.putExtra("order", order);
                            intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                            intent.setClass(getActivity(), TransactionVoucherActivity.class);
                            intent.putExtra("tradetype", tran.tradetype);
                            startActivity(intent);
                        }
                        // Returns so that the shared field copy below the switch is not run a
                        // second time.
                        return;
                    // Copies the same fields as the shared block plus the gift card type, and also
                    // passes the trade type as a separate extra.
                    case 70:
                        order = new GiftOrder();
                        order.orderType = "gift";
                        ((GiftOrder) order).giftCardTypeCode = tran.cardtype;
                        order.iskeeponpay = 1;
                        order.orderNumber = tran.orderNumber;
                        order.navid = tran.navid;
                        order.bussinesstype = tran.bussinessType;
                        order.orderCreateTime = tran.transDate;
                        order.imgurl = tran.imgUrl;
                        order.orderTitle = tran.displayName;
                        order.orderPayMode = Integer.valueOf(tran.PayType);
                        order.tradeType = tran.tradetype;
                        intent.putExtra("order", order);
                        intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                        intent.setClass(getActivity(), TransactionVoucherActivity.class);
                        intent.putExtra("tradetype", tran.tradetype);
                        startActivity(intent);
                        return;
                    default:
                        return;
                }
                // Shared path for every case that breaks out of the switch: copies the row into
                // the order, marks it with iskeeponpay 1 and opens the voucher screen.
                order.iskeeponpay = 1;
                order.orderNumber = tran.orderNumber;
                order.navid = tran.navid;
                order.bussinesstype = tran.bussinessType;
                order.orderCreateTime = tran.transDate;
                order.imgurl = tran.imgUrl;
                order.orderTitle = tran.displayName;
                // PayType must be numeric; Integer.valueOf throws on anything else.
                order.orderPayMode = Integer.valueOf(tran.PayType);
                order.tradeType = tran.tradetype;
                // The status text comes from the tapped row's view, so it is whatever getView last
                // rendered there: the timeout label, the wait-pay label or the server's display
                // name.
                intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                intent.putExtra("order", order);
                intent.setClass(getActivity(), TransactionVoucherActivity.class);
                startActivity(intent);
            }
        });
        super.onActivityCreated(savedInstanceState);
        // Opens the guide screen while the preference reports it as not yet shown; this code does
        // not change that flag.
        if (!PrefFactory.getDefaultPref().isShowTransactionLead()) {
            startActivity(new Intent(getActivity(), NonPayLeadActivity.class));
        }
        // The first load passes false, which is the value that makes loadTranData show the
        // progress dialog.
        refresh(false);
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result, for example 90 dp at
     * density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onStart() {
        LogX.trace(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogX.trace(TAG, "onResume");
        super.onResume();
        // Reloads page 1 in replace mode only when a "record" event is pending and the fragment is
        // not hidden, then clears the flag so several events lead to a single reload.
        if (needRefresh != null && needRefresh.equals("record") && !hiddle) {
            Log.i("onMesEvent", "nopay-refresh----");
            pageIndex = 1;
            isLoading = false;
            loadTranData(PAGE_SIZE, 0, true);
            needRefresh = "";
        }
    }


    @Override
    public void onDestroyView() {
        LogX.trace(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogX.trace(TAG, "onDestroy");
        // Matches the register call in onCreate; without it EventBus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogX.trace(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: " + hidden);
        // Stored so that a later onResume knows whether the fragment is currently hidden.
        hiddle = hidden;
        // needRefresh is never null here, because it starts as "" and is assigned only "" or an
        // event message equal to "record".
        if (needRefresh.equals("record") && !hidden) {
            LogX.trace(TAG, "hidden: --refresh");
            pageIndex = 1;
            isLoading = false;
            loadTranData(PAGE_SIZE, 0, true);
            needRefresh = "";
        }
    }

    /**
     * Caches a row's subviews in the view's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public ImageView tranLogo;
        public TextView tranName;
        public TextView tranMoney;
        public TextView expireTime;
        public TextView isexpired;
    }

    /**
     * Holds the records shown in the list. getCount and getView index mItems directly by position,
     * while getItem shifts by one.
     */
    public class NopayAdapter extends BaseAdapter {
        private List<TransactionRecords> mItems;

        public NopayAdapter(List<TransactionRecords> mItems) {
            this.mItems = mItems;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        // Positions are offset by one; position 0 triggers a refresh instead of returning an item
        @Override
        public TransactionRecords getItem(int position) {
            if (position == 0) {
                onRefresh();
                return null;
            } else {
                return mItems.get(position - 1);
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row layout is inflated only when there is no recycled view to reuse; recycled
            // views bring their holder back through the tag.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = LayoutInflater.from(NonPayFragment.this.getActivity()).inflate(
                        R.layout.tran_item, null);
                holder.tranLogo = (ImageView) convertView.findViewById(R.id.i_tran_logo);
                holder.tranName = (TextView) convertView
                        .findViewById(R.id.i_tran_title);
                holder.tranMoney = (TextView) convertView
                        .findViewById(R.id.t_value);
                holder.expireTime = (TextView) convertView
                        .findViewById(R.id.t_expire_time);
                holder.isexpired = (TextView) convertView.findViewById(R.id.t_gq);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            TransactionRecords item = mItems.get(position);
            holder.tranName.setText(item.displayName);
            // transAmount must parse as a float, otherwise Float.parseFloat throws
            // NumberFormatException.
            holder.tranMoney.setText(StringUtil.formatFloatPrice(Float.parseFloat(item.transAmount)));
            // Reformats the transaction time from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm",
            // dropping the seconds.
            String expireTimeStr = DateUtil.format(DateUtil.parseDate1(item.transDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
            holder.expireTime.setText(expireTimeStr);
            ImageUtils.getInstance().display(NonPayFragment.this.getActivity(), holder.tranLogo, item.imgUrl);
            // The colour is reset on every bind because rows are recycled, and an orange colour
            // from an earlier row would otherwise stay.
            holder.isexpired.setTextColor(NonPayFragment.this.getActivity().getResources().getColor(com.sysalio.mypush.R.color.common_black));
            // Label order: isExpired "1" shows timeout; "0" with order status "9999" shows
            // wait-pay in orange; anything else shows the server's display name, grey when Color
            // is "normal" and orange otherwise.
            if (item.isExpired.equals("1")) {
                holder.isexpired.setText(R.string.page_timeout);
            } else {
                if (item.isExpired.equals("0") && item.orderStatusID.equals("9999")) {
                    holder.isexpired.setTextColor(NonPayFragment.this.getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                    holder.isexpired.setText(R.string.page_waitpay);
                } else {
                    // The string concatenation turns a null display name into the text "null"
                    // instead of throwing.
                    holder.isexpired.setText("" + item.orderStatusDisplayName);
                    if (item.Color.equals("normal")) {
                        holder.isexpired.setTextColor(NonPayFragment.this.getActivity().getResources().getColor(R.color.color_a8b7b7));
                    } else {
                        holder.isexpired.setTextColor(NonPayFragment.this.getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                    }
                }

            }

            return convertView;
        }

        /**
         * Keeps the given list itself rather than a copy, swaps null for an empty list, and
         * scrolls back to the top.
         */
        public void setItems(List<TransactionRecords> items) {
            mItems = items;
            if (mItems == null) {
                mItems = new ArrayList<TransactionRecords>();
            }
            notifyDataSetChanged();
            mPtrListView.setSelected(true);
            mPtrListView.setSelection(0);
        }

        /**
         * Appends a batch to the current rows; a null batch is ignored, though observers are still
         * notified.
         */
        public void attachItems(List<TransactionRecords> items) {
            if (mItems == null) {
                mItems = new ArrayList<TransactionRecords>();

            }
            if (items != null) {
                mItems.addAll(items);

            }
            notifyDataSetChanged();

        }

        /**
         * Removes only the first record with a matching order number. The break right after remove
         * ends the for-each loop before the iterator can throw ConcurrentModificationException,
         * and a number with no match only triggers the notification.
         */
        public void removeItem(String ordernumber) {
            for (TransactionRecords tran : mItems) {
                if (tran.orderNumber.equals(ordernumber)) {
                    mItems.remove(tran);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
