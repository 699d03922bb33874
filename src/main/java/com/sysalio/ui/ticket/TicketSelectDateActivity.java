/*
 * Shows a calendar limited to the months that hold dates from the "otherDate" map, and returns the
 * tapped date to the caller. Each map key is read as year-month-day, and its year-month prefix is
 * collected once. When more than one distinct month appears, the list is widened to every month
 * between the earliest and the latest. A tap puts the date in the result intent under "date" with
 * TicketDetailActivity.RESULTCODE_GET_DATE and closes the screen.
 */
package com.sysalio.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TicketSelectDateActivity extends BaseActivity  {

	Map<String,String> map;
    LayoutInflater inflater;
	private Context mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aty_select_date);
		super.onCreate(savedInstanceState);
        mContext = this;
        // The caller must put a SerializableMap under "otherDate"; this reads its map without a
        // null check.
        SerializableMap serializableMap=(SerializableMap) getIntent().getSerializableExtra("otherDate");
        map=serializableMap.getMap();
        MyCalendarView myCalendarView=((MyCalendarView) findViewById(R.id.aty_select_date_myCalendarView));
        List<String> months=new ArrayList<String>();
        for(String key:map.keySet()){
            // Drops the part after the last hyphen, so a key of the form "year-month-day" yields
            // "year-month".
            String m= key.substring(0,key.lastIndexOf("-"));
            if(months.contains(m)==false){
                months.add(m);
            }
        }
        myCalendarView.setOnCalendarViewListener(new MyCalendarView.OnCalendarViewListener() {
            @Override
            public void onCalendarItemClick(String date) {
                Intent intent=new Intent();
                intent.putExtra("date",date);
                setResult(TicketDetailActivity.RESULTCODE_GET_DATE, intent);
                finish();
            }
        });
        Collections.sort(months, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        // A single month is passed as read from the keys. Two or more are replaced by getMonths's
        // range, which also fills the months in between that have no dates.
        if(months.size()>1){
            // Year and month are set with the day at the 1st; the time fields keep the current time.
            Calendar start= Calendar.getInstance();
            start.set(Calendar.DAY_OF_MONTH,1);
            start.set(Calendar.YEAR,Integer.parseInt(months.get(0).split("-")[0]));
            start.set(Calendar.MONTH,Integer.parseInt(months.get(0).split("-")[1])-1);
            Calendar end= Calendar.getInstance();
            end.set(Calendar.DAY_OF_MONTH,1);
            end.set(Calendar.YEAR,Integer.parseInt(months.get(months.size()-1).split("-")[0]));
            end.set(Calendar.MONTH,Integer.parseInt(months.get(months.size()-1).split("-")[1])-1);
            months=getMonths(start,end);
        }
        myCalendarView.init(months, map);

	}

    /**
     * Builds "year-month" strings from the earlier calendar to the later one, both included, with
     * the month unpadded (month index 5 gives "-6"). The earlier calendar is advanced in place, so
     * the caller's object changes. Calendars that are equal give an empty list.
     */
    private List<String> getMonths(Calendar c1, Calendar c2) {
        List<String> months=new ArrayList<String>();
        if (c2.equals(c1)) {
            return months;
        }
        Calendar max = c2;
        Calendar min = c1;
        if (c2.after(c1)) {
            max = c2;
            min = c1;
        } else {
            max = c1;
            min = c2;
        }
        // Months are compared as year*12+month, so the loop ignores the day and time. For example,
        // year Y index 10 up to year Y+1 index 1 adds "Y-11" and "Y-12", then the line after adds
        // "Y+1-2".
        while (min.get(Calendar.YEAR) * 12 + min.get(Calendar.MONTH) < max.get(Calendar.YEAR) * 12 + max.get(Calendar.MONTH)) {
            months.add(min.get(Calendar.YEAR) + "-" + (min.get(Calendar.MONTH) + 1));
            min.add(Calendar.MONTH, 1);
        }
        months.add(max.get(Calendar.YEAR) + "-" + (max.get(Calendar.MONTH) + 1));
        return months;
    }

  @Override
  protected void initWidgetProperty() {
    super.initWidgetProperty();
    mServiceTitle.setText("选择日期");

  }
    /**
     * Wraps the date map so it can travel as one Serializable intent extra. It is read here under
     * "otherDate".
     */
    public static class SerializableMap implements Serializable {

        private Map<String, String> map;

        public Map<String, String> getMap() {
            return map;
        }

        public void setMap(Map<String, String> map) {
            this.map = map;
        }
    }

}
