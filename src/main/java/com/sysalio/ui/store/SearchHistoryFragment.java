/*
 * Lists saved search keywords from RetailStoreManager and passes the tapped keyword to the host
 * activity through OnHistorySelectedListener. onAttach binds the activity as listener. onCreate
 * loads the history list and attaches an adapter that draws each entry as a plain TextView, and
 * onResume styles the list dividers once the list view exists. Row positions map directly to
 * indices in mSearchHistories.
 */
package com.sysalio.ui.store;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.sysalio.entity.SearchHistory;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mypush.R;
import com.sysalio.util.LogX;

import java.util.List;

public class SearchHistoryFragment extends ListFragment{
	private static final String TAG = "Sysalio-SearchHistoryFragment";
	List<SearchHistory> mSearchHistories;
	
	OnHistorySelectedListener mListener;
	public interface OnHistorySelectedListener {
		public void onHistorySelected(String keyword);
	}
	
	public static SearchHistoryFragment newInstance(){
		return new SearchHistoryFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogX.trace(TAG, "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogX.trace(TAG, "onCreate");
		
		// getCount and getView read this field on every call, so it must be non-null before the
		// adapter is asked for rows.
		mSearchHistories = RetailStoreManager.getInstance(getActivity()).getSearchHistories();
		setListAdapter(new HistoryListAdapter());
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume(){
		
		// getListView works only once the view hierarchy exists, which is why the dividers are
		// styled here and not in onCreate.
		ListView listView = getListView();
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.warm_tip)));
		// A one-pixel divider in warm_tip, the same colour getView gives the text.
		listView.setDividerHeight(1);
		
		super.onResume();
	}
	@Override
	public void onPause(){
		LogX.trace(TAG,"onPause");
		super.onPause();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		if(mListener != null) {
			// The position indexes mSearchHistories directly, because getItem returns null instead
			// of the entry.
			mListener.onHistorySelected(mSearchHistories.get(position).searchKeyWord);
		}
		
		super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public void onAttach(Activity activity) {
		LogX.trace(TAG, "onAttach");
		super.onAttach(activity);
		try {
			// The host must implement the listener; otherwise attaching fails with a
			// ClassCastException naming the activity.
			mListener = (OnHistorySelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHistorySelectedListener");
		}
	}
	
	private class HistoryListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mSearchHistories.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(convertView == null) {
				// Rows are plain TextViews made in code, with no inflation or holder; a recycled
				// view is reused as it is.
				convertView = new TextView(getActivity());
			}
			
			TextView item = (TextView)convertView;
			
			item.setText(mSearchHistories.get(position).searchKeyWord);
			// Every style attribute is set again on each bind, so a recycled row looks the same as
			// a new one.
			item.setTextSize(18);
			item.setTextColor(getResources().getColor(R.color.warm_tip));
			// Padding is given in dp, scaled by deviceDensity and truncated to int: at density 2.0
			// this gives 20px left and 30px top and bottom, with no right padding.
			item.setPadding((int)(10 * FusionField.deviceDensity), (int)(15 * FusionField.deviceDensity), 0, (int)(15 * FusionField.deviceDensity));
			item.setBackgroundColor(getResources().getColor(R.color.white));
			
			return convertView;
		}
		
	}
}
