/*
 * Shows a small popup menu with two rows, ll_guize and ll_bangzhu, that both send their clicks to
 * the caller's listener. The constructor stores the context and the listener before calling Init,
 * which uses both. Init inflates the layout and fixes the window width at 130 dp while leaving the
 * height to the content. It also dismisses the menu when a finger lifts above pop_layout.
 */
package com.sysalio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.mobclient.R;

public class RefundMoneyMorePopwindow extends PopupWindow {

	private Context context;
	private View mMenuView;
	private LinearLayout ll_guize,ll_bangzhu;
	
	private View.OnClickListener myOnClick;

	public RefundMoneyMorePopwindow(Activity context,View.OnClickListener myOnClick) {
		super(context);
		this.context = context;
		this.myOnClick = myOnClick;
		Init();
	}

	private void Init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.enter_any_amount_more, null);

		ll_guize = (LinearLayout) mMenuView.findViewById(R.id.ll_guize);
		ll_bangzhu = (LinearLayout) mMenuView.findViewById(R.id.ll_bangzhu);

		// One listener serves both rows, so the caller must tell them apart by the view's id.
		ll_guize.setOnClickListener(myOnClick);
		ll_bangzhu.setOnClickListener(myOnClick);

		
		this.setContentView(mMenuView);

		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The width is given in dp and converted to pixels, so the menu keeps the same physical
		// width across screen densities.
		this.setWidth(ScreenUtils.dp2Px(context, 130));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// pop_layout's top and the event's y are both measured in the menu view's
				// coordinates, so a lift in the area above the block closes the menu.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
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
