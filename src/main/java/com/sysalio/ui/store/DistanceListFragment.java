/*
 * Offers a fixed list of distance filters and reports the chosen radius in metres to the host
 * activity. onAttach binds the host as the listener, and onCreate installs an adapter over the
 * five captions. onListItemClick moves the orange highlight to the tapped row and resets the
 * previous one to black. It then turns the caption into metres before calling the listener.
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

import com.sysalio.fusion.FusionField;
import com.sysalio.mypush.R;
import com.sysalio.util.CommonUtils;

public class DistanceListFragment extends ListFragment {
    private OnDistanceSelectedListener mListener;
    /**
     * Captions are parsed on click: every entry except the first must be a whole number followed
     * by "km". A new entry such as "2km" works with no other change.
     */
    private String[] mDistanceList =
            {"不限", "1km", "3km", "5km", "10km"};
/**
 * Index of the highlighted row, or -1 before any click; getView colours rows from it.
 */
private int lastCheckposition=-1;
    public interface OnDistanceSelectedListener {
        public void onDistanceSeleted(int distance, String caption);
    }

    public static DistanceListFragment newInstance() {
        DistanceListFragment fragment = new DistanceListFragment();

        return fragment;
    }

    public DistanceListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setListAdapter(new DistanceListAdapter());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container,
                savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // The cast happens before super.onAttach; a host without OnDistanceSelectedListener
            // gets a ClassCastException naming the activity.
            mListener = (OnDistanceSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implements OnDistanceSelectedListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        if (mListener != null) {
            //高亮显示选中位置的项
            if(lastCheckposition!=position){
                // The first click has no earlier row to reset.
                if(lastCheckposition!=-1)
                {
                    TextView textview = (TextView)CommonUtils.getViewByPosition(lastCheckposition, getListView());
                    textview.setTextColor(getActivity().getResources().getColor(R.color.common_black));
                }
                lastCheckposition = position;
                TextView textview = (TextView)v;
                textview.setTextColor(getActivity().getResources().getColor(R.color.text_light_orange));

            }
            // 将"Nkm"换算成米，"不限"为0
            String caption = mDistanceList[position];
            // Example: "3km" has "km" at index 1, so the prefix is "3" and the listener gets 3000.
            // "不限" has no "km" and gives 0, meaning no limit.
            int pos = caption.indexOf("km");
            if (pos != -1) {
                String strNum = caption.substring(0, pos);
                // A prefix that is not a whole number would throw NumberFormatException here.
                int selectedNum = Integer.valueOf(strNum);
                mListener.onDistanceSeleted(selectedNum * 1000, caption);
            } else {
                mListener.onDistanceSeleted(0, caption);
            }
        }
        super.onListItemClick(l, v, position, id);
    }

    private class DistanceListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDistanceList.length;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = new TextView(getActivity());
            }
            TextView items = (TextView) view;
            view.setBackgroundColor(getResources().getColor(R.color.white));
            items.setText(mDistanceList[position]);
            items.setTextSize(17);
            // Both colours are set on every bind because recycled views may carry the other row's
            // colour.
            if(position==lastCheckposition)
            {
                ((TextView) view).setTextColor(getActivity().getResources()
                        .getColor(R.color.text_light_orange));
            }else {
                ((TextView) view).setTextColor(getActivity().getResources()
                        .getColor(R.color.common_black));

            }
            // Left padding of 10 and vertical padding of 11 units are scaled by density; right
            // padding is zero.
            items.setPadding((int) (10 * FusionField.deviceDensity), (int) (11 * FusionField.deviceDensity), 0,
                    (int) (11 * FusionField.deviceDensity));
            return view;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the click handler reads captions by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
