/*
 * Shows an order's barcode, QR code, price and type-specific details, with each part drawn into a
 * bitmap rotated 90 degrees. initViews reads the order fields from the intent and posts
 * populateViews to run after it. populateViews fills a hidden layout, snapshots its parts into
 * rotated bitmaps, then hides the live layout and shows the images. While the screen is in front,
 * brightness is raised to the maximum and the order status is queried. A status reply marked as
 * active schedules the next query after the interval the server returns.
 */
package com.sysalio.ui.wallet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.a.PropertyRegistry;
import com.sysalio.a.WalletProperty;
import com.sysalio.b.ServerResponse;
import com.sysalio.c.ExchangeConstants;
import com.sysalio.d.b.ExchangeCallback;
import com.sysalio.e.a.ApiResponse;
import com.sysalio.e.a.ExchangeRequest;
import com.sysalio.mobclient.R;
import com.sysalio.util.BarcodeUtil;
import com.sysalio.util.Logger;
import com.sysalio.util.MoneyFormat;
import com.sysalio.util.QrCodeUtil;
import com.google.zxing.WriterException;

public class WalletQrCodeActivity extends WalletBaseActivity implements
		ExchangeCallback {
	private ImageView barcodeView;
	private ImageView qrCodeView;
	private ImageView qrLogoView;
	private TextView priceView;
	private ImageView qrDisplayView;
	private ImageView serviceLogoView; // 电子券/生活助手等类型logo图标
	private ImageView orderDetailView; // 订单详情
	private ImageView typeStampView; // 电子券使用状态对应的图章

	private ImageView serviceLogoActualView;

	/**
	 * These date strings come from the intent extras and are only placed into text views.
	 */
	private String expiredDate; // 电子券使用限制日
	private String exchangeTime; //兑付时间
	private String createTime; // 购买时间
	private String payTime; // 支付时间

	private LinearLayout orderDetailLayout;
	private LinearLayout qrAreaLayout;

	private TextView voucherTitleView; // 生活电子券
	private TextView voucherOrderNumberView; // 订单号
	private TextView voucherExpireView; // 过期时间
	private TextView voucherExchangeView; //兑换时间
	private TextView voucherCreateView; //创建时间

	private TextView helperOrderNumberView; // 订单号
	private TextView helperExpireView; // 过期时间
	private TextView helperCreateView; // 创建时间

	private TextView lotteryOrderNumberView; // 订单号
	private TextView lotteryExpireView; // 过期时间
	private TextView lotteryCreateView; // 创建时间

	private TextView rechargeTitleView; // 充值title
	private TextView rechargeOrderNumberView; // 订单号
	private TextView rechargeExpireView; // 过期时间
	private TextView rechargeCreateView; // 创建时间
	private TextView rechargePayTimeView; //支付时间

	boolean isGift;
	private int orderStatus;
	private float amount;
	private String barcode;
	String orderNumber;
	private String orderTitle;
	private LinearLayout wholeView;

	private String orderType;

	/**
	 * Saved in onResume and put back in onPause, so the full brightness lasts only while this
	 * screen is in front.
	 */
	float originalBrightness;

	@Override
	protected void onResume() {
		super.onResume();
 
		// Queries the order status each time the screen resumes. The reply is handled in
		// onResponse.
		walletService.queryOrderStatus(orderNumber);
		// store the original screen brightness
		WindowManager.LayoutParams params = getWindow().getAttributes();
		originalBrightness = params.screenBrightness;
		// set to most bright brightness
		params.screenBrightness = 1;
		// A window brightness of 1 is full brightness, and it lasts until onPause restores the
		// saved value.
		getWindow().setAttributes(params);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// restore original screen brightness
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Restores the value saved in onResume; if it was negative, the window goes back to the
		// system brightness.
		params.screenBrightness = this.originalBrightness;
		getWindow().setAttributes(params);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_result);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_back:
			// Runs the back handling and then closes this screen.
			onBackAction();
			finish();
			break;
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}

	// find views and read the intent extras
	@Override
	protected void initViews() {
		super.initViews();

		headerView.setButtonVisible(0, true);
		wholeView = (LinearLayout) findViewById(R.id.l_whole_view);
		barcodeView = (ImageView) findViewById(R.id.i_barcode);
		qrDisplayView = (ImageView) findViewById(R.id.i_qr_display);
		serviceLogoView = (ImageView) findViewById(R.id.i_display_service_logo);
		orderDetailView = (ImageView) findViewById(R.id.i_order_detail);

		serviceLogoActualView = (ImageView) findViewById(R.id.i_service_logo_sysalio_actual);
		orderDetailLayout = (LinearLayout) findViewById(R.id.l_order_detail_actual);
		qrAreaLayout = (LinearLayout) findViewById(R.id.l_qr_area_actual);

		qrCodeView = (ImageView) findViewById(R.id.i_qr_code);
		qrLogoView = (ImageView) findViewById(R.id.i_qr_code_logo);
		priceView = (TextView) findViewById(R.id.t_price);
		// 消除Android当中字体上下预留的空白
		priceView.setIncludeFontPadding(false);

		// retrieve information passed by the intent
		Bundle bundle = intent.getExtras();
		// Any missing extra falls back to its type's default: an amount of 0, a null string, or an
		// orderStatus of 0, which hides the status stamp.
		amount = bundle.getFloat("Amount");
		barcode = bundle.getString("Barcode");
		orderTitle = bundle.getString("OrderTitle");
		orderStatus = bundle.getInt("OrderStatus");
		payTime = bundle.getString("PayTime");
		exchangeTime = bundle.getString("PayTime");
		expiredDate = bundle.getString("ExpiredDate");
		isGift = bundle.getBoolean("is_gift", false);
		orderNumber = bundle.getString("order_number");
		createTime = bundle.getString("create_time");
		orderType = bundle.getString("OrderType");

		// Posting to a new Handler delays populateViews until after initViews has returned,
		// instead of running it inside initViews.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				populateViews();

			}

		});

	}

	// configure the wallet properties
	final void configureWalletProperties() {
		// Takes the WalletProperty registered under this key, enables it, and sets all twelve of
		// its flags (indices 0 to 2 in each of four groups) to true.
		WalletProperty config = (WalletProperty) PropertyRegistry
				.get("sysalio_wallet_property");
		config.setEnabled(true);
		config.setFirstFlag(0, true);
		config.setFirstFlag(1, true);
		config.setFirstFlag(2, true);
		config.setSecondFlag(0, true);
		config.setSecondFlag(1, true);
		config.setSecondFlag(2, true);
		config.setThirdFlag(0, true);
		config.setThirdFlag(1, true);
		config.setThirdFlag(2, true);
		config.setFourthFlag(0, true);
		config.setFourthFlag(1, true);
		config.setFourthFlag(2, true);
	}

	// fills the barcode, qr code and order detail views, then renders
	// the qr area, service logo and order detail into rotated bitmaps
	final void populateViews() {
		headerTitle.setText(getString(R.string.wallet_qr_title));

		// barcode
		barcodeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The barcode and the QR code below both encode the same barcode string. If QR encoding
		// fails, the QR view is left empty.
		barcodeView.setImageBitmap(this.createBarcodeBitmap(barcode));

		// qr code
		try {
			qrCodeView.setImageBitmap(QrCodeUtil.createQrCode(barcode,
					ExchangeConstants.QR_CODE_SIZE,
					ExchangeConstants.QR_CODE_SIZE));
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// qr logo
		Bitmap logoBitmap = Bitmap
				.createScaledBitmap(
						((BitmapDrawable) getResources().getDrawable(
								R.drawable.qr_logo)).getBitmap(),
						ExchangeConstants.QR_LOGO_SIZE,
						ExchangeConstants.QR_LOGO_SIZE, false);
		qrLogoView.setImageBitmap(logoBitmap);

		// price
		priceView.setText(MoneyFormat.formatAmount(amount));

		// For the "coca" order type, a fixed label replaces the formatted price and the unit text
		// reads one bottle.
		if (MoneyFormat.isEmpty(orderType) == false) {
			if (orderType.equals("coca")) {
				priceView.setText("乔雅咖啡");
				TextView t_price_unit = (TextView) findViewById(R.id.t_price_unit);
				t_price_unit.setText("1瓶");
			}
		}
		// All text and images in the QR area must be set before this line, because the snapshot
		// captures only what has been filled in so far.
		Bitmap qrDisplayBitmap = this.captureRotatedView(qrAreaLayout);
		qrDisplayView.setImageBitmap(qrDisplayBitmap);

		serviceLogoActualView.setImageDrawable(getResources().getDrawable(
				R.drawable.sysalio_logo_big));
		Bitmap serviceLogoBitmap = this.captureRotatedView(serviceLogoActualView);
		serviceLogoView.setImageBitmap(serviceLogoBitmap);

		// prepare order detail and order status stamp view according to type
		this.typeStampView = (ImageView) findViewById(R.id.i_type_stamp);
		// serviceType picks one of four detail layouts; any other value shows none. For the stamp,
		// orderStatus 0 hides it, 1 and 2 choose an image, and any other value leaves the stamp as
		// the layout defines it.
		if (serviceType.equals("voucher")) {
			findViewById(R.id.i_qr_voucher_detail).setVisibility(View.VISIBLE);
			voucherTitleView = (TextView) findViewById(R.id.t_voucher_title);
			voucherTitleView.setVisibility(View.GONE);
			voucherExpireView = (TextView) findViewById(R.id.t_voucher_expire_time);
			voucherExchangeView = (TextView) findViewById(R.id.t_voucher_exchange_time);
			voucherCreateView = (TextView) findViewById(R.id.t_voucher_create_time);
			voucherOrderNumberView = (TextView) findViewById(R.id.t_voucher_order_number);
			voucherTitleView.setText(this.orderTitle);
			voucherOrderNumberView.setText(getString(
					R.string.qr_order_number, orderNumber));
			// The voucher expiry is shown with a fixed time of 00:00:00 appended; the other types
			// show the date only.
			voucherExpireView.setText(getString(
					R.string.qr_order_expire_time, expiredDate) + " 00:00:00");
			voucherExchangeView.setText(getString(
					R.string.qr_exchange_time, exchangeTime));
			voucherCreateView.setText(getString(
					R.string.qr_create_time, createTime));
			// set stamp
			if (orderStatus == 0)
				typeStampView.setVisibility(View.GONE);
			else if (orderStatus == 1)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon18));
			else if (orderStatus == 2)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon17));
		} else if (serviceType.equals("helper")) {
			findViewById(R.id.i_qr_life_helper_detail)
					.setVisibility(View.VISIBLE);
			helperOrderNumberView = (TextView) findViewById(R.id.t_helper_order_number);
			helperExpireView = (TextView) findViewById(R.id.t_helper_order_expire_time);
			helperCreateView = (TextView) findViewById(R.id.t_helper_order_create_time);
			helperOrderNumberView.setText(getString(
					R.string.qr_order_number, orderNumber));
			helperExpireView.setText(getString(
					R.string.qr_order_expire_time, expiredDate));
			helperCreateView.setText(getString(
					R.string.qr_create_time, createTime));
			// set stamp
			if (orderStatus == 0)
				typeStampView.setVisibility(View.GONE);
			else if (orderStatus == 1)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon19));
			else if (orderStatus == 2)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon17));
		} else if (serviceType.equals("recharge")) {
			findViewById(R.id.i_qr_recharge_detail)
					.setVisibility(View.VISIBLE);
			rechargeTitleView = (TextView) findViewById(R.id.t_recharge_title);
			rechargeTitleView.setVisibility(View.GONE);
			rechargeOrderNumberView = (TextView) findViewById(R.id.t_recharge_order_number);
			rechargeExpireView = (TextView) findViewById(R.id.t_recharge_order_expire_time);
			rechargePayTimeView = (TextView) findViewById(R.id.t_recharge_order_pay_time);
			rechargeCreateView = (TextView) findViewById(R.id.t_recharge_order_create_time);
			// Titles longer than 15 characters keep their first 14 and get "...": a 20-character
			// title becomes 17 characters.
			if (orderTitle.length() > 15) {
				orderTitle = orderTitle.substring(0, 14);
				orderTitle += "...";
			}
			rechargeTitleView.setText(this.orderTitle);
			rechargeOrderNumberView.setText(getString(
					R.string.qr_order_number, orderNumber));
			rechargeExpireView.setText(getString(
					R.string.qr_order_expire_time, expiredDate));
			rechargePayTimeView.setText(getString(
					R.string.qr_order_pay_time, payTime));
			rechargeCreateView.setText(getString(
					R.string.qr_create_time, createTime));
			// set stamp
			if (orderStatus == 0)
				typeStampView.setVisibility(View.GONE);
			else if (orderStatus == 1)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon19));
			else if (orderStatus == 2)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon17));
		} else if (serviceType.equals("lottery")) {
			findViewById(R.id.i_qr_lottery_detail)
					.setVisibility(View.VISIBLE);
			lotteryOrderNumberView = (TextView) findViewById(R.id.t_lottery_order_number);
			lotteryExpireView = (TextView) findViewById(R.id.t_lottery_order_expire_time);
			lotteryCreateView = (TextView) findViewById(R.id.t_lottery_order_create_time);
			lotteryOrderNumberView.setText(getString(
					R.string.qr_order_number, orderNumber));
			lotteryExpireView.setText(getString(
					R.string.qr_order_expire_time, expiredDate));
			lotteryCreateView.setText(getString(
					R.string.qr_create_time, createTime));
			// set stamp
			if (orderStatus == 0)
				typeStampView.setVisibility(View.GONE);
			else if (orderStatus == 1)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon19));
			else if (orderStatus == 2)
				typeStampView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon17));
		}

		// Captured only after the detail fields and the stamp are set, so they appear in the
		// image.
		Bitmap orderDetailBitmap = this
				.captureRotatedView(orderDetailLayout);
		orderDetailView.setImageBitmap(orderDetailBitmap);
		// The live layout is hidden and only the three rotated snapshots are shown.
		wholeView.setVisibility(View.GONE);

		serviceLogoView.setVisibility(View.VISIBLE);
		orderDetailView.setVisibility(View.VISIBLE);
		qrDisplayView.setVisibility(View.VISIBLE);

	}

	// 先获取定长bitmap，将一个自定义view渲染到该bitmap,然后旋转该bitmap
	private Bitmap captureRotatedView(View view) {
		// 设置该自定义view的大小
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// UNSPECIFIED lets the view measure itself at its natural size, with no limit from a
		// parent.
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		// Laying the view out at its measured size sets getWidth and getHeight, which size the
		// bitmap below. A view that measures to zero size cannot be turned into a bitmap.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// 利用bitmap生成画布
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// 把一个view绘制到一个bitmap上
		Canvas canvas1 = new Canvas(bitmap);
		// Shifting the canvas by the scroll offset puts the visible content at the bitmap's
		// origin.
		canvas1.translate(-view.getScrollX(), -view.getScrollY());
		view.draw(canvas1);
		Matrix matrix = new Matrix();
		// A 90-degree turn swaps the dimensions: a 300x100 capture becomes a 100x300 bitmap.
		// Filtering is on to smooth the result.
		matrix.postRotate(90);
		Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return rotateBitmap;
	}

	// create the corresponding bitmap for barcode
	private Bitmap createBarcodeBitmap(String barcodeString) {
		// Draws the barcode at the fixed width and height and then turns it 90 degrees, as with
		// the other rotated images.
		Bitmap barcodeBitmap = BarcodeUtil.createBarcode(
				getApplicationContext(), barcodeString,
				ExchangeConstants.BARCODE_WIDTH,
				ExchangeConstants.BARCODE_HEIGHT, false);
		Logger.log(
				TAG,
				new StringBuilder().append(
						ExchangeConstants.BARCODE_WIDTH)
						.toString());

		// rotate the barcode bitmap
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		barcodeBitmap = Bitmap.createBitmap(barcodeBitmap, 0, 0,
				barcodeBitmap.getWidth(), barcodeBitmap.getHeight(), matrix,
				true);

		return barcodeBitmap;
	}

	@Override
	public void onResponse(int transactionCode, ApiResponse response) {

		// Stops at once when checkResponse rejects the reply.
		if (!checkResponse(transactionCode, response, false))
			return;

		int responseCode = response.getRequestType();
		ServerResponse serverResponse = response.getServerResponse();
		String returnCode = serverResponse.getCode();

		// Only ExchangeRequest replies are acted on, and only type 10 leads to further work.
		if (response instanceof ExchangeRequest) {
			switch (responseCode) {
			case 8: {
				returnCode.equals("0000");
				break;
			}
			case 10:
				if (returnCode.equals("0000")) {
					// "Internal" is a number of minutes: a value of 2 gives 2 × 60 × 1000 = 120000
					// ms. A follow-up query is scheduled only when IsActivity is "1" and the
					// interval is positive. If that query's reply again meets these conditions, it
					// schedules the next one, so polling continues.
					int time = Integer.valueOf(serverResponse
							.getString("Internal"));
					String isActivity = serverResponse.getString("IsActivity");
					if (isActivity.equals("1") && time > 0) {
						// "Internal" is given in minutes
						mainHandler
								.postDelayed(new Runnable() {
									@Override
									public void run() {
										walletService.queryOrderStatus(orderNumber);
									}
								}, time * 60 * 1000);
					}
				}
				break;
			}
		}
	}
}
