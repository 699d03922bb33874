/*
 * Shows a list of merchants fetched from the server and sends a tap on one to a payment or gift
 * screen. onCreate sets up the list and pull-to-refresh through initRefreshListView, then
 * getPayMerchantList requests the merchants, parses each JSON entry with Gson and hands the result
 * to MerchantAdapter. The same result is kept in the field list, which the click listener indexes
 * by row position. A tap branches on MerchantCategory and ExchangeRule: some rules open a screen
 * at once, others run an AsyncTask that calls directPay or directPayNkb, which create an order on
 * the server and open a voucher screen with the response. The IsAuth flag is set once an
 * authorization order response arrives, and from then on it lets taps skip the authorization
 * dialog.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.MerchantType;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.gift.WriteGreetingCardChanelActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PayForChannelActivity extends SysalioBaseActivity {
    private ListView lv_cos;
    private MerchantAdapter adapter = null;
    /**
     * Empty list the adapter starts with; setList later swaps the adapter to a new list rather
     * than filling this one.
     */
    private List<MerchantType> infos;
    /**
     * Latest parsed merchants, the same object the adapter shows, so a clicked position maps to
     * the same merchant; null until the first load is parsed.
     */
    private List<MerchantType> list;
    /**
     * Once true it stays true for the life of the activity, so every later category-2, rule-2 tap
     * orders without showing the authorization dialog.
     */
    private Boolean IsAuth =false;
    private Boolean isRefresh=false;
    private Context mContext;
    RefreshLayout refreshLayout;
    /**
     * Both URLs are filled from the merchant list response in getPayMerchantList.
     */
    String OffLineUseRuleUrl;
    String OffLineUseHelperUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and showControlBar are set before super.onCreate, so both are in place while
        // the base class's onCreate runs; mServiceTitle is only used after that call.
        setContentView(R.layout.activity_pay_for_channel);

        showControlBar = true;
        super.onCreate(savedInstanceState);
        mContext = this;
        mServiceTitle.setText("选择门店");

        this.refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        this.lv_cos = (ListView) findViewById(R.id.lv_cos);

        initRefreshListView();
        // The progress dialog is shown for the first load only; a pull-to-refresh calls
        // getPayMerchantList without it.
        showProgressDialog(true);
        getPayMerchantList();

    }

    /**
     * Creates the adapter on an empty list so the ListView has an adapter before any data arrives.
     * Pull-to-refresh reloads the whole list. Load-more fetches nothing because one request
     * returns every merchant.
     */
    public void initRefreshListView() {
        infos = new ArrayList<MerchantType>();
        adapter = new MerchantAdapter(this, infos);

        this.lv_cos.setAdapter(adapter);
        this.lv_cos.setOnItemClickListener(onItemClickListener);
        // Marked as having no more data from the start, since there is no paging.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPayMerchantList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only closes the load-more indicator after 500 ms.
                refreshlayout.finishLoadMore(500, true, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server for the merchant list with the user's udid and memberid. The callback ends
     * the refresh, checks the result with analyzeAsyncResultCode, then parses the Merchants array
     * and swaps it into the list and the adapter.
     */
    public void getPayMerchantList() {
        final HttpRequestParam mHttpRequestParam = new HttpRequestParam(
                "getaladuivoucherpackagepaymerchant");
        mHttpRequestParam.addParam("udid", FusionField.user.getUdid());
        mHttpRequestParam.addParam("memberid", FusionField.user.getMemberID());

        SysalioHttpUtil.getInstance(this).sendHttpRequest(mHttpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // Runs before the result check, so the refresh indicator stops even when the
                // response is rejected.
                refreshLayout.finishRefresh();
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                refreshLayout.finishLoadMore(500, true, true);
                JSONArray objs = response.getResponseContent().getBodyArray("Merchants");
                // The two URL fields are read in their own try, so an error here does not stop the
                // merchants from being parsed.
                try {
                    OffLineUseRuleUrl = response.getResponseContent().getBodyField("OffLineUseRuleUrl");
                    OffLineUseHelperUrl = response.getResponseContent().getBodyField("OffLineUseHelperUrl");
                }catch (Exception e){
                    e.printStackTrace();
                }
                int objlength = objs.length();
                // Entries are collected in a fresh list that replaces the old one only after every
                // entry parses. With three entries where the second fails, the exception is
                // swallowed and list and the adapter keep their previous data.
                List<MerchantType> parsed = new ArrayList<MerchantType>();
                try {
                    for (int i = 0; i < objlength; i++) {
                        String json = objs.getJSONObject(i).toString();
                        MerchantType info = new Gson().fromJson(json, MerchantType.class);
                        parsed.add(info);
                    }
                    // list and the adapter get the same object, which keeps click positions in
                    // line with the rows shown.
                    list = parsed;
                    adapter.setList(list);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Runs directPay off the UI thread. params[0] is the merchant ID and params[1] the
     * IsSupportAllInDui value as a string, so both must be passed.
     */
    private class SimpleAsyncTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            directPay(params[0], params[1]);
            return null;
        }
    }

    /**
     * Runs directPayNkb off the UI thread with the merchant ID as its only parameter.
     */
    private class SimpleAsyncTaskNKB extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            directPayNkb(params[0]);
            return null;
        }
    }

    /**
     * Creates a payment order with an empty amount and an empty detail array "[]". On an accepted
     * response it opens VoucherActivity with the raw response JSON, the flag string and the
     * merchant ID. PaySuccessAdUrl is read here only to be logged.
     */
    private void directPay(String merchantID, String issupportallindui) {
        HttpRequestParam mHttpRequestParam = new HttpRequestParam(
                "createusermerchantpayorder");
        mHttpRequestParam.addParam("udid", FusionField.user.getUdid());
        mHttpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        mHttpRequestParam.addParam("paymoney", "");
        mHttpRequestParam.addParam("merchantid", merchantID);
        mHttpRequestParam.addParam("issupportallindui", issupportallindui);
        mHttpRequestParam.addParam("vouchertransactionrecorddetail", "[]");

        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(mHttpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                String paySuccessAdUrl = response.getResponseContent().getBodyField("PaySuccessAdUrl");
                Log.i("PaySuccessAdUrl", "URL====" + paySuccessAdUrl);
                Log.i("alee", "analyzeAsyncResultCode====" + resultCode);
                Intent intent = new Intent(mContext, VoucherActivity.class);
                intent.putExtra("jsonResponse", response.getResponseContent().toString());
                // Passed on as the string it was received as, not as a boolean.
                intent.putExtra("isShowAladui", issupportallindui);
                intent.putExtra("merchantId", merchantID);
                startActivity(intent);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                Log.i("alee", error.toString() + "onFailed====" + msg);
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

    /**
     * Creates the order for category-2 merchants and, once the response is accepted, opens
     * VoucherNkbActivity with the response JSON and the merchant ID.
     */
    private void directPayNkb(String merchantID) {
        HttpRequestParam mHttpRequestParam = new HttpRequestParam(
                "createnakebaousermerchantpayorder");
        mHttpRequestParam.addParam("udid", FusionField.user.getUdid());
        mHttpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        mHttpRequestParam.addParam("merchantid", merchantID);

        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(mHttpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                Log.i("alee", resultCode+" ==== "+response);
                // Result 2001 is handled before the generic check: it marks the user as authorized
                // and shows the server message. analyzeAsyncResultCode still decides afterwards
                // whether the voucher screen opens.
                if(resultCode==2001){
                    String s = response.getResponseMessage();
                    IsAuth=true;
                    showToast(s);
                }
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                // Set on every accepted response, so later taps on category-2 merchants order
                // directly.
                IsAuth=true;
                Log.i("alee", "analyzeAsyncResultCode====" + response.getResponseContent().toString());
                Intent intent = new Intent(mContext, VoucherNkbActivity.class);
                intent.putExtra("jsonResponse", response.getResponseContent().toString());
                // Here the flag is the boolean true, whatever the merchant's settings.
                intent.putExtra("isShowAladui", true);
                intent.putExtra("merchantId", merchantID);
                startActivity(intent);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                Log.i("alee", error.toString() + "onFailed====" + msg);
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

    /**
     * disabled marks a row view greyed out by VUtils.disableViewGroup. getView never reuses such a
     * view and inflates a new one, since nothing turns the disabled state off again.
     */
    static class ViewHolder {
        public ImageView giftLogo;
        public TextView giftName;
        public TextView giftText;
        public boolean disabled;
    }

    /**
     * Checks run in this order: disabled merchant, network, login. Only then does the merchant's
     * category and rule choose the target screen or order request.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Status 1 is the same value the adapter uses to grey out a row, so taps on such rows
            // are ignored.
            if (list.get(position).MerchantStatus==1){
                return;
            }
            if (!NetUtil.CheckNetWork(mContext)) {
                showToast(R.string.no_network);
                return;
            }
            // A user who is not logged in goes to LoginActivity with an empty bundle. The tap is
            // not carried out after login.
            if (!FusionField.user.isUserLogin()) {
                Intent intentLogin = new Intent(mContext, LoginActivity.class);
                Bundle bundle = new Bundle();
                intentLogin.putExtras(bundle);
                mContext.startActivity(intentLogin);
                return;
            }

            final MerchantType merchantType = list.get(position);
            Log.i("XBK", "merchantType.merchantImgUrl==" + merchantType.MerchantImgUrl);
            // Category 0 uses ExchangeRule: 0 opens PayFor5TimesActivity, 1 opens
            // PayForAnyNumberActivity, 2 creates the order at once, and any other value does
            // nothing.
            if (merchantType.MerchantCategory == 0) {
                Log.i("alee", "merchantCategory =兑换业务= " + merchantType.MerchantCategory);
                if (merchantType.ExchangeRule == 0) {
                    Intent intent = new Intent(mContext, PayFor5TimesActivity.class);
                    intent.putExtra("merchantType", merchantType);
                    startActivity(intent);
                } else if (merchantType.ExchangeRule == 1) {
                    Intent intent = new Intent(mContext, PayForAnyNumberActivity.class);
                    intent.putExtra("merchantType", merchantType);
                    startActivity(intent);
                } else if (merchantType.ExchangeRule == 2) {
                    showProgressDialog();
                    // AsyncTask parameters are strings, so the flag goes through String.valueOf
                    // and is passed on to directPay in that form.
                    new SimpleAsyncTask().execute(merchantType.MerchantID, String.valueOf(merchantType.IsSupportAllInDui));
                }
            } else if (merchantType.MerchantCategory == 2){
                if (merchantType.ExchangeRule == 2){
                        // Either the activity-wide flag or the merchant's own IsAuth string being
                        // "1" skips the authorization dialog.
                        if (IsAuth||merchantType.IsAuth.equals("1")){
                            showProgressDialog();
                            new SimpleAsyncTaskNKB().execute(merchantType.MerchantID);
                        }else {
                            // Shows the merchant's AuthorizationInfo. OK starts the order and
                            // closes the dialog, the other button only closes it. IsAuth changes
                            // only when the order response arrives, not when OK is pressed.
                            mToastView = new SysalioAlertDialog(PayForChannelActivity.this, 2, false,false);
                            mToastView.setTitleText("授权").setContentText(merchantType.AuthorizationInfo)
                                    .setPositiveText(getString(R.string.app_ok)).setShowEndTag(true).setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mToastView.dismiss();
                                }
                            }).setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showProgressDialog();
                                    new SimpleAsyncTaskNKB().execute(merchantType.MerchantID);
                                    mToastView.dismiss();
                                }
                            });
                            mToastView.show();

                        }
                }else {
                    showToast("没有找到对应的业务！");
                }
            } else if (merchantType.MerchantCategory == 1) {
                // Category 1 looks up the local gift whose cardTypeCode equals the merchant's
                // MerchantCode; the first match wins.
                GiftType giftinfo=null;
                // Written before the lookup, so it stays set even when no gift is found.
                PrefFactory.getDefaultPref().setMENDIAN("yes");
                List<GiftType> libLst = null;
                try {
                    libLst = GiftManager.getInstance(mContext).getShowGiftAllList(mContext);
                }catch (DbException e){
                    e.printStackTrace();
                    showToast("没有找到对应的商品信息！");
                }
                if(libLst==null){
                    return;
                }
                for (GiftType gift: libLst) {
                    if(gift.cardTypeCode.equals(merchantType.MerchantCode)){
                        giftinfo=gift;
                        break;
                    }
                }
                // With no match, isRefresh chooses between asking SysalioManager to retrieve the
                // data version and a plain not-found toast.
                if(giftinfo==null){
                    if (isRefresh){
                        showToast("正在同步商品数据，请稍后再试！");
                        SysalioManager.getInstance(PayForChannelActivity.this).retrieveDataVersion();
                    }else {
                        showToast("没有找到对应的商品信息！");
                    }
                }
                // Both branches return when no gift was found. Otherwise the gift's name becomes
                // the MerchantName, or "" when that is null.
                if(merchantType.MerchantName!=null){
                    if(giftinfo==null){
                        return;
                    }giftinfo.cardTypeName=merchantType.MerchantName;
                }else {
                    if(giftinfo==null){
                        return;
                    }
                    giftinfo.cardTypeName="";
                }
                // Stores the chosen gift's image path and sub-business ID as the last business
                // used.
                PrefFactory.getDefaultPref().setLastBusinessMenuType(1);
                PrefFactory.getDefaultPref().setLastBusinessMenuStr(giftinfo.imagePath);
                PrefFactory.getDefaultPref().setLastSubBusinessId(giftinfo.subbusinessId);
                Intent intent = new Intent(mContext, WriteGreetingCardChanelActivity.class);
                intent.putExtra("giftinfo", giftinfo);
                intent.putExtra("memo", merchantType.Memo_1);
                intent.putExtra("bannerurl", merchantType.MerchantBannerImgUrl);
                // The preference written above keeps the gift's earlier imagePath, because it was
                // read before this assignment.
                giftinfo.imagePath = merchantType.MerchantImgUrl;
                Log.i("XBK", "giftType.imagePath===" + merchantType.MerchantBannerImgUrl);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Adapter over the merchant list. Each row shows the logo and name, gets a background by its
     * place in the list, and is greyed out when MerchantStatus is 1.
     */
    public class MerchantAdapter extends BaseAdapter {
        private List<MerchantType> mGiftInfos;
        private LayoutInflater mInflater;

        MerchantAdapter(Context context, List<MerchantType> list) {
            this.mGiftInfos = list;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * A null list becomes an empty one, so getCount never sees null. The adapter keeps the
         * list it is given rather than a copy.
         */
        public void setList(List<MerchantType> list) {
            if (list == null) {
                mGiftInfos = new ArrayList<MerchantType>();
            } else {
                mGiftInfos = list;
            }
            notifyDataSetChanged();
        }

        public int getCount() {
            return mGiftInfos.size();
        }

        public Object getItem(int position) {
            return mGiftInfos.get(position);
        }

        public long getItemId(int position) {
            // The row position serves as the item ID.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view is reused only if it was not disabled. A greyed-out view is replaced
            // by a freshly inflated one.
            if (convertView == null || ((ViewHolder) convertView.getTag()).disabled) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.activity_featured_gift, null);
                holder.giftLogo = (ImageView) convertView.findViewById(R.id.gift_logo);
                holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
                holder.giftText = (TextView) convertView.findViewById(R.id.gift_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The secondary text is hidden on every row.
            holder.giftText.setVisibility(View.GONE);

            // The background depends on the row's place. With three rows, row 0 gets the top
            // selector, row 1 the middle selector and row 2 the bottom selector. Every row, a
            // single one too, then gets its logo and name.
            if (mGiftInfos.size() == 1) {
                convertView.setBackgroundResource(R.drawable.settings_single_item_selector);
            } else {
                if (position == 0) {
                    convertView.setBackgroundResource(R.drawable.settings_item_top_selector);
                } else if (position == mGiftInfos.size() - 1) {
                    convertView.setBackgroundResource(R.drawable.settings_item_bottom_selector);
                } else {
                    convertView.setBackgroundResource(R.drawable.settings_item_middle_selector);
                }
            }
                ImageUtils.getInstance().display(parent.getContext(), holder.giftLogo, mGiftInfos.get(position).MerchantImgUrl);

                holder.giftName.setText(mGiftInfos.get(position).MerchantName);
                // Only status 1 disables a row. Enabled rows are never marked, so they can be
                // reused freely.
                if (mGiftInfos.get(position).MerchantStatus==1){
                    VUtils.disableViewGroup((ViewGroup) convertView);
                    holder.disabled = true;
                }

            return convertView;
        }
    }

}
