/*
 * Shows a merchant payment code as a barcode, a QR code and grouped digits. It first reads the
 * code from a JSON response passed in the intent, then replaces it with a fresh order from the
 * server at a fixed interval. onCreate reads the extras, fills the views through setView, opens a
 * WebSocket on a background thread, and starts a Timer whose ticks go through mHandler so that
 * refreshCode and a keep-alive run on the main thread. While the page is resumed, the screen is at
 * full brightness and a pay callback matches socket messages against the current orderNumber.
 * onDestroy cancels the timer and closes the socket.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.ShowCodeDetailActivity;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.sysalio.util.WebSocketManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoucherNkbActivity extends SysalioBaseActivity {
    /**
     * The field is static, so every instance of the activity shares it and each setView call
     * rewrites it. It holds milliseconds and is used as both the first delay and the period of the
     * timer.
     */
    private static int intervel = 60000;//1分钟
    private Button btn_confirm;

    /**
     * The what code that mTimerTask posts and mHandler checks for.
     */
    private static final int MSG_TIMER_TICK = 0x1234;

    ImageView imgBarCode;

    ImageView imgQrCode;
    private Timer mTimer;
    private String adUrl = "";
    TextView txtBarCode;

    private Context mContext;

    private RelativeLayout layout_bottom;

    private TextView txtMoney;

    private String merchantID;

    // 条形码
    String bracode;
    private TextView product_name;

    ImageView middle_logo;

    private TextView product_rule_details;

    JSONArray jsonArrayBarCodes;

    /**
     * Both strings come from the intent extras or from getVoucher, and gotoAladui passes them on
     * unchanged.
     */
    String mAladui, mAvailableMoney;

    /**
     * The order that the shown code belongs to. Socket messages for any other order number are
     * ignored, and refreshCode replaces it each time.
     */
    String orderNumber;

    /**
     * The value "ActivationCode" makes the back button and the back key call goBack. Any other
     * value falls through to the base class or finish.
     */
    private String pageFrom = "";

    String QRSmallLogo;

    private int currentIndex = 0;

    private boolean isLoading = false;

    private JSONObject jsonObj = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The layout, showControlBar and both extras are set before super.onCreate, so they are
    	// already in place while the base class initializes.
    	setContentView(R.layout.activity_vouchernkb);
    	showControlBar = false;
    	pageFrom = getIntent().getStringExtra("pagefrom");
    	merchantID = getIntent().getStringExtra("merchantId");
    	super.onCreate(savedInstanceState);
    	Log.i("alee", " VoucherActivity=====");
    	mContext = this;
    	btn_confirm = (Button) findViewById(R.id.btn_confirm);
    	btn_confirm.setOnClickListener(this);
    	imgBarCode = (ImageView) findViewById(R.id.img_barcode);
    	txtBarCode = (TextView) findViewById(R.id.txt_code);
    	imgQrCode = (ImageView) findViewById(R.id.img_qrcode);
    	product_name = (TextView) findViewById(R.id.product_name);
    	layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
    	txtMoney = (TextView) findViewById(R.id.et_money);
    	product_rule_details = (TextView) findViewById(R.id.product_rule_details);
    	// setView must come after the findViewById calls because it writes into those views. It
    	// must also come before the timer is created, because it sets intervel.
    	setView();
    	mWebSocketManager = WebSocketManager.getInstance(ServerInfo.webSocketUrl);
    	// open and the first keep-alive run on a separate thread, which keeps them off the main
    	// thread.
    	new Thread(new Runnable() {
    		@Override
    		public void run() {
    			mWebSocketManager.open();
    			mWebSocketManager.sendAndkeepAlive();
    		}
    	}).start();
    	// setView() has already replaced the static intervel with RefreshInterval * 1000, so the
    	// timer uses the server value. For example, "30" gives 30000 ms. If parsing failed, the
    	// default of 60000 ms stays. "0" disables the refresh. A negative value would make
    	// Timer.schedule throw.
    	if (intervel != 0) {
    		mTimer = new Timer();
    		mTimer.schedule(mTimerTask, intervel, intervel);
    	}
    }

    WebSocketManager mWebSocketManager;

    float saveScreenBrightness;
    
    protected void onResume() {
    	super.onResume();
    	// 屏幕亮度调至最高
    	WindowManager.LayoutParams params = getWindow().getAttributes();
    	// The value in place before the change is saved here so that onPause can put it back.
    	saveScreenBrightness = params.screenBrightness;
    	params.screenBrightness = 1.0f;
    	getWindow().setAttributes(params);
    	if (mWebSocketManager == null) {
    		return;
    	}
    	// A new anonymous callback is registered on every resume, and the socket manager keeps it
    	// until onDestroy calls removerCallBack.
    	mWebSocketManager.registerCallBack(new WebSocketManager.IPayCallBack() {
    		@Override
    		public void onPaySucceed(String message) {
    			try {
    				Log.i("ccccc", "onPaySucceed=" + message);
    				JSONObject ss = new JSONObject(message);
    				JSONObject object = ss.getJSONObject("resultData");
    				Log.i("ccccc", "onPaySucceed=" + orderNumber + "---" + object.getInt("result"));
    				// For the current order only, result 1 opens PaySucceedActivity with the
    				// message, price and ad link. Result 4 fetches a new code. Result 5 opens the
    				// same page with the extra msg2 set. For example,
    				// {"resultData":{"result":4,"orderNumber":X}} with X equal to orderNumber
    				// leads to refreshCode.
    				if (object.getInt("result") == 1) {
    					Log.i("ccccc", "onPaySucceed=" + object.getString("orderNumber"));
    					if (object.getString("orderNumber").equals(orderNumber)) {
    						Intent intent = new Intent(mContext, PaySucceedActivity.class);
    						intent.putExtra("adUrl", adUrl);
    						intent.putExtra("msg", object.getString("msg"));
    						intent.putExtra("money", object.getString("price"));
    						startActivity(intent);
    					}

    				} else {
    					if (object.getInt("result") == 4) {
    						if (object.getString("orderNumber").equals(orderNumber)) {
    							refreshCode();
    						}
    					} else if (object.getInt("result") == 5) {
    						if (object.getString("orderNumber").equals(orderNumber)) {
    							Intent intent = new Intent(mContext, PaySucceedActivity.class);
    							intent.putExtra("money", object.getString("price"));
    							intent.putExtra("msg", object.getString("msg"));
    							intent.putExtra("msg2", "shibai");
    							intent.putExtra("adUrl", adUrl);
    							startActivity(intent);
    						}
    					}
    				}
    			} catch (Exception e) {
    				Log.i("iii", e.getMessage());
    			}
    		}

    		@Override
    		public void onClose(String message) {

    		}

    		@Override
    		public void onError(String message) {

    		}
    	});
    }

    /**
     * 异步刷新信息码
     */
    private void refreshCode() {
        // Asks the server for a new pay order for merchantID. On success it replaces bracode,
        // orderNumber and adUrl and redraws both images and the digits. Because orderNumber
        // changes, later socket results for the old order no longer match.
        HttpRequestParam httpRequestParam = new HttpRequestParam("createnakebaousermerchantpayorder");
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        httpRequestParam.addParam("merchantid", merchantID);
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                Log.i("alee", resultCode+" ==== "+response);
                // A 2001 code shows the server message as a toast and then still goes through
                // analyzeAsyncResultCode.
                if (resultCode == 2001) {
                    String msg = response.getResponseMessage();
                    showToast(msg);
                }
                // When the result is rejected, the shown code and orderNumber stay as they were.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                bracode = response.getResponseContent().getBodyField("BarCode");
                orderNumber = response.getResponseContent().getBodyField("OrderNumber");
                adUrl = response.getResponseContent().getBodyField("PaySuccessAdUrl");
                Log.i("PaySuccessAdUrl","URL===="+response.getResponseContent().getBodyField("PaySuccessAdUrl"));
                showBarCodeAndQrCode(bracode);
                setTextBarCode(bracode);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                Log.i("alee", error.toString() + "onFailed====" + msg);
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

    protected void onPause() {
        super.onPause();
        // 恢复屏幕亮度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = saveScreenBrightness;
        getWindow().setAttributes(params);
    }

    /**
     * Runs on the Timer thread and does no UI work. It only posts MSG_TIMER_TICK so that the
     * refresh happens on the Handler's thread.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = MSG_TIMER_TICK;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Created while the activity is built on the main thread, so its callback runs there.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_TICK) {
                refreshCode();
                // Each tick also sends a keep-alive over the socket along with the code refresh.
                mWebSocketManager.sendAndkeepAlive();
            }
            return false;
        }
    });

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_confirm:
                jumpToMain(1);
                break;

            case R.id.b_func3:
                // Without a "voucher" extra, getVoucher fetches the data and opens the voucher
                // page itself. The early return skips super.onClick for this path. Because the
                // extra never changes, each click fetches again.
                if (!getIntent().hasExtra("voucher")) {
                    // 获取阿拉兑
                    getVoucher(getIntent().getStringExtra("merchantId"));
                    return;
                }
                gotoAladui();
                break;
            case R.id.b_back:
                // Outside the ActivationCode path, the back button is left to super.onClick below.
                if (!TextUtils.isEmpty(pageFrom) && pageFrom.equals("ActivationCode")) {
                    goBack();
                }
                break;

        }
        // Reached for every id except the b_func3 path that returns early, so the base class also
        // sees the confirm and back clicks.
        super.onClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the ActivationCode path, only the first back press (no repeat) goes to main. Outside
        // that path, the back key finishes the page.
        if (!TextUtils.isEmpty(pageFrom) && pageFrom.equals("ActivationCode")) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                goBack();
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    private void goBack() {
        jumpToMain(1, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer is null when intervel was 0, because no timer is created then.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mWebSocketManager != null) {
            // The callback is removed before the socket is closed.
            mWebSocketManager.removerCallBack();
            mWebSocketManager.close();
        }
    }

    // 进入阿拉兑页面
    private void gotoAladui() {
        Intent intent = new Intent(mContext, SelectVoucherActivity.class);
        intent.putExtra("isAllowSelect", false);
        intent.putExtra("strAladui", mAladui);
        intent.putExtra("available_money", mAvailableMoney);
        startActivity(intent);
    }

    /**
     * The detail page gets the code, the "bar" or "qr" type, the small logo and the current order
     * number.
     */
    private void goToDetailPage(String type, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("type", type);
        bundle.putString("small", QRSmallLogo);
        bundle.putString("orderNo", orderNumber);
        jumpToPage(ShowCodeDetailActivity.class, bundle);
    }

    private void setView() {
        mServiceTitle.setText("券码");
        // The func3 button is shown only when the caller passes isShowAladui, and it leads to
        // onClick's b_func3 case.
        if (getIntent().hasExtra("isShowAladui")) {
            mXFunc3.setVisibility(View.VISIBLE);
            mXFunc3.setText("阿拉兑可抵");
        }

        layout_bottom.setVisibility(View.GONE);

        product_name.setVisibility(View.GONE);
        // 阿拉兑
        mAladui = getIntent().getStringExtra("voucher");
        mAvailableMoney = getIntent().getStringExtra("available_money");

        String strPartner = "";
        // Reset here because the static value may still hold an earlier instance's interval.
        intervel = 60000;//1分钟
        try {
            // Every field is read inside one try. If any step throws, the later steps are skipped.
            // For example, a failure at UseRule leaves bracode set from this response, while
            // orderNumber, adUrl and intervel are not read from it.
            JsonResponse jsonResponse = new JsonResponse(getIntent().getStringExtra("jsonResponse"));
            bracode = jsonResponse.getBodyField("BarCode");
            strPartner = jsonResponse.getBodyField("PayVoucherLogo");
            QRSmallLogo = jsonResponse.getBodyField("QRSmallLogo");
            // replaceAll turns both <h3> and </h3> into big tags, and a line break is then added
            // after every </big>. For example, "<h3>Rule</h3>text" becomes
            // "<big>Rule</big><br/>text".
            product_rule_details.setText(Html.fromHtml(jsonResponse.getBodyField("UseRule").replaceAll("h3>", "big>").replace("</big>", "</big><br/>")));
            orderNumber = jsonResponse.getBodyField("OrderNumber");
            adUrl = jsonResponse.getBodyField("PaySuccessAdUrl");
            Log.i("adUrl","000--"+adUrl);
            // intervel is reset to the default above, so a response that lacks a parsable
            // RefreshInterval keeps 60000 ms.
            intervel = Integer.parseInt(jsonResponse.getBodyField("RefreshInterval")) * 1000;
            // txtMoney is hidden and the middle logo is loaded only when every earlier field was
            // read without an exception.
            txtMoney.setVisibility(View.GONE);ImageUtils.getInstance().display(mContext, (ImageView) findViewById(R.id.middle_logo), QRSmallLogo);
        } catch (Exception e) {
            // Clearing strPartner means no partner logo is shown. bracode keeps whatever was read
            // before the failure, so the codes may still be drawn.
            jsonArrayBarCodes = null;
            strPartner = "";
        }

        // 显示商家logo 图片
        showPartnerLogo(strPartner);

        // 显示条码与二维码图片
        showBarCodeAndQrCode(bracode);

        // 显示条码下面的数字
        setTextBarCode(bracode);
    }

    // 显示商家logo 图片
    private void showPartnerLogo(String strPartner) {
        // An empty URL leaves the layout's own image in place.
        if (StringUtil.isEmpty(strPartner)) {
            return;
        }
        final ImageView imgView = (ImageView) findViewById(R.id.img_partner_log);
        ImageUtils.getInstance().display(this, imgView, strPartner);
    }

    // 显示条码与二维码图片
    private void showBarCodeAndQrCode(final String barCode) {
        // An empty code leaves both images and their old click listeners unchanged.
        if (StringUtil.isEmpty(barCode)) {
            return;
        }

        // 条码
        imgBarCode.setImageBitmap(createBarcode(barCode));
        // The listeners capture this call's barCode. They are set again on each refresh, so the
        // detail page opens with the latest code.
        imgBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDetailPage("bar", barCode);
            }
        });

        // 二维码
        try {
            // The size is density times 170: a density of 2.75 gives a 467 px square. Any failure
            // keeps the previous image, but the click listener is still set.
            imgQrCode.setImageBitmap(QrCodeCreator.createQrCode(barCode, (int) (FusionField.deviceDensity * 170),
                    (int) (FusionField.deviceDensity * 170)));
        } catch (Exception e1) {
        }
        imgQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDetailPage("qr", barCode);
            }
        });
    }

    // 显示条码下面的数字
    private void setTextBarCode(String barCode) {
        if (StringUtil.isEmpty(barCode)) {
            return;
        }
        // The loop tests the live builder length, so the indices refer to positions after earlier
        // inserts. "1234567890123456" gets spaces at 4, 9 and 14 and becomes "1234 5678 9012
        // 3456". At most nine spaces are added, so only the first nine groups of four are split
        // off. No trailing space appears when the length is a multiple of four: 8 digits grow to 9
        // characters, and i=9 fails the length check.
        StringBuilder sb = new StringBuilder(barCode);
        for (int i = 0; i < sb.length(); i++) {
            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44) {
                sb.insert(i, ' ');
            }
        }
        txtBarCode.setText(sb.toString());
    }

    private Bitmap createBarcode(String codeString) {
        // The size scales with the density, as with the QR code. With 2.75 the size is
        // 825+200 = 1025 by 165+40 = 205 px.
        Bitmap bitmap = BarcodeCreater.creatBarcode(getApplicationContext(), codeString, (int) (FusionField.deviceDensity * 300) + 200,
                (int) (FusionField.deviceDensity * 60) + 40, false);

        // An identity Matrix is passed, so no transform is applied to the generated bitmap.
        Matrix m = new Matrix();
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Fetches the available vouchers and amount for the merchant. gotoAladui opens only when both
     * fields come back non-null.
     */
    private void getVoucher(String merchantId) {
        HttpRequestParam httpRequestParam = new HttpRequestParam("getuserpaymerchantaladuivoucher");
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        httpRequestParam.addParam("merchantid", merchantId);
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                mAladui = response.getResponseContent().getBodyField("availableVouchers");
                mAvailableMoney = response.getResponseContent().getBodyField("availableMoney");
                if (mAladui != null && mAvailableMoney != null)
                    gotoAladui();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });
    }
}
