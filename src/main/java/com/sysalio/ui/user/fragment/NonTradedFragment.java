/*
 * Shows the user's transaction records, requested with status 1, as a paged and swipeable list.
 * From that list the user can open a record's voucher screen or cancel an eligible order by
 * swiping. onActivityCreated wires the refresh layout, list and adapter, then starts the first
 * load. Pull-to-refresh resets pageIndex to 1 and replaces mList; load-more increments pageIndex
 * and appends, rolling the index back on failure. mList is shared by the network callbacks, the
 * adapter and the click handlers, and after each change the per-row swipe menu is re-enabled or
 * disabled from orderStatusID.
 */
package com.sysalio.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.user.NonPayLeadActivity;
import com.sysalio.ui.user.TransactionRecordsActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 待交易
 */
public class NonTradedFragment extends BaseFragment implements OnItemClickListener{

    private static final String TAG = "Sysalio-TransactionRecordsFragment";
    /**
     * Minimum gap in milliseconds between two accepted clicks, used by isNotFastClick.
     */
    public final static int DELAY = 1000;
    /**
     * Static, so every instance of this fragment shares one click window, and item taps and cancel
     * swipes share it too.
     */
    private static long lastClickTime = 0;
    /**
     * Holds "record" when a reload is pending; onResume and onHiddenChanged consume it and reset
     * it to empty.
     */
    private String needRefresh = "";
    /**
     * Last value passed to onHiddenChanged; onResume skips a pending reload while it is true.
     */
    private boolean hiddle = false;
    public SmartRefreshLayout refreshLayout;
    public SwipeRecyclerView recyclerView;
    public ImageView i_empty;
    /**
     * Message codes handled by handler; only MESSAGE_NO_NETWORK is sent in this file, by refresh
     * when offline.
     */
    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    private ArrayList<TransactionRecords> mList;
    public NonTradedAdapter mAdapter;
    /**
     * Sent unchanged as the "fromdb" parameter on every page request.
     */
    private String fromdb = "0";
    /**
     * One-based page number sent to the server. Pull-refresh, resume and show reset it to 1,
     * onLoadMore increments it before requesting, and a failed load-more decrements it again.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request; a reply with fewer rows than this marks the last page.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * Order number of the most recent cancel request.
     */
    String mCancelOrderNumber;
    /**
     * Both messages stop the pull-refresh animation; only the refresh-complete one also shows a
     * toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_REFRESH_COMPLETE) {
                refreshLayout.finishRefresh();
                Toast.makeText(getActivity(),getString(R.string.complete_all_data),Toast.LENGTH_SHORT).show();
            } else if (msg.what == MESSAGE_NO_NETWORK) {
                refreshLayout.finishRefresh();
            }
            return false;
        }
    });
    public NonTradedFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method creating a new instance of this fragment.
     *
     * @return A new instance of NonTradedFragment.
     */
    public static NonTradedFragment newInstance() {
        NonTradedFragment fragment = new NonTradedFragment();
        return fragment;
    }

    // Only records the click time when the click is accepted
    public static boolean isNotFastClick() {
        boolean flag = false;
        long curClick = System.currentTimeMillis();
        // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
        // rejected.
        if ((curClick - lastClickTime) > DELAY) {
            flag = true;
            lastClickTime = curClick;
        }
        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events posted while the fragment is
        // hidden or paused still set needRefresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        Log.i("onMesEvent", "nopay-COME----"+event.messAge);
        if (event != null) {
            if(event.messAge.equals("record")) {
                needRefresh = event.messAge;
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_no_traded, container, false);
    }

    /**
     * Entry point for first-page loads. When offline it shows a toast and only ends the refresh
     * animation through the handler; otherwise it loads the current pageIndex. isPull true means
     * the pull gesture started the load.
     */
    public void refresh(boolean isPull) {

        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getActivity().getString(R.string.no_network));
            handler.sendEmptyMessageDelayed(MESSAGE_NO_NETWORK, 100);
            return;
        }
        loadTranData(isPull);
    }

    /**
     * Requests page pageIndex; callers set it to 1 first. On a body status of "1" the page
     * replaces mList, the empty-state view is toggled, and row swipe menus are recomputed.
     */
    private void loadTranData(boolean isPull) {
        if (!isPull) {
            // Pull loads rely on the refresh layout's own indicator, so the progress dialog is
            // shown only for other loads.
            showProgressDialog(true);
        }
        HttpRequestParam p = new HttpRequestParam(
                "getusertraderecordsv61");
        p.addParam("memberid", FusionField.user.getMemberID());
        p.addParam("status", 1);
        p.addParam("pagesize", PAGE_SIZE);
        p.addParam("pageindex", pageIndex);
        p.addParam("fromdb", fromdb);
        p.addParam("isdownrefresh", "0");
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(p, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                // Called before any check, so the spinner stops even when the reply is rejected
                // below.
                refreshLayout.finishRefresh();
                // analyzeAsyncResultCode comes from BaseFragment; when it returns false the list
                // and views are left as they were.
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                JsonResponse jsonResponse = result.getResponseContent();
                // A reply without a status field changes nothing on screen.
                if (jsonResponse.getBodyField("status") == null) {
                    return;
                }
                if (jsonResponse.getBodyField("status").equals("1")) {
                    List<TransactionRecords> pageRecords = new ArrayList<TransactionRecords>();
                    JSONArray array = jsonResponse.getBodyArray("TradeList");
                    // An absent or empty TradeList swaps the list for the empty-state image.
                    if (array == null || array.length() == 0) {
                        i_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        i_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        TransactionRecords records;
                        // A record that fails to parse is skipped. The last-page check below counts
                        // the rows the server returned, so a skipped record does not end paging.
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                records = SysalioManager.parseTransactionRecords(array.getJSONObject(i), 1);
                                pageRecords.add(records);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        // Worked example: a full page of 15 rows keeps load-more enabled, while a
                        // page of 9 rows sets no-more-data so the layout stops offering load-more.
                        if (array.length() < PAGE_SIZE) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.setNoMoreData(false);
                        }
                        // Clearing before adding makes this page the whole list, matching
                        // pageIndex having been reset to 1.
                        mList.clear();
                        mList.addAll(pageRecords);
                        mAdapter.notifyDataSetChanged();
                        // Only unpaid orders can be swiped to cancel
                        for (int i = 0; i < mList.size(); i++) {
                            if ((mList.get(i).orderStatusID).equals("9999")) {
                                recyclerView.setSwipeItemMenuEnabled(i, true);
                            } else {
                                recyclerView.setSwipeItemMenuEnabled(i, false);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                // Ends the spinner and closes the progress dialog that a non-pull load opened.
                refreshLayout.finishRefresh();
                showToast(msg);
                dismissProgressBar();
            }

        });
    }

    /**
     * Sends the same request as loadTranData, using the pageIndex that onLoadMore already
     * incremented, and appends the returned page to mList.
     */
    private void loadTranMoreData() {
        HttpRequestParam p = new HttpRequestParam("getusertraderecordsv61");
        p.addParam("memberid", FusionField.user.getMemberID());
        p.addParam("status", 1);
        p.addParam("pagesize", PAGE_SIZE);
        p.addParam("pageindex", pageIndex);
        p.addParam("fromdb", fromdb);
        p.addParam("isdownrefresh", "0");
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(p, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                refreshLayout.finishLoadMore();
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    // Undoes the increment so the next load-more asks for the same page. Example:
                    // onLoadMore moved pageIndex from 1 to 2; a rejected reply returns it to 1,
                    // and the next attempt requests page 2 again.
                    pageIndex--;
                    return;
                }
                JsonResponse jsonResponse = result.getResponseContent();

                if (jsonResponse.getBodyField("status") == null) {
                    return;
                }

                if (jsonResponse.getBodyField("status").equals("1")) {
                    List<TransactionRecords> pageRecords = new ArrayList<TransactionRecords>();
                    JSONArray array = jsonResponse.getBodyArray("TradeList");
                    // An empty page appends nothing and leaves the list, its views and the
                    // no-more-data flag as they were.
                    if (array != null && array.length() != 0) {
                        TransactionRecords records;
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                records = SysalioManager.parseTransactionRecords(array.getJSONObject(i), 1);
                                pageRecords.add(records);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        if (array.length() < PAGE_SIZE) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.setNoMoreData(false);
                        }
                        // Appending keeps earlier pages in place, so existing rows keep their
                        // positions.
                        mList.addAll(pageRecords);
                        mAdapter.notifyDataSetChanged();
                        // Only unpaid orders can be swiped to cancel
                        for (int i = 0; i < mList.size(); i++) {
                            if ((mList.get(i).orderStatusID).equals("9999")) {
                                recyclerView.setSwipeItemMenuEnabled(i, true);
                            } else {
                                recyclerView.setSwipeItemMenuEnabled(i, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                refreshLayout.finishLoadMore();
                // Same rollback as for a rejected reply, so the failed page is requested again on
                // the next load-more.
                pageIndex--;
                showToast(msg);
            }
        });
    }
    /**
     * Views, mList and the adapter are all set up before the first request, because the callbacks
     * and getItemCount read them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        refreshLayout = (SmartRefreshLayout)getView().findViewById(R.id.refreshLayout);
        recyclerView = (SwipeRecyclerView) getView().findViewById(R.id.recyclerView);
        i_empty = (ImageView) getView().findViewById(R.id.i_empty);
        DefaultItemDecoration mDefaultItemDecoration = new DefaultItemDecoration(getResources().getColor(com.sysalio.mypush.R.color.gray));
        recyclerView.addItemDecoration(mDefaultItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList must exist before setAdapter and refresh, since the adapter's item count comes
        // from it.
        mList = new ArrayList<>();
        mAdapter = new NonTradedAdapter();
        recyclerView.setOnItemClickListener(this);

        // Right swipe menu with a single "cancel transaction" item
        recyclerView.setSwipeMenuCreator((SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) -> {
            SwipeMenuItem cancelItem = new SwipeMenuItem(getActivity());
            cancelItem.setBackgroundColorResource(com.sysalio.mypush.R.color.text_light_orange);
            cancelItem.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            cancelItem.setText("\t\u53d6\u6d88\u4ea4\u6613\t");
            cancelItem.setTextSize(16);
            cancelItem.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.white));
            rightMenu.addMenuItem(cancelItem);
        });

        // adapterPosition indexes mList directly. The menu is closed before the cancel starts so
        // the row is not left open when it is removed.
        recyclerView.setOnItemMenuClickListener((SwipeMenuBridge menuBridge, int adapterPosition) -> {
            menuBridge.closeMenu();
            cancleOrder(adapterPosition);
        });

        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh always restarts from the first page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            refresh(true);
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request because loadTranMoreData reads pageIndex and
                // rolls it back itself on failure.
                pageIndex++;
                loadTranMoreData();
            }

        });
        // The lead screen opens whenever the preference reads false; the preference is not changed
        // here.
        if(!PrefFactory.getDefaultPref().isShowTransactionLead()) {
            startActivity(new Intent(getActivity(), NonPayLeadActivity.class));
        }
        // The first load passes false, so it shows the progress dialog.
        refresh(false);
    }
    @Override
    public void onResume() {
        LogX.trace(TAG, "onResume");
        super.onResume();
        if(needRefresh!=null&&needRefresh.equals("record")&&!hiddle){
            Log.i("onMesEvent", "nopay-refresh----");
            pageIndex = 1;
            loadTranData(true);
            // Cleared as soon as the request is sent, so a later resume does not reload again for
            // the same event.
            needRefresh ="";
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: " + hidden);
        hiddle = hidden;
        if (needRefresh.equals("record")&&!hidden) {
            LogX.trace(TAG, "hidden: --refresh");
            pageIndex=1;
            loadTranData(true);
            needRefresh ="";
        }
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getActivity().getString(R.string.no_network));
            return;
        }
        if (!isNotFastClick()) {
            return;
        }
        if(mList.size()<=0){
            return;
        }
        TransactionRecords records = mList.get(adapterPosition);
        Intent intent = new Intent();
        SysalioOrder order;
        // Mapping: 5, 2 and 39 give RechargeOrder with different orderType values; 7 and 70 give
        // GiftOrder carrying the card type; 51 gives TicketOrder plus an "extra" of "ticket"; 45
        // depends on navid. Any other type does nothing.
        switch (Integer.valueOf(records.bussinessType)) {
            case 60:
                // Type 60 is handled entirely in this case. With tradetype 6001 it calls the host
                // activity, which therefore must be a TransactionRecordsActivity. With 6002 it
                // opens the voucher itself. Any other tradetype does nothing.
                if (records.tradetype.equals("6001")) {
                    ((TransactionRecordsActivity) getActivity())
                            .createsaomafuorder(records.orderNumber);
                } else if (records.tradetype.equals("6002")) {
                    order = new GiftOrder();
                    order.orderType = "gift";
                    order.iskeeponpay = 1;
                    order.orderNumber = records.orderNumber;
                    order.navid = records.navid;
                    order.bussinesstype = records.bussinessType;
                    order.orderCreateTime = records.transDate;
                    order.imgurl = records.imgUrl;
                    order.orderTitle = records.displayName;
                    order.orderPayMode = Integer.valueOf(records.PayType);
                    order.tradeType = records.tradetype;
                    order.tradeType = records.tradetype;
                    intent.putExtra("order", order);
                    // Reads the row's t_gq label, set in onBindViewHolder, so the voucher gets the
                    // same status wording the list shows.
                    intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    intent.setClass(getActivity(), TransactionVoucherActivity.class);
                    intent.putExtra("tradetype", records.tradetype);
                    startActivity(intent);
                }
                return;
            case 5:
                order = new RechargeOrder();
                order.orderType = "phone_recharge";
                break;
            case 2:
                order = new RechargeOrder();
                order.orderType = "game_card";
                break;
            case 7:
                order = new GiftOrder();
                order.orderType = "gift";
                ((GiftOrder) order).giftCardTypeCode = records.cardtype;
                break;
            case 39:
                order = new RechargeOrder();
                order.orderType = "amazon_recharge";
                break;
            case 51:
                order = new TicketOrder();
                order.orderType = "ticket";
                intent.putExtra("extra", "ticket");
                break;
            case 70:
                order = new GiftOrder();
                order.orderType = "gift";
                ((GiftOrder) order).giftCardTypeCode = records.cardtype;
                intent.putExtra("tradetype", records.tradetype);
                break;
            case 45:
                // Worked example: navid "904" gives TrafficVialationOrder, "90203" gives
                // UtilityBillOrder, and "906" returns without opening anything.
                switch (Integer.valueOf(records.navid)) {
                    case 90101:
                    case 90102:
                    case 90103:
                    case 90201:
                    case 90202:
                    case 90203:
                    case 90204:
                    case 90205:
                    case 90206:
                    case 905:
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
            default:
                return;
        }
        // Field copy shared by every branch that reaches here; orderPayMode is parsed from the
        // PayType string.
        order.iskeeponpay = 1;
        order.orderNumber = records.orderNumber;
        order.navid = records.navid;
        order.bussinesstype = records.bussinessType;
        order.orderCreateTime = records.transDate;
        order.imgurl = records.imgUrl;
        order.orderTitle = records.displayName;
        order.orderPayMode = Integer.valueOf(records.PayType);
        order.tradeType = records.tradetype;

        intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
        intent.putExtra("order", order);

        intent.setClass(getActivity(), TransactionVoucherActivity.class);
        startActivity(intent);
    }

    /**
     * Guarded by the network check and the shared fast-click window, so a row tap less than a
     * second earlier blocks the cancel. The record is captured now, and after success that object
     * is removed rather than an index.
     */
    public void cancleOrder(int position) {
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getActivity().getString(R.string.no_network));
            return;
        }
        if (!isNotFastClick()) {
            return;
        }
        final TransactionRecords transactionRecords = mList.get(position);
        mCancelOrderNumber = transactionRecords.orderNumber;
        HttpRequestParam p = new HttpRequestParam("usercanceltrade");
        p.addParam("ordernumber", mCancelOrderNumber);
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(p, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                // This fragment is itself subscribed, so the event also sets its own needRefresh,
                // and page 1 reloads on the next resume or show. Any other subscribers receive it
                // as well.
                EventBus.getDefault().post(new RefreshEvent("record"));
                mList.remove(transactionRecords);
                mAdapter.notifyDataSetChanged();
                // Positions shift after the removal, so the swipe menus are re-evaluated for every
                // remaining row.
                for (int i = 0; i < mList.size(); i++) {
                    recyclerView.setSwipeItemMenuEnabled(i, (mList.get(i).orderStatusID).equals("9999"));
                }
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * Inner class that reads the fragment's mList directly, so its item count always follows that
     * list. Code that changes mList must call notifyDataSetChanged.
     */
    public class NonTradedAdapter extends RecyclerView.Adapter<NonTradedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tran_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(NonTradedAdapter.ViewHolder holder, int position) {
            TransactionRecords records= mList.get(position);
            holder.tranName.setText(records.displayName);
            // transAmount is parsed as a float, formatted by StringUtil and prefixed with a fixed
            // symbol.
            holder.tranMoney.setText("\u00a5" + StringUtil.formatFloatPrice(Float.parseFloat(records.transAmount)));
            // Reparses the server time and drops the seconds, so 14:05:59 is shown as 14:05.
            String mDate = DateUtil.format(DateUtil.parseDate1(records.transDate, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm");
            holder.expireTime.setText(mDate);
            ImageUtils.getInstance().display(getActivity(), holder.tranLogo, records.imgUrl);
            // Reset on every bind because holders are recycled; otherwise a reused row would keep
            // the previous row's orange.
            holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.common_black));
            // Order of precedence: isExpired "1" shows the timeout text. Otherwise isExpired "0"
            // with status 9999 shows the wait-pay text in orange. Anything else shows the server's
            // status name, in color_a8b7b7 when Color is "normal" and orange otherwise.
            if (records.isExpired.equals("1")) {
                holder.isexpired .setText(R.string.page_timeout);
            } else if (records.isExpired.equals("0")
                    && records.orderStatusID.equals("9999")) {
                holder.isexpired.setTextColor(getActivity().getResources()
                        .getColor(com.sysalio.mypush.R.color.text_light_orange));
                holder.isexpired.setText(R.string.page_waitpay);
            } else {
                holder.isexpired.setText("" + records.orderStatusDisplayName);
                if (records.Color.equals("normal")) {
                    holder.isexpired.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_a8b7b7));
                } else {
                    holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                }
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up the tran_item views once per inflated row so binds reuse them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView tranLogo;
            public TextView tranName;
            public TextView tranMoney;
            public TextView expireTime;
            // Expiry / order status label
            public TextView isexpired;

            public ViewHolder(View v) {
                super(v);

                tranLogo = (ImageView) v.findViewById(R.id.i_tran_logo);
                tranName = (TextView) v.findViewById(R.id.i_tran_title);
                tranMoney = (TextView) v.findViewById(R.id.t_value);
                expireTime = (TextView) v.findViewById(R.id.t_expire_time);
                isexpired = (TextView) v.findViewById(R.id.t_gq);
            }
        }

    }
}
