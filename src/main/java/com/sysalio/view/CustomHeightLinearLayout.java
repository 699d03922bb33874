/*
 * Caps the height of a LinearLayout at the window height minus the status bar and 100 times
 * FusionField.deviceDensity, and narrows its width by 100 pixels. The new limits are passed to the
 * normal LinearLayout measuring on each pass.
 */
package com.sysalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sysalio.fusion.FusionField;
import com.sysalio.util.WindowUtils;

/**
 * 用来控制条目高度的类：高度不超过窗口高度减去状态栏和 100dp
 *
 */
public class CustomHeightLinearLayout extends LinearLayout {

	public CustomHeightLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public CustomHeightLinearLayout(Context context)
	{
		this(context, null);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// For example, a 1920-pixel window with a 75-pixel status bar and deviceDensity 3 gives
		// 1920 - 75 - 300 = 1545.
		int height = (int) (WindowUtils.getWindowSize(getContext()).y
				- WindowUtils.getStatusBarHeight(getContext()) - FusionField.deviceDensity * 100f);
	
		// The 100 here is raw pixels, not scaled by density, and the width is clamped at 0 so a
		// narrow parent never gives a negative size.
		int width = Math.max(MeasureSpec.getSize(widthMeasureSpec) - 100, 0);
		// Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so the content may be
		// shorter than the cap but never taller.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
				MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
	}
	
}
