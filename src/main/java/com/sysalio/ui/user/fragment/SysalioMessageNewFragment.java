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
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.user.MessageActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.view.AlignTextView;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SysalioMessageNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Deprecated
public class SysalioMessageNewFragment extends Fragment {

    private String TAG = "SysalioNEW";

    /**
     * Only the unread-count request sends these paging values, and nothing here changes them, so
     * it always asks for page 1 of 10.
     */
    private int pagesize = 10;
    private int pageindex = 1;
    public static SysalioMessageNewFragment newInstance() {
        return new SysalioMessageNewFragment();
    }

    Context mContext;
    LayoutInflater inflater;
    SysalioManager mSysalioManager;
    private PullToRefreshListView mListView;
    private MessageActivity messageActivity;
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_NO_NETWORK){
                // Ends the pull header after the no-network toast. Posting this runs it after the
                // current call returns.
                mListView.onRefreshComplete();
            }
            return false;
        }
    });

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.messageActivity = (MessageActivity) activity;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: "+hidden);
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it fetches the list anew.
        if (!hidden) {
            loadData();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");

        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        inflater = LayoutInflater.from(mContext);
        mSysalioManager = SysalioManager.getInstance(mContext);
        mAdapter = new SysalioMsgAdapter(new ArrayList<SysalioMessage>());
        this.mListView.setAdapter(mAdapter);
        loadData();
        // Shown by the list whenever the adapter is empty, including before the first response.
        mListView.setEmptyView(inflater.inflate(R.layout.no_message, null));
        // Only pull-down is enabled, which is why onPullUpToRefresh can stay empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }
    private SysalioMsgAdapter mAdapter;
    private void loadData(){
        if(!NetUtil.CheckNetWork(getActivity())){
            messageActivity.showToast(R.string.no_network);
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        HttpRequestParam httpParam = new HttpRequestParam("getaladingadinfolist");
        httpParam.addParam("udid", FusionField.user.getUdid());
        httpParam.addParam("memberid", FusionField.user.getMemberID());
        // Unlike the pull header, the dialog appears on every load: first load, pull-down and
        // unhide.
        messageActivity.showProgressDialog(true);
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(httpParam,new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                boolean result = messageActivity.analyzeAsyncResultCode(resultCode, response);
                if(!result){
                    // If the host rejects the response, only the header is closed and the current
                    // items stay.
                    mListView.onRefreshComplete();
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                new HandleMessageTask().execute(jsonResponse);
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                messageActivity.showToast(msg);
                messageActivity.dismissProgressBar();
                mListView.onRefreshComplete();
            }
        });
        checkUnReadTip();
    }
    private void checkUnReadTip(){
        HttpRequestParam params = new HttpRequestParam("getallunreadgiftcount2");
        params.addParam("mobile", FusionField.user.getMobile());
        params.addParam("userid", FusionField.user.getMemberID());
        params.addParam("pageindex", pageindex);
        params.addParam("pagesize", pagesize);
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(params, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                JsonResponse jsonResponse = response.getResponseContent();
                TextUtils.isEmpty(jsonResponse.getBodyField("unreadSystemInfoCount"));
            }
            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }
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
            if(jsonResponses[0] != null){
                jsonResponse = jsonResponses[0];
            }else{
                return data;
            }
            // A result code other than "0000" gives an empty list, so the empty view appears.
            if(!jsonResponse.getResultCode().equals("0000")){
                return data;
            }

            JSONArray json_tmp = jsonResponse.getBodyArray("ADList");
            if(json_tmp == null || json_tmp.length() == 0)
                return data;
            // A malformed entry is skipped by the catch while the rest are kept. Any non-zero
            // IsRead counts as read.
            for(int i = 0; i < json_tmp.length(); i++){
                try {
                    JSONObject sysalioMessage = json_tmp.getJSONObject(i);
                    SysalioMessage message = new SysalioMessage();
                    message.ADTitle = sysalioMessage.getString("ADTitle");
                    message.ADID = sysalioMessage.getString("ADID");
                    message.ADContent = sysalioMessage.getString("ADContent");
                    message.ADDetailLink = sysalioMessage.getString("ADDetailLink");
                    message.isRead = sysalioMessage.getInt("IsRead") != 0;
                    message.ADCreatedOn = sysalioMessage.getString("ADCreatedOn");
                    message.userId = FusionField.user.getMemberID();
                    data.add(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return data;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process restart.
     */
    public SysalioMessageNewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.activity_sysalio_message, container, false);
        mListView = (PullToRefreshListView) v.findViewById(R.id.p_sysalio_message);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sent on every view creation. A success clears the system-message flag; a failure is
        // ignored.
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
            return mItems.size();
        }

        @Override
        public SysalioMessage getItem(int position) {
            return this.mItems.get(position);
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
            // A title is cut to 24 characters plus "..." and content to 90 plus "...". For
            // example, 100 characters of content show as 93.
            if(msgtitle.length()>24){
                msgtitle = msgtitle.substring(0, 24)+"...";
            }
            holder.msgtitle.setText(msgtitle);
            if(msgcontext.length()>90){
                msgcontext = msgcontext.substring(0, 90)+"...";
            }
            holder.msgcontext.setText(msgcontext);
            String msgdate = DateUtil.format(DateUtil.parseDate(item.ADCreatedOn), "yyyy-MM-dd");
            holder.msgdate.setText(msgdate);
            // The listener is reset per bind so a recycled row opens the item currently shown in
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,WebViewActivity.class);
                    intent.putExtra("url", item.ADDetailLink);
                    intent.putExtra("ad_title", item.ADTitle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
        /**
         * Replaces the whole list rather than appending, then closes the pull header. A null list
         * shows the empty view.
         */
        public void setItems(List<SysalioMessage> items){
            this.mItems = items;
            if(items == null)
                this.mItems = new ArrayList<>();
            notifyDataSetChanged();
            mListView.onRefreshComplete();
        }
        public void attachItems(List<SysalioMessage> items){
            if(this.mItems == null)
                this.mItems = new ArrayList<>();
            notifyDataSetChanged();
            mListView.onRefreshComplete();
        }
    }

    public class ViewHolder{
        public TextView msgtitle;
        public AlignTextView msgcontext;
        public TextView msgdate;
        public TextView msgdetails;
    }

    /**
     * Shows this user's cached messages, newest first, then calls loadData so the server list
     * replaces them. If the query fails, the cached list shown is empty.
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
            loadData();


            super.onPostExecute(sysalioMessages);
        }
    }

}
