/*
 * Shows the paged list of available tickets and opens a detail screen for the ticket the user
 * taps. loadData sends a getavailableticketlist request for the current pageIndex. On success,
 * HandleDataTask parses the body off the main thread with TicketManager.handleTicket and then
 * appends to or replaces the adapter's items, which also decides whether pull-up paging is
 * allowed. Pull-down resets to page 1 and pull-up asks for the next page. Each failure path rolls
 * a pull-up's page back and closes the refresh indicator.
 */
package com.sysalio.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Ticket;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    LayoutInflater inflater;
    /**
     * Message code for the handler below, sent when loadData finds no network, so that the refresh
     * indicator gets closed.
     */
    private static final int MESSAGE_NO_NETWORK=0x3334;
    private PullToRefreshListView mPtrListView;
    private static final int PAGE_SIZE = 15;
    /**
     * 1-based page number sent as pageindex. Pull-up raises it before loading, and a failed
     * pull-up lowers it again, so it always names the last page that loaded.
     */
    private int pageIndex = 1;
    private Context mContext;
    private TicketListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.aty_ticket_list);
        mContext = this;
        inflater=LayoutInflater.from(this);
        super.onCreate(savedInstanceState);
        // loadData reads mPtrListView. In this class only initWidgetProperty assigns it, so it
        // must have run before this call.
        loadData();
        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from the first page. The result replaces the whole list
                // in HandleDataTask.onPostExecute.
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request. If the load fails, it is undone, so a failed
                // request for page 3 leaves pageIndex at 2 and the next pull-up asks for page 3
                // again.
                pageIndex++;
                loadData();
            }
        });

    }


    private void loadData() {
        if (NetUtil.CheckNetWork(mContext) == false) {
            showToast(R.string.no_network);
            // PULL_FROM_END marks a pull-up in progress, whose page increment must be taken back
            // because no page was fetched.
            if (mPtrListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) pageIndex--;
            // Closing the indicator goes through the handler's message instead of a direct call
            // here.
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        HttpRequestParam param = new HttpRequestParam("getavailableticketlist");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("userid", FusionField.user.getMemberID());
        showProgressDialog(true);
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse responseObj) {
                // When the result check fails, a pull-up takes back its page and the refresh
                // indicator is closed.
                if (!analyzeAsyncResultCode(resultCode, responseObj)) {
                    if (mPtrListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) pageIndex--;
                    mPtrListView.onRefreshComplete();
                    return;
                }
                JsonResponse jsonResponse = responseObj.getResponseContent();
                // Parsing runs in an AsyncTask. Its onPostExecute then updates the adapter and
                // closes the refresh indicator.
                new HandleDataTask().execute(jsonResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // The server's message is shown, then the same rollback and indicator closing as
                // the other failure paths run, plus dismissing the progress bar.
                showToast(msg);
                if (mPtrListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) pageIndex--;
                dismissProgressBar();
                mPtrListView.onRefreshComplete();
            }
        });
    }


    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        mPtrListView.setOnItemClickListener(this);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("票务");
        mPtrListView = (PullToRefreshListView) findViewById(R.id.aty_ticket_list_plistview_ticket);
        // Starts with only pull-down enabled. attachItems and setItems switch to BOTH once a full
        // page arrives.
        mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new TicketListAdapter(new ArrayList<Ticket>());
        mPtrListView.setAdapter(mAdapter);
        View empty=inflater.inflate(R.layout.no_usable_ticket, null);
        // The empty view is shown by the list when the adapter reports zero tickets.
        mPtrListView.setEmptyView(empty);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetUtil.CheckNetWork(mContext) == false) {
            showToast(R.string.no_network);
            return;
        }
        if (position < 0) {
            return;
        }
        // getItem subtracts one from the index, so click position 1 selects the first ticket.
        Ticket ticket=mAdapter.getItem(position);
        // Tickets with display status "1" ignore taps; getView draws the same tickets with a gray
        // background.
        if(ticket.getDispayStatus().equals("1")){
            return;
        }
        // The sub-business id is stored in the default prefs before the detail screen opens.
        // TicketManager.updateOrderPay later reads it back from there as subbussinessid.
        PrefFactory.getDefaultPref().setLastSubBusinessId(ticket.subBussinessID);
        Intent intent=new Intent(mContext,TicketDetailActivity.class);
        intent.putExtra("ticket", ticket);
        startActivity(intent);
    }

    /**
     * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public class ViewHolder {
        public ImageView ticketLogo;
        public TextView ticketName;
        public TextView ticketActivity;
        public TextView ticketAddress;
        public TextView ticketTime;
        public TextView ticketLeastCost;
    }


    /**
     * Holds the ticket list shown by mPtrListView. setItems and attachItems also switch the list's
     * pull mode by page size.
     */
    public class TicketListAdapter extends BaseAdapter {

        private List<Ticket> mItems;

        public TicketListAdapter(List<Ticket> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Ticket getItem(int index) {
            // Takes a click position rather than a list index: index 1 returns mItems[0]. getView,
            // by contrast, indexes mItems with position directly.
            return mItems.get(index - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new row to inflate and wire up; otherwise the holder is
            // taken back from the recycled row's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_ticket, null);
                holder.ticketLogo = (ImageView) convertView.findViewById(R.id.listitem_ticket_img_logo);
                holder.ticketName = (TextView) convertView.findViewById(R.id.listitem_ticket_txt_title);
                holder.ticketActivity = (TextView) convertView.findViewById(R.id.listitem_ticket_txt_activity);
                holder.ticketAddress = (TextView) convertView.findViewById(R.id.listitem_ticket_txt_address);
                holder.ticketTime = (TextView) convertView.findViewById(R.id.listitem_ticket_txt_time);
                holder.ticketLeastCost = (TextView) convertView.findViewById(R.id.listitem_ticket_txt_leastcost);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Ticket ticket = mItems.get(position);
            // A "~" in the logo path is replaced with ServerInfo.SERVER_URL_PATH, so "~/a.png"
            // becomes that path followed by "/a.png".
            ImageUtils.getInstance().display(parent.getContext(), holder.ticketLogo, ticket.getTicketSmallLogo().replace("~", ServerInfo.SERVER_URL_PATH));
            holder.ticketName.setText(ticket.getTicketName());
            // The selector is set again on every bind because rows are recycled. Without it, a row
            // grayed for a status-"1" ticket would stay gray when reused for another ticket.
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_listview_item_ticket));
            if(ticket.getDispayStatus().equals("1")){
            convertView.setBackgroundColor(mContext.getResources().getColor(com.sysalio.mypush.R.color.gray));
            }
            // INVISIBLE rather than GONE, so the row keeps the same height whether or not the
            // ticket joins a give activity.
            if (ticket.getIsjoinGiveActive().equals("0")) {
                holder.ticketActivity.setVisibility(View.INVISIBLE);
            } else {
                holder.ticketActivity.setVisibility(View.VISIBLE);
                holder.ticketActivity.setText(ticket.getGiveActiveDesc());
            }
            holder.ticketAddress.setText("地点：" + ticket.getCityName());
            holder.ticketTime.setText("时间：" + ticket.getTicketStartTime());
            holder.ticketLeastCost.setText(getString(R.string.rmb) + ticket.getMinPrice());
            return convertView;
        }

        public void attachItems(List<Ticket> items) {
            if (mItems == null) {
                mItems = new ArrayList<Ticket>();
            }
            if (items != null) {
                mItems.addAll(items);
                // A full page (15 or more new tickets) implies more may follow, so pull-up is
                // enabled. For example, 9 tickets means the last page, and only pull-down stays
                // on.
                if (items.size() >= PAGE_SIZE) {
                    mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                notifyDataSetChanged();
            }
        }

        public void setItems(List<Ticket> items) {
            mItems = items;
            if (mItems == null) {
                mItems = new ArrayList<Ticket>();
            }
            // Checks the size of the replacing list, which is the first page. For example, 15
            // tickets turn on BOTH and 4 leave pull-down only.
            if (mItems.size() >= PAGE_SIZE) {
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            notifyDataSetChanged();
        }

    }


    /**
     * Turns a successful response body into tickets in the background, then applies them to the
     * adapter on the main thread.
     */
    public class HandleDataTask extends AsyncTask<JsonResponse, Void, List<Ticket>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Ticket> doInBackground(com.sysalio.entity.JsonResponse... params) {
            // Entries missing a field are dropped inside handleTicket, so the list may be shorter
            // than the server's array.
            return TicketManager.handleTicket(params[0]);
        }

        @Override
        protected void onPostExecute(List<Ticket> result) {

            mPtrListView.onRefreshComplete();
            // A pull-up appends the new page. Any other mode, such as the first load or a
            // pull-down, replaces the list.
            if (mPtrListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                mAdapter.attachItems(result);
            } else {
                mAdapter.setItems(result);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Handles MESSAGE_NO_NETWORK by closing the refresh indicator. Other message codes are
     * ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
              case MESSAGE_NO_NETWORK:
                  mPtrListView.onRefreshComplete();
                  break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

}
