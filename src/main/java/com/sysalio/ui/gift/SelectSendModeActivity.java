/*
 * Lets the user choose how a gift order reaches its receiver (text message, email or the weixin
 * option) and on which day, then submits the order. The GiftOrder from the starting intent is the
 * shared state. onClick and onActivityResult fill its delivery fields. The b_next branch checks
 * them and calls mGiftManager.createGiftOrder_V2113, and handleEvent copies the server reply back
 * into the same object. An event 9 reply leads to PayConfirmActivity; an event 13 reply saves one
 * local order per returned entry and leads to PaySuccessActivity.
 */
package com.sysalio.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.JsonResponse;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.payment.PaySuccessActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择发送卡的方式
 *
 */

@Deprecated
public class SelectSendModeActivity extends GiftBaseActivity{


    private Button                              mNext;

    private RelativeLayout                      mRmessage;
    private RelativeLayout                      mRemail;
    private RelativeLayout                      mRweixin;
    private RelativeLayout                      mRsendDateTime;

    /**
     * Selected delivery mode: -1 none yet, 0 text message, 1 email, 2 weixin; b_next refuses to
     * continue while it is -1.
     */
    public int                               mSendMode = -1;

    private ImageButton                         mRadMessage;
    private ImageButton                         mRadEmail;
    private ImageButton                         mRadWeixin;

    private TextView                            mPhoneNum;
    private TextView                            mEmailAdd;
    private TextView                            mWeixin;
    /**
     * Bound to the same view id as mSendDateTime in initWidgetProperty, so text written here by
     * b_confirm is what b_next reads through mSendDateTime.
     */
    private EditText                            mTsendDateTime;
    private EditText                            mSendDateTime;
    private TextView                            mWarmtip;
    private TextView                            mWeixintitle;
    private ImageView                           mIwxinxin;

    /**
     * Chosen send day, normalised by b_next to zero-padded yyyy-MM-dd before it is copied into the
     * order.
     */
    private String                              mPresentTime;
    private DateTimeSelect                      mDateTimeSelectView;

    GiftOrder                                   giftOrder;

    /**
     * Request codes that onActivityResult uses to tell the phone-number screen's result from the
     * email screen's.
     */
    private static final int                    REQUEST_SELECT_PHONENUM    = 1;
    private static final int                    REQUEST_SELECT_EMAIL       = 2;


    /**
     * Stored as giftAmount on every order built from a server reply, so each order counts as one
     * card.
     */
    private int                                 GIFT_AMOUNT                = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_sendmode);
        super.onCreate(savedInstanceState);
        // initActivity reads mPhoneNum, which is assigned only in initWidgetProperty, so that
        // method must already have run by this point.
        initActivity();
    }

    protected void initActivity(){


        Bundle bundle = getIntent().getExtras();
        // Precondition: the starting intent must carry extras with a serialized GiftOrder under
        // "giftorder"; every later step reads and writes this one object.
        giftOrder = (GiftOrder)bundle.getSerializable("giftorder");

        // Pre-fills the text-message destination with the receiver mobile already on the order.
        mPhoneNum.setText(giftOrder.giftReceiverMobile);

        //暂时屏蔽微信送礼功能
        VUtils.disableViewGroup(mRweixin);

    }

    @Override
    public void handleEvent(int statusCode, AlaResponse response)
    {

        super.handleEvent(statusCode, response);

        // Replies that analyzeAsyncResultCode rejects stop here, so the code below only sees
        // replies that passed that check.
        if(!analyzeAsyncResultCode(statusCode,response)){
            return;
        }

        int responseEvent = response.getResponseEvent();
        JsonResponse jsonResponse =  response.getResponseContent();
        String resultCode = jsonResponse.getResultCode();

        if(response instanceof GiftResponse) {

            //礼品卡订单2版本
            if (responseEvent == 13){

                // Only result code "0000" counts as success; any other code shows the server's
                // "detail" text and leaves the order unchanged.
                if (resultCode.equals("0000")) {

                    //标记已使用的礼品卡
                    if(!StringUtil.isEmpty(giftOrder.spare1)){

                        // spare1 holds gift card ids separated by '|'; for example "a|b" marks the
                        // two cards a and b as used.
                        String[] giftcardid = giftOrder.spare1.split("\\|");

                        for(int i=0;i< giftcardid.length ;i++){
                            mGiftManager.updateisUesd(giftcardid[i],true);
                        }
                    }

                    JSONArray orderInfos = jsonResponse.getBodyArray("OrderInfo");

                    String mergeorder = "";
                    float  allmoney = 0;

                    // Each entry overwrites the fields of the same giftOrder and saves it, so
                    // every returned order is stored on its own. spare1 is cleared before saving,
                    // so the card list is not stored again. For example, entries with GiveAmount
                    // 50 and 30 give allmoney 80, and giftOrder keeps the second entry's fields.
                    for (int i = 0; i < orderInfos.length(); i++) {
                        try {
                            JSONObject c = orderInfos.getJSONObject(i);

                            giftOrder.orderNumber = c.getString("OrderNumber");
                            giftOrder.orderBarCode = c.getString("Barcode");
                            giftOrder.orderCreateTime = c.getString("CreatedOn");
                            giftOrder.orderExpireTime = c.getString("ExpireTime");
                            giftOrder.giftActualMoney = Float.parseFloat(c.getString("GiveAmount"));
                            giftOrder.giftAmount = GIFT_AMOUNT;
                            giftOrder.giftOrderGuid = c.getString("OrderID");
                            giftOrder.giftDenamination =Float.parseFloat(c.getString("GiveAmount"));
                            giftOrder.orderPrice = Float.parseFloat(c.getString("GiveAmount"));
                            mergeorder = c.getString("MergedOrderNumber");
                            allmoney +=  Float.parseFloat(c.getString("GiveAmount"));
                            giftOrder.spare1 = "";
                            giftOrder.orderStatus = 1;
                            mGiftManager.addGiftOrder(giftOrder);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // 合并后的订单号
                    if(!StringUtil.isEmpty(mergeorder)){
                        giftOrder.orderNumber = mergeorder;
                    }

                    // The success screen gets the summed amount of all entries rather than the
                    // last entry's amount.
                    giftOrder.giftActualMoney = allmoney;

                    //到下单成功界面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", giftOrder);
                    jumpToPage(PaySuccessActivity.class, bundle);
                }
                else {
                    String detail = jsonResponse.getBodyField("detail");
                    showToast(detail);
                    return;
                }
            }
            else if ( responseEvent == 9){

                if (resultCode.equals("0000")) {

                    // The event 9 reply carries a single order in its body fields rather than an
                    // array. It fills the order for payment without saving it locally.
                    giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                    giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
                    giftOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
                    giftOrder.orderExpireTime = jsonResponse.getBodyField("ExpireTime");
                    giftOrder.giftActualMoney = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                    giftOrder.giftAmount = GIFT_AMOUNT;
                    giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
                    giftOrder.giftDenamination =Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                    giftOrder.orderPrice = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));

                    //到支付界面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", giftOrder);
                    jumpToPage(PayConfirmActivity.class, bundle);
                }
                else {
                    String detail = jsonResponse.getBodyField("detail");
                    showToast(detail);
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v){

        switch (v.getId()) {

            // Choosing the message row sets mode 0, marks its radio as selected and opens phone
            // entry with the current receiver. The chosen number returns through onActivityResult
            // under REQUEST_SELECT_PHONENUM.
            case R.id.r_message:
                //跳转到手机选择界面
                mSendMode = 0;

                mRadMessage.setBackgroundResource(R.drawable.agre_seled);
                mRadEmail.setBackgroundResource(R.drawable.agre_sel);
                mRadWeixin.setBackgroundResource(R.drawable.agre_sel);

                Bundle bundle = new Bundle();
                bundle.putString("phonenum",giftOrder.giftReceiverMobile);
                bundle.putString("fname",giftOrder.giftReceiverName);
                jumpToPage(InputPhoneNumActivity.class, bundle,true,REQUEST_SELECT_PHONENUM,false);

                break;

            case R.id.r_email:

                //跳转到邮箱填写界面
                mSendMode = 1;
                mRadEmail.setBackgroundResource(R.drawable.agre_seled);
                mRadMessage.setBackgroundResource(R.drawable.agre_sel);
                mRadWeixin.setBackgroundResource(R.drawable.agre_sel);

                Bundle bundle1 = new Bundle();
                bundle1.putString("phonenum",giftOrder.giftReceiverMobile);
                // The email screen gets whatever address is already shown, so an earlier entry can
                // be edited.
                bundle1.putString("email", mEmailAdd.getText().toString());
                jumpToPage(InputEmailActivity.class, bundle1,true,REQUEST_SELECT_EMAIL,false);

                break;

            // The radio buttons only change the selection and, unlike the rows, open no input
            // screen.
            case R.id.i_messageradio:

                mRadMessage.setBackgroundResource(R.drawable.agre_seled);
                mRadEmail.setBackgroundResource(R.drawable.agre_sel);
                mRadWeixin.setBackgroundResource(R.drawable.agre_sel);
                mSendMode = 0;

                break;
            case R.id.i_emailradio:

                mSendMode = 1;
                mRadEmail.setBackgroundResource(R.drawable.agre_seled);
                mRadMessage.setBackgroundResource(R.drawable.agre_sel);
                mRadWeixin.setBackgroundResource(R.drawable.agre_sel);

                break;

            case R.id.r_weixin:

                mSendMode = 2;
                mRadWeixin.setBackgroundResource(R.drawable.agre_seled);
                mRadEmail.setBackgroundResource(R.drawable.agre_sel);
                mRadMessage.setBackgroundResource(R.drawable.agre_sel);
                break;

            case R.id.r_sendgiftdate:

                // A new picker is built on every tap, and b_cancel and b_confirm act on the latest
                // one. Those two cases therefore assume this row was tapped first, since before
                // that mDateTimeSelectView is null.
                mDateTimeSelectView = new DateTimeSelect(this,this);

                mDateTimeSelectView.show();

                break;

            case R.id.b_next:

                // Each return in this branch also skips the super.onClick call at the end of the
                // method.
                if(mSendMode == -1){

                    showToast(R.string.gift_sendmode_isempty);
                    return;
                }

                //短信发送，选择手机号
                if(mSendMode == 0){

                    // With no number shown yet, the tap opens phone entry instead of continuing,
                    // and the user must press b_next again after returning.
                    if(StringUtil.isEmpty(mPhoneNum.getText().toString())) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("phonenum",giftOrder.giftReceiverMobile);
                        bundle2.putString("fname",giftOrder.giftReceiverName);
                        jumpToPage(InputPhoneNumActivity.class, bundle2,true,REQUEST_SELECT_PHONENUM,false);
                        return;
                    }
                }
                else if(mSendMode == 1){

                    // Mode 2 has no check here, and no destination is set for it further down.
                    if(StringUtil.isEmpty(mEmailAdd.getText().toString())) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("email", "");
                        jumpToPage(InputEmailActivity.class, bundle2,true,REQUEST_SELECT_EMAIL,false);
                        return;
                    }
                }

                if(StringUtil.isEmpty(mSendDateTime.getText().toString())) {
                    showToast(R.string.gift_send_gift_date);
                    return ;
                }

                mPresentTime = mSendDateTime.getText().toString();
                // Turns the Chinese year, month and day markers into a dash form, for example
                // "yyyy年M月d日" becomes "yyyy-M-d".
                mPresentTime = mPresentTime.replaceAll("年","-").replaceAll("月","-").replaceAll("日","");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

                Date d = null;
                Date d1 = null;
                Date d2 = null;
                try {
                    // The default lenient parser also accepts single-digit months and days.
                    // Formatting and parsing again gives d1 as a zero-padded midnight date.
                    d = sdf.parse(mPresentTime);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                    mPresentTime = sdf1.format(d);
                    d1 = sdf1.parse(mPresentTime);
                    // Today is reduced to midnight the same way, so the time of day does not
                    // count.
                    d2 = sdf1.parse(sdf1.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    showToast(R.string.gift_send_gift_date);
                    return;
                }

                // Only days before today are rejected; today itself is accepted.
                if(d2.after(d1)) {
                    showToast(R.string.gift_date);
                    return;
                }
                giftOrder.giftPresentMethod = mSendMode;
                if(mSendMode == 0){
                    giftOrder.giftPresentDestination = mPhoneNum.getText().toString();
                } else if(mSendMode == 1){
                    giftOrder.giftPresentDestination = mEmailAdd.getText().toString();
                }
                giftOrder.giftPresentTime = mPresentTime;
                giftOrder.giftReceiveTime = mPresentTime;

                // The server reply to this request comes back through handleEvent.
                mGiftManager.createGiftOrder_V2113(giftOrder);

                break;

            case R.id.b_cancel:

                mDateTimeSelectView.dismiss();

                break;

            case R.id.b_confirm:

                // The joined year, month and day text goes into the shared date field, where
                // b_next later parses it.
                String selectedDate = mDateTimeSelectView.getYear() +
                               mDateTimeSelectView.getMonth() +
                               mDateTimeSelectView.getDay();

                mTsendDateTime.setText(selectedDate);

                mDateTimeSelectView.dismiss();

                break;

            case R.id.t_warm_tip:

                showWarmTips(R.string.gift_select_sendmode);

                break;

            default:

                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without returning an intent leaves the order and the labels unchanged;
        // only the presence of data is checked, not resultCode.
        if(null == data)
        {
            return;
        }

        switch (requestCode)
        {
            case REQUEST_SELECT_PHONENUM:

                Bundle bundle1 = data.getExtras();
                // The phone screen returns the number under "fphonenum"; it becomes both the
                // delivery destination and the receiver mobile.
                String friendPhoneN = bundle1.getString("fphonenum");

                giftOrder.giftPresentDestination = friendPhoneN;
                giftOrder.giftReceiverMobile = friendPhoneN;

                mPhoneNum.setText(bundle1.getString("fphonenum"));

                break;
            case REQUEST_SELECT_EMAIL:

                Bundle bundle2 = data.getExtras();
                String emailAdress = bundle2.getString("email");
                // The email screen also returns a phone number under "fphonenum", which replaces
                // the receiver mobile on the order.
                String phoneN = bundle2.getString("fphonenum");

                giftOrder.giftPresentDestination = emailAdress;
                giftOrder.giftReceiverMobile = phoneN;

                mEmailAdd.setText(emailAdress);

                break;

        }
    }

    @Override
    protected void initWidgetEvent(){

        super.initWidgetEvent();

        // mRadWeixin gets no listener here, so among the weixin views only the r_weixin row sets
        // mode 2.
        mRmessage.setOnClickListener(this);
        mRemail.setOnClickListener(this);
        mRweixin.setOnClickListener(this);
        mRsendDateTime.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mWarmtip.setOnClickListener(this);
        mRadMessage.setOnClickListener(this);
        mRadEmail.setOnClickListener(this);



    }


    @Override
    protected void initWidgetProperty(){

        super.initWidgetProperty();
        // mServiceTitle is not assigned in the code shown, so it must already exist when this
        // method runs.
        mServiceTitle.setText(R.string.gift_select_sendmode_title);
        mRmessage = (RelativeLayout)findViewById(R.id.r_message);
        mRemail = (RelativeLayout)findViewById(R.id.r_email);
        mRweixin = (RelativeLayout)findViewById(R.id.r_weixin);
        mRsendDateTime = (RelativeLayout)findViewById(R.id.r_sendgiftdate);

        mRadMessage = (ImageButton)findViewById(R.id.i_messageradio);
        mRadEmail = (ImageButton)findViewById(R.id.i_emailradio);
        mRadWeixin = (ImageButton)findViewById(R.id.i_weixinradio);

        mPhoneNum = (TextView)findViewById(R.id.t_phonenum);
        mEmailAdd = (TextView)findViewById(R.id.t_emailadd);
        mWeixin = (TextView)findViewById(R.id.t_weixin);
        // Both date fields come from e_senddatetime, so they are one view under two names.
        mTsendDateTime = (EditText)findViewById(R.id.e_senddatetime);
        mNext = (Button)findViewById(R.id.b_next);
        mSendDateTime = (EditText)findViewById(R.id.e_senddatetime);
        mWarmtip = (TextView)findViewById(R.id.t_warm_tip);
        mIwxinxin = (ImageView)findViewById(R.id.i_weixin_image);
        mWeixintitle = (TextView)findViewById(R.id.t_weixintitle);


    }
}
