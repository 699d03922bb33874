package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioMessage;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.ui.user.MessageActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.view.AlignTextView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the messages returned by "getaladingadinfolist" in a SmartRefresh pull-to-refresh list.
 * The host must be a MessageActivity, because onAttach casts to it and every toast, dialog and
 * badge update goes through it.
 */
public class SysalioMessageFragment extends Fragment {

    private String TAG = "Sysalio - ModifyNickNameFragment";

    public static SysalioMessageFragment newInstance() {
        return new SysalioMessageFragment();
    }

    Context mContext;
    LayoutInflater inflater;
    SysalioManager mSysalioManager;
    private ListView lv_cos;
    private MessageActivity messageActivity;
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    /**
     * The no-network path posts this message instead of calling finishRefresh inline. The spinner
     * therefore stops after the current callback has returned. Returning false still lets
     * Handler.handleMessage run, which does nothing here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_NO_NETWORK){
                refreshLayout.finishRefresh();
            }
            return false;
        }
    });

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // MessageActivity.
        this.messageActivity = (MessageActivity) activity;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: "+hidden);
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");

        // By now onCreateView has set refreshLayout and lv_cos, so both can be used below.
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        inflater = LayoutInflater.from(mContext);
        mSysalioManager = SysalioManager.getInstance(mContext);
        // The adapter starts with an empty list so getCount works before the first response
        // arrives.
        mAdapter = new SysalioMsgAdapter(new ArrayList<SysalioMessage>());
        lv_cos.setAdapter(mAdapter);
        // The progress dialog is shown only on this first load. Later pull-to-refresh loads rely
        // on the refresh header alone.
        messageActivity.showProgressDialog(true);
        loadData();
        // The whole list arrives in one request with no paging, so load-more is disabled from the
        // start.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    RefreshLayout refreshLayout;
    private SysalioMsgAdapter mAdapter;
    /**
     * Without network, no request is sent and only the spinner and the progress dialog are
     * stopped, so the list keeps whatever it showed before. Each load also re-queries the unread
     * count.
     */
    private void loadData(){
        if(!NetUtil.CheckNetWork(getActivity())){
            messageActivity.showToast(R.string.no_network);
            messageActivity.dismissProgressBar();
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        HttpRequestParam httpParam = new HttpRequestParam("getaladingadinfolist");
        httpParam.addParam("udid", FusionField.user.getUdid());
        httpParam.addParam("memberid", FusionField.user.getMemberID());
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(httpParam,new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // If the host rejects the response, only the spinner is stopped and the current
                // items stay on screen.
                boolean result = messageActivity.analyzeAsyncResultCode(resultCode, response);
                if(!result){
                    refreshLayout.finishRefresh();
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                // Parsing runs off the main thread. The result reaches setItems in onPostExecute,
                // back on the main thread.
                new HandleMessageTask().execute(jsonResponse);
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                messageActivity.showToast(msg);
                messageActivity.dismissProgressBar();
                refreshLayout.finishRefresh();
            }
        });
        // Sent right after the list request, not after it completes, so the two responses can
        // arrive in either order.
        checkUnReadTip();
    }
    /**
     * The badge follows the server count. "0" hides it. Any other non-empty value, numeric or not,
     * shows it. A missing or empty count leaves both the stored flag and the badge unchanged.
     */
    private void checkUnReadTip(){
        HttpRequestParam params = new HttpRequestParam("getallunreadgiftcount2");
        params.addParam("mobile", FusionField.user.getMobile());
        params.addParam("userid", FusionField.user.getMemberID());
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(params, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                JsonResponse jsonResponse = response.getResponseContent();
                String personUnReadMessageCount = jsonResponse.getBodyField("unreadpersonMessageCount");
                if (!TextUtils.isEmpty(personUnReadMessageCount)) {
                    if (personUnReadMessageCount.equals("0")) {
                        PrefFactory.getDefaultPref().setIsShowPersionMessage(false);
                        messageActivity.findViewById(R.id.img_show_message_tip).setVisibility(View.GONE);
                    } else {
                        PrefFactory.getDefaultPref().setIsShowPersionMessage(true);
                        messageActivity.findViewById(R.id.img_show_message_tip).setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }
    /**
     * Turns the "ADList" body array into SysalioMessage objects for the adapter.
     */
    private class HandleMessageTask extends AsyncTask<JsonResponse, Void,List<SysalioMessage>>{

        @Override
        protected void onPostExecute(List<SysalioMessage> sysalioMessages) {
            super.onPostExecute(sysalioMessages);
            mAdapter.setItems(sysalioMessages);
        }

        @Override
        protected List<SysalioMessage> doInBackground(JsonResponse... jsonResponses) {
            List<SysalioMessage> data = new ArrayList<>();
            JsonResponse jsonResponse = null;
            // A null response or a result code other than "0000" yields an empty list, which
            // setItems shows as the no-message image.
            if(jsonResponses[0] != null){
                jsonResponse = jsonResponses[0];
            }else{
                return data;
            }
            if(!jsonResponse.getResultCode().equals("0000")){
                return data;
            }

            JSONArray json_tmp = jsonResponse.getBodyArray("ADList");
            if(json_tmp == null || json_tmp.length() == 0)
                return data;
            // An entry with any missing field, or with a non-integer IsRead, throws inside the try
            // and is skipped alone. The other entries are still kept.
            for(int i = 0; i < json_tmp.length(); i++){
                try {
                    JSONObject sysalioMessage = json_tmp.getJSONObject(i);
                    SysalioMessage message = new SysalioMessage();
                    message.ADTitle = sysalioMessage.getString("ADTitle");
                    message.ADID = sysalioMessage.getString("ADID");
                    message.ADContent = sysalioMessage.getString("ADContent");
                    message.ADDetailLink = sysalioMessage.getString("ADDetailLink");
                    // Any non-zero IsRead counts as read, so 2 also gives true.
                    message.isRead = sysalioMessage.getInt("IsRead") != 0;
                    message.ADCreatedOn = sysalioMessage.getString("ADCreatedOn");
                    // Each row is stamped with the current member ID, the column that LoadDataTask
                    // filters on as "userid".
                    message.userId = FusionField.user.getMemberID();
                    data.add(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return data;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    ImageView nomessageview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.activity_sysalio_refreshmessage, container, false);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        lv_cos = (ListView) v.findViewById(R.id.lv_cos);
        nomessageview = (ImageView) v.findViewById(R.id.nomessageview1);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sent every time the view is created. Only a success clears the system-message flag; a
        // failure leaves the flag as it was.
        HttpRequestParam request = new HttpRequestParam("readallsysteminfo");
        request.addParam("userid", FusionField.user.getMemberID());
        request.addParam("mobile", FusionField.user.getMobile());
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(request, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                PrefFactory.getDefaultPref().setIsShowSystemMessage(false);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }

    public class SysalioMsgAdapter extends BaseAdapter{

        private List<SysalioMessage> mItems;
        public SysalioMsgAdapter(List<SysalioMessage> items){
            mItems = items;
        }
        @Override
        public int getCount() {
            // mItems is never null after setItems, which swaps null for an empty list.
            return mItems.size();
        }

        @Override
        public SysalioMessage getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_message,null);
                holder.msgtitle = (TextView) convertView.findViewById(R.id.t_msg_title);
                holder.msgcontext = (AlignTextView) convertView.findViewById(R.id.t_msg_context);
                holder.msgdate = (TextView) convertView.findViewById(R.id.t_msg_date);
                holder.msgdetails = (TextView) convertView.findViewById(R.id.t_msg_details);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final SysalioMessage item = this.mItems.get(position);
            String msgtitle = item.ADTitle;
            String msgcontext = item.ADContent;
            // Long titles are cut to 24 characters plus "...". A 30-character title shows as 27
            // characters. Content is not shortened here.
            if(msgtitle.length()>24){
                msgtitle = msgtitle.substring(0, 24)+"...";
            }
            holder.msgtitle.setText(msgtitle);
            holder.msgcontext.setText(msgcontext);
            // ADCreatedOn is parsed and re-rendered as date only, so the time of day is dropped.
            String msgdate = DateUtil.format(DateUtil.parseDate(item.ADCreatedOn), "yyyy-MM-dd");
            holder.msgdate.setText(msgdate);
            // The listener is replaced on every bind. A recycled row therefore opens the item it
            // now shows, captured through the final item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,XWebViewActivity.class);
                    intent.putExtra("url", item.ADDetailLink);
                    intent.putExtra("ad_title", item.ADTitle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
        /**
         * Replaces the list rather than merging into it. Also toggles the empty image and ends
         * both the refresh and the load-more state, still marking no more data after a 100 ms
         * delay.
         */
        public void setItems(List<SysalioMessage> items){
            this.mItems = items;
            if(items == null)
                this.mItems = new ArrayList<>();
            if(this.mItems.size() == 0){
                nomessageview.setVisibility(View.VISIBLE);
            }else{
                nomessageview.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore(100,true,true);
            notifyDataSetChanged();
        }
        public void attachItems(List<SysalioMessage> items){
            if(this.mItems == null)
                this.mItems = new ArrayList<>();
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefresh();
            notifyDataSetChanged();
        }
    }

    public class ViewHolder{
        public TextView msgtitle;
        public AlignTextView msgcontext;
        public TextView msgdate;
        public TextView msgdetails;
    }

    /**
     * Loads this user's locally stored messages, newest first by ADCreatedOn. If the database
     * query fails, the list stays empty.
     */
    public class LoadDataTask extends AsyncTask<Void, Void,List<SysalioMessage>> {

        @Override
        protected List<SysalioMessage> doInBackground(Void... voids) {
            List<SysalioMessage> sysalioMessages = new ArrayList<>();
            try {
                sysalioMessages = DbHelp.getDbUtils(mContext).findAll(
                        Selector.from(SysalioMessage.class)
                                .where("userid", "=", FusionField.user.getMemberID())
                                .orderBy("ADCreatedOn", true));
            } catch (DbException e) {
                e.printStackTrace();
            }
            return sysalioMessages == null ? null : sysalioMessages;

        }

        @Override
        protected void onPostExecute(List<SysalioMessage> sysalioMessages) {
            if(sysalioMessages == null || sysalioMessages.size() == 0)
                sysalioMessages = new ArrayList<SysalioMessage>();
            mAdapter.setItems(sysalioMessages);
            // The cached rows are shown first. The server request then replaces them once it
            // answers.
            loadData();


            super.onPostExecute(sysalioMessages);
        }
    }

}
