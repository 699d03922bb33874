/*
 * Shows the details of one wallet voucher or card exchange, with a refund status panel and actions
 * to request a refund or to continue or cancel a card gift share. initData reads the intent extra
 * "pagefrom" and chooses one of five loaders (getTrans, getVoucherDetails, getData,
 * getVoucherItem, getCardVoucherDetails). Each loader sends a named HttpRequestParam through
 * SysalioHttpUtil and fills the injected views in its callback, mostly through setjiedian and
 * differView. The loaders share mOrderNumber, transactionType and transactionrecordId, and later
 * requests reuse them. onCreate must build voucherList and the adapters before initData runs,
 * because the loaders render into them.
 */
package com.sysalio.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.VoucherRecord;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.adapter.VoucherFaceAdapter;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.mvp.entity.TransVoucherRecords;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.user.TransactionRecordsActivity;
import com.sysalio.ui.wallet.adapter.CardDetailsAdapter;
import com.sysalio.ui.wallet.adapter.VoucherExchangedAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.CustomListView;
import com.sysalio.view.RefundMoneyMorePopwindow;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class VoucherExchangedActivity extends WalletBaseActivity implements UmengShareUtils.DoRightCallback {

    @ViewInject(R.id.details_tag_money)
    TextView tv_tag_money;
    @ViewInject(R.id.details_header_orderid)
    TextView tv_orderid;
    @ViewInject(R.id.details_header_time)
    TextView tv_time;
    @ViewInject(R.id.details_header_type)
    TextView tv_type;
    @ViewInject(R.id.details_exchange_money)
    TextView tv_exchange_money;
    @ViewInject(R.id.i_voucher_logo)
    ImageView img_voucher_logo;
    @ViewInject(R.id.i_voucher_title)
    TextView tv_voucher_title;
    @ViewInject(R.id.t_expire_time)
    TextView tv_voucher_expire_time;
    @ViewInject(R.id.t_value)
    TextView tv_voucher_value;
    @ViewInject(R.id.lv_voucher_list)
    CustomListView lv_list;
    @ViewInject(R.id.r_button)
    LinearLayout layout_sending;
    @ViewInject(R.id.cancel_sending)
    Button btn_send_canceled;
    @ViewInject(R.id.continue_to_sending)
    Button btn_send_continued;

    @ViewInject(R.id.details_goods_name)
    TextView tv_goods_name;
    @ViewInject(R.id.layout_goods)
    LinearLayout layout_goods;
    @ViewInject(R.id.tv_plus)
    TextView  tv_plus;

    @ViewInject(R.id.layout_refound)
    LinearLayout layout_refound;
    @ViewInject(R.id.tv_rmb)
    TextView tv_rmb;
    @ViewInject(R.id.tv_refund_money)
    TextView tv_refund_money;
    @ViewInject(R.id.txt_refund_info)
    TextView txt_refund_info;
    @ViewInject(R.id.tv_refund_state)
    TextView tv_refund_state;
    @ViewInject(R.id.tv_refund_time)
    TextView tv_refund_time;
    @ViewInject(R.id.tv_refund_money_time)
    TextView tv_refund_money_time;

    private SysalioOrder mKeeponPayOrder;
    private VoucherExchangedAdapter adapter;
    private VoucherFaceAdapter voucherFaceAdapter;
    private CardDetailsAdapter cardDetailsAdapter;
    private ArrayList<VoucherRecord> voucherList = null;
    private List<TransVoucherRecords.ExchangeVoucherInfosBean> voucherItems;
    private List<TransCardRecords.ExchangeCardInfosBean> cardItems;

    private String mBusinessType;
    private String mOrderNumber;
    private String tradetype;
    private String transactionrecordId = "";
    private String transactionType = "";
    private String IsShowRefundMoney = "0";
    private String IsShowRefundMoneyButton = "0";
    private String pagefrom = "";
    private String sendType = "";
    private String fromdb = "0";
    private String RefundOrderNumber ;

    private RefundMoneyMorePopwindow topPopupWindows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because lv_list and the other injected views are
        // used straight after the base call returns.
        setContentView(R.layout.activity_voucher_exchanged);
        super.onCreate(savedInstanceState);

        // voucherList is handed to the default adapter once. Later code clears and refills this
        // same list and then calls notifyDataSetChanged, so the list must be changed in place and
        // not reassigned.
        voucherList = new ArrayList<>();
        adapter = new VoucherExchangedAdapter(this, voucherList);
        voucherFaceAdapter = new VoucherFaceAdapter(this);
        voucherItems = new ArrayList<>();

        cardItems = new ArrayList<>();
        cardDetailsAdapter = new CardDetailsAdapter(this);

        // This is only the starting adapter: setCardItem, setVoucherItem and getCardVoucherDetails
        // can later swap lv_list to the card or face adapter.
        lv_list.setAdapter(adapter);
        // Registers this activity as the share callback, so a finished share flow reaches
        // callbcak, which refreshes the ticket list and closes the screen.
        UmengShareUtils.getInstance(this).setGiftType("1");
        UmengShareUtils.getInstance(this).setDoRightCallback(this);

        // Runs last because every branch of initData may write into voucherList, the adapters or
        // the injected views set up above.
        initData();
    }

    /**
     * Loads a single record by RefundOrderNumber; it is used by the "voucher_details" branch when
     * no record was passed, and by the "personal_msg" branch. Without network it shows a toast and
     * sends nothing.
     */
    public void getVoucherDetails(){
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam("gettradefefundinfobyrefundordernumber");
        param.addParam("refundordernumber", RefundOrderNumber);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("fromdb", fromdb);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                dismissProgressBar();
                JsonResponse body = result.getResponseContent();
                // String.valueOf turns the response body object into JSON text for Gson. A null
                // result is skipped, so the views keep whatever initData already set.
                VoucherRecord voucherRecord= new Gson().fromJson(String.valueOf(body.getResponseBody()),VoucherRecord.class);

                if (voucherRecord!=null){
                    setjiedian(voucherRecord);
                }
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });
    }
    /**
     * 获取订单交易详情
     *
     * @param ordernumber
     * @param bussinesstype
     * @param tradetype
     */
    public void getTrans(final String ordernumber, final String bussinesstype, final
    String tradetype) {
        // Loads the full trade for an order (the default "pagefrom" branch). The response is
        // parsed with fastjson into TransVoucherRecords; the header, card list, voucher list and
        // any refund details are filled from it.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam("gettradeinfobyordernumberv34");
        param.addParam("ordernumber", ordernumber);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("bussinesstype", bussinesstype);
        param.addParam("tradetype", tradetype);
        param.addParam("fromdb", fromdb);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                dismissProgressBar();
                JsonResponse jsonResponse = result.getResponseContent();
                JSONObject obj =jsonResponse.getResponseBody();
                TransVoucherRecords vouchers = JSON.parseObject(obj.toString(), TransVoucherRecords.class);
                tv_orderid.setText(vouchers.getOrderNumber());
                // The status text comes from the intent extra "orderStatus", not from the
                // response.
                tv_type.setText(getIntent().getStringExtra("orderStatus"));
                // Cuts the time at its last colon to drop the seconds, e.g. "10:15:30" becomes
                // "10:15".
                tv_time.setText(vouchers.getTransDate().substring(0, vouchers.getTransDate()
                        .lastIndexOf(":")));
                // An order trade always hides the goods row and the plus sign and uses the
                // exchange-amount label, whatever the transaction type.
                setVisibility(View.GONE);
                tv_tag_money.setText("兑换金额");
                tv_plus.setVisibility(View.INVISIBLE);
                tv_exchange_money.setText(vouchers.getTransAmount());

                // Order matters: both methods set lv_list's adapter, so when the response has
                // cards and vouchers the voucher face adapter set second is the one shown.
                setCardItem(vouchers);
                setVoucherItem(vouchers);

                // Only the first refund entry is read. Its voucher order number is put in the
                // header, but setjiedian then writes mOrderNumber back into the header when that
                // is non-empty, which it is on this path. setjiedian accepts a null record and
                // does nothing with it.
                TransVoucherRecords.RefundInfoBean refundInfo = vouchers.getRefundInfo();

                if (refundInfo !=null) {

                    ArrayList<TransVoucherRecords.RefundInfo> refundInfoArrayList = refundInfo.getListRefundInfo();
                    if (refundInfoArrayList != null) {

                        if (refundInfoArrayList.size()>0) {

                            TransVoucherRecords.RefundInfo refundInfos = refundInfoArrayList.get(0);
                            if (refundInfos !=null) {

                                VoucherRecord voucherRecord = refundInfos.getVoucherRecord();

                                if (voucherRecord !=null) {
                                    tv_orderid.setText(voucherRecord.getVoucherOrderNumber());
                                }
                                setjiedian(voucherRecord);

                            }
                        }

                    }
                }


            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });
    }
    /**
     * 设置卡券内容
     */
    public void setVoucherItem(TransVoucherRecords vouchers) {
        // Appends to voucherItems without clearing first, unlike setCardItem. Lists that are null
        // or empty leave the current adapter in place.
        if (vouchers.getExchangeVoucherInfos() != null && vouchers.getExchangeVoucherInfos().size() > 0) {
            voucherItems.addAll(vouchers.getExchangeVoucherInfos());
            voucherFaceAdapter.setVoucherType("voucherclickable");
            lv_list.setAdapter(voucherFaceAdapter);
            voucherFaceAdapter.setList(voucherItems);
        }
    }

    /**
     * 详情明细
     */
    public void setjiedian(VoucherRecord voucher) {
        // Shared renderer for one VoucherRecord from any loader: it fills the header, the refund
        // button and panel, and the list, then adjusts the goods row.
        if (voucher == null) {
            return;
        }

        // A non-empty mOrderNumber always takes precedence over the record's own voucher order
        // number, which otherwise becomes the order number shown and refunded.
        if (TextUtils.isEmpty(mOrderNumber)) {
            mOrderNumber = voucher.getVoucherOrderNumber();
        }
        tv_orderid.setText(mOrderNumber);
        tv_type.setText(voucher.getExchangeStatus());
        tv_time.setText(voucher.getCreatedOn());
        tv_exchange_money.setText(voucher.getAvaliableMoney());
        transactionType = voucher.getTransactionType();

        // Both flags are compared with equals on the value itself, so the record must carry them
        // as non-null strings: "1" shows and anything else hides.
        IsShowRefundMoney = voucher.getIsShowRefundMoney(); //0隐藏，1显示
        IsShowRefundMoneyButton = voucher.getIsShowRefundMoneyButton(); //0隐藏，1显示

        // mXFunc3 is the title-bar function button inherited from the base class; clicks on
        // R.id.b_func3 are handled in onClick, which opens the refund confirmation.
        if (IsShowRefundMoneyButton.equals("1")){
            mXFunc3.setVisibility(View.VISIBLE);
            mXFunc3.setText("退款");
        } else {
            mXFunc3.setVisibility(View.GONE);
        }


        // The panel is shown whenever the flag is "1", but its text fields are only filled when
        // getRefundMoney returns a value; otherwise they keep their layout text.
        if (IsShowRefundMoney.equals("1")){

            layout_refound.setVisibility(View.VISIBLE);

            VoucherRecord.RefundMoney refundMoney = voucher.getRefundMoney();
            if (refundMoney !=null) {
                txt_refund_info.setText(refundMoney.getRefundDesc());//退款公告
                tv_refund_state.setText(refundMoney.getRefundMoneyStatusDisplayName());//退款状态
                tv_refund_time.setText(refundMoney.getRefundMoneyStatusTime());//退款状态对应的时间
                // The refund amount is formatted through the plus_service_fee1 string resource,
                // not shown raw.
                tv_refund_money.setText(getString(R.string.plus_service_fee1, refundMoney.getRefundAmount()));//退款金额
                tv_refund_money_time.setText(refundMoney.getRefundMoneyApplyTime());//申请时间
            }
        } else {
            layout_refound.setVisibility(View.GONE);
        }

        // The list always ends up holding exactly this one record, replacing whatever a previous
        // load put there.
        voucherList.clear();
        voucherList.add(voucher);
        adapter.notifyDataSetChanged();
        // differView reads the transactionType field just set above, so it has to run after that
        // assignment.
        differView(voucher);
    }

    /**
     * 设置卡券内容
     */
    public void setCardItem(TransVoucherRecords vouchers) {
        // Replaces cardItems with the response's cards and marks the adapter as trade mode with
        // the clickable card type. A null or empty list leaves lv_list's adapter unchanged.
        if (vouchers.getExchangeCardInfos() != null && vouchers.getExchangeCardInfos().size() > 0) {
            cardItems.clear();
            cardItems.addAll(vouchers.getExchangeCardInfos());
            cardDetailsAdapter.setTrans(true);
            cardDetailsAdapter.setCardTypeType("cardclickable");
            lv_list.setAdapter(cardDetailsAdapter);
            cardDetailsAdapter.setList(cardItems);
        }
    }
    public void initData() {
        pagefrom = getIntent().getStringExtra("pagefrom");
        sendType = getIntent().getStringExtra("sendType");
        fromdb = getIntent().getStringExtra("fromdb");
        // These log calls print the three routing extras.
        Log.e("====jony===", " initData====" + pagefrom);
        Log.e("====jony===", " initData====" + sendType);
        Log.e("====jony===", " initData====" + fromdb);
        // pagefrom selects the data source and must be present, since equals is called on it
        // directly. "details" reads a serialized record. "voucher_details" uses a passed record or
        // loads by refund order number. "personal_msg" loads by refund order number.
        // "voucher_item" loads the package. Any other value expects an SysalioOrder under "order".
        if (pagefrom.equals("details")) {
            // "details_obj" holds a VoucherRecord as a JSON string. The record ID and type kept
            // here are the keys later sent by getCardVoucherDetails, getVoucherItem and the share
            // actions.
            String vouchgerObj = getIntent().getStringExtra("details_obj");
            VoucherRecord voucherRecord = new Gson().fromJson(vouchgerObj, VoucherRecord.class);
            transactionrecordId = voucherRecord.getTransactionRecordID();
            transactionType = voucherRecord.getTransactionType();
            tv_orderid.setText(voucherRecord.getOrderNumber());
            // A sendType of "page_from_details" shows the type name in the status slot; every
            // other sendType shows the record status.
            if ("page_from_details".equals(sendType)) {
                tv_type.setText(voucherRecord.getTransactionTypeName());
            } else {
                tv_type.setText(voucherRecord.getStatus());
            }
            tv_time.setText(voucherRecord.getCreatedOn());

            String cardFrom = voucherRecord.getCardFrom();

            // Only a non-empty cardFrom equal to "0" switches to the count string; an empty or
            // null cardFrom falls through to the money amount.
            if (!TextUtils.isEmpty(cardFrom) && cardFrom.equals("0")) {
                // 卡券展示数量，否则展示金额
                tv_exchange_money.setText(getString(R.string.wallet_ticket_number));

            } else {
                tv_exchange_money.setText(voucherRecord.getTransactionMoney());
            }

            // Presentation records of type 3 or 5 get a minus sign.
            if ("page_from_presentation".equals(sendType)){
                if (transactionType.equals("3") || transactionType.equals("5")) {
                    tv_plus.setText("-");
                }
            }

            differView(voucherRecord);

            String transactionCategory = voucherRecord.getTransactionCategory();

            Log.e("====jony","TransactionCategory："+transactionCategory);

            // Category "1" fetches the single gift card by transaction record ID; any other
            // category, including null, fetches the transaction's voucher list.
            if (!TextUtils.isEmpty(transactionCategory) && transactionCategory.equals("1")) {
                getCardVoucherDetails();
            } else {
                getVoucherItem();
            }

        } else if (pagefrom.equals("voucher_details")) {  //我的优惠券--详情

            // These extras are kept for later use: mOrderNumber is the key for a refund in
            // tuikuan, and RefundOrderNumber is the key for getVoucherDetails.
            mOrderNumber = getIntent().getStringExtra("ordernumber");
            RefundOrderNumber = getIntent().getStringExtra("RefundOrderNumber");
            mBusinessType = getIntent().getStringExtra("bussinesstype");
            tradetype = getIntent().getStringExtra("tradetype");

            VoucherRecord voucherRecord = (VoucherRecord) getIntent().getSerializableExtra("voucherRecord");

            // Shows the passed record's own voucher order number only when no order number came in
            // the intent and a record exists; otherwise it shows the intent value, which may be
            // null.
            tv_orderid.setText(TextUtils.isEmpty(mOrderNumber) && voucherRecord != null ? voucherRecord.getVoucherOrderNumber():mOrderNumber);

            if (voucherRecord != null) {
                Log.e("=====jony==", "直接展示");
                setjiedian(voucherRecord);
            } else {
                getVoucherDetails();
            }
        } else if (pagefrom.equals("personal_msg")) {
            // A refund started from this source only closes the screen on success; see tuikuan.
            mOrderNumber = getIntent().getStringExtra("ordernumber");
            RefundOrderNumber = getIntent().getStringExtra("RefundOrderNumber");
            getVoucherDetails();
        } else if (pagefrom.equals("voucher_item")) { //优惠券列表过来
            // The refund order number is sent to getData as the package's voucher order number.
            RefundOrderNumber = getIntent().getStringExtra("RefundOrderNumber");
            getData(RefundOrderNumber);

        } else {
            // This branch needs an SysalioOrder under "order", since getExtras and the cast both
            // assume it.
            mKeeponPayOrder = (SysalioOrder) getIntent().getExtras().getSerializable("order");
            // All three trade keys come from the passed order and are also kept in fields for
            // later use.
            mOrderNumber = mKeeponPayOrder.orderNumber;
            mBusinessType = mKeeponPayOrder.bussinesstype;
            tradetype = mKeeponPayOrder.tradeType;
            getTrans(mOrderNumber, mBusinessType, tradetype);
        }


    }

    /**
     * Types "7", "9", "5", "4" and "3" show the goods row with the merchant name; every other type
     * hides it. For example, type "3" with cardFrom "0" shows the goods row, hides the plus and
     * currency signs and labels the amount "数量", while type "0" hides the row and uses "兑换金额".
     * transactionType must be non-null because equals is called on it.
     */
    public void differView(VoucherRecord voucherRecord) {
        if (transactionType.equals("7") || transactionType.equals("9") || transactionType
                .equals("5") || transactionType
                .equals("4") || transactionType.equals("3")) {
            setVisibility(View.VISIBLE);
            tv_goods_name.setText(voucherRecord.getMerchantName());
            String cardFrom = voucherRecord.getCardFrom();
            if (!TextUtils.isEmpty(cardFrom) && cardFrom.equals("0")) {
                tv_plus.setVisibility(View.INVISIBLE);
                tv_rmb.setVisibility(View.INVISIBLE);
                tv_tag_money.setText("数量");
            }else{
                tv_tag_money.setText("金额");
            }
        } else {
            setVisibility(View.GONE);
            tv_tag_money.setText("兑换金额");
        }


    }

    /**
     * Only the goods row is toggled; the activity's own views are untouched.
     */
    public void setVisibility(int visibility) {
        layout_goods.setVisibility(visibility);
    }

    /**
     * 赠送卡券详情
     */
    public void getCardVoucherDetails() {

        // Fetches the gifted card for transactionrecordId. The response body is a single object,
        // so it is wrapped in a JSONArray so that fastjson's parseArray can yield the one-element
        // list the card adapter takes. The local cardItems hides the field of the same name, and
        // the field stays unchanged.
        HttpRequestParam param = new HttpRequestParam("getcardvoucerbygivetransactionrecordid");
        param.addParam("transactionrecordid", transactionrecordId);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {

                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                dismissProgressBar();
                JsonResponse body = result.getResponseContent();
                 JSONObject responseBody = body.getResponseBody();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(responseBody);

                List<TransCardRecords.ExchangeCardInfosBean>cardItems=JSON.parseArray(jsonArray.toString(),
                        TransCardRecords.ExchangeCardInfosBean.class);
                lv_list.setAdapter(cardDetailsAdapter);
                cardDetailsAdapter.setList(cardItems);

                // Only type "3" shows the cancel and continue buttons, and their listeners are
                // attached at this point rather than at creation.
                if (transactionType.equals("3")) {
                    layout_sending.setVisibility(View.VISIBLE);
                    btn_send_canceled.setOnClickListener(VoucherExchangedActivity.this);
                    btn_send_continued.setOnClickListener(VoucherExchangedActivity.this);

                } else {
                    layout_sending.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * The base click handling runs first. The three ids are distinct, so at most one branch here
     * acts on a click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.cancel_sending) {
            UmengShareUtils.getInstance(this).cancelShareVoucherCard(this, transactionrecordId,this,"0");
        } else if (view.getId() == R.id.continue_to_sending) {
            // Continuing the share first asks for storage permission; the share dialog opens from
            // storagePermissionsOK once it is granted.
            openPermissionsStorage();
        }

        if (view.getId() == R.id.b_func3) {
            SysalioAlertDialog alertDialog = new SysalioAlertDialog(this);
            alertDialog.hideNegative();
            alertDialog.setContentLayoutParam(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            alertDialog.setContentText("是否确定退款，退款1~3个工作日会返还到原支付账户。");
            alertDialog.setPositiveText("确定"); //显示确定按钮
            alertDialog.setCanceledOnTouchOutside(true); //点击空白区域dialog消失
            // The refund request is sent only from the confirm button, after the dialog is
            // dismissed.
            alertDialog.setOnPositiveListener(v -> {
                        alertDialog.dismiss();
                        tuikuan();

                    }
            );
            alertDialog.show();
        }
    }

    /**
     * 申请退款
     */

    public void tuikuan() {

        // Requests a refund of the voucher back to money for mOrderNumber; with no order number it
        // returns without sending anything.
        if(TextUtils.isEmpty(mOrderNumber)){
            return;
        }

        HttpRequestParam param = new HttpRequestParam("saomafureturnvouchertomoney");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("ordernumber",mOrderNumber);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {

                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }

                // Except when opened from "personal_msg", a successful refund broadcasts a
                // "record" refresh and reopens the transaction records screen, with CLEAR_TOP
                // removing the activities stacked above it. Every successful refund then finishes
                // this screen; a failure only shows a toast and keeps it open.
                if (!pagefrom.equals("personal_msg")){
                    EventBus.getDefault().post(new RefreshEvent("record"));
                    Intent intent=new Intent(VoucherExchangedActivity.this,TransactionRecordsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();

            }

            @Override
            public void onFailed(HttpException error, String msg) {

                showToast(msg);
            }
        });

    }

    /**
     * Fetches the voucher list for a detail record by transactionrecordId and transactionType, and
     * passes the type to the adapter before refilling voucherList.
     */
    public void getVoucherItem() {

        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        Log.i("fromdb"," getVoucherItem===="+fromdb);

        HttpRequestParam param = new HttpRequestParam("getaladuitransactiondetailv34");
        param.addParam("transactionrecordid", transactionrecordId);
        param.addParam("transactiontype", transactionType);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);

        showProgressDialog();

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                JsonResponse body = result.getResponseContent();

                Log.e("===jonys====",""+transactionType);

                adapter.setTransType(transactionType);

                // Types "5", "7" and "9" read a "vouchers" array and type "0" reads a single
                // "voucher". Any other type leaves voucherList as it was, although the adapter is
                // still notified.
                if (transactionType.equals("5") || transactionType.equals("7") ||transactionType.equals("9")) {
                    Log.e("===jonys====","11111111");

                    String vouchers = body.getBodyField("vouchers");
                    List<VoucherRecord> vouchersRecords = new Gson().fromJson(vouchers, new
                            TypeToken<List<VoucherRecord>>() {
                            }.getType());
                    voucherList.clear();
                    voucherList.addAll(vouchersRecords);
                } else if (transactionType.equals("0")) {
                    String voucher = body.getBodyField("voucher");
                    VoucherRecord voucherRecords = new Gson().fromJson(voucher, VoucherRecord.class);
                    voucherList.clear();
                    voucherList.add(voucherRecords);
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

    /**
     * Results are forwarded to the share SDK so its share and login flows can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // The title is set to "详情" after the base class has set up its widgets.
        mServiceTitle.setText("详情");
    }

    @Override
    protected void onDestroy() {
        // Clears the normal-cancel flag that storagePermissionsOK sets to true before showing the
        // share dialog.
        super.onDestroy();
        UmengShareUtils.getInstance(this).setNormalCancel(false);
    }

    /**
     * Called back by the share helper; whatever the type, it asks the ticket list to refresh and
     * closes this screen.
     */
    @Override
    public void callbcak(int type) {
        EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
        finish();
    }

    /**
     * 获取优惠券详情
     */
    public void getData(String OrderNumber) {

        // Loads a voucher package by voucher order number (the "voucher_item" branch). The record
        // is read from the body field "voucherRecord" and drawn through setjiedian; without
        // network it shows a toast and sends nothing.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        HttpRequestParam param = new HttpRequestParam("getuseraladuivoucherpackagedetailv51");
        param.addParam("voucherordernumber", OrderNumber);

        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);

        showProgressDialog();

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {

                if (!analyzeAsyncResultCode(resultCode, result)) {
                    return;
                }
                JsonResponse body = result.getResponseContent();
                String voucherRecordStr = body.getBodyField("voucherRecord");

                VoucherRecord voucherRecord = new Gson().fromJson(voucherRecordStr, VoucherRecord.class);
                if (voucherRecord != null) {
                    setjiedian(voucherRecord);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
            }
        });

    }

    /**
     * Runs once storage permission is granted after the continue-sending click: it marks a later
     * cancel as normal and opens the continue-share dialog for transactionrecordId.
     */
    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        UmengShareUtils.getInstance(this).setNormalCancel(true);
        UmengShareUtils.getInstance(this).showShareVoucherContinueDialog(this, transactionrecordId);
    }

}
