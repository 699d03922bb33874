/*
 * Shows an order's barcode, QR code, logo strip and detail block as snapshot images, built from
 * intent extras and a JSON config string. Each source container is laid out off-screen, drawn into
 * a bitmap and rotated 90 degrees, and the result is shown in a matching display ImageView while
 * the original container is hidden. While the page is visible, the screen brightness is forced to
 * full and the wallet manager is asked to activate the QR code. A successful activation reply can
 * schedule another activation after a server-given number of minutes. Outside the "voucher" flow,
 * an order record is stored on a worker thread, and back navigation leads to the main screen.
 */
package com.sysalio.ui.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.configuration.WalletPref;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.entity.PointExchangeOrder;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.WalletResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.ShowCodeDetailActivity;
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.google.zxing.WriterException;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * not use by now.
 */
@Deprecated
public class TemplateQrActivity extends BaseActivity implements AlaListener {
    private String copartnerName;// 优惠券服务名
    private float mOrderPrice;// 优惠券金额
    private String mCreateTime;// 此优惠券生成时间
    private String mExpiredTime;// 此优惠券截至时间
    private String mBarcode;// 条码内容
    private String mMenuId;
    /** 此优惠券的编码. */
    private String mOrderNumber;
    // JSON格式参数.
    JSONObject mJsonConfig = new JSONObject();

    /**
     * Read from the "OrderStatus" extra; only in voucher mode does it pick the stamp: 0 hides it,
     * 2 swaps its image, and 1 or any other value keeps the layout default.
     */
    private int mOrderStatus;
    /**
     * Value of the "from" extra; null or anything other than "voucher" selects the non-voucher
     * path: an order is stored and back goes to the main screen.
     */
    private String mFroms;

    // bar code and qr code.
    private ImageView mBarCode;

    private ImageView mIremark;
    private ImageView mQrCode;
    private LinearLayout mLremark;
    private ImageView mQrCodeLogo;
    private TextView mRemark;
    private LinearLayout mWholeView;
    private TextView mTotalAmount;
    // 隐藏支付面板
    private LinearLayout mPriceArea;

    /**
     * The "Actual" views below are source containers that are rendered to bitmaps; the matching
     * "Display" ImageViews show the rotated results.
     */
    private ImageView mServiceLogoProviderActual;
    private ImageView mServiceLogoSysalioActual;
    private LinearLayout mServiceLogoAreaActual;
    private ImageView mServiceLogoDisplay;

    private LinearLayout mOrderDetailActual;
    private ImageView mOrderDetailDisplay;
    private TextView mPointTitle;
    private TextView mPointCreateTime;
    private TextView mPointExpireTime;
    private TextView mVoucherStatus;
    private TextView mPointOrderNumber;

    private LinearLayout mQrCodeActual;
    private ImageView mQrCodeDisplay;

    private ImageView mStatusStamp;

    private PointExchangeManager mPointExchangeManager;
    private WalletManager mWalletManager;
    /**
     * Brightness saved in onResume before forcing full brightness, and written back in onPause.
     */
    float saveScreenBrightness;

    /**
     * Re-sends activation for the current order number; handleEvent posts it on mBaseHandler with
     * a delay, and onPause removes it so no activation fires while the page is paused.
     */
    private final Runnable mActivateQrRunnable = new Runnable() {
        @Override
        public void run() {
            mWalletManager.activateQr(mOrderNumber);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_template_qr);

        super.onCreate(savedInstanceState);
        // 初始化一些管理器.
        mPointExchangeManager = PointExchangeManager.getInstance(this);
        mWalletManager = WalletManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before activateQr is sent so the reply reaches handleEvent; onPause
        // unregisters it.
        mWalletManager.registerCallback(this);
        // 访问激活接口.
        mWalletManager.activateQr(mOrderNumber);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // The current value is kept so onPause can restore it after the page forces brightness to
        // 1.0 (full).
        saveScreenBrightness = params.screenBrightness;
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWalletManager.unregisterCallback(this);
        // Drops any pending delayed activation so polling stops while the page is not in front.
        mBaseHandler.removeCallbacks(mActivateQrRunnable);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = saveScreenBrightness;
        getWindow().setAttributes(params);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mWholeView = (LinearLayout) findViewById(R.id.l_whole_view);

        mBarCode = (ImageView) findViewById(R.id.i_barcode);
        // Both the bar image and the QR image open the detail screen with the same code content;
        // only the "type" extra ("bar" or "qr") differs.
        mBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("code", mBarcode);
                bundle.putString("type", "bar");
                jumpToPage(ShowCodeDetailActivity.class, bundle);
            }
        });
        mQrCodeDisplay = (ImageView) findViewById(R.id.i_qr_display);
        mQrCodeDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("code", mBarcode);
                bundle.putString("type", "qr");
                jumpToPage(ShowCodeDetailActivity.class, bundle);
            }
        });
        mServiceLogoDisplay = (ImageView) findViewById(R.id.i_display_service_logo);
        mOrderDetailDisplay = (ImageView) findViewById(R.id.i_order_detail);
        mServiceLogoSysalioActual = (ImageView) findViewById(R.id.i_service_logo_sysalio_actual);
        mServiceLogoProviderActual = (ImageView) findViewById(R.id.i_service_logo_provider_actual);
        mServiceLogoAreaActual = (LinearLayout) findViewById(R.id.l_service_logo_area);

        mOrderDetailActual = (LinearLayout) findViewById(R.id.l_order_detail_actual);

        mQrCodeActual = (LinearLayout) findViewById(R.id.l_qr_area_actual);
        mQrCode = (ImageView) findViewById(R.id.i_qr_code);

        mQrCodeLogo = (ImageView) findViewById(R.id.i_qr_code_logo);
        mTotalAmount = (TextView) findViewById(R.id.t_price);
        mPriceArea = (LinearLayout) findViewById(R.id.l_price_area);
        mTotalAmount.setIncludeFontPadding(false);
        mLremark = (LinearLayout) findViewById(R.id.l_remark);
        mRemark = (TextView) findViewById(R.id.t_remark);
        mIremark = (ImageView) findViewById(R.id.i_remark);

        // 获取消息.
        Bundle bundle = mIntent.getExtras();
        // The "ordermoney" extra must be present; "0.0" and "0" map straight to 0, and any other
        // text goes through Float.parseFloat, which throws on non-numeric input.
        String orderMoney = bundle.getString("ordermoney");
        if (!orderMoney.equals("0.0") && !orderMoney.equals("0")) {
            mOrderPrice = Float.parseFloat(orderMoney);
        } else {
            mOrderPrice = 0f;
        }
        mBarcode = bundle.getString("orderbarcode");
        mCreateTime = bundle.getString("ordertime");
        mFroms = bundle.getString("from");
        mExpiredTime = bundle.getString("orderexpiretime");
        try {
            // If the "json" extra is not valid JSON, mJsonConfig keeps its initial empty object,
            // so every later key lookup takes its fallback branch.
            mJsonConfig = new JSONObject(bundle.getString("json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        copartnerName = bundle.getString("orderTitle");
        mOrderNumber = bundle.getString("ordernumber");
        mOrderStatus = bundle.getInt("OrderStatus");

        // TODO 代金券详情返回显示.
        if (mFroms == null || mFroms.equals("voucher")) {
            mBack.setVisibility(View.GONE);
        } else {
            mBack.setVisibility(View.VISIBLE);
        }
        mBack.setVisibility(View.VISIBLE);

        // 数据加载.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Runs from a posted message, so the UI is filled after the current creation
                // callback returns rather than inside it.
                initUI();

                // 设置乐钱包强制更新.
                setWalletMandatoryUpdate();
            }
        });
    }

    private void initUI() {
        try {
            // A missing "VoucherRemark" key falls back to the default remark string.
            mRemark.setText(mJsonConfig.getString("VoucherRemark"));
        } catch (JSONException e) {
            mRemark.setText(getString(R.string.remark));
        }

        // 界面头部.
        mServiceTitle.setText(getString(R.string.point_result_title));
        // The remark container is captured while mRemark is still visible, so the text is in the
        // rotated image; hiding mRemark afterwards leaves only the image.
        mIremark.setImageBitmap(shotViewAndRotate(mLremark));
        mRemark.setVisibility(View.GONE);
        // 动态设置备注和不显示.
        if (mFrom.equals("voucher")) {
            mLremark.setVisibility(View.GONE);
        }

        // bar
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, (int) (0.6 * FusionField.devicePixelsHeight));
        // The bar image is 60% of the device height; for example, a height of 1920 px gives 1152
        // px.
        mBarCode.setLayoutParams(layoutParams);
        mBarCode.setScaleType(ImageView.ScaleType.FIT_CENTER);

        mBarCode.setImageBitmap(createBarcode(mBarcode));
        // 创建QR CODE
        try {
            // Square QR of QRCODE_SIZE on each side; on WriterException the ImageView stays empty
            // and the page goes on.
            mQrCode.setImageBitmap(QrCodeCreator.createQrCode(mBarcode, FusionCode.QRCODE_SIZE,
                    FusionCode.QRCODE_SIZE));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 这里取得LOGO的bitmap
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.qr_logo);
        // The logo is scaled to a QRCODE_LOGO_SIZE square without filtering and shown in its own
        // ImageView inside the QR area.
        Bitmap logo = drawable.getBitmap();
        // 将LOGO转换成需要的格式
        logo = Bitmap.createScaledBitmap(logo, FusionCode.QRCODE_LOGO_SIZE,
                FusionCode.QRCODE_LOGO_SIZE, false);
        // 添加LOGO
        mQrCodeLogo.setImageBitmap(logo);

        mTotalAmount.setText(StringUtil.formatPrice(mOrderPrice));

        // 隐藏面板.
        String isHidden = "";
        try {
            isHidden = mJsonConfig.getString("IsAmountHidden");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The panel is hidden only when "IsAmountHidden" is exactly the string "true"; a missing
        // key leaves "" and the price stays visible.
        boolean isHiddenPanel = isHidden.equals("true");
        if (isHiddenPanel) {
            mPriceArea.setVisibility(View.GONE);
        }

        // Captured only after the QR and logo bitmaps are set, so both appear in the rotated
        // snapshot.
        mQrCodeDisplay.setImageBitmap(shotViewAndRotate(mQrCodeActual));

        // 默认显示乐钱包的LOGO.
        mServiceLogoSysalioActual.setImageDrawable(getResources().getDrawable(
                R.drawable.sysalio_logo_big2));
        mServiceLogoSysalioActual.setImageDrawable(getResources().getDrawable(
                R.drawable.sysalio_logo_big2));
        // 加载发型商代金券图标
        String logoPath = null;
        try {
            logoPath = mJsonConfig.getString("VoucherLogoPath");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (!TextUtils.isEmpty(logoPath)) {
            // Strips every "~/" and then keeps the text from the first remaining "/". For example,
            // "~/upload/img/a.png" gives "upload/img/a.png", then "/img/a.png", and the file is
            // looked up at cacheDir + "//img/a.png". The path must still contain a "/" after
            // stripping, or substring receives -1.
            logoPath = logoPath.replaceAll("~/", "");
            logoPath = logoPath.substring(logoPath.indexOf("/"), logoPath.length());
            final String fileSrc = getCacheDir().getAbsolutePath() + "/" + logoPath;
            File file = new File(fileSrc);
            // Only a file already in the cache dir is used; nothing is fetched here, and a missing
            // file hides the provider logo.
            if (!file.exists()) {
                // 本地不存在.
                mServiceLogoProviderActual.setVisibility(View.GONE);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(fileSrc, null);
                mServiceLogoProviderActual.setImageBitmap(bitmap);
            }
        } else {
            mServiceLogoProviderActual.setVisibility(View.GONE);
        }

        // Taken after the provider logo is set or hidden, so the strip image matches that outcome.
        mServiceLogoDisplay.setImageBitmap(shotViewAndRotate(mServiceLogoAreaActual));

        findViewById(R.id.i_qr_point_detail).setVisibility(View.VISIBLE);
        // 获取订单详细信息元素.
        mPointTitle = (TextView) findViewById(R.id.t_point_title);// 标题.
        mPointTitle.setVisibility(View.GONE);
        mPointCreateTime = (TextView) findViewById(R.id.t_point_create_time);// 创建时间.
        mPointExpireTime = (TextView) findViewById(R.id.t_point_expire_time);// 截至时间.
        mVoucherStatus = (TextView) findViewById(R.id.t_point_status);// 优惠券状态.
        mPointOrderNumber = (TextView) findViewById(R.id.t_point_order_number);// 订单编码.

        mVoucherStatus.setVisibility(View.GONE);
        // Detail texts are filled in before the container is captured on the following lines; any
        // text set after the capture would not appear in the image.
        mPointOrderNumber.setText(getString(R.string.qr_order_number, mOrderNumber));
        mPointExpireTime.setText(getString(R.string.qr_order_expire_time, mExpiredTime));
        mPointCreateTime.setText(getString(R.string.qr_create_time, mCreateTime));

        mOrderDetailDisplay.setImageBitmap(shotViewAndRotate(mOrderDetailActual));

        // The whole source area is hidden; from here on the page shows only the rotated snapshots.
        mWholeView.setVisibility(View.GONE);
        mServiceLogoDisplay.setVisibility(View.VISIBLE);
        mOrderDetailDisplay.setVisibility(View.VISIBLE);
        mQrCodeDisplay.setVisibility(View.VISIBLE);

        mStatusStamp = (ImageView) findViewById(R.id.i_type_stamp);

        // 判断是乐钱包还是代金券.
        if (mFroms == null || !mFroms.equals("voucher")) {
            // Non-voucher path: the stamp is hidden and an order record is built from the fields
            // read in initWidgetProperty.
            mStatusStamp.setVisibility(View.GONE);
            // 添加数据.
            final PointExchangeOrder order = new PointExchangeOrder();
            order.barCode = mBarcode;
            // The order type is "TEMPLATE-" plus the last navigation id; for example, id "12"
            // gives "TEMPLATE-12".
            final String menuId = PrefFactory.getDefaultPref().getLastNavId();
            LogX.trace(TAG, "menuId: " + menuId);
            order.exchangeName = copartnerName;
            order.exchangeTime = mCreateTime;
            order.expiredTime = mExpiredTime;
            order.memberId = FusionField.user.getMemberID();
            order.orderNumber = mOrderNumber;
            order.orderType = "TEMPLATE-" + menuId;
            order.price = StringUtil.formatPrice(mOrderPrice);
            // Each new record starts with status "0".
            order.status = "0";
            order.udid = FusionField.user.getUdid();
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The database read and the record write run on a worker thread; the
                        // business logo is filled in only when a Menu row with that id exists, and
                        // the record is added even if the lookup throws.
                        Menu menu = DbHelp.getDbUtils(getApplicationContext()).findById(Menu.class, menuId);
                        if (menu != null) {
                            order.mBusinessLogo = menu.getImageUrl();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    mPointExchangeManager.addOrderRecord(order);
                }
            }.start();
        }

        // 动态设置状态戳.
        if (mFrom.equals("voucher")) {
            // In voucher mode, 0 hides the stamp, 2 shows the icon17 drawable, and 1 or any other
            // value leaves the stamp as the layout defines it.
            switch (mOrderStatus) {
            case 0:
                mStatusStamp.setVisibility(View.GONE);
                break;
            case 1:
                break;
            case 2:
                mStatusStamp.setImageDrawable(getResources().getDrawable(R.drawable.icon17));
                break;
            }
        }
    }

    // 截取View并且转换成bitmap对象.
    private Bitmap shotViewAndRotate(View view) {
        // view to bitmap.
        int iWdithSpec;
        int iHeightSpec;
        // Fallback size used when measurement yields a zero width or height.
        int i_Width = 640;
        int i_Height = 960;
        // UNSPECIFIED specs let the view take its natural size; the layout call then places it at
        // the origin so getWidth and getHeight return that size.
        iWdithSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(iWdithSpec, iHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        i_Width = view.getWidth();
        i_Height = view.getHeight();

        // A zero-sized view would make createBitmap fail, so 640 x 960 is used instead.
        if (i_Width == 0) {
            i_Width = 640;
        }
        if (i_Height == 0) {
            i_Height = 960;
        }

        // ARGB_8888 keeps full colour and alpha for the captured view.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(i_Width, i_Height, config);
        Canvas c = new Canvas(bitmap); // 画布
        c = new Canvas(bitmap);
        // Shifts by the scroll offset so the visible part of the view lands at the bitmap origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        // The 90-degree rotation swaps the dimensions; for example, a 300 x 100 capture becomes a
        // 100 x 300 image, and filtering is enabled for the rotation.
        view.draw(c);
        // 创建对应图片大小的bitmap
        Matrix m = new Matrix();
        // 设置要旋转的角度
        m.postRotate(90);
        // 创建bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
                true);
    }

    /**
     * 生成条形码
     * 
     * @param barcodeContent
     *            条形码内容.
     */
    private Bitmap createBarcode(String barcodeContent) {
        // 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        Bitmap bitmap = BarcodeCreater.creatBarcode(getApplicationContext(), barcodeContent,
                FusionCode.BAR_WIDTH, FusionCode.BAR_HEIGHT, false);
        // Logs the configured bar width only; the bitmap was already created at that size, so no
        // later scaling blurs the bars.
        LogX.d(TAG, FusionCode.BAR_WIDTH + "");
        // 创建对应图片大小的bitmap
        Matrix m = new Matrix();
        // 设置要旋转的角度
        m.postRotate(90);
        // 创建bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
                true);
    }

    @Override
    public void onClick(View v) {
        // Back closes the page in the voucher flow and otherwise jumps to the main screen; the
        // function button opens the main screen at tab index 2. super.onClick still runs for every
        // id.
        switch (v.getId()) {
        case R.id.b_back: // 返回.
            if (mFroms != null && mFroms.equals("voucher")) {
                finish();
            } else {
                jumpToPage(MainActivity.class, true);
            }
            break;
        case R.id.b_func:// 进入更多页面
            Bundle bundle = new Bundle();
            bundle.putInt("tab_index", 2);
            jumpToPage(MainActivity.class, bundle, true);
            break;
        default:
            break;
        }

        super.onClick(v);
    }

    /**
     * Sets the mandatory flag and mandatory update points 0, 1 and 2 in the
     * "sysalio_wallet_property" preference each time the page loads.
     */
    private void setWalletMandatoryUpdate() {
        // The preference stored under this key must be a WalletPref, or the cast throws
        // ClassCastException.
        WalletPref walletPref = (WalletPref) PrefFactory.get("sysalio_wallet_property");
        walletPref.setMandatory(true);
        walletPref.setMandatoryUpdatePoint(0, true);
        walletPref.setMandatoryUpdatePoint(1, true);
        walletPref.setMandatoryUpdatePoint(2, true);
    }

    /**
     * 重写返回事件，非代金券时按返回键直接返回主界面。.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is acted on; repeats skip this block and are consumed by the
        // final return.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 代金券返回上一界面，其余跳转到主界面.
            if (mFroms == null || !mFroms.equals("voucher")) {
                // After the jump, control falls through to the final return, which yields true for
                // the back key, so the default back handling is not run.
                jumpToPage(MainActivity.class);
            } else {
                LogX.trace(TAG, "mFrom: " + mFroms);
                return super.onKeyDown(keyCode, event);
            }
        }
        LogX.trace(TAG, "gona stay");
        // Repeated back events are consumed here. All other keys go on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleEvent(int statusCode, AlaResponse response) {
        // Failed or rejected responses stop here; the result code and fields are read only after
        // this check passes.
        if (!analyzeAsyncResultCode(statusCode, response, true)) {
            return;
        }

        int event = response.getResponseEvent();
        JsonResponse json = response.getResponseContent();
        String resultCode = json.getResultCode();

        // 设置轮询
        if (response instanceof WalletResponse) {
            if (event == WalletResponse.ACTIVATE_QR) {
                if (resultCode.equals("0000")) {
                    // "Internal" must be a numeric string, since Integer.valueOf throws otherwise;
                    // the value is in minutes, so "5" gives 5 * 60 * 1000 = 300000 ms.
                    int internal = Integer.valueOf(json.getBodyField("Internal"));
                    String isActivity = json.getBodyField("IsActivity");
                    // IsActivity 为 1 时，按 Internal 分钟后再次激活.
                    if (isActivity.equals("1") && internal > 0) {
                        // Removing before posting keeps at most one pending activation; each reply
                        // with IsActivity "1" schedules the next one, so polling continues until a
                        // reply stops it or the page pauses.
                        mBaseHandler.removeCallbacks(mActivateQrRunnable);
                        mBaseHandler.postDelayed(mActivateQrRunnable, internal * 60 * 1000);
                    }
                }
            }
        }
    }
}
