/*
 * Shows an unpaid-transaction guide screen whose first image is resized to fill the screen width
 * while keeping its aspect ratio. Tapping the third image or pressing back sets the
 * transaction-lead flag in the default preferences to true and closes the page.
 */
package com.sysalio.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;

/**
 *         未支付的交易引导
 */
public class NonPayLeadActivity extends Activity {

	/**
	 * Filled with the default display's metrics in onCreate, and read later by the posted resize
	 * and by calRealHeight.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction_lead);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		final ImageView imgV = (ImageView) findViewById(R.id.transaction_lead_img1);
		// Posting defers the resize until the view has been measured; before layout, getWidth()
		// and getHeight() return 0.
		imgV.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgV.getLayoutParams();
				params.width = displayMetrics.widthPixels;
				params.height = calRealHeight(imgV.getWidth(), imgV.getHeight());
				imgV.setLayoutParams(params);
			}
		});

		findViewById(R.id.transaction_lead_img3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefFactory.getDefaultPref().setIsShowTransactionLead(true);
				finish();
			}
		});
	}

	/**
	 * 计算图片根据宽度得到的真实高度
	 * @param imageWidth
	 * @param imageHeight
	 * @return
	 */
	private int calRealHeight(int imageWidth, int imageHeight) {
		// The 1.0f forces float division. For a 1080-pixel-wide screen and a 540x300 image, scale
		// is 2.0 and the height becomes 600.
		float scale = displayMetrics.widthPixels * 1.0f / imageWidth;
		float realHeight = 0;
		realHeight = scale * imageHeight;
		return (int)realHeight;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, and held-key repeats are ignored. Other keys go on
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			PrefFactory.getDefaultPref().setIsShowTransactionLead(true);
			finish();
		}
		// Back returns true even for repeats, so it never falls through to the default back
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
