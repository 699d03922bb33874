/*
 * Runs a screen for buying a gift card whose GiftType arrives in the launching intent under
 * "giftinfo". initActivity loads that type's denominations through GiftManager, sorts them
 * ascending with comp and selects the entry flagged as default. It then shows either a grid of
 * denominations (displayMode 1) or a minus/plus stepper, and loads a tips web page. Click handlers
 * move currentMoneyIndex through the sorted list, keep the purchase count in mEditNum between 1
 * and maxBuyCount, and push each new amount into the price label and mAladuiManager. The purchase
 * button builds a GiftOrder, sends it with SysalioHttpUtil, fills the order from the response body
 * and opens PayConfirmActivity.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.MyGridView;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
public class WriteGreetingCardqdActivity extends BaseActivity {
    private static final int REQUEST_CONTACT = 1;
    private Context mContext;
    /**
     * Created anew on every createOrder call and then overwritten field by field from the server
     * response before being passed to the next page.
     */
    GiftOrder giftOrder;
    /**
     * Read from the intent extras in onCreate; supplies the description, banner, display mode, tip
     * URL and card type code used when building the order.
     */
    GiftType giftType;
    /**
     * Filled and sorted ascending in initActivity; currentMoneyIndex and MountAdapter both index
     * into this sorted order.
     */
    List<GiftDenomination> listDenomination = null;
    /**
     * Position of the selected denomination in the sorted list. It starts at the default entry and
     * changes only through grid taps and b_minus/b_plus, and the bounds checks in those handlers
     * keep it between 0 and size-1.
     */
    int currentMoneyIndex = 0;
    private String TAG = "TAG-WriteGreetingCardActivity";
    /**
     * Copied into giftOrder.giftAmount when the order response arrives.
     */
    private int GIFT_AMOUNT = 1;
    /**
     * Upper limit for the purchase count of the selected denomination, reloaded whenever
     * currentMoneyIndex changes; a value of 1 keeps the count plus button disabled.
     */
    private int maxBuyCount = 1;

    /**
     * Created in onCreate after initActivity; receives the starting amount through
     * fetchRemoteSubbizFee and each later amount through setServiceFee.
     */
    AladuiManager mAladuiManager;
    /**
     * Orders denominations by integer value, ascending. If either string is not an integer, both
     * are compared as decimal numbers; if either is not a number at all, it returns 1 and treats
     * lhs as the larger one.
     */
    Comparator comp = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            GiftDenomination gift1 = (GiftDenomination) lhs;
            GiftDenomination gift2 = (GiftDenomination) rhs;
            try {
                // Example: "50" against "100" returns -1 from the integer branch, while "9.5"
                // against "10" throws in Integer.valueOf and is then ordered by the double
                // comparison, also giving -1.
                if (Integer.valueOf(gift1.denomination) < Integer
                        .valueOf(gift2.denomination)) {
                    return -1;
                } else if (Integer.parseInt(gift1.denomination) == Integer
                        .parseInt(gift2.denomination)) {
                    return 0;
                } else {
                    if (Integer.valueOf(gift1.denomination) > Integer
                            .valueOf(gift2.denomination)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                return Double.compare(Double.parseDouble(gift1.denomination),
                        Double.parseDouble(gift2.denomination));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(31);
        setContentView(R.layout.activity_write_greetingcard);
        findViewById(R.id.rl_count).setVisibility(View.GONE);
        findViewById(R.id.view_lin).setVisibility(View.GONE);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mContext = this;
        // super.onCreate runs after setContentView so the base class can find views in this
        // layout; the later lookups of mEditNum and mTxtPrice also rely on that layout.
        super.onCreate(savedInstanceState);
        mEditNum = (EditText) findViewById(R.id.edit_num);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);

        // If the intent carries no extras, getExtras() returns null and this line throws before
        // anything else is set up.
        giftType = (GiftType) getIntent().getExtras().getSerializable(
                "giftinfo");

        ImageUtils.getInstance().display(mContext,
                (ImageView) findViewById(R.id.img_banner),
                giftType.bannerImgUrl);
        initActivity();

        mAladuiManager = new AladuiManager();
        // Any exception from parsing the amount or from the fee fetch closes the activity.
        // finish() in initActivity does not stop onCreate, so this still runs after an empty
        // denomination list.
        try {
            // The fee starts from the selected denomination in mode 1 and from the amount field
            // otherwise, which initActivity set to defaultValue; the int cast truncates, so "9.9"
            // becomes 9.
            mAladuiManager.fetchRemoteSubbizFee(this,
                    findViewById(R.id.inclu_aladui), (int) Float
                            .parseFloat(giftType.displayMode == 1
                                    ? listDenomination.get(currentMoneyIndex).denomination
                                    : mGiftAmount.getText().toString()));
        } catch (Exception e) {
            LogX.d(TAG, e.toString());
            finish();
            return;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Uses mBplus, mBminus, mGiftAmount, mVNumPlus and webview_tip, which are assigned only in
     * initWidgetProperty and initWidgetEvent, so those must have run before this method. A
     * DbException leaves the list null, and the list then takes the same toast-and-finish path as
     * an empty one.
     */
    protected void initActivity() {
        TextView tv = (TextView) findViewById(R.id.txt_desc);
        tv.setText(giftType.cardTypeDesc);

        try {
            listDenomination = GiftManager.getInstance(mContext)
                    .getDenomination(giftType.cardTypeCode, this);
        } catch (DbException e) {
            LogX.d(TAG, e.toString());
        }
        if (listDenomination == null || listDenomination.size() == 0) {
            Toast.makeText(this, getString(R.string.data_sync_not_well),
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Sorting has to come before the default search below, because currentMoneyIndex is a
        // position in the sorted list.
        Collections.sort(listDenomination, comp);
        // The amount field is display-only here; its text changes only through b_minus and b_plus.
        mGiftAmount.setEnabled(false);
        mTxtPrice.setText(getString(R.string.rmb) + giftType.defaultValue);
        // Both denomination buttons start enabled; the loop below disables one of them when the
        // default entry sits at either end of the list.
        controlBtnAddStyle(mBplus, 1);
        controlBtnMinusStyle(mBminus, 1);

        //刚进来时可以减，除非只有一组面额数
        for (int num = 0; num < listDenomination.size(); num++) {
            // Example: entries 10, 20, 50 with default at index 2 give currentMoneyIndex 2 with
            // plus disabled and minus enabled. If no entry is flagged, the index stays 0,
            // maxBuyCount stays 1 and both buttons keep their enabled state.
            GiftDenomination gift = listDenomination.get(num);
            if (gift.isDefault == 1) {
                currentMoneyIndex = num;
                maxBuyCount = gift.maxBuyCount;
                if (num == 0) {
                    controlBtnMinusStyle(mBminus, 0);
                } else if (num == listDenomination.size() - 1) {
                    controlBtnAddStyle(mBplus, 0);
                }
                if (maxBuyCount == 1) {
                    controlBtnAddStyle(mVNumPlus, 0);
                }
                break;
            }
        }
        // A single entry is both first and last, but the else-if above only disables minus for
        // index 0, so plus has to be disabled here as well.
        if (listDenomination.size() == 1) {
            controlBtnAddStyle(mBplus, 0);
            controlBtnMinusStyle(mBminus, 0);
        }
        // 如果前面布局方式的不是1,那mGiftAmount是是能显示
        if (giftType.displayMode == 1) {
            // Otherwise the amount field shows defaultValue, which onCreate then parses for the
            // starting service fee.
            dealDisplayMode1();
        } else {
            mGiftAmount.setText(giftType.defaultValue);
        }

        AppConfig.initWebView(this, webview_tip);
        // Shows the loading progress of the tips page as a percentage and hides the bar once it
        // reaches 100.
        webview_tip.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar1.setVisibility(View.INVISIBLE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(progress);
                }
            }
        });

        // With no reminderUrl, the note page on ServerInfo.SERVER_URL_PATH is loaded with this
        // card type code as navid.
        if (TextUtils.isEmpty(giftType.reminderUrl)) {
            webview_tip.loadUrl(ServerInfo.SERVER_URL_PATH
                    + "/note.aspx?businessType=7&navid="
                    + giftType.cardTypeCode);
        } else {
            webview_tip.loadUrl(giftType.reminderUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEditNum.clearFocus();
    }

    /**
     * Replaces the stepper row with a grid of all denominations backed by MountAdapter. A tap on
     * the already selected cell does nothing; any other tap hides the keyboard, moves the
     * selection, resets the count to 1, updates the price and fee, and sets the count buttons for
     * the new maxBuyCount.
     */
    private void dealDisplayMode1() {
        findViewById(R.id.r_selamount).setVisibility(View.GONE);
        MyGridView gview = (MyGridView) findViewById(R.id.moneylist);
        findViewById(R.id.lin_list).setVisibility(View.VISIBLE);
        mMountAdapter = new MountAdapter();
        gview.setHaveScrollbar(false);
        gview.setAdapter(mMountAdapter);
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (currentMoneyIndex == position)
                    return;
                mEditNum.clearFocus();
                InputMethodManager m = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m.isActive()) {
                    m.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                            0);
                }
                currentMoneyIndex = position;
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                mEditNum.setText("1");
                mTxtPrice.setText(getString(R.string.rmb)
                        + listDenomination.get(currentMoneyIndex).denomination);
                mAladuiManager.setServiceFee(Float.parseFloat(
                        listDenomination.get(currentMoneyIndex).denomination));
                // Redrawing the grid makes getView move the highlight to the new
                // currentMoneyIndex.
                mMountAdapter.notifyDataSetChanged();
                // The count was just reset to 1, so count minus is disabled, and count plus is
                // enabled only when more than one may be bought.
                controlBtnMinusStyle(mVNumMinus, 0);

                if (maxBuyCount == 1) {
                    controlBtnAddStyle(mVNumPlus, 0);
                } else {
                    controlBtnAddStyle(mVNumPlus, 1);
                }
            }
        });
    }

    /**
     * A flag of 1 enables the button with the enabled drawable, and any other value disables it.
     * Used for both the denomination plus (mBplus) and the count plus (mVNumPlus).
     */
    private void controlBtnAddStyle(View button, int bIsEnable) {
        if (bIsEnable == 1) {
            button.setBackgroundResource(R.drawable.mall_add_enable);
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(R.drawable.mall_add);
            button.setEnabled(false);
        }
    }

    /**
     * Minus counterpart of controlBtnAddStyle, used for mBminus and mVNumMinus.
     */
    private void controlBtnMinusStyle(View button, int bIsEnable) {
        if (bIsEnable == 1) {
            button.setBackgroundResource(R.drawable.mall_del_enable);
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(R.drawable.mall_del);
            button.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_selName:
                ContactsTask();
                break;
            case R.id.btn_purchase:
                createOrder(1);
                break;
            case R.id.b_minus:
                // Steps to the next smaller denomination; the guard keeps the index from going
                // below 0.
                if (currentMoneyIndex < 1) {
                    break;
                }
                mEditNum.clearFocus();
                currentMoneyIndex--;
                // Example: entries 10, 20, 50 at index 2 move to index 1, the field shows "20",
                // the fee becomes 20.0 and plus is re-enabled; minus is disabled only once the
                // index reaches 0.
                mGiftAmount.setText(listDenomination.get(currentMoneyIndex).denomination);
                mTxtPrice.setText(getString(R.string.rmb)
                        + listDenomination.get(currentMoneyIndex).denomination);
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                mEditNum.setText("1");
                mEditNum.setSelection(mEditNum.getText().length());
                // The fee is parsed from the field text just set, so it equals the new
                // denomination.
                mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount
                        .getText().toString()));
                controlBtnMinusStyle(mVNumMinus, 0);
                if (maxBuyCount == 1) {
                    controlBtnAddStyle(mVNumPlus, 0);
                } else {
                    controlBtnAddStyle(mVNumPlus, 1);
                }
                controlBtnAddStyle(mBplus, 1);
                if (currentMoneyIndex == 0) {
                    controlBtnMinusStyle(mBminus, 0);
                }
                break;
            case R.id.b_plus:
                // Steps to the next larger denomination; the guard stops at the last index. It
                // mirrors b_minus, including the count reset to 1 and the fee update.
                if (currentMoneyIndex >= listDenomination.size() - 1) {
                    break;
                }
                mEditNum.clearFocus();
                currentMoneyIndex++;
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                mTxtPrice.setText(getString(R.string.rmb)
                        + listDenomination.get(currentMoneyIndex).denomination);
                mGiftAmount.setText(listDenomination.get(currentMoneyIndex).denomination);
                mEditNum.setText("1");
                mEditNum.setSelection(mEditNum.getText().length());
                mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount
                        .getText().toString()));
                controlBtnMinusStyle(mVNumMinus, 0);
                if (maxBuyCount == 1) {
                    controlBtnAddStyle(mVNumPlus, 0);
                } else {
                    controlBtnAddStyle(mVNumPlus, 1);
                }
                controlBtnMinusStyle(mBminus, 1);
                if (currentMoneyIndex == listDenomination.size() - 1) {
                    controlBtnAddStyle(mBplus, 0);
                }
                break;
            case R.id.b_plus1:
                // Count plus. Example: with maxBuyCount 5, "4" becomes 5, which reaches the limit,
                // so 5 is shown and plus is disabled. A typed "7" becomes 8 and is clamped back to
                // 5 in the same way.
                controlBtnMinusStyle(mVNumMinus, 1);
                // An empty count field is reset to 1 rather than incremented, and count minus is
                // disabled again because 1 is the lower limit.
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    controlBtnMinusStyle(mVNumMinus, 0);
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                int num = Integer.parseInt(mEditNum.getText().toString()) + 1;
                mEditNum.setText(num + "");
                mEditNum.setSelection(mEditNum.getText().length());

                if (num >= maxBuyCount) {
                    controlBtnAddStyle(mVNumPlus, 0);
                    mEditNum.setText(maxBuyCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                break;
            case R.id.b_minus1:
                // Count minus. Plus is re-enabled first because any decrement leaves room below
                // the limit unless the clamp below disables it again.
                controlBtnAddStyle(mVNumPlus, 1);
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                int num1 = Integer.parseInt(mEditNum.getText().toString()) - 1;
                mEditNum.setText(num1 + "");
                mEditNum.setSelection(mEditNum.getText().length());
                // Example: "2" becomes 1 and this button (v) is disabled; "9" with maxBuyCount 5
                // becomes 8, above the limit, so the count is clamped to 5 and plus is disabled.
                if (num1 <= 1) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    controlBtnMinusStyle(v, 0);
                    return;
                }
                if (num1 > maxBuyCount) {
                    mEditNum.setText(maxBuyCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());
                    controlBtnAddStyle(mVNumPlus, 0);
                    return;
                }
                break;
        }
        // Clicks that reach this line are also passed to BaseActivity; the early returns in the
        // count handlers skip it.
        super.onClick(v);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        mBminus.setOnClickListener(this);
        mBplus.setOnClickListener(this);
        mVNumPlus = findViewById(R.id.b_plus1);
        mVNumMinus = findViewById(R.id.b_minus1);
        mVNumPlus.setOnClickListener(this);
        mVNumMinus.setOnClickListener(this);
        mVNumMinus.setEnabled(false);

        findViewById(R.id.btn_purchase).setOnClickListener(this);
    }

    private EditText mEditNum;
    private Button mBminus;
    View mVNumPlus, mVNumMinus;
    private Button mBplus;
    private EditText mGiftAmount;
    private TextView mTxtPrice;
    private WebView webview_tip;
    private ProgressBar progressBar1;
    private MountAdapter mMountAdapter;

    /**
     * mServiceTitle belongs to BaseActivity; the stepper buttons, amount field and tips web view
     * are looked up here so initActivity can use them.
     */
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("商品");
        mBminus = (Button) findViewById(R.id.b_minus);
        mBplus = (Button) findViewById(R.id.b_plus);
        mGiftAmount = (EditText) findViewById(R.id.e_amount);
        webview_tip = (WebView) findViewById(R.id.webview_tip);
    }

    /**
     * Builds the order from the selected amount and the typed count; recipient fields are left
     * empty and the presenter comes from FusionField.user. onClick always passes isSendGift as 1.
     */
    private void createOrder(int isSendGift) {
        giftOrder = new GiftOrder();
        giftOrder.giftCardTypeCode = giftType.cardTypeCode;
        // Mode 0 takes the amount from the text field. Every other mode reads the selected entry
        // from listDenomination.
        if (giftType.displayMode == 0) {
            giftOrder.giftDenamination = Float.parseFloat(mGiftAmount.getText().toString());
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
        } else {
            giftOrder.giftDenamination = Float.parseFloat(listDenomination.get(currentMoneyIndex).denomination);
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
        }
        // An empty or non-numeric count ends the method here, before the progress dialog is shown,
        // so no request is sent.
        try {
            giftOrder.buyCount = Integer.parseInt(mEditNum.getText().toString());
        } catch (Exception e) {
            return;
        }
        giftOrder.giftPresentDestination = "";
        giftOrder.giftReceiverName = "";
        giftOrder.giftPresentWishes = "";
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile();
        giftOrder.giftPresenterName = FusionField.user.getNickName();
        giftOrder.giftPresentMethod = 0;
        // Present and receive dates are both today's date as yyyy-MM-dd.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINESE);
        Date time = new Date();
        giftOrder.giftPresentTime = dateFormat.format(time);
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;
        giftOrder.isSendGift = isSendGift;
        HttpRequestParam httpRequestParam = GiftManager.getInstance(mContext).createGiftOrder_V33_requestParam(giftOrder);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(
                httpRequestParam, new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode,
                                           AlaResponse response) {
                        // Stops when analyzeAsyncResultCode rejects the result; the isFinishing
                        // check keeps a closed screen from opening the payment page.
                        if (!analyzeAsyncResultCode(
                                resultCode, response)) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        // The response overrides local values: GiveAmount becomes the actual
                        // money, denomination and price, and BuyCount replaces the count that was
                        // sent.
                        JsonResponse jsonResponse = response.getResponseContent();
                        giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                        giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
                        giftOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
                        giftOrder.orderExpireTime = jsonResponse.getBodyField("ExpireTime");
                        giftOrder.giftActualMoney = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                        giftOrder.giftAmount = GIFT_AMOUNT;
                        giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
                        giftOrder.giftDenamination = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                        giftOrder.orderPrice = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                        // The fee list is kept as the JSON text of the response array for the next
                        // page.
                        giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
                        giftOrder.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("PayType"));
                        giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
                        giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
                        giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
                        giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");

                        giftOrder.aladuiPay = Float.parseFloat(jsonResponse.getBodyField("AlaDuiMoney"));
                        giftOrder.unitPrice = jsonResponse.getBodyField("UnitPrice");
                        giftOrder.orderTitle = jsonResponse.getBodyField("OrderName");
                        giftOrder.buyCount = Integer.parseInt(jsonResponse.getBodyField("BuyCount"));

                        String json = jsonResponse.getBodyArray("listRecipients").toString();
                        List<ShippingAddress> recipientList = JSON.parseArray(json, ShippingAddress.class);
                        ShippingAddress recipient = new ShippingAddress();

                        // Prefer the default recipient, otherwise fall back to the first one
                        for (int num = 0; num < recipientList.size(); num++) {
                            if (recipientList.get(num).getIsDefault().equals("1")) {
                                recipient = recipientList.get(num);
                                break;
                            } else if (num == recipientList.size() - 1) {
                                recipient = recipientList.get(0);
                            }
                        }

                        Bundle bundle = new Bundle();

                        // Only gift category 3 passes a shipping address to the payment page.
                        if (giftType.giftCategory == 3) {
                            bundle.putParcelable("address", recipient);
                        }
                        bundle.putSerializable("order", giftOrder);
                        bundle.putSerializable("giftType", giftType);
                        jumpToPage(PayConfirmActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        showToast(msg);
                        dismissProgressBar();
                    }
                });
    }

    /**
     * Grid adapter that reads listDenomination directly, so its size and order follow the sorted
     * list; every item id is 0 and the cell at currentMoneyIndex gets the highlight background.
     */
    private class MountAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        MountAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return listDenomination.size();
        }

        @Override
        public GiftDenomination getItem(int position) {
            return listDenomination.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls to findViewById() on each row.
            ViewHolder holder;
            // Only inflate a new View when there is no view to reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.activity_money_item, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView
                        .findViewById(R.id.textmoney);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GiftDenomination gift = listDenomination.get(position);
            holder.textView.setText(getString(R.string.rmb)
                    + gift.denomination);
            // Highlight the currently selected denomination
            if (currentMoneyIndex == position) {
                holder.textView
                        .setBackgroundResource(R.drawable.m_on_bg1);
            } else {
                // Each branch sets a background because a recycled cell may still carry the
                // highlight from an earlier position.
                holder.textView.setBackgroundResource(R.drawable.m_area_bg2);
            }
            return convertView;
        }
    }

    /**
     * One holder is created per inflated cell and stored as its tag, so reused cells can reach
     * their price text view.
     */
    static class ViewHolder {
        TextView textView;
    }
}
