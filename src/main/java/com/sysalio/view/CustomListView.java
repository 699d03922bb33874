/*
 * Makes a ListView measure tall enough to show all of its rows at once instead of scrolling them.
 */
package com.sysalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView 
{
	/**
	 * 以最大高度测量，使ListView完全展开显示
	 * @param context
	 * @param attrs
	 */
	public CustomListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Integer.MAX_VALUE >> 2 still fits the MeasureSpec size bits, and the AT_MOST mode lets
		// the list grow to the full height of its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
	}
}
