/*
 * Shows a payment credential as a barcode and a QR code, drawn sideways on a portrait screen.
 * initWidgetProperty reads the order data from the intent extras and sets a hint text chosen by
 * mFrom, then posts initUI. initUI fills an off-screen layout (qr_orginal) and copies each part
 * into the visible ImageViews as a bitmap rotated 90 degrees by shotViewAndRotate. onResume
 * requests QR activation for the order and raises the window brightness to maximum, and onPause
 * puts the saved brightness back. Tapping the barcode or the QR image opens ShowCodeDetailActivity
 * with the same code string.
 */
package com.sysalio.ui.wallet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.WalletResponse;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.ShowCodeDetailActivity;
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.LogX;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.google.zxing.WriterException;

/**
 * 刷二维码页面
 * 
 */
public class PayCredentialActivity extends WalletBaseActivity implements AlaListener {

    /**
     * 条形码图片
     */
    private ImageView mBarCode;
    /**
     * 条形码文字图片
     */
    private ImageView mBarCodeLabel;
    /**
     * 条形码数字
     */
    private String mBarcodeStr;
    private ImageView mQrCodeDisplay;
    private ImageView mServiceLogoDisplay; 
    /**
     * Order data copied from the intent extras in initWidgetProperty and drawn into the order
     * detail bitmap in initUI.
     */
    private String mOrderNumber;
    private String mExpiredTime;
    private String mCreateTime;
    private float mOrderPrice;
    private ImageView mOrderDetailDisplay;
    /**
     * This view and those below belong to the off-screen qr_orginal layout, not to the content
     * view; they reach the screen only as bitmaps.
     */
    private TextView txtBarCodeLabelIV;
    private LinearLayout linWholeView;
    private LinearLayout linOrderDetailActual;
    private ImageView imgServiceLogoActual;
    private LinearLayout linQrCodeActual;
    private ImageView imgQrCode;
    private ImageView imgQrCodeLogo;
    private TextView txtTotalAmount;
    private TextView txtRechargeOrderNumber;
    private TextView txtRechargeExpireTime;
    private TextView txtOrderCreateTime;
    

    /** 原始显示二维码和logo的布局 */
    View orginalView;
    /**
     * Window brightness saved in onResume and written back in onPause; a negative saved value
     * means no override, so restoring it hands brightness back to the system setting.
     */
    float saveScreenBrightness;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so view lookups made during the base class's
        // onCreate already see it.
        setContentView(R.layout.activity_pay_credential);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with the order number taken from the extras; handleEvent has a case
        // for the ACTIVATE_QR reply.
        mWalletManager.activateQr(mOrderNumber);
      //设置亮度
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        saveScreenBrightness = lp.screenBrightness;
        // 1.0f is the maximum window brightness; it applies only to this window while it is in
        // front.
        lp.screenBrightness = 1.0f;
        this.getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The window's own attributes object is changed in place; nothing takes effect until
        // setAttributes is called with it.
        this.getWindow().getAttributes().screenBrightness = saveScreenBrightness;
        this.getWindow().setAttributes(this.getWindow().getAttributes());
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.b_back: // 返回
            goBack();
            break;
        }
        // super.onClick still runs for every id, b_back included, after goBack.
        super.onClick(v);
    }
    
    private void goBack(){
    	// Both the back button and the hardware back key route here, to MainActivity.
    	jumpToPage(MainActivity.class, true);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; repeats from a held key are ignored.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){     
        	goBack();
        	return false;
        }
        return false;
    }
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mBarCode = (ImageView) findViewById(R.id.i_barcode);
        mBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The barcode and the QR image pass the same mBarcodeStr; only the type value,
                // "bar" or "qr", differs.
                bundle.putString("code", mBarcodeStr);
                bundle.putString("type", "bar");
                jumpToPage(ShowCodeDetailActivity.class, bundle);
            }
        });
        mBarCodeLabel = (ImageView) findViewById(R.id.i_barcode_label);
        mQrCodeDisplay = (ImageView) findViewById(R.id.i_qr_display);
        mQrCodeDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("code", mBarcodeStr);
                bundle.putString("type", "qr");
                jumpToPage(ShowCodeDetailActivity.class, bundle);
            }
        });
        mServiceLogoDisplay = (ImageView) findViewById(R.id.i_display_service_logo);
        mOrderDetailDisplay = (ImageView) findViewById(R.id.i_order_detail);

        // 原始显示二维码和logo的布局
        orginalView = LayoutInflater.from(this).inflate(R.layout.qr_orginal, null);
        // orginalView is inflated with no parent and is not attached to a window;
        // shotViewAndRotate measures and draws its parts itself.
        linWholeView = (LinearLayout) orginalView.findViewById(R.id.l_whole_view);
        
        imgServiceLogoActual = (ImageView) orginalView.findViewById(R.id.i_service_logo_sysalio_actual);//和i_display_service_logo
        linOrderDetailActual = (LinearLayout) orginalView.findViewById(R.id.l_order_detail_actual);//和i_order_detail
        linQrCodeActual = (LinearLayout) orginalView.findViewById(R.id.l_qr_area_actual);//和i_qr_display相对应
        imgQrCode = (ImageView) orginalView.findViewById(R.id.i_qr_code);
        imgQrCodeLogo = (ImageView) orginalView.findViewById(R.id.i_qr_code_logo);
        txtTotalAmount = (TextView) orginalView.findViewById(R.id.t_price);
        txtTotalAmount.setIncludeFontPadding(false);
        txtBarCodeLabelIV = (TextView) orginalView.findViewById(R.id.t_barcode_label);
        
        // A missing key gives 0 for the float Amount and null for the strings.
        Bundle extras = mIntent.getExtras();
        mOrderPrice = extras.getFloat("Amount");
        mBarcodeStr = extras.getString("Barcode");
        mExpiredTime = extras.getString("ExpiredDate");
        mOrderNumber = extras.getString("order_number");
        mCreateTime = extras.getString("create_time");
        
        // Picks the hint drawn under the barcode. For "gift", a from2 key takes priority over
        // gitFormWhere: from2 equal to exchangeGiftVoucher gives the voucher note, while any other
        // from2 value leaves the text as it is; with no from2, gitFormWhere equal to
        // presentgiftrecord gives blank spaces and anything else gives the gift record note. An
        // mFrom value not listed keeps the layout's own text.
        if (mFrom.equals("traffic_vialation")||mFrom.equals("utility_bill")) {
            txtBarCodeLabelIV.setText(getString(R.string.qr_code_hint, "生活助手"));
        }
         else if (mFrom.equals("gift")) {
            if (mIntent.getExtras().containsKey("from2")){
                if(mIntent.getExtras().getString("from2").equals("exchangeGiftVoucher")){
                    txtBarCodeLabelIV.setText("注：该礼品券的兑换凭证可在钱包中查看");
                }
            }
                
                //gift Form
            else if(mIntent.getExtras().containsKey("gitFormWhere")){
                 if(mIntent.getExtras().getString("gitFormWhere").equals("presentgiftrecord")){
                   txtBarCodeLabelIV.setText("     ");    
                 }else{
                     txtBarCodeLabelIV.setText("注：该支付凭证可在礼品的送礼记录中查看");
                 }
            }else{
                txtBarCodeLabelIV.setText("注：该支付凭证可在礼品的送礼记录中查看");
            }
        } else if (mFrom.equals("lottery")) {
            txtBarCodeLabelIV.setText(getString(R.string.qr_code_hint, "彩票"));
        } else if (mFrom.equals("air_ticket")) {
            txtBarCodeLabelIV.setText(getString(R.string.qr_code_hint, "春秋航空"));
        }
        // Defers initUI to a later message on the main thread, after initWidgetProperty and the
        // code that called it have returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initUI();
            }
        });
    }

    /**
     * Runs once, posted from initWidgetProperty. The title uses the same gift branching as the
     * hint text; the final else covers lottery, air_ticket and any other source.
     */
    private void initUI() {
        
        if (mFrom.equals("traffic_vialation")//代缴
            ||mFrom.equals("utility_bill")) {     
            mServiceTitle.setText(getString(R.string.wallet_gen_qr_title));
        } else if (mFrom.equals("gift")) {//送礼
            
            
            if (mIntent.getExtras().containsKey("from2")){
                if(mIntent.getExtras().getString("from2").equals("exchangeGiftVoucher")){
                    mServiceTitle.setText("兑换成功");
                }
            }
            
            //gift Form
            else if(mIntent.getExtras().containsKey("gitFormWhere")){
                 if(mIntent.getExtras().getString("gitFormWhere").equals("presentgiftrecord")){
                     mServiceTitle.setText("查看支付凭证");
                 }else{
                     mServiceTitle.setText("生成支付凭证");
                 }
            }else{
                mServiceTitle.setText("生成支付凭证");
            }
        } else {//彩票 和 生成二维码 逻辑是一样的;
            mServiceTitle.setText(getString(R.string.wallet_gen_qr_title));
        }
        
        
        // The barcode view is 60% of the device height tall, for example 1152 px on a 1920 px
        // screen; FIT_CENTER scales the rotated barcode to fit inside it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (FusionField.devicePixelsHeight * 0.60));
        mBarCode.setLayoutParams(params);
        mBarCode.setScaleType(ImageView.ScaleType.FIT_CENTER);

        
        // 条形码
        mBarCode.setImageBitmap(createBarcode(mBarcodeStr));
        // The hint text is captured as a rotated bitmap first and only then set to GONE, so the
        // bitmap already holds the text.
        mBarCodeLabel.setImageBitmap(shotViewAndRotate(txtBarCodeLabelIV));
        txtBarCodeLabelIV.setVisibility(View.GONE);
        // 二维码
        // 生成二维码图片
        try {
            // The QR code encodes mBarcodeStr as a QRCODE_SIZE square; on WriterException the
            // error is only printed and imgQrCode keeps its earlier image.
            imgQrCode.setImageBitmap(QrCodeCreator.createQrCode(mBarcodeStr, FusionCode.QRCODE_SIZE, FusionCode.QRCODE_SIZE));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 生成二维码logo
        Bitmap qrLogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.qr_logo)).getBitmap();
        // The logo is scaled to a QRCODE_LOGO_SIZE square with filtering off.
        Bitmap newBit = Bitmap.createScaledBitmap(qrLogo, FusionCode.QRCODE_LOGO_SIZE, FusionCode.QRCODE_LOGO_SIZE, false);
        imgQrCodeLogo.setImageBitmap(newBit);
        
        // 设置支付金额
        txtTotalAmount.setText(StringUtil.formatPrice(mOrderPrice));

        // A snapshot freezes the view as drawn now, so every child of linQrCodeActual, the amount
        // included, must be set before this call; later changes to those views never reach the
        // bitmap.
        mQrCodeDisplay.setImageBitmap(shotViewAndRotate(linQrCodeActual));

        // 设置logo
        imgServiceLogoActual.setImageDrawable(getResources().getDrawable(R.drawable.sysalio_logo_big));
        mServiceLogoDisplay.setImageBitmap(shotViewAndRotate(imgServiceLogoActual));

        // These text views are filled before the snapshot at the end of this block, for the same
        // reason.
        txtRechargeOrderNumber = (TextView) orginalView.findViewById(R.id.t_recharge_order_number);
        txtRechargeExpireTime = (TextView) orginalView.findViewById(R.id.t_recharge_order_expire_time);
        txtOrderCreateTime = (TextView) orginalView.findViewById(R.id.t_recharge_order_pay_time);
        txtRechargeOrderNumber.setText(getString(R.string.qr_order_number, mOrderNumber));
        txtRechargeExpireTime.setText(getString(R.string.qr_order_expire_time, mExpiredTime));
        txtOrderCreateTime.setText(getString(R.string.qr_create_time, mCreateTime));
        mOrderDetailDisplay.setImageBitmap(shotViewAndRotate(linOrderDetailActual));
        // The off-screen layout is hidden because only its bitmaps are shown.
        linWholeView.setVisibility(View.GONE);
        
        // The display views are made visible only after their bitmaps are set.
        mServiceLogoDisplay.setVisibility(View.VISIBLE);
        mOrderDetailDisplay.setVisibility(View.VISIBLE);
        mQrCodeDisplay.setVisibility(View.VISIBLE);
    }

    /**
     * 将视图绘制成图片并旋转90度
     * 
     */

    private Bitmap shotViewAndRotate(View view) {
        // UNSPECIFIED on both axes lets the view take its natural size; it is then laid out at the
        // origin with that size, so getWidth and getHeight equal the measured values.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(w, h);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        int left = 0;
        int top = 0;
        int right = width;
        int bottom = height;
        view.layout(left, top, right, bottom);

        int widths = view.getWidth();
        int heights = view.getHeight();
        // createBitmap needs a width and a height above zero, so the view must measure to a
        // non-empty size.
        Bitmap bitmap = Bitmap.createBitmap(widths, heights, Bitmap.Config.ARGB_8888);

        new Canvas(bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offsets draws the view's content from its visible
        // origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        Matrix matrix = new Matrix();
        // The rotation swaps the sides: a 300×100 view becomes a 100×300 bitmap.
        matrix.postRotate(90);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * 生成条形码
     */
    private Bitmap createBarcode(String barStr) {
        Bitmap bitmap = null;
        
        // Returns null for a null or empty string; setImageBitmap(null) then shows no image.
        if (TextUtils.isEmpty(barStr)){
            return null;
        }

        // The barcode is made BAR_WIDTH by BAR_HEIGHT and then rotated 90 degrees, so it lines up
        // with the other rotated bitmaps.
        bitmap = BarcodeCreater.creatBarcode(this, barStr, FusionCode.BAR_WIDTH, FusionCode.BAR_HEIGHT,
                false);
        LogX.d(TAG, FusionCode.BAR_WIDTH + "");
        Bitmap bmp = null;

        //旋转图片90度
        Matrix m = new Matrix();
        m.postRotate(90);
        bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);
        return bmp;
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        // Stops here unless analyzeAsyncResultCode accepts the result; only a WalletResponse
        // reaches the switch on its event type.
        if (!analyzeAsyncResultCode(resultCode, response, true)) {
            return;
        }
        int jobType = response.getResponseEvent();
        String resultcode = response.getResponseContent().getResultCode();
        if (response instanceof WalletResponse) {
            switch (jobType) {
            case WalletResponse.WALLET_RECEIVE_GIFT:
                if(resultcode.equals("0000")){
                }
                break;
            case WalletResponse.ACTIVATE_QR:
                if(resultcode.equals("0000")){
                }
                break;
            default:
                break;
            }
        }
    }

}
