/*
 * Shows a ticket voucher with its face price, banner, partner logo, HTML description and use
 * rules, plus a barcode and/or QR code that open an enlarged view when tapped. The data arrives
 * one of two ways. When the "pagefrom" extra is "cardpackage", getPackageDetails fetches it from
 * the server by card package id. Otherwise setView parses a JSON string passed in the "response"
 * extra. Both paths fill the shared code fields and then call setJudgeCode, which decides which
 * code images appear. Tapping the gift button asks for storage permission and, once granted, opens
 * the share dialog with cardfrom and cardpackageid. While the screen is in the foreground, window
 * brightness is forced to full.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AsyncResultCode;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.ClickMovementMethod;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.ShowCodeDetailActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 门票详情
 */
public class TicketVoucherActivity1 extends SysalioBaseActivity implements UmengShareUtils.DoRightCallback {

    private Context mContext;
    /**
     * Selects the load path in onCreate: "cardpackage" fetches from the server, and any other
     * value, including null, parses the "response" extra.
     */
    private String pageFrom = "";
    /**
     * Barcode, QR and voucher code plus order number are filled by either load path, then read by
     * setJudgeCode and goToDetailPage.
     */
    private String BarCode = "";
    private String QrCode = "";
    private String VoucherCode = "";
    private String orderNumber = "";
    /**
     * Replaced in onCreate by the "fromdb" extra, which is null when the extra is absent, and sent
     * as-is in the detail request.
     */
    private String fromdb = "0";

    private ImageButton img_add_cardpackage;
    private TextView txtMoney, txtDesc;
    private TextView txtRules;

    ImageView imgBanner;
    TextView txtBarCode;
    ImageView img_barCode;
    ImageView img_qrCode;
    ImageView img_middle_logo;

    /**
     * Set by whichever load path runs during onCreate; read by add_to_cardpakage and by the share
     * dialog in storagePermissionsOK.
     */
    String cardpackageid, cardfrom;

    /**
     * Window brightness captured in onResume and put back in onPause; a negative value means the
     * window follows the system setting.
     */
    float saveScreenBrightness;
    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        UmengShareUtils.getInstance(mContext).showShareTicketDialog(this, cardfrom, cardpackageid);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Layout is set before super.onCreate and before initCommonView looks up views by id.
        setContentView(R.layout.activity_ticker_voucher1);
        showControlBar = false;
        super.onCreate(savedInstanceState);

        mContext = this;
        initCommonView();


        // A value of 1 hides the price; getPackageDetails then skips writing it, but setView does
        // not check visibility.
        int isNoMoney = getIntent().getIntExtra("isNoMoney", 0);
        if (isNoMoney == 1)
            txtMoney.setVisibility(View.GONE);

        pageFrom = getIntent().getStringExtra("pagefrom");

        fromdb=getIntent().getStringExtra("fromdb");

        // Gift type and callback are stored on the shared UmengShareUtils instance;
        // VoucherDetailsActivity sets type "0" on the same instance, so whichever screen was
        // created last wins.
        UmengShareUtils.getInstance(this).setGiftType("1");
        UmengShareUtils.getInstance(this).setDoRightCallback(this);
        img_add_cardpackage = (ImageButton) findViewById(R.id.b_func_plus);
        img_add_cardpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_cardpakage();
            }
        });
        // hasExtra is checked first, and the add-to-card-package button shows only when
        // "cardstatus" is exactly "0".
        if (getIntent().hasExtra("cardstatus") && getIntent().getStringExtra("cardstatus").equals("0")) {
            img_add_cardpackage.setVisibility(View.VISIBLE);
            img_add_cardpackage.setImageResource(R.drawable.add_to_cardpackage);
        }

        if (!TextUtils.isEmpty(pageFrom) && pageFrom.equals("cardpackage")) {
            // "ishow" defaults to true; on this path the gift button is visible only when "ishow"
            // and "enableSend" are both true.
            if (getIntent().getBooleanExtra("ishow",true)){
                mXFunc2.setImageResource(R.drawable.gift_cardpackage);
                if (getIntent().getBooleanExtra("enableSend", false)) {
                    mXFunc2.setVisibility(View.VISIBLE);
                } else {
                    mXFunc2.setVisibility(View.INVISIBLE);
                }
            }else{
                mXFunc2.setVisibility(View.INVISIBLE);
            }
            getPackageDetails();
        } else {
            // Without "cardpackage", only "ishow" controls the gift button; setView may still hide
            // it if IsSupportSend is "0".
            if (getIntent().getBooleanExtra("ishow",true)){
                mXFunc2.setVisibility(View.VISIBLE);
            }else{
                mXFunc2.setVisibility(View.INVISIBLE);
            }
            mXFunc2.setImageResource(R.drawable.gift_cardpackage);
            setView();
        }

    }

    /**
     * Sends a joincardpackage request with the current ids; on success it toasts the server's
     * "Details" field, and on any other result code it only dismisses the progress dialog.
     */
    public void add_to_cardpakage() {
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam("joincardpackage");
        param.addParam("cardpackageid", cardpackageid);
        param.addParam("cardfrom", cardfrom);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                dismissProgressBar();
                if (resultCode == AsyncResultCode.SUCCESS) {
                    JsonResponse jsonResponse = alaResponse.getResponseContent();
                    showToast(jsonResponse.getBodyField("Details"));
                }
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The gift button only requests permission here; sharing continues in
            // storagePermissionsOK.
            case R.id.b_func2:
                openPermissionsStorage();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClickMovementMethod.getInstance(this).setclick();
        // Saves the current brightness and forces it to full (1f) while the screen is visible, so
        // the code images are shown at full brightness.
        WindowManager.LayoutParams params=getWindow().getAttributes();
        saveScreenBrightness = params.screenBrightness;
        params.screenBrightness=1f;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share flows which launch another app
        // get their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.screenBrightness = saveScreenBrightness;
        getWindow().setAttributes(params);
    }

    /**
     * 根据cardpackageid请求礼包详情
     */
    public void getPackageDetails() {
        mServiceTitle.setText("票券");
        // The confirm button exists only for the parsed-response path and is hidden on the
        // card-package path.
        findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        cardpackageid = getIntent().getStringExtra("cardpackageid");
        cardfrom = getIntent().getStringExtra("cardfrom");
        HttpRequestParam param = new HttpRequestParam("getuseraladuicardpackagedetailv34");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("cardpackageid", cardpackageid);
        param.addParam("cardfrom", cardfrom);
        param.addParam("fromdb",fromdb);

        showProgressDialog();

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When the result code is rejected, nothing below runs, so the fields keep their
                // defaults and setJudgeCode is not called.
                if (!analyzeAsyncResultCode(resultCode, response))
                    return;

                JsonResponse jsonResponse = response.getResponseContent();
                BarCode = jsonResponse.getBodyField("VoucherBarCode");
                VoucherCode = jsonResponse.getBodyField("VoucherCode");
                orderNumber = jsonResponse.getBodyField("OrderNumber");
                QrCode = jsonResponse.getBodyField("QRCode");

                // The voucher code text is passed through formatTrim here, whereas setView shows
                // it unformatted.
                txtBarCode.setText(StringUtil.formatTrim(VoucherCode));
                String cardPrice = jsonResponse.getBodyField("CardFacePrice");
                // When the server marks the card as not sendable, the gift button is hidden.
                if (jsonResponse.getBodyField("IsSupportSend").equals("0")){
                    ImageView mXFunc2 = (ImageView)findViewById(R.id.b_func2);
                    if (getIntent().hasExtra("cardstatus") && getIntent().getStringExtra("cardstatus").equals("0"))
                        mXFunc2.setVisibility(View.INVISIBLE);
                    else
                        mXFunc2.setVisibility(View.INVISIBLE);
                }
                // The price is written only if isNoMoney left txtMoney visible and the price is
                // non-empty; for example, "50" is shown as the currency string followed by " 50".
                if (txtMoney.getVisibility() != View.GONE && !StringUtil.isEmpty(cardPrice))
                    txtMoney.setText(getString(R.string.rmb) + " " + cardPrice);
                loadBanner(jsonResponse.getBodyField("CardVoucherBanner"));
                showPartnerLogo(jsonResponse.getBodyField("CardVoucherSmallLogo"));
                txtRules.setText(Html.fromHtml(jsonResponse.getBodyField("VoucherUseRule")));
                txtRules.setOnTouchListener(ClickMovementMethod.getInstance(TicketVoucherActivity1.this));
                txtDesc.setText(Html.fromHtml(jsonResponse.getBodyField("VoucherDesc")));

                // Runs last, after all four code fields are set from the response.
                setJudgeCode();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });
    }

    /**
     * Shows whichever codes are present. With no barcode, the voucher-code text moves down by 30
     * dp (60 px at density 2). With a QR code, the QR and its centre logo are shown. With neither
     * code, the text grows to 20 sp.
     */
    public void setJudgeCode(){

        //判断条形码
        if(!TextUtils.isEmpty((BarCode))){
            img_barCode.setVisibility(View.VISIBLE);
            img_barCode.setImageBitmap(createBarcode(BarCode));
            // The click handler is attached only when a barcode exists, so an empty barcode never
            // opens the detail page.
            setBarEvent();
        }else{
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtBarCode.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            layoutParams.topMargin = (int)(30 * dm.density);
            txtBarCode.setLayoutParams(layoutParams);
        }
        //判断二维码
        if(!TextUtils.isEmpty(QrCode)){
            img_qrCode.setVisibility(View.VISIBLE);
            img_middle_logo.setVisibility(View.VISIBLE);
            try {
                // The size is density times 170, so a density of 2.75 gives a 467×467 QR
                // bitmap. If creation throws, the image stays empty but the
                // click handler is still attached.
                img_qrCode.setImageBitmap(QrCodeCreator.createQrCode(QrCode, (int)(FusionField.deviceDensity *170), (int)(FusionField.deviceDensity *170)));
            } catch (Exception e) {
            }
            setQrEvent();
        }else{
            // The text is enlarged only when both codes are empty.
            if(TextUtils.isEmpty(BarCode)){
                Log.i("TEXTSIZE","0000000");
                txtBarCode.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            }
        }

    }

    public void setBarEvent(){
        img_barCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDetailPage("bar");
            }
        });
    }

    public void setQrEvent(){
        img_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDetailPage("qr");
            }
        });
    }

    /**
     * Packs the code that matches the type ("bar" or "qr") with the type and order number; any
     * other type adds no "code" entry.
     */
    private void goToDetailPage(String type){
        Bundle mBundle = new Bundle();
        if(type.equals("bar")){
            mBundle.putString("code",BarCode);
        }else if(type.equals("qr")){
            mBundle.putString("code",QrCode);
        }
        mBundle.putString("type",type);
        mBundle.putString("orderNo",orderNumber);
        jumpToPage(ShowCodeDetailActivity.class, mBundle);
    }

    private Bitmap createBarcode(String barCode) {

        // Barcode size is also density-based: density 3 gives 900 px wide and 3*60+40 = 220 px
        // high.
        Bitmap barcode = BarcodeCreater.creatBarcode(getApplicationContext(),barCode, (int)(FusionField.deviceDensity *300),(int)(FusionField.deviceDensity *60)+40, false);

        int barWidth=barcode.getWidth();
        int barHeight=barcode.getHeight();

        //生成新图像
        Bitmap newBitmap = Bitmap.createBitmap(barcode, 0, 0, barWidth, barHeight, new Matrix(), true);

        return newBitmap;
    }

    /**
     * Binds the shared views and hides both code images and the centre logo; setJudgeCode reveals
     * them later as needed.
     */
    public void initCommonView() {
        imgBanner = (ImageView) findViewById(R.id.aty_detail_ticket_img_banner);
        txtBarCode = (TextView) findViewById(R.id.txt_code);
        txtMoney = (TextView) findViewById(R.id.et_money);
        txtDesc = (TextView) findViewById(R.id.txt_desc);
        txtRules = (TextView) findViewById(R.id.txt_rules);
        img_barCode = (ImageView) findViewById(R.id.img_barcode);
        img_qrCode = (ImageView) findViewById(R.id.img_qrcode);
        img_middle_logo = (ImageView) findViewById(R.id.middle_logo);
        img_barCode.setVisibility(View.GONE);
        img_middle_logo.setVisibility(View.GONE);
        img_qrCode.setVisibility(View.GONE);
    }



    /**
     * Fills the screen from the JSON in the "response" extra. org.json's getString throws when a
     * key is missing, so if "CardVoucherSmallLogo" is absent nothing after it is set. setJudgeCode
     * still runs with whatever codes were read.
     */
    private void setView() {

        mServiceTitle.setText("票券");

        String stringExtra = getIntent().getStringExtra("response");

        Log.i("jsjsjj",stringExtra);

        try {
            JSONObject jsonObject = new JSONObject(stringExtra);
            cardpackageid=jsonObject.getString("CardPackageID");
            cardfrom=jsonObject.getString("CardFrom");
            showPartnerLogo(jsonObject.getString("CardVoucherSmallLogo"));
            loadBanner(jsonObject.getString("CardVoucherBanner"));
            BarCode = jsonObject.getString("VoucherBarCode");
            QrCode = jsonObject.getString("QRCode");
            orderNumber = jsonObject.getString("OrderNumber");
            txtBarCode.setText(jsonObject.getString("VoucherCode"));
            String cardPrice = jsonObject.getString("CardFacePrice");
            if (!StringUtil.isEmpty(cardPrice))
                txtMoney.setText(getString(R.string.rmb) + " " + cardPrice);

            // A value of "0" removes the gift button entirely (GONE, not INVISIBLE).
            if (jsonObject.getString("IsSupportSend") != null && jsonObject.getString("IsSupportSend").equals("0")) {
                mXFunc2.setVisibility(View.GONE);
            }

            txtDesc.setText(Html.fromHtml(jsonObject.getString("VoucherDesc")));
            txtRules.setText(Html.fromHtml(jsonObject.getString("VoucherUseRule")));
            txtRules.setOnTouchListener(ClickMovementMethod.getInstance(this));

        } catch (Exception e) {
        }

        setJudgeCode();

        // Confirm returns to MainActivity and closes this screen.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(mContext, MainActivity.class);
                startActivity(intent2);
                finish();
            }
        });

        // The back button is wired only on this path; when the MENDIAN preference is "yes" it
        // returns to MainActivity first.
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
                    Intent intent2 = new Intent(mContext, MainActivity.class);
                    startActivity(intent2);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * An empty url hides the banner and shows the view_port placeholder. Otherwise it looks for a
     * cached copy named after the url's last path segment; for example, ".../img/banner.jpg" maps
     * to cacheDir + "/banner.jpg". A cached file is decoded and sized to the screen width, and a
     * miss loads it through ImageUtils.
     */
    private void loadBanner(String url) {

        if (StringUtil.isEmpty(url)) {
            imgBanner.setVisibility(View.GONE);
            findViewById(R.id.view_port).setVisibility(View.VISIBLE);
            return;
        } else
            imgBanner.setVisibility(View.VISIBLE);

        String cacheFile = getCacheDir().getAbsolutePath() + url.substring(url.lastIndexOf(File.separator));
        if (new File(cacheFile).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile);

            // If the cached file cannot be decoded, the banner stays visible but empty and no
            // network load is tried.
            if (null == bitmap)
                return;
            ViewGroup.LayoutParams lp = imgBanner.getLayoutParams();
            lp.height = (int) realHeight(bitmap);
            imgBanner.setLayoutParams(lp);

            imgBanner.setImageBitmap(bitmap);
        } else
            ImageUtils.getInstance().display(this, imgBanner, url);
    }

    /**
     * Returns the height that keeps the aspect ratio at full screen width; for example, with a
     * 1080 px screen and a 720×360 bitmap, scale is 1.5 and the height is 540.
     */
    private float realHeight(Bitmap src) {

        // 宽度按屏幕大小获取
        int dst_w = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dst_w = dm.widthPixels;

        int src_w = src.getWidth();
        int src_h = src.getHeight();

        float scale_w = ((float) dst_w) / src_w;

        return scale_w * src_h;
    }

    /**
     * 动态设置代理商小头
     *
     * @param bigHeadImg
     */
    private void showPartnerLogo(String bigHeadImg) {
        ImageView imgPartner = (ImageView) findViewById(R.id.img_partner_log);
        ImageUtils.getInstance().display(this, imgPartner, bigHeadImg);
    }

    @Override
    public void callbcak(int state) {
        if (state == 1) {

            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, with the same MENDIAN rule as the back button; the
        // method returns false for every key, so the event is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
                Intent intent2 = new Intent(mContext, MainActivity.class);
                startActivity(intent2);
                finish();
            } else {
                finish();
            }
        }
        return false;
    }
}
