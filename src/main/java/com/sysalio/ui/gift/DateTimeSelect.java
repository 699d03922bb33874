/*
 * Dialog with year, month and day wheels for picking a date. The constructor inflates the layout,
 * gives the caller's listener to both buttons, places the window at the bottom and fills the
 * wheels through initData. Year and month share a change listener that calls updateDays.
 * updateDays rebuilds the day wheel for the chosen month and limits the selected day to that
 * month's length. getYear, getMonth and getDay read the wheels back as labelled strings, so the
 * caller's button listener can take the picked date from them.
 */
package com.sysalio.ui.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.ArrayWheelAdapter;
import com.sysalio.view.adapter.NumericWheelAdapter;
import com.sysalio.view.wheel.OnWheelChangedListener;
import com.sysalio.view.wheel.OnWheelClickedListener;
import com.sysalio.view.wheel.OnWheelScrollListener;
import com.sysalio.view.wheel.WheelView;

import java.util.Calendar;

public class DateTimeSelect extends Dialog {

	private WheelView mYearWheel;
	private WheelView mMonthWheel;
	private WheelView mDayWheel;

	private Button mCancel;
	private Button mConfirm;

	private View mDateTimeSelectView;
	/**
	 * Ten year labels, starting with the year of the calendar field.
	 */
	private String[] mYearArray = new String[10];
	private String[] mMonthArray;
	private String[] mDayArray = new String[31];
	private Context mContext;
	private String mYear;
	private String mMonth;
	private String mDay;
	private String mDistId;

	/**
	 * Taken once when the dialog is built; initData uses it for the starting year, month and day.
	 */
	Calendar calendar = Calendar.getInstance();

	/**
	 * The same listener serves cancel and confirm, so it must tell them apart by view id.
	 */
	public DateTimeSelect(Context context,View.OnClickListener listener) {
		super(context, R.style.myDialog);
		mContext = context;

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDateTimeSelectView = inflater .inflate(R.layout.date_select_view, null);

		// 取消按钮
		mCancel = (Button) mDateTimeSelectView.findViewById(R.id.b_cancel);
		mCancel.setOnClickListener(listener);
		// 确定按钮
		mConfirm = (Button) mDateTimeSelectView.findViewById(R.id.b_confirm);
		mConfirm.setOnClickListener(listener);

		// 点击空白处关闭
		mDateTimeSelectView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a release above the top of the selection panel counts as a tap on the blank
				// area. Returning true consumes every touch on the root view.
				int top = mDateTimeSelectView.findViewById(R.id.l_select_view) .getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						DateTimeSelect.this.dismiss();
					}
				}
				return true;
			}
		});

		// 选择区域
		mYearWheel = (WheelView) mDateTimeSelectView.findViewById(R.id.wheel_year);
		mMonthWheel = (WheelView) mDateTimeSelectView.findViewById(R.id.wheel_month);
		mDayWheel = (WheelView) mDateTimeSelectView.findViewById(R.id.wheel_day);

		mYearWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				
			}
		});

		mMonthWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				
			}
		});

		mDayWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				
			}
		});

		// add listeners
		mYearWheel.addClickingListener(new OnWheelClickedListener() {

			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping a row moves the wheel to that row with animation.
				mYearWheel.setCurrentItem(itemIndex, true);
			}
		});

		mMonthWheel.addClickingListener(new OnWheelClickedListener() {

			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				mMonthWheel.setCurrentItem(itemIndex, true);
			}
		});

		mDayWheel.addClickingListener(new OnWheelClickedListener() {

			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				mDayWheel.setCurrentItem(itemIndex, true);
			}
		});

		// 设置滚动器
		initData();

		Window dialogWindow = getWindow();
		// 设置Window对话框位置
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.x = 0;
		// y is set to the device pixel height from FusionField, which puts the window as low on
		// the screen as the window manager allows.
		wmlp.y = FusionField.devicePixelsHeight;
		dialogWindow.setAttributes(wmlp);
		// The transparent window background lets the blank part of the layout show what lies
		// behind the dialog.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(true);
		// The content is the device width and fills the height, so the blank area above the panel
		// belongs to this view and gets the dismiss touch.
		super.setContentView(mDateTimeSelectView, new ViewGroup.LayoutParams(
				FusionField.devicePixelsWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Initializes mData
	 */
	private void initData() {

		int startYear = 0;

		// Fills labels for year Y to Y+9, where Y is the current year; index i stands for Y+i.
		startYear = calendar.get(Calendar.YEAR);
		for (int i = 0; i < 10; i++) {
			mYearArray[i] = startYear + "年";
			startYear++;
		}

		mYearWheel.setViewAdapter(new DateArrayAdapter(mContext, mYearArray,
				startYear));
		// Index 0 is the current year, which matches updateDays adding the wheel index to the
		// current year.
		mYearWheel.setCurrentItem(0);
		mYearWheel.addChangingListener(listener);

		// Calendar.MONTH counts from 0, so it is the index into mMonthArray: 0 picks "1月".
		int curMonth = calendar.get(Calendar.MONTH);
		mMonthArray = new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月",
				"8月", "9月", "10月", "11月", "12月" };
		mMonthWheel.setViewAdapter(new DateArrayAdapter(mContext, mMonthArray,
				curMonth));
		mMonthWheel.setCurrentItem(curMonth);
		mMonthWheel.addChangingListener(listener);

		// Must run after both year and month wheels have their current items, because updateDays
		// reads them to size the day wheel.
		updateDays(mYearWheel, mMonthWheel, mDayWheel);

		// set current time
		mDayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/**
	 * This is a field initializer, so it is set before the constructor body runs initData, which
	 * attaches it to the year and month wheels.
	 */
	OnWheelChangedListener listener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateDays(mYearWheel, mMonthWheel, mDayWheel);
		}
	};

	/**
	 * Updates days wheel
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// Sets the day to 1 before changing year and month, so a day such as 31 cannot roll the
		// date into the next month when a shorter month is chosen.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year is the current year plus the wheel index, matching the labels in mYearArray.
		calendar.set(Calendar.YEAR, year.getCurrentItem()
				+ calendar.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// Example: year index 1 in a leap year with month index 1 (February) gives maxDays 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		mDayWheel.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDays,
				calendar.get(Calendar.DAY_OF_MONTH) - 1));
		// Limits the old selection to the new month. With day index 30 ("31日") and maxDays 29,
		// curDay = min(29, 31) = 29, so index 28 is chosen.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		mDayWheel.setCurrentItem(curDay - 1, true);
	}

	public String getYear() {
		// Returns the label, such as "Y年", not a number.
		return mYearArray[mYearWheel.getCurrentItem()];
	}

	public String getMonth() {
		return mMonthArray[mMonthWheel.getCurrentItem()];
	}

	public String getDay() {
		// Wheel index 4 gives "5日".
		return (mDayWheel.getCurrentItem() + 1) + "日";
	}

	/**
	 * Text adapter for the year and month wheels.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {

		int currentValue;
		/**
		 * Holds the index of the last row this adapter rendered.
		 */
		int currentItem;

		public DateArrayAdapter(Context context, String[] items,
				int currentValue) {
			super(context, items);
			this.currentValue = currentValue;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// Switches to sans-serif after the base styling.
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Numeric adapter for the day wheel.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {

		int currentValue;
		int currentItem;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int currentValue) {
			super(context, minValue, maxValue);
			this.currentValue = currentValue;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// Adds the 日 suffix to the view's current text, then switches to sans-serif.
			view.setText(view.getText() + "日");
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

}
