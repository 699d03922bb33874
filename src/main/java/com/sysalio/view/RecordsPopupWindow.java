/*
 * Shows the same detail menu as RecordsPopupDialog, but as a full-width popup window with a white
 * background. The constructor wires the rows, shows the content and starts a translate animation
 * on the layout_anima panel. The cancel row and a lift above the panel both dismiss the window and
 * then call exitAnimation, which stops that animation. Clicks on the detail rows go to the
 * caller's listener only; nothing here dismisses the window for them.
 */
package com.sysalio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.util.SimpleAnimUtil;

public class RecordsPopupWindow extends PopupWindow {

	private View mMenuView;
	private TextView txt_send_details, txt_use_details, txt_cancel, txt_send_back_details;
	private Animation mShowAnimation;
	private View		mPopupView;

	public RecordsPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_presentation_details, null);

		txt_send_details = (TextView) mMenuView.findViewById(R.id.txt_send_details);
		txt_send_back_details = (TextView) mMenuView.findViewById(R.id.tx_send_back_details);
		txt_use_details = (TextView) mMenuView.findViewById(R.id.txt_use_details);
		txt_cancel = (TextView) mMenuView.findViewById(R.id.txt_cancel);
		mPopupView = mMenuView.findViewById(R.id.layout_anima);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				exitAnimation();
			}
		});
		txt_send_details.setOnClickListener(itemsOnClick);
		txt_send_back_details.setOnClickListener(itemsOnClick);
		txt_use_details.setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// The values 500, 0 and 300 go to SimpleAnimUtil as duration, fromY and toY.
		mShowAnimation = getTranslateAnimation(500, 0, 300);
		// The animation starts during construction, so it starts before the caller has shown the
		// window.
		mPopupView.startAnimation(mShowAnimation);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mPopupView.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
						exitAnimation();
					}
				}
				return true;
			}
		});

	}

	/**
	 * This method is public so that callers can stop the animation after dismissing the window
	 * from the detail-row listener. The null check makes it a no-op if the panel or the animation
	 * is missing.
	 */
	public void exitAnimation() {
		if (mPopupView != null && mShowAnimation != null) {
			mPopupView.clearAnimation();
			mShowAnimation.cancel();
		}
	}

	private Animation getTranslateAnimation(int duration, int fromY, int toY) {

		return SimpleAnimUtil.getTranslateAnimation(duration, fromY, toY);
	}
}
