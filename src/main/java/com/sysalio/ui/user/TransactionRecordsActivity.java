/*
 * Shows a user's transaction records as two tabs, all records and unpaid records, by showing and
 * hiding two fragments in one container instead of replacing them. Tab changes go through one
 * pending fragment transaction: attachFragment and detachFragment queue operations through
 * ensureTransaction, and commitTransactions commits and clears it, so each switch must end with a
 * commit. On start it also asks the server whether the member has invalid records and, if so,
 * shows a one-button dialog with the server's text. createsaomafuorder requests continued payment
 * of an existing order, fills a GiftOrder from the reply and opens the payment confirmation page.
 */
package com.sysalio.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GoodsInfo;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.payment.RhdPayConfirmActivity;
import com.sysalio.ui.user.fragment.NonTradedFragment;
import com.sysalio.ui.user.fragment.TransallRecordFragment;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 交易记录主页面
 */
public class TransactionRecordsActivity extends SysalioBaseActivity {
    /**
     * Used both as the fragment manager tag and as the value of mCurrentFragmentTag, so
     * getFragment can find an already added fragment by it.
     */
    public static final String TRAN_ALL = "tran_all";
    public static final String TRAN_NOPAY = "tran_nopay";
    private int mContainerId;
    private FragmentManager mFragmentManager;
    /**
     * Pending transaction shared by attach and detach calls; null when nothing is queued, and
     * ensureTransaction creates it on demand.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Tag of the tab currently shown, either TRAN_ALL or TRAN_NOPAY.
     */
    private String mCurrentFragmentTag;
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    private static final int REQUEST_CODE_FIRST_NOPAY = 0x0000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_records);
        super.onCreate(savedInstanceState);
        PrefFactory.getDefaultPref().putBooleanKey("isLogOutWallet", true);
        mContainerId = R.id.r_container;
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the restored fragments, so the tab
        // that was not current is hidden before the saved one is shown.
        if (savedInstanceState != null && !StringUtil.isEmpty(savedInstanceState.getString("fragment_tag"))) {
            mCurrentFragmentTag = savedInstanceState.getString("fragment_tag");
            if (mCurrentFragmentTag.equals(TRAN_ALL)) {
                detachFragment(getFragment(TRAN_NOPAY));
            } else {
                detachFragment(getFragment(TRAN_ALL));
            }
        } else {
            // A first launch opens the all-records tab.
            mCurrentFragmentTag = TRAN_ALL;
        }
        // Adds the fragment if it is new or shows it if hidden; commitTransactions then commits
        // only if something was actually queued.
        attachFragment(mContainerId, getFragment(mCurrentFragmentTag), mCurrentFragmentTag);
        commitTransactions();
        getInvalidOrderInfo();
    }

    /**
     * Bound through the xUtils event annotation to checked changes of the status radio group.
     */
    @OnRadioGroupCheckedChange({R.id.status_rg})
    public void onStatusChange(RadioGroup radioGroup, int checkId) {
        // The old tab's fragment is hidden rather than removed, so it keeps its view and data when
        // the user switches back.
        if (mCurrentFragmentTag != null) {
            Fragment fragment = getFragment(mCurrentFragmentTag);
            detachFragment(fragment);
        }
        if (checkId == R.id.r_all) {
            attachFragment(mContainerId, getFragment(TRAN_ALL), TRAN_ALL);
            mCurrentFragmentTag = TRAN_ALL;
        } else if (checkId == R.id.r_fails_to_pay) {
            attachFragment(mContainerId, getFragment(TRAN_NOPAY), TRAN_NOPAY);
            mCurrentFragmentTag = TRAN_NOPAY;
        }
        // The hide and the show go into the same transaction and take effect together.
        commitTransactions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current tab unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FIRST_NOPAY:
                Bundle bundle = data.getExtras();
                bundle.getString("Iknow");
                // Checking the unpaid tab switches to it in onStatusChange, as a tap does.
                ((RadioGroup) findViewById(R.id.status_rg)).check(R.id.r_fails_to_pay);

        }
    }


    protected void commitTransactions() {
        // An empty transaction is not committed. The field is cleared because a committed
        // transaction cannot be committed again, so the next ensureTransaction call must begin a
        // new one.
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            mFragmentTransaction.commit();
            mFragmentTransaction = null;
        }
    }

    /**
     * Looks up by tag first so an existing or restored instance is reused; only when none exists
     * is a new one created. An unknown tag returns null, which attachFragment and detachFragment
     * ignore.
     */
    private Fragment getFragment(String id) {
        Fragment fragment = mFragmentManager.findFragmentByTag(id);
        if (fragment == null) {
            if (id.equals(TRAN_ALL)) {
                fragment = TransallRecordFragment.newInstance();
            } else if (id.equals(TRAN_NOPAY)) {
                fragment = NonTradedFragment.newInstance();
            }
        }
        return fragment;
    }


    /**
     * A hidden fragment is shown, one not yet added is added with its tag, and one already added
     * and visible queues nothing.
     */
    protected void attachFragment(int layout, Fragment f, String tag) {
        if (f != null) {
            if (f.isHidden()) {
                ensureTransaction();
                mFragmentTransaction.show(f);
            } else if (!f.isAdded()) {
                ensureTransaction();
                mFragmentTransaction.add(layout, f, tag);
            }
        }
    }

    /**
     * Null or already hidden fragments queue nothing, so calling this twice is harmless.
     */
    protected void detachFragment(Fragment f) {
        if (f != null && !f.isHidden()) {
            ensureTransaction();
            mFragmentTransaction.hide(f);
        }
    }

    /**
     * Lazily begins one transaction without transition animation; later calls return the same
     * object until commitTransactions clears it.
     */
    protected FragmentTransaction ensureTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        }
        return mFragmentTransaction;
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        super.handleEvent(resultCode, response);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // Sets the screen title on the title view held by the base activity.
        mServiceTitle.setText(R.string.user_tran_record);

    }

    /**
     * Sends the member id to the server and only reacts when the reply reports invalid records.
     */
    private void getInvalidOrderInfo() {
        HttpRequestParam hParam = new HttpRequestParam("checktransrecordisinvalid");
        hParam.addParam("memberid", FusionField.user.getMemberID());
        SysalioHttpUtil.getInstance(this).sendHttpRequest(hParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When the base activity's result check rejects the reply, nothing is shown.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                // A HasInvalid value of "1" triggers the dialog; its message is the server's
                // ErrTip field.
                if (jsonResponse.getBodyField("HasInvalid").equals("1")) {
                    SysalioAlertDialog dialog = new SysalioAlertDialog(TransactionRecordsActivity.this);
                    // Only the positive button is shown; the dialog closes on that button or on a
                    // touch outside it.
                    dialog.hideNegative();
                    dialog.setContentLayoutParam(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    dialog.setContentText(jsonResponse.getBodyField("ErrTip"));
                    dialog.setPositiveText("确定");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnPositiveListener(view -> {
                        dialog.dismiss();
                    });

                    dialog.show();
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Network or server failures are reported only as a toast.
                showToast(msg);
            }
        });
    }

    /**
     * Aborts with a toast when there is no network; otherwise shows progress, prefills a GiftOrder
     * with fixed gift values and the user's mobile and nickname, and sends the order number id
     * with the continue-pay flag.
     */
    public void createsaomafuorder(String id) {

        if (!(NetUtil.CheckNetWork(this))) {
            showToast(this.getString(R.string.no_network));
            return;
        }
        showProgressDialog();

        GiftOrder giftOrder = new GiftOrder();
        giftOrder.buyCount = 1;
        giftOrder.giftPresentDestination = "";
        giftOrder.giftReceiverName = "";
        giftOrder.giftPresentWishes = "";
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile();
        giftOrder.giftPresenterName = FusionField.user.getNickName();
        giftOrder.giftPresentMethod = 0;
        // Present and receive times are the same date-only string in yyyy-MM-dd form, taken from
        // the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String timeNow = sdf.format(new Date());
        giftOrder.giftPresentTime = timeNow;
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;

        HttpRequestParam hrp = new HttpRequestParam("createsaomafuorder");

        hrp.addParam("udid", FusionField.user.getUdid());
        hrp.addParam("memberid", FusionField.user.getMemberID());
        hrp.addParam("ordernumber", id);
        // The flag "1" marks this as continuing payment of the existing order given in
        // ordernumber.
        hrp.addParam("iscontinuepay", "1");


        SysalioHttpUtil.getInstance(this).sendHttpRequest(hrp, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {

                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                    return;
                }

                JsonResponse jsonResponse = alaResponse.getResponseContent();
                Log.i("onMessage", "Tip-- ---" + jsonResponse.getBodyField("Tip"));
                // Several GiftOrder fields carry unrelated reply values: orderCreateTime holds
                // Balance, orderExpireTime holds OrderMoney, rechargeitemvalue holds Tip,
                // RechargeItemName holds AlaDuiFaceMoney and unitPrice holds AlaDuiMoney, so code
                // reading the order must read them from these fields.
                giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                giftOrder.orderCreateTime = jsonResponse.getBodyField("Balance");//用户账户余额
                giftOrder.orderExpireTime = jsonResponse.getBodyField("OrderMoney");
                giftOrder.rechargeitemvalue = jsonResponse.getBodyField("Tip");
                giftOrder.RechargeItemName = jsonResponse.getBodyField("AlaDuiFaceMoney");
                giftOrder.unitPrice = jsonResponse.getBodyField("AlaDuiMoney");

                giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");//Id
                // A non-numeric BussinessFee or PayType throws NumberFormatException inside the
                // callback before the page opens.
                giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
                giftOrder.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("PayType"));
                giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
                giftOrder.aladui = alaResponse.getResponseContent().getBodyField("AladuiVouchers");
                giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();

                String goodsInfo = jsonResponse.getBodyField("GoodsInfo");

                Gson gson = new Gson();
                // Gson returns null for empty goods JSON; then the prefilled buyCount of 1 stays
                // and no title, price or image is set.
                GoodsInfo info = gson.fromJson(goodsInfo, GoodsInfo.class);
                if (info != null) {
                    giftOrder.orderTitle = info.getGoodsName();
                    giftOrder.orderPrice = info.getGoodsPrice();
                    giftOrder.buyCount = info.getGoodsQuantity();
                    giftOrder.imgurl = info.getLogo();
                }
                // The payment page receives the order plus continue-pay "1", the server Tip and
                // isvibrator "0" under these keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", giftOrder);
                bundle.putSerializable("iscontinuepay", "1");
                bundle.putSerializable("Tip", jsonResponse.getBodyField("Tip"));
                bundle.putSerializable("isvibrator", "0");
                jumpToPage(RhdPayConfirmActivity.class, bundle);
                Log.i("onMessage", "RhdPayConfirmActivity-- ssss" + jsonResponse.getBodyField("Tip"));
                Log.i("onMessage", "111--->" + giftOrder.rechargeitemvalue);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the progress indicator is dismissed before the error message is
                // shown.
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

}
