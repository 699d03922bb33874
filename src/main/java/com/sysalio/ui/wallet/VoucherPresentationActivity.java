/*
 * Lets the user pick vouchers to give away and an amount, then passes both to the Umeng share
 * dialog. getVoucherList loads the giveable vouchers and the balance over HTTP into the adapter.
 * Selection changes arrive as EventBus MessageEvents carrying a VoucherItem; they update
 * totalValues, voucherList and the JSON array of record IDs, and overwrite the amount field. A
 * TextWatcher keeps that field to two decimals and at most totalValues. The confirm button checks
 * the amount and requests storage permission, storagePermissionsOK opens the share dialog, and
 * callbcak resets the selection afterwards.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.VoucherItem;
import com.sysalio.event.MessageEvent;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.EventType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.adapter.VoucherPresentationAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.EditTextWithDelete;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherPresentationActivity extends WalletBaseActivity implements UmengShareUtils.DoRightCallback{
    private Button btn_send;
    private VoucherPresentationAdapter adapter;
    private TextView txt_balance;
    private EditTextWithDelete txt_aladui_sum;
    private ListView lv_vouchers;
    /**
     * Holds objects of the form {"VoucherTransactionRecordID": ...}. getJsonArray rebuilds it
     * after every selection change, and storagePermissionsOK passes it to the share dialog.
     */
    private JSONArray array;
    /**
     * Vouchers currently selected, in the order they were checked. It is kept in step with
     * totalValues by onMessageEvent.
     */
    private List<VoucherItem> voucherList = new ArrayList<>();
    /**
     * Sum of the selected vouchers' transAmount values, and also the cap the amount field is
     * clamped to. For example, checking 10.00 and 5.50 gives 15.5.
     */
    private float totalValues = 0;  //转赠金额数
    private boolean detailsFlag = false;    //跳转详情界面的标记
    private boolean homeFlag = false;
    float shareMoney;
    private String sendTransactionRecordID = "";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist when the base
        // classes' onCreate runs.
        setContentView(R.layout.activity_voucher_presentation);
        mContext = this;
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        // Configures the shared UmengShareUtils instance with gift type "0" and makes this
        // activity the receiver of callbcak, before any share dialog can open.
        UmengShareUtils.getInstance(this).setGiftType("0");
        UmengShareUtils.getInstance(this).setDoRightCallback(this);
        // Registering delivers any pending sticky events to both @Subscribe handlers at once. It
        // therefore comes after initView, which creates the adapter and the amount field those
        // handlers use.
        EventBus.getDefault().register(this);
        getVoucherList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeFlag = true;
        // When the share utility's click position is 2 or 3, the position is reset to -1 and both
        // flags are cleared. Any other position leaves homeFlag true.
        if (UmengShareUtils.getInstance(this).getClickPos() == 2 || UmengShareUtils.getInstance(this).getClickPos() == 3) {
            UmengShareUtils.getInstance(this).setClickPos(-1);
            homeFlag = false;
            detailsFlag = false;
        }
    }

    //请求券的数据 getusergiveupaladuivoucher
    public void getVoucherList() {
        // The progress dialog is dismissed only on the success path, after analyzeAsyncResultCode
        // accepts the result, or in onFailed.
        showProgressDialog(true);
        HttpRequestParam requestParam = new HttpRequestParam("getusergiveupaladuivoucher");
        requestParam.addParam("memberid", FusionField.user.getMemberID());
        requestParam.addParam("udid", FusionField.user.getUdid());
        SysalioHttpUtil.getInstance(this).sendHttpRequest(requestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                // If analyzeAsyncResultCode rejects the result, the list and the balance are left
                // unchanged.
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                dismissProgressBar();
                JsonResponse response = result.getResponseContent();
                JSONArray data = response.getBodyArray("availableVouchers");
                // The balance label is the rmb string followed by availableMoney as returned. The
                // confirm button compares against this exact text to detect a zero balance.
                txt_balance.setText(getString(R.string.rmb) + response.getBodyField("availableMoney"));
                // fastjson maps each element of availableVouchers to a VoucherItem.
                List<VoucherItem> list = JSON.parseArray(data.toString(), VoucherItem.class);
                //先设置初始数据
                adapter.initSelected(list);
                adapter.setList(list);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On network failure, hides the progress bar and shows the message supplied by the
                // HTTP utility.
                dismissProgressBar();
                showToast(msg);

            }
        });
    }

    //初始化界面、关联数据
    public void initView() {
        //跳转至消费记录
        findViewById(R.id.layout_header_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailsFlag marks that the user left for a details page. It is cleared again in
                // onStop (for click position 2 or 3) and in callbcak.
                detailsFlag = true;
                Bundle bundle = new Bundle();
                // Three headers open the same activity, and only the pagefrom and recordtype
                // extras differ. Here they request the presentation records with record type "1".
                bundle.putString("pagefrom", "page_from_presentation");
                bundle.putString("recordtype", "1");
                jumpToPage(ConsumptionDetailsNewActivity.class, bundle);
            }
        });

        findViewById(R.id.layout_header_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pagefrom", "page_from_reception");
                bundle.putString("recordtype", "1");
                jumpToPage(ConsumptionDetailsNewActivity.class, bundle);
            }
        });
        // The gift header is hidden with INVISIBLE, so it still takes up its space in the header
        // layout.
        findViewById(R.id.layout_header_gift).setVisibility(View.INVISIBLE);

        findViewById(R.id.layout_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsFlag = true;
                Bundle bundle = new Bundle();
                bundle.putString("pagefrom", "page_from_details");
                jumpToPage(ConsumptionDetailsNewActivity.class, bundle);
            }
        });

        txt_aladui_sum = (EditTextWithDelete) findViewById(R.id.txt_aladui_sum);
        txt_balance = (TextView) findViewById(R.id.user_balance);
        lv_vouchers = (ListView) findViewById(R.id.p_unused_voucher);
        btn_send = (Button) findViewById(R.id.b_confirm_select);


        btn_send.setOnClickListener(onClickListener);
        adapter = new VoucherPresentationAdapter(this);
        lv_vouchers.setAdapter(adapter);

        //限制输入最多两位小数，且不超过已选券的总金额

        txt_aladui_sum.addTextChangedListener(new TextWatcher() {
            // lastStr holds the text from before each edit, so an entry with too many decimals can
            // be rolled back. isChange marks that the next afterTextChanged call comes from this
            // watcher's own setText and must be skipped.
            String lastStr = "";
            boolean isChange = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChange) {
                    isChange = false;
                    return;
                }
                // Text that is not a number, such as "" or ".", leaves inputAmount at 0, so it
                // passes the cap check.
                float inputAmount = 0;
                try {
                    inputAmount = Float.parseFloat(s.toString());
                } catch (Exception e) {
                }

                String digit = s.toString();
                final int pointIndex = digit.indexOf(".");
                if (pointIndex > -1) {
                    // More than two digits after the point restores the previous text. For
                    // example, "12.345" has length 6 and point index 2; 6 - 2 = 4 > 3, so the
                    // field reverts to the prior "12.34".
                    if (digit.length() - pointIndex > 3) {
                        // isChange is set just before setText because setText re-enters
                        // afterTextChanged synchronously. That nested call consumes the flag and
                        // returns.
                        isChange = true;
                        txt_aladui_sum.setText(lastStr);
                        txt_aladui_sum.setSelection(txt_aladui_sum.length());
                    }
                }
                // An amount above the selected total is replaced by the formatted total. For
                // example, typing 45 with 30 selected leaves formatFloatPrice(30). After each
                // rewrite the cursor moves to the end.
                if (inputAmount > totalValues) {
                    isChange = true;
                    txt_aladui_sum.setText(StringUtil.formatFloatPrice(totalValues));
                    txt_aladui_sum.setSelection(txt_aladui_sum.length());
                }
            }
        });
    }

    //点击确认按钮，金额有效时申请存储权限
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Rejects an empty amount, the literal strings "0", "0.0" and "0.00", and a
                // balance label reading the rmb string plus "0.00" or "0".
                case R.id.b_confirm_select:
                    // 阿拉币输入值等于0
                    // 转赠余额等于“0.00”
                    // 转赠余额等于0
                    if (StringUtil.isEmpty(txt_aladui_sum.getText().toString())
                            || txt_aladui_sum.getText().toString().equals("0.00")
                            || txt_aladui_sum.getText().toString().equals("0")
                            || txt_aladui_sum.getText().toString().equals("0.0")
                            || txt_balance.getText().toString().equals(getString(R.string.rmb) + "0.00")
                            || txt_balance.getText().toString().equals(getString(R.string.rmb) + "0")) {
                        showToast("请选择要闪送的券/输入要闪送的金额");
                        break;
                    }
                    // The share dialog is opened later, from storagePermissionsOK, once storage
                    // permission is granted.
                    openPermissionsStorage();

                    break;
            }
        }
    };

    //更新券列表的点击处理函数
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageRefresh(MessageEvent<EventType> message) {
        // Because the subscription is sticky, a REFRESH_VOUCHER event posted before this activity
        // registered is still delivered on register and triggers a reload.
        if (message.type == EventType.REFRESH_VOUCHER) {
            getVoucherList();
        }
    }

    //列表点击的处理函数
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<VoucherItem> messageEvent) {
        Log.e("==MessageEvent==", messageEvent.message + "");
        if (messageEvent.message instanceof VoucherItem) {
            VoucherItem vo = messageEvent.message;
            if (messageEvent.type == EventType.ISCHECKED) {
                // A checked voucher adds its transAmount to the total and joins voucherList. An
                // unchecked one subtracts it and is removed by equals. transAmount must parse as a
                // float, or this handler throws. Example: checking 10.00 and then 5.50 gives 15.5;
                // unchecking 10.00 then leaves 5.5.
                totalValues = totalValues + Float.parseFloat(vo.getTransAmount());
                voucherList.add(vo);
                getJsonArray(voucherList);
            } else if (messageEvent.type == EventType.UNCHECKED) {
                totalValues = totalValues - Float.parseFloat(vo.getTransAmount());
                voucherList.remove(vo);
                getJsonArray(voucherList);
            }
            // The amount field is overwritten with the new total and the cursor goes to the end.
            // This setText also passes through the TextWatcher, where the value equals the cap and
            // is kept.
            txt_aladui_sum.setText(StringUtil.formatFloatPrice(totalValues));
            txt_aladui_sum.setSelection(StringUtil.formatFloatPrice(totalValues).length());
        }
    }

    /**
     * Rebuilds array from the whole list instead of patching it, so it always matches voucherList.
     * Each voucher becomes an object holding only its VoucherTransactionRecordID. Each call also
     * adds every listed voucher's amount to shareMoney.
     */
    private void getJsonArray(List<VoucherItem> list) {
        // 重新创建JSON数组
        array = new JSONArray();
        if (array.length() != 0) {
            array = new JSONArray();
        }

        try {
            // 进行赠送添加
            for (VoucherItem vot : list) {
                shareMoney += Float.parseFloat(vot.getTransAmount());
                JSONObject voucherItemObj = new JSONObject();
                voucherItemObj.put("VoucherTransactionRecordID", vot.getVoucherTransactionRecordID());
                array.put(voucherItemObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(getString(R.string.wallet_voucher_presentation_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the Umeng share SDK can complete flows that leave the
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callbcak(int state) {
        // State 0 clears only the entered amount and the total, keeping voucherList and array.
        // State 1 also clears the selection, reloads the list and posts a RefreshEvent for
        // "VoucherFragment". Any other state only clears the two flags.
        detailsFlag = false;
        homeFlag = false;
        Log.i("CALLBACK", "VPa===" + state);
        if (state == 0) {
            // The field is reset only when it already holds text.
            if (!txt_aladui_sum.getText().toString().equals("")) {
                txt_aladui_sum.setText("0.00");
                totalValues = 0;
            }
        } else if (state == 1) {
            txt_aladui_sum.setText("0.00");
            totalValues = 0;
            array = new JSONArray();
            voucherList.clear();
            getVoucherList();
            EventBus.getDefault().post(new RefreshEvent("VoucherFragment"));
        }
    }

    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        // Passes the entered amount, the record-ID array, this activity, and a listener that
        // reloads the voucher list when invoked.
        UmengShareUtils.getInstance(this).showShareVoucherDialog(this,
                txt_aladui_sum.getText().toString() + "", array, this,v -> getVoucherList());
    }
}
