/*
 * Shows the gift cards of one card type that the current user received, lets the user tick unused
 * ones, and redeems all ticked orders in one request. onCreate resolves the GiftType from the
 * "gift_type_code" extra and renders any cached response stored under that code. It then asks the
 * server using the user's mobile and that code; a usable reply overwrites the cache and is
 * rendered again through handleData. The inner adapter owns the selection list, which also decides
 * whether the confirm button is enabled, and getSeletedItem joins the selected order IDs for the
 * "quickusegift" request. Tapping a row opens ViewGiftCardDetailActivity with that row's
 * TableGift.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.TableGift;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用第三方礼包
 */
public class UseThirdGiftCardActivity extends BaseActivity {

    /**
     * Holds both the rows and the selection; it is created in onCreate before any data arrives and
     * is then filled by handleData.
     */
    private PresentedGiftAdapter mAdapter;
    private Context mContext;
    /**
     * Resolved from the intent extra; its cardTypeCode is both the cache key and the request
     * parameter.
     */
    GiftType type;
    /**
     * Shared with the adapter, which inflates every row through it.
     */
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the base class's title view is written only
        // after that call.
        setContentView(R.layout.activity_uset_gift_card);
        super.onCreate(savedInstanceState);
        mContext = this;
        mServiceTitle.setText("使用礼品卡");
        Intent intent = getIntent();
        inflater = LayoutInflater.from(mContext);
        // 读取类型
        String cardTypeCode = intent.getStringExtra("gift_type_code");
        type = GiftManager.getInstance(this).getGiftType(cardTypeCode);
        // An unknown type code closes the screen with a toast before any adapter or request is set
        // up.
        if (type == null) {
            Toast.makeText(this, getString(R.string.data_sync_not_well), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        List<TableGift> data = new ArrayList<TableGift>();
        // Starts empty so the ListView can be bound before the cached or server data is parsed.
        mAdapter = new PresentedGiftAdapter(data, this);
        ListView giftList = (ListView) findViewById(R.id.l_gift_list);
        giftList.setAdapter(mAdapter);
        // The cached reply goes first so the list can show at once; a missing entry comes back as
        // null and handleData ignores it.
        handleData(PrefFactory.getCachePref().getJsonResponseByKey(type.cardTypeCode));
        // The server reply, when usable, then replaces the cached rows.
        readGiftDetail(FusionField.user.getMobile(), type.cardTypeCode);
        // Stays disabled until addItem runs for a ticked row.
        VUtils.disableView(findViewById(R.id.b_confirm_use_gift), true);
    }

    /**
     * Turns the GiftDetailList array of a response into TableGift rows and swaps them into the
     * adapter. It is called for both the cached and the fresh reply; a null response leaves the
     * current rows in place.
     */
    private void handleData(JsonResponse response) {
        if (response == null) {
            return;
        }
        JSONArray items = response.getBodyArray("GiftDetailList");
        List<TableGift> gifts = new ArrayList<TableGift>();
        // 拆分数据详情
        for (int i = 0; i < items.length(); i++) {
            // An element missing any of these keys, or with a non-integer UseStatus, throws and is
            // skipped, so the list holds only fully parsed entries. OrderID is read here because
            // redemption sends it.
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
                gift.orderID = item.getString("OrderID");
                gifts.add(gift);
            } catch (Exception e) {
            }
        }
        // Swaps the list and notifies the view; the adapter's selection list is not touched.
        mAdapter.setItems(gifts);
    }

    /**
     * 从服务器填充数据
     */
    private void readGiftDetail(String mobile, final String giftTypeCode) {
        // Requests the received gifts of this type for the given mobile.
        HttpRequestParam param = new HttpRequestParam("receivegiftdetail");
        param.addParam("receivemobile", mobile);
        param.addParam("cardtypecode", giftTypeCode);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When analyzeAsyncResultCode rejects the reply, nothing is cached or shown here.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                // Stored under the type code, the same key onCreate reads, so the next visit
                // starts from this reply.
                PrefFactory.getCachePref().putStringKey(giftTypeCode, jsonResponse.toString());
                handleData(jsonResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the message is shown and the progress bar closed; the rows already
                // shown stay.
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    @OnClick(R.id.b_confirm_use_gift)
    private void onConfirmClick(View view) {
        // Pipe-joined order IDs of the ticked rows, checked for emptiness below.
        String orderIDS = mAdapter.getSeletedItem();
        // With no network, no request is sent, whatever the selection.
        if (!NetUtil.CheckNetWork(mContext)) {
            showToast(R.string.no_network);
            return;
        }
        if (TextUtils.isEmpty(orderIDS)) {
            showToast("您还没有选择任何礼物！");
        } else {
            HttpRequestParam param = new HttpRequestParam("quickusegift");
            // The ID string is built again from the same selection, so it matches orderIDS.
            param.addParam("orderids", mAdapter.getSeletedItem());
            showProgressDialog();
            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    if (!analyzeAsyncResultCode(resultCode, response)) {
                        return;
                    }
                    handleUseGiftResult(response.getResponseContent());
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    showToast(msg);
                    dismissProgressBar();
                }
            });
        }
    }

    /**
     * 处理使用礼券的结果
     *
     * @param jrsp
     */
    private void handleUseGiftResult(JsonResponse jrsp) {
        // Only result code "0000" is handled. The dialog shows the server's SuccessUseTip text, or
        // nothing if that field is absent, and its single button finishes the activity. Any other
        // code does nothing in this method.
        if (jrsp.getResultCode().equals("0000")) {
            String msg = jrsp.getBodyField("SuccessUseTip");
            if (msg == null)
                msg = "";
            new SysalioAlertDialog(this).setTitleText(getString(R.string.app_prompt)).hideNegative()
                    .setContentText(msg).setPositiveText(getString(R.string.app_confirm))
                    .setShowEndTag(true).setContentTextGravity(Gravity.CENTER)
                    .setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * 某些卡片上点击时执行
     */
    @OnItemClick(R.id.l_gift_list)
    private void onCardItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The whole TableGift travels as a Serializable under "gift_order", the key
        // ViewGiftCardDetailActivity reads back.
        bundle.putSerializable("gift_order", mAdapter.getItem(position));
        jumpToPage(ViewGiftCardDetailActivity.class, bundle);
    }

    /**
     * 接收到的礼卡
     */
    public class PresentedGiftAdapter extends BaseAdapter {
        /**
         * The rows currently shown; setItems replaces the whole list.
         */
        private List<TableGift> mItems;
        /**
         * Ticked rows, owned by the adapter. addItem keeps duplicates out, and the confirm button
         * follows whether this list is empty.
         */
        private List<TableGift> mSelectedItems = new ArrayList<>();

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
            // Every row reports id 0, so clicks are resolved by position.
            return 0;
        }

        /**
         * Returns the live selection list, not a copy, so a caller's changes affect the adapter.
         */
        public List<TableGift> SelectedItems() {
            return this.mSelectedItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            TableGift order = this.mItems.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_presented_gift2, null);
                holder.giftSelect = (CheckBox) convertView.findViewById(R.id.c_select);
                holder.giftName = (TextView) convertView.findViewById(R.id.i_gift_title);
                holder.txtStatus = (TextView) convertView.findViewById(R.id.txt_status);
                holder.txtVal = (TextView) convertView.findViewById(R.id.txt_value);
                holder.txtEndTime = (TextView) convertView.findViewById(R.id.txt_end_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The listener is attached again on every bind, before setChecked. That way a recycled
            // checkbox reports changes for this row's order, not for the order it showed before.
            holder.giftSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        addItem(order);
                    } else {
                        removeItem(order);
                    }
                }
            });
            // Restores the tick from the selection. Because the listener is already set,
            // setChecked fires it when the state flips. Checking calls addItem for an order that
            // is already present. Unchecking calls removeItem, which disables the confirm button
            // when nothing is selected.
            if (mSelectedItems.contains(order)) {
                holder.giftSelect.setChecked(true);
            } else {
                holder.giftSelect.setChecked(false);
            }
            // The span colors the text from just after the full-width colon up to the character 元.
            // The formatted resource must contain both characters or setSpan gets an invalid
            // range. For example, "X：50元" becomes "X：   50元", and the three inserted spaces plus
            // "50" are colored.
            String price = getString(R.string.gift_denamination, order.giveAmount);
            price = price.replace("：", "：   ");
            SpannableString ss = new SpannableString(price);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange)),
                    price.indexOf("：") + 1, price.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtVal.setText(ss);
            holder.giftName.setText(order.cardTypeName);
            // Visibility is reset first because a recycled row may have been hidden for an entry
            // with no expiry. An empty expiredTime hides the line but keeps its space.
            holder.txtEndTime.setVisibility(View.VISIBLE);
            if (!"".equals(order.expiredTime)) {
                holder.txtEndTime.setText("截止日期：" + order.expiredTime);
            } else {
                holder.txtEndTime.setVisibility(View.INVISIBLE);
            }
            // Black is reset on each bind because an unused row leaves the status orange.
            holder.txtStatus.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.common_black));
            // useStatus 2 shows the expired label and 1 the used label, both with the checkbox
            // hidden. Any other value counts as unused, and only those rows show a checkbox.
            if (order.useStatus == 2) {
                holder.giftSelect.setVisibility(View.INVISIBLE);
                holder.txtStatus.setText("已失效");
            } else if (order.useStatus == 1) {
                holder.giftSelect.setVisibility(View.INVISIBLE);
                holder.txtStatus.setText("已使用");
            } else {
                holder.giftSelect.setVisibility(View.VISIBLE);
                holder.txtStatus.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                holder.txtStatus.setText("未使用");
            }
            return convertView;
        }

        public void setItems(List<TableGift> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        /**
         * Enables confirm on every add, even when the order was already present.
         */
        private void addItem(TableGift order) {
            if (!mSelectedItems.contains(order)) {
                mSelectedItems.add(order);
            }
            VUtils.enableView(findViewById(R.id.b_confirm_use_gift));
        }

        /**
         * Only an empty selection disables the confirm button.
         */
        private void removeItem(TableGift order) {
            if (mSelectedItems.contains(order)) {
                mSelectedItems.remove(order);
            }
            if (mSelectedItems.size() == 0) {
                VUtils.disableView(findViewById(R.id.b_confirm_use_gift), true);
            }
        }

        /**
         * Appends each selected orderID followed by "|", then drops the last character. For IDs
         * "7" and "9" the loop appends "7|9|" and the substring leaves "7|9". The trim runs only
         * when the string is non-empty.
         */
        public String getSeletedItem() {
            String orderIDStr = FusionCode.EMT_STR;
            for (int i = 0; i < mSelectedItems.size(); i++) {
                orderIDStr += mSelectedItems.get(i).orderID + "|";
            }
            if (!TextUtils.isEmpty(orderIDStr)) {
                orderIDStr = orderIDStr.substring(0, orderIDStr.length() - 1);
            }
            return orderIDStr;
        }

        /**
         * Returns the same live list as SelectedItems.
         */
        public List<TableGift> getSeletedOrders() {
            return mSelectedItems;
        }

    }

    /**
     * Caches one row's views in the row's tag so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView giftName;
        public CheckBox giftSelect;
        public TextView txtVal;
        public TextView txtEndTime;
        public TextView txtStatus;
    }
}
