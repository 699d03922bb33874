/*
 * Shows a small popup menu whose two rows both forward their clicks to a listener supplied by the
 * caller. The constructor stores the context and the listener before calling Init, because Init
 * needs both. Init inflates the layout, sizes the window to its content and gives it a transparent
 * background. A touch listener then dismisses the menu when a finger lifts above the pop_layout
 * block.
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

import com.sysalio.mobclient.R;

public class MorePopupWindowsForDingdong extends PopupWindow {

	private Context context;
	private View mMenuView;
	private LinearLayout linRule,linHelp;
	
	private View.OnClickListener myOnClick;

	public MorePopupWindowsForDingdong(Activity context,View.OnClickListener myOnClick) {
		super(context);
		this.context = context;
		this.myOnClick = myOnClick;
		Init();
	}

	private void Init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popuwindow_dingdong, null);

		linRule = (LinearLayout) mMenuView.findViewById(R.id.lin_rule);
		linHelp = (LinearLayout) mMenuView.findViewById(R.id.lin_help);

		// Both rows share one listener, so the caller must tell them apart by the clicked view's
		// id.
		linRule.setOnClickListener(myOnClick);
		linHelp.setOnClickListener(myOnClick);

		
		this.setContentView(mMenuView);

		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// The fully transparent color lets only the layout's own drawing show around the menu.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The menu view is the touched view, so the block's top and the event's y are in
				// the same coordinates.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the menu view itself, not only
				// the ones that lead to a dismiss.
				return true;
			}
		});

	}

}
