/*
 * Shows the detail page of one transaction record and lets the user continue paying, cancel the
 * trade, request a refund or open an exchanged voucher. The order from the launching intent is
 * kept in mKeeponPayOrder. Each onResume asks the presenter for either card details or voucher
 * details. The matching display callback copies fee, count and ID fields from the response into
 * that same order object and fills the views. setTypeDatas then branches on the order's runtime
 * subclass and gift category, and continuePay decides from the status ID and expiry flag whether
 * the pay bar shows. The action handlers send HTTP requests or start other screens with the filled
 * order, and post RefreshEvent on EventBus so record lists reload.
 */
package com.sysalio.mvp.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.Hybird.HybirdPayConfirmActivity;
import com.sysalio.Hybird.HybridActivity;
import com.sysalio.configuration.SysalioDefaultPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GoodsInfo;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.entity.TicketOrder;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.entity.VoucherRecord;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.adapter.AddressAdapter;
import com.sysalio.mvp.adapter.VoucherFaceAdapter;
import com.sysalio.mvp.base.BaseMvpActivity;
import com.sysalio.mvp.contract.user.TransVoucherContract;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.mvp.entity.TransDetails;
import com.sysalio.mvp.entity.TransPhoneRecharge;
import com.sysalio.mvp.entity.TransVoucherRecords;
import com.sysalio.mvp.entity.VoucherItem;
import com.sysalio.mvp.model.user.TransVoucherModel;
import com.sysalio.mvp.presenter.user.TransVoucherPresenter;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.payment.RhdPayConfirmActivity;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.ui.wallet.VoucherExchangedActivity;
import com.sysalio.ui.wallet.adapter.CardDetailsAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.util.VUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.ListViewForScrollView;
import com.sysalio.view.RefundVoucherMorePopwindow;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself in initView as the share helper's DoRightCallback, so callbcak can close the
 * page. The presenter and model types are fixed by the base class's generic parameters.
 */
public class TransactionVoucherActivity extends BaseMvpActivity<TransVoucherPresenter, TransVoucherModel> implements TransVoucherContract.View, UmengShareUtils.DoRightCallback {
    private Context mContext;
    /**
     * Comes from the launching intent and stays the same object for the page's life. Its concrete
     * subclass picks the branch in setTypeDatas. The display callbacks overwrite its fee, count
     * and ID fields, and jumpToPayConfirmActivity passes it on, so the pay screen gets the values
     * from the most recent response.
     */
    private SysalioOrder mKeeponPayOrder;
    private String mOrderNumber;
    /**
     * Starts as the intent order's business type. displautransVoucherRecords replaces it with the
     * response's value, so Canceltrade, later fetches and refund rows use the server's value once
     * a voucher response has arrived.
     */
    private String mBusinessType;
    private String mPayTypeStr;
    private VoucherFaceAdapter voucherFaceAdapter;
    private CardDetailsAdapter cardDetailsAdapter;
    private AddressAdapter addressAdapter;
    /**
     * The three lists back voucherFaceAdapter, cardDetailsAdapter and addressAdapter. Each setter
     * clears and refills its list before handing it to the adapter, so repeated responses do not
     * pile up entries.
     */
    private List<TransVoucherRecords.ExchangeVoucherInfosBean> voucherItems;
    private List<TransCardRecords.ExchangeCardInfosBean> cardItems;
    private List<ShippingAddress> addresses;
    private TextView txt_orderId, txt_goods_number;
    private TextView txt_goods_name;
    private TextView txt_goods_money;
    private TextView txt_status;
    private TextView txt_time;
    private TextView txt_phone;
    private TextView txt_total_amount;
    private TextView txt_service_fee;
    private TextView txt_payment_type;
    private TextView txt_payment_money;
    private TextView txt_aladui;
    private TextView txt_aladui_actual;
    private TextView txt_tag_phone;
    private TextView txt_tag_info;
    private TextView txt_license;
    private TextView transrecords_payment_amt;
    private TextView txt_wld;
    private TextView txt_wld1;
    private TextView txt3;
    private TextView txt2;
    private TextView txt1;
    private LinearLayout layout_aladui;
    private RelativeLayout layout_phone, layout_wld, layout_wld1, layout_wld10;

    private VoucherItem voucherItem;
    private ShippingAddress shippingAddress;
    private LinearLayout layout_pay_tran;
    private LinearLayout layout_show_tran;
    private RelativeLayout layout_voucher_info;
    private Button pay_tran;
    private Button show_tran;
    private LinearLayout layout_scroll;
    private ListView lv_gift;
    private ImageView iv_arrow_go;
    private ListView lv_voucher;
    ClipboardManager clipboardManager;
    private ImageView img_goods_logo, layout_wuliu2;
    /**
     * Trade type taken from the intent order and sent with every detail fetch. The separate
     * tradetype field holds the trade type from the response, and that field is what refund rows
     * pass on.
     */
    String tradType = "";
    /**
     * Help page URL from the latest voucher response. The popup's help entry opens it, so it is
     * empty until the first response arrives.
     */
    String mHelpUrl = "";
    /**
     * Set only when the intent carries "extra". The value "ticket" makes onResume fetch card
     * details instead of voucher details.
     */
    private String extra;
    private String mTradeType = "";
    /**
     * Reads userbuyList live on each getCount and getView call, so replacing userbuyList changes
     * what the list shows at its next layout.
     */
    MountAdapter mountAdapter;
    List<TransVoucherRecords.UserBuyDetailsBean> userbuyList = new ArrayList<>();
    /**
     * Source list for MountAdapter2. It is replaced by the logistics list of a gift-category "3"
     * response.
     */
    List<TransVoucherRecords.LogisticsInfoBean> logwuliu = new ArrayList<>();
    private ListView lv_gift2;
    /**
     * Stays 0 until setTypeDatas sees gift category "3" and sets it to 3. jumpToPayConfirmActivity
     * checks it to decide whether the shipping address and category go along to the pay screen.
     */
    private int GiftCategory = 0;
    private TextView tv_expirednote;


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_voucher;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (extra != null && extra.equals("ticket")) {
            mPresenter.getTransCardDetails(mOrderNumber, mBusinessType, tradType);
        } else {
            mPresenter.getTransVoucherDetails(mOrderNumber, mBusinessType, tradType);

        }

    }

    @Override
    public void initView() {
        // Reads the launch intent into fields and then binds views. The display callbacks write
        // into views bound by findView, so findView must have run before any response arrives.
        mContext = this;
        // Both calls go to the share helper returned by getInstance. Registering this activity as
        // its callback is what lets callbcak(1) finish the page.
        UmengShareUtils.getInstance(TransactionVoucherActivity.this).setGiftType("1");
        UmengShareUtils.getInstance(TransactionVoucherActivity.this).setDoRightCallback(this);
        voucherItems = new ArrayList<>();
        cardItems = new ArrayList<>();
        addresses = new ArrayList<>();
        voucherFaceAdapter = new VoucherFaceAdapter(this);
        cardDetailsAdapter = new CardDetailsAdapter(this);
        addressAdapter = new AddressAdapter(this);
        // The launching intent must carry an SysalioOrder under "order". Order number, business
        // type and trade type come from it. Later steps write into this same object before it is
        // handed to the pay screens.
        Bundle bundle = this.getIntent().getExtras();
        mKeeponPayOrder = (SysalioOrder) bundle.getSerializable("order");
        mOrderNumber = mKeeponPayOrder.orderNumber;
        mBusinessType = mKeeponPayOrder.bussinesstype;
        tradType = mKeeponPayOrder.tradeType;
        Log.i("SysalioHttpUtil", "log====" + tradType);
        // Optional extras. Without "extra", onResume takes the voucher-details path. Without
        // "fromdb", the field keeps its default "0" and the preference is not touched.
        if (bundle.containsKey("extra")) {
            extra = bundle.getString("extra");

        }
        if (bundle.containsKey("fromdb")) {
            fromdb = bundle.getString("fromdb");
            // The value stays in the default preferences while this page is open. onDestroy writes
            // "" back into the same preference.
            PrefFactory.getDefaultPref().setdbfrom(fromdb);
        }
        voucherItem = new VoucherItem();
        mServiceTitle.setText(getString(R.string.trans_records_details_title));
        // Status display name the launching screen knew. Each response's status name is compared
        // with it to decide whether to post a refresh event.
        oldStatus = getIntent().getStringExtra("orderStatus");
        findView();

    }

    /**
     * Binds every view field the callbacks use and attaches listeners. Views that only some
     * business types use are looked up later, inside displautransVoucherRecords.
     */
    public void findView() {
        tv_good_title = (TextView) findViewById(R.id.tv_good_title);
        iv_arrow_go = (ImageView) findViewById(R.id.iv_arrow_go);
        txt_orderId = (TextView) findViewById(R.id.details_header_orderid);
        txt_status = (TextView) findViewById(R.id.details_header_type);
        txt_time = (TextView) findViewById(R.id.details_header_time);
        txt_phone = (TextView) findViewById(R.id.transrecords_phone);
        txt_goods_name = (TextView) findViewById(R.id.txt_goods_name);
        txt_goods_number = (TextView) findViewById(R.id.txt_goods_number);
        txt_goods_money = (TextView) findViewById(R.id.txt_goods_money);
        txt_total_amount = (TextView) findViewById(R.id.transrecords_total_amount);
        txt_service_fee = (TextView) findViewById(R.id.transrecords_service_fee);
        txt_aladui = (TextView) findViewById(R.id.transrecords_aladui);
        txt_aladui_actual = (TextView) findViewById(R.id.transrecords_actual);
        txt_payment_type = (TextView) findViewById(R.id.transrecords_payment_type);
        lv_gift = (ListView) findViewById(R.id.lv_gift);
        lv_gift2 = (ListView) findViewById(R.id.lv_gift2);
        transrecords_payment_amt = (TextView) findViewById(R.id.transrecords_payment_amt);
        txt_payment_money = (TextView) findViewById(R.id.transrecords_payment_money);
        txt_tag_phone = (TextView) findViewById(R.id.txt_tag_phone);
        txt_tag_info = (TextView) findViewById(R.id.txt_tag_info);
        layout_wld = (RelativeLayout) findViewById(R.id.layout_wld);

        layout_wld1 = (RelativeLayout) findViewById(R.id.layout_wld1);
        layout_wld10 = (RelativeLayout) findViewById(R.id.layout_wld10);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt_wld = (TextView) findViewById(R.id.txt_wld);
        txt_wld1 = (TextView) findViewById(R.id.txt_wld1);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Long-pressing the courier row copies txt_wld1's text to the clipboard and shows a toast.
        // Returning false reports the long click as not consumed.
        layout_wld1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(txt_wld1.getText().toString());
                showToast("已经将物流公司复制到剪切板中");
                return false;
            }
        });
        layout_wuliu2 = (ImageView) findViewById(R.id.layout_wuliu2);

        txt_license = (TextView) findViewById(R.id.txt_license);

        pay_tran = (Button) findViewById(R.id.pay_tran);
        show_tran = (Button) findViewById(R.id.show_tran);
        layout_show_tran = (LinearLayout) findViewById(R.id.layout_show_tran);
        layout_pay_tran = (LinearLayout) findViewById(R.id.layout_pay_tran);
        // Both buttons route to this activity's onClick, where the pay_tran and show_tran cases
        // handle them.
        pay_tran.setOnClickListener(this);
        show_tran.setOnClickListener(this);
        layout_voucher_info = (RelativeLayout) findViewById(R.id.layout_voucher_info);
        layout_phone = (RelativeLayout) findViewById(R.id.layout_phone);
        layout_aladui = (LinearLayout) findViewById(R.id.layout_aladui);
        img_goods_logo = (ImageView) findViewById(R.id.img_goods_logo);
        lv_voucher = (ListView) findViewById(R.id.lv_voucher_list);
        layout_scroll = (LinearLayout) findViewById(R.id.layout_scroll);
        layout_scroll.setFocusable(true);//注意唤起软键盘的问题
        layout_scroll.setFocusableInTouchMode(true);
        layout_scroll.requestFocus();

    }


    /*
     * 设置voucher信息
     * */
    public void setVoucherItem(TransVoucherRecords data) {
        // Fills the shared lv_voucher list with voucher faces when the response has any. An empty
        // list leaves the previous adapter and list in place. setCardItem and setAddressItem also
        // call setAdapter on lv_voucher, so whichever runs last decides what it shows.
        if (data.getExchangeVoucherInfos().size() > 0) {
            voucherItems.clear();
            voucherItems.addAll(data.getExchangeVoucherInfos());
            voucherFaceAdapter.setVoucherType("voucherclickable");
            lv_voucher.setAdapter(voucherFaceAdapter);
            voucherFaceAdapter.setList(voucherItems);
        }


    }


    /*
     * 设置card信息
     * */
    public void setCardItem(TransCardRecords data) {
        // continuePay changes the layout as a side effect, and it reads mOrderStatusID and
        // mIsExpired, which are only set by the display callbacks. For a pending, unexpired order
        // the card list is skipped entirely, so no cards are shown while the pay bar is up.
        if (continuePay()) return;

        if (data.getExchangeCardInfos().size() > 0) {
            setVoucherInfoVisible(true);
            cardItems.clear();
            cardItems.addAll(data.getExchangeCardInfos());
            cardDetailsAdapter.setCardTypeType("cardclickable");
            cardDetailsAdapter.setTrans(true);
            lv_voucher.setAdapter(cardDetailsAdapter);
            cardDetailsAdapter.setList(cardItems);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the preference that initView may have set from the "fromdb" extra, so the next
        // page opened does not inherit it.
        PrefFactory.getDefaultPref().setdbfrom("");
    }

    /*
     * 设置收货信息
     * */
    public void setAddressItem(TransVoucherRecords data) {
        // A recipient with a non-empty recpID becomes the single entry in the address list and is
        // kept in shippingAddress for the pay screen. Otherwise the section is hidden, and for a
        // pending, unexpired order the pay button is passed to VUtils.disableView.
        if (!TextUtils.isEmpty(data.getUserRecipient().getRecpID())) {
            shippingAddress = new ShippingAddress();
            shippingAddress.setRecpID(data.getUserRecipient().getRecpID());
            shippingAddress.setReceiver(data.getUserRecipient().getReceiver());
            shippingAddress.setCityID(data.getUserRecipient().getCityID());
            shippingAddress.setLocationID(data.getUserRecipient().getLocationID());
            shippingAddress.setCityName(data.getUserRecipient().getCityName());
            shippingAddress.setLocationName(data.getUserRecipient().getLocationName());
            shippingAddress.setMobile(data.getUserRecipient().getMobile());
            shippingAddress.setAddress(data.getUserRecipient().getAddress());
            addresses.clear();
            addresses.add(shippingAddress);
            lv_voucher.setAdapter(addressAdapter);
            addressAdapter.setList(addresses);
        } else {
            setVoucherInfoVisible(false);
            if (continuePay()) VUtils.disableView(pay_tran);
        }


    }

    @Override
    public void showDialogPregress() {
        // The two progress methods wrap the base activity's dialog helpers. showErr also dismisses
        // the progress dialog before showing the message, so an error never leaves it on screen.
        showProgressDialog();
    }

    @Override
    public void hideDialogPregress() {
        dismissProgressBar();
    }

    @Override
    public void showErr(String msg) {
        dismissProgressBar();
        showToast(msg);
    }

    /*
     * 获取消费记录详情的数据
     * */
    @Override
    public void displautransVoucherRecords(final TransVoucherRecords data) {

        // The title is reset first because continuePay and setTypeDatas may replace it later in
        // this method. A null response stops here, after only the title has been set.
        mServiceTitle.setText(getString(R.string.trans_records_details_title));
        if (data == null) return;
        mHelpUrl = data.getHelpUrl();
        mBusinessType = data.getBussinessType();
        tradetype = data.getTradeType();

        // Only business type "70" shows the arrow. The same type also gets the third-party order
        // block, the open-or-copy touch handler and the refund list further down.
        if (mBusinessType.equals("70")) {
            iv_arrow_go.setVisibility(View.VISIBLE);
        } else {
            iv_arrow_go.setVisibility(View.INVISIBLE);
        }
        // mOrderStatusID and mIsExpired must be set before the first continuePay call, because it
        // reads both. getIsExpired must hold an integer string, and getBusinessFee a number, or
        // parseInt or Float.valueOf throws.
        mOrderStatusID = data.getOrderStatusId();   //订单状态ID
        mIsExpired = Integer.parseInt(data.getIsExpired());          //是否过期
        mKeeponPayOrder.subbizid = data.getSubBusinessId();          //子业务ID
        mKeeponPayOrder.serviceFee = Float.valueOf(data.getBusinessFee());        //服务费用
        mKeeponPayOrder.transactionRecordId = data.getTransactionRecordID();      //交易记录ID
        mKeeponPayOrder.availableAladuiMoney = data.getAvailableMoney();          //填充阿拉兑可用金额
        // The fee list and aladui vouchers are stored on the order as JSON text written by
        // fastjson, so the pay screen receives them as strings inside the order.
        mKeeponPayOrder.rechargeFeeList = JSON.toJSONString(data
                .getPayTypeFeeEntity());         //填充手续费集合
        mKeeponPayOrder.aladui = JSON
                .toJSONString(data.getAladuiVouchers());         //填充阿拉兑抵用金额集合
        mKeeponPayOrder.orderUdid = data.getBussinesscode();
        // The third-party detail URL is parked as mXFunc2's tag. Canceltrade later reads it to
        // decide between opening the hybrid page and sending a cancel request.
        mXFunc2.setTag(data.getThirdDetailUrl());

        List<TransVoucherRecords.UserBuyDetailsBean> listUserBuyDetail = data.getListUserBuyDetail();
        // userbuyList now points to the response's list, which may be null. The adapter is
        // attached only for a non-empty list, because MountAdapter calls size() on userbuyList.
        userbuyList = listUserBuyDetail;
        if (listUserBuyDetail != null && listUserBuyDetail.size() != 0) {
            txt_goods_number.setVisibility(View.GONE);
            txt_goods_money.setVisibility(View.GONE);
            lv_gift.setVisibility(View.VISIBLE);
            mountAdapter = new MountAdapter();
            lv_gift.setAdapter(mountAdapter);
        }
        //购买数量
        mKeeponPayOrder.buyCount = Integer.parseInt(data.getBuyCount());
        mKeeponPayOrder.unitPrice = data.getFacePrice();
        mKeeponPayOrder.GiftCategory = data.getGiftCategory();
        // Gift category "6" hides the voucher section here. setTypeDatas runs later and has no "6"
        // branch, so the section stays hidden unless another step shows it.
        if (mKeeponPayOrder.GiftCategory != null && mKeeponPayOrder.GiftCategory.equals("6")) {
            layout_voucher_info.setVisibility(View.GONE);
            lv_voucher.setVisibility(View.GONE);
        }

        txt_orderId.setText(data.getOrderNumber());//订单编号
        txt_status.setText(data.getOrderStatusDisplayName());//交易状态
        if (TextUtils.isEmpty(oldStatus)) {
            oldStatus = "";
        }
        // oldStatus is not updated after the comparison. Every later response whose status name
        // differs from the launch value posts another RefreshEvent("record").
        if (!oldStatus.equals(data.getOrderStatusDisplayName())) {
            EventBus.getDefault().post(new RefreshEvent("record"));
        }

        // A number that already contains "+" is shown as is. Any other number gets a "+86-"
        // prefix, so "123" shows as "+86-123".
        if (data.getMobile().contains("+")) {
            txt_phone.setText(data.getMobile());    //手机号码
        } else {
            txt_phone.setText("+86-" + data.getMobile());    //手机号码
        }

        // Cuts the timestamp at its last colon, so a value ending 10:20:30 shows as ending 10:20.
        // A value with no colon makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        txt_time.setText(data.getTransDate().substring(0, data.getTransDate().lastIndexOf(":")));
        // Shows the order's own image first. Further down, the response image is loaded only when
        // the order's imgurl is null or empty.
        ImageUtils.getInstance().display(this, img_goods_logo, mKeeponPayOrder.imgurl);    //商品图片
        txt_goods_name.setText(data.getDisplayName()); //名称

        // Only gift category "3" shows the logistics block. A logistics list fills lv_gift2
        // through MountAdapter2. Without one, the tracking row is shown with "无", although the
        // tracking-number check below rewrites txt_wld in both cases.
        if (data.getGiftCategory() != null && data.getGiftCategory().equals("3")) {
            layout_wuliu2.setVisibility(View.VISIBLE);
            layout_wld10.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_wld102).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_wld101).setVisibility(View.VISIBLE);
            if (data.getLogisticsStatus() != null) {
                ImageUtils.getInstance().display(this, layout_wuliu2, data.getLogisticsStatus().getLogisticsNodeUrl(), R.drawable.jiedian);//物流状态
            }
            if (data.getLogisticsInfo() != null && data.getLogisticsInfo().size() != 0) {
                Log.i("LISTSS", ">>>>>  list  yes");
                logwuliu = data.getLogisticsInfo();
                MountAdapter2 mountAdapter1 = new MountAdapter2();
                lv_gift2.setAdapter(mountAdapter1);
            } else {
                layout_wld.setVisibility(View.VISIBLE);
                txt_wld.setText("无");

            }


            if (data.getUserRecipient().getTrackingNumber() != null && !data.getUserRecipient().getTrackingNumber().equals("")) {
                txt_wld.setText(data.getUserRecipient().getTrackingNumber());
            } else {
                txt_wld.setText("无");
            }


            if (data.getUserRecipient().getCourierCompany() != null && !data.getUserRecipient().getCourierCompany().equals("")) {
                txt_wld1.setText(data.getUserRecipient().getCourierCompany());
            } else {
                txt_wld1.setText("无");
            }


            // getRemark, getTime and getStatus must not be null when a status object exists,
            // because equals is called on each. An empty remark hides txt3, and the other two
            // fields show "无" instead.
            if (data.getLogisticsStatus() != null && !data.getLogisticsStatus().getRemark().equals("")) {
                txt3.setText(data.getLogisticsStatus().getRemark());
            } else {
                txt3.setVisibility(View.GONE);
            }

            if (data.getLogisticsStatus() != null && !data.getLogisticsStatus().getTime().equals("")) {
                txt2.setText(data.getLogisticsStatus().getTime());
            } else {
                txt2.setText("无");

            }

            if (data.getLogisticsStatus() != null && !data.getLogisticsStatus().getStatus().equals("")) {
                txt1.setText(data.getLogisticsStatus().getStatus());
            } else {
                txt1.setText("无");

            }


            // When no status exists, or all three status fields are empty, the time and remark
            // rows are hidden together. That leaves only the status line, which shows "无".
            if (data.getLogisticsStatus() == null || (data.getLogisticsStatus().getRemark().equals("") && data.getLogisticsStatus().getTime().equals("") && data.getLogisticsStatus().getStatus().equals(""))) {
                txt2.setVisibility(View.GONE);
                txt3.setVisibility(View.GONE);
            }

        } else {
            // Any category other than "3" hides every logistics view, including the lv_gift2 list.
            layout_wld1.setVisibility(View.GONE);
            layout_wld.setVisibility(View.GONE);
            layout_wld10.setVisibility(View.GONE);
            Log.i("rechargeFeeList", "displautransVoucherRecords==bbbbb");
            layout_wuliu2.setVisibility(View.GONE);
            lv_gift2.setVisibility(View.GONE);
        }
        if (mKeeponPayOrder.imgurl == null || mKeeponPayOrder.imgurl.equals("")) {
            ImageUtils.getInstance().display(this, img_goods_logo, data.getImgUrl());    //商品图片
        }
        txt_goods_money.setText("¥" + data.getFacePrice());    //商品价格
        // An empty face price falls back to the charge money, so the goods price row never shows a
        // bare "¥".
        if (TextUtils.isEmpty(data.getFacePrice())) {
            txt_goods_money.setText("¥" + data.getChargeMoney());    //商品价格
        }

        txt_total_amount.setText("¥" + data.getChargeMoney());  //总金额
        // The two fee strings are parsed and summed, then formatted with "0.00". For example, 2
        // and 0.5 add up to 2.5, which shows as "+  ¥2.50". Either string failing to parse as a
        // float throws NumberFormatException.
        Float total = Float.parseFloat(data.getPayTypeFee()) + Float.parseFloat(data.getBusinessFee());     //服务费合计

        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(total);

        txt_service_fee.setText("+  ¥" + s);
        txt_aladui.setText("-  ¥" + data.getAlaDuiPayMoney());
        txt_aladui_actual.setText(getString(R.string.shikou1, data.getOldAlaDuiFaceMoney()));

        txt_payment_type.setText(data.getPayTypeName());    //支付方式

        transrecords_payment_amt.setText("-  ¥" + data.getDiscountAmt());  //优惠券
        //实付金额
        if (continuePay()) {
            txt_payment_money.setText("¥" + data.getTransAmount());
        } else {
            txt_payment_money.setText("¥" + data.getOtherPayMoney());
        }
        //根据不同的业务填充不同的信息
        setTypeDatas(data, null);

        // These category "5" and "7" adjustments run after setTypeDatas, so their visibility
        // changes override the ones it made. For "5", the phone row is reused to show the recharge
        // item name and value.
        if (data.getGiftCategory() != null && data.getGiftCategory().equals("5")) {
            txt_goods_number.setVisibility(View.GONE);
            layout_voucher_info.setVisibility(View.GONE);
            lv_voucher.setVisibility(View.GONE);
            layout_phone.setVisibility(View.VISIBLE);
            Log.i("rechargeFeeList", "displautransVoucherRecords==cccccc");
            txt_tag_phone.setText(data.RechargeItemName);
            txt_phone.setText(data.RechargeItemValue);


        }

        Log.i("rechargeFeeList", "displautransVoucherRecords---->>>>>>>" + data.getGiftCategory());
        if ("7".equals(data.getGiftCategory())) {
            layout_voucher_info.setVisibility(View.GONE);
            lv_voucher.setVisibility(View.GONE);
            txt_goods_number.setVisibility(View.INVISIBLE);
            txt_goods_money.setVisibility(View.INVISIBLE);
            Log.i("rechargeFeeList", "displautransVoucherRecords---->>>>>>>  xxxx gone");
        }
        // Shows up to two key/value detail rows. With exactly one entry, the second row's
        // container line_showcardcode is hidden. Entries past the second are not shown.
        if (data.getDetailInfo() != null && data.getDetailInfo().size() > 0) {
            Log.i("rechargeFeeList", "displautransVoucherRecords==getDetailInfo" + data.getDetailInfo().size());
            Log.i("rechargeFeeList", "displautransVoucherRecords==getDetailInfo" + data.getDetailInfo().get(0).getKeyName());
            findViewById(R.id.view_tyep_7).setVisibility(View.VISIBLE);
            TextView tv_item_key_7_2 = (TextView) findViewById(R.id.transrecords_item_key72);
            TextView tv_item_key_7_1 = (TextView) findViewById(R.id.transrecords_item_key71);
            TextView tv_item_value_7_2 = (TextView) findViewById(R.id.transrecords_item_value72);
            TextView tv_item_value_7_1 = (TextView) findViewById(R.id.transrecords_item_value71);
            LinearLayout line_showcardcode = (LinearLayout) findViewById(R.id.line_showcardcode);
            tv_item_key_7_1.setText(data.getDetailInfo().get(0).getKeyName());
            tv_item_value_7_1.setText(data.getDetailInfo().get(0).getKeyValue());
            if (data.getDetailInfo().size() != 1) {
                tv_item_key_7_2.setText(data.getDetailInfo().get(1).getKeyName());
                tv_item_value_7_2.setText(data.getDetailInfo().get(1).getKeyValue());
            } else {
                line_showcardcode.setVisibility(View.GONE);
            }


        }

        // For business type "70", the third-party order block replaces the voucher section.
        // lv_gift gets MountAdapterDingDong, which replaces any MountAdapter set earlier in this
        // method.
        if (data.getBussinessType().equals("70")) {
            findViewById(R.id.lin_dingdong_info).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_voucher_info).setVisibility(View.GONE);
            lv_voucher.setVisibility(View.GONE);

            MountAdapterDingDong mountAdapter = new MountAdapterDingDong(data.getListUserBuyDetail());
            lv_gift.setAdapter(mountAdapter);
            ((TextView) findViewById(R.id.details_dingdong_orderid)).setText(data.getThirdBusinessOrderNo());

            lv_gift.setVisibility(View.VISIBLE);
            // The listener returns true, so the list's own item handling does not see the touch.
            // With a detail URL it opens HybridActivity. Without one it copies the third-party
            // order number to the clipboard and shows the response's tip text.
            lv_gift.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!data.getThirdDetailUrl().equals("")) {
                        Intent intent = new Intent(getApplicationContext(), HybridActivity.class);
                        intent.putExtra("url", data.getThirdDetailUrl());
                        intent.putExtra("bussinesscode", data.getBussinesscode());
                        intent.putExtra("ad_title", data.getBussinessName());

                        startActivity(intent);
                    } else {
                        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("订单号", data.getThirdBusinessOrderNo());
                        myClipboard.setPrimaryClip(myClip);
                        showToast(data.getThirdDetailTip());

                    }
                    return true;
                }
            });

            // Tapping the goods row does the same open-or-copy action as the list touch handler
            // above.
            findViewById(R.id.rel_goods_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!data.getThirdDetailUrl().equals("")) {
                        Intent intent = new Intent(getApplicationContext(), HybridActivity.class);
                        intent.putExtra("url", data.getThirdDetailUrl());
                        intent.putExtra("bussinesscode", data.getBussinesscode());
                        intent.putExtra("ad_title", data.getBussinessName());

                        startActivity(intent);
                    } else {
                        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("订单号", data.getThirdBusinessOrderNo());
                        myClipboard.setPrimaryClip(myClip);
                        showToast(data.getThirdDetailTip());
                    }
                }
            });

            TransVoucherRecords.RefundInfoBean refundInfo = data.getRefundInfo();

            Log.e("==map==", (refundInfo == null) + "");
            // Each refund row is given a fixed 60 dp, converted to pixels with the display
            // density. For example, 3 rows at density 2.0 give a list 360 pixels tall. This lets
            // the list sit at full height inside the scrolling page.
            if (refundInfo != null) {
                ArrayList<TransVoucherRecords.RefundInfo> list = refundInfo.getListRefundInfo();
                if (list != null && list.size() > 0) {
                    findViewById(R.id.lin_dingdong_refund).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_refund_info)).setText(refundInfo.getRefundDesc());
                    ListViewForScrollView listview_refund = (ListViewForScrollView) findViewById(R.id.dingding_refund_listview);
                    DingDongRefundListAdapter adapter = new DingDongRefundListAdapter(mContext, list, data.getBussinessType(), data.getTradeType(), true);

                    ViewGroup.LayoutParams params = listview_refund.getLayoutParams();
                    float density = mContext.getResources().getDisplayMetrics().density;
                    params.height = (int) (60 * list.size() * density);

                    listview_refund.setLayoutParams(params);
                    listview_refund.setAdapter(adapter);
                }

            }


        }

        // The used-merchant block appears only when the flag is "1" and the use info object is
        // present. Any other flag value hides it.
        if (data.getIsShowUserInfo().equals("1")) {
            TransVoucherRecords.UserInfoBean userInfo = data.getUseInfo();
            if (userInfo != null) {
                findViewById(R.id.ll_used_layout).setVisibility(View.VISIBLE);
                final TextView tv_merchantName = (TextView) findViewById(R.id.tv_used_MerchantName);
                final TextView tv_time = (TextView) findViewById(R.id.tv_used_time);
                final TextView tv_money = (TextView) findViewById(R.id.tv_used_money);
                tv_merchantName.setText(userInfo.getMerchantName());
                tv_time.setText(userInfo.getVoucherUseTime());
                tv_money.setText(getString(R.string.plus_service_fee1, userInfo.getVoucherUseMoney()));
            }
        } else {
            findViewById(R.id.ll_used_layout).setVisibility(View.GONE);

        }


        // && binds tighter than ||, so the test reads as business "60" with trade "6002", or
        // business "60" with trade "6001".
        if (data.getBussinessType().equals("60") && data.getTradeType().equals("6002") || data.getBussinessType().equals("60") && data.getTradeType().equals("6001")) {
            tv_good_title.setText("兑换金额");
            ll_refund_able_info = (LinearLayout) findViewById(R.id.ll_refund_able_info);
            ll_refund_able_voucher = (LinearLayout) findViewById(R.id.ll_refund_able_voucher);
            rl_refoundable_aladui = (RelativeLayout) findViewById(R.id.rl_refoundable_aladui);
            tv_refundable_aladui_money = (TextView) findViewById(R.id.tv_refundable_aladui_money);
            tv_refundable_aladuiavaible_money = (TextView) findViewById(R.id.tv_refundable_aladuiavaible_money);
            tv_RefundVoucherName = (TextView) findViewById(R.id.tv_RefundVoucherName);
            tv_RefundVoucherAmount = (TextView) findViewById(R.id.tv_RefundVoucherAmount);
            // The refundable block shows only for flag "1". Inside it, the aladui row and the
            // voucher row each need a non-null refundable info object and their own "1" flag.
            if (data.getIsShowRefundableInfo().equals("1")) {
                ll_refund_able_info.setVisibility(View.VISIBLE);
                TransVoucherRecords.RefundInfoBean refundableInfo = data.getRefundableInfo();
                if (refundableInfo != null && refundableInfo.getIsShowRefundAladui().equals("1")) {
                    rl_refoundable_aladui.setVisibility(View.VISIBLE);
                    tv_refundable_aladui_money.setText(getString(R.string.plus_service_fee1, refundableInfo.getRefundAladuiAvailableMoney()));
                    tv_refundable_aladuiavaible_money.setText("可退" + getString(R.string.plus_service_fee1, refundableInfo.getRefundAladuiFaceMoney()));
                } else {
                    rl_refoundable_aladui.setVisibility(View.GONE);
                }

                if (refundableInfo != null && refundableInfo.getIsShowRefundVoucher().equals("1")) {
                    ll_refund_able_voucher.setVisibility(View.VISIBLE);
                    tv_RefundVoucherName.setText(refundableInfo.getRefundVoucherName());
                    tv_RefundVoucherAmount.setText(getString(R.string.plus_service_fee1, refundableInfo.getRefundVoucherAmount()));
                } else {
                    ll_refund_able_voucher.setVisibility(View.GONE);
                }
            } else {
                ll_refund_able_info.setVisibility(View.GONE);
            }


            // The refund section has its own flag, separate from the refundable block above. A
            // null refund info object leaves the section visible but does not fill it.
            if (data.getIsShowRefundInfo().equals("1")) {
                findViewById(R.id.lin_dingdong_refund).setVisibility(View.VISIBLE);
                TransVoucherRecords.RefundInfoBean refundInfo = data.getRefundInfo();
                if (refundInfo != null) {
                    if (refundInfo.getIsShowRefundAladui().equals("1")) {
                        findViewById(R.id.rl_refoundaladui).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_refundaladui_money)).setText(getString(R.string.plus_service_fee1, refundInfo.getRefundAladuiAvailableMoney()));
                        ((TextView) findViewById(R.id.tv_refundaladuiavaible_money)).setText("可退" + getString(R.string.plus_service_fee1, refundInfo.getRefundAladuiFaceMoney()));
                    } else {
                        findViewById(R.id.rl_refoundaladui).setVisibility(View.GONE);
                    }
                    ArrayList<TransVoucherRecords.RefundInfo> list1 = refundInfo.getListRefundInfo();


                    // This local lv_voucher shadows the field of the same name. It is the refund
                    // list dingding_refund_listview, not the voucher list, so hiding it leaves the
                    // field's list untouched.
                    ListView lv_voucher = (ListView) findViewById(R.id.dingding_refund_listview);


                    if (list1 != null && list1.size() > 0) {
                        ((TextView) findViewById(R.id.txt_refund_info)).setText(refundInfo.getRefundDesc());
                        lv_voucher.setVisibility(View.VISIBLE);
                        lv_voucher.setAdapter(new DingDongRefundListAdapter(mContext, list1, data.getBussinessType(), data.getTradeType(), true));

                    } else {
                        lv_voucher.setVisibility(View.GONE);
                    }
                }
            } else {
                findViewById(R.id.lin_dingdong_refund).setVisibility(View.GONE);
            }

        }

    }

    /**
     * fromdb defaults to "0" until the intent's "fromdb" extra replaces it. mIsExpired and
     * mOrderStatusID are filled by the display callbacks and read by continuePay. tradetype is the
     * response's trade type.
     */
    private String fromdb = "0";
    private int mIsExpired;
    private String mOrderStatusID;
    private String tradetype;
    private String oldStatus = "";

    /*
     * 获取电子券消费记录详情的数据
     * */
    @Override
    public void displayTransCardRecords(final TransCardRecords data) {


        // Card-detail counterpart of displautransVoucherRecords, reached when the intent extra is
        // "ticket". It fills the same order fields and header views, hides the goods price and
        // runs no gift-category, logistics or refund logic.
        mOrderStatusID = data.getOrderStatusId();   //订单状态ID
        mIsExpired = Integer.parseInt(data.getIsExpired());          //是否过期
        mKeeponPayOrder.subbizid = data.getSubBusinessId();          //子业务ID
        mKeeponPayOrder.serviceFee = Float.valueOf(data.getBusinessFee());        //服务费用
        mKeeponPayOrder.transactionRecordId = data.getTransactionRecordID();      //交易记录ID
        mKeeponPayOrder.availableAladuiMoney = data.getAvailableMoney();          //填充阿拉兑可用金额
        mKeeponPayOrder.rechargeFeeList = JSON.toJSONString(data
                .getPayTypeFeeEntity());         //填充手续费集合
        Log.i("rechargeFeeList", "displayTransCardRecords==222222" + mKeeponPayOrder.rechargeFeeList);
        mKeeponPayOrder.aladui = JSON
                .toJSONString(data.getAladuiVouchers());         //填充阿拉兑抵用金额集合
        //购买数量
        mKeeponPayOrder.buyCount = Integer.parseInt(data.getBuyCount());
        mKeeponPayOrder.unitPrice = data.getFacePrice();
        mKeeponPayOrder.GiftCategory = data.GiftCategory;

        txt_orderId.setText(data.getOrderNumber());//订单编号
        txt_status.setText(data.getOrderStatusDisplayName());//交易状态
        if (TextUtils.isEmpty(oldStatus)) {
            oldStatus = "";
        }
        if (!oldStatus.equals(data.getOrderStatusDisplayName())) {
            EventBus.getDefault().post(new RefreshEvent("record"));
        }
        // The same last-colon cut as in the voucher path, with the same exception when the
        // timestamp has no colon.
        txt_time.setText(data.getTransDate().substring(0, data.getTransDate().lastIndexOf(":")));
        if (data.getMobile().contains("+")) {
            txt_phone.setText(data.getMobile());    //手机号码
        } else {
            txt_phone.setText("+86-" + data.getMobile());    //手机号码
        }

        ImageUtils.getInstance().display(this, img_goods_logo, mKeeponPayOrder.imgurl);    //商品图片
        txt_goods_name.setText(data.getDisplayName()); //名称

        txt_goods_money.setVisibility(View.INVISIBLE); //商品价格
        txt_total_amount.setText("¥" + data.getChargeMoney());  //总金额
        Float total = Float.parseFloat(data.getPayTypeFee()) + Float.parseFloat(data.getBusinessFee());     //服务费合计

        // The ".00" pattern prints no integer digit when the sum is below one, so a fee sum of 0.5
        // shows as "+  ¥.50". The voucher path's "0.00" would show "¥0.50" for the same sum.
        DecimalFormat df = new DecimalFormat(".00");
        String s = df.format(total);

        txt_service_fee.setText("+  ¥" + s);
        txt_aladui.setText("-  ¥" + data.getAlaDuiPayMoney());
        // The text is built with a literal here, while the voucher path uses the shikou1 string
        // resource for the same field.
        txt_aladui_actual.setText("实扣¥" + data.getOldAlaDuiFaceMoney());
        txt_payment_type.setText(data.getPayTypeName());    //支付方式

        transrecords_payment_amt.setText("-  ¥" + data.getDiscountAmt());  //优惠券
        //实付金额
        if (continuePay()) {
            // After the paid amount is set, setTypeDatas is called with only the card data. Only
            // its TicketOrder branch reads that argument; the other branches read the voucher
            // argument.
            txt_payment_money.setText("¥" + data.getTransAmount());
        } else {
            txt_payment_money.setText("¥" + data.getOtherPayMoney());
        }
        //根据不同的业务填充不同的信息
        setTypeDatas(null, data);


    }

    /**
     * 未过期的待支付订单显示继续交易，否则返回false
     */
    public boolean continuePay() {
        // Returns true only for status "9999" with an expiry flag other than 1. In that case it
        // also shows the pay bar, sets the title to continue trading, shows the delete icon and
        // hides the logistics and aladui rows. Callers rely on these side effects, and calling it
        // again repeats them.
        Log.i("rechargeFeeList", "displautransVoucherRecords==continuePay");
        if (mOrderStatusID.equals("9999") && mIsExpired != 1) {
            layout_pay_tran.setVisibility(View.VISIBLE);
            pay_tran.setVisibility(View.VISIBLE);
            mServiceTitle.setText("继续交易");
            mXFunc2.setImageResource(R.drawable.icon_delete_gray);
            mXFunc2.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_wld102).setVisibility(View.GONE);
            findViewById(R.id.layout_wld101).setVisibility(View.GONE);
            findViewById(R.id.layout_wuliu2).setVisibility(View.GONE);
            layout_wld1.setVisibility(View.GONE);
            layout_wld10.setVisibility(View.GONE);
            Log.i("rechargeFeeList", "displautransVoucherRecords==c111ontinuePay");
            layout_aladui.setVisibility(View.GONE);
            layout_wld.setVisibility(View.GONE);
            return true;
        }
        // An expired "9999" order only hides the aladui and tracking rows and returns false. Any
        // other status changes no views and returns false.
        if (mOrderStatusID.equals("9999") && mIsExpired == 1) {
            layout_aladui.setVisibility(View.GONE);
            layout_wld.setVisibility(View.GONE);
            Log.i("rechargeFeeList", "displautransVoucherRecords==22222222 ");
            return false;
        }
        Log.i("rechargeFeeList", "displautransVoucherRecords==FFFFFFFF");
        return false;
    }


    /**
     * The base handler runs first for every click. The pay and cancel actions check connectivity
     * and show a toast instead of going ahead when there is no network.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.b_func2:
                if (!NetUtil.CheckNetWork(mContext)) {
                    showToast(R.string.no_network);
                    return;
                }
                // The progress dialog is shown before Canceltrade. Its request path dismisses the
                // dialog in both the success and failure callbacks.
                showProgressDialog();
                Canceltrade(mOrderNumber);
                break;
            case R.id.b_func3: //退款
                // A new popup is built on each press. Both entries dismiss it first; one opens the
                // help page at mHelpUrl and the other asks for confirmation before refunding.
                topPopupWindows = new RefundVoucherMorePopwindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topPopupWindows.dismiss();
                        switch (v.getId()) {
                            case R.id.ll_bangzhu:
                                Intent intent = new Intent(TransactionVoucherActivity.this, WebViewActivity.class);
                                intent.putExtra("ad_title", "使用规则");
                                intent.putExtra("url", mHelpUrl);
                                startActivity(intent);
                                break;
                            case R.id.ll_quxiaojiaoyi:
                                refundShow(mOrderNumber);


                                break;
                        }
                    }
                });


                // Drops the popup below the b_func3 view with a 20-pixel vertical offset.
                topPopupWindows.showAsDropDown(findViewById(R.id.b_func3), 0, 20);
                break;
            case R.id.pay_tran:
                if (!NetUtil.CheckNetWork(mContext)) {
                    showToast(R.string.no_network);
                    return;
                }
                jumpToPayConfirmActivity();
                break;
            case R.id.show_tran:
                if (!NetUtil.CheckNetWork(mContext)) {
                    showToast(R.string.no_network);
                    return;
                }
                // The show-voucher button acts only for business "60" with trade "6002". Other
                // types do nothing after the network check.
                if (mKeeponPayOrder.bussinesstype.equals("60") && mKeeponPayOrder.tradeType.equals("6002")) {
                    showVoucher(mKeeponPayOrder.orderNumber);
                }
                break;
        }
    }


    //点击取消交易     makesure
    private void refundShow(final String no) {
        // Confirmation dialog for cancelling the trade. Only the positive button calls refund; the
        // negative button and a touch outside just close it.
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.setContentLayoutParam(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentText("确定取消交易，数字券原路返还，现金支付部分会返还一张对应金额的抵用券在券包中。");
        dialog.setPositiveText("确定");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refund(no);
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a message with a single confirm button. Confirming dismisses it and fetches the
     * voucher details again, so the page reflects any change the server reported.
     */
    private void createOrderShow(String desc) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.hideNegative();
        dialog.setContentTextGravity(Gravity.CENTER);
        dialog.setContentText(desc);
        dialog.setPositiveText("确定");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPresenter.getTransVoucherDetails(mOrderNumber, mBusinessType, tradType);
            }
        });
        dialog.show();

    }

    /**
     * Sends the return-voucher request for the given order number; an empty number sends nothing.
     * The member ID comes from the logged-in user held in FusionField.
     */
    private void refund(String no) {
        if (TextUtils.isEmpty(no)) return;
        HttpRequestParam param = new HttpRequestParam("allinduireturnvoucher");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("ordernumber", no);

        showDialogPregress();
        SysalioHttpUtil.getInstance(TransactionVoucherActivity.this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                //判断是否成功
                dismissProgressBar();
                // The progress dialog is dismissed before the result check, so a failed check
                // returns with nothing on screen but whatever the check itself shows.
                if (!analyzeAsyncResultCode(resultCode, response))
                    return;

                JsonResponse json = response.getResponseContent();
                final SysalioAlertDialog dialog = new SysalioAlertDialog(TransactionVoucherActivity.this);
                dialog.hideNegative();
                dialog.setContentTextGravity(Gravity.CENTER);
                dialog.setContentText(json.getDetail());
                dialog.setPositiveText("确定");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new RefreshEvent("record"));
                        Bundle bundle = new Bundle();
                        // Opens the main screen with tab_index 1. CLEAR_TOP finishes the
                        // activities above an existing MainActivity in the task, so this detail
                        // page is closed along the way.
                        bundle.putInt("tab_index", 1);
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(TransactionVoucherActivity.this, MainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                dialog.show();


            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

    /**
     * The sub-business ID and menu image are written to preferences before the empty check. An
     * empty subbizid still changes the preferences, then shows a toast and stops without opening
     * any pay screen.
     */
    private void jumpToPayConfirmActivity() {
        SysalioDefaultPref defaultPref = PrefFactory.getDefaultPref();
        defaultPref.setLastSubBusinessId(mKeeponPayOrder.subbizid);// 记录子业务ID

        defaultPref.setLastBusinessMenuType(1);
        defaultPref.setLastBusinessMenuStr(mKeeponPayOrder.imgurl);// 记录业务菜单选项

        if ("".equals(mKeeponPayOrder.subbizid) || mKeeponPayOrder.subbizid.length() == 0) {
            showToast("后台返回响应没有包含子业务ID，请联系后台开发！");
            return;
        }
        Intent intent = new Intent();
        Bundle b = new Bundle();
        Log.i("Taglist", "orderStatus==" + mKeeponPayOrder.orderStatus);
        intent.putExtra("order", mKeeponPayOrder);
        // Only when setTypeDatas has seen gift category "3" do the category and the
        // shippingAddress found for the recipient go along in the extras bundle.
        if (GiftCategory == 3) {
            b.putString("ContinueGiftCategory", String.valueOf(GiftCategory));
            b.putParcelable("address", shippingAddress);
            intent.putExtras(b);
        }


        // The purchase lines are sent as a Gson JSON string under "UserBuyDetails". An empty or
        // null list adds nothing.
        if (userbuyList != null && userbuyList.size() != 0) {
            Gson gson = new Gson();
            String listStr = gson.toJson(userbuyList);
            intent.putExtra("UserBuyDetails", listStr);
        }

        // Routing by type: business "70" opens the hybrid pay screen. Business "60" with trade
        // "6002" creates a fresh order on the server through createsaomafuorder instead of passing
        // this order on. Everything else opens PayConfirmActivity.
        if (mKeeponPayOrder.bussinesstype.equals("70")) {
            intent.setClass(this, HybirdPayConfirmActivity.class);
            startActivity(intent);
        } else if (mKeeponPayOrder.bussinesstype.equals("60") && mKeeponPayOrder.tradeType.equals("6002")) {
            createsaomafuorder(mKeeponPayOrder.orderNumber);
        } else {
            intent.setClass(this, PayConfirmActivity.class);
            startActivity(intent);
        }

    }

    /**
     * For business "70" with a third-party URL stored as mXFunc2's tag, cancelling means opening
     * that page. Any other case sends a cancel request for the order number.
     */
    private void Canceltrade(String orderNumber) {


        if (mBusinessType.equals("70") && !TextUtils.isEmpty(mXFunc2.getTag().toString())) {
            Intent intent = new Intent(getApplicationContext(), HybridActivity.class);
            intent.putExtra("url", mXFunc2.getTag().toString());
            Log.i("rechargeFeeList", mKeeponPayOrder.orderUdid + "---go");
            intent.putExtra("bussinesscode", mKeeponPayOrder.orderUdid);
            intent.putExtra("ad_title", "");

            startActivity(intent);


        } else {
            HttpRequestParam param = new HttpRequestParam("usercanceltrade");
            param.addParam("ordernumber", orderNumber);
            SysalioHttpUtil.getInstance(TransactionVoucherActivity.this).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    JsonResponse result = response.getResponseContent();
                    // Result code "0000" counts as success: lists are told to refresh and this
                    // page closes. Any other code shows the server's detail text and keeps the
                    // page open.
                    if (result.getResultCode().equals("0000")) {
                        EventBus.getDefault().post(new RefreshEvent("record"));
                        dismissProgressBar();
                        TransactionVoucherActivity.this.finish();
                    } else {
                        showToast(result.getDetail());
                        dismissProgressBar();
                    }
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    dismissProgressBar();
                    showToast("取消交易失败，请稍后再试！");
                }
            });
        }

    }

    /**
     * 不同的业务信息填充
     *
     * @param data
     */
    public void setTypeDatas(TransVoucherRecords data, TransCardRecords data1) {
        //根据不同业务对payOrder填充不同的信息
        if (mKeeponPayOrder instanceof RechargeOrder) {
            ((RechargeOrder) mKeeponPayOrder).denomination = data.getChargeMoney();
            // First of five branches chosen by the runtime subclass of mKeeponPayOrder. All
            // branches except TicketOrder read the voucher argument, and TicketOrder reads the
            // card argument, so the argument its branch needs must be non-null. The recharge
            // branch shows the phone row and hides the voucher section.
            Log.i("rechargeFeeList", "settype------1");
            setPhoneInvisible(false);
            setVoucherInfoVisible(false);

            // A buy count of "0" or an empty one hides the quantity label. Any other value shows,
            // for example, "x2"; a non-integer value throws in parseInt.
            if (!TextUtils.isEmpty(data.getBuyCount())) {

                //购买数量
                if (Integer.parseInt(data.getBuyCount()) != 0) {
                    txt_goods_number.setText("x" + data.getBuyCount());
                } else {
                    txt_goods_number.setVisibility(View.INVISIBLE);
                }
            } else {
                txt_goods_number.setVisibility(View.INVISIBLE);
            }
            txt_tag_phone.setText("充值号码");
        } else if (mKeeponPayOrder instanceof TrafficVialationOrder) {//缴费牌照
            ((TrafficVialationOrder) mKeeponPayOrder).billPrice = Float.valueOf(data.getChargeMoney());
            setPhoneInvisible(true);
            txt_goods_number.setVisibility(View.INVISIBLE);
            txt_tag_info.setText("缴费牌照");
            txt_license.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getShop_Sign())) {
                txt_license.setText(data.getShop_Sign());
            }

        } else if (mKeeponPayOrder instanceof UtilityBillOrder) {
            // Utility-bill orders hide both the phone row and the voucher section and show no
            // quantity.
            txt_goods_number.setVisibility(View.INVISIBLE);
            setPhoneInvisible(true);
            setVoucherInfoVisible(false);
        } else if (mKeeponPayOrder instanceof GiftOrder) {
            // Same business and trade test as in displautransVoucherRecords. For these gift orders
            // the voucher section is hidden before the category branches below run, and those
            // branches may show it again.
            if (mKeeponPayOrder.bussinesstype.equals("60") && mKeeponPayOrder.tradeType.equals("6002") || mKeeponPayOrder.bussinesstype.equals("60") && mKeeponPayOrder.tradeType.equals("6001")) {
                layout_voucher_info.setVisibility(View.GONE);
                lv_voucher.setVisibility(View.GONE);

//退款

                if (data.getOrderStatusId().equals("100") && data.getIsShowRefundVoucherButton().equals("1")) {
                    // The "更多" menu appears only for status "100" with the refund-button flag set.
                    // The show-voucher bar likewise needs status "100" and its own flag, and it
                    // also adds the expiry note when there is one.
                    mXFunc3.setVisibility(View.VISIBLE);
                    mXFunc3.setText("更多");
                } else {
                    mXFunc3.setVisibility(View.GONE);
                }

                if (data.getOrderStatusId().equals("100") && data.getIsShowVoucherButton().equals("1")) {
                    layout_show_tran.setVisibility(View.VISIBLE);
                    show_tran.setVisibility(View.VISIBLE);
                    mServiceTitle.setText("继续交易");
                    tv_expirednote = (TextView) findViewById(R.id.tv_expirednote);
                    if (!TextUtils.isEmpty(data.getExpiredNote())) {
                        tv_expirednote.setVisibility(View.VISIBLE);
                        tv_expirednote.setText(data.getExpiredNote());
                    } else {
                        tv_expirednote.setVisibility(View.GONE);
                    }
                } else {
                    show_tran.setVisibility(View.GONE);
                    layout_show_tran.setVisibility(View.GONE);
                }
            }


            // The gift denomination is parsed from the charge money, so a non-numeric amount
            // throws. The quantity rule is the same as in the recharge branch.
            GiftOrder giftOrder = (GiftOrder) mKeeponPayOrder;
            setPhoneInvisible(true);
            giftOrder.giftDenamination = Float.valueOf(data.getChargeMoney());
            if (!TextUtils.isEmpty(data.getBuyCount())) {

                //购买数量
                if (Integer.parseInt(data.getBuyCount()) != 0) {
                    txt_goods_number.setText("x" + data.getBuyCount());
                } else {
                    txt_goods_number.setVisibility(View.INVISIBLE);
                }
            } else {
                txt_goods_number.setVisibility(View.INVISIBLE);
            }

            // Category "3" sets the GiftCategory field that jumpToPayConfirmActivity later checks.
            // setAddressItem may hide the voucher section again if the recipient has no ID.
            if (String.valueOf(3).equals(data.getGiftCategory())) {
                setVoucherInfoVisible(true);
                txt_tag_info.setText("收货信息");
                GiftCategory = 3;
                setAddressItem(data);
            } else if (String.valueOf(0).equals(data.getGiftCategory())) {
                // Categories "0" and "4" are handled the same way: the response's card list is
                // wrapped in a new TransCardRecords so setCardItem can render it. setCardItem
                // still returns early for a pending, unexpired order.
                Log.i("rechargeFeeList", "settype------333333333");
                if (data.getExchangeCardInfos().size() > 0) {
                    setVoucherInfoVisible(true);
                } else {
                    setVoucherInfoVisible(false);
                }
                // getExchangeCardInfos must not be null here, because size() is called on it
                // above.
                TransCardRecords cardRecords = new TransCardRecords();

                cardRecords.setExchangeCardInfos(data.getExchangeCardInfos());
                setCardItem(cardRecords);
            } else if (String.valueOf(1).equals(data.getGiftCategory())) {
                // Category "1" shows the voucher faces. Unlike the card branches, a null voucher
                // list is allowed by the visibility check, but setVoucherItem itself calls size()
                // on it.
                Log.i("rechargeFeeList", "settype------44444444444");
                if (data.getExchangeVoucherInfos() != null && data.getExchangeVoucherInfos().size() > 0) {
                    setVoucherInfoVisible(true);
                } else {
                    setVoucherInfoVisible(false);
                }
                setVoucherItem(data);
            } else if (String.valueOf(4).equals(data.getGiftCategory())) {
                Log.i("rechargeFeeList", "settype------5555555555");
                if (data.getExchangeCardInfos().size() > 0) {
                    setVoucherInfoVisible(true);
                } else {
                    setVoucherInfoVisible(false);
                }
                TransCardRecords cardRecords = new TransCardRecords();

                cardRecords.setExchangeCardInfos(data.getExchangeCardInfos());
                setCardItem(cardRecords);
            }

        } else if (mKeeponPayOrder instanceof TicketOrder) {
            ((TicketOrder) mKeeponPayOrder).orderPrice = Float.valueOf(data1.getTicketSumPrice());
            // The ticket branch reads only the card argument. Its sum price is parsed as a float,
            // and setCardItem fills the shared list. The purchase lines then replace userbuyList
            // and feed MountAdapter when the list is non-empty.
            setPhoneInvisible(false);
            setVoucherInfoVisible(false);
            txt_goods_number.setVisibility(View.INVISIBLE);
            txt_goods_money.setVisibility(View.INVISIBLE);

            txt_tag_phone.setText("预订手机号");
            setCardItem(data1);

            txt_status.setText(data1.getOrderStatusDisplayName());
            // getUserBuyDetails must not return null, because size() is called on the result right
            // away.
            userbuyList = data1.getUserBuyDetails();
            if (userbuyList.size() != 0) {
                txt_goods_number.setVisibility(View.GONE);
                txt_goods_money.setVisibility(View.GONE);
                lv_gift.setVisibility(View.VISIBLE);
                mountAdapter = new MountAdapter();
                lv_gift.setAdapter(mountAdapter);

            }
        }

    }

    /**
     * 是否显示电话信息
     */
    public void setPhoneInvisible(boolean b) {
        // true hides the phone row and false shows it, despite the method's name.
        if (b) {
            layout_phone.setVisibility(View.GONE);
        } else {
            layout_phone.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 是否显示电子券、收货
     */
    public void setVoucherInfoVisible(boolean b) {
        // Shows or hides the section header and the shared lv_voucher list together, so the two
        // stay in step.
        if (b) {
            layout_voucher_info.setVisibility(View.VISIBLE);
            lv_voucher.setVisibility(View.VISIBLE);
            Log.i("rechargeFeeList", "settype------visible");
        } else {
            layout_voucher_info.setVisibility(View.GONE);
            lv_voucher.setVisibility(View.GONE);
            Log.i("rechargeFeeList", "settype------gone");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can finish share flows started
        // from this page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void callbcak(int type) {
        // Type 1 from the share helper closes the page. Other types are ignored.
        if (type == 1) {
            finish();
        }
    }


    /**
     * 转全角的方法
     */
    public static String ToSBC(String input) {
        // Converts to full-width characters: a space (32) becomes U+3000 (12288), and every other
        // char below 127 is shifted by 65248. For example, 'A' (65) becomes U+FF21 (65313). Chars
        // from 127 up are kept unchanged.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }


    public void showVoucher(String voucherOrderNo) {

        // Asks the server for the voucher of the given order; an empty number sends nothing. On
        // success the whole response body and its MerchantID are handed to VoucherActivity.
        if (TextUtils.isEmpty(voucherOrderNo)) return;
        HttpRequestParam param = new HttpRequestParam("showallinduivoucher");
        param.addParam("ordernumber", voucherOrderNo);
        param.addParam("memberid", FusionField.user.getMemberID());


        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                //判断是否成功
                dismissProgressBar();
                // A non-zero result code shows the server message in createOrderShow, whose
                // confirm button reloads the details. An empty message shows nothing.
                if (resultCode != 0) {
                    String retinfo = response.getResponseMessage();
                    if (retinfo != null && !"".equals(retinfo))
                        createOrderShow(retinfo);
                    return;
                }


                response.getResponseContent();
                Intent intent = new Intent(TransactionVoucherActivity.this, VoucherActivity.class);
                intent.putExtra("jsonResponse", response.getResponseContent().toString());
                intent.putExtra("merchantId", response.getResponseContent().getBodyField("MerchantID"));
                startActivity(intent);

            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });

    }


    public void createsaomafuorder(String outordernumber) {

        // Creates a new continue-pay order on the server for the given order number, with
        // "iscontinuepay" set to "1". The GiftOrder built locally is completed from the response
        // and handed to RhdPayConfirmActivity.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }


        showProgressDialog();

        // 商品信息(商品名称、数量、单价)
        GiftOrder order = new GiftOrder();
        // Defaults for a self-purchase: quantity 1 and empty receiver fields. The presenter's
        // mobile and nickname come from the logged-in user, and both dates are today in
        // "yyyy-MM-dd" form.
        order.buyCount = 1;
        order.giftPresentDestination = "";
        order.giftReceiverName = "";
        order.giftPresentWishes = "";
        order.orderType = "gift";

        order.giftPresenterMobile = FusionField.user.getMobile(); // 赠送者手机号码
        order.giftPresenterName = FusionField.user.getNickName();

        order.giftPresentMethod = 0;
        // 获取当前系统时间,格式化为yyyy-MM-dd
        order.giftPresentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
        order.giftReceiveTime = order.giftPresentTime;

        HttpRequestParam param = new HttpRequestParam("createsaomafuorder");
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("ordernumber", outordernumber);
        param.addParam("iscontinuepay", "1");

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                dismissProgressBar();
                if (resultCode != 0) {
                    String retinfo = response.getResponseMessage();
                    if (retinfo != null && !"".equals(retinfo))
                        showToast(retinfo);
                    return;
                }
                JsonResponse subresp = response.getResponseContent();
                String strTip = subresp.getBodyField("Tip");
                Log.i("onMessage", "Tip-- ---" + strTip);
                // Response fields are stored into order fields whose names differ from theirs:
                // Balance goes into orderCreateTime, OrderMoney into orderExpireTime, Tip into
                // rechargeitemvalue, AlaDuiFaceMoney into RechargeItemName and AlaDuiMoney into
                // unitPrice. Changing this mapping changes what the next screen receives in those
                // fields.
                order.orderNumber = subresp.getBodyField("OrderNumber");
                order.orderCreateTime = subresp.getBodyField("Balance");
                order.orderExpireTime = subresp.getBodyField("OrderMoney");

                order.rechargeitemvalue = subresp.getBodyField("Tip");
                order.RechargeItemName = subresp.getBodyField("AlaDuiFaceMoney");
                order.unitPrice = subresp.getBodyField("AlaDuiMoney");


                order.transactionRecordId = subresp.getBodyField("TransactionRecordId");
                // BussinessFee and PayType must be numeric strings; otherwise parseFloat or
                // valueOf throws inside the callback.
                order.serviceFee = Float.parseFloat(subresp.getBodyField("BussinessFee"));

                order.orderPayMode = Integer.valueOf(subresp.getBodyField("PayType"));

                order.availableAladuiMoney = subresp.getBodyField("availableMoney");
                order.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
                order.rechargeFeeList = subresp.getBodyArray("PayTypeFeeList").toString();


                String strGoodsInfo = subresp.getBodyField("GoodsInfo");
                Gson gson = new Gson();
                // When GoodsInfo parses to an object, its name, price, quantity and logo replace
                // the order's title, price, the default quantity of 1 and the image.
                GoodsInfo goodsInfo = gson.fromJson(strGoodsInfo, GoodsInfo.class);
                if (goodsInfo != null) {
                    order.orderTitle = goodsInfo.getGoodsName();
                    order.orderPrice = goodsInfo.getGoodsPrice();
                    order.buyCount = goodsInfo.getGoodsQuantity();
                    order.imgurl = goodsInfo.getLogo();
                }

                Bundle b = new Bundle();

                // The order and the flags travel as Serializable extras, and the title text as a
                // plain string.
                b.putSerializable("order", order);
                b.putSerializable("iscontinuepay", "1");
                b.putSerializable("Tip", subresp.getBodyField("Tip"));
                b.putSerializable("isvibrator", "0");

                b.putString("titlename", "兑换金额");

                jumpToPage(RhdPayConfirmActivity.class, b);


            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });

    }

    /**
     * The contract's transaction-detail and phone-recharge callbacks have empty bodies, so those
     * results change nothing on this page.
     */
    @Override
    public void displayTransDetails(TransDetails details) {
    }

    @Override
    public void displayTransPhoneRecords(TransPhoneRecharge recharge) {
    }


    /**
     * Renders refund rows for the refund section. Tapping a row opens VoucherExchangedActivity
     * with the page's order number, business type and response trade type, together with that
     * row's voucher record and refund order number.
     */
    public class DingDongRefundListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<TransVoucherRecords.RefundInfo> mItems;
        private String bussinessType;
        private String tradeTrye;
        private boolean showArrowgo;

        public DingDongRefundListAdapter(Context mContext, ArrayList<TransVoucherRecords.RefundInfo> mItems, String bussinessType, String tradeTrye, boolean showArrowgo) {
            this.mContext = mContext;
            this.mItems = mItems;
            this.bussinessType = bussinessType;
            this.tradeTrye = tradeTrye;
            this.showArrowgo = showArrowgo;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the adapter can be built from a missing refund
            // list without failing.
            if (mItems == null) return 0;
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and every item ID is 0, so rows are read only through
            // mItems.get in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DingDongRefundViewHolder holder;
            if (convertView == null) {
                holder = new DingDongRefundViewHolder();
                // Rows are inflated once and reused through the view holder in the tag. The click
                // listener is set again on each bind, so a reused row opens the refund shown at
                // its current position.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dingdong_refund, null);
                holder.wholeView = convertView.findViewById(R.id.l_whole_view);
                holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
                holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
                holder.txtMoney = (TextView) convertView.findViewById(R.id.txtMoney);
                holder.iv_arrow_go = (ImageView) convertView.findViewById(R.id.iv_arrow_go);
                convertView.setTag(holder);
            } else {
                holder = (DingDongRefundViewHolder) convertView.getTag();
            }
            TransVoucherRecords.RefundInfo refundInfo = mItems.get(position);
            holder.txtName.setText(refundInfo.getRefundName());
            holder.txtMoney.setText("¥" + refundInfo.getRefundAmount());
            holder.txtTime.setText(refundInfo.getRefundTime());
            // The showArrowgo flag decides for every row whether the arrow shows. The activity
            // passes true at both places it builds this adapter.
            holder.iv_arrow_go.setVisibility(showArrowgo ? View.VISIBLE : View.GONE);
            final VoucherRecord voucherRecord = refundInfo.getVoucherRecord();

            holder.wholeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ordernumber", TransactionVoucherActivity.this.mOrderNumber);
                    intent.putExtra("bussinesstype", TransactionVoucherActivity.this.mBusinessType);
                    intent.putExtra("tradetype", TransactionVoucherActivity.this.tradetype);
                    intent.putExtra("voucherRecord", voucherRecord);
                    intent.putExtra("RefundOrderNumber", refundInfo.getRefundOrderNumber());
                    intent.putExtra("pagefrom", "voucher_details");
                    intent.setClass(mContext, VoucherExchangedActivity.class);
                    startActivity(intent);
                }
            });


            return convertView;
        }

        class DingDongRefundViewHolder {
            View wholeView;
            TextView txtName;
            TextView txtTime;
            TextView txtMoney;
            ImageView iv_arrow_go;
        }

    }

    /**
     * Renders the business "70" purchase lines: name on the left and price on the right. isEnabled
     * returns false for every row, so the rows cannot be selected.
     */
    private class MountAdapterDingDong extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<TransVoucherRecords.UserBuyDetailsBean> dlist = new ArrayList<>();

        public MountAdapterDingDong(List<TransVoucherRecords.UserBuyDetailsBean> listUserBuyDetail) {
            super();
            this.mInflater = LayoutInflater.from(mContext);
            this.dlist = listUserBuyDetail;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return dlist == null ? 0 : dlist.size();
        }

        @Override
        public TransVoucherRecords.UserBuyDetailsBean getItem(int position) {
            return dlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder3 holder = null;
            if (convertView == null) {
                holder = new ViewHolder3();
                convertView = mInflater.inflate(R.layout.dingdong_confirm_item, null);
                holder.t_num_lv = (TextView) convertView.findViewById(R.id.t_num_lv);
                holder.t_order_face_value_lv = (TextView) convertView.findViewById(R.id.t_order_face_value_lv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder3) convertView.getTag();
            }

            TransVoucherRecords.UserBuyDetailsBean bean = dlist.get(position);

            int buyCount = 0;
            try {
                buyCount = Integer.parseInt(bean.getBuyCount());
            } catch (Exception e) {
            }
            String denominationName = dlist.get(position).getDenominationName();
            holder.t_num_lv.setText(denominationName);

            double denomination = 0;
            String denominationText = bean.getDenomination();

            // A denomination that does not parse leaves the value at 0, which hides the price
            // label. INVISIBLE keeps the label's space so the row layout does not shift.
            try {
                denomination = Double.parseDouble(denominationText);
            } catch (Exception e) {

            }


            Log.i("money", "--" + bean.getDenomination());
            // 面额大于0时才显示价格
            if (denomination > 0) {
                holder.t_order_face_value_lv.setVisibility(View.VISIBLE);
                holder.t_order_face_value_lv.setText("¥" + bean.getDenomination());
            } else {
                holder.t_order_face_value_lv.setVisibility(View.INVISIBLE);
            }


            return convertView;
        }


    }

    /**
     * Renders the purchase lines from the activity's userbuyList as, for example, "name" + "x2" on
     * the left and the formatted face price on the right. userbuyList must be non-null while this
     * adapter is attached.
     */
    private class MountAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MountAdapter() {
            super();
            this.mInflater = LayoutInflater.from(TransactionVoucherActivity.this);
        }

        @Override
        public int getCount() {
            return userbuyList.size();
        }

        @Override
        public TransVoucherRecords.UserBuyDetailsBean getItem(int position) {
            return userbuyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.giftconfirm_item, null);
                holder.t_num_lv = (TextView) convertView.findViewById(R.id.t_num_lv);
                holder.t_order_face_value_lv = (TextView) convertView.findViewById(R.id.t_order_face_value_lv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The buy count must be an integer string and the denomination a float string,
            // otherwise parseInt or parseFloat throws during layout.
            int buyCount = Integer.parseInt(userbuyList.get(position).getBuyCount());


            holder.t_num_lv.setText(userbuyList.get(position).getDenominationName() + "x" + userbuyList.get(position).getBuyCount());
            // The denomination is parsed, turned back into a string and passed to
            // StringUtil.formatStringPrice, then shown after the rmb string resource.
            holder.t_order_face_value_lv.setText(getString(R.string.rmb) + StringUtil.formatStringPrice(Float.parseFloat(userbuyList.get(position).getDenomination()) + ""));

            return convertView;
        }

    }


    /**
     * Static holders cache the row views for each adapter's inflated layout.
     */
    static class ViewHolder3 {
        TextView t_num_lv;
        TextView t_order_face_value_lv;
    }

    static class ViewHolder {
        TextView t_num_lv;
        TextView t_order_face_value_lv;
    }

    static class ViewHolder2 {
        TextView textView1;
        TextView textView2;
    }

    /**
     * Renders the logistics list as "company-tracking number" per row. Rows cannot be selected; a
     * long press copies the row's tracking number and shows a toast.
     */
    private class MountAdapter2 extends BaseAdapter {

        private LayoutInflater mInflater;

        public MountAdapter2() {
            super();
            this.mInflater = LayoutInflater.from(TransactionVoucherActivity.this);
        }

        @Override
        public int getCount() {
            return logwuliu.size();
        }

        @Override
        public TransVoucherRecords.LogisticsInfoBean getItem(int position) {
            return logwuliu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder2 holder = null;
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = mInflater.inflate(R.layout.giftwuliu_item, null);
                holder.textView1 = (TextView) convertView.findViewById(R.id.tvv1);
                holder.textView2 = (TextView) convertView.findViewById(R.id.tvv2);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            String s = logwuliu.get(position).getCourierCompany() + "-" + logwuliu.get(position).getTrackingNumber();
            holder.textView2.setText(s);


            // The listener is set again on each bind and reads the current position, so a reused
            // row copies the tracking number of the entry it now shows.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setText(logwuliu.get(position).getTrackingNumber());
                    showToast("已经将运单号复制到剪切板中");
                    return false;
                }
            });
            return convertView;
        }
    }

    /**
     * tv_good_title is bound in findView. The refund fields below are looked up only in the
     * business "60" path of displautransVoucherRecords, and they stay null for other types.
     */
    private TextView tv_good_title;

    private LinearLayout ll_refund_able_info;
    private LinearLayout ll_refund_able_voucher;
    private RelativeLayout rl_refoundable_aladui;
    private TextView tv_refundable_aladui_money;
    private TextView tv_refundable_aladuiavaible_money;
    private TextView tv_RefundVoucherName;
    private TextView tv_RefundVoucherAmount;
    /**
     * Rebuilt on each b_func3 press. The popup's own listener dismisses it through this field.
     */
    private RefundVoucherMorePopwindow topPopupWindows;


}
