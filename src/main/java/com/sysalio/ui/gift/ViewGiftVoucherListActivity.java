/*
 * Lists, read-only, the gifts of one card type that the current user received; tapping a row opens
 * ViewGiftCardDetailActivity. The type code from the "gift_type_code" extra serves as the cache
 * key. onCreate shows the cached response at once, then requests "receivegiftdetail" with the
 * user's mobile. A usable reply is cached under the same code and rendered again through
 * handleData. The adapter holds the rows and a selected position used by getSeletedItem.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.TableGift;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看礼品券明细
 */
public class ViewGiftVoucherListActivity extends GiftBaseActivity {
    @ViewInject(R.id.l_gift_list)
    private ListView mListView;

    /**
     * Bound to mListView in onCreate with an empty list; handleData replaces its rows.
     */
    private PresentedGiftAdapter mAdapter;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_gift_voucher_detail);
        super.onCreate(savedInstanceState);
        mServiceTitle.setText("查看礼品券明细");
        Intent intent = getIntent();
        mContext = this;
        mAdapter = new PresentedGiftAdapter(new ArrayList<TableGift>(), this);
        mListView.setAdapter(mAdapter);
        // Unlike UseThirdGiftCardActivity, this code is not checked against GiftManager; it only
        // keys the cache and the request.
        String giftTypeCode = intent.getStringExtra("gift_type_code");

        // Cached rows come first; a missing entry makes handleData return without change.
        handleData(PrefFactory.getCachePref().getJsonResponseByKey(giftTypeCode));
        readGiftDetail(FusionField.user.getMobile(), giftTypeCode);
    }

    @OnItemClick(R.id.l_gift_list)
    private void onCardItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only redraws the list before the detail page opens.
        mAdapter.setItemToRead(position);
        Bundle bundle = new Bundle();
        // The row's TableGift is passed under "gift_order", the key the detail page reads.
        bundle.putSerializable("gift_order", mAdapter.getItem(position));
        jumpToPage(ViewGiftCardDetailActivity.class, bundle);
    }

    /**
     * Parses GiftDetailList into TableGift rows and swaps them into the adapter; it is called for
     * both the cached and the fresh reply.
     */
    private void handleData(JsonResponse response) {
        if (response == null) {
            return;
        }
        JSONArray items = response.getBodyArray("GiftDetailList");
        List<TableGift> gifts = new ArrayList<TableGift>();
        // 拆分数据详情
        for (int i = 0; i < items.length(); i++) {
            // An element lacking any key, or with a non-integer UseStatus, is skipped. OrderID is
            // not read here.
            try {
                JSONObject item = items.getJSONObject(i);
                TableGift gift = new TableGift();
                gift.cardTypeCode = item.getString("CardTypeCode");
                gift.cardTypeName = item.getString("CardTypeName");
                gift.sendedDate = item.getString("SendedDate");
                gift.giveMobile = item.getString("GiveMobile");
                gift.giveName = item.getString("GiveName");
                gift.giveAmount = item.getString("GiveAmount");
                gift.expiredTime = item.getString("ExpiredTime");

                gift.orderNumber = item.getString("OrderNumber");
                gift.useDate = item.getString("UseDate");
                gift.useStatus = item.getInt("UseStatus");
                gifts.add(gift);
            } catch (Exception e) {

            }
        }
        mAdapter.setItems(gifts);
    }

    /**
     * 从服务器填充数据
     */
    private void readGiftDetail(String mobile, final String giftTypeCode) {
        HttpRequestParam param = new HttpRequestParam("receivegiftdetail");
        param.addParam("receivemobile", mobile);
        param.addParam("cardtypecode", giftTypeCode);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When analyzeAsyncResultCode rejects the reply, nothing is cached or shown.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                // Written under the extra's code, the key onCreate reads on the next visit.
                PrefFactory.getCachePref().putStringKey(giftTypeCode, jsonResponse.toString());
                handleData(jsonResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the message is shown, the progress bar closed, and the rows already
                // shown kept.
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * 接收到的礼品列表
     */
    public class PresentedGiftAdapter extends BaseAdapter {
        private List<TableGift> mItems;
        /**
         * -1 means no selection. getSeletedItem needs setSelectedItem with a valid index first,
         * because get(-1) throws.
         */
        private int mSelectedPosition = -1;

        private Context mContext;

        PresentedGiftAdapter(List<TableGift> items, Context context) {
            mItems = items;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public TableGift getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each row reports id 0; the click handler works by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflates with the adapter's context; the views are cached in the tag and reused
                // by recycled rows.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_presented_gift3, null);
                holder.giftName = (TextView) convertView.findViewById(R.id.i_gift_title);
                holder.giftSendTime = (TextView) convertView.findViewById(R.id.t_gift_send_date);
                holder.giftReceiver = (TextView) convertView.findViewById(R.id.t_gift_receiver);
                holder.giftDenomination = (TextView) convertView.findViewById(R.id.t_gift_total_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TableGift item = mItems.get(position);
            holder.giftName.setText(mItems.get(position).cardTypeName);
            holder.giftSendTime.setText("收礼时间：" + item.sendedDate);
            // The sender name goes through the presenter_name format string.
            holder.giftReceiver.setText(getString(R.string.presenter_name, item.giveName));

            // Colors the text between the full-width colon and 元, so both must appear in the
            // formatted gift_denamination string or the span range is invalid. No spaces are
            // inserted here, so for "X：50元" only "50" is colored.
            String giftDenomi = getString(R.string.gift_denamination, item.giveAmount);
            SpannableString ss = new SpannableString(giftDenomi);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange)),
                    giftDenomi.indexOf("：") + 1, giftDenomi.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.giftDenomination.setText(ss);
            return convertView;
        }

        public void setItems(List<TableGift> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        public void setSelectedItem(int selectedPosition) {
            // Stores the index and redraws the list.
            mSelectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public TableGift getSeletedItem() {
            return mItems.get(mSelectedPosition);
        }

        public void setItemToRead(int position) {
            // The position is ignored; the call only redraws the list.
            notifyDataSetChanged();
        }
    }

    /**
     * Row view cache, held in each row's tag.
     */
    public class ViewHolder {
        public TextView giftName;
        public TextView giftDenomination;
        public TextView giftSendTime;
        public TextView giftReceiver;
        public TextView giftUnreadNum;
    }
}
