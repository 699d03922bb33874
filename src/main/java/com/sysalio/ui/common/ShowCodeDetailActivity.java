/*
 * Shows a barcode or QR code large and bright for scanning, and closes on any touch. onCreate
 * reads the extras type, code, imgSrc and small: type bar draws a generated barcode when code is
 * present, otherwise a rotated image from imgSrc; any other type draws a QR code generated from
 * code, or falls back to the imgSrc image. Sizes come from FusionField's screen dimensions.
 * onResume saves the window brightness and forces it to full, and onPause writes the saved value
 * back.
 */
package com.sysalio.ui.common;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.google.zxing.WriterException;

/**
 *查看二维码，条形码详情
 *
 */
public class ShowCodeDetailActivity extends BaseActivity {
	ImageView imgQrCodeLogo;
	ImageView img_logo;
	String small;
	/**
	 * Window brightness captured in onResume and restored in onPause.
	 */
	float saveScreenBrightness;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_code_detail);
		imgQrCodeLogo = (ImageView) findViewById(R.id.img_logo);
		ImageView imgCode = (ImageView) findViewById(R.id.img_code);
		if (getIntent().getStringExtra("type").equals("bar")){
			if (!StringUtil.isEmpty(getIntent().getStringExtra("code"))){
				// A generated barcode keeps its own size and is centred.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				imgCode.setLayoutParams(params);
				imgCode.setImageBitmap(CommonUtils.createBarcode(this, getIntent().getStringExtra("code")));
			}else {
				// An image from imgSrc gets a box 70% of screen height wide and 30% of screen
				// width tall, then is turned 90 degrees so it runs along the long side; on a 1080
				// by 1920 screen the box is 1344 by 324.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (FusionField.devicePixelsHeight*0.7), (int) (FusionField.devicePixelsWidth*0.3));
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				imgCode.setLayoutParams(params);
				imgCode.setRotation(90);
				imgCode.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageUtils.getInstance().display(ShowCodeDetailActivity.this, imgCode, getIntent().getStringExtra("imgSrc"));
			}
		}else {
			// On a 1080 by 1920 screen this box is 648 by 1152, and the QR bitmap drawn into it is
			// 648 square.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (FusionField.devicePixelsWidth*0.6), (int) (FusionField.devicePixelsHeight*0.6));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgCode.setLayoutParams(params);
			if (!StringUtil.isEmpty(getIntent().getStringExtra("code"))){
				try {
					imgCode.setImageBitmap(QrCodeCreator.createQrCode(getIntent().getStringExtra("code"), (int) (FusionField.devicePixelsWidth*0.6), (int) (FusionField.devicePixelsWidth*0.6)));
					imgQrCodeLogo.setVisibility(View.VISIBLE);
				} catch (WriterException e) {
					e.printStackTrace();
					finish();
				}
			}else {
				if (!StringUtil.isEmpty(getIntent().getStringExtra("imgSrc"))){
					ImageUtils.getInstance().display(ShowCodeDetailActivity.this, imgCode, getIntent().getStringExtra("imgSrc"));
				}
			}
		}
		// When BuildConfig.isgoogle is 3 the remote small logo is skipped, and the block below
		// puts a built-in drawable in the same view instead.
		if (getIntent().getStringExtra("small")!=null&&BuildConfig.isgoogle!=3){
			ImageUtils.getInstance().display(ShowCodeDetailActivity.this, (ImageView) findViewById(R.id.img_logo), getIntent().getStringExtra("small"));
		}
		// Any touch on the window closes the screen; returning true consumes the event.
		getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return true;
			}
		});
		if (BuildConfig.isgoogle==3) {
			img_logo = (ImageView) findViewById(R.id.img_logo);
			img_logo.setImageResource(R.drawable.allaslogo);
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The prior value is saved first; a window that has never overridden brightness holds
		// BRIGHTNESS_OVERRIDE_NONE, so restoring it hands control back to the system setting.
		saveScreenBrightness = lp.screenBrightness;
		lp.screenBrightness = 1.0f; //设置页面最大亮度
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Changing the attributes object alone has no effect, so setAttributes is called to apply
		// the restored brightness.
		getWindow().getAttributes().screenBrightness = saveScreenBrightness;
		getWindow().setAttributes(getWindow().getAttributes());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
