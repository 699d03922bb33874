/*
 * Shows the signed-in member's transaction records as a paged list with pull-to-refresh and
 * load-more, and opens a voucher screen for a tapped record. Pull gestures and the fragment
 * becoming visible all go through loadTranData, which sends a getusertraderecordsv355 request for
 * one page. A success with body status "0" is handed to HandleVoucherTask, which parses the
 * TradeList array off the main thread. Its onPostExecute then either replaces or appends the
 * adapter's items, depending on the isLoading flag that onRefresh and onLoad set before each
 * request. The click listener maps a record's business type, status and navid to an order object
 * and an activity to start.
 */
package com.sysalio.ui.user;

import android.app.Activity;
import android.content.Intent;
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

import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.entity.TicketOrder;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.TransactionRecords;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.fusion.BusinessType;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.ui.user.TransactionVoucherActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.wallet.VoucherExchangedActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosting the list. The host activity must be a BaseActivity, since onAttach casts it and
 * the progress dialog and result-code checks go through it.
 */
@Deprecated
public class AllTransactionsFragment extends BaseFragment implements SwipeMenuListView.OnRefreshListener, SwipeMenuListView.OnLoadListener{
    private static final String TAG = "Sysalio-TranAllFragment";
    public SwipeMenuListView mPtrListView;
    /**
     * True when the latest request is a load-more and false for a refresh. onPostExecute reads it
     * when a response arrives, so it reflects whichever call was made last, not necessarily the
     * request that produced that response.
     */
    private boolean isLoading = false;  //指示加載與刷新的請求
    public TranAllFragmentAdapter mAdapter;

    /**
     * Page length for the request and for onLoad's paging. An adapter holding an exact multiple of
     * 15 records means another page may exist.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * Codes handled by the handler at the bottom; MESSAGE_NO_NETWORK only closes both pull
     * indicators.
     */
    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;
    private static final int MESSAGE_NO_NETWORK = 0x3334;

    private BaseActivity mBaseActivity;

    /**
     * Sent unchanged as the fromdb parameter of every request.
     */
    private String fromdb = "0";
    /**
     * One-based page number last requested; loadTranData derives it from its size argument.
     */
    private int pageIndex = 1;

    public AllTransactionsFragment() {
    }

    /**
     *
     * @return A new instance of AllTransactionsFragment.
     */
    public static AllTransactionsFragment newInstance() {
        AllTransactionsFragment fragment = new AllTransactionsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        // The cast throws ClassCastException if the host is not a BaseActivity. The reference is
        // kept so dialogs and result-code checks still work when the response returns later.
        mBaseActivity =(BaseActivity)activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true, so no progress dialog is shown on top of the list's own
        // indicator.
        refresh(true);
    }

    /**
     * Reloads the first page: size PAGE_SIZE gives pageindex 15 / 15 = 1, and clearing isLoading
     * makes the result replace the list. Without a network it toasts and posts MESSAGE_NO_NETWORK
     * 100 ms later so the pull indicators close.
     */
    public void refresh(boolean isHideKeyBoard){
        if(NetUtil.CheckNetWork(getActivity())){
            isLoading=false;
            loadTranData(PAGE_SIZE, 0, isHideKeyBoard);

        }
        else{
            showToast(getActivity().getString(R.string.no_network));
            handler.sendEmptyMessageDelayed(MESSAGE_NO_NETWORK, 100);
        }
    }

    @Override
    public void onLoad() {
        if(NetUtil.CheckNetWork(getActivity())){
            isLoading=true;
            // With 30 items, 30 % 15 is 0, so size (30 / 15 + 1) * 15 = 45 is passed and
            // loadTranData turns it into pageindex 3. With 0 items the request is for page 1. With
            // 20 items the last page was partial and no request is sent, though isLoading is
            // already true by then.
            int size = mAdapter.getCount();

            if(size % PAGE_SIZE == 0){
                loadTranData((size / PAGE_SIZE + 1) * PAGE_SIZE, 1, true);
            }
        }
        else{
            showToast(getActivity().getString(R.string.no_network));
            handler.sendEmptyMessageDelayed(MESSAGE_NO_NETWORK, 100);
        }
    }

    private void loadTranData(int size, int type, boolean isHideKeyBoard){
        // isHideKeyBoard only decides the progress dialog. False, as passed from onResume and
        // onHiddenChanged, shows it; true, from the pull gestures, does not.
        if(!isHideKeyBoard)
            mBaseActivity.showProgressDialog(true);
        HttpRequestParam param = new HttpRequestParam("getusertraderecordsv355");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("status", 0);
        // pagesize is PAGE_SIZE, the same value onLoad's paging math uses.
        param.addParam("pagesize", PAGE_SIZE);
        // Integer division undoes the caller's multiplication. refresh passes 15 for page 1, and
        // onLoad passes a multiple of 15 that is one page past the current count.
        pageIndex = size / PAGE_SIZE;
        param.addParam("pageindex", pageIndex);
        param.addParam("fromdb",fromdb);
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // analyzeAsyncResultCode decides whether the response can be used; on false the
                // callback returns at once.
                if(!mBaseActivity.analyzeAsyncResultCode(resultCode, response)){
                    return;
                }
                JsonResponse json = response.getResponseContent();
                // A response arriving while the fragment is hidden is dropped, but the dialog and
                // both indicators are still closed so they do not stay on screen.
                if(isHidden()){
                    mBaseActivity.dismissProgressBar();
                    mPtrListView.onRefreshComplete();
                    mPtrListView.onLoadComplete();
                    return;
                }
                // Only body status "0" goes on to parsing, and the task's onPostExecute then
                // closes the pull indicators. Any other or missing status falls through and closes
                // everything, leaving the list unchanged.
                if(json.getBodyField("status") != null){
                    String status = json.getBodyField("status");
                    if(status.equals("0")){
                        new HandleVoucherTask().execute(json);
                        return;
                    }
                }
                mBaseActivity.dismissProgressBar();
                mPtrListView.onRefreshComplete();
                mPtrListView.onLoadComplete();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the toast, dialog and both pull indicators are closed, and the list is
                // left unchanged.
                showToast(msg);
                mBaseActivity.dismissProgressBar();
                mPtrListView.onRefreshComplete();
                mPtrListView.onLoadComplete();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        LogX.trace(TAG, "onCreateView");
        // The layout must contain listView, which onActivityCreated looks up once this view
        // exists.
        View view = inflater.inflate(R.layout.fragment_tranrecord, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogX.trace(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        // Views are looked up here, once getView is available. The empty view is searched for in
        // the whole activity window, not only in the fragment's view.
        mPtrListView = (SwipeMenuListView) getView().findViewById(R.id.listView);
        mPtrListView.setEmptyView(getActivity().findViewById(R.id.i_empty));
        // The list starts empty; the first records arrive from the refresh that onResume starts.
        mAdapter = new TranAllFragmentAdapter(new ArrayList<TransactionRecords>());
        mPtrListView.setAdapter(mAdapter);

        mPtrListView.setMenuCreator(null);


        // The fragment itself answers the pull-to-refresh and load-more gestures.
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.setOnLoadListener(this);

        mPtrListView.setOnMenuItemClickListener(null);


        // item click
        mPtrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Offline, a tap only shows a toast and opens nothing.
                if(!NetUtil.CheckNetWork(getActivity())){
                    showToast(getActivity().getString(R.string.no_network));
                    return;
                }


                // getItem shifts the position by one to allow for row 0; see the adapter.
                TransactionRecords transactionRecords =mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("orderstatusid", transactionRecords.orderStatusID);
                Log.e("==sendGiftStatus==", transactionRecords.sendGiftStatus+"");
                // First case: gift-send status "0" or "1", or a business type 7 record that is not
                // trade type 702 and has status 100. Only business type 7 builds a GiftOrder here.
                // For any other type the order extra is null, and the screen gets just the status
                // id, the status text and the trade type.
                if (transactionRecords.sendGiftStatus.equals("0")||transactionRecords.sendGiftStatus.equals("1")||(transactionRecords.bussinessType.equals("7") && !"702".equals(transactionRecords.tradetype)
                        && transactionRecords.orderStatusID.equals("100"))){
                    SysalioOrder sysalioOrder = null;
                    if (transactionRecords.bussinessType.equals("7")) {
                        sysalioOrder = new GiftOrder();
                        sysalioOrder.orderType = "gift";
                        ((GiftOrder) sysalioOrder).giftCardTypeCode = transactionRecords.cardtype;
                        sysalioOrder.iskeeponpay = 1;
                        sysalioOrder.orderNumber = transactionRecords.orderNumber;
                        sysalioOrder.navid=transactionRecords.navid;
                        sysalioOrder.bussinesstype=transactionRecords.bussinessType;
                        sysalioOrder.orderCreateTime=transactionRecords.transDate;
                        sysalioOrder.imgurl = transactionRecords.imgUrl;
                        sysalioOrder.orderTitle=transactionRecords.displayName;
                        sysalioOrder.orderPayMode=Integer.valueOf(transactionRecords.PayType);
                        sysalioOrder.tradeType = transactionRecords.tradetype;
                    }
                    intent.putExtra("order", sysalioOrder);
                    // The status text is taken from the clicked row's t_gq view, which getView
                    // filled with the record's status display name or an empty string.
                    intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                    intent.setClass(getActivity(), TransactionVoucherActivity.class);
                    intent.putExtra("tradetype", transactionRecords.tradetype);
                    startActivity(intent);
                }
                else {
                    //状态为9999的订单进行跳转
                    if (!transactionRecords.bussinessType.equals("90") && !(transactionRecords.bussinessType.equals("7") && transactionRecords.tradetype.equals("702")) && transactionRecords.orderStatusID.equals("9999")) {
                        System.out.println("All==fei" + transactionRecords.bussinessType);
                        SysalioOrder sysalioOrder = null;
                        // Integer.valueOf throws NumberFormatException if the business type or
                        // navid is not numeric.
                        switch (Integer.valueOf(transactionRecords.bussinessType)){
                        case 2:
                            sysalioOrder = new RechargeOrder();
                            sysalioOrder.orderType = "game_card";
                            break;
                        case 5:
                            sysalioOrder = new RechargeOrder();
                            sysalioOrder.orderType = "phone_recharge";
                            break;
                        case 7:
                            sysalioOrder = new GiftOrder();
                            sysalioOrder.orderType = "gift";
                            ((GiftOrder) sysalioOrder).giftCardTypeCode = transactionRecords.cardtype;
                            break;
                        case 45:
                            switch (Integer.valueOf(transactionRecords.navid)){
                                case 904:
                                    sysalioOrder = new TrafficVialationOrder();
                                    sysalioOrder.orderType = "traffic_vialation";
                                    break;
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
                                    sysalioOrder = new UtilityBillOrder();
                                    sysalioOrder.orderType = "utility_bill";
                                    break;
                            }
                            break;
                        case 39:
                            sysalioOrder = new RechargeOrder();
                            sysalioOrder.orderType = "amazon_recharge";
                            break;
                        case 51:
                            sysalioOrder = new TicketOrder();
                            intent.putExtra("extra", "ticket");
                            sysalioOrder.orderType = "ticket";
                            break;
                        default: break;
                        }
                        // An unmapped business type or navid leaves the order null, and the tap
                        // does nothing.
                        if (sysalioOrder == null)
                            return;
                        // Unlike the last case, these orders carry the pay mode parsed from
                        // PayType, the create time, navid and title, as well as iskeeponpay 1.
                        sysalioOrder.iskeeponpay = 1;
                        sysalioOrder.orderNumber = transactionRecords.orderNumber;
                        sysalioOrder.navid=transactionRecords.navid;
                        sysalioOrder.bussinesstype=transactionRecords.bussinessType;
                        sysalioOrder.orderCreateTime=transactionRecords.transDate;
                        sysalioOrder.imgurl = transactionRecords.imgUrl;
                        sysalioOrder.orderTitle=transactionRecords.displayName;
                        sysalioOrder.orderPayMode=Integer.valueOf(transactionRecords.PayType);
                        sysalioOrder.tradeType = transactionRecords.tradetype;
                        intent.putExtra("order", sysalioOrder);
                        intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                        intent.setClass(getActivity(), TransactionVoucherActivity.class);
                        startActivity(intent);
                    }
                    //积分订单进行跳转
                    else {
                        System.out.println("All==jifen" + transactionRecords.bussinessType+"::tradeType=="+transactionRecords.tradetype);
                        SysalioOrder sysalioOrder = null;
                        // Last case, all remaining records. Business types 2, 5 and 39 get a
                        // RechargeOrder with no orderType set, 51 a TicketOrder, and 45 the same
                        // navid mapping as above. Type 90 goes to VoucherExchangedActivity
                        // instead.
                        if (transactionRecords.bussinessType.equals("2")||transactionRecords.bussinessType.equals("5")||transactionRecords.bussinessType.equals("39")){
                            sysalioOrder = new RechargeOrder();
                        }
                        else if (transactionRecords.bussinessType.equals("51")){
                            sysalioOrder = new TicketOrder();
                            intent.putExtra("extra", "ticket");
                        }
                        else if (transactionRecords.bussinessType.equals("90")) {
                            // Type 90 returns right after starting its activity, so it skips the
                            // shared order setup below.
                            intent.setClass(getActivity(), VoucherExchangedActivity.class);
                            GiftOrder giftOrder = new GiftOrder();
                            giftOrder.orderNumber = transactionRecords.orderNumber;
                            giftOrder.bussinesstype = transactionRecords.bussinessType;
                            giftOrder.tradeType = transactionRecords.tradetype;
                            intent.putExtra("order", giftOrder);
                            intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                            intent.putExtra("pagefrom", "page_from_transvoucher");
                            startActivity(intent);
                            return;
                        } else if (transactionRecords.bussinessType.equals("45")){
                            switch (Integer.valueOf(transactionRecords.navid)){
                            case 904:
                                sysalioOrder = new TrafficVialationOrder();
                                sysalioOrder.orderType = "traffic_vialation";
                                break;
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
                                sysalioOrder = new UtilityBillOrder();
                                sysalioOrder.orderType = "utility_bill";
                                break;
                            }
                        }

                        // Any other type, including type 7 when it reaches this case, leaves the
                        // order null and the tap does nothing.
                        if (sysalioOrder == null)
                            return;
                        // Only the image, order number, business type and trade type are copied
                        // for these orders.
                        sysalioOrder.imgurl = transactionRecords.imgUrl;
                        sysalioOrder.orderNumber = transactionRecords.orderNumber;
                        sysalioOrder.bussinesstype = transactionRecords.bussinessType;
                        sysalioOrder.tradeType = transactionRecords.tradetype;
                        intent.putExtra("order", sysalioOrder);
                        intent.putExtra("orderStatus", ((TextView) view.findViewById(R.id.t_gq)).getText());
                        intent.setClass(getActivity(), TransactionVoucherActivity.class);
                        startActivity(intent);
                    }
                }


            }
        });

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Converts density-independent pixels to pixels for the current display, truncating the
     * result; at density 2.0, 10 dp gives 20 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        LogX.trace(TAG, "onResume");
        // Reloads each time the fragment resumes while visible, with the progress dialog shown.
        super.onResume();
        if(!isHidden())
            refresh(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        LogX.trace(TAG, "hidden: " + hidden);
        LogX.trace(TAG, "items: " + mAdapter.getCount());
        // Reloads whenever the fragment becomes visible again, since responses that arrive while
        // it is hidden are dropped.
        super.onHiddenChanged(hidden);
        if(!isHidden())
            refresh(false);
    }

    /**
     * Holds the records shown in the list. The list reference passed in is kept as it is, and
     * attachItems and removeItem modify it in place.
     */
    public class TranAllFragmentAdapter extends BaseAdapter{
        private List<TransactionRecords> mItems;
        public TranAllFragmentAdapter(List<TransactionRecords> items){
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public TransactionRecords getItem(int index) {
            // Position 0 returns no record and starts a refresh instead. Every other position maps
            // to the record one before it, so position 1 gives the first record.
            if (index==0){
                AllTransactionsFragment.this.onRefresh();
                return null;
            }
            return mItems.get(index-1);
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0.
            return 0;
        }

        public void removeItem(String orderNumber){
            // Removes only the first record with that order number. The break leaves the loop
            // right after the removal, because continuing a for-each over a list just modified
            // could throw ConcurrentModificationException. The list is redrawn even when nothing
            // matched.
            for(TransactionRecords record : mItems){
                if(record.orderNumber.equals(orderNumber)){
                    mItems.remove(record);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int index, View convertView, ViewGroup container) {
            ViewHolder holder;
            View view;
            // Rows are recycled. A new row is inflated only when no convertView is offered, and
            // its child views are cached in a ViewHolder stored as the row's tag.
            if(convertView == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.tran_item, null);
                holder.tranLogo = (ImageView)view.findViewById(R.id.i_tran_logo);
                holder.tranName = (TextView)view.findViewById(R.id.i_tran_title);
                holder.tranMoney = (TextView)view.findViewById(R.id.t_value);
                holder.expireTime = (TextView)view.findViewById(R.id.t_expire_time);
                holder.isexpired = (TextView)view.findViewById(R.id.t_gq);
                view.setTag(holder);
            }
            else{
                holder = (ViewHolder)convertView.getTag();
                view = convertView;
            }

            TransactionRecords info = mItems.get(index);
            holder.tranName.setText(info.displayName);
            // transAmount must parse as a float; Float.parseFloat throws on anything else.
            holder.tranMoney.setText(StringUtil.formatFloatPrice(Float.parseFloat(info.transAmount)));
            // The stored time, in yyyy-MM-dd HH:mm:ss form, is shown without its seconds.
            String time = DateUtil.format(DateUtil.parseDate1(info.transDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
            holder.expireTime.setText(time);
            // Setting the default logo first means a recycled row does not keep the previous
            // record's image if ImageUtils sets none.
            holder.tranLogo.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
            ImageUtils.getInstance().display(container.getContext(), holder.tranLogo, info.imgUrl);
            boolean isExpired = false;
            // isExpired must be an integer string; only 1 counts as expired.
            int status = Integer.parseInt(info.isExpired);
            if(status == 1)
                isExpired = true;
            // The colour is reset to gray on every bind, because a recycled row may still carry
            // the orange of an earlier record.
            holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.common_gray));
            // A null or empty status name clears the text the recycled view already holds.
            if(info.orderStatusDisplayName !=null  && !info.orderStatusDisplayName.equals("")){
                holder.isexpired.setText(info.orderStatusDisplayName);
            }
            else{
                holder.isexpired.setText("");
            }

            //未过期的充值、赠卡等订单，待处理状态的文字高亮
            if((info.bussinessType.equals(BusinessType.recharge)||info.bussinessType.equals(BusinessType.amazonRecharge)||info.bussinessType.equals(BusinessType.card)||info.bussinessType.equals(BusinessType.payrepay)||info.bussinessType.equals(BusinessType.bussiness_ticket_type)||info.bussinessType.equals(BusinessType.giftcard))&&!isExpired){
                // Orange is used for status 9999, or for status 100 with gift-send status "0", in
                // both cases only when the trade type is not 702.
                if(info.orderStatusID.equals("9999") && !"702".equals(info.tradetype)){
                    holder.isexpired.setTextColor(AllTransactionsFragment.this.getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                }
                else if (info.orderStatusID.equals("100") && !"702".equals(info.tradetype)&&(info.sendGiftStatus.equals("0"))){
                    holder.isexpired.setTextColor(AllTransactionsFragment.this.getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                }
            }

            return view;
        }

        /**
         * Replaces the whole list with the given reference, turning null into an empty list, and
         * scrolls back to the top; this is how refresh results are applied.
         */
        public void setItems(List<TransactionRecords> info){
            mItems = info;
            if(mItems == null)
                mItems = new ArrayList<TransactionRecords>();
            notifyDataSetChanged();
            mPtrListView.setSelected(true);
            mPtrListView.setSelection(0);
        }

        /**
         * Appends a page for load-more without moving the scroll position; a null page only
         * redraws the list.
         */
        public void attachItems(List<TransactionRecords> info){
            if(mItems == null)
                mItems = new ArrayList<TransactionRecords>();
            if(info != null)
                mItems.addAll(info);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views so getView does not look them up on every bind; isexpired holds
     * the status text.
     */
    public class ViewHolder{
        public ImageView tranLogo;
        public TextView tranName;
        public TextView tranMoney;
        public TextView expireTime;
        public TextView isexpired;
    }



    /**
     * Parses the response off the main thread and applies the result on it. A null result means no
     * usable page (a bad result code or an empty TradeList), which is handled differently from an
     * empty list.
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<TransactionRecords>>{
        @Override
        protected List<TransactionRecords> doInBackground(JsonResponse... params) {
            List<TransactionRecords> pendingData = new ArrayList<TransactionRecords>();

            // A null response gives an empty list rather than null.
            if(params[0] != null) {
                JsonResponse json = params[0];

                String status = json.getResultCode();
                // A result code other than "0000" returns null.
                if(!status.equals("0000"))
                    return null;

                JSONArray array = json.getBodyArray("TradeList");
                // A missing or empty TradeList also returns null, so onPostExecute treats it the
                // same as a failed page.
                if(array == null || array.length() == 0)
                    return null;


                for(int i = 0; i < array.length(); i++){
                    try {
                        // A record that fails to parse is logged and skipped, so the list can be
                        // shorter than the array while the others keep their order.
                        JSONObject item = array.getJSONObject(i);
                        TransactionRecords record = SysalioManager.parseTransactionRecords(item, 0);
                        pendingData.add(record);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            return pendingData;
        }

        @Override
        protected void onPostExecute(List<TransactionRecords> result) {
            // Runs on the main thread, and closes both indicators first whatever the result.
            mPtrListView.onRefreshComplete();
            mPtrListView.onLoadComplete();
            if(result != null){
                mPtrListView.isShowIsload(false);
                // A refresh result replaces the list and a load-more result is appended; in both
                // cases the list view is told the page's size.
                if(isLoading)
                    mAdapter.attachItems(result);
                else
                    mAdapter.setItems(result);
                mPtrListView.setResultSize(result.size());
            }
            else{
                // On a null result, a refresh empties the list and a load-more keeps what is
                // already shown.
                if(!isLoading)
                    mAdapter.setItems(null);
            }
        }
    }

    /**
     * Created along with the fragment and used to close the pull indicators through delayed
     * messages. Returning false lets Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Refresh-complete closes the refresh indicator and shows a toast saying all data is
            // loaded.
            if(msg.what == MESSAGE_REFRESH_COMPLETE) {
                mPtrListView.onRefreshComplete();
                Toast.makeText(getActivity(), getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
            }else if(msg.what == MESSAGE_NO_NETWORK){
                mPtrListView.onRefreshComplete();
                mPtrListView.onLoadComplete();
            }
            return false;
        }
    });
}
