/*
 * Shows a selectable list of channels loaded from PointExchangeManager, with an extra first entry
 * whose id is "-1", and reports each tap to the host activity through OnPartnerSelectedListener.
 * onAttach binds the activity as listener, onCreate builds the list and adapter, and onCreateView
 * keeps the inflater that the adapter needs to build rows. The highlighted row index lives in
 * lastCheckposition. The click handler recolours the visible rows directly, and getView re-applies
 * the highlight whenever rows are rebound.
 */
package com.sysalio.ui.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.sysalio.entity.Channel;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mypush.R;
import com.sysalio.util.CommonUtils;

import java.util.List;

public class PartnerListFragment extends ListFragment {
	/**
	 * Captured in onCreateView; getView depends on it, so rows can only be built once the view has
	 * been created.
	 */
	private LayoutInflater mInflater;
	
	private OnPartnerSelectedListener mListener;
	private List<Channel> mChannelList;
	
	/**
	 * Index into mChannelList of the highlighted row, or -1 before any pick; position 0 is the
	 * inserted entry.
	 */
	private int lastCheckposition = -1;
	
	public interface OnPartnerSelectedListener {
		public void onPartnerSelected(String channelId, String channelName);
	}
	
	public static PartnerListFragment newInstance() {
		return new PartnerListFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mInflater = inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// When this is null no entry is inserted, and getCount reports zero rows.
		mChannelList = PointExchangeManager.getInstance(getActivity()).getChannelList();
		if (mChannelList != null) {
			// "No restriction" entry at the top of the list
			Channel unSpecialChannel = new Channel();
			unSpecialChannel.setChannelId("-1");
			unSpecialChannel.setChannelName("不限");
			// Inserting at index 0 shifts every channel down by one, so list positions match
			// mChannelList indices including this entry.
			mChannelList.add(0, unSpecialChannel);
		}
		
		setListAdapter(new PartnerListAdapter());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			// The host must implement the listener; otherwise attaching fails with a
			// ClassCastException naming the activity.
			mListener = (OnPartnerSelectedListener)activity;
		} catch (ClassCastException e) {
			
			throw new ClassCastException(activity.toString()
					+ " must implement OnPartnerSelectedListener");
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		if(mListener != null) {
			
			Channel currentChannel = mChannelList.get(position);
			// Tapping the row that is already highlighted skips the recolouring but still notifies
			// the listener below.
			if(lastCheckposition != position) {
				
				if(lastCheckposition != -1) {
					// Restores black on the previously highlighted row, using the view that
					// CommonUtils returns for the old position.
					View lastCheckView = CommonUtils.getViewByPosition(lastCheckposition, getListView()) ;
					TextView textView = (TextView) lastCheckView.findViewById(com.sysalio.mobclient.R.id.t_title);
					textView.setTextColor(getActivity().getResources().getColor(R.color.common_black));
				}
				
				// Storing the new index keeps getView consistent when rows scroll and are
				// recycled.
				lastCheckposition = position;
				TextView textView = (TextView) v.findViewById(com.sysalio.mobclient.R.id.t_title);
				textView.setTextColor(getActivity().getResources().getColor(R.color.text_light_orange));
			}
			
			// Choosing the first entry reports id "-1" to the listener.
			mListener.onPartnerSelected(currentChannel.getChannelId(), currentChannel.getChannelName());
		}
		super.onListItemClick(l, v, position, id);
	}
	
	/**
	 * getItem and getItemId return placeholders, so callers index mChannelList by position
	 * instead.
	 */
	private class PartnerListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mChannelList == null ? 0 : mChannelList.size();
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
			
			ViewHolder holder = null;
			
			if(convertView == null) {
				
				convertView = mInflater.inflate(com.sysalio.mobclient.R.layout.map_filter_list_item, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(com.sysalio.mobclient.R.id.t_title);
				
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			
			// A recycled view may still be orange from another row, so black is set first and
			// orange reapplied only at lastCheckposition.
			holder.title.setTextColor(getActivity().getResources().getColor(R.color.common_black));
			
			if(position == lastCheckposition) {
				holder.title.setTextColor(getActivity().getResources().getColor(R.color.text_light_orange));
			}
			
			holder.title.setText(mChannelList.get(position).getChannelName());
			
			return convertView;
		}
		
	}
	
	private class ViewHolder {
		public TextView title;
	}
}
