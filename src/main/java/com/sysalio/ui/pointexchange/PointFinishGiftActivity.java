/*
 * Shows the confirmation page after points are given away or exchanged, and records the resulting
 * order locally. initActivity reads the order details from the launching intent's extras and fills
 * the labels bound in initWidgetProperty. It then builds a PointExchangeOrder that a background
 * thread enriches from the Menu table and saves through PointExchangeManager.addOrderRecord. The
 * navigation id used for that lookup comes from the menu_id extra first and the inherited baseMenu
 * second. The back key and the two buttons all close the page and open MainActivity.
 */
package com.sysalio.ui.pointexchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.Menu;
import com.sysalio.entity.PointExchangeOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.DbHelp;
import com.sysalio.util.StringUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 积分兑换完成页面
 * 
 */
public class PointFinishGiftActivity extends ExchangeBaseActivity {
    private String mPhoneNum;
    private String mBarCode;
    private String mExpiredTime;
    private String mNumber;
    private String mOrderCreateTime;
    /**
     * Starts as an empty string so the TextUtils.isEmpty check in initActivity falls through to
     * baseMenu when the menu_id extra is absent.
     */
    private String mMenuId = "";
    private String mOrderMoney;
    private String mConvCreateDate;
    private Boolean mIsGift;
    private String mGiftTime;
    private String mReceiveName;
    private String mPresentName;
    private PointExchangeManager mPointExchangeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. initActivity writes to mPhone and the other
        // labels, which are assigned only in initWidgetProperty, so those views have to be bound
        // by the time initActivity runs.
        setContentView(R.layout.activity_finish_gift);
        super.onCreate(savedInstanceState);
        mPointExchangeManager = PointExchangeManager.getInstance(this);
        initActivity();
    }

    /**
     * 对页面进行初始化（获取参数等）
     */
    private void initActivity() {
        Bundle bundle = getIntent().getExtras();
        // 获取二维码
        mBarCode = bundle.getString("OrderbarCode");
        // 获取订单创建时间
        mOrderCreateTime = bundle.getString("OrderTime");
        // 获取失效时间
        mExpiredTime = bundle.getString("ExpireTime");
        // 获取兑换订单号码
        mNumber = bundle.getString("OrderNumber");
        // 获取兑换积分数额
        mOrderMoney = bundle.getString("Price");
        mPhoneNum = bundle.getString("ReceiveMobile");
        // The IsGift extra has to be present; only the exact string "1" marks the order as already
        // presented, and any other value gives false.
        mIsGift = bundle.getString("IsGift").equals("1") ? true : false;
        mGiftTime = bundle.getString("GiftTime");
        mPresentName = bundle.getString("PresentName");
        mReceiveName = bundle.getString("ReceiveName");
        if (bundle.containsKey("menu_id")) {
            mMenuId = bundle.getString("menu_id");
        }
        SimpleDateFormat orderTimeFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        java.util.Date createdate;
        try {
            // Keeps only the day part: a "yyyy-MM-dd HH:mm:ss" value is parsed and re-formatted as
            // "yyyy-MM-dd". If parsing fails, the exception is only printed and mConvCreateDate
            // stays null, which is then what the date label receives.
            createdate = orderTimeFormat.parse(mOrderCreateTime);
            java.text.SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.CHINESE);
            mConvCreateDate = dateFormat.format(createdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mPhone.setText(mPhoneNum);// 受赠人手机
        mPrice.setText(StringUtil.formatStringPrice3(mOrderMoney));// 花费总额

        mName.setText(R.string.point_finish_name);// 默认显示阿拉购物券

        // 显示商家名称
        if (bundle.getString("copartnername") != null) {
            mName.setText(bundle.getString("copartnername"));
        } else {
            mName.setText("阿拉订购物券");
        }

        // 转赠日期
        mDate.setText(mConvCreateDate);

        // 订单流水号
        StringBuffer temporaryBuffer = new StringBuffer();
        temporaryBuffer.append(mNumber);
        // The length grows with every insert, so each added space fills one of the five slots and
        // the digits end up in groups of four with a leading space. For example, "1234567890"
        // becomes " 1234 567890" after the inserts at i=0 and i=5, then " 1234 5678 90" at i=10,
        // and the loop stops at i=15.
        for (int i = 0; i < temporaryBuffer.length(); i++) {
            if (i % 5 == 0)
                temporaryBuffer.insert(i, ' ');
        }
        String orderNumber = temporaryBuffer.toString();
        mOrderNumber.setText(orderNumber);
        // Final because the anonymous thread below fills in and saves this same object.
        final PointExchangeOrder order = new PointExchangeOrder();

        String navId = "";
        if (!TextUtils.isEmpty(mMenuId)) {
            navId = mMenuId;
        } else if (baseMenu != null) {
            navId = baseMenu.getMenuId();
        }

        order.barCode = mBarCode;
        // exchangeName and orderType get the same value here; the thread may later replace
        // exchangeName with the menu title.
        order.exchangeName = mPointExchangeManager
                .getOrderTypeByMenuId(navId);
        order.exchangeTime = mOrderCreateTime;
        order.expiredTime = mExpiredTime;
        order.memberId = FusionField.user.getMemberID();
        order.orderNumber = mNumber;
        order.orderType = mPointExchangeManager
                .getOrderTypeByMenuId(navId);
        order.price = mOrderMoney;
        // 可用
        order.status = "0";
        order.setAlreadyPresented(mIsGift);
        order.setPresentMobile(FusionField.user.getMobile());
        order.setReceivetMobile(mPhoneNum);
        order.setPresentTime(mGiftTime);
        order.setPresentName(mPresentName);
        order.setReceiveName(mReceiveName);
        order.setIsRead(false);

        order.udid = FusionField.user.getUdid();
        final String navId2 = navId;
        // The database lookup and the save run off the UI thread. addOrderRecord is called whether
        // the lookup finds a menu, finds none or throws DbException, so the order is stored with
        // or without the logo and title.
        Thread queryTread = new Thread() {
            @Override
            public void run() {
                DbUtils db;
                try {
                    db = DbHelp
                            .getDbUtils(getApplicationContext());
                    Menu menu = db.findById(Menu.class, navId2);
                    if (menu != null) {
                        // 服务信息
                        order.mBusinessLogo = menu.getImageUrl();
                        // Only names beginning with "TEMPLATE" are swapped for the menu title;
                        // other names from getOrderTypeByMenuId are kept.
                        if (order.exchangeName.startsWith("TEMPLATE")) {
                            order.exchangeName = menu.getMenuTitle();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                mPointExchangeManager.addOrderRecord(order);
            }

        };
        queryTread.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes this page and opens MainActivity instead of returning to the
        // exchange screens; super.onKeyDown is skipped for this key.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            finish();
            jumpToPage(MainActivity.class); 
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // The back control and the finish button behave the same way: finish, then open
        // MainActivity.
        mBack.setOnClickListener(new View.OnClickListener() {
            // 后退按键监听
            @Override
            public void onClick(View v) {
                finish();
                Bundle data1 = new Bundle();
                data1.putInt("tab_index", 0);
                jumpToPage(MainActivity.class); 
                
            }
        });

        mBfinish.setOnClickListener(new View.OnClickListener() {
            // 确定按钮监听

            @Override
            public void onClick(View v) {
                finish();

                Bundle data = new Bundle();
                data.putInt("tab_index", 0);
                jumpToPage(MainActivity.class);
            }
        });
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle
                .setText(R.string.grant_complete);
        mPhone = (TextView) findViewById(R.id.t_phone);// 受赠人手机
        mPrice = (TextView) findViewById(R.id.t_price);// 兑换总额
        mName = (TextView) findViewById(R.id.t_name);// 初始化为阿拉购物券
        mDate = (TextView) findViewById(R.id.t_date);
        mOrderNumber = (TextView) findViewById(R.id.t_ordernumber);
        mBfinish = (Button) findViewById(R.id.b_finish);
        mFee = (RelativeLayout) findViewById(R.id.r_fee);
        // The formatter watches mPhone, so the receiver number set later in initActivity is shown
        // in its formatted form.
        mPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhone));
    }

    private TextView mPhone;
    private RelativeLayout mFee;
    private TextView mName;
    private TextView mPrice;
    private TextView mDate;
    private Button mBfinish;
    private TextView mOrderNumber;
}
