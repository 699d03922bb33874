/*
 * Lists wallet transactions from a JSONArray, showing each row's name, time and a signed amount.
 * The setList methods append each new page to the held array and notify the list, and the callback
 * variant also reports how many rows existed before the append. getView chooses "+¥" or "-¥" from
 * TransactionType and the page-origin string. setTicket then swaps the amount for a voucher label
 * when a row's CardFrom is "0".
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.util.PullToRefreshCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumptionDetailsAdapter extends BaseAdapter {

    private static final String TAG = "ConsumptionDetailsAdapt";

    private Context context;

    /**
     * Never null; getView compares it with "page_from_presentation" and "page_from_reception" to
     * choose the sign for types "4" and "5".
     */
    private String pageFrom = "";

    private JSONArray list;

    private LayoutInflater inflater;

    /**
     * Row count just before the latest append, handed to the refresh callback.
     */
    private int preLength;


    private int nowLength;


    /**
     * The initial list must not be null, since setList and getCount read its length directly.
     */
    public ConsumptionDetailsAdapter(Context context, JSONArray list, String pageFrom) {
        this.context = context;
        this.list = list;
        if (pageFrom != null)
            this.pageFrom = pageFrom;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Appends rows instead of replacing them: with 10 rows held and 10 passed in, the list ends
     * with 20. A null argument discards all held rows. If a JSONException stops the loop, rows
     * appended before it stay.
     */
    public void setList(JSONArray list) {
        preLength = this.list.length();
        try {
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                this.list.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (list == null) {
            this.list = new JSONArray();
        }
        notifyDataSetChanged();
    }

    /**
     * Same append as setList, but the callback runs before notifyDataSetChanged. It receives the
     * merged list and the old length, e.g. (20 rows, 10) after a second page of 10, and can use
     * these to tell which rows are new.
     */
    public void setList(JSONArray list, PullToRefreshCallback callback) {
        preLength = this.list.length();
        try {
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                this.list.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (list == null) {
            this.list = new JSONArray();
        }
        callback.refreshCallBack(this.list, preLength);
        notifyDataSetChanged();
    }

    /**
     * Replaces the array only when it holds rows, and does not notify, so the list redraws on the
     * next notify or setList.
     */
    public void clearList() {
        if (this.list.length() != 0) {
            this.list = new JSONArray();
        }
    }

    public int getCount() {
        return this.list.length();
    }

    public Object getItem(int position) {
        try {
            // getItem maps position to index position - 1, so getItem(1) is the first row.
            // getItem(0) or an index past the end yields an empty JSONObject.
            return this.list.getJSONObject(position - 1);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike getItem, this reads index position directly.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row view reuses the holder stored in its tag, avoiding repeated findViewById
        // calls.
        if (view == null) {
            view = inflater.inflate(R.layout.item_consumption_details, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_details_name = (TextView) view.findViewById(R.id.tv_details_name);
            holder.tv_details_time = (TextView) view.findViewById(R.id.tv_details_time);
            holder.tv_details_money = (TextView) view.findViewById(R.id.tv_details_money);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            JSONObject row = list.getJSONObject(position);
            String type = row.getString("TransactionType");
            holder.tv_details_name.setText(row.getString("TransactionName"));
            holder.tv_details_time.setText(row.getString("CreatedOn"));
            String money = row.getString("TransactionMoney");
            // Type "4" is always "+"; type "3" is "-". Type "5" is "+" from reception and "-" from
            // presentation. These branches also let setTicket override the amount.
            if (type.equals("4") && pageFrom.equals("page_from_presentation")) {//转增
                holder.tv_details_money.setText("+¥ " + money);
                setTicket(row, holder);
            } else if (type.equals("4")) {
                holder.tv_details_money.setText("+¥ " + money);
                setTicket(row, holder);
            } else if (type.equals("3")) {
                holder.tv_details_money.setText("-¥ " + money);
                setTicket(row, holder);
            } else if (type.equals("5") && pageFrom.equals("page_from_reception")) {
                holder.tv_details_money.setText("+¥ " + money);
                setTicket(row, holder);
            } else if (type.equals("5") && pageFrom.equals("page_from_presentation")) {
                holder.tv_details_money.setText("-¥ " + money);
                setTicket(row, holder);
            } else if (type.equals("5")) {
                // Type "5" from any other page, and type "0", show "+" without the setTicket
                // check.
                holder.tv_details_money.setText("+¥ " + money);
            } else if (type.equals("0")) {//充值
                holder.tv_details_money.setText("+¥ " + money);
            } else if (type.equals("7") || type.equals("4") || type.equals("5") || type.equals("8") || type.equals("9")) {
                // Types "7", "8" and "9" are "+"; every other type falls through to "-".
                holder.tv_details_money.setText("+¥ " + money);
                setTicket(row, holder);
            } else {
                holder.tv_details_money.setText("-¥ " + money);
                setTicket(row, holder);
            }
            // Every row's amount is reset to black, so recycled views carry over no colour.
            holder.tv_details_money.setTextColor(context.getResources().getColor(com.sysalio.mypush.R.color.common_black));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    static class ViewHolder {
        public TextView tv_details_money;
        public TextView tv_details_name;
        public TextView tv_details_time;

    }

    /**
     * When CardFrom is "0", the amount text, sign included, is replaced by the
     * wallet_ticket_number string; a row without CardFrom keeps its amount.
     */
    public void setTicket(JSONObject row, ViewHolder holder) throws JSONException {
        if (row.has("CardFrom") && row.getString("CardFrom").equals("0")) {
            //如果是用代金券支付
            holder.tv_details_money.setText(context.getString(R.string.wallet_ticket_number));
        }
    }
}
