/*
 * Shows a dialog menu with three detail rows that forward their clicks to the caller's listener,
 * and a cancel row that closes the dialog. The window is as wide as the screen and has a
 * transparent background. The dialog closes on touches outside it, and also on a lift above the
 * layout_anima panel inside its own view.
 */
package com.sysalio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sysalio.mobclient.R;

public class RecordsPopupDialog extends Dialog {

	private View mMenuView;
	private TextView txt_send_details, txt_use_details, txt_cancel, txt_send_back_details;
	private View mPopupView;

	public RecordsPopupDialog(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_presentation_details, null);

		txt_send_details = (TextView) mMenuView.findViewById(R.id.txt_send_details);
		txt_send_back_details = (TextView) mMenuView.findViewById(R.id.tx_send_back_details);
		txt_use_details = (TextView) mMenuView.findViewById(R.id.txt_use_details);
		txt_cancel = (TextView) mMenuView.findViewById(R.id.txt_cancel);
		mPopupView = mMenuView.findViewById(R.id.layout_anima);
		// Cancel is handled here, so the caller's listener receives clicks from the three detail
		// rows only.
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
               dismiss();
			}
		});
		txt_send_details.setOnClickListener(itemsOnClick);
		txt_send_back_details.setOnClickListener(itemsOnClick);
		txt_use_details.setOnClickListener(itemsOnClick);

		Window win = getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// The screen size comes from ShareDialog.getDeviceWH as {width, height}; width spans the
		// screen and y is set to the height.
		int[] wh = ShareDialog.getDeviceWH(context);
		params.x = 0;
		params.y = wh[1];
		params.width = wh[0];
		win.setAttributes(params);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(true);
		
		setContentView(mMenuView);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The panel's top is read at touch time, in the menu view's coordinates, which are
				// also the coordinates of event.getY.
				int height = mPopupView.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
