/*
 * Shows the signed-in user's personal messages as a paged list with pull-to-refresh and load-more,
 * and opens a voucher screen when a row is tapped. A refresh sets pageIndex to 1 and a load-more
 * increments it. loadData then checks the network and sends a request carrying that page number.
 * On success, HandleMessageTask parses the JSON off the main thread, and onPostExecute either
 * replaces the adapter's rows (page 1) or appends them. pageIndex is shared by the request, the
 * parser and the adapter, and resetLoadMore rolls it back when a load-more fails. The host must be
 * a MessageActivity, which supplies progress, toast and result-code handling.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.PersonMessageInfo;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.ui.user.TransactionVoucherActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.user.MessageActivity;
import com.sysalio.ui.wallet.VoucherExchangedActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.view.AlignTextView;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalNewMessageFragment extends Fragment {
    private String TAG = "Sysalio - ModifyNickNameFragment";
    LayoutInflater mInflater;
    Context mContext;
    RefreshLayout refreshLayout;
    /**
     * 1-based page number sent as pageindex; it also decides whether a response replaces the rows
     * (page 1) or is appended (any later page).
     */
    private int pageIndex = 1;
    /**
     * Records requested per page; a returned page with fewer than 15 items is treated as the last
     * one by the adapter.
     */
    private final int pageSize = 15;
    /**
     * Set by the parser when recordcount is at most pageIndex * pageSize, e.g. 40 records on page
     * 3 gives 40 <= 45; cleared again on refresh.
     */
    private boolean isLastPage = false;
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    private ListView lv_cos;
    LayoutInflater inflater;
    private SysalioMsgAdapter mAdapter;
    SysalioManager mSysalioManager;
    ImageView nomessageview;
    /**
     * Created with the fragment on the thread that instantiates it; its only handled case stops
     * the refresh header when loadData finds no network.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_NO_NETWORK:
                    refreshLayout.finishRefresh();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    public PersonalNewMessageFragment() {
    }

    public static PersonalNewMessageFragment newInstance() {
        return new PersonalNewMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_sysalio_personmessage, container, false);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout1);
        lv_cos = (ListView) view.findViewById(R.id.lv_cos1);
        nomessageview = (ImageView) view.findViewById(R.id.nomessageview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        inflater = LayoutInflater.from(mContext);
        mSysalioManager = SysalioManager.getInstance(mContext);

        // Starts with an empty list so the ListView has a valid count before the first response
        // arrives.
        mAdapter = new SysalioMsgAdapter(new ArrayList<PersonMessageInfo>());
        lv_cos.setAdapter(mAdapter);
        mInflater = LayoutInflater.from(mContext);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both are reset before loading so the response goes through setItems and replaces
                // any rows shown earlier.
                pageIndex = 1;
                isLastPage = false;
                /** 执行刷新操作,调用接口请求第一页数据 */
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                /** 执行加载更多操作，请求下一页数据 */
                pageIndex++;
                loadData();
            }
        });
        // messageActivity is assigned in onAttach, which runs before onActivityCreated. The
        // progress indicator shown here is dismissed on every outcome of loadData.
        messageActivity.showProgressDialog(true);
        loadData();

    }

    private MessageActivity messageActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity type, since
        // all later UI feedback goes through MessageActivity.
        messageActivity = (MessageActivity) activity;
    }

    @Override
    public void onStart(){
        super.onStart();
        Log.e("==jony==","onstart");
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: " + hidden);
        super.onHiddenChanged(hidden);
    }

    private void loadData() {
        if(!NetUtil.CheckNetWork(getActivity())){
            // Besides the toast, a failed load-more here also has its page number rolled back by
            // resetLoadMore.
            messageActivity.showToast(R.string.no_network);
            // Without a network the refresh header is finished through the handler; no
            // request is sent.
            messageActivity.dismissProgressBar();
            resetLoadMore();
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        // Identifies the user by udid and member id taken from FusionField.user, then adds the
        // current page and page size.
        HttpRequestParam param = new HttpRequestParam("getaladinguserpersonmessage");
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("pageindex", pageIndex);
        param.addParam("pagesize", pageSize);
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When the result code is rejected, this stops the refresh, the load-more footer
                // and the progress bar; no parsing is done.
                if (!messageActivity.analyzeAsyncResultCode(resultCode, response)) {
                    refreshLayout.finishRefresh();
                    messageActivity.dismissProgressBar();
                    resetLoadMore();
                    return;
                }
               /**如果操作成功则在子线程中进行对象的解析*/
                HandleMessageTask mMessagetask = new HandleMessageTask();
                mMessagetask.execute(response.getResponseContent());

            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Network or HTTP failure: the message is shown and every indicator is stopped,
                // and a pending load-more page is rolled back so it can be retried.
                messageActivity.showToast(msg);
                messageActivity.dismissProgressBar();
                refreshLayout.finishRefresh();
                resetLoadMore();

            }
        });

    }

    /**
     * Caches a row's child views in the row's tag so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public TextView msgdate;
        public TextView msgtitle;
        public AlignTextView msgcontext;
        public TextView msgdetails;
    }

    public class SysalioMsgAdapter extends BaseAdapter {
        /**
         * Replaced wholesale by setItems for page 1 and grown by attachItems for later pages.
         */
        private List<PersonMessageInfo> mItems;

        public SysalioMsgAdapter(List<PersonMessageInfo> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public PersonMessageInfo getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A null convertView means no row is available for reuse, so a new one is inflated and
            // its holder stored as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_message, null);
                holder.msgtitle = (TextView) view.findViewById(R.id.t_msg_title);
                holder.msgcontext = (AlignTextView) view.findViewById(R.id.t_msg_context);
                holder.msgdate = (TextView) view.findViewById(R.id.t_msg_date);
                holder.msgdetails = (TextView) view.findViewById(R.id.t_msg_details);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            final PersonMessageInfo item = mItems.get(position);
            String title;
            String itemTitle = item.getInfoTitle();

            // Long titles are cut to 24 characters plus "...", e.g. a 30-character title is shown
            // as 27 characters; content is cut the same way at 90.
            if (itemTitle.length() > 24) {
                title = itemTitle.substring(0, 24) + "...";
            } else {
                title = itemTitle;
            }
            String content;
            String itemContent = item.getInfoContent();

            if (itemContent.length() > 90) {
                content = itemContent.substring(0, 90) + "...";
            } else {
                content = itemContent;
            }

            holder.msgtitle.setText(title);
            holder.msgcontext.setText(content);
            // CreatedOn is parsed by DateUtil and shown as the date only, in yyyy-MM-dd form.
            Date date = DateUtil.parseDate(item.getCreatedOn());

            String datastr = DateUtil.format(date, "yyyy-MM-dd");
            holder.msgdate.setText(datastr);
            // The listener is set again on every bind so that a recycled row opens the item now at
            // this position, not the one it showed before.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String tradeType = item.getTradeType();
                    Intent intent = new Intent();
                    Log.e("==tradetype==",tradeType);
                    // Trade type "60020" opens VoucherExchangedActivity, passing the order number
                    // under both RefundOrderNumber and ordernumber. Every other type builds a
                    // GiftOrder and opens TransactionVoucherActivity.
                    if (tradeType.equals("60020")) {
                        intent.putExtra("pagefrom","personal_msg");
                        intent.putExtra("RefundOrderNumber", item.getOrderNumber());
                        intent.putExtra("ordernumber", item.getOrderNumber());
                        intent.putExtra("tradetype", tradeType);
                        intent.putExtra("fromdb","0");
                        intent.setClass(getActivity(), VoucherExchangedActivity.class);
                        startActivity(intent);
                    } else {
                        SysalioOrder giftOrder = new GiftOrder();
                        giftOrder.orderNumber = item.getOrderNumber();
                        giftOrder.bussinesstype = item.getBussinessType();
                        giftOrder.tradeType = item.getTradeType();
                        intent.putExtra("fromdb","0");
                        intent.putExtra("tradetype", item.getTradeType());
                        intent.putExtra("order", giftOrder);
                        Log.i("SysalioHttpUtil", "log=1===" + giftOrder.tradeType);
                        intent.setClass(getActivity(), TransactionVoucherActivity.class);
                        // Stores in preferences the same "0" sent as the fromdb extra.
                        PrefFactory.getDefaultPref().setdbfrom("0");
                        startActivity(intent);

                    }

                }

            });
            return view;
        }

        /**
         * Page-1 path: replaces all rows. The empty-state image is shown only when the first page
         * comes back with no items.
         */
        public void setItems(List<PersonMessageInfo> items) {
            mItems = items;
            if (mItems == null) {
                mItems = new ArrayList<PersonMessageInfo>();
            }
            if (pageIndex == 1 && items.size() == 0) {
                nomessageview.setVisibility(View.VISIBLE);
            }
            else {
                nomessageview.setVisibility(View.GONE);
            }

            // Example: 15 items lets load-more continue, while 7 items finishes the footer with
            // noMoreData true. Both the header and the footer are closed after a 500 ms delay.
            if (mItems.size() >= pageSize) {
                refreshLayout.finishRefresh(500);
                Log.i("finishLoadMore", "setItems--fff");
                refreshLayout.finishLoadMore(500,true,false);
                refreshLayout.setNoMoreData(false);

            } else {
                refreshLayout.finishRefresh(500);
                Log.i("finishLoadMore", "setItems--true"+pageIndex);
                refreshLayout.finishLoadMore(500,true,true);

            }
            notifyDataSetChanged();
        }

        /**
         * Later-page path: appends the new batch to the current rows. An empty batch finishes the
         * footer with no more data.
         */
        public void attachItems(List<PersonMessageInfo> items) {
            if (mItems == null) {
                mItems = new ArrayList<PersonMessageInfo>();
            }
            if (items==null || items.size()==0){
                Log.i("finishLoadMore", "finishLoadMore--11111");
                refreshLayout.finishLoadMore(500,true,true);
            }
            if (items != null) {
                mItems.addAll(items);
                // The threshold is checked on the new batch alone, not on the total, so a full
                // batch of 15 keeps load-more open.
                if (items.size() >= pageSize) {
                    Log.i("finishLoadMore", "finishLoadMore--0000");
                    refreshLayout.finishLoadMore(500,true,false);
                    refreshLayout.setNoMoreData(false);

                } else {
                    Log.i("finishLoadMore", "finishLoadMore--3333");
                    refreshLayout.finishLoadMore(500,true,true);

                }

                notifyDataSetChanged();

            } else {
                // A null batch adds nothing and only marks the footer as having no more data.
                Log.i("finishLoadMore", "attachItems--setNoMoreData");
                refreshLayout.setNoMoreData(true);
            }


        }

    }

    /**
     * 异步任务对返回数据进行处理
     */
    private class HandleMessageTask extends AsyncTask<JsonResponse, Void, List<PersonMessageInfo>> {
        @Override
        protected List<PersonMessageInfo> doInBackground(JsonResponse... responses) {

            List<PersonMessageInfo> mList = new ArrayList<PersonMessageInfo>();
            if (responses[0] != null) {
                JsonResponse response = responses[0];
                if (response.getResultCode().equals("0000")) {
                    int recordCount = Integer.parseInt(response.getBodyField("recordcount"));
                    if (recordCount <= pageIndex * pageSize) {
                        isLastPage = true;
                    }
                    JSONArray array = response.getBodyArray("recordList");
                    if (null != array && array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Each record is parsed in its own try, so a record whose field is
                            // missing (JSONObject.getString throws JSONException) is skipped and
                            // the others still load.
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                PersonMessageInfo messageInfo = new PersonMessageInfo();
                                messageInfo.setBussinessType(jsonObject.getString("BussinessType"));
                                messageInfo.setInfoTitle(jsonObject.getString("InfoTitle"));
                                messageInfo.setCreatedOn(jsonObject.getString("CreatedOn"));
                                messageInfo.setInfoContent(jsonObject.getString("InfoContent"));
                                messageInfo.setOrderNumber(jsonObject.getString("OrderNumber"));
                                messageInfo.setUserID(jsonObject.getString("UserID"));
                                messageInfo.setTradeType(jsonObject.getString("TradeType"));
                                mList.add(messageInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
            return mList;
        }

        @Override
        protected void onPostExecute(List<PersonMessageInfo> messages) {
            super.onPostExecute(messages);
            messageActivity.dismissProgressBar();
            refreshLayout.finishRefresh();
            /**将解析得到的对象放在适配器中用于适配*/
            if (pageIndex == 1) {
                mAdapter.setItems(messages);
            } else {
                mAdapter.attachItems(messages);
            }

            // After a successful load, clears the preference flag and posts the hide event,
            // whatever number of messages came back.
            PrefFactory.getDefaultPref().setIsShowPersionMessage(false);
            hide();
        }
    }
    /**
     * Only acts during a load-more (page above 1): it restores the previous page number and
     * finishes the footer as failed. A failed page-1 load changes nothing here.
     */
    private void resetLoadMore() {
        if (pageIndex > 1) {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
        }
    }

    private void hide() {
        // Posts a plain String event on the default EventBus, which any subscriber to String
        // events will receive.
        EventBus.getDefault().post("hide_personal_red_point");
    }

}
