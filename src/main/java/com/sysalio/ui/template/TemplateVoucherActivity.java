/*
 * Shows a redeemed voucher or payment receipt built from a JSON string passed in the intent.
 * initView parses the "voucher_detail" extra into a VoucherDetail and inflates a template layout
 * that is never attached to the window. It fills the template's text views, snapshots them into
 * bitmaps, most of them rotated 90 degrees, and sets those bitmaps on image views in the
 * activity's own layout. While the activity is resumed, it forces full screen brightness and sends
 * a keep-alive request for the order number, which repeats at an interval in minutes set by the
 * server. onPause cancels the pending request and restores the saved brightness.
 */
package com.sysalio.ui.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.VoucherDetail;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.ShowCodeDetailActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONObject;

//模板优惠券界面
public class TemplateVoucherActivity extends BaseActivity {
    /**
     * Never null after initView, because it is created before any parsing. Its fields stay unset
     * if the extra is empty or parsing fails, and keepAlive reads OrderNumber from it.
     */
    private VoucherDetail voucherDetail;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.template_voucher);
        super.onCreate(savedInstanceState);

        mContext = this;

        initView();


        // mServiceTitle is a base-class view. Only the wallet flag picks the title, while goBack
        // also checks "navFrom".
        if (getIntent().getBooleanExtra("isComeFromWallet", false))
            mServiceTitle.setText("查看支付凭证");
        else
            mServiceTitle.setText("兑换成功");
    }

    /**
     * After b_back is handled, the base onClick still runs for every view, including b_back.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                goBack();
                break;
        }
        super.onClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeated back event or any other key returns false without calling super.onKeyDown, so
        // those events are left unconsumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * "navFrom" equal to "gift" wins over the wallet flag. Wallet entries only finish this
     * activity, and every other case jumps to main with index 0.
     */
    private void goBack() {
        String navFrom = getIntent().getStringExtra("navFrom");
        if (navFrom != null && navFrom.equals("gift"))
            this.jumpToMain(2);
        else if (getIntent().getBooleanExtra("isComeFromWallet", false))
            this.finish();
        else
            this.jumpToMain(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Each resume reads the current brightness again before overriding it, so onPause can put
        // back whatever the window had.
        saveScreenBrightness = lp.screenBrightness;
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);

        // Relies on initView having created voucherDetail in onCreate. onPause removes the pending
        // refresh, and each resume starts the chain again.
        keepAlive();
    }

    /**
     * Kept as one field instance so that onPause and the reposting step can remove exactly this
     * callback.
     */
    private final Runnable mKeepAliveRunnable = new Runnable() {
        public void run() {
            keepAlive();
        }
    };

    private void keepAlive() {
        // With no network, nothing is sent and nothing is reposted, so refreshing stops until the
        // next resume.
        if (NetUtil.CheckNetWork(mContext)) {
            HttpRequestParam param = new HttpRequestParam("getactivityorderrefreshinterval");
            param.addParam("ordernumber", voucherDetail.OrderNumber);

            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param,
                    new IHttpRequestCallBack() {
                        @Override
                        public void onSuccessd(int resultCode, AlaResponse response) {
                            if (!analyzeAsyncResultCode(resultCode, response))
                                return;

                            JsonResponse js = response.getResponseContent();
                            // The interval is read as an integer count of minutes.
                            int Internal = Integer.valueOf(js.getBodyField("Internal"));
                            // Polling continues only while the server reports IsActivity "1" with
                            // a positive interval. Otherwise the chain stops. A reply that comes
                            // after onPause starts no chain; the next resume does.
                            if (js.getBodyField("IsActivity").equals("1") && Internal > 0
                                    && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                // Removing before posting keeps at most one refresh pending, even
                                // if two replies arrive close together.
                                mBaseHandler.removeCallbacks(mKeepAliveRunnable);
                                // Minutes are converted to milliseconds, for example Internal 5
                                // gives 5 * 60 * 1000 = 300000 ms. This is int arithmetic, so it
                                // stays exact only up to 35791 minutes.
                                mBaseHandler.postDelayed(mKeepAliveRunnable, Internal * 60 * 1000);
                            }
                        }

                        // A failed request posts nothing, so the chain ends until the activity
                        // resumes again.
                        @Override
                        public void onFailed(HttpException error, String msg) {

                        }
                    });
        }
    }

    /**
     * Holds 0f until the first onResume sets it. onPause always follows a resume, so it restores a
     * value that was read.
     */
    float saveScreenBrightness;

    @Override
    protected void onPause() {
        super.onPause();
        // The pending refresh is cancelled first, so no request fires while the activity is
        // paused.
        mBaseHandler.removeCallbacks(mKeepAliveRunnable);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = saveScreenBrightness;
        getWindow().setAttributes(lp);
    }

    private void initView() {

        // Created before the empty check so that keepAlive never dereferences null, even when no
        // data was passed.
        voucherDetail = new VoucherDetail();
        String data = getIntent().getStringExtra("voucher_detail");
        // With no data, every view keeps its state from the layout file.
        if (StringUtil.isEmpty(data))
            return;

        JSONObject jb = null;
        try {
            // getString throws for any missing key, so one absent key stops the whole parse.
            // Fields assigned before that key stay set, but jb becomes null and no view is filled.
            jb = new JSONObject(data);

            voucherDetail.SysalioLogo = jb.getString("SysalioLogo");
            voucherDetail.BarCodeContent = jb.getString("BarCodeContent");
            voucherDetail.AllowUseEndTime = jb.getString("AllowUseEndTime");
            voucherDetail.Assist_Code = jb.getString("Assist_Code");
            voucherDetail.BarCodePic = jb.getString("BarCodePic");
            voucherDetail.CopartnerLogo = jb.getString("CopartnerLogo");
            voucherDetail.ExchangeGiftName = jb.getString("ExchangeGiftName");
            voucherDetail.ExchangeMoney = jb.getString("ExchangeMoney");
            voucherDetail.GiftPic = jb.getString("GiftPic");
            voucherDetail.OrderNumber = jb.getString("OrderNumber");
            voucherDetail.OrderTime = jb.getString("OrderTime");
            voucherDetail.QRCodeContent = jb.getString("QRCodeContent");
            voucherDetail.QRCodePic = jb.getString("QRCodePic");
            voucherDetail.VoucherUseDesc = jb.getString("VoucherUseDesc");

        } catch (Exception e) {
            jb = null;
        }

        if (jb == null)
            return;

        ImageView image = null;

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and never shown. Its views are only measured and drawn into
        // bitmaps by shotViewAndRotate.
        View temp = inflater.inflate(R.layout.template_voucher_orginal, null);

        //logo
        image = (ImageView) findViewById(R.id.imgLogo);
        // A leading "~/" in the logo path is replaced with the server path to build a full URL.
        // The drawable is used as the placeholder.
        ImageUtils.getInstance().display(this, image, voucherDetail.SysalioLogo.replace("~/", ServerInfo.SERVER_URL_PATH), R.drawable.sysalio_logo_big1111);

        //备注
        if (!StringUtil.isEmpty(voucherDetail.VoucherUseDesc)) {
            image = (ImageView) findViewById(R.id.img_mark);

            TextView txtMark = (TextView) temp.findViewById(R.id.txt_barcode_remark);
            String value = voucherDetail.VoucherUseDesc;
            // One line break is inserted after the 30th character. For example, a 45-character
            // text becomes 30 characters, a newline, then 15 characters.
            if (value.length() > 30) {
                value = value.substring(0, 30) + "\n" + value.substring(30, value.length());
            }
            txtMark.setText(value);
            // The activity's image view shows a rotated picture of the template text, not the text
            // view itself.
            image.setImageBitmap(shotViewAndRotate(txtMark));
            image.setVisibility(View.VISIBLE);
        }
        //辅助码
        if (!StringUtil.isEmpty(voucherDetail.Assist_Code)) {
            image = (ImageView) findViewById(R.id.img_assistant_code);

            TextView txtAssist = (TextView) temp.findViewById(R.id.txt_assistant_code);
            txtAssist.setText("辅助码：" + voucherDetail.Assist_Code);
            image.setImageBitmap(shotViewAndRotate(txtAssist));
            image.setVisibility(View.VISIBLE);
        }
        //业务logo
        if (!StringUtil.isEmpty(voucherDetail.CopartnerLogo)) {
            image = (ImageView) findViewById(R.id.img_yima_logo);
            ImageUtils.getInstance().display(this, image, voucherDetail.CopartnerLogo.replace("~/", ServerInfo.SERVER_URL_PATH), R.drawable.sysalio_logo_big1111);
            image.setVisibility(View.VISIBLE);
        }
        //条形码
        image = (ImageView) findViewById(R.id.img_barcode);
        if (!StringUtil.isEmpty(voucherDetail.BarCodeContent)) {

            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageBitmap(createBarcode(voucherDetail.BarCodeContent));
            image.setVisibility(View.VISIBLE);
            // 70 dp wide and 60% of the screen height tall, matching the barcode bitmap, which is
            // rotated to run vertically.
            image.setLayoutParams(new LinearLayout.LayoutParams((int) (70 * FusionField.deviceDensity), (int) (FusionField.devicePixelsHeight * 0.6)));

            // The generated branch passes the raw content under "code", while the picture branch
            // passes the URL under "imgSrc". Both pass a "type" of "bar".
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", voucherDetail.BarCodeContent);
                    bundle.putString("type", "bar");
                    jumpToPage(ShowCodeDetailActivity.class, bundle);
                }
            });
        } else if (!StringUtil.isEmpty(voucherDetail.BarCodePic)) {

            image.setVisibility(View.VISIBLE);
            image.setLayoutParams(new LinearLayout.LayoutParams((int) (70 * FusionField.deviceDensity), (int) (FusionField.devicePixelsHeight * 0.6)));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The picture URL is used as given, without the "~/" replacement applied to the logos.
            ImageUtils.getInstance().display(this, image, voucherDetail.BarCodePic);
            image.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("imgSrc", voucherDetail.BarCodePic);
                bundle.putString("type", "bar");
                jumpToPage(ShowCodeDetailActivity.class, bundle);
            });
        }
        //二维码
        image = (ImageView) findViewById(R.id.img_qr_code);
        if (!StringUtil.isEmpty(voucherDetail.QRCodeContent)) {
            try {
                // A failure to create the QR code is only logged, and the view and logo overlay
                // are still made visible.
                image.setImageBitmap(QrCodeCreator.createQrCode(voucherDetail.QRCodeContent, FusionCode.QRCODE_SIZE, FusionCode.QRCODE_SIZE));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The logo overlay is shown only for a generated QR code, not for the picture branch.
            findViewById(R.id.img_qr_code_logo).setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", voucherDetail.QRCodeContent);
                    bundle.putString("type", "qr");
                    jumpToPage(ShowCodeDetailActivity.class, bundle);
                }
            });
        } else if (!StringUtil.isEmpty(voucherDetail.QRCodePic)) {
            image.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().display(this, image, voucherDetail.QRCodePic);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgSrc", voucherDetail.QRCodePic);
                    bundle.putString("type", "qr");
                    jumpToPage(ShowCodeDetailActivity.class, bundle);
                }
            });
        }
        //订单详情
        image = (ImageView) findViewById(R.id.img_detail);

        // Each of the three rows is shown only when its field is non-empty. When none are,
        // img_detail gets no bitmap, and its visibility is never changed here.
        View detail_view = temp.findViewById(R.id.l_order_detail_actual);
        boolean isShowDetail = false;

        if (!StringUtil.isEmpty(voucherDetail.OrderNumber)) {
            TextView txtOrderNumber = (TextView) detail_view.findViewById(R.id.t_recharge_order_number);
            txtOrderNumber.setVisibility(View.VISIBLE);
            txtOrderNumber.setText("订单号：" + voucherDetail.OrderNumber);
            isShowDetail = true;
        }
        if (!StringUtil.isEmpty(voucherDetail.OrderTime)) {
            TextView textView = (TextView) detail_view.findViewById(R.id.t_recharge_order_pay_time);
            textView.setVisibility(View.VISIBLE);
            textView.setText("生成时间：" + voucherDetail.OrderTime);
            isShowDetail = true;
        }
        if (!StringUtil.isEmpty(voucherDetail.AllowUseEndTime)) {
            TextView textView = (TextView) detail_view.findViewById(R.id.t_recharge_order_expire_time);
            textView.setVisibility(View.VISIBLE);
            textView.setText("截止时间：" + voucherDetail.AllowUseEndTime);
            isShowDetail = true;
        }

        if (isShowDetail)
            image.setImageBitmap(shotViewAndRotate(detail_view));

        //图片
        if (!StringUtil.isEmpty(voucherDetail.GiftPic)) {
            image = (ImageView) findViewById(R.id.img_product_pic);
            ImageUtils.getInstance().display(this, image, voucherDetail.GiftPic.replace("~/", ServerInfo.SERVER_URL_PATH));
            image.setVisibility(View.VISIBLE);
        }


        //内容
        if (!StringUtil.isEmpty(voucherDetail.ExchangeMoney)) {
            // The price takes precedence over the gift name. Either one ends up as a rotated
            // snapshot in img_price.
            View view_temp = temp.findViewById(R.id.lin_price);
            TextView text = (TextView) view_temp.findViewById(R.id.txt_price);
            text.setText(voucherDetail.ExchangeMoney);
            image = (ImageView) findViewById(R.id.img_price);
            image.setImageBitmap(shotViewAndRotate(view_temp));
            image.setVisibility(View.VISIBLE);

        } else if (!StringUtil.isEmpty(voucherDetail.ExchangeGiftName)) {

            TextView text = (TextView) temp.findViewById(R.id.txt);
            text.setText(voucherDetail.ExchangeGiftName);
            image = (ImageView) findViewById(R.id.img_price);
            image.setImageBitmap(shotViewAndRotate(text));
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, and layout at the origin
     * makes getWidth and getHeight equal that size. The view is drawn into an ARGB_8888 bitmap,
     * which is then rotated 90 degrees clockwise, so width and height swap: a 300x80 view becomes
     * an 80x300 bitmap. Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap shotViewAndRotate(View v) {
        //测量使得view指定大小
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        //调用layout方法布局后，可以得到view的尺寸大小

        int measuredWidth = v.getMeasuredWidth();
        int measuredHeight = v.getMeasuredHeight();

        v.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        // Offsetting by the scroll position draws the visible content starting at the bitmap's
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        Matrix m = new Matrix();
        m.postRotate(90f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * The barcode is drawn 70% of the screen height wide and BAR_HEIGHT tall, then rotated so its
     * long side runs vertically. On a 2000 px tall screen, it is 1400 px long and FIT_XY scales it
     * into the 1200 px tall view.
     */
    private Bitmap createBarcode(String text) {
        Bitmap imageBitmap = BarcodeCreater.creatBarcode(getApplicationContext(), text,
                (int) (FusionField.devicePixelsHeight * 0.7), FusionCode.BAR_HEIGHT, false);
        //旋转90度
        Matrix m = new Matrix();
        m.postRotate(90f);
        return Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), m, true);
    }
}
