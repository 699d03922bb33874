/*
 * Shows a cash voucher's balance and its usage records in a list, loaded from the server by the
 * order number passed in the intent. The use records from the response are appended first, then
 * the voucher record itself, which also supplies the balance header, transaction record id and
 * sendable flag. The gift button shown by initWidgetProperty is hidden when the screen is opened
 * from "details", when the voucher status is not "0", or when the server marks the voucher as not
 * sendable. Tapping it requests storage permission, then shares the balance and the record id.
 */
package com.sysalio.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.VoucherRecord;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.adapter.VoucherDetailsAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.UmengShareUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherDetailsActivity extends WalletBaseActivity implements UmengShareUtils.DoRightCallback {
    @ViewInject(R.id.lv_voucher_details)
    ListView lv_voucher_details;
    VoucherDetailsAdapter adapter;
    /**
     * Shared with the adapter; it holds the use records followed by the voucher record, and only
     * notifyDataSetChanged makes changes visible.
     */
    private ArrayList<VoucherRecord> mList;
    private TextView txt_balance;
    private String pagefrom = "";
    private String voucherStatus = "";
    private String ordernumber;
    /**
     * Stays empty until the server responds, so a share before then passes an empty balance.
     */
    private String balance = "";
    public String fromdb = "0";
    /**
     * Taken from the voucher record and wrapped by getJsonArray for the share dialog.
     */
    private String VoucherTransactionRecordID;
    private String IsSupportSend = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and lv_voucher_details is used right after, so
        // it must be bound by then.
        setContentView(R.layout.activity_voucher_details);
        super.onCreate(savedInstanceState);
        mList = new ArrayList<VoucherRecord>();
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        View headerView = getLayoutInflater().inflate(R.layout.activity_consumption_header2, null);
        txt_balance = (TextView) headerView.findViewById(R.id.voucher_balance);
        lv_voucher_details.addHeaderView(headerView);
        adapter = new VoucherDetailsAdapter(this, mList);
        lv_voucher_details.setAdapter(adapter);

        fromdb = getIntent().getStringExtra("fromdb");
        ordernumber = getIntent().getStringExtra("ordernumber");
        pagefrom = getIntent().getStringExtra("pagefrom");
        voucherStatus = getIntent().getStringExtra("voucherstatus");

        // Opened from "details": the gift button is hidden and the adapter is told the source
        // page.
        if (pagefrom != null && pagefrom.equals("details")) {
            mXFunc2.setVisibility(View.GONE);
            adapter.setPageFrom(pagefrom);
        }

        // Any status other than "0", including a missing extra (null), hides the gift button.
        if (!"0".equals(voucherStatus)) {
            mXFunc2.setVisibility(View.GONE);
        }

        getData();
        UmengShareUtils.getInstance(this).setGiftType("0");
        UmengShareUtils.getInstance(this).setDoRightCallback(this);
    }

    /**
     * 根据订单号得到代金券详情
     */
    public void getData() {

        // Without a network, the screen shows a toast and sends no request, so the list stays
        // empty.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        HttpRequestParam param = new HttpRequestParam("getuseraladuivoucherpackagedetailv51");
        param.addParam("voucherordernumber", ordernumber);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);
        showProgressDialog();
        SysalioHttpUtil.getInstance(VoucherDetailsActivity.this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                    return;
                }
                JsonResponse jsonResponse = alaResponse.getResponseContent();
                String useRecords = jsonResponse.getBodyField("useRecords");
                Gson gson = new Gson();
                // Gson returns null for a null string, so missing or empty use records add
                // nothing.
                ArrayList<VoucherRecord> vuRecotdList = gson.fromJson(useRecords, new TypeToken<ArrayList<VoucherRecord>>() {
                }.getType());
                if (vuRecotdList != null && vuRecotdList.size() > 0) {
                    mList.addAll(vuRecotdList);
                }
                String voucherRecord = jsonResponse.getBodyField("voucherRecord");
                VoucherRecord voucherrecord = new Gson().fromJson(voucherRecord, VoucherRecord.class);
                if (voucherrecord != null) {
                    balance = voucherrecord.getLeftAmount();
                    // The balance is shown with a currency-sign prefix; for example, "12.50" is
                    // shown after the sign.
                    txt_balance.setText("\u00a5" + balance);
                    VoucherTransactionRecordID = voucherrecord.getVoucherTransactionRecordID();
                    IsSupportSend = voucherrecord.getIsSupportSend();
                    if (IsSupportSend.equals("0")) {
                        findViewById(R.id.b_func2).setVisibility(View.GONE);
                    }
                    // Added after the use records, so the voucher record is always the last row.
                    mList.add(voucherrecord);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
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
            case R.id.b_func2:
                openPermissionsStorage();
                break;
        }
    }

    /**
     * Builds [{"voucherTransactionRecordID": id}]; org.json drops a key whose value is null, so
     * before data loads this yields [{}].
     */
    private JSONArray getJsonArray() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("voucherTransactionRecordID", VoucherTransactionRecordID);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        // Makes the gift button visible by default; onCreate and getData may hide it again.
        super.initWidgetProperty();
        mServiceTitle.setText(" 详情");

        mXFunc2.setVisibility(View.VISIBLE);
        mXFunc2.setImageResource(R.drawable.gift_cardpackage);
    }

    @Override
    public void callbcak(int state) {
        // State 1 posts a refresh to the voucher list and closes this screen.
        if (state == 1) {

            EventBus.getDefault().post(new RefreshEvent("VoucherFragment"));
            finish();
        }
    }

    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        Log.e("====jr====","授权成功：");
        UmengShareUtils.getInstance(this).showShareVoucherDialog(this, balance, getJsonArray(), null, null);
    }
}
