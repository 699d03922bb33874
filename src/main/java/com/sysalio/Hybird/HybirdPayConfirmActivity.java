/*
 * Shows the confirmation screen for an order passed in the intent. It works out the amount owed
 * from the face value, the service fee, the voucher-balance deduction and the chosen pay mode's
 * fee, then starts payment. Values computed by calShouldPay reach the request builders as view
 * tags on mServiceFeeTV, mShouldPayTV and t_select_voucher. Confirming sends the pay type to the
 * server, and handleUpdateOrderResponse then opens the success page or calls continuePay, which
 * hands off to a credential page, Alapay, the Alipay SDK, UnionPay or WeChat. Channel results come
 * back through onResume, onActivityResult or PayconfirmHandler, which report success to the
 * server.
 */
package com.sysalio.Hybird;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftDetailInfo;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Giftcount;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.entity.TicketOrder;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.event.MessageEvent;
import com.sysalio.fusion.EventType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.wxapi.WXPayEntryActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.payment.AlapayActivity;
import com.sysalio.ui.payment.FragmentNotifyListener;
import com.sysalio.ui.payment.PayConfirmActivity.PayTypeFee;
import com.sysalio.ui.payment.PayModeFragment;
import com.sysalio.ui.payment.PayResult;
import com.sysalio.ui.payment.PaySuccessActivity;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.ui.user.DeliveryAddressActivity;
import com.sysalio.ui.wallet.PayCredentialActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.WeChatUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The embedded PayModeFragment reports selections through onPayClicked and asks for toasts through
 * notity. Members used here but not declared, such as mIntent, mServiceTitle, mSysalioManager,
 * mGiftManager and TAG, come from the supertypes.
 */
public class HybirdPayConfirmActivity extends SysalioBaseActivity implements PayModeFragment.OnPayModeChangedListener, FragmentNotifyListener {

    /**
     * used to obtain payment mode confirmation.
     */
    public static interface OnConfirmClickListener {
        /**
         * invoked when click comfirm button. if confirm successfully return
         * true, otherwise return false.
         */
        public boolean onConfirmClicked();
    }

    /**
     * Request code used when continuePay starts AlapayActivity for a result.
     */
    private final static int REQUEST_FROM_ALAPAY = 10001;

    /**
     * What-codes for mPaymentHandler. They form their own number space, so a value equal to
     * REQUEST_CODE_VOUCHER does not clash with it.
     */
    private final static int MSG_HANDLE_PAY_SUCCESS_RESULT = 0;
    private final static int MSG_SET_PAY_MODE = 2;

    /**
     * States of mUpdateType. UPDATE_PAY_MODE is set before the pay-type request. It becomes
     * UPDATE_PAY_RESULT once that reply is handled, so any later reply is treated as a payment
     * result.
     */
    private final static int UPDATE_PAY_MODE = 0;
    private final static int UPDATE_PAY_RESULT = 1;

    /**
     * Return codes of UPPayAssistEx.startPay that doStartUnionPayPlugin treats as "plugin missing
     * or outdated" and answers with an install dialog.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    /**
     * Order deserialized from the "order" extra. It is changed in place (orderStatus,
     * orderPayMode, serviceFee, barcode and more) and forwarded to the next pages.
     */
    private SysalioOrder mOrder;
    /**
     * Optional gift type from the extras. Category 3 shows an editable shipping address, and
     * category 5 hides the quantity label.
     */
    private GiftType giftType;
    private boolean isFromChanel;

    private String mOrderType;
    /**
     * Selected pay type. -1 means none is selected, and onConfirmPayClick refuses to continue in
     * that state.
     */
    private int mPayMode = -1;

    /**
     * Stays -1 until the first confirm. While it is -1, handleUpdateOrderResponse ignores every
     * reply.
     */
    private int mUpdateType = -1;
    private ListView lv_gift;
    /**
     * Created in onCreate on the main thread, so its messages run on the UI thread even when they
     * are posted from the Alipay worker thread.
     */
    private Handler mPaymentHandler;

    /**
     * What-code for the message that carries the Alipay SDK result map from the worker thread.
     */
    private final static int SDK_ALI_PAY_FLAG = 2222;

    private Button btnOk;
    /**
     * Voucher row. calShouldPay reads its enabled state to decide between "不可用" and the normal
     * texts, and disableAladui turns it off.
     */
    @ViewInject(R.id.r_alapay_block)
    private RelativeLayout mPayModeVoucherRL;

    private PayModeFragment mPaymentFragment;
    /*** 商品价格 */
    @ViewInject(R.id.t_order_face_value)
    private TextView mOrderFaceValueTV;
    /*** 订单面值 */
    @ViewInject(R.id.t_order_face_value2)
    private TextView mOrderFaceValue2TV;
    /*** 服务费 */
    @ViewInject(R.id.t_service_fee)
    private TextView mServiceFeeTV;
    /*** 应付 */
    @ViewInject(R.id.t_should_pay)
    private TextView mShouldPayTV;
    /*** 阿拉丁币 */
    @ViewInject(R.id.t_select_voucher)
    private TextView t_select_voucher;
    /*** 支付手续费 */
    @ViewInject(R.id.txt_pay_fee)
    private TextView mtxtPayFee;
    /*** 商家LOGO */
    @ViewInject(R.id.i_business_logo)
    private ImageView mBzLogoImageView;
    /**
     * Shows the deduction amount returned by the server in calAladuiFee.
     */
    @ViewInject(R.id.txt_aladui_fee)
    private TextView txt_aladui_fee;
    /*** 商品名称 */
    @ViewInject(R.id.t_order_title)
    private TextView mOrdertitleTV;
    /**
     * Quantity label such as "x3". It is hidden for category-5 gifts and when the per-item list is
     * shown.
     */
    @ViewInject(R.id.t_num)
    private TextView txt_num;
    private String bussinesscode;
    /**
     * Voucher record ids chosen in SelectVoucherActivity. When non-empty, getVoucherNumber uses
     * them instead of the IsChoose flags in mOrder.aladui.
     */
    private ArrayList<String> mChoosedVoucherNumberList;
    @ViewInject(R.id.txt_t_select_voucher_divider)
    private TextView txt_t_select_voucher_divider;
    /**
     * These address views are found in initWidgetProperty, so initShippingAddress and makeEmpty
     * must not run before it.
     */
    private TextView txt_purchaser;
    private TextView txt_city;
    private TextView txt_address_details;
    private TextView txt_phone;
    private Context mContext;

    /**
     * Mode string passed to the UnionPay calls: "00" for any non-zero BuildConfig.build_Type, "01"
     * when it is zero.
     */
    private final String mMode = BuildConfig.build_Type != 0x00? "00": "01";
    /**
     * Request codes handled in onActivityResult. Only the voucher and UnionPay codes have a case
     * there.
     */
    private final static int REQUEST_CODE_VOUCHER = 0x00;
    private final static int REQUEST_CODE_ALIPAY = 0x01;
    private final static int REQUEST_CODE_UNIONPAY = 10;

    /**
     * Pay types filled by parseFeeList and handed to PayModeFragment. The cast to ArrayList in
     * addPayModeFragment holds because the field starts as an ArrayList. parseFeeList only
     * appends, so running it twice would duplicate entries.
     */
    private List<PayTypeFee> mMapPayTypeFee = new ArrayList<PayTypeFee>();
    /**
     * Face value chosen per order subtype in initUponOrder. It stays 0 for recharge types it does
     * not recognise.
     */
    private float mOrderFaceValue = 0.0f;
    /**
     * Added to the face value in getVoucherNumber's full-coverage check.
     */
    private float mBusinessFee = 0.0f;
    //支付方式手续费
    private float mPaymodePercentFee = 0.0f;
    private float mPaymodeFixedFee = 0.0f;
    public String RechargeItemName,RechargeItemValue;
    /**
     * Voucher deduction. It starts as the order's whole availableAladuiMoney and is replaced by
     * the sum returned from SelectVoucherActivity.
     */
    private float mAladuiSumMoney = 0.0f;
    /**
     * Set true when WeChat pay is launched, so the next onResume reads the WeChat result once and
     * then clears it.
     */
    private boolean isWeChatPaying = false;
    /**
     * When true, onResume shows a progress dialog on every return to the screen.
     */
    boolean needLock = false;
    /**
     * Per-item purchase rows parsed from the UserBuyDetails extra. MountAdapter reads them.
     */
    private List<Giftcount> giftcountList =new ArrayList<Giftcount>();
    /**
     * Filled in gotoPaySuccessActivity from the DetailInfo array of the server reply.
     */
    private List<GiftDetailInfo> giftDetailInfoList =new ArrayList<GiftDetailInfo>();

    /**
     * Id of the shipping address now shown. It is forwarded as the recpId extra when the address
     * picker opens.
     */
    private String recpId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and handler are set before super.onCreate runs, so any setup the base class
        // does there can already find views and post to mPaymentHandler.
        setContentView(R.layout.activity_alapay_hyconfirm);
        mPaymentHandler = new PayconfirmHandler();
        super.onCreate(savedInstanceState);
        Log.d("cccc", "HybirdPayConfirmActivity");
        mContext = this;
        isWeChatPaying = false;
        btnOk = (Button) findViewById(R.id.b_confirm_pay);
        isFromChanel = getIntent().getBooleanExtra("isFromChanel", false);
        // Registration for onMessageEvent. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * Fills the address block and remembers the address id. A mobile number without "+" gets a
     * "+86-" prefix: "12345" is shown as "电话：+86-12345", while "+44-12345" is shown unchanged.
     */
    public void initShippingAddress(ShippingAddress mShippingAddress) {
        recpId = mShippingAddress.getRecpID();
        String receiver = mShippingAddress.getReceiver();
        String cityname = mShippingAddress.getCityName();
        String locationname = mShippingAddress.getLocationName();
        String address = mShippingAddress.getAddress();
        String mobile = mShippingAddress.getMobile();
        txt_purchaser.setText(receiver);
        txt_city.setText(cityname + " " + locationname);
        String address_temp = "地址：" + address;
        txt_address_details.setText(address_temp);
        if (mobile.contains("+")) {
            String phonenumber = mobile;
            txt_phone.setText("电话：" + phonenumber);
        } else {
            String phonenumber = "+86-" + mobile;
            txt_phone.setText("电话：" + phonenumber);
        }
    }

    /**
     * Builds a new PayModeFragment from mMapPayTypeFee with mPayMode as its default and places it
     * in r_pay_mode. commitAllowingStateLoss lets the commit go through even after the state has
     * been saved. parseFeeList calls this after the list is complete.
     */
    private void addPayModeFragment() {
        mPaymentFragment = PayModeFragment.newInstance();
        mPaymentFragment.setPayList((ArrayList<PayTypeFee>) mMapPayTypeFee);
        mPaymentFragment.setDefaultPayMode(mPayMode);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.r_pay_mode, mPaymentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Delivered on the main thread, so the address views can be updated directly. Event types
     * other than the two handled are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<ShippingAddress> messageEvent) {
        if (messageEvent.type == EventType.SHIPPING_ADDRESS_ID) {
            initShippingAddress(messageEvent.message);
        } else if (messageEvent.type == EventType.ADDRESS_EMPTY) {
            makeEmpty();
        }
    }

    /**
     * Shows the "add shipping address" prompts in place of a real address and clears the city and
     * phone lines. recpId keeps its old value.
     */
    private void makeEmpty() {
        txt_purchaser.setText(getString(R.string.add_shipping_address));
        txt_address_details.setText(getString(R.string.add_shipping_address_tip));
        txt_city.setText("");
        txt_phone.setText("");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Takes the fees of the first list entry whose PayType equals mPayMode. If none matches (for
     * example -1, or 13, which parseFeeList never adds), the previous fee values stay in place,
     * initially 0.
     */
    private void setPayTypeModeAndFee() {
        for (PayTypeFee payTypeFee : mMapPayTypeFee) {
            if (payTypeFee.PayType == mPayMode) {
                mPaymodePercentFee = Float.parseFloat(payTypeFee.PayTypePercentFee);
                mPaymodeFixedFee = Float.parseFloat(payTypeFee.PayTypeFixedFee);
                break;
            }
        }
    }

    /**
     * Sets mOrderFaceValue according to the order subtype, loads the pay-type list, applies the
     * fees of the preselected mode and computes the amount owed. mServiceFeeTV's tag must already
     * hold the service fee, because calShouldPay reads it.
     */
    private void initUponOrder() {
        String orderFaceValue = "";
        // 按照订单类型分别去面值
        if (mOrder instanceof RechargeOrder) {
            RechargeOrder order = ((RechargeOrder) mOrder);
            // For game cards the price wins only when its integer part is positive. An orderPrice
            // of 0.5 truncates to 0, so the denomination is used instead.
            if (order.orderType.equals("game_card")) {

                // 获取面值
                if ((int) order.orderPrice > 0) {
                    mOrderFaceValue = order.orderPrice;
                } else {
                    mOrderFaceValue = Float.valueOf(order.denomination);
                }
                txt_num.setVisibility(View.VISIBLE);
                txt_num.setText("x" + order.buyCount);
            } else if (order.orderType.equals("phone_recharge") || order.orderType.equals("amazon_recharge")) {
                mOrderFaceValue = Float.valueOf(order.denomination);
            }
            orderFaceValue = StringUtil.formatPrice2(mOrderFaceValue);
            mOrderFaceValueTV.setText(getString(R.string.plus_service_fee1, orderFaceValue));

        } else if (mOrder instanceof TrafficVialationOrder) {
            TrafficVialationOrder order = ((TrafficVialationOrder) mOrder);
            // 获取面值
            orderFaceValue = StringUtil.formatPrice2(order.billPrice);
            mOrderFaceValue = order.billPrice;
            mOrderFaceValueTV.setText(getString(R.string.plus_service_fee1, orderFaceValue));
        } else if (mOrder instanceof UtilityBillOrder) {
            UtilityBillOrder order = ((UtilityBillOrder) mOrder);
            // 获取面值
            orderFaceValue = StringUtil.formatPrice2(order.orderPrice);
            mOrderFaceValue = order.orderPrice;
            mOrderFaceValueTV.setText(getString(R.string.plus_service_fee1, orderFaceValue));

        } else if (mOrder instanceof GiftOrder) {
            GiftOrder order = (GiftOrder) mOrder;
            orderFaceValue = StringUtil.formatPrice2(order.giftDenamination);
            mOrderFaceValue = order.giftDenamination;
            mOrderFaceValueTV.setText(getString(R.string.plus_service_fee1, order.unitPrice));
            txt_num.setVisibility(View.VISIBLE);
            txt_num.setText("x" + order.buyCount);
            // When isSendGift is 2, a tip is shown unless the user has turned it off. Tapping the
            // tip stores that preference, so it is not shown again.
            if (order.isSendGift == 2) {
                boolean isDontSeeSendGiftTip = PrefFactory.getDefaultPref().getIsDontSeeSendGiftTip();
                if (!isDontSeeSendGiftTip) {
                    showToastPreference(getString(R.string.buy_gift_tip), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PrefFactory.getDefaultPref().setDontSeeSendGiftTip(true);
                        }
                    });
                }
            }
        } else if (mOrder instanceof TicketOrder) {
            TicketOrder order = (TicketOrder) mOrder;
            orderFaceValue = StringUtil.formatPrice2(order.orderPrice);
            mOrderFaceValue = order.orderPrice;
            // Ticket orders hide the face-value line. Its text is still set below.
            mOrderFaceValueTV.setVisibility(View.GONE);

        }
        // The fee list must be parsed before setPayTypeModeAndFee can find the fee of mPayMode.
        // calShouldPay(true) then also asks the server for the deduction when one applies.
        parseFeeList();
        setPayTypeModeAndFee();
        // This replaces any text set inside the branches above, including the unit price set for
        // gift orders.
        mOrderFaceValueTV.setText(getString(R.string.plus_service_fee1, orderFaceValue));
        mOrderFaceValue2TV.setText(getString(R.string.plus_service_fee1, orderFaceValue));
        calShouldPay(true);
        // 更新LOGO
        ImageUtils.getInstance().display(this, mBzLogoImageView, mOrder.imgurl);
        //判断是否是代金券，是的话，就不显示数量
        if (mOrder.GiftCategory != null && !mOrder.GiftCategory.equals("") && mOrder.GiftCategory.equals("5")) {
            Log.i("oddr", mOrder.GiftCategory);
            txt_num.setVisibility(View.INVISIBLE);
        } else if (giftType != null && giftType.giftCategory == 5) {
            txt_num.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reads the order and options from the launching extras and sets up the address block. It then
     * runs the steps in an order that matters: the service-fee tag and mPayMode are set before
     * initUponOrder, which reads both.
     */
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        Bundle bundle = mIntent.getExtras();
        mOrder = (SysalioOrder) bundle.getSerializable("order");
        giftType = (GiftType) bundle.getSerializable("giftType");
        Log.i("Taglist", "mOrder.orderStatus====" + mOrder.orderStatus);

        lv_gift = (ListView) findViewById(R.id.lv_gift);
        String UserBuyDetails = bundle.getString("UserBuyDetails");
        Log.i("mOrder", "come====" + UserBuyDetails);
        bussinesscode = bundle.getString("bussinesscode");

        RelativeLayout layout_address = (RelativeLayout) findViewById(R.id.layout_address);
        ImageView arrow_go = (ImageView) findViewById(R.id.arrow_go);
        txt_purchaser = (TextView) findViewById(R.id.purchaser);
        txt_city = (TextView) findViewById(R.id.city);
        txt_address_details = (TextView) findViewById(R.id.address_details);
        txt_phone = (TextView) findViewById(R.id.phone_number);
        // Continuing a category-3 order shows the address from the extras as read-only. An empty
        // or null RecpID shows the placeholders instead.
        if (bundle.getString("ContinueGiftCategory") != null && bundle.getString("ContinueGiftCategory").equals(String.valueOf(3))) {
            ShippingAddress mShippingAddress = (ShippingAddress) bundle.getParcelable("address");
            layout_address.setVisibility(View.VISIBLE);
            layout_address.setEnabled(false);
            arrow_go.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(mShippingAddress.getRecpID())) {
                makeEmpty();
            } else {
                initShippingAddress(mShippingAddress);
            }

        }


        // A category-3 gift type makes the address block tappable. Only a null RecpID shows
        // placeholders here, so an empty id still goes to initShippingAddress.
        if (giftType != null && giftType.giftCategory == 3) {
            ShippingAddress mShippingAddress = (ShippingAddress) bundle.getParcelable("address");
            layout_address.setVisibility(View.VISIBLE);
            if (mShippingAddress.getRecpID() == null) {
                makeEmpty();
            } else {
                initShippingAddress(mShippingAddress);
            }
            layout_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens DeliveryAddressActivity only when a network is available. The current
                    // address id is passed when one is known.
                    if (!NetUtil.CheckNetWork(HybirdPayConfirmActivity.this)) {
                        showToast(getString(R.string.no_network));
                    } else {
                        Bundle data = new Bundle();
                        if (!TextUtils.isEmpty(recpId)) {
                            data.putString("recpId", recpId);
                        }
                        data.putString("pagefrom", "order_address");
                        jumpToPage(DeliveryAddressActivity.class, data);
                    }

                }
            });
        }
        mOrderType = mOrder.orderType;
        // The whole available balance is applied as the initial deduction, until the user picks
        // vouchers.
        mAladuiSumMoney = Float.parseFloat(mOrder.availableAladuiMoney);
        addWidgetEventListener(findViewById(R.id.t_order_tip));
        mServiceFeeTV.setText(getString(R.string.plus_service_fee1, StringUtil.formatFloatPrice(mOrder.serviceFee)));
        mServiceFeeTV.setTag(mOrder.serviceFee);
        mOrdertitleTV.setText(mOrder.orderTitle);
        // Mode 13 is never in the fragment's list because parseFeeList leaves it out, so it cannot
        // serve as a visible default.
        if (1 == mOrder.iskeeponpay && 13 == mOrder.orderPayMode) {
            // 推荐支付方式为阿拉丁币,续单付款
            // 默认没有选中任何支付方式
            mPayMode = -1;
        } else {
            mPayMode = mOrder.orderPayMode;
        }
        mServiceTitle.setText("确认订单");
        initUponOrder();
        if (UserBuyDetails != null) {
            // Any string longer than one character switches to the per-item list. Even "[]"
            // (length 2) shows it, as an empty list, and hides the quantity and face-value lines.
            if (bundle.getString("UserBuyDetails") != null && bundle.getString("UserBuyDetails").length() > 1) {
                lv_gift.setVisibility(View.VISIBLE);
                txt_num.setVisibility(View.GONE);
                mOrderFaceValueTV.setVisibility(View.GONE);
                giftcountList = new Gson().fromJson(UserBuyDetails, new TypeToken<List<Giftcount>>() {
                }.getType());
                Log.e("====giftcountList===", new Gson().toJson(giftcountList));
                mountAdapter = new MountAdapter();
                lv_gift.setAdapter(mountAdapter);
            }
        }

    }


    /**
     * Opens SelectVoucherActivity for a result with the order's voucher JSON, order number and
     * available balance. The earlier selection is added when there is one, so the picker can start
     * from it. The result is handled in onActivityResult under REQUEST_CODE_VOUCHER.
     */
    @OnClick(R.id.r_alapay_block)
    private void onVoucherPayClick(ViewGroup viewGroup) {
        Bundle bundle = new Bundle();
        bundle.putString("strAladui", mOrder.aladui);
        bundle.putString("orderNumber", mOrder.orderNumber);
        bundle.putString("available_money", mOrder.availableAladuiMoney);
        if (mChoosedVoucherNumberList != null) {
            bundle.putStringArrayList("choosedvouchernumberlist", mChoosedVoucherNumberList);
            jumpToPage(SelectVoucherActivity.class, bundle, true, REQUEST_CODE_VOUCHER, false);
        } else
            jumpToPage(SelectVoucherActivity.class, bundle, true, REQUEST_CODE_VOUCHER, false);
    }

    /**
     * 确认支付点击处理
     */
    @OnClick(R.id.b_confirm_pay)
    private void onConfirmPayClick(View v) {
        // A pay mode is required even when vouchers cover the whole amount. In that case
        // updateOrderPayMode sends type 13 instead of the selected mode.
        if (mPayMode == -1) {
            showToast("请选择支付方式。");
        } else {
            if (!NetUtil.CheckNetWork(this)) {
                showToast(getString(R.string.no_network));
            } else {
                updateOrderPayMode();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume re-enables the confirm button every time, undoing the disable from
        // updateOrderPayMode after the user comes back from a payment page.
        if (needLock) {
            showProgressDialog(false);
        }
        btnOk.setEnabled(true);
        if (isWeChatPaying) {
            isWeChatPaying = false;
            // The WeChat result is read from WXPayEntryActivity's static baseRsp. Code 0 marks the
            // order paid and reports it through the handler. Any other code except -2 shows a
            // failure toast.
            if (WXPayEntryActivity.baseRsp != null) {
                int errCode = WXPayEntryActivity.baseRsp.errCode;
                if (errCode == 0) {
                    mOrder.orderStatus = 1;
                    mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
                } else {
                    // -2: 用户取消
                    if (errCode != -2) {
                        showToast("支付不成功");
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static WeChat response, so a later screen cannot read a stale result from
        // this payment.
        WXPayEntryActivity.baseRsp = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and results without data are dropped, so backing out of the voucher
        // picker keeps the current selection.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_VOUCHER:
                // Takes the new deduction and record ids from the picker, then recalculates the
                // amount and asks the server for the deduction amount.
                mAladuiSumMoney = data.getFloatExtra("choosedvouchersum", 0.0f);
                mChoosedVoucherNumberList = data.getStringArrayListExtra("choosedvouchernumberlist");
                calShouldPay(true);
                break;
            case REQUEST_CODE_UNIONPAY: {
                // The pay_result string decides the outcome. "success" marks the order paid and
                // returns before super is called. "fail" shows a toast, and "cancel" is silent.
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    mOrder.orderStatus = 1;
                    mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
                    return;
                } else if (str.equalsIgnoreCase("fail")) {
                    showToast("支付失败");
                } else if (str.equalsIgnoreCase("cancel")) {
                    // 用户取消，不做提示
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives async responses dispatched by the base class. When the MENDIAN preference is "yes",
     * result codes are checked with the dialog variant. A failed check re-enables the confirm
     * button and stops. Otherwise the response class and event number choose the handler.
     */
    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
            Log.i("toast", "analyzeAsyncResultCodeDialog===");
            if (!analyzeAsyncResultCodeDialog(resultCode, response, true)) {
                btnOk.setEnabled(true);
                return;
            }
        } else {
            if (!analyzeAsyncResultCode(resultCode, response)) {
                btnOk.setEnabled(true);
                return;
            }
        }
        int responseEvent = response.getResponseEvent();
        JsonResponse jResponse = response.getResponseContent();

        if (response instanceof RechargeResponse) {
            switch (responseEvent) {
                case 12:
                case 13:
                case 27:
                case 28:
                case 42:
                case 43:
                    handleUpdateOrderResponse(jResponse);
                    break;
            }
        } else if (response instanceof SysalioCommonResponse) {
            switch (responseEvent) {
                case 28: {
                    // A "0000" reply carries the UnionPay serial in "tn". Mode 16 starts SE pay
                    // with the stored SE type, and every other mode starts the phone UnionPay
                    // plugin.
                    if (jResponse.getResultCode().equals("0000")) {
                        final String serial = jResponse.getBodyField("tn");
                        if (mPayMode == 16) {
                            UPPayAssistEx.startSEPay(this, null, null, serial, mMode, PrefFactory.getDefaultPref().getSeType());
                        } else {
                            // 调起手机银联支付
                            doStartUnionPayPlugin(this, serial, mMode);
                        }
                    }
                }
                break;

            }
        } else if (response instanceof UtilityBillResponse) {

            switch (responseEvent) {
                case 14:
                case 15:
                case 26:
                case 27:
                    handleUpdateOrderResponse(jResponse);
                    break;

            }
        } else if (response instanceof GiftResponse) {
            switch (responseEvent) {
                case 21:
                case 22:
                case 1230:
                   Log.i("jrjrRes", jResponse.toString()); Log.i("jrjrRes", jResponse.getResultCode() + "------code---");
                    handleUpdateOrderResponse(jResponse);
                    break;
            }
        }
    }

    /**
     * 处理更新订单支付方式及支付结果的应答
     */
    private void handleUpdateOrderResponse(JsonResponse jResponse) {
        if (mUpdateType == UPDATE_PAY_MODE) {
            // 更新订单支付方式
            mUpdateType = UPDATE_PAY_RESULT;
            mOrder.orderBarCode = jResponse.getBodyField("Barcode");
            float needPaidMoney = Float.valueOf(jResponse.getBodyField("NeedPaidMoney"));
            mOrder.needPaidMoney = jResponse.getBodyField("NeedPaidMoney");
            mOrder.serviceFee = Float.parseFloat(jResponse.getBodyField("BussinessFee"));
            mOrder.cardPackage = jResponse.getBodyField("cardPackage");
            if (0 == needPaidMoney) {
                gotoPaySuccessActivity(jResponse);
                // 支付交易完成,到这里后跳转到交易结果成功页面
            } else {
                // 支付交易未完成,固跳转到PAY业务
                continuePay();
            }
        } else if (mUpdateType == UPDATE_PAY_RESULT) {
            // In the result phase, mode 0 reopens the credential page. Other modes open the
            // success page only after a channel has set orderStatus to 1.
            if (mPayMode == 0) {
                continuePay();
            } else {
                if (mOrder.orderStatus == 1) {
                    gotoPaySuccessActivity(jResponse);
                }
            }


        }
    }

    /**
     * Copies the reply's fields onto the order and opens PaySuccessActivity. A non-empty
     * DetailInfo array is parsed into giftDetailInfoList and also forwarded as a JSON string.
     */
    private void gotoPaySuccessActivity(JsonResponse jResponse) {
        Bundle bundle = new Bundle();
        mOrder.cardPackage = jResponse.getBodyField("cardPackage");
        mOrder.RechargeItemValue = jResponse.getBodyField("RechargeItemValue");
        mOrder.RechargeItemName = jResponse.getBodyField("RechargeItemName");
        mOrder.GiftCategory = jResponse.getBodyField("GiftCategory");
        JSONArray jsonArray =jResponse.getBodyArray("DetailInfo");
        if (jsonArray.length() > 0) {
            giftDetailInfoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<GiftDetailInfo>>() {
            }.getType());
            Log.i("PAYTAG", giftDetailInfoList.size() + "==giftDetailInfoList");
            bundle.putString("DetailInfo", jResponse.getBodyArray("DetailInfo").toString());
        }

        // Business type "70" is set both on the order and as a separate extra.
        mOrder.bussinesstype = "70";
        bundle.putSerializable("order", mOrder);
        int giftCategory = -1;
        // GiftCategory stays -1 when the field is missing or not a whole number, because the parse
        // exception is swallowed.
        try {
            giftCategory = Integer.parseInt(jResponse.getBodyField("GiftCategory"));
        }catch (Exception e){

        }
        bundle.putInt("GiftCategory", giftCategory);
        bundle.putString("BusinessType","70");
        jumpToPage(PaySuccessActivity.class, bundle, true);
    }

    /**
     * 根据 payMode 调起支付
     */
    private void continuePay() {
        if (mPayMode == 0) {
            Bundle bundle = new Bundle();
            bundle.putFloat("Amount", mOrder.orderPrice);
            bundle.putString("Barcode", mOrder.orderBarCode);
            bundle.putString("ExpiredDate", mOrder.orderExpireTime);
            bundle.putString("order_number", mOrder.orderNumber);
            bundle.putString("create_time", mOrder.orderCreateTime);
            bundle.putString("from", mOrder.orderType);
            bundle.putSerializable("order", mOrder);
            jumpToPage(PayCredentialActivity.class, bundle);
        } else if (mPayMode == 2) {// 阿卡付支付
            mOrder.orderStatus = 3;
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", mOrder);
            jumpToPage(AlapayActivity.class, bundle, true, REQUEST_FROM_ALAPAY, false);
        } else if (mPayMode == 11) {
            // Requests the Alipay order string. On success, PayTask.payV2 runs on a new thread and
            // its result map is posted to mPaymentHandler as SDK_ALI_PAY_FLAG.
            HttpRequestParam param = new HttpRequestParam("alipayorder");
            param.addParam("ordernumber", mOrder.orderNumber);
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("userid", FusionField.user.getMemberID());
            param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
            showProgressDialog();
            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    if (!analyzeAsyncResultCode(resultCode, response)) {
                        return;
                    }
                    final JsonResponse jsonResponse = response.getResponseContent();
                    if (jsonResponse != null) {
                        isWeChatPaying = false;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(HybirdPayConfirmActivity.this);//支付宝支付
                                Map<String, String> result = alipay.payV2(jsonResponse.getBodyField("AliPay_Body"), true);
                                Message msg = new Message();
                                msg.what = SDK_ALI_PAY_FLAG;
                                msg.obj = result;
                                mPaymentHandler.sendMessage(msg);

                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    dismissProgressBar();
                    showToast(msg);
                }
            });
        } else if (mPayMode == 16) {// 钱包支付
            // The SE name comes from preferences for mode 16, while modes 12 and 17 pass "00".
            mSysalioManager.abtainTransactionSerial(mOrder, false, PrefFactory.getDefaultPref().getSeName());
        } else if (mPayMode == 12 || mPayMode == 17) {
            mSysalioManager.abtainTransactionSerial(mOrder, false, "00");

        } else if (mPayMode == 14) {
            // Requests WeChat pay data, then sets isWeChatPaying before launching WeChat, so
            // onResume picks up the result when the user returns.
            HttpRequestParam param = new HttpRequestParam("weixinorder");
            param.addParam("ordernumber", mOrder.orderNumber);
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("userid", FusionField.user.getMemberID());
            param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
            showProgressDialog();
            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    if (!analyzeAsyncResultCode(resultCode, response)) {
                        return;
                    }
                    final JsonResponse jsonResponse = response.getResponseContent();
                    if (jsonResponse != null) {
                        isWeChatPaying = true;
                        WeChatUtil.getInstance(getApplicationContext()).doStartWechatPay(jsonResponse);
                    }
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    dismissProgressBar();
                    showToast(msg);
                }
            });
        }
    }

    /**
     * 获取选择阿拉丁币的SerialNumbers
     */
    private String getVoucherNumber() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mShouldPayTV.getTag() != null && Float.parseFloat(mShouldPayTV.getTag().toString()) <= 0.0f && mAladuiSumMoney >= (mOrderFaceValue + mBusinessFee)) {
            mOrder.orderPayMode = 13;
        }
        if (mChoosedVoucherNumberList != null && mChoosedVoucherNumberList.size() > 0) {
            Log.i("Taglist", "===nulll");
            int voucherNumberCount = mChoosedVoucherNumberList.size();
            if (voucherNumberCount != 0) {
                for (int i = 0; i < voucherNumberCount; i++) {
                    if (i == 0) {
                        stringBuilder.append("[");
                    }
                    stringBuilder.append("{VoucherTransactionRecordID:'" + mChoosedVoucherNumberList.get(i) + "'");
                    if (i < voucherNumberCount - 1) {
                        stringBuilder.append("},");
                    } else {
                        stringBuilder.append("}]");
                    }
                }
            }
        } else {
            // With no explicit selection, entries of mOrder.aladui with IsChoose == 1 are used. An
            // empty aladui gives "[]". If aladui does not parse as a JSON array, the exception is
            // swallowed and the result is an empty string.
            Log.i("Taglist", "!=nulll" + mOrder.aladui);
            if (StringUtil.isEmpty(mOrder.aladui)) {
                return stringBuilder.append("[]").toString();
            }
            try {
                JSONArray jsonArray = new JSONArray(mOrder.aladui);
                stringBuilder.append("[");
                int voucherCount = jsonArray.length();
                JSONObject jsonObject = null;
                for (int i = 0; i < voucherCount; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("IsChoose") && jsonObject.getInt("IsChoose") == 1) {
                        stringBuilder.append("{VoucherTransactionRecordID:'" + jsonObject.getString("VoucherTransactionRecordID") + "'");
                        if (i < voucherCount - 1) {
                            stringBuilder.append("},");
                        } else {
                            stringBuilder.append("}");
                        }
                    }
                }
                // Trims a trailing comma, which appears when the last chosen entry is not the last
                // array element. With three entries and only the first chosen, "[{…'x'}," becomes
                // "[{…'x'}]". With none chosen, "[" becomes "[]".
                if (stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length()).equals(",")) {
                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1) + "]");
                } else
                    stringBuilder.append("]");
            } catch (Exception e) {

            }
        }
        return stringBuilder.toString();
    }

    /**
     * 计算阿拉丁币抵扣金额
     */
    private void calAladuiFee() {
        HttpRequestParam param = new HttpRequestParam("calculatevoucherusefacemoney");
        param.addParam("vouchertransactionrecorddetail", getVoucherNumber());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("aladuimoney", t_select_voucher.getTag().toString());
        param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
        param.addParam("ordernumber", mOrder.orderNumber);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                txt_aladui_fee.setText(getString(R.string.shikou1, response.getResponseContent().getBodyField("AlaDuiFaceMoney")));
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * 更改交易记录的支付方式
     */
    private void updateOrderPayMode() {
        mUpdateType = UPDATE_PAY_MODE;
        String voucherNumber = getVoucherNumber();
        btnOk.setEnabled(false);
        // An amount owed of 0 or less means vouchers cover everything, so the pay type is forced
        // to 13 whatever mode is selected.
        if (Float.parseFloat(mShouldPayTV.getTag().toString()) <= 0.0f) {
            mOrder.orderPayMode = 13;
        } else {
            mOrder.orderPayMode = mPayMode;
            // WeChat pay is checked before any request: the app must be installed and must support
            // the pay API.
            if (mPayMode == 14) {
                if (!WeChatUtil.getInstance(mContext).isWXAppInstalled()) {
                    showToast(getString(R.string.wechat_not_install));
                    btnOk.setEnabled(true);
                    return;
                }
                if (!WeChatUtil.getInstance(mContext).isWXAppSupportAPI()) {
                    showToast("抱歉，手机安装的微信不支持支付功能");
                    btnOk.setEnabled(true);
                    return;
                }
            }
        }
        showProgressDialog();
        // Sends the deduction tag, the member and device ids, the transaction record id, the pay
        // type and the voucher detail. A successful reply goes straight to
        // handleUpdateOrderResponse.
        HttpRequestParam param = new HttpRequestParam("updatedingdongorderpaytype");
        param.addParam("aladuimoney", t_select_voucher.getTag().toString());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("userid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("transactionrecordid", mOrder.transactionRecordId);
        param.addParam("paytype", mOrder.orderPayMode);
        param.addParam("vouchertransactionrecorddetail", voucherNumber);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                Log.i("HYPAY", "--SUCCESS--1-" + response.toString());
                JsonResponse jResponse = response.getResponseContent();
                Log.i("HYPAY", "--SUCCESS2---" + jResponse.getBodyField("ThirdOrderID"));
                handleUpdateOrderResponse(jResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                btnOk.setEnabled(true);
                showToast(msg);
            }
        });

    }

    /**
     * Reports a completed payment through the gift manager with the order number, member id, an
     * empty string and the transaction record id.
     */
    private void notifyServerPaySuccess() {
        mGiftManager.updateGiftOrderPayResult_dingdong(mOrder.orderNumber, FusionField.user.getMemberID(), "", mOrder.transactionRecordId);
    }

    // 手机银联
    public void doStartUnionPayPlugin(Activity activity, String serial, String mode) {
        // mode参数解释：
        // 0 - 启动银联正式环境
        // 1 - 连接银联测试环境
        int ret = UPPayAssistEx.startPay(this, null, null, serial, mode);
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            Log.e(TAG, " plugin not found or need upgrade!!!");
            // 插件需要更新或没有安装
            // 显示一个对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    HybirdPayConfirmActivity.this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UPPayAssistEx.installUPPayPlugin(HybirdPayConfirmActivity.this);
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
        Log.e(TAG, ret + "");
    }

    // --------------------on interface methods -------------------------------
    @Override
    public void onPayClicked(int payMode) {
        mPayMode = payMode;
        setPayTypeModeAndFee();
        calShouldPay(false);
    }

    @Override
    public void notity(String message) {
        if (StringUtil.isEmpty(message)) {
            throw new IllegalArgumentException("notify message can not be empty!");
        }
        showToast(message);
    }


    /**
     * 计算应付金额
     *
     * @param isLoadAladuiFee 是否计算阿拉丁币抵扣金额
     */
    public void calShouldPay(boolean isLoadAladuiFee) {
        float shouldPay = mOrderFaceValue + Float.parseFloat(mServiceFeeTV.getTag().toString()) - mAladuiSumMoney;
        BigDecimal b1 = new BigDecimal(shouldPay);
        float shouldPay1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // When the deduction covers the order, the amount shows 0.00, the channel fee is hidden,
        // and the tag stores 0, which updateOrderPayMode reads as pay type 13.
        if (shouldPay1 <= 0.0f) {
            // 计算抵扣了票面值和抵扣的金额是否超过订单的支付金额,
            mShouldPayTV.setText("0.00");
            mtxtPayFee.setText("+" + getString(R.string.plus_service_fee1, "0.00"));
            mtxtPayFee.setVisibility(View.GONE);
            shouldPay = 0.0f;
        } else {
            // 支付费用 = 实付 * 支付方式对应的费率 + 指定的固定费用
            float fee = shouldPay1 * mPaymodePercentFee + mPaymodeFixedFee;
            BigDecimal bPaymodeFeeAll = new BigDecimal(fee);
            float paymodeFeeAll = bPaymodeFeeAll.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            if (paymodeFeeAll != 0.0f) {
                mtxtPayFee.setVisibility(View.VISIBLE);
                mtxtPayFee.setText("+" + getString(R.string.plus_service_fee1, String.valueOf(paymodeFeeAll)));
            } else {
                mtxtPayFee.setVisibility(View.GONE);
            }
            shouldPay = shouldPay1 + paymodeFeeAll;// 最终计算支付费用
            mShouldPayTV.setText(StringUtil.formatFloatPrice(shouldPay));

            // Tells the fragment about the fee: a positive percent fee is passed with flag 0,
            // otherwise 0 is passed with flag 1.
            if (mPaymentFragment != null && mPaymodePercentFee > 0.0f) {
                mPaymentFragment.setPayFee(mPaymodePercentFee, 0);
            } else if (mPaymentFragment != null) {
                mPaymentFragment.setPayFee(0.0f, 1);
            }
        }
        // With no deduction, the voucher tag becomes 0. The label shows "不可用" when the row is
        // disabled, an orange 0.00 when the available balance is zero, and a gray "未使用" otherwise.
        if (mAladuiSumMoney <= 0.0f) {
            // 未使用阿拉丁币
            if (!mPayModeVoucherRL.isEnabled()) {
                t_select_voucher.setText("不可用");
                t_select_voucher.setTextColor(getResources().getColor(R.color.gray_click));
                txt_t_select_voucher_divider.setVisibility(View.GONE);
            } else {
                txt_t_select_voucher_divider.setVisibility(View.VISIBLE);
                t_select_voucher.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                if (Float.parseFloat(mOrder.availableAladuiMoney) == 0.0f) {
                    t_select_voucher.setText(getString(R.string.plus_service_fee1, "0.00"));
                } else {
                    t_select_voucher.setText("未使用");
                    t_select_voucher.setTextColor(getResources().getColor(R.color.gray_click));
                    txt_t_select_voucher_divider.setVisibility(View.GONE);
                }
            }
            t_select_voucher.setTag(0);
            txt_aladui_fee.setText(getString(R.string.shikou1, "0.00"));

        } else {
            txt_t_select_voucher_divider.setVisibility(View.VISIBLE);
            t_select_voucher.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
            // A full deduction caps the voucher tag at face value plus service fee. Face 100, fee
            // 2 and deduction 150 give a tag of 102 formatted, not 150. A partial deduction uses
            // the deduction itself. This tag is sent as aladuimoney.
            if (shouldPay <= 0.0f) {//代金券
                // 全部抵扣
                String shouldPay2 = StringUtil.formatFloatPrice(mOrderFaceValue + mOrder.serviceFee);
                t_select_voucher.setTag(shouldPay2);
                t_select_voucher.setText(getString(R.string.plus_service_fee1, shouldPay2));
            } else {
                // 设置显示
                String mAladuiSumMoney2 = StringUtil.formatFloatPrice(mAladuiSumMoney);
                t_select_voucher.setTag(mAladuiSumMoney2);
                t_select_voucher.setText(getString(R.string.plus_service_fee1, mAladuiSumMoney2));

            }
            // The server deduction request runs only when asked for and only when a deduction
            // applies.
            if (isLoadAladuiFee) {
                calAladuiFee();
            }
        }
        mShouldPayTV.setTag(shouldPay);
    }


    /**
     * Parses the order's rechargeFeeList JSON into pay-type entries. If the JSON does not parse,
     * nothing is added and the fragment is never placed. An entry missing any required field is
     * skipped through the catch.
     */
    private void parseFeeList() {
        JSONArray jArray = null;
        try {
            jArray = new JSONArray(mOrder.rechargeFeeList);
        } catch (Exception e) {

        }
        if (jArray != null) {
            JSONObject jObj = null;
            PayTypeFee payTypeFee;
            boolean hasData = false;
            for (int loop = 0; loop < jArray.length(); loop++) {
                try {
                    jObj = jArray.getJSONObject(loop);
                    payTypeFee = new PayTypeFee();
                    payTypeFee.PayType = Integer.parseInt(jObj.getString("PayType"));
                    int a = Integer.parseInt(jObj.getString("Status"));
                    payTypeFee.status = a;
                    Log.i("listsss", payTypeFee.status + "<---- payTypeFee.status");
                    // Type 13 (voucher balance) is not listed. Its remark fills aladui_remark, and
                    // a non-zero Status disables the voucher row. If no usable type-13 entry
                    // appears, the row is disabled after the loop.
                    if (payTypeFee.PayType == 13) {
                        // 阿拉丁币支付,单独处理
                        try {
                            ((TextView) findViewById(R.id.aladui_remark)).setText(jObj.getString("Remark"));
                            if (payTypeFee.status != 0) {
                                disableAladui();
                            }
                        } catch (Exception er) {

                        }
                        hasData = true;
                        continue;
                    }
                    if (payTypeFee.PayType == 15) {
                        // 不展示该支付方式
                        continue;
                    }

                    if (jObj.has("ActivityImgUrl")) {
                        payTypeFee.ActivityImgUrl = jObj.getString("ActivityImgUrl");
                    }
                    payTypeFee.ActivityDesc = jObj.optString("ActivityDesc", null);
                    payTypeFee.PayTypeFixedFee = jObj.getString("PayTypeFixedFee");
                    payTypeFee.PayTypePercentFee = jObj.getString("PayTypePercentFee");
                    payTypeFee.picUrl = jObj.getString("PayTypeImageUrl");
                    payTypeFee.name = jObj.getString("Name");
                    payTypeFee.remark = jObj.getString("Remark");
                    // Type 16 is listed only when the stored SE type is one of "02", "04", "25" or
                    // "27". Type 15 is never listed.
                    if (payTypeFee.PayType == 16) {
                        if (PrefFactory.getDefaultPref().getSeType().equals("02") || PrefFactory.getDefaultPref().getSeType().equals("04") || PrefFactory.getDefaultPref().getSeType().equals("25") || PrefFactory.getDefaultPref().getSeType().equals("27")) {
                            mMapPayTypeFee.add(payTypeFee);
                        }
                    } else {
                        mMapPayTypeFee.add(payTypeFee);
                    }

                } catch (Exception er) {
                    continue;
                }
            }
            if (!hasData) {
                // 未返回阿拉丁币支付方式时禁用阿拉丁币
                disableAladui();
            }
            // The fragment is created only after the list is complete, since it receives the list
            // when it is built.
            addPayModeFragment();
        }
    }

    /**
     * Grays out and disables the voucher row. calShouldPay later sees the disabled state and keeps
     * the "不可用" text.
     */
    private void disableAladui() {
        txt_t_select_voucher_divider.setVisibility(View.GONE);
        t_select_voucher.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.common_gray));
        mPayModeVoucherRL.setEnabled(false);
        t_select_voucher.setText("不可用");
        findViewById(R.id.txt_aladui).setAlpha(0.5f);
    }

    /**
     * Runs on the main thread. A pay-success message marks the order paid and reports it to the
     * server. An Alipay result counts only with status "9000", and any other status is dropped
     * without a message.
     */
    private class PayconfirmHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_HANDLE_PAY_SUCCESS_RESULT: {
                    mOrder.orderStatus = 1;
                    notifyServerPaySuccess();
                    break;
                }
                case MSG_SET_PAY_MODE: {
                    mPaymentFragment.setPayMode(mPayMode);
                    break;
                }
                case SDK_ALI_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 对于支付结果，请依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mOrder.orderStatus = 1;
                        notifyServerPaySuccess();
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Caches a list row's two text views, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView t_num_lv, t_order_face_value_lv;
    }

    MountAdapter mountAdapter;

    /**
     * Lists giftcountList rows, each showing a name and a price with the rmb prefix. Denomination
     * "0" or "0.00" shows an empty price, and "12.5" shows the rmb sign followed by
     * formatStringPrice("12.5"). isEnabled returns false, so rows cannot be selected. Every item
     * id is 0.
     */
    private class MountAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        private MountAdapter() {
            mInflater = LayoutInflater.from(HybirdPayConfirmActivity.this);
        }

        @Override
        public int getCount() {

            return giftcountList.size();
        }

        @Override
        public Giftcount getItem(int i) {

            return giftcountList.get(i);
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dingdong_confirm_item, null);
                holder.t_num_lv = (TextView) convertView.findViewById(R.id.t_num_lv);
                holder.t_order_face_value_lv = (TextView) convertView.findViewById(R.id.t_order_face_value_lv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.t_num_lv.setText(giftcountList.get(position).getDenominationName());
            if (!giftcountList.get(position).getDenomination().equals("0") && !giftcountList.get(position).getDenomination().equals("0.00")) {
                holder.t_order_face_value_lv.setText(getString(R.string.rmb) + StringUtil.formatStringPrice("" + (Float.parseFloat(giftcountList.get(position).getDenomination()))));
            } else {
                holder.t_order_face_value_lv.setText("");
            }
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

}
