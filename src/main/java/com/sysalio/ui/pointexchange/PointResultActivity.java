/*
 * Shows the result of a point exchange as a barcode, a QR code and order details, all taken from
 * the starting intent's extras. initViews reads the extras and posts refreshViews. refreshViews
 * draws the codes, snapshots several layouts into bitmaps rotated by 90 degrees and shows those
 * images in place of the live layout; unless the screen was opened from the exchange query, it
 * also saves the order record on a background thread. While in front, the activity raises window
 * brightness to full, registers itself with WalletManager and sends activateQr for the order
 * number, and onPause undoes both. handleEvent reacts only to a successful wallet reply of event
 * 10, by re-enabling mXFunc after a delay.
 */
package com.sysalio.ui.pointexchange;

import android.graphics.Bitmap;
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
import com.sysalio.entity.JsonResponse;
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
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.LogX;
import com.sysalio.util.MenuUtil;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.google.zxing.WriterException;

public class PointResultActivity extends BaseActivity implements AlaListener {

	private ImageView barcodeImage;
	private ImageView qrImage;
	private ImageView logoImage;
	private ImageView detailImage;
	private ImageView sysalioLogo;
	private LinearLayout detailLayout;
	private LinearLayout qrLayout;
	private ImageView qrCodeImage;
	private ImageView qrLogoImage;
	private TextView priceText;
	private LinearLayout remarkLayout;
	private TextView remarkText;
	private ImageView remarkIcon;
	private TextView pointTitleText;
	private TextView createTimeText;
	private TextView expireTimeText;
	private TextView statusText;
	private TextView orderNumberText;
	private LinearLayout wholeView;
	/**
	 * Used only to store the order record from refreshViews.
	 */
	PointExchangeManager orderManager;
	/**
	 * Set in onCreate and used by onResume and onPause, so onResume always finds it ready.
	 */
	WalletManager exchangeService;
	
	private String barcode;
	private String orderTime;
	private String expireTime;
	/**
	 * Where the screen was opened from. "queryexchange" turns off saving the order and keeps the
	 * normal back behaviour; null is handled like any other non-query value in both checks.
	 */
	private String from;
	String orderNumber;
	private float money;
	private String menuId;
	
	/**
	 * Window brightness from before onResume forced it to 1; onPause puts it back.
	 */
	float savedBrightness;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_pointresult);

		super.onCreate(savedInstanceState);
		orderManager = PointExchangeManager.getInstance(this);
		exchangeService = WalletManager.getInstance(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The callback is registered before the status query so the reply reaches
		// handleEvent. onPause removes it again.
		exchangeService.registerCallback(this);
		exchangeService.activateQr(orderNumber);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		savedBrightness = lp.screenBrightness;
		lp.screenBrightness = 1f;
		getWindow().setAttributes(lp);
	}	
		
	@Override
	protected void onPause() {
		super.onPause();
		exchangeService.unregisterCallback(this);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = savedBrightness;
		getWindow().setAttributes(lp);
	}
	
	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		wholeView = (LinearLayout)findViewById(R.id.l_whole_view);
		barcodeImage = (ImageView) findViewById(R.id.i_barcode);
		qrImage = (ImageView) findViewById(R.id.i_qr_display);
		logoImage = (ImageView) findViewById(R.id.i_display_service_logo);
		detailImage = (ImageView) findViewById(R.id.i_order_detail);
		sysalioLogo = (ImageView) findViewById(R.id.i_service_logo_sysalio_actual);
		detailLayout = (LinearLayout) findViewById(R.id.l_order_detail_actual);
		qrLayout = (LinearLayout) findViewById(R.id.l_qr_area_actual);
		qrCodeImage = (ImageView) findViewById(R.id.i_qr_code);
		qrLogoImage = (ImageView) findViewById(R.id.i_qr_code_logo);
		priceText = (TextView) findViewById(R.id.t_price);
		priceText.setIncludeFontPadding(false);
		remarkLayout = (LinearLayout) findViewById(R.id.l_remark);
		remarkText = (TextView) findViewById(R.id.t_remark);
		remarkIcon = (ImageView) findViewById(R.id.i_remark);

		Bundle bundle = intent.getExtras();
		
		// The extras are required: ordermoney must parse as a float, so a missing or non-numeric
		// value throws here and the screen does not open.
		money = Float.parseFloat(bundle.getString("ordermoney"));
		barcode = bundle.getString("orderbarcode");
		orderTime = bundle.getString("ordertime");
		from = bundle.getString("from");
		expireTime = bundle.getString("orderexpiretime");
		orderNumber = bundle.getString("ordernumber");

		if (from == null || from.equals("pointexchange"))
			mXFunc.setVisibility(View.GONE);
		else
			mXFunc.setVisibility(View.VISIBLE);
		
		mXFunc.setVisibility(View.VISIBLE);
		
		// For menus 314 and 316 the remark text is replaced before refreshViews snapshots the
		// remark layout, so the snapshot shows the new text.
		if(bundle.containsKey("menu_id")) {
			menuId = bundle.getString("menu_id");
			if(menuId.equals("314") || menuId.equals("316")) {
				remarkText.setText("注：该兑换凭证可在钱包中查看");
			}
		}

		// refreshViews is posted to this thread's message queue instead of being called directly,
		// so it runs after initViews and the rest of the current creation step have returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				refreshViews();
			}
		});
	}

	/**
	 * Order matters throughout: each captureView call takes a snapshot at that moment. Any text or
	 * image meant to appear in a snapshot must be set before the call, and later changes to the
	 * live views do not reach the shown image.
	 */
	final void refreshViews() {

		titleText.setText(getString(R.string.point_result_title));

		remarkIcon.setImageBitmap(captureView(remarkLayout));
		// The remark text is hidden only after its layout was captured, so it still appears in the
		// rotated image.
		remarkText.setVisibility(View.GONE);

		barcodeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		barcodeImage.setImageBitmap(createBarcode(barcode));

		try {
			qrCodeImage.setImageBitmap(QrCodeCreator.createQrCode(barcode,
					FusionCode.QRCODE_SIZE, FusionCode.QRCODE_SIZE));
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// The logo resource must be a bitmap drawable for this cast; it is scaled to a
		// QRCODE_LOGO_SIZE square without filtering.
		Bitmap logoBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.qr_logo)).getBitmap();
		Bitmap qrLogo = Bitmap.createScaledBitmap(logoBitmap,
				FusionCode.QRCODE_LOGO_SIZE, FusionCode.QRCODE_LOGO_SIZE, false);
		qrLogoImage.setImageBitmap(qrLogo);

		priceText.setText(StringUtil.formatPrice(money));
		Bundle bundle = intent.getExtras();
		
		// Menu 316 replaces the formatted price and its unit with fixed texts.
		if(bundle.containsKey("menu_id")) {
			menuId = bundle.getString("menu_id");
			if(menuId.equals("316")) {
				priceText.setText("乔雅咖啡");
				TextView unitText = (TextView) findViewById(R.id.t_price_unit);
				unitText.setText("1瓶");
			}
		}
		

		qrImage.setImageBitmap(captureView(qrLayout));

		sysalioLogo
				.setImageDrawable(getResources()
						.getDrawable(R.drawable.sysalio_logo_big));

		logoImage.setImageBitmap(captureView(sysalioLogo));

		findViewById(R.id.i_qr_point_detail).setVisibility(View.VISIBLE);

		pointTitleText = (TextView) findViewById(R.id.t_point_title);
		pointTitleText.setVisibility(View.GONE);
		createTimeText = (TextView) findViewById(R.id.t_point_create_time);
		expireTimeText = (TextView) findViewById(R.id.t_point_expire_time);
		statusText = (TextView) findViewById(R.id.t_point_status);
		orderNumberText = (TextView) findViewById(R.id.t_point_order_number);
		statusText.setVisibility(View.GONE);
		orderNumberText.setText(getString(R.string.qr_order_number, orderNumber));
		expireTimeText.setText(getString(R.string.qr_order_expire_time,
				expireTime));
		createTimeText.setText(getString(R.string.qr_create_time, orderTime));

		detailImage.setImageBitmap(captureView(detailLayout));

		// The live layout is hidden and the rotated snapshots are shown in its place.
		wholeView.setVisibility(View.GONE);
		logoImage.setVisibility(View.VISIBLE);
		detailImage.setVisibility(View.VISIBLE);
		qrImage.setVisibility(View.VISIBLE);

		// Store the order locally unless it was opened from the exchange query
		if (from == null || !from.equals("queryexchange")) {
			final PointExchangeOrder info = new PointExchangeOrder();
			info.barCode = barcode;
			String currentMenuId;
			// The menu id from the extras wins; the last nav id is used only when it is empty.
			if (!TextUtils.isEmpty(menuId)) {
				currentMenuId = menuId;
			} else {
				currentMenuId = PrefFactory.getDefaultPref().getLastNavId();
			}
			// Only an all-digit id is turned into a menu title, so "316" gives
			// MenuUtil.getMenuTitle(316) while an id with any other character gives an empty name.
			// orderType is "TEMPLATE-" plus the id whatever its form, e.g. "TEMPLATE-316".
			info.exchangeName = currentMenuId.matches("\\d+") ? MenuUtil.getMenuTitle(Integer.parseInt(currentMenuId)) : "";
			info.exchangeTime = orderTime;
			info.expiredTime = expireTime;
			info.memberId = FusionField.user.getMemberID();
			info.orderNumber = orderNumber;
			info.orderType = "TEMPLATE-" + currentMenuId;
			info.price = StringUtil.formatPrice(money);
			info.status = "0";
			info.udid = FusionField.user.getUdid();

			// The record is written on a new thread so the database work stays off the main
			// thread; nothing waits for it or reports its result.
			new Thread() {
				@Override
				public void run() {
					orderManager.addOrderRecord(info);
				}
			}.start();
		}
	}

	// Renders the view into a bitmap and returns it rotated by 90 degrees
	private Bitmap captureView(View view) {
		// Unspecified specs let the view take its own preferred size, and layout places it at the
		// origin with that size, so getWidth and getHeight below match the measured size. A view
		// that measures zero in either direction makes createBitmap throw.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		Bitmap captured = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Bitmap bitmap = captured;
		Canvas canvas = new Canvas(bitmap);

		canvas = new Canvas(bitmap);
		canvas.translate(-view.getScrollX(), -view.getScrollY());
		view.draw(canvas);

		Matrix matrix = new Matrix();
		// postRotate(90) turns the image clockwise, so width and height swap: a 300 by 100 capture
		// comes back 100 by 300.
		matrix.postRotate(90);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Drawn at BAR_WIDTH x BAR_HEIGHT and then rotated 90°, so the shown width is
	 * BAR_HEIGHT.
	 */
	private Bitmap createBarcode(String orderNumber) {
		// Callers pass the barcode value here despite the parameter name.
		Bitmap bitmap = BarcodeCreater.creatBarcode(getApplicationContext(),
				orderNumber, FusionCode.BAR_WIDTH, FusionCode.BAR_HEIGHT, false);

		LogX.trace(tag,
				FusionCode.BAR_WIDTH + "");

		Matrix matrix = new Matrix();
		matrix.postRotate(90);

		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	@Override
	public void onClick(View v) {
		// Both buttons open MainActivity, the function button with tab_index 0; super.onClick then
		// runs for every click, handled or not.
		switch (v.getId()) {
		case R.id.b_back:
			openActivity(MainActivity.class, true);
			break;
		case R.id.b_func:
			Bundle bundle = new Bundle();
			bundle.putInt("tab_index", 0);
			openActivity(MainActivity.class, bundle, true);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From the exchange query, back behaves normally. Otherwise it opens the main screen.
		// Repeated back events are consumed. Every other key goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (from != null && from.equals("queryexchange")) {
				LogX.d(tag, "mFrom: " + from);
				return super.onKeyDown(keyCode, event);
			} else {
				openActivity(MainActivity.class);
			}
		}
		LogX.d(tag, "gona stay");
		// A first back press that opened the main screen also reaches here and returns true, so
		// the default back handling does not also run.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// Only results that pass analyzeAsyncResultCode and arrive as a WalletResponse are looked
		// at; all others are ignored.
		if(analyzeAsyncResultCode(resultCode, response, false)) {	
			final int requestType = response.getResponseEvent();
			final JsonResponse result = response.getResponseContent();
			String errorCode = result.getResultCode();
			
			if(response instanceof WalletResponse) {
				switch(requestType) {
				// On "0000", mXFunc is re-enabled after "Internal" minutes, but only when
				// IsActivity is "1", e.g. 5 → 300000 ms. A non-numeric "Internal" throws, and more
				// than 35791 minutes overflows int.
				case 10:
					if(errorCode.equals("0000")) {
						int internalTimeInMins = Integer.valueOf(result.getBodyField("Internal"));
						String isActivity = result.getBodyField("IsActivity");
						if(isActivity.equals("1") && internalTimeInMins > 0) {
							mBaseHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mXFunc.setEnabled(true);
								}
							}, 60 * 1000 * internalTimeInMins);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}
}
