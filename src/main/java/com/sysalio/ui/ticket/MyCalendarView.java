package com.sysalio.ui.ticket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysalio.mypush.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dates are laid out with Sunday as the first column. Its views exist only after init has run.
 */
public class MyCalendarView extends LinearLayout
{

    /**
     * Height in dip of the month title bar and the weekday header cells.
     */
    private static final int TOP_HEIGHT         = 40;
    /**
     * Set again for each month in init, so afterwards it holds only the last month's grid.
     */
    private GridView         gView2;
    private static final int calLayoutID = 0x000037;
    private Context          mContext;           // 上下文
    public OnCalendarViewListener mListener;
    Map<String, String>map;


    public MyCalendarView(Context context)
    {
	this(context, null);

    }

    public MyCalendarView(Context context, int paramInt1, int paramInt2)
    {
	this(context, null);


    }

    public MyCalendarView(Context context, AttributeSet attrs)
    {
	super(context, attrs);
	this.mContext = context;

    }
    
    private int screenWidth;
    
    	boolean bIsSelection = false;
    
	/**
	 * Each monthList entry must split on "-" into a year and a 1-based month, as in "YYYY-MM". A
	 * non-numeric part throws NumberFormatException. map keys are yyyy-MM-dd date strings, and
	 * their values are the price text shown under the day.
	 */
	public void init(List<String> monthList,Map<String, String> map)
	{

		Resources resources = mContext.getResources();

		DisplayMetrics dm = resources.getDisplayMetrics();
		// Must be read before generateWeekGirdView, which uses it to work out the header padding.
		screenWidth = dm.widthPixels;
		
		this.map=map;


	
		this.setOrientation(LinearLayout.VERTICAL);
		
		View headView = generateWeekGirdView();
		this.addView(headView);
		
		ScrollView scrollView = new ScrollView(mContext);
		scrollView.setVerticalScrollBarEnabled(false);

		LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		this.addView(scrollView,param);
		LinearLayout root = new LinearLayout(this.mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(root,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			
		
		for(int i=0;i<monthList.size();i++){
			String strDate = monthList.get(i);
			String[] yyyymmdd = strDate.split("-");
			Calendar  calCalendar  = Calendar.getInstance(Locale.CHINA);
			   // Calendar months are 0-based, so 1 is subtracted; the day is set to 1, which
			   // anchors the month's grid.
			   calCalendar.set(Integer.parseInt(yyyymmdd[0]), Integer.parseInt(yyyymmdd[1])-1, 1);
			
			root.addView(this.generateTopView(calCalendar));
			View spline1  = new View(mContext);
			spline1.setBackgroundColor(Color.argb(0xff, 204, 204, 204));
			View spline2  = new View(mContext);
			spline2.setBackgroundColor(Color.argb(0xff, 204, 204, 204));
			
			root.addView(spline1, new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(0.5f)));
			
			
			// The same 0-based month is passed to the grid adapter, which compares it with
			// Date.getMonth to blank days from other months.
			View calNode = generateClaendarGirdView(calCalendar,Integer.parseInt(yyyymmdd[1])-1);
			
			// 240 dip holds six rows of 40 dip cells, which fit the 42 dates each adapter
			// provides.
			root.addView(calNode, new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(240f)));
			
			root.addView(spline2,new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(0.5f)));
			
			
			
		}
		
		
	}
	
	/**
	 * 产生头部
	 * @return
	 */
	private View generateTopView(Calendar  calCalendar){
		RelativeLayout  rela = new RelativeLayout(this.mContext);
		rela.setBackgroundColor(Color.argb(0xff, 0xEF, 0xEF, 0xF4));
		rela.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(TOP_HEIGHT)));
		TextView   datetxt = new TextView(mContext);
		datetxt.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		datetxt.setTextColor(Color.BLACK);
		datetxt.setTextSize(18);
		datetxt.setFocusableInTouchMode(true);
		datetxt.setMarqueeRepeatLimit(-1);
		datetxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		datetxt.setSingleLine(true);
		datetxt.setGravity(Gravity.CENTER);
		datetxt.setHorizontallyScrolling(true);
		
		rela.addView(datetxt);
		
		// The title reads as the year plus a two-digit month, for example 3 shown as "03".
		datetxt.setText(calCalendar.get(Calendar.YEAR) + "年" +NumberHelper.LeftPad_Tow_Zero(calCalendar.get(Calendar.MONTH) + 1) + "月");
		
		return rela;
	}
	/**
	 * 产生星期
	 * @return
	 */
    private View generateWeekGirdView() {
    	GridView glendarView = new GridView(mContext);
    	glendarView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    	glendarView.setNumColumns(7);
    	glendarView.setGravity(Gravity.CENTER_VERTICAL);
    	glendarView.setHorizontalSpacing(dip2px(0.5f));

    	glendarView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
    	// Integer division can leave a few pixels over, and half of them go to the left padding.
    	// For example, a 1080-pixel screen gives cells of 154, 154*7 is 1078, and the left padding
    	// is 1.
    	int cellWidth = screenWidth/7;
    	int paddingLeft = (screenWidth - (cellWidth*7))/2;
    	glendarView.setPadding(paddingLeft,0,0,0);
    	glendarView.setAdapter(new WeekGridAdapter(mContext));
    	return glendarView;
    }
    
    private View generateClaendarGirdView(Calendar  calCalendar,int curMoth) {

    	Calendar calStartDate = Calendar.getInstance(); // 定义日期实例
    	calStartDate.setTime(calCalendar.getTime()); // 设置日期起始时间
    	
		gView2 = new CalendarGridView(mContext);
		
		CalendarGridViewAdapter calendarGridViewAdapter = new CalendarGridViewAdapter(mContext,calStartDate,map,curMoth);
		gView2.setAdapter(calendarGridViewAdapter);
		gView2.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
		    @Override
		    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		    {
			// Only cells that getView tagged (in-month days found in map) reach the listener. A
			// listener exception is logged so it does not spread into the grid's click handling.
			if (v.getTag()!=null && mListener != null)
			{
			    
			    try
			    {
				
				mListener.onCalendarItemClick(v.getTag().toString());
				
			    }
			    catch (Exception e)
			    {
				Log.e("MyCalendarView", "onCalendarItemClick failed for " + v.getTag(), e);
			    }
			}
		    }
		});
		
		
		return gView2;
	}
    
    class WeekGridAdapter extends BaseAdapter
    {

    	/**
    	 * Sunday comes first, matching the Sunday-first columns that updateStartDateForMonth sets
    	 * up.
    	 */
    	final String[] titles = new String[]
    		      { "周日", "周一", "周二", "周三", "周四", "周五", "周六" ,};
        private Context mContext;
        
        public WeekGridAdapter(Context context)
        {
    	this.mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	TextView tv = new TextView(mContext);
        	tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
        	  dip2px(TOP_HEIGHT)));
        	tv.setTextSize(16);
        	tv.setPadding(0, 10, 10, 0);
        	
        	tv.setGravity(Gravity.CENTER);
        	tv.setFocusable(false);
        	tv.setBackgroundColor(Color.argb(0xff, 204, 204, 204));
        	tv.setTextColor(Color.WHITE);
        	tv.setText("" + getItem(position));
            return tv;
        }

        @Override
        public int getCount()
        {
    	return titles.length;
        }

        @Override
        public Object getItem(int position)
        {
    	return titles[position];
        }

        @Override
        public long getItemId(int position)
        {
    	return position;
        }
    }
    
    /**
     * Builds one month's 42 day cells. Its fields must be set by the four-argument constructor
     * before the grid asks for views.
     */
    class CalendarGridViewAdapter extends BaseAdapter{

    	private static final int	DEFAULT_ID		= 0xff0000;
    	private Calendar calStartDate = Calendar.getInstance(); // 定义日期实例
    	/**
    	 * Formats dates as yyyy-MM-dd, the key format for map lookups, cell tags and the today
    	 * comparison.
    	 */
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);  
        private ArrayList<Date> titles;		// 一个gridview中的日期存入此数组中
        private Calendar   calToday = Calendar.getInstance();   // 今天
        Calendar            calCalendar  = Calendar.getInstance();                 // 当前日历
	Map<String, String>map;

        private Context mContext;
        private int layHeight;
        private int curMonth;
        
        public CalendarGridViewAdapter(Context context){
        	mContext = context;
        	
        }
        
        public CalendarGridViewAdapter(Context context,Calendar calStartDate,Map<String, String>map,int curMonth){
        	this.calStartDate = calStartDate;
        	this.mContext = context;
        	// getDates moves calStartDate forward as it fills the list, so the Calendar passed in
        	// is left 42 days past the grid's first date.
        	titles = getDates();
        	this.map=map;
        	this.layHeight = dip2px(40f);
        	this.curMonth = curMonth;
        }
        
        /**
   	    * 获取日期
   	    * @return
   	    */
   	private ArrayList<Date> getDates() {
		   updateStartDateForMonth();
		   ArrayList<Date> alArrayList = new ArrayList<Date>();
		    // 42 cells make six weeks of seven days, enough to cover any month whatever weekday it
		    // starts on.
		    for (int i = 1; i <= 42; i++) {

			alArrayList.add(calStartDate.getTime());
			
			calStartDate.add(Calendar.DAY_OF_MONTH, 1);
		    }
	
		    return alArrayList;
	}

        @Override
        public int getCount()
        {
    	return titles.size();
        }

        @Override
        public Object getItem(int position)
        {
        
    	return  titles.get(position);
        }

        @Override
        public long getItemId(int position)
        {
    		return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

        	LinearLayout container = new LinearLayout(mContext);	

        	container.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, layHeight));
   		    container.setGravity(Gravity.CENTER);
   		    container.setOrientation(LinearLayout.VERTICAL);
   		    
   		    container.setBackgroundColor(Color.argb(0xff, 0xf4, 0xf4, 0xf4));
        	// 当前item所在年月日
   		Date d = (Date) getItem(position);

   		// Date.getMonth is 0-based, like curMonth. Leading and trailing days from nearby months
   		// become empty, disabled cells.
   		if (d.getMonth() != curMonth) {
   		    
   			//不可点击
   		    container.setEnabled(false);
   		    container.setBackgroundColor(Color.argb(0xff, 0xee, 0xee, 0xee));
   		    
   		    return container;
   		}
   		    
        	calCalendar.setTime(d);
        	 TextView dayNum = new TextView(mContext);
   		 LinearLayout.LayoutParams   layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
   		    
   		    dayNum.setGravity(Gravity.CENTER_HORIZONTAL);
   		    dayNum.setText(String.valueOf(d.getDate()));
   		    dayNum.setTextSize(18);
   		    dayNum.getPaint().setFakeBoldText(true);
   		
   		    container.addView(dayNum, layoutParams1);		
        	
   		// A date that has a price in map gets a second line and a tag, and the tag is what makes
   		// it clickable. Dates without a price are disabled and greyed.
   		if (map.containsKey(format.format(d))){
		    
		    TextView dayNum2 = new TextView(mContext);		    
		    LinearLayout.LayoutParams   layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		    dayNum2.setGravity(Gravity.CENTER_HORIZONTAL);
		    dayNum2.setTextSize(11);
		    String price = map.get(format.format(d));
		    // Prices that start with the currency string from resources are shown in orange; other
		    // text keeps the default colour.
		    if(price.startsWith(mContext.getString(com.sysalio.mobclient.R.string.rmb))){
		    	dayNum2.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
		    } 
		    dayNum2.setText(price);
			
		    container.addView(dayNum2, layoutParams2);	
		    
		    container.setTag(format.format(d));
       }	else{
	    	//不可点击
       	container.setEnabled(false);
       	container.setBackgroundColor(Color.argb(0xff, 0xee, 0xee, 0xee));
	    	dayNum.setTextColor(Color.argb(0xff, 0xc0, 0xc0, 0xc0));
       }
   		if (format.format(calToday.getTime()).equals(format.format(d)))
   		{// 当前日期
   		    container.setBackgroundColor(Color.argb(0xff, 0xff, 214, 151));
   		}
   		 // Grid dates carry the time of day from when the month's Calendar was created, so today's
   		 // cell can also count as before calToday and be greyed here.
   		 if (d.before(calToday.getTime())){
	    		
	    		container.setBackgroundColor(Color.argb(0xff, 0xee, 0xee, 0xee));
         		dayNum.setTextColor(Color.argb(0xff, 0xc0, 0xc0, 0xc0));
         		
	    } 
   		// Checked again after the past-date greying so that today's cell keeps its highlight
   		// colour.
   		if (format.format(calToday.getTime()).equals(format.format(d)))
   		{// 当前日期
   		    container.setBackgroundColor(Color.argb(0xff, 0xff, 214, 151));
   		}
        
        return container;
    }
        @Override
        public void notifyDataSetChanged() {

		   super.notifyDataSetChanged();
        }

        /**
         * 更新开始日期
         */
        private void updateStartDateForMonth() {
		// Steps back DAY_OF_WEEK-1 days from the 1st, which always lands on a Sunday. For example,
		// a 1st on Wednesday (4) gives an offset of 2 and then one more step, 3 days in all. A 1st
		// on Sunday (1) gives -1, which becomes 6, so it goes back 7 and the whole first row is
		// the previous month.
		calStartDate.set(Calendar.DATE, 1);

		// 设置成第一行日期
		int dayOffset = calStartDate.get(Calendar.DAY_OF_WEEK) - 2; // 以周日为第一列，回退到本月1日之前的周日
		if (dayOffset < 0) {
		    dayOffset = 6;
		}

		calStartDate.add(Calendar.DATE, -dayOffset);
		calStartDate.add(Calendar.DATE, -1);
        }
    }
    
    class CalendarGridView extends GridView
    {
    	private Context mContext;
    	 public CalendarGridView(Context context)
    	 { 
    	  super(context);
    	  this.mContext = context;
    	  initGirdView();
    	  //设置不显示滚动条
    	  this.setVerticalScrollBarEnabled(false);
    	 }

    	 private void initGirdView()
    	 {
    	         // Uses the same seven-column split and left padding as the weekday header, so the
    	         // day cells line up under the weekday titles.
    	         this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,   LinearLayout.LayoutParams.MATCH_PARENT));
    	         this.setNumColumns(7);
    	         this.setGravity(Gravity.CENTER_VERTICAL);
    	         this.setVerticalSpacing(dip2px(0.5f));
    	         this.setHorizontalSpacing(dip2px(0.5f));
    	         this.setBackgroundColor(Color.argb(0xff, 204, 204, 204));
    	         DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
    	         int cellWidth = dm.widthPixels/7;
    	         int paddingLeft = (dm.widthPixels - (cellWidth*7))/2;
    	         this.setPadding(paddingLeft,0,0,0);
    	 }

    }
    

    /**
     * dip转为px
     * 
     * @param dip
     * @return
     */
    public int dip2px(float dip)
    {
	// Rounds to the nearest pixel. For example, 0.5 dip at density 3.0 is 1.5, which rounds to 2.
	float f = mContext.getResources().getDisplayMetrics().density;
	return Math.round(dip * f);
    }

    public void setOnCalendarViewListener(OnCalendarViewListener onCalendarListener)
    {
		this.mListener = onCalendarListener;
    }

    public interface OnCalendarViewListener
    {
		 void onCalendarItemClick(String tag);
    }

	public void setMarkDates(List<Date> markDates)
	{

		
	}


}
