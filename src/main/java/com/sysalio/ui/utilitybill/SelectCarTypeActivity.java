/*
 * Lets the user pick one of four fixed vehicle types and sends it back to the calling activity.
 * The caller's current type arrives as the "carType" extra and checks the matching row. Tapping a
 * row, its checkbox or a list item puts that row's label under "carType" in a result intent, sets
 * RESULT_OK and finishes.
 */
package com.sysalio.ui.utilitybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.fusion.FusionCode;
import com.sysalio.mobclient.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeActivity extends UtilityBillBaseActivity {

    private ListView mListView;
    
    /**
     * Filled once by loadData and shared with the adapter, so a row position indexes both the same
     * way.
     */
    private List<String> carTypeList = new ArrayList<String>();
    
    public static final String SMALLCAR = "小型车";
    public static final String BIGCAR = "大型车";
    public static final String MOTO = "两、三轮摩托车";
    public static final String TRAILER = "挂车";
    public static final String CAR_TYPE = "请选择车辆类型";
    /**
     * Holds the caller's current type, which getView compares with each row label.
     */
    private String mCarType = FusionCode.EMT_STR;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	setContentView(R.layout.activity_select_car_type);
	// carTypeList must be filled before initWidgetEvent builds the adapter from it.
	loadData();
	super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidgetProperty() {
	super.initWidgetProperty();
	
	mServiceTitle.setText(this.getString(R.string.title_car_type));
	
	mListView = (ListView)findViewById(R.id.l_car_type_list);
	Bundle bundle = getIntent().getExtras();
	// Without the extra, mCarType keeps its default and is still compared in getView.
	if(bundle != null && bundle.containsKey("carType")){
	    mCarType  = bundle.getString("carType");
	}
    }

    @Override
    protected void initWidgetEvent() {
	super.initWidgetEvent();
	// The row and its checkbox each set their own click listener and return the same result as
	// this one, so whichever handles the tap, the caller gets the row's label.
	mListView.setOnItemClickListener(onItemClickListener);
	
	ContentAdapter adapterOne = new ContentAdapter(carTypeList);
	
	mListView.setAdapter(adapterOne);
    }   
    private class ContentAdapter extends BaseAdapter {

	private List<String> mCarTypeList;
	
	public ContentAdapter(List<String> carTypeList) {
	    mCarTypeList = carTypeList;
	}
	
	@Override
	public int getCount() {
	    return mCarTypeList.size();
	}

	@Override
	public Object getItem(int position) {
	    return mCarTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    
	    LayoutInflater inflater = SelectCarTypeActivity.this.getLayoutInflater();
	    final String carType = mCarTypeList.get(position);
		View settingsViewItem = inflater.inflate(R.layout.car_type_item, null);
		RelativeLayout settingsLayout = (RelativeLayout) settingsViewItem.findViewById(R.id.r_car_type_row);
		// With the four fixed types the rows get top, middle, middle and bottom backgrounds; the
		// single-item style applies only when the list has one row.
		if (getCount() == 1) {
		    settingsLayout.setBackgroundResource(R.drawable.settings_single_item_selector);
		}else if (position == 0) {
		    settingsLayout.setBackgroundResource(R.drawable.settings_item_top_selector);
		} else if(position == getCount() - 1) {
		    settingsLayout.setBackgroundResource(R.drawable.settings_item_bottom_selector);
		}else {
		    settingsLayout.setBackgroundResource(R.drawable.settings_item_middle_selector);
		}
		TextView fileName = (TextView) settingsViewItem.findViewById(R.id.t_car_type_name);
		fileName.setText(carType);
		
		final CheckBox checkBox = (CheckBox)settingsViewItem.findViewById(R.id.c_check_car_type);
		
		// Only an exact string match with a label checks the box.
		if(carType.equals(mCarType)){
		    checkBox.setChecked(true);
		}
		
		checkBox.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			checkBox.setChecked(true);
			
			Intent intent = new Intent();  
			// carTypeList and mCarTypeList are the same list, so this is the row's own label.
			intent.putExtra("carType",carTypeList.get(position));  
			SelectCarTypeActivity.this.setResult(RESULT_OK, intent);  
			finish();			    
		    }
		});
		
		settingsViewItem.setOnClickListener(new View.OnClickListener() {			
		    @Override
		    public void onClick(View v) {
			checkBox.setChecked(true);
			
			Intent intent = new Intent();  
			intent.putExtra("carType",carTypeList.get(position));  
			SelectCarTypeActivity.this.setResult(RESULT_OK, intent);    
			finish();
		    }
		});
		
		return settingsViewItem;
	}
	
    }
    
    /**
     * The order added here is the row order, and every click handler looks up its result by that
     * position.
     */
    private void loadData(){
    	carTypeList.add(SMALLCAR);
    	carTypeList.add(BIGCAR);
    	carTypeList.add(MOTO);
    	carTypeList.add(TRAILER);
    }
    
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();  
		intent.putExtra("carType",carTypeList.get(position));  
		SelectCarTypeActivity.this.setResult(RESULT_OK, intent);  
		finish();
	}
    };    
}
