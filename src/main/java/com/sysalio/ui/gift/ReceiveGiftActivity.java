/*
 * Lists the gift boxes received by the signed-in user's mobile number, with their total amount.
 * onCreate sets up a pull-to-refresh list and shows the last server answer cached under
 * "receiveGiftData". onResume and each pull-down then fetch "receivergiftbox" again, cache the new
 * answer and hand its GiftList array to GiftListAdapter. Tapping a row marks it read in the shared
 * JSON, opens one of three gift screens chosen by GiftCategory and sends "readgift_ticket", whose
 * success redraws the list.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.content.Intent;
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
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收到的礼品盒列表
 */
public class ReceiveGiftActivity extends GiftBaseActivity implements AdapterView.OnItemClickListener {

    private static final int MESSAGE_NO_NETWORK = 0x3334;
    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;
    private Context mContext;
    public PullToRefreshListView mPtrListView;
    @ViewInject(R.id.t_gift_total)
    private TextView mGiftTotalValue;
    public GiftListAdapter mAdapter;
    public ListView mRawListView;
    LayoutInflater inflater;

    /**
     * Both message codes only end the refresh animation. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_REFRESH_COMPLETE) {
                mPtrListView.onRefreshComplete();
            } else if (msg.what == MESSAGE_NO_NETWORK) {
                mPtrListView.onRefreshComplete();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // showControlBar and mContext are assigned before super.onCreate, so any use of them
        // during the base setup sees these values.
        setContentView(R.layout.activity_receive_gift);
        showControlBar = false;
        mContext = this;
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(this);
        mPtrListView = (PullToRefreshListView) findViewById(R.id.p_unused_voucher);
        // The list shows the inflated no_gift view whenever the adapter has no rows, for example
        // before the first load or after setItems(null).
        View emptyView = inflater.inflate(R.layout.no_gift, null);
        mPtrListView.setEmptyView(emptyView);
        mPtrListView.setPullToRefreshOverScrollEnabled(false);
        mRawListView = mPtrListView.getRefreshableView();
        // Clicks come from the inner ListView, so onItemClick gets that list's position, which
        // getItem shifts down by one.
        mRawListView.setOnItemClickListener(this);
        mAdapter = new GiftListAdapter(new JSONArray());
        mPtrListView.setAdapter(mAdapter);
        mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // when refresh, query unread gifts and request server
                GiftManager.getInstance(mContext).queryGiftsUnread();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // With no cache, the method returns and the list stays empty until onResume loads data.
        // ReceiveMoney must parse as a float: "12.5" reaches formatStringPrice4 as 12.5f.
        JsonResponse receiveGiftData = PrefFactory.getCachePref().getJsonResponseByKey("receiveGiftData");
        if (receiveGiftData == null) {
            return;
        }
        mGiftTotalValue.setText(StringUtil.formatStringPrice4(Float.parseFloat(
                receiveGiftData.getBodyField("ReceiveMoney"))));
        JSONArray giftList = receiveGiftData.getBodyArray("GiftList");
        mAdapter.setItems(giftList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When "isLogOutGift" is set, it is reset and the list is emptied before reloading. The
        // list is therefore cleared once each time the flag is set, and the empty view shows until
        // the request answers.
        if (PrefFactory.getDefaultPref().getBooleanKey("isLogOutGift")) {
            PrefFactory.getDefaultPref().putBooleanKey("isLogOutGift", false);
            mAdapter.setItems(null);
        }
        // This runs on every resume, including the first one right after onCreate, so the cached
        // list is followed by a server request whenever the network check passes.
        loadData();
    }

    private void loadData() {
        // Offline, a toast is shown and MESSAGE_NO_NETWORK ends any pull-down in progress. No
        // request is sent.
        if (!NetUtil.CheckNetWork(mContext)) {
            showToast(R.string.no_network);
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        receiveAllGifts(FusionField.user.getMobile());
    }

    private void receiveAllGifts(String mobile) {
        HttpRequestParam param = new HttpRequestParam("receivergiftbox");
        param.addParam("receivemobile", mobile);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // A rejected result code ends the refresh and keeps the current list and cache.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    mPtrListView.onRefreshComplete();
                    return;
                }
                mPtrListView.onRefreshComplete();
                JsonResponse giftBox = response.getResponseContent();
                mGiftTotalValue.setText(StringUtil.formatStringPrice4(Float.parseFloat(
                        giftBox.getBodyField("ReceiveMoney"))));
                // The whole answer is stored as text under "receiveGiftData", the key onCreate
                // reads back on the next start.
                PrefFactory.getCachePref().putStringKey("receiveGiftData", giftBox.toString());
                JSONArray giftList = giftBox.getBodyArray("GiftList");
                mAdapter.setItems(giftList);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // The failure message is shown, the progress bar is dismissed and the refresh
                // ends. The list keeps its previous rows.
                showToast(msg);
                dismissProgressBar();
                mPtrListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mBack.setVisibility(View.GONE);
        mServiceTitle.setText("礼品盒");
    }

    public class GiftListAdapter extends BaseAdapter {

        private JSONArray mItems;

        public GiftListAdapter(JSONArray items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            // mItems is not null here, because setItems swaps null for an empty array and onCreate
            // builds the adapter with an empty one.
            return mItems.length();
        }

        @Override
        public JSONObject getItem(int position) {
            try {
                // The array index is position minus one, so position 1 reads index 0. Position 0,
                // or any index out of range, gives an empty JSONObject instead of throwing. Any
                // other index returns the stored object itself, so changes to it show in the list.
                return mItems.getJSONObject(position - 1);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View giftView = null;
            // A recycled row keeps its ViewHolder in its tag, so the child views are looked up
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                giftView = inflater.inflate(R.layout.item_received_gift_new, null);
                holder.giftLogo = (ImageView) giftView.findViewById(R.id.i_gift_logo);
                holder.giftName = (TextView) giftView.findViewById(R.id.i_gift_title);
                holder.giftNumber = (TextView) giftView.findViewById(R.id.t_gift_number);
                holder.giftMoney = (TextView) giftView.findViewById(R.id.t_gift_total_money);
                holder.giftUnreadNum = (TextView) giftView.findViewById(R.id.i_unread_tag);
                giftView.setTag(holder);
            } else {
                giftView = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            // The fields are cleared first. If a field is missing, binding stops at that field, so
            // the fields after it stay empty and imagePath stays "".
            String imagePath = "";
            holder.giftName.setText("");
            holder.giftMoney.setText("");
            holder.giftNumber.setText("");
            holder.giftUnreadNum.setVisibility(View.GONE);
            try {
                // Rows read the array at position itself, with no shift. For example, AccountMoney
                // "50" is parsed to 50f for formatPrice, and Number "3" shows as 共3张.
                JSONObject item = mItems.getJSONObject(position);
                holder.giftName.setText(item.getString("CardTypeName"));
                holder.giftMoney.setText(StringUtil.formatPrice(Float.parseFloat(item.getString("AccountMoney"))));
                holder.giftNumber.setText("共" + item.getString("Number") + "张");
                int unreadCount = item.getInt("UnReadCount");
                // The badge shows only for a count above zero, so it disappears once onItemClick
                // sets UnReadCount to 0 and the list is redrawn.
                if (unreadCount > 0) {
                    holder.giftUnreadNum.setVisibility(View.VISIBLE);
                    holder.giftUnreadNum.setText("" + unreadCount);
                } else {
                    holder.giftUnreadNum.setVisibility(View.GONE);
                }
                imagePath = item.getString("ImagePath");
            } catch (Exception e) {
            }
            // Each "~" in the path is replaced by the server path, so "~/img/a.png" becomes
            // SERVER_URL_PATH followed by "/img/a.png". A missing path stays "" and is still
            // passed to the loader.
            imagePath = imagePath.replace("~", ServerInfo.SERVER_URL_PATH);
            ImageUtils.getInstance().display(parent.getContext(), holder.giftLogo, imagePath);
            return giftView;
        }

        public void setItems(JSONArray gifts) {
            mItems = gifts;
            // Swapping null for an empty array keeps getCount and getView working, and
            // notifyDataSetChanged redraws either the rows or the empty view.
            if (gifts == null)
                mItems = new JSONArray();
            notifyDataSetChanged();
        }
    }

    public class ViewHolder {
        public ImageView giftLogo;
        public TextView giftName;
        public TextView giftNumber;
        public TextView giftMoney;
        public TextView giftUnreadNum;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (position < 0) {
            return;
        }
        JSONObject item = mAdapter.getItem(position);
        int giftCategory;
        String cardTypeCode;
        try {
            // A row missing GiftCategory or CardTypeCode is ignored: nothing opens and no read
            // report is sent.
            giftCategory = item.getInt("GiftCategory");
            cardTypeCode = item.getString("CardTypeCode");
            // This JSONObject is the one stored in mItems, so its badge goes away at the redraw in
            // the read-report callback.
            item.put("UnReadCount", 0);// local set read
        } catch (Exception exp) {
            return;
        }
        // without network, only continue if local cache data exists
        if (!NetUtil.CheckNetWork(mContext)) {
            // Offline, the screen opens only if a response is cached under the card type code
            // itself. Otherwise a toast is shown and the method stops.
            JsonResponse cacheData = PrefFactory.getCachePref().getJsonResponseByKey(cardTypeCode);
            if (cacheData == null) {
                showToast(getString(R.string.no_network));
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("gift_type_code", cardTypeCode);
        // GiftCategory 0 opens UseGiftCardActivity, 1 opens UseGiftVoucherActivity with
        // AccountMoney as "voucher_left_money", and 2 opens UseThirdGiftCardActivity. Each of them
        // receives "gift_type_code".
        if (giftCategory == 0) {
            intent.setClass(ReceiveGiftActivity.this, UseGiftCardActivity.class);
        } else if (giftCategory == 1) {
            try {
                intent.putExtra("voucher_left_money", item.getString("AccountMoney"));
            } catch (Exception exp) {
            }
            intent.setClass(this, UseGiftVoucherActivity.class);
        } else if (giftCategory == 2) {
            intent.setClass(this, UseThirdGiftCardActivity.class);
        }
        startActivity(intent);

        // The read report is sent after the new screen starts, even offline. Only a successful
        // answer triggers the redraw that hides the badge.
        HttpRequestParam param = new HttpRequestParam("readgift_ticket");
        param.addParam("cardtypecode", cardTypeCode);
        param.addParam("receivermobile", FusionField.user.getMobile());
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {

                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }

}
