/*
 * Shows a bottom popup with year, month and day wheels. The constructor inflates the layout, fills
 * each wheel and sets it to today. It also hooks one listener to the year and month wheels. That
 * listener calls updateDays, which rebuilds the day wheel with the right number of days for the
 * chosen month. The getters and setDate work in wheel indexes: the year as an offset from 1900,
 * the month from 0 and the day from 0.
 */
package com.sysalio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.ArrayWheelAdapter;
import com.sysalio.view.adapter.NumericWheelAdapter;
import com.sysalio.view.wheel.OnWheelChangedListener;
import com.sysalio.view.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DateSelectView extends PopupWindow{

	private final static String TAG = "Sysalio-DateSelectView";
	
	private Context mContext;
	private View mDateSelectView;
	private Button mCancel; // 取消
	private Button mConfirm; // 确定
	private WheelView mDayWheel, mMonthWheel, mYearWheel;
	
	public DateSelectView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public DateSelectView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
		
 
	/**
	 * 日期选择器
	 * @param mContext 绘图上下文
	 * @param itemsOnClick 为界面绑定事件监听器
	 */
	@SuppressWarnings("deprecation")
	public DateSelectView(Context mContext, View.OnClickListener itemsOnClick)
	{
		super(mContext);
		this.mContext = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDateSelectView = inflater.inflate(R.layout.date_select_view, null);
		
		// 制定pop的view
        this.setContentView(mDateSelectView);
        // 设置pop的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);// 焦点
        this.setAnimationStyle(R.style.AnimBottom);
        // The popup gets a semi-transparent black fill, with an alpha of 0xb0, behind its content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        
        /*  触摸的处理事件：点击选择区域上方时关闭  */
        mDateSelectView.setOnTouchListener(new View.OnTouchListener() 
        {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// The top of l_select_view is in the content view's coordinates. A finger lifted
				// above it closes the popup. Returning true consumes every touch on the content
				// view.
				int height = mDateSelectView.findViewById(R.id.l_select_view).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)		dismiss();
				}
				return true;
			}
		});
        
        
        Calendar mCalendar = Calendar.getInstance();
        mMonthWheel = (WheelView) mDateSelectView.findViewById(R.id.wheel_month);
        mYearWheel = (WheelView) mDateSelectView.findViewById(R.id.wheel_year);
        mDayWheel = (WheelView) mDateSelectView.findViewById(R.id.wheel_day);
        
        // Cyclic wheels wrap around, so scrolling past December comes back to January.
        mYearWheel.setCyclic(true);
        mDayWheel.setCyclic(true);
        mMonthWheel.setCyclic(true);
        
        // 监听器事件
        final WheelView month = mMonthWheel;
        final WheelView year = mYearWheel;
        final WheelView day = mDayWheel;
        OnWheelChangedListener listener = new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue) 
            {
                // A change to the year or the month must rebuild the day wheel so its range
                // matches the new month.
                updateDays(year, month, day);
            }
        };
        // month
        int curMonth = mCalendar.get(Calendar.MONTH);
        
        String months[] = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月","10月","11月","12月"};
        // Calendar.MONTH counts from 0, so index 0 shows "1月". The current month is passed as the
        // item to highlight.
        mMonthWheel.setViewAdapter(new DateArrayAdapter(mContext, months, curMonth));
        mMonthWheel.setCurrentItem(curMonth);
        mMonthWheel.addChangingListener(listener);
        
        int curYear = mCalendar.get(Calendar.YEAR);
        mYearWheel.setViewAdapter(new DateNumericAdapter(mContext, 1900, 2050, 0, DateNumericAdapter.TYPE_YEAR));
        // The wheel index is the year minus 1900. For example, 2020 becomes index 120.
        mYearWheel.setCurrentItem(curYear - 1900);
        mYearWheel.addChangingListener(listener);
        
        // This must run after the year and month are set and before the day is selected, because
        // it creates the day wheel's adapter.
        updateDays(mYearWheel, mMonthWheel, mDayWheel);
        
        // Calendar.DATE counts from 1, but the wheel indexes count from 0.
        mDayWheel.setCurrentItem(mCalendar.get(Calendar.DATE) - 1);
        
        
        // 取消事件  
        mCancel = (Button) mDateSelectView.findViewById(R.id.b_cancel);
        // Both buttons share itemsOnClick, so the caller tells them apart by the clicked view.
        mCancel.setOnClickListener(itemsOnClick);
        
        // 确定事件
        mConfirm = (Button) mDateSelectView.findViewById(R.id.b_confirm);
        mConfirm.setOnClickListener(itemsOnClick);
	}
	
	
	/**
	 * 适配器
	 * DateArrayAdapter.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> 
	{
		
		// 当前值
		int currentValue;
		/**
		 * currentItem holds the index last passed to getItem. configureTextView colours the text
		 * blue when it equals currentValue.
		 */
		int currentItem;
		
		/**
		 * Constructor
		 * @param context the current context
		 * @param items the items
		 * @param current the current item 
		 */
		public DateArrayAdapter(Context context, String[] items, int current) 
		{
			super(context, items);
			this.currentValue = current;
			setTextSize(16);		// 设置字体大小
		}
		
		@Override
		protected void configureTextView(TextView view)		// 对于选中项进行标识
		{
			super.configureTextView(view);
			if (currentItem == currentValue)
			{
				view.setTextColor(0xff0000f0);   // 设置颜色
			}
			view.setTypeface(Typeface.SANS_SERIF);    // 字体  
		}
		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent)   // 获取item
		{
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	/**
	 *  Numeric Wheel adapter. 数字类型的适配器
	 */
	private class DateNumericAdapter extends NumericWheelAdapter
	{
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;
		
		/**
		 * These constants choose the suffix added in getItem: 年 for years and 日 for days.
		 */
		public static final int TYPE_YEAR = 1;
		public static final int TYPE_DATE = 0;
		int adapterType;
		
		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue, int current, int type) 
		{
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
			adapterType = type;
		}
		
		@Override
		protected void configureTextView(TextView view)
		{
			super.configureTextView(view);
			if (currentItem == currentValue)
			{
				view.setTextColor(0xff0000f0);
			} 
			view.setTypeface(Typeface.SANS_SERIF);
		}
		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent)
		{
			currentItem = index;
			View item = super.getItem(index, cachedView, parent);
			if (item instanceof TextView)
			{
				TextView tv = (TextView) item;
				// Each numeric label gets a suffix, so the number 5 shows as "5日" on the day wheel
				// or "5年" on the year wheel.
				if (adapterType == TYPE_DATE)
				{
					tv.setText(tv.getText() + "日");
				}else
				{
					tv.setText(tv.getText() + "年");
				}
			}
			return item;
		}
		
	}

	/** 根据年月更新天数    
	   * @param yearWheel 年
	   * @param monthWheel 月
	   * @param dayWheel 日
	   */
	  void updateDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel)
	  {
	    Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.YEAR, 1900 + yearWheel.getCurrentItem());
	    // The day is set to 1 before the month. Otherwise, a 31st carried over from today plus
	    // February would roll forward into March and give the wrong maximum.
	    calendar.set(Calendar.DAY_OF_MONTH, 1);
	    calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
	    
	    int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	    // A new adapter covers 1 to maxDays and highlights today's day index.
	    dayWheel.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDays, Calendar.getInstance().get(Calendar.DATE) - 1, DateNumericAdapter.TYPE_DATE));
	    // This keeps the chosen day but clamps it to the new month. For example, index 30 (the
	    // 31st) moving to a 28-day February gives min(28, 31) = 28, which is index 27.
	    int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
	    dayWheel.setCurrentItem(curDay - 1, true);
	  }
	  
	  
	  /** @return 获得选中的天的值 */
	  public int getDay()
	  {
		  // This is a wheel index counting from 0, so add 1 to get the day of the month.
		  return mDayWheel.getCurrentItem();
	  }
	  
	  
	  public int getMonth()
	  {
		  // The month counts from 0, the same as Calendar.MONTH.
		  return mMonthWheel.getCurrentItem();
	  }
	  
	  public int getYear()
	  {
		  // This is an index, so the calendar year is 1900 plus this value.
		  return mYearWheel.getCurrentItem();
	  }

	  
	  public void setDate(Date mTime)
	  {
		  // Date.getYear returns years since 1900 and matches the year wheel's index. getMonth
		  // counts from 0, but getDate counts from 1, which is why 1 is subtracted from it.
		  mYearWheel.setCurrentItem(mTime.getYear());		// 选中时间
		  mMonthWheel.setCurrentItem(mTime.getMonth());
		  mDayWheel.setCurrentItem(mTime.getDate() - 1);
	  }
	  

}
