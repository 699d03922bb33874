/*
 * Shows one wallet voucher transaction: a list header with order number, status, time, merchant
 * and signed amount, a list of voucher rows loaded from the server, and a footer with cancel and
 * continue-sending buttons. onCreate configures the share helper, then init fills the header from
 * either a JSON string extra or a serialized VoucherRecord, chosen by the "pagefrom" extra. The
 * transaction id and type taken from that header data are then sent in getVoucherRecords. When the
 * share helper reports back through callbcak, two refresh events are posted and the screen closes.
 * onDestroy clears the static expand flag and the helper's cancel flag that onCreate set.
 */
package com.sysalio.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.VoucherRecord;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.adapter.VoucherDetailsItemAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.PresentationDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DoRightCallback so the share helper can report a finished cancel back to this screen
 * through callbcak.
 */
public class VoucherDetailsItemActivity extends WalletBaseActivity implements UmengShareUtils.DoRightCallback{

    private String pagefrom = "";
    @ViewInject(R.id.lv_voucher_list)
    ListView lv_voucher_list;
    /**
     * Static, so the expanded state is shared by every instance of this screen; only onDestroy and
     * the onClick toggle change it.
     */
    public static boolean isListExpanded;
    private VoucherDetailsItemAdapter adapter;
    private JSONArray jsonArray;
    private View view_footer, view_header;
    private ImageView iv_first;
    private Button btn_send_canceled, btn_send_continued;
    private PresentationDialog dialog;
    private String transactionrecordId = "";
    private String transactionType = "";
    private String orderNumber = "";
    private RelativeLayout layout_usedmoney;
    private TextView header_orderid, header_status, header_time, header_goods, header_usedmoney, tv_item_tax;
    private String Out_Trade_No;

    private String transactionMoney = "";
    private String sendType = "";
    /**
     * Starts as "0" but init overwrites it with the "fromdb" extra, which is then passed on to
     * both the request and the details screen.
     */
    private String fromdb = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and init, which uses the injected list view,
        // runs only after it.
        setContentView(R.layout.activity_voucherdetails_item);
        super.onCreate(savedInstanceState);
        // These settings go to the instance returned by getInstance, so the cancel flag set here
        // stays on until onDestroy turns it off again.
        UmengShareUtils.getInstance(this).setGiftType("0");
        UmengShareUtils.getInstance(this).setDoRightCallback(this);
        //设置取消送券的标识符
        UmengShareUtils.getInstance(this).setNormalCancel(true);
        isNkb =getIntent().getBooleanExtra("isNkb",false);
        init();
    }

    private LinearLayout layout_sending;
    private Boolean isNkb;
    public void init() {
        jsonArray = new JSONArray();
        adapter = new VoucherDetailsItemAdapter(this, jsonArray);
        view_header = getLayoutInflater().inflate(R.layout.activity_voucherdetails_item_header, null);
        view_footer = getLayoutInflater().inflate(R.layout.activity_voucherdetails_item_footer, null);
        btn_send_canceled = (Button) view_footer.findViewById(R.id.cancel_sending);
        btn_send_continued = (Button) view_footer.findViewById(R.id.continue_to_sending);
        layout_sending = (LinearLayout) view_footer.findViewById(R.id.r_button);
        header_orderid = (TextView) view_header.findViewById(R.id.details_header_orderid);
        header_status = (TextView) view_header.findViewById(R.id.details_header_type);
        header_time = (TextView) view_header.findViewById(R.id.details_header_time);
        header_goods = (TextView) view_header.findViewById(R.id.header_goods);
        header_usedmoney = (TextView) view_header.findViewById(R.id.header_userdmoney);
        iv_first = (ImageView) view_header.findViewById(R.id.iv_first);
        layout_usedmoney = (RelativeLayout) view_header.findViewById(R.id.layout_header_usedmoney);
        layout_usedmoney.setOnClickListener(this);

        lv_voucher_list.addHeaderView(view_header);
        lv_voucher_list.addFooterView(view_footer);

        lv_voucher_list.setAdapter(adapter);
        iv_first.setBackgroundResource(R.drawable.arrow_go);
        //lv_voucher_list CLICK LISTENER
        lv_voucher_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are not clickable when the screen was opened with a VoucherRecord.
                if ("voucher_details".equals(pagefrom)) return;
                if (!NetUtil.CheckNetWork(VoucherDetailsItemActivity.this)) {
                    showToast(getString(R.string.no_network));
                    return;
                }
                try {
                    // position 0 is the header view
                    JSONObject jsonObject = jsonArray.getJSONObject(position-1);
                    // If the key is missing, orderNumber keeps the value from the previous click
                    // or its empty default.
                    if (jsonObject.has("VoucherOrderNumber")) {
                        orderNumber = jsonObject.getString("VoucherOrderNumber");
                    }
                    // Type "9" rows open the exchanged-voucher screen with the order number as a
                    // refund number; every other row opens the general details screen.
                    if(jsonObject.has("TransactionType") && jsonObject.getString("TransactionType").equals("9")){
                        Intent intent = new Intent(VoucherDetailsItemActivity.this, VoucherExchangedActivity.class);
                        intent.putExtra("RefundOrderNumber",orderNumber);
                        intent.putExtra("pagefrom", "voucher_item");
                        VoucherDetailsItemActivity.this.startActivity(intent);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("pagefrom", "details");
                    bundle.putString("ordernumber", orderNumber);
                    bundle.putString("fromdb",fromdb);
                    jumpToPage(VoucherDetailsActivity.class, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //上一个页面信息传递
        pagefrom = getIntent().getStringExtra("pagefrom");
        sendType = getIntent().getStringExtra("sendType");
        fromdb = getIntent().getStringExtra("fromdb");
        if(pagefrom != null) {
            adapter.setPageFrom(pagefrom);
        }
        //设置上一个页面跳转
        if("details".equals(pagefrom)) {
            String details_obj = getIntent().getStringExtra("details_obj");
            try {
                // A missing key throws at that point, so the header fields after it stay empty and
                // transactionType may stay "", which later hides the send buttons.
                JSONObject jsonObject = new JSONObject(details_obj);
                transactionrecordId = jsonObject.getString("TransactionRecordID");
                transactionType = jsonObject.getString("TransactionType");
                transactionMoney = jsonObject.getString("TransactionMoney");
                header_orderid.setText("" + jsonObject.getString("OrderNumber"));

                if("page_from_presentation".equals(sendType)){//送券页面来到此处
                        header_status.setText(""+jsonObject.getString("status"));
                }
                else{
                    header_status.setText(""+jsonObject.getString("TransactionTypeName"));
                }
                header_time.setText(""+jsonObject.getString("CreatedOn"));
                header_goods.setText("" + jsonObject.getString("MerchantName"));
                if (confirmType(transactionType)) {
                    header_usedmoney.setText("+  \u00A5" + transactionMoney);
                } else {
                    header_usedmoney.setText("-  \u00A5" + transactionMoney);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The send buttons show only for type "3" records not reached from the order details.
            if(!"page_from_details".equals(sendType)){//这里是区分是从订单列表里的详情到了这里，还是送券详情到这里
                if (transactionType.equals("3")) {
                    layout_sending.setVisibility(View.VISIBLE);
                } else {
                    layout_sending.setVisibility(View.GONE);
                }
            }
            else{
                layout_sending.setVisibility(View.GONE);
            }
        }else if("voucher_details".equals(pagefrom)){
            layout_sending.setVisibility(View.GONE);
            // This branch reads the same fields as the JSON branch, but from a serialized
            // VoucherRecord, and always hides the send buttons.
            VoucherRecord rd = (VoucherRecord) getIntent().getSerializableExtra("voucher_obj");
            transactionrecordId = rd.getTransactionRecordID();
            transactionType = rd.getTransactionType();
            transactionMoney = rd.getTransactionMoney();
            header_orderid.setText(rd.getOrderNumber());
            header_status.setText(rd.getTransactionTypeName() );
            header_time.setText(rd.getCreatedOn());
            header_goods.setText(rd.getMerchantName());
            if (confirmType(transactionType)) {
                header_usedmoney.setText("+  \u00A5" + transactionMoney);
            } else {
                header_usedmoney.setText("-  \u00A5" + transactionMoney);
            }
        }


        // Returning here also skips setting the two button listeners below, so without a network
        // the footer buttons do nothing.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        } else {
            getVoucherRecords();
        }
        btn_send_continued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The continue dialog opens only later, in storagePermissionsOK.
                openPermissionsStorage();
            }
        });
        btn_send_canceled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is a gift type of "0", matching the value set in onCreate; the
                // helper reports back through callbcak.
                UmengShareUtils.getInstance(VoucherDetailsItemActivity.this).cancelShareVoucherCard(VoucherDetailsItemActivity.this, transactionrecordId, VoucherDetailsItemActivity.this,"0");
            }
        });
    }

    /**
     * Returns true only for the five listed codes, which the header shows as a credit; any other
     * code, including "", counts as a debit. A null argument throws.
     */
    public boolean confirmType(String str) {
        boolean isPos = false;
        if (str.equals("7") || str.equals("4") || str.equals("5") || str.equals("8") || str.equals("9")) {
            isPos = true;
        } else {
            isPos = false;
        }
        return isPos;
    }

    public void getVoucherRecords() {
        // The record id and type come from the header data set in init, so this must run after
        // that data is read.
        HttpRequestParam param = new HttpRequestParam("getaladuitransactiondetailv34");
        param.addParam("transactionrecordid", transactionrecordId);
        param.addParam("transactiontype", transactionType);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid",FusionField.user.getUdid());
        param.addParam("fromdb",fromdb);

        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                if (!analyzeAsyncResultCode(resultCode, result)) return;
				/*===anaylsize the result===*/
                JsonResponse responseContent = result.getResponseContent();
                // Replacing the field matters because the item click listener indexes this array,
                // offset by one for the header.
                jsonArray = responseContent.getBodyArray("vouchers");
                Log.e("=====jony111=====",responseContent+"");
                try {
                    // Only the first voucher is checked for a trade number; an empty array throws
                    // here, which skips the extra footer but still reaches setJsonArray below.
                    JSONObject firstVoucher = jsonArray.getJSONObject(0);
                    Out_Trade_No = firstVoucher.getString("Out_Trade_No");
                    // A non-empty trade number adds a second footer below the send buttons and
                    // shows the number in it.
                    if(Out_Trade_No!=null && !Out_Trade_No.equals("")){
                        View view_footer2 = getLayoutInflater().inflate(R.layout.activity_voucherdetails_nkb, null);
                        lv_voucher_list.addFooterView(view_footer2);
                        tv_item_tax = (TextView)view_footer2.findViewById(R.id.tv_item_taxshow);
                        tv_item_tax.setText(Out_Trade_No);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so the adapter receives the new rows even when reading the
                // first voucher fails.
                adapter.setJsonArray(jsonArray);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                // The progress indicator is dismissed here on failure; the success path leaves
                // that to analyzeAsyncResultCode or other base-class code.
                dismissProgressBar();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back button needs nothing beyond super.onClick, so it must not fall into the
            // expand toggle below.
            case R.id.b_back:
                break;
            default:
                // isListExpanded is static, so its state is shared by every instance of this screen until
                // onDestroy clears it. Any click reaching default toggles the arrow.
                if (!isListExpanded) {
                    isListExpanded = true;
                    iv_first.setBackgroundResource(com.sysalio.mypush.R.drawable.arrow_go_down);
                } else if (isListExpanded) {
                    isListExpanded = false;
                    iv_first.setBackgroundResource(R.drawable.arrow_go);
                }

                // Redraws the rows so the adapter can lay them out for the new state.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // Registers the amount row, so its taps reach onClick and toggle the arrow.
        addWidgetEventListener(layout_usedmoney);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("详情");
    }

    @Override
    protected void onDestroy() {
        // Clearing the static flag keeps the next instance of this screen from opening in the
        // expanded state.
        super.onDestroy();
        VoucherDetailsItemActivity.isListExpanded = false;
        //设置取消送券的标识符
        UmengShareUtils.getInstance(this).setNormalCancel(false);
    }

    @Override
    public void callbcak(int returnCode) {
        EventBus.getDefault().post(new RefreshEvent("VoucherFragment"));
        EventBus.getDefault().post(new RefreshEvent("quxiaosansong"));
        finish();
    }

    @Override
    public void storagePermissionsOK(){
        super.storagePermissionsOK();
        //继续赠送
        UmengShareUtils.getInstance(this).showShareVoucherContinueDialog(this,transactionrecordId);
    }
}
