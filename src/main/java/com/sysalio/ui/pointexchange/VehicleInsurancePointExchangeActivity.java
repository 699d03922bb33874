/*
 * An activity screen where a user turns card points into an exchange order, either for themselves
 * or as a gift to another mobile number. onCreate reads the point balance, point rate, phone and
 * card code from the launching intent. It then sets the labels, the warm tip text and a cap that
 * is the balance rounded down to a multiple of 5, based on the menu id. A text watcher on the
 * amount field, plus and minus buttons and an agreement toggle keep the amount, the remaining
 * points and the exchange button's state in step. The exchange button validates the input and asks
 * for confirmation, exchangePoint sends the order through PointExchangeManager, and handleEvent
 * opens a voucher page or a gift result page.
 */
package com.sysalio.ui.pointexchange;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.PhoneNumFormatTextWatcher;

@Deprecated
public class VehicleInsurancePointExchangeActivity extends ExchangeBaseActivity implements
AlaListener {

    /**
     * Submit button, bound in initWidgetProperty. It stays disabled while the agreement is
     * unticked or the amount is empty or "0".
     */
    private Button exchange;

    /**
     * Amount field holding a whole number; the watcher cuts any value above the cap held in
     * mTaladinglq.
     */
    private EditText editMoney;

    private TextView editLeftPoint;

    /**
     * Available point balance from the intent extra "point". It is parsed as a float wherever it
     * is compared, so it must be a numeric string.
     */
    private String mPoint;

    /**
     * Points spent per unit of amount. It is parsed with Integer.parseInt, so it must be a whole
     * number; it stays "1" when the intent has no pointRate extra.
     */
    private String mPointRate = "1";// 积分比率

    /**
     * Phone from the intent. It is sent as the order phone and is the recipient and sender number
     * when no user is logged in.
     */
    private String mPhone;

    /**
     * Card code from the intent, sent with every order.
     */
    private String mCode;

    /**
     * String resource shown by the warm tips link, chosen per menu id in onCreate.
     */
    private int resourceId;

    private TextView mWarmTipsTx;

    private TextView textView_agreement;

    private TextView mCardPoint;

    private TextView mCardPointName;

    private RelativeLayout mAgree;

    /**
     * Agreement tick state. It starts ticked and gates both the exchange button's enabled state
     * and the submit check in onClick.
     */
    private Boolean mIsChecked = true;

    private TextView mReadAndAgree;

    protected String TAG = "VehicleInsurancePointExchangeActivity";

    private TextView mTextLeftPoint;

    private LinearLayout mRadLayout;

    private LinearLayout mGiftLayout;

    private TextView mRad;

    private EditText mFriendPhone;
    private EditText mVerifyfriendPhone;

    private ImageButton mSelphone;

    private EditText mNickName;

    /**
     * Gift flag as a string: "1" while the gift option is on, "0" otherwise. It is sent with the
     * order and also picks the result page in handleEvent.
     */
    private String mIsgift = "0";

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQUEST_CONTACT = 1;

    private static final int REQUEST_MYADDRESS_CONTACT = 3;

    /**
     * Sender nickname for gift orders, read from mNickName when the order is built.
     */
    private String mGiver;

    /**
     * Recipient mobile: the friend's number in gift mode, otherwise the user's own number.
     */
    private String mTomobile;

    /**
     * Friend number with spaces removed. It is assigned only during the exchange button checks,
     * and exchangePoint reads it later.
     */
    private String mFphoneNum;
    private String mVerifyPhone;

    /**
     * Sender mobile: the logged-in user's mobile, or mPhone when no user is logged in, with spaces
     * removed.
     */
    private String mGiftmobile;

    private TextView mTmoney;

    private int mDispalytype;

    private RelativeLayout mRaladinglq;
    private LinearLayout mLgift;
    /**
     * Shows the exchange cap. The amount watcher parses this text as an int, so it must hold only
     * digits.
     */
    private TextView mTaladinglq;
    private Button mBplus;
    private Button mBminus;
    private Context mContext = this;
    /**
     * Points left after the current amount, as last computed by the watcher. The plus button reads
     * it to decide whether another step of 5 fits.
     */
    private String mLeftPoint = "0";
    private View mValadinglq;

    @Override
    public void onClick(View v) {
        // The base click handling runs first for every view; only the exchange button is handled
        // here.
        super.onClick(v);
        if (v == exchange) {

            String mvis = editMoney.getText().toString();
            // The agreement check returns first, so the final else below is reached only when the
            // amount is empty.
            if(!mIsChecked){
                showToast(getString(R.string.page_registe_alertMessage_agree_agreement));
                return;
            }
            if (!mvis.equals("") && mIsChecked) {
                int point=Integer.parseInt(mvis);
                // The amount must be a nonzero multiple of 5: 12 is rejected and 15 passes.
                if(point==0||(point %5!=0)){
                    showToast(getString(R.string.p_exchange_point_money_times_five));
                    return;
                }
                // The amount is compared with the float balance, so an amount of 100 against a
                // balance of "99.5" is refused.
                if(point>Float.parseFloat(mPoint)){
                    showToast(getString(R.string.gift_card_insufficient_fund));
                    return;
                }

                if (mIsgift.equals("1")) {
                    // Spaces are removed from both numbers before they are checked and compared.
                    mFphoneNum=mFriendPhone.getText().toString().replace(" ", "");

                    mVerifyPhone=mVerifyfriendPhone.getText().toString().replace(" ","");

                    // The friend number must be present, be at least 11 characters long, pass
                    // ValidateUtil.validateMoblie and equal the confirmation field. Each failure
                    // shows a toast and stops.
                    if (StringUtil.isEmpty(mFphoneNum)) {
                        showToast(getString(R.string.gift_val));
                        return;
                    }
                    if(mFphoneNum.length()<11){
                        showToast(getString(R.string.gift_val));
                        return;
                    }
                    boolean isMobileNum=ValidateUtil.validateMoblie(mFphoneNum);
                    if(!isMobileNum){
                        showToast(getString(R.string.gift_val));
                        return;
                    }
                    if(StringUtil.isEmpty(mVerifyPhone)){
                        showToast(getString(R.string.gift_val));
                        return;
                    }
                    if(!mVerifyPhone.equals(mFphoneNum)){
                        showToast(getString(R.string.gift_phonenum_val));
                        return;
                    }


                }
                // Gift orders go through the gift dialog, which calls exchangePoint on confirm;
                // other orders use the base class confirmation.
                if(mIsgift.equals("1")){
                    this.aladinglqdialog();
                }else{
                    showConfirmExchangeDialog();
                }
            } else {
                showToast(getString(R.string.page_exchange_point_alert_money_amount));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The widgets used below, such as exchange, mNickName and mCardPointName, are bound in
        // initWidgetProperty, so they must be assigned by the time super.onCreate returns.
        this.setContentView(R.layout.activity_vehicle_insurance_point_exchange);
        super.onCreate(savedInstanceState);
        // exchangePoint sends its orders through this manager.
        mExchangeManager = PointExchangeManager.getInstance(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        exchange.setOnClickListener(this);
        textView_agreement = (TextView) this
                .findViewById(R.id.textView_agreement);
        textView_agreement.setText(Html.fromHtml(getString(R.string.page_exchange_point_sysalio)));
        if (FusionField.user.isUserLogin()) {
            mNickName.setText(FusionField.user.getNickName());
        }

        // The button starts disabled; the amount watcher and the agreement toggle enable it later.
        VUtils.disableView(exchange,true);

        mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);

        // 金额
        editMoney = (EditText) this.findViewById(R.id.editVehicleInsuranceMoney);
        // 剩余积分
        editLeftPoint = (TextView) this
                .findViewById(R.id.editLeftVehicleInsurancePoint);

        // The launching intent must carry extras with a numeric point value, because the parses
        // below depend on it.
        Bundle bundle = this.getIntent().getExtras();
        // 积分
        mPoint = bundle.getString("point");

        if (bundle.getString("pointRate") != null) {
            mPointRate = bundle.getString("pointRate");
        }
        // 手机
        mPhone = bundle.getString("phone");
        // 卡面号码
        mCode = bundle.getString("code");

        LogX.trace(TAG, "service id: " + baseMenu.getMenuId());
        editLeftPoint.setText(mPoint);

        // Each menu id picks the warm tip text and labels. Menu 303 also hides the gift option,
        // and menu 301 relabels the amount and balance and shows the cap row. An id that matches
        // none leaves resourceId at 0 and keeps the layout defaults.
        if (baseMenu.getMenuId().equals("303")) {
            resourceId = R.string.page_vehicle_insurance_warm_tip_exchange_point;
            mCardPointName.setText(R.string.page_vehicle_insurance_available_point);

            mDispalytype=1;
            mRadLayout.setVisibility(View.GONE);
        } else if (baseMenu.getMenuId().equals("0502")) {
            resourceId = R.string.vehicle_insurance_coco_warm_tip_exchange_point;
            mCardPointName.setText(R.string.page_vehicle_insurance_available_point);
        } else if (baseMenu.getMenuId().equals("307")) {
            resourceId = R.string.page_quickexchange_exchange_warmtip;
            mCardPointName.setText(R.string.page_vehicle_insurance_available_point);
            mDispalytype=1;
        } else if (baseMenu.getMenuId().equals("308")) {
            resourceId=R.string.sysalio_exchange;
            mCardPointName.setText(R.string.page_vehicle_insurance_available_point);
            mDispalytype=1;
        }else if(baseMenu.getMenuId().equals("301")){
            resourceId=R.string.sysalio_exchange;
            mCardPointName.setText(R.string.sysalio_lq);
            mDispalytype=1;
            mTmoney.setText(R.string.point_aladinglq_goumai);
            mTextLeftPoint.setText(R.string.point_aladinglq_yue);
            mValadinglq.setVisibility(View.VISIBLE);
            mRaladinglq.setVisibility(View.VISIBLE);
        }else if (baseMenu.getMenuId().equals("312")) {

            resourceId = R.string.sysalio_exchange;
            mCardPointName.setText(R.string.page_vehicle_insurance_available_point);
            mDispalytype=1;
            mTaladinglq.setText(String.format("可兑换金额：",mPoint));
        }
        // The cap is the whole part of the balance rounded down to a multiple of 5: "123.7" gives
        // 123 and then 120. It is set for every menu, after the branches above.
        int point=(int)Float.parseFloat(mPoint);
        int e_point=point-point%5;
        mTaladinglq.setText(""+e_point);
        mCardPoint.setText(mPoint);
        // Listeners are attached only after the balance and cap texts are set, because the watcher
        // reads both.
        addEvent();
    }

    /**
     * Wires up the agreement link, the warm tips link, the amount watcher and Enter handling for
     * the amount field.
     */
    private void addEvent() {
        // 用户协议
        textView_agreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAgreement(
                        Html.fromHtml(getString(R.string.page_sysalio_agreement_agreement)),
                        getString(R.string.user_agreement));
            }
        });

        // 温馨提示
        mWarmTipsTx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWarmTips(resourceId);
            }
        });

        // 编辑框
        editMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the field, including after the watcher rewrites
                // the text itself.
                if (editMoney.getText() instanceof Spannable) {
                    Selection.setSelection(editMoney.getText(), editMoney.getText().length());
                }
                String mvis = s.toString();
                // Both step buttons are re-enabled on every edit; the checks below may disable
                // plus again.
                VUtils.enableView(mBplus);
                VUtils.enableView(mBminus);
                // Amounts that are not empty and not "0" are compared with the cap. The text is
                // parsed as an int, so it must stay numeric.
                if (!mvis.equals("0") && mvis.length() > 0) {
                    // At the cap, plus is disabled: with a cap of 120, typing 120 disables it.
                    if (Integer.parseInt(mvis) == Integer.parseInt(mTaladinglq.getText()+"")){
                        VUtils.disableView(mBplus);
                    }
                    // Above the cap, the field is reset to the cap, which runs this watcher again
                    // with the capped value. The remaining points shown are the balance minus the
                    // cap.
                    if (Integer.parseInt(mvis) > Integer.parseInt(mTaladinglq.getText()+"")) {
                        editLeftPoint.setText(
                                StringUtil.formatPrice(Float.parseFloat(mPoint)-Integer.parseInt(mTaladinglq.getText()+"")));
                        editMoney.setText(mTaladinglq.getText());
                    }else {
                        if(mIsChecked){
                            VUtils.enableView(exchange);
                        }

                        // The cost in points is the amount times the rate, computed by
                        // calculatePoint.
                        int mConsumePoint = calculatePoint(mvis);
                        String leftPoint="0";
                        // For menus 301 and 306 the remainder is shown as computed. For other
                        // menus a negative remainder cuts the input to the most the points buy, in
                        // steps of 5.
                        if(baseMenu.getMenuId().equals("301")||baseMenu.getMenuId().equals("306")){
                             leftPoint = Float.parseFloat(mPoint) - mConsumePoint +"";
                            mLeftPoint=leftPoint;
                            editLeftPoint.setText(StringUtil.formatPrice(Float.parseFloat(leftPoint)));
                        }else{
                            // Other menus clamp the amount to what the balance covers. With a
                            // balance of 100, a rate of 3 and an amount of 40, the cost is 120 and
                            // the remainder is -20, so the field becomes 100/3 = 33, rounded down
                            // to 30, and the watcher runs again.
                            String remainPoint = Float.parseFloat(mPoint) - mConsumePoint +"";

                            if(Float.parseFloat(remainPoint)<0){
                                int fitPoint=(int)(Float.parseFloat(mPoint)/Integer.parseInt(mPointRate));
                                editMoney.setText((fitPoint-fitPoint%5)+"");
                                return;
                            }else{
                                leftPoint=remainPoint;
                            }
                            mLeftPoint=leftPoint;
                            editLeftPoint.setText(StringUtil.formatPrice(Float.parseFloat(leftPoint)));

                        }
                    }
                    return;
                } else {
                    // An empty amount or "0" disables exchange and shows the whole balance as
                    // remaining.
                    VUtils.disableView(exchange,true);
                    editLeftPoint.setText(StringUtil.formatPrice(Float.parseFloat(mPoint)));
                }
            }
        });
        // 编辑框确定按钮事件
        editMoney.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard. Returning true consumes the key, so it goes no
                // further.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) view
                            .getContext()
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                view.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * analyze result of point exchange.
     */
    private void analyzeResponseOfExchange(JsonResponse response) {
        // Opens the voucher page with the response's VoucherDetail field, the same way as
        // responseOfExchange.
        Intent intent = new Intent();
        intent.putExtra("voucher_detail", response.getBodyField("VoucherDetail"));
        intent.setClass(this, TemplateVoucherActivity.class);
        startActivity(intent);
    }

    /**
     * calculate point according to money
     *
     * @param money
     * @return
     */
    private int calculatePoint(String money) {
        // Returns the amount times the rate: "20" at rate "2" gives 40, and empty input gives 0.
        // Both strings must be whole numbers for Integer.parseInt.
        int mPointResult = 0;
        if (!money.equals("") && money != null&&(null!=mPointRate||baseMenu.getMenuId().equals("308"))) {
            mPointResult = Integer.parseInt(money) * Integer.parseInt(mPointRate);
        }
        return mPointResult;
    }

    /**
     * when start exchange, call this function
     */
    @Override
    protected void exchangePoint() {
        // The trimmed amount as typed, sent as the order money rather than as points.
        String money = editMoney.getText().toString().trim();
        // This value is kept when no branch below matches, and is then passed to
        // analyzeSyncResultCode.
        int errorCode = -404;

        if(baseMenu.getMenuId().equals("307")
                ||baseMenu.getMenuId().equals("303")
                ||baseMenu.getMenuId().equals("308")||baseMenu.getMenuId().equals("301")
                ||baseMenu.getMenuId().equals("312")
                ||baseMenu.getMenuId().equals("306")||baseMenu.getMenuId().equals("0502") ){
            // Gift mode depends on mFphoneNum having been set during the exchange button checks.
            // The nickname is read as it stands when the order is sent.
            if(mIsgift.equals("1")){
                mTomobile=mFphoneNum;
                mGiver=mNickName.getText().toString();
            }else{
                if (FusionField.user.isUserLogin()) {
                    mTomobile=FusionField.user.getMobile();
                } else {
                    mTomobile = mPhone;
                }
            }
            // The sender is always the current user: the logged-in user's mobile, otherwise the
            // intent phone.
            if (FusionField.user.isUserLogin()) {
                mGiftmobile=FusionField.user.getMobile();
            } else {
                mGiftmobile = mPhone;
            }
            // A non-null sender number is required here; spaces are removed from it.
            mGiftmobile=mGiftmobile.replace(" ","");
            String copartnerKey="";
            // 307, 303 with its 0502 twin, and the 301/306/312 group each have their own key.
            // Every other menu id, 308 included, uses the Pufa key.
            if(this.baseMenu.getMenuId().equals("307")) {
                copartnerKey = CopartnerKey.KEY_QUICK_EXCHANGE;
            }else if(this.baseMenu.getMenuId().equals("303")||this.baseMenu.getMenuId().equals("0502")){
                copartnerKey = CopartnerKey.KEY_DATONG;
            }else if(baseMenu.getMenuId().equals("301")||baseMenu.getMenuId().equals("306")||baseMenu.getMenuId().equals("312")){
                copartnerKey = CopartnerKey.KEY_SYSALIO;
            }else{
                copartnerKey=CopartnerKey.KEY_PUFA;
            }

            // Only a synchronous result code comes back here; the order result arrives later
            // through handleEvent.
            errorCode = mExchangeManager.createintegralorder(mPhone, money, mCode, copartnerKey, mGiftmobile, mGiver, "",
                    mTomobile, mIsgift, FusionField.user.getMemberID(), FusionField.user.getUdid());
        }
        else if(baseMenu.getMenuId().equals("308")){
            errorCode=mExchangeManager.spdBankExchange(money, mCode, FusionField.user.getMemberID(), mPhone, FusionField.user.getUdid());
        }
        // The progress dialog opens only if analyzeSyncResultCode accepts the code; handleEvent
        // dismisses it.
        if (this.analyzeSyncResultCode(errorCode)) {
            this.showProgressDialog();
        }
    }

    /**
     * Confirmation dialog for gift orders: confirm dismisses it and sends the order, and cancel
     * only dismisses it.
     */
    private void aladinglqdialog(){
        SysalioAlertDialog dialog = new SysalioAlertDialog(this);

        dialog.setTitleText(getString(R.string.confirmexchange));
        dialog.setContentText(getString(R.string.page_exchage_aladinglq_confirm));
        dialog.setPositiveText(getString(R.string.page_exchange_point_confirm));
        dialog.setShowEndTag(true);
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.setDismissOnTouchOutside(false);
                dialog.dismiss();
                exchangePoint();
            }
        });
        dialog.setNegativeText(getString(R.string.cancel));
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.setDismissOnTouchOutside(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * after http request, it will call this method
     *
     * @param resultCode    : resultCode of Exchange
     * @param response      : JsonResponse.
     */
    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        // Make sure this response is OK and can be processed.
        this.dismissProgressBar();
        if (this.analyzeAsyncResultCode(resultCode, response) == false) {
            return;
        }
        // Only PointExchangeResponse events are handled here; other response types are ignored
        // once the check has passed.
        int eventId = response.getResponseEvent();
        JsonResponse jresponse = response.getResponseContent();
        if (response instanceof PointExchangeResponse) {
            switch (eventId) {
                // When the order is created, gift mode opens the gift result page and other orders
                // open the voucher page. mIsgift is read when the result arrives, not when the
                // order was sent.
                case PointExchangeResponse.POINT_CREATE_ORDER:
                    // Only result code 0 moves on to a result page.
                    if (resultCode == 0) {
                        if (mIsgift.equals("1")) {
                            responseGiftFinish(jresponse);
                        } else {
                            responseOfExchange(jresponse);
                        }

                    }
                    break;
                // The remaining exchange events each open the voucher page when the result code is
                // 0.
                case PointExchangeResponse.PINGAN_EXCHANGE_POINT:
                    if (resultCode == 0) {
                        analyzeResponseOfExchange(jresponse);
                    }
                    break;
                case PointExchangeResponse.QUICK_EXCHANGE_DO_EXHCANGE:
                    if (resultCode == 0) {
                        analyzeResponseOfExchange(jresponse);
                    }
                    break;
                case PointExchangeResponse.SPD_BANK_EXHCANGE:
                    if (resultCode == 0) {
                        analyzeResponseOfExchange(jresponse);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理积分兑换的结果
     */
    private void responseOfExchange(JsonResponse jresponse) {
        // Opens TemplateVoucherActivity with the VoucherDetail body field.
        Intent intent = new Intent();
        intent.putExtra("voucher_detail", jresponse.getBodyField("VoucherDetail"));
        intent.setClass(VehicleInsurancePointExchangeActivity.this, TemplateVoucherActivity.class);
        startActivity(intent);
    }

    private void responseGiftFinish(JsonResponse response) {
        // Passes the menu and the order fields to PointFinishGiftActivity, renaming some keys:
        // CreatedOn becomes OrderTime, expiretime becomes ExpireTime and Barcode becomes
        // OrderbarCode. PresentName comes from the local giver nickname, not from the response.
        Intent intent = new Intent();
        intent.putExtra("service", baseMenu);

        intent.putExtra("ReceiveMobile", response.getBodyField("ReceiveMobile"));
        intent.putExtra("Price", response.getBodyField("Price"));
        intent.putExtra("OrderNumber", response.getBodyField("OrderNumber"));
        intent.putExtra("OrderTime", response.getBodyField("CreatedOn"));
        intent.putExtra("ExpireTime", response.getBodyField("expiretime"));
        intent.putExtra("OrderbarCode", response.getBodyField("Barcode"));
        intent.putExtra("IsGift", mIsgift);
        intent.putExtra("GiftTime", response.getBodyField("GiftTime"));
        intent.putExtra("PresentName", mGiver);
        intent.putExtra("ReceiveName", response.getBodyField("ReceiveName"));

        intent.setClass(VehicleInsurancePointExchangeActivity.this, PointFinishGiftActivity.class);
        startActivity(intent);
    }


    @Override
    protected void initWidgetEvent() {
        // Adds the listeners for the agreement toggle, the step buttons, the gift option and the
        // contact picker after the base setup.
        super.initWidgetEvent();

        mAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unticking disables exchange. Ticking enables it again only when the amount is
                // neither empty nor "0".
                if (mIsChecked) {
                    mIsChecked = false;
                    mReadAndAgree
                            .setBackgroundResource(R.drawable.agre_sel);
                    VUtils.disableView(exchange,true);
                } else {
                    mIsChecked = true;
                    mReadAndAgree
                            .setBackgroundResource(R.drawable.agre_seled);
                    if (!editMoney.getText().toString().equals("0")&&!editMoney.getText().toString().equals("") ) {
                        VUtils.enableView(exchange);
                    }

                }
            }
        });
        mBplus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String point=editMoney.getText().toString();
                // An empty amount counts as "0".
                if(StringUtil.isEmpty(point)){
                    point="0";
                }
                mBminus.setEnabled(true);
                // From 0 with mLeftPoint at 0, its starting value, the amount goes straight to 5.
                if((point.equals("0")||point.equals(""))&&Float.parseFloat(mLeftPoint)==0){
                    int lpoint=Integer.parseInt("0");
                    int apoint=lpoint + 5;

                    editMoney.setText(apoint+"");

                }else{
                    // Amounts off the step move up to the next multiple of 5: the loop finds the
                    // gap i where (amount + i) % 5 == 0, so 12 gives a gap of 3 and becomes 15.
                    // Amounts under 10 go straight to 10, so 3 becomes 10.
                    if ( Integer.parseInt(point) % 5 != 0){
                        int sTm = Integer.parseInt(point);
                        for (int i = 1; i <= 5; i++) {
                            if((sTm + i) % 5 == 0){
                                sTm = i;
                                break;
                            }

                        }
                        int apoint=0;
                        if(Integer.parseInt(point)<10){
                            apoint=10;
                        }else{
                            apoint=Integer.parseInt(point) + sTm;
                        }

                        editMoney.setText(apoint+"");
                    }else {
                        // On a multiple of 5, another 5 is added only while points remain;
                        // otherwise plus is disabled. The amount watcher cuts anything above the
                        // cap.
                        if(Float.parseFloat(mLeftPoint)>0){
                            int lpoint=Integer.parseInt(point);
                            int apoint=lpoint + 5;
                            editMoney.setText(apoint+"");
                        }else{
                            mBplus.setEnabled(false);
                            return;
                        }

                    }

                }


            }
        });
        mBminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String point=editMoney.getText().toString();
                mBplus.setEnabled(true);
                // An empty amount, "0" or anything under 5 only disables minus. The string checks
                // come first, so parseInt never sees an empty string.
                if(point.equals("")||point.equals("0")||Integer.parseInt(point)<5){
                    mBminus.setEnabled(false);
                }else{
                    // An amount above the balance is cut to the whole part of the balance.
                    if(Integer.parseInt(point)>Float.parseFloat(mPoint)){
                        int apoint=(int)Float.parseFloat(mPoint);
                        editMoney.setText(apoint+"");
                    }else{
                        // Amounts off the step move down to the previous multiple of 5: 12 finds a
                        // gap of 2 and becomes 10. Amounts already on the step drop by 5.
                        if ( Integer.parseInt(point) % 5 != 0){
                            int sTm = Integer.parseInt(point);
                            for (int i = 1; i <= 5; i++) {
                                if((sTm - i) % 5 == 0){
                                    sTm = i;
                                    break;
                                }

                            }
                            int apoint=Integer.parseInt(point) - sTm;
                            editMoney.setText(apoint+"");
                        }else {
                            int lpoint=Integer.parseInt(point);
                            int apoint=lpoint - 5;
                            editMoney.setText(apoint+"");
                        }
                    }



                }
            }
        });

        mRadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the gift flag between "0" and "1" and shows or hides the friend fields,
                // using the same tick images as the agreement.
                if (mIsgift.equals("0")) {
                    mIsgift = "1";
                    mRad.setBackgroundResource(R.drawable.agre_seled);
                    mGiftLayout.setVisibility(View.VISIBLE);
                } else {
                    mIsgift = "0";
                    mRad.setBackgroundResource(R.drawable.agre_sel);
                    mGiftLayout.setVisibility(View.GONE);
                }

            }
        });

        mSelphone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                // The contact picker starts only for users who are not logged in.
                if (!FusionField.user.isUserLogin()) {
                    ContactsTask();
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONTACT:

                if (resultCode == RESULT_OK) {
                    // The picked contact is read from the first cursor row. RechargeManager
                    // extracts the number, and phoneFilter cleans it before it fills the friend
                    // field.
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    String num = RechargeManager.getInstance(this).getContactPhone(cursor);
                    mFriendPhone.setText(StringUtil.phoneFilter(num));


                }
                break;

            case REQUEST_MYADDRESS_CONTACT:
                // The address book screen answers with result code 14 and a contact_phone extra.
                if (resultCode == 14) {
                    String phone = data.getStringExtra("contact_phone");
                    mFriendPhone.setText(StringUtil.phoneFilter(phone));
                }


                break;

            default:
                break;
        }

    }

    @Override
    protected void initWidgetProperty() {
        // Binds every widget this activity uses; onCreate and all the listeners rely on these
        // lookups having run.
        super.initWidgetProperty();
        mReadAndAgree = (TextView) findViewById(R.id.read_and_agree);
        mAgree = (RelativeLayout) findViewById(R.id.r_agree);
        editMoney = (EditText) this.findViewById(R.id.editVehicleInsuranceMoney);
        exchange = (Button) this.findViewById(R.id.exchange);
        mBplus=(Button)findViewById(R.id.btnPlus);
        mBminus=(Button)findViewById(R.id.btnMinus);

        mServiceTitle.setText(R.string.voucher_point_exchange_title);
        mTextLeftPoint = (TextView) findViewById(R.id.textLeftPoint);
        mRadLayout = (LinearLayout) findViewById(R.id.l_rad);
        mGiftLayout = (LinearLayout) findViewById(R.id.l_gift);
        mRad = (TextView) findViewById(R.id.t_rad);
        mFriendPhone = (EditText) findViewById(R.id.e_friendPhone);
        mVerifyfriendPhone=(EditText)findViewById(R.id.e_verifyfriendPhone);
        mSelphone = (ImageButton) findViewById(R.id.i_selphone);
        mNickName = (EditText) findViewById(R.id.e_nickname);
        mLgift = (LinearLayout) findViewById(R.id.l_gifts);
        mTmoney = (TextView) findViewById(R.id.textMoney);
        mValadinglq=findViewById(R.id.v_aladinglq);
        mRaladinglq = (RelativeLayout) findViewById(R.id.r_aladinglq);
        mTaladinglq = (TextView) findViewById(R.id.t_aladinglq);


        mCardPoint = (TextView) this.findViewById(R.id.cardPoint);
        mCardPointName = (TextView) this.findViewById(R.id.cardPointName);

        // Both phone fields get a formatting watcher, and onClick removes spaces from their text
        // before validating.
        mFriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mFriendPhone));
        mVerifyfriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mVerifyfriendPhone));


    }
}
