/*
 * Drives the transport-card purchase screen. It loads the card type's denominations from local
 * storage and lets the user change the selection with the grid or the step buttons. It asks the
 * server whether the entered mobile needs a verification code, checks the mobile and card number
 * together, and then creates a gift order and opens PayConfirmActivity with it. The selection
 * state (listDenomination, currentMoneyIndex, maxBuyCount) is shared by both adapters, the click
 * handler, the order builder and every request that sends a denomination id. initWidgetProperty
 * must assign the widget fields before initActivity runs, and initActivity must create
 * mMountAdapter before getStatue can send a request.
 */
package com.sysalio.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.RechargeManager;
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
import com.sysalio.util.MyCountDownTimer;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.MyGridView;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交通卡购买流程
 */
public class WriteJtkCardActivity extends BaseActivity {
    /**
     * Looked up and hidden only for the "xunijiaotongka" card type; for other types it stays
     * unassigned.
     */
    private LinearLayout l_jyk;
    private ListView lv_voucher_list;
    private MountAdapter mMountAdapter;
    /**
     * Denominations for the current card type. initActivity fills this list and sorts it with
     * comp. Both adapters, the step buttons and the order requests read it directly, so it is
     * non-empty whenever initActivity returns without finishing the activity.
     */
    List<GiftDenomination> listDenomination = null;
    ModelAdapter myModelAdapter;
    private GiftType giftType;
    private Context mContext;
    private Button mBminus, mBplus;
    private EditText mEditNum;
    View mVNumMinus, mVNumPlus;
    private TextView mTxtPrice;
    private EditText mGiftAmount;
    /**
     * Index of the selected denomination in the sorted listDenomination. The bounds checks in the
     * b_minus and b_plus cases keep it between 0 and size minus 1. The grid highlight, the price
     * text and the denominationid request parameter all follow it.
     */
    int currentMoneyIndex = 0;
    private String TAG = "TAG-Jtk";
    /**
     * Copied into giftOrder.giftAmount when a created order is filled from the server reply.
     */
    private int GIFT_AMOUNT = 1;
    private TextView charge_name_yzm;
    private WebView webview_tip;
    private ProgressBar progressBar1;
    EditText tePhone;// 手机号码
    EditText etCode;// 验证码
    EditText etCardnumber;// 交通卡卡号
    /**
     * Set by getStatue. When true, the purchase click refuses an empty verification code; when
     * false, the code field is hidden and not checked.
     */
    private boolean authCode = false;// 是否需要输入验证码
    private Button b_get_code;// 获取验证码
    AladuiManager mAladuiManager;
    private static final int REQUEST_CONTACT = 1;
    RechargeManager rechargeManager;
    /**
     * Upper limit for the count field. It is refreshed from the selected denomination every time
     * currentMoneyIndex changes, and a value of 1 keeps the count plus button disabled.
     */
    private int maxBuyCount = 1;// 最大购买张数
    /**
     * Rebuilt by createOrder3 on each purchase attempt and left null when a number fails to parse.
     * Fields from the order-creation reply are added to it before it is passed on to
     * PayConfirmActivity.
     */
    GiftOrder giftOrder;

    /**
     * Written by getStatue alongside authCode with the opposite sense; the purchase path reads
     * authCode rather than this flag.
     */
    private Boolean isPass = false;// 判断手机号码 判断是否需要验证码

    ImageButton mIsel;

    /**
     * Countdown for requesting a code again. It starts after the server accepts a code request and
     * is cancelled on an invalid card number, on a rejected mobile/card check and in onDestroy.
     */
    private MyCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry and lets the window resize around it when it opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_jtk_greetingcard);
        findViewById(R.id.view_lin).setVisibility(View.GONE);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mContext = this;
        super.onCreate(savedInstanceState);
        mIsel = (ImageButton) findViewById(R.id.btnsel);
        tePhone = (EditText) findViewById(R.id.e_phoneNumber);
        etCode = (EditText) findViewById(R.id.e_code);
        etCardnumber = (EditText) findViewById(R.id.et_cardnumber);
        b_get_code = (Button) findViewById(R.id.b_get_code);
        // The phone field starts with the logged-in user's mobile. This happens before the
        // TextWatcher is attached, so the prefill does not trigger getStatue; initActivity makes
        // that call itself once the adapter exists.
        tePhone.setText(FusionField.user.getMobile());
        // For this one fixed account mobile, the card and phone fields are prefilled with fixed
        // values instead. This also runs before the watcher exists.
        if (FusionField.user.getMobile().equals("13000000000")) {
            etCardnumber.setText("10000000000");
            tePhone.setText("13000000001");
        }
        tePhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                Log.i("E123", "onTextChanged----");
                // The registration check fires each time the text reaches exactly 11 characters,
                // for example on the eleventh typed digit or a pasted full number; 10 or 12
                // characters send nothing. Text set by onActivityResult reaches here too.
                if (s.length() == 11) {
                    getStatue(tePhone.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                Log.i("E123", "beforeTextChanged----");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("E123", "AFTER----");
            }
        });
        // Counts down MyCountDownTimer.REREQUEST_AUTH_CODE_DURATION in 1000 ms ticks and is handed
        // the code button, the phone and card fields and the contact button.
        timer = new MyCountDownTimer(MyCountDownTimer.REREQUEST_AUTH_CODE_DURATION, 1000);
        timer.setBtn(b_get_code);
        timer.setEt(tePhone);
        timer.setEt1(etCardnumber);
        timer.setBtn(mIsel);
        // The contact button and the b_selName case in onClick both go through ContactsTask.
        mIsel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContactsTask();
            }
        });
        b_get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty mobile and one that fails validateMoblie both get the same toast and
                // stop before any request.
                String phone = tePhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.user_input_correct_account));
                    return;
                }
                if (!ValidateUtil.validateMoblie(phone)) {
                    showToast(getString(R.string.user_input_correct_account));
                    return;
                }
                String cardnumber = etCardnumber.getText().toString();
                // The virtual card type skips the card-number format check. Every other type must
                // pass ValidateUtil.validateJtk before a code is requested, otherwise the
                // user_input_validate_codejtk toast is shown.
                if (giftType.cardTypeCode.equals("xunijiaotongka")||ValidateUtil.validateJtk(cardnumber)) {
                    if (!NetUtil.CheckNetWork(WriteJtkCardActivity.this)) {
                        WriteJtkCardActivity.this.showToast("网络不给力，请稍后重试");
                        return;
                    }
                    // Asks the server to send a verification code to the mobile, tied to the
                    // member id. The failure callback is empty, so a failed send leaves the fields
                    // and the button as they were.
                    HttpRequestParam param = new HttpRequestParam(
                            "sptcsendphoneauthcode");
                    param.addParam("mobile",
                            phone);
                    param.addParam("memberid", FusionField.user.getMemberID());
                    SysalioHttpUtil.getInstance(WriteJtkCardActivity.this)
                            .sendHttpRequest(param,
                                    new IHttpRequestCallBack() {

                                        @Override
                                        public void onFailed(HttpException error,
                                                String msg) {

                                        }

                                        @Override
                                        public void onSuccessd(
                                                int resultCode,
                                                AlaResponse alaResponse) {
                                            JsonResponse jsonResponse = alaResponse
                                                    .getResponseContent();
                                            // The phone and card fields are greyed and the
                                            // countdown starts only in the else branch, when
                                            // analyzeAsyncResultCode accepts the reply; a rejected
                                            // reply is just logged with its result code.
                                            if (!analyzeAsyncResultCode(
                                                    resultCode, alaResponse)) {
                                                Log.i("E123", "jsonResponse----"
                                                        + resultCode);
                                            } else {
                                                tePhone.setTextColor(getResources().getColor(
                                                        R.color.color_cccccc));
                                                etCardnumber.setTextColor(getResources().getColor(
                                                        R.color.color_cccccc));
                                                timer.start();
                                                Log.i("E123", "jsonResponse----"
                                                        + jsonResponse);
                                            }

                                        }
                                    });
                    return;
                } else {
                    showToast(getString(R.string.user_input_validate_codejtk));
                    return;
                }

            }
        });
        charge_name_yzm = (TextView) findViewById(R.id.charge_name_yzm);
        mEditNum = (EditText) findViewById(R.id.edit_num);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);
        // The starting intent must carry a GiftType under "giftinfo". Everything below reads it:
        // the card type code, the banner URL, the default value and the reminder URL.
        Bundle bundle = getIntent().getExtras();
        giftType = (GiftType) bundle.getSerializable("giftinfo");
        if (giftType.cardTypeCode.equals("xunijiaotongka")) {
            l_jyk = (LinearLayout) findViewById(R.id.l_jyk);
            l_jyk.setVisibility(View.GONE);
        }
        ImageView ivBanner = (ImageView) findViewById(R.id.img_banner);
        ImageUtils.getInstance().display(mContext, ivBanner,
                giftType.bannerImgUrl, R.drawable.default_giftdetail_pic);
        Log.i("listDenomination", giftType.displayMode + "<<==giftType.displayMode==");
        initActivity();
        // Without a sub-business id on the gift type, the local database is searched for a
        // BusinessItem whose navIdOrCardCode equals the card type code. A match's sub-business id
        // is stored in preferences, and the order request later sends it as "subbussinessid". A
        // DbException is printed and the stored value stays as it was.
        if (giftType.subbusinessId == null) {
            DbUtils db = DbUtils.create(WriteJtkCardActivity.this, "sysalio359.db", 4, null);
            try {
                BusinessItem businessItem = db.findFirst(Selector.from(BusinessItem.class)
                        .where("navIdOrCardCode", "=", giftType.cardTypeCode));
                if (businessItem != null) {
                    PrefFactory.getDefaultPref().setLastSubBusinessId(businessItem.getSubBusinessId());
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Button btnPurchase = (Button) findViewById(R.id.btn_purchase);
        mAladuiManager = new AladuiManager();
        // The fee lookup takes the amount field's value as a whole number; any exception here
        // closes the activity.
        try {
            mAladuiManager.fetchRemoteSubbizFee(WriteJtkCardActivity.this,
                    findViewById(R.id.inclu_aladui), btnPurchase,
                    (int) Float.parseFloat(mGiftAmount.getText().toString()));
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Loads and sorts the denominations and picks the default selection. It then sets the price,
     * amount and button states, wires the grid and the tip page, and finally runs the registration
     * check for the prefilled phone. It reads mGiftAmount, mBplus, mBminus and webview_tip, so
     * initWidgetProperty must have assigned them before this runs.
     */
    protected void initActivity() {
        rechargeManager = RechargeManager.getInstance(WriteJtkCardActivity.this);
        Log.i("listDenomination", giftType.cardTypeCode + "ss----");
        TextView descTextView = (TextView) findViewById(R.id.txt_desc);
        descTextView.setText(giftType.cardTypeDesc);
        try {
            listDenomination = GiftManager.getInstance(mContext)
                    .getDenomination(giftType.cardTypeCode, this);
            Log.i("listDenomination", "wwwwwwww222");
        } catch (DbException e) {
            Log.i("listDenomination", "eeeeeeeeeeeeeeeeeee");
            LogX.d(TAG, e.toString());
        }
        Log.i("listDenomination", "111eeeee");
        // A null or empty list shows the data_sync_not_well toast and finishes. All remaining
        // setup is skipped, so no code below sees an empty list.
        if (listDenomination == null || listDenomination.size() == 0) {
            Toast.makeText(WriteJtkCardActivity.this,
                    WriteJtkCardActivity.this.getString(R.string.data_sync_not_well), Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {
            Collections.sort(listDenomination, comp);
            // The amount field is read-only; it changes only when the denomination step buttons
            // rewrite it from the list.
            mGiftAmount.setEnabled(false);
            // A non-empty defaultValue takes priority for the price text; otherwise the price is
            // the denomination at index 0, because the selection has not moved yet.
            if (giftType.defaultValue != null
                    && !giftType.defaultValue.equals("")) {
                mTxtPrice.setText(giftType.defaultValue);
            } else {
                mTxtPrice.setText(listDenomination
                        .get(currentMoneyIndex).denomination);
            }
            // Both denomination step buttons start enabled. The default-selection loop and the
            // single-item check below then disable whichever one sits at an end of the list.
            controlBtnAddStyle(mBplus, 1);
            controlBtnMinusStyle(mBminus, 1);
            for (int i = 0; i < listDenomination.size(); i++) {
                if (listDenomination.get(i).DenominationName != null) {
                    Log.i("listDenomination", listDenomination.get(i).DenominationName);
                }
                GiftDenomination money = listDenomination.get(i);
                // The first entry with isDefault equal to 1 becomes the selection and sets
                // maxBuyCount. Example: sorted amounts 30, 50, 100 with isDefault on 50 give index
                // 1, so both step buttons stay enabled; with isDefault on 30 the index is 0 and
                // the minus button is disabled. With no such entry the index stays 0.
                if (money.isDefault == 1) {
                    currentMoneyIndex = i;
                    maxBuyCount = money.maxBuyCount;
                    if (TextUtils.isEmpty(giftType.defaultValue)) {
                        mTxtPrice.setText(money.denomination);
                    }
                    if (currentMoneyIndex == 0) {
                        controlBtnMinusStyle(mBminus, 0);
                    } else if (currentMoneyIndex == listDenomination.size() - 1) {
                        controlBtnAddStyle(mBplus, 0);
                    }
                    // When only one card may be bought, the count plus button starts disabled.
                    if (maxBuyCount == 1) {
                        controlBtnAddStyle(mVNumPlus, 0);
                    }
                    break;
                }
            }
            // With a single denomination there is nothing to step to, so both step buttons are
            // disabled.
            if (listDenomination.size() == 1) {
                controlBtnAddStyle(mBplus, 0);
                controlBtnMinusStyle(mBminus, 0);
            }
            // onCreate parses this text for the fee lookup after initActivity returns, so it must
            // hold the selected denomination by then.
            mGiftAmount.setText(listDenomination.get(currentMoneyIndex).denomination);
            lv_voucher_list = (ListView) findViewById(R.id.lv_voucher_list);
            lv_voucher_list.setVisibility(View.GONE);
            dealDisplayMode1();
            // The count row is hidden, but createOrder3 still reads mEditNum for the buy count.
            findViewById(R.id.rl_count).setVisibility(View.GONE);
            AppConfig.initWebView(WriteJtkCardActivity.this, webview_tip, false);
            webview_tip.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The progress bar tracks page loading and is hidden once progress reaches
                    // 100.
                    if (newProgress == 100) {
                        // 网页加载完成
                        progressBar1.setVisibility(View.INVISIBLE);
                    } else {
                        // 加载中
                        progressBar1.setVisibility(View.VISIBLE);
                        progressBar1.setProgress(newProgress);
                    }

                }
            });
            // Without a reminderUrl, the tip page is built from the server path with
            // businessType=7 and the card type code as navid.
            if (TextUtils.isEmpty(giftType.reminderUrl)) {
                webview_tip.loadUrl(ServerInfo.SERVER_URL_PATH
                        + "/note.aspx?businessType=7&navid="
                        + giftType.cardTypeCode);
            } else {
                webview_tip.loadUrl(giftType.reminderUrl);
            }
            // Runs the check explicitly because the prefilled phone did not fire the watcher. It
            // needs mMountAdapter, which dealDisplayMode1 created just above.
            getStatue(tePhone.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown after the activity is torn down.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes focus off the count field whenever the screen returns to the foreground.
        mEditNum.clearFocus();
    }

    /**
     * Hides the amount selector row and shows the denomination grid list only when there is more
     * than one denomination. It binds MountAdapter to the grid and makes a tap change the
     * selection the same way the step buttons do: new index, new maxBuyCount, count reset to 1.
     */
    private void dealDisplayMode1() {
        findViewById(R.id.r_selamount).setVisibility(View.GONE);
        MyGridView moneyGridView = (MyGridView) findViewById(R.id.moneylist);
        if (listDenomination.size() == 1) {
            findViewById(R.id.lin_list).setVisibility(View.GONE);

        } else {
            findViewById(R.id.lin_list).setVisibility(View.VISIBLE);
        }
        mMountAdapter = new MountAdapter();
        moneyGridView.setHaveScrollbar(false);
        moneyGridView.setAdapter(mMountAdapter);
        moneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Tapping the already selected cell does nothing, so the count and the price are
                // kept.
                if (currentMoneyIndex == position) {
                    return;
                }
                mEditNum.clearFocus();
                // The keyboard is closed first so that the count field loses input before its text
                // is reset.
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                // Example: selecting a denomination whose maxBuyCount is 5 sets the count to "1",
                // disables the count minus button and enables the count plus button; with
                // maxBuyCount 1 both are disabled.
                currentMoneyIndex = position;
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                mEditNum.setText("1");
                mTxtPrice.setText(listDenomination.get(currentMoneyIndex).denomination);
                // Rebinding the grid moves the highlight, since MountAdapter colours a cell by
                // comparing its position with currentMoneyIndex.
                mMountAdapter.notifyDataSetChanged();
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
     * A state of 1 enables the view with the enabled add drawable; any other value disables it
     * with the plain one.
     */
    private void controlBtnAddStyle(View view, int state) {
        if (state == 1) {
            view.setBackgroundResource(R.drawable.mall_add_enable);
            view.setEnabled(true);
        } else {
            view.setBackgroundResource(R.drawable.mall_add);
            view.setEnabled(false);
        }
    }

    /**
     * A state of 1 enables the view with the enabled delete drawable; any other value disables it
     * with the plain one.
     */
    private void controlBtnMinusStyle(View view, int state) {
        if (state == 1) {
            view.setBackgroundResource(R.drawable.mall_del_enable);
            view.setEnabled(true);
        } else {
            view.setBackgroundResource(R.drawable.mall_del);
            view.setEnabled(false);

        }
    }

    /**
     * Dispatches the count steppers, the denomination steppers, the contact button and the
     * purchase button. The count cases return early at their limits, which skips the super.onClick
     * call at the end; cases that end with break reach it.
     */
    @Override
    public void onClick(View v) {
        String cardcode = "";
        switch (v.getId()) {
            case R.id.b_minus1:
                controlBtnAddStyle(mVNumPlus, 1);
                // An empty count is reset to "1" and nothing else changes.
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                // Example: "3" with maxBuyCount 5 becomes "2". "2" becomes 1, which hits the
                // floor, so "1" is shown and this minus button is disabled.
                int num = (Integer.parseInt(mEditNum.getText().toString()) - 1);
                mEditNum.setText(num + "");
                mEditNum.setSelection(mEditNum.getText().length());
                if (num <= 1) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    controlBtnMinusStyle(v, 0);
                    return;
                } else if (num > maxBuyCount) {
                    mEditNum.setText(maxBuyCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());
                    controlBtnAddStyle(mVNumPlus, 0);
                    return;
                }
                break;
            case R.id.b_plus1:
                // The minus button is re-enabled first because any increment leaves the count
                // above 1.
                controlBtnMinusStyle(mVNumMinus, 1);
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    controlBtnMinusStyle(mVNumMinus, 0);
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                int mum = (Integer.parseInt(mEditNum.getText().toString()) + 1);
                mEditNum.setText(mum + "");
                mEditNum.setSelection(mEditNum.getText().length());
                // Example: "4" with maxBuyCount 5 becomes 5, which reaches the limit, so the plus
                // button is disabled and "5" is shown. With maxBuyCount 1, a click on "1" computes
                // 2 and is clamped back to "1".
                if (mum >= maxBuyCount) {
                    controlBtnAddStyle(mVNumPlus, 0);
                    mEditNum.setText(maxBuyCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                break;
            case R.id.b_minus:
            // Moves to the previous denomination only when one exists. The amount, price,
            // maxBuyCount and service fee are rewritten from the new entry, and the count restarts
            // at 1.
            if (currentMoneyIndex >= 1) {
                mEditNum.clearFocus();
                currentMoneyIndex--;
                mGiftAmount
                        .setText(listDenomination.get(currentMoneyIndex).denomination);
                mTxtPrice.setText(listDenomination
                        .get(currentMoneyIndex).denomination);
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                mEditNum.setText("1");
                mEditNum.setSelection(mEditNum.getText().length());
                // 计算手续费
                mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount
                        .getText().toString()));
                // After the reset the count is 1, so the count minus button is disabled and the
                // count plus button depends on maxBuyCount. The plus step button is re-enabled
                // because the selection moved down, and the minus step button is disabled at index
                // 0.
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
            }
            break;
            case R.id.b_plus:
            // Mirror of b_minus. Example: with three denominations and index 1, the index becomes
            // 2, the last one, so the plus step button is disabled while the minus step button is
            // enabled.
            if (currentMoneyIndex < listDenomination.size() - 1) {
                mEditNum.clearFocus();
                currentMoneyIndex++;
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                mTxtPrice.setText(listDenomination
                        .get(currentMoneyIndex).denomination);
                mGiftAmount
                        .setText(listDenomination.get(currentMoneyIndex).denomination);
                mEditNum.setText("1");
                mEditNum.setSelection(mEditNum.getText().length());
                // 计算手续费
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
            }
            break;
            case R.id.b_selName:
            ContactsTask();
            break;
            case R.id.btn_purchase:
            // Checks run in this order: mobile format, card number unless the type is virtual, the
            // code when authCode is set, then network. Only then does the progress dialog open and
            // the mobile/card check go out.
            String mobile = tePhone.getText().toString();// 手机号码
            String verifyCode = etCode.getText().toString();// 验证码
            String cardNumber = etCardnumber.getText().toString();// 交通卡卡号
            if (!ValidateUtil.validateMoblie(mobile)) {
                showToast(getString(R.string.user_input_correct_account));
                return;
            }
            // For the virtual type cardcode stays "", and the check request sends that as cardno.
            if (!giftType.cardTypeCode.equals("xunijiaotongka")) {
                if (!ValidateUtil.validateJtk(cardNumber)) {
                    showToast(getString(R.string.user_input_validate_codejtk));
                    // An invalid card number also stops any running code countdown.
                    timer.cancel();
                    return;
                } else {
                    cardcode = cardNumber;
                }
            }

            if (authCode) {
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(getString(R.string.user_input_validate_code));
                    return;
                }
            }
            if (!NetUtil.CheckNetWork(WriteJtkCardActivity.this)) {
                WriteJtkCardActivity.this.showToast("网络不给力，请稍后重试");
                return;
            }
            showProgressDialog();
            // Server check that the mobile, verification code and card number belong together,
            // sent with the member id and the denominationId of the current selection.
            HttpRequestParam coparam = new HttpRequestParam(
                    "sptccheckmobilewithcardno");
            coparam.addParam("mobile", mobile);
            coparam.addParam("phoneauthcode",
                    verifyCode);
            coparam.addParam("cardno",
                    cardcode);
            coparam.addParam("memberid", FusionField.user.getMemberID());
            coparam.addParam("denominationid", mMountAdapter.getItem(currentMoneyIndex).denominationId);
            SysalioHttpUtil.getInstance(WriteJtkCardActivity.this).sendHttpRequest(
                    coparam, new IHttpRequestCallBack() {

                        @Override
                        public void onFailed(HttpException error, String msg) {
                            Log.i("E123", "jsonResponse---onFailed-");
                            dismissProgressBar();
                        }

                        @Override
                        public void onSuccessd(int resultCode,
                                AlaResponse alaResponse) {
                            JsonResponse jsonResponse = alaResponse
                                    .getResponseContent();
                            // Result code 0 means the check passed. The order is then built
                            // locally, and a null giftOrder, which means a number failed to parse,
                            // ends with the data_sync_not_well toast.
                            if (resultCode == 0) {
                                createOrder3();
                                if (giftOrder == null) {
                                    dismissProgressBar();
                                    showToast(getString(R.string.data_sync_not_well));
                                    return;
                                }
                                // Order creation sends giftusetype "3" and buycount "1" as fixed
                                // values and the selected denomination's text as giveamount. The
                                // business and sub-business ids come from preferences, the latter
                                // possibly stored by the lookup in onCreate.
                                final HttpRequestParam param = new HttpRequestParam(
                                        "creategiftorder_v33");// 创建祝福卡订单
                                param.addParam("giftusetype", "3");
                                param.addParam("buycount", "1");
                                param.addParam("givermobile",
                                        giftOrder.giftPresenterMobile); // 赠送者手机号
                                param.addParam(
                                        "giveamount",
                                        listDenomination
                                                .get(currentMoneyIndex).denomination); // 赠送面额
                                Log.e("eeees", listDenomination
                                        .get(currentMoneyIndex).denomination + "<--price----");
                                param.addParam("receivermobile",
                                        giftOrder.giftReceiverMobile); // 接收者手机号
                                param.addParam("rechargeitemvalue",
                                        giftOrder.rechargeitemvalue);
                                param.addParam("wishes",
                                        giftOrder.giftPresentWishes); // 祝福语
                                param.addParam(
                                        "needsendoutdate",
                                        giftOrder.giftPresentTime); // 赠送时间
                                param.addParam("sendtype", giftOrder.giftPresentMethod 
                                        + ""); // 赠送方式
                                param.addParam("senddesitination",
                                        giftOrder.giftPresentDestination); // 接收者地址
                                param.addParam("udid", FusionField.user.getUdid());
                                param.addParam("givername",
                                        giftOrder.giftPresenterName); // 赠送者姓名
                                param.addParam("receivername",
                                        giftOrder.giftReceiverName);// 接收者姓名
                                param.addParam("cardtype",
                                        giftOrder.giftCardTypeCode); // 礼品卡类型编码
                                param.addParam("bussinesstype", PrefFactory
                                        .getDefaultPref().getLastBusinessId());
                                param.addParam("subbussinessid", PrefFactory
                                        .getDefaultPref().getLastSubBusinessId());
                                param.addParam("memberid",
                                        FusionField.user.getMemberID());
                                SysalioHttpUtil
                                        .getInstance(WriteJtkCardActivity.this.mContext)
                                        .sendHttpRequest(param,
                                                new IHttpRequestCallBack() {

                                                    @Override
                                                    public void onSuccessd(int resultCode,
                                                            AlaResponse alaResponse) {
                                                        // A reply rejected by analyzeAsyncResultCode stops
                                                        // here. An accepted reply is used only when its
                                                        // result code is "0000"; no other result code
                                                        // changes the order.
                                                        if (!analyzeAsyncResultCode(resultCode,
                                                                alaResponse))
                                                            return;
                                                        JsonResponse jsonResponse = alaResponse
                                                                .getResponseContent();
                                                        if (jsonResponse.getResultCode().equals(
                                                                "0000")) {
                                                            // Server fields are copied onto the order. PayType
                                                            // goes through Integer.valueOf, BussinessFee and
                                                            // AlaDuiMoney through Float.parseFloat, and
                                                            // TotalProductAmount through Integer.parseInt,
                                                            // replacing the amount createOrder3 had set.
                                                            giftOrder.orderNumber = jsonResponse
                                                                    .getBodyField("OrderNumber");
                                                            giftOrder.orderBarCode = jsonResponse
                                                                    .getBodyField("Barcode");
                                                            giftOrder.orderCreateTime = jsonResponse
                                                                    .getBodyField("CreatedOn");
                                                            giftOrder.orderExpireTime = jsonResponse
                                                                    .getBodyField("ExpireTime");
                                                            giftOrder.giftAmount = GIFT_AMOUNT;
                                                            giftOrder.giftOrderGuid = jsonResponse
                                                                    .getBodyField("OrderID");
                                                            giftOrder.rechargeFeeList = jsonResponse
                                                                    .getBodyArray("PayTypeFeeList")
                                                                    .toString();
                                                            giftOrder.orderPayMode = Integer
                                                                    .valueOf(jsonResponse
                                                                            .getBodyField("PayType"));
                                                            giftOrder.serviceFee = Float
                                                                    .parseFloat(jsonResponse
                                                                            .getBodyField("BussinessFee"));
                                                            giftOrder.transactionRecordId = jsonResponse
                                                                    .getBodyField("TransactionRecordId");
                                                            // 可用啊拉丁代金券数量
                                                            giftOrder.availableAladuiMoney = jsonResponse
                                                                    .getBodyField("availableMoney");
                                                            // 所需代金券数量
                                                            giftOrder.aladui = alaResponse
                                                                    .getResponseContent()
                                                                    .getBodyField("AladuiVouchers");
                                                            // 金额用哪些代金券支付
                                                            giftOrder.aladuiPay = Float
                                                                    .parseFloat(jsonResponse
                                                                            .getBodyField("AlaDuiMoney"));
                                                            giftOrder.orderTitle = jsonResponse
                                                                    .getBodyField("OrderName");
                                                            giftOrder.giftDenamination = Integer
                                                                    .parseInt(jsonResponse
                                                                            .getBodyField("TotalProductAmount"));
                                                            // 收货人集合
                                                            String data = jsonResponse
                                                                    .getBodyArray("listRecipients")
                                                                    .toString();
                                                            // The listRecipients array is re-serialised and
                                                            // parsed into ShippingAddress objects with fastjson.
                                                            List<ShippingAddress> shippingAddressList = JSON
                                                                    .parseArray(data,
                                                                            ShippingAddress.class);
                                                            // 收货人详情
                                                            ShippingAddress shippingAddress = new ShippingAddress();
                                                            // Picks the first address whose isDefault is "1".
                                                            // With none marked, the last pass takes index 0, and
                                                            // an empty list leaves the new blank
                                                            // ShippingAddress. Example: flags "0", "1", "0" pick
                                                            // index 1; flags "0", "0" pick index 0.
                                                            for (int i = 0; i < shippingAddressList
                                                                    .size(); i++) {
                                                                // 默认收货地址判断
                                                                if (shippingAddressList.get(i)
                                                                        .getIsDefault()
                                                                        .equals("1")) {
                                                                    shippingAddress = shippingAddressList
                                                                            .get(i);
                                                                    break;
                                                                } else {
                                                                    if (i == shippingAddressList
                                                                            .size() - 1) {
                                                                        shippingAddress = shippingAddressList
                                                                                .get(0);
                                                                    }
                                                                }
                                                            }
                                                            // The address goes into the bundle only for
                                                            // giftCategory 3. The order, the gift type and the
                                                            // UserBuyDetails array as a JSON string are always
                                                            // passed on to PayConfirmActivity.
                                                            Bundle bundle = new Bundle();
                                                            if (giftType.giftCategory == 3) {
                                                                bundle.putParcelable("address",
                                                                        shippingAddress);
                                                            }
                                                            bundle.putSerializable("order",
                                                                    giftOrder);
                                                            bundle.putSerializable("giftType",
                                                                    giftType);
                                                            bundle.putString(
                                                                    "UserBuyDetails",
                                                                    jsonResponse
                                                                            .getBodyArray(
                                                                                    "UserBuyDetails")
                                                                            .toString());
                                                            jumpToPage(
                                                                    PayConfirmActivity.class
                                                                    , bundle);

                                                        }
                                                    }

                                                    @Override
                                                    public void onFailed(HttpException error,
                                                            String msg) {
                                                        // A transport failure shows the library's message
                                                        // and closes the progress indicator.
                                                        showToast(msg);
                                                        dismissProgressBar();
                                                    }

                                                });
                                return;
                            } else {

                                Log.i("E123", "jsonResponse----" + resultCode);
                                // For a nonzero result, the fields are reset only when
                                // analyzeAsyncResultCode returns false.
                                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {


                                    Log.i("E123", "jsonResponse----" + resultCode);
                                    // Result code 10016 clears only the verification code. Any
                                    // other rejected code resets the whole form so that the user
                                    // can enter a new mobile and card.
                                    if (resultCode==10016) {
                                        etCode.setText("");
                                    } else {
                                        // Clearing the phone fires the watcher with length 0, so
                                        // no registration check runs. The code button goes back to
                                        // its initial text, disabled and greyed, and stays that
                                        // way until a later getStatue call enables it.
                                        tePhone.setText("");
                                        tePhone.setEnabled(true);
                                        etCardnumber.setText("");
                                        etCardnumber.setEnabled(true);
                                        mIsel.setEnabled(true);
                                        timer.cancel();
                                        tePhone.setTextColor(getResources().getColor(
                                                R.color.color_26262));
                                        etCardnumber.setTextColor(getResources().getColor(
                                                R.color.color_26262));
                                        etCode.setText("");
                                        etCode.setVisibility(View.INVISIBLE);
                                        b_get_code.setText("获取验证码");
                                        b_get_code.setEnabled(false);
                                        b_get_code.setTextColor(getResources().getColor(
                                                R.color.user_text_black1));
                                        b_get_code.setBackgroundResource(R.drawable.button_selector_en);
                                    }
                                }
                            }
                        }

                    });
            break;
        }

        super.onClick(v);
    }

    /**
     * Builds giftOrder from the selection, the count field, the logged-in user and the phone and
     * card fields. On a parse failure giftOrder is set to null so that the caller can detect it.
     */
    private void createOrder3() {
        giftOrder = new GiftOrder();
        giftOrder.giftCardTypeCode = giftType.cardTypeCode;
        // An empty defaultValue takes the selected denomination. If the amount or the count text
        // is not a number, giftOrder is cleared and this returns early.
        try {
            // Example: defaultValue "" with the selected denomination "50" gives 50.0;
            // defaultValue "100" gives 100.0 whatever is selected. The actual money equals the
            // denomination, and the buy count is read from mEditNum.
            giftOrder.giftDenamination = Float.parseFloat(TextUtils.isEmpty(giftType.defaultValue)
                    ? listDenomination.get(currentMoneyIndex).denomination : giftType.defaultValue);
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
            giftOrder.buyCount = Integer.parseInt(mEditNum.getText().toString());
        } catch (Exception e) {
            LogX.d(TAG, e.toString());
            giftOrder = null;
            return;
        }
        Log.i("modesVVV", giftOrder.giftDenamination + "--"
                + giftOrder.giftActualMoney + "===" + giftOrder.buyCount);
        // The destination, receiver name and wishes are fixed as empty strings and the send method
        // is 0; the presenter's mobile and nickname come from the logged-in user.
        giftOrder.giftPresentDestination = "";
        giftOrder.giftReceiverName = "";
        giftOrder.giftPresentWishes = "";
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile(); // 赠送者手机号
        giftOrder.giftPresenterName = FusionField.user.getNickName(); // 赠送者昵称
        giftOrder.giftPresentMethod = 0; // 赠送方式
        // The present and receive times are both today's date, formatted as yyyy-MM-dd.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINESE);
        Date curDate = new Date();
        giftOrder.giftPresentTime = formatter.format(curDate);
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;

        // The receiver is the mobile typed in the phone field, and rechargeitemvalue is whatever
        // the card field holds, even for the virtual type.
        giftOrder.giftReceiverMobile = tePhone.getText().toString(); // 接收者手机号
        giftOrder.rechargeitemvalue = etCardnumber.getText().toString(); // 充值项的充值数值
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
        // The count starts at 1, so decrementing starts disabled.
        mVNumMinus.setEnabled(false);
        findViewById(R.id.btn_purchase).setOnClickListener(this);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        this.mServiceTitle.setText("商品");
        mBminus = (Button) findViewById(R.id.b_minus);
        mBplus = (Button) findViewById(R.id.b_plus);
        mGiftAmount = (EditText) findViewById(R.id.e_amount);
        webview_tip = (WebView) findViewById(R.id.webview_tip);
    }

    /**
     * Collects the counts typed in the voucher list rows into a JSON array of DenominationID and
     * BuyCount pairs, matching row i with listDenomination entry i.
     */
    private JSONArray getSelectTickItem() {
        JSONArray orderArr = new JSONArray();
        int c = lv_voucher_list.getCount();
        Log.i("modesVVV", "listc===" + c);
        for (int i = 0; i < c; i++) {
            Log.i("modesVVV", "i===" + i);
            View view = lv_voucher_list.getChildAt(i);
            EditText editText = (EditText) view
                    .findViewById(R.id.edit_num_list);
            int count = Integer.parseInt(editText.getText().toString());
            // Rows with a count of 0 are left out. Example: counts 0, 2, 1 give two entries, for
            // the second and third denominations.
            if (count != 0) {
                Log.i("modesVVV", listDenomination.get(i).denominationId
                        + "--" + count);
                JSONObject item = new JSONObject();
                try {
                    item.put("DenominationID",
                            listDenomination.get(i).denominationId);
                    item.put("BuyCount", count);
                } catch (Exception e) {
                }
                orderArr.put(item);
            }
        }
        Log.i("modesVVV", "getSelectTickItem" + orderArr.toString());
        return orderArr;
    }

    /**
     * Builds the per-denomination purchase list in the background, then creates the gift order on
     * the main thread from the current giftOrder and the displayed price.
     */
    private class MyHandleVoucherTask extends AsyncTask<JSONArray, Void, String> {

        @Override
        protected String doInBackground(JSONArray... params) {
            Log.i("modesVVV", "doInBackground===");
            JSONArray arr = new JSONArray();
            for (int i = 0; i < listDenomination.size(); i++) {
                GiftDenomination info = listDenomination.get(i);
                Log.i("doinback", info.isDefault + "<---" + i);
                // A positive isDefault is sent as that denomination's BuyCount; it is the value
                // ModelAdapter's steppers write.
                if (info.isDefault > 0) {
                    JSONObject item = new JSONObject();
                    try {
                        item.put("DenominationID",
                                info.denominationId);
                        item.put("BuyCount", info.isDefault);
                    } catch (Exception e) {
                    }
                    arr.put(item);
                }

            }
            return arr.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            Log.i("modesVVV", "onPostExecute===" + str);
            Log.i("modesVVV", "str---" + str);
            // An empty selection serialises as "[]", which is 2 characters, so the task stops with
            // a prompt to choose a quantity; any array with an entry is far longer than 5.
            if (str.length() < 5) {
                showToast("请选择购买数量", true, "提示");
                return;
            }
            Log.i("modesVVV", "str---" + str);
            // The displayed price is formatted by StringUtil.formatPrice for giveamount. The other
            // fields come from giftOrder, so createOrder3 must have built it before this runs.
            float price = Float.parseFloat(mTxtPrice.getText().toString());
            final HttpRequestParam param = new HttpRequestParam(
                    "creategiftorder_v33");// 创建祝福卡订单
            param.addParam("giftusetype", "3");
            param.addParam("buycount", "1");
            param.addParam("givermobile", giftOrder.giftPresenterMobile); // 赠送者手机号
            param.addParam("giveamount", StringUtil.formatPrice(price)); // 赠送面额
            param.addParam("receivermobile", giftOrder.giftReceiverMobile); // 接收者手机号
            param.addParam("rechargeitemvalue", giftOrder.rechargeitemvalue);
            param.addParam("wishes", giftOrder.giftPresentWishes); // 祝福语
            param.addParam("needsendoutdate", giftOrder.giftPresentTime); // 赠送时间
            param.addParam("sendtype", giftOrder.giftPresentMethod + ""); // 赠送方式
            param.addParam("senddesitination",
                    giftOrder.giftPresentDestination); // 接收者地址
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("givername", giftOrder.giftPresenterName); // 赠送者姓名
            param.addParam("receivername", giftOrder.giftReceiverName);// 接收者姓名
            param.addParam("cardtype", giftOrder.giftCardTypeCode); // 礼品卡类型编码
            param.addParam("bussinesstype", PrefFactory.getDefaultPref()
                    .getLastBusinessId());
            param.addParam("subbussinessid", PrefFactory.getDefaultPref()
                    .getLastSubBusinessId());
            param.addParam("memberid", FusionField.user.getMemberID());
            SysalioHttpUtil.getInstance(WriteJtkCardActivity.this.mContext).sendHttpRequest(param,
                    new IHttpRequestCallBack() {

                        @Override
                        public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                            if (!analyzeAsyncResultCode(resultCode, alaResponse))
                                return;
                            JsonResponse jsonResponse = alaResponse.getResponseContent();
                            // Same "0000" handling and field copying as in the purchase path in
                            // onClick.
                            if (jsonResponse.getResultCode().equals(
                                    "0000")) {
                                giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                                giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
                                giftOrder.orderCreateTime = jsonResponse
                                        .getBodyField("CreatedOn");
                                giftOrder.orderExpireTime = jsonResponse
                                        .getBodyField("ExpireTime");
                                giftOrder.giftAmount = GIFT_AMOUNT;
                                giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
                                giftOrder.rechargeFeeList = jsonResponse.getBodyArray(
                                        "PayTypeFeeList").toString();
                                giftOrder.orderPayMode = Integer.valueOf(jsonResponse
                                        .getBodyField("PayType"));
                                giftOrder.serviceFee = Float.parseFloat(jsonResponse
                                        .getBodyField("BussinessFee"));
                                giftOrder.transactionRecordId = jsonResponse
                                        .getBodyField("TransactionRecordId");
                                // 可用啊拉丁代金券数量
                                giftOrder.availableAladuiMoney = jsonResponse
                                        .getBodyField("availableMoney");
                                // 所需代金券数量
                                giftOrder.aladui = alaResponse.getResponseContent()
                                        .getBodyField("AladuiVouchers");
                                // 金额用哪些代金券支付
                                giftOrder.aladuiPay = Float.parseFloat(jsonResponse
                                        .getBodyField("AlaDuiMoney"));
                                giftOrder.orderTitle = jsonResponse.getBodyField("OrderName");
                                giftOrder.giftDenamination = Integer.parseInt(jsonResponse
                                        .getBodyField("TotalProductAmount"));
                                // 收货人集合
                                String data = jsonResponse.getBodyArray("listRecipients")
                                        .toString();
                                List<ShippingAddress> shippingAddressList = JSON.parseArray(data,
                                        ShippingAddress.class);
                                // 收货人详情
                                ShippingAddress shippingAddress = new ShippingAddress();
                                // Same address rule: the first one flagged "1", else index 0, else
                                // a blank address.
                                for (int i = 0; i < shippingAddressList.size(); i++) {
                                    // 默认收货地址判断
                                    if (shippingAddressList.get(i).getIsDefault().equals("1")) {
                                        shippingAddress = shippingAddressList.get(i);
                                        break;
                                    } else {
                                        if (i == shippingAddressList.size() - 1) {
                                            shippingAddress = shippingAddressList.get(0);
                                        }
                                    }
                                }
                                Bundle bundle = new Bundle();
                                if (giftType.giftCategory == 3) {
                                    bundle.putParcelable("address", shippingAddress);
                                }
                                bundle.putSerializable("order", giftOrder);
                                bundle.putSerializable("giftType", giftType);
                                bundle.putString("UserBuyDetails", jsonResponse.getBodyArray(
                                        "UserBuyDetails").toString());
                                jumpToPage(PayConfirmActivity.class
                                        , bundle);

                            }
                        }

                        @Override
                        public void onFailed(HttpException error, String msg) {
                            showToast(msg);
                            dismissProgressBar();
                        }

                    });
        }

    }

    /**
     * Caches the amount TextView of a grid cell so that recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView textView;
    }

    /**
     * Caches the name, amount, count field and both count buttons of a ModelAdapter row.
     */
    static class ViewHolders {
        Button b_minus1;
        Button b_plus1;
        EditText edit_num;
        TextView tv_money;
        TextView tv_name;
    }

    /**
     * Rows with a name, an amount and their own count stepper. A row's count is stored in that
     * denomination's isDefault field, the same field MyHandleVoucherTask reads as BuyCount.
     */
    private class ModelAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ModelAdapter() {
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
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            ViewHolders holder;
            if (convertView == null) {
                holder = new ViewHolders();
                convertView = mInflater.inflate(
                        R.layout.displaymode_item, null);
                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.tv_money = (TextView) convertView
                        .findViewById(R.id.tv_money);
                holder.b_minus1 = (Button) convertView
                        .findViewById(R.id.b_minus1);
                holder.b_plus1 = (Button) convertView
                        .findViewById(R.id.b_plus1);
                holder.edit_num = (EditText) convertView
                        .findViewById(R.id.edit_num_list);
                // Each button carries the row's EditText as its plain tag and its sibling button
                // under the sibling's id. A listener can then find its partners from v alone, and
                // the links stay correct when a row view is recycled.
                holder.b_plus1.setTag(holder.edit_num);
                holder.b_plus1.setTag(R.id.b_minus1, holder.b_minus1);
                holder.b_minus1.setTag(holder.edit_num);
                holder.b_minus1.setTag(R.id.b_plus1, holder.b_plus1);
                holder.edit_num.setTag(R.id.b_plus1, holder.b_plus1);
                holder.edit_num.setTag(R.id.b_minus1, holder.b_minus1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolders) convertView.getTag();
            }
            // Listeners are replaced on every bind, so they capture the position the view
            // currently shows.
            holder.b_plus1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EditText num = (EditText) v.getTag();
                    Button b = (Button) v.getTag(R.id.b_minus1);
                    controlBtnMinusStyle(b, 1);
                    if (StringUtil.isEmpty(num.getText().toString())) {
                        num.setText("1");
                        controlBtnMinusStyle(v, 0);
                        num.setSelection(num.getText().length());
                        return;
                    }
                    // Example: "2" with maxBuyCount 3 becomes 3, which reaches the limit, so plus
                    // is disabled and the stored count is 3.
                    int mu = (Integer.parseInt(num.getText().toString()) + 1);
                    num.setText(mu + "");
                    listDenomination.get(position).isDefault = mu;
                    num.setSelection(num.getText().length());
                    if (mu >= listDenomination.get(position).maxBuyCount) {
                        controlBtnAddStyle(v, 0);
                        listDenomination.get(position).isDefault = listDenomination
                                .get(position).maxBuyCount;
                        num.setText(listDenomination.get(position).maxBuyCount + "");
                        num.setSelection(num.getText().length());
                        return;
                    }

                }
            });
            holder.b_minus1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EditText num = (EditText) v.getTag();
                    Button c = (Button) v.getTag(R.id.b_plus1);
                    controlBtnAddStyle(c, 1);
                    if (StringUtil.isEmpty(num.getText().toString())) {
                        num.setText("1");
                        num.setSelection(num.getText().length());
                        return;
                    }
                    // Example: "1" becomes 0, which hits the floor, so "0" is shown, the stored
                    // count is 0 and minus is disabled.
                    int mu = (Integer.parseInt(num.getText().toString()) - 1);
                    num.setText(mu + "");
                    listDenomination.get(position).isDefault = mu;
                    num.setSelection(num.getText().length());
                    if (mu <= 0) {
                        listDenomination.get(position).isDefault = 0;
                        num.setText("0");
                        num.setSelection(num.getText().length());
                        controlBtnMinusStyle(v, 0);
                        return;
                    } else if (mu > listDenomination.get(position).maxBuyCount) {
                        num.setText(listDenomination.get(position).maxBuyCount + "");
                        listDenomination.get(position).isDefault = listDenomination.get(position).maxBuyCount;
                        num.setSelection(num.getText().length());
                        controlBtnAddStyle(c, 0);
                        return;
                    }
                }
            });

            EditText num = holder.edit_num;
            GiftDenomination info = listDenomination.get(position);
            // Binding a row sets its stored count to 0; the count text is not reset here.
            listDenomination.get(position).isDefault = 0;
            holder.tv_name.setText(info.DenominationName);
            holder.tv_money.setText(getString(R.string.rmb) + info.denomination);
            return convertView;
        }

    }

    /**
     * Grid cells that show each denomination with the currency prefix; the cell at
     * currentMoneyIndex gets the highlighted background.
     */
    private class MountAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MountAdapter() {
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.activity_money_item, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.textmoney);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GiftDenomination info = listDenomination.get(position);
            holder.textView.setText(getString(R.string.rmb) + info.denomination);
            // The highlight follows currentMoneyIndex, so a notifyDataSetChanged after a selection
            // change moves it.
            if (currentMoneyIndex == position) {
                holder.textView
                        .setBackgroundResource(R.drawable.m_on_bg1);
            } else {
                holder.textView
                        .setBackgroundResource(R.drawable.m_area_bg2);
            }

            return convertView;
        }
    }

    // 排序: 先按Sort, 再按面额
    Comparator comp = new Comparator() {
        public int compare(Object a1, Object a2) {
            GiftDenomination d1 = (GiftDenomination) a1;
            GiftDenomination d2 = (GiftDenomination) a2;

            // Example: Sort "1" with "50" comes before Sort "1" with "100" because
            // Double.compare(50, 100) is negative, while any Sort "2" follows Sort "1" regardless
            // of amount. A value that is not a number makes compare return 1.
            try {
                if (Integer.valueOf(d1.Sort) < Integer.valueOf(d2.Sort)) {
                    return -1;
                } else if (Integer.valueOf(d1.Sort).intValue() == Integer.valueOf(d2.Sort).intValue()) {
                    return Double.compare(Double.parseDouble(d1.denomination), Double.parseDouble(d2.denomination));
                } else if (Integer.valueOf(d1.Sort) > Integer.valueOf(d2.Sort)) {
                    return 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 1;
            }

            return 0;
        }
    };

    /**
     * Sizes the voucher list to the full height of its rows so that it does not scroll inside the
     * page. Example: three rows of 80 px and a 2 px divider give 240 + 2 × 2 = 244 px.
     */
    public void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = lv_voucher_list.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, lv_voucher_list);
            // 计算子项View 的宽高
            listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measuring with 0, 0 uses unspecified specs, so each row reports its natural height.
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv_voucher_list.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (lv_voucher_list.getDividerHeight() * (listAdapter.getCount() - 1));
        lv_voucher_list.setLayoutParams(params);
    }

    /**
     * Asks the server whether the mobile is registered for the current denomination and shows or
     * hides the verification-code input to match. The request uses mMountAdapter, so it can only
     * run after dealDisplayMode1 has created it.
     */
    public void getStatue(String mobile) {
        if (!NetUtil.CheckNetWork(WriteJtkCardActivity.this)) {
            WriteJtkCardActivity.this.showToast("网络不给力，请稍后重试");
            return;
        }
        HttpRequestParam coparam = new HttpRequestParam(
                "checksptcisregistered");
        coparam.addParam("mobile",
                mobile);
        coparam.addParam("memberid", FusionField.user.getMemberID());
        coparam.addParam("denominationid", mMountAdapter.getItem(currentMoneyIndex).denominationId);
        SysalioHttpUtil.getInstance(WriteJtkCardActivity.this).sendHttpRequest(coparam,
                new IHttpRequestCallBack() {

                    // A failed request changes nothing, so the code input keeps its previous
                    // state.
                    @Override
                    public void onFailed(HttpException error, String msg) {

                    }

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        JsonResponse jsonResponse = response.getResponseContent();
                        // A false result means a code is required: authCode is set, the code field
                        // is cleared, shown and enabled, and the code button is enabled with its
                        // active style.
                        if (!analyzeAsyncResultCode(resultCode, response, false)) {
                            Log.i("E123", "jsonResponse----" + "nopass");
                            authCode = true;
                            b_get_code.setEnabled(true);
                            etCode.setText("");
                            etCode.setEnabled(true);
                            etCode.setVisibility(View.VISIBLE);
                            charge_name_yzm.setTextColor(getResources().getColor(
                                    R.color.color_26262));
                            b_get_code.setTextColor(getResources().getColor(
                                    R.color.color_26262));
                            b_get_code.setBackgroundResource(R.drawable.button_selector);
                            isPass = false;
                        } else {
                            // A passing result hides and clears the code field and disables the
                            // code button, so the purchase click skips the code check.
                            isPass = true;
                            Log.i("E123", "jsonResponse----" + "pass");
                            charge_name_yzm.setTextColor(getResources().getColor(
                                    R.color.color_cccccc));
                            authCode = false;
                            b_get_code.setEnabled(false);
                            etCode.setText("");
                            etCode.setEnabled(false);
                            etCode.setVisibility(View.INVISIBLE);
                            b_get_code.setBackgroundResource(R.drawable.button_selector_en);
                            b_get_code.setTextColor(getResources().getColor(
                                    R.color.user_text_black1));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri result = intent.getData();
                    // The number is read from the first row of the returned contact through
                    // rechargeManager.getContactPhone and passed through phoneFilter. Setting it
                    // fires the watcher, so an 11-character result runs getStatue.
                    Cursor cursor = managedQuery(result, null, null, null, null);
                    cursor.moveToFirst();
                    String phoneNO = rechargeManager.getContactPhone(cursor);
                    tePhone.setText(StringUtil
                            .phoneFilter(phoneNO));
                }
                break;

        }
    }


}
