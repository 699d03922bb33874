/*
 * Lists the hot cities with an "all cities" entry first and reports the chosen city to the host
 * activity. onAttach binds the host as the listener. onCreate loads the list, puts the catch-all
 * entry at index 0, selects it and tells the listener at once, then installs the adapter. A click
 * informs the listener, moves the highlight and refreshes the adapter. The adapter paints the
 * selected row white with orange text and every other row with the filter background and black
 * text. onResume scrolls the list back to the selected row.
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

import com.sysalio.entity.City;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mypush.R;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.LogX;

import java.util.List;

public class HotCityFragment extends ListFragment {
    private static final String TAG = "Sysalio-HotCityFragment";
    /**
     * Set in onAttach, which runs before onCreate; onCreate calls it directly when the list is
     * non-empty.
     */
    OnCitySelectedListener mListener;

    public interface OnCitySelectedListener {
        public void onCitySelected(String cityId, String cityName);
    }

    List<City> mCityList;
/**
 * Index of the highlighted row. It starts at 0, and getView compares each position with it.
 */
private int mSelectedPosition;

    public HotCityFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment HotCityFragment.
     */
    public static HotCityFragment newInstance() {
        HotCityFragment fragment = new HotCityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        return super.onCreateView(inflater, container,
                savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        LogX.trace(TAG, "onCreate");
        SysalioManager manager = SysalioManager.getInstance(getActivity());

        mCityList = manager.getHotCityList();
        // Only a non-empty list gets the catch-all entry and the initial callback; a null or empty
        // list gives no rows and no callback.
        if (mCityList != null && mCityList.size() > 0) {
            City cityall = new City();
            cityall.cityId = "0";
            cityall.cityName = "全部城市";
            mCityList.add(0, cityall);
            // 设置默认的位置index
            mSelectedPosition = 0;
            City cityinit = mCityList.get(0);
            // The host hears about the default "all cities" choice during creation, before the
            // user taps anything.
            mListener.onCitySelected(cityinit.cityId, cityinit.cityName);
        }

        setListAdapter(new CityListAdapter());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Scrolls the list so the selected row is in view again when the fragment returns.
        getListView().setSelection(mSelectedPosition);
        super.onResume();
    }

    @Override
    public void onPause() {
        LogX.trace(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (mListener != null) {
            // The listener is told even when the user taps the row that is already selected.
            City selCity = mCityList.get(position);

            mListener.onCitySelected(selCity.cityId, selCity.cityName);
        }
        if(mSelectedPosition!=position) {

            if (mSelectedPosition != -1)
            {
                // The old row turns black and the new row turns orange right away;
                // notifyDataSetChanged below then redraws every row from mSelectedPosition, which
                // also swaps the backgrounds.
                TextView textview = (TextView)CommonUtils.getViewByPosition(mSelectedPosition, getListView());
                textview.setTextColor(getActivity().getResources().getColor(R.color.common_black));
            }

            mSelectedPosition = position;
            TextView textview = (TextView)v;
            textview.setTextColor(getActivity().getResources().getColor(R.color.text_light_orange));

        }
        ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
        super.onListItemClick(l, v, position, id);

    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        try {
            mListener = (OnCitySelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCitySelectedListener");
        }
    }

    private class CityListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCityList == null ? 0 : mCityList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = new TextView(getActivity());
            }
            ((TextView) view).setText(mCityList.get(position).cityName);
            if (position == mSelectedPosition) {
                view.setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) view).setTextColor(getActivity().getResources()
                        .getColor(R.color.text_light_orange));
            } else {
                // Unselected rows use the filter background, so the selected row stands out in
                // white.
                view.setBackgroundColor(getResources().getColor(com.sysalio.mobclient.R.color.store_filter_bg));
                ((TextView) view).setTextColor(getActivity().getResources()
                        .getColor(R.color.common_black));
            }
            ((TextView) view).setTextSize(17);
            view.setPadding((int) (10 * FusionField.deviceDensity), (int) (10 * FusionField.deviceDensity), 0,
                    (int) (10 * FusionField.deviceDensity));
            return view;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; clicks read mCityList by position.
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
