/*
 * Shows the districts of one city as a single-column list and reports the tapped district to the
 * host activity. newInstance puts the city id in the arguments. onCreate reads that id, loads the
 * districts through SysalioManager, puts a catch-all entry in front and installs an adapter that
 * draws each entry as a plain TextView. onAttach binds the host activity as the listener.
 * onListItemClick moves the orange highlight to the tapped row and passes that district's id, name
 * and city id to the listener.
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

import com.sysalio.entity.CityArea;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mypush.R;
import com.sysalio.util.CommonUtils;

import java.util.List;

public class CityAreaListFragment extends ListFragment {
    /**
     * Host activity cast in onAttach; clicks are not forwarded while this is null.
     */
    private OnCityAreaSelectedListener mListener;

    /**
     * Rows shown by the adapter, in the same order as list positions. Index 0 is the catch-all
     * entry whenever the lookup returned a list; null means the list shows no rows.
     */
    private List<CityArea> mCityAreaList;
/**
 * Index of the highlighted row, or -1 before the first click; getView reads it so recycled rows
 * keep the right colour.
 */
private int lastCheckposition=-1;
    public interface OnCityAreaSelectedListener {
        public void onCityAreaSelected(String cityAreaId, String cityAreaName,
                                       String cityId);
    }

    /**
     * The city id travels in the arguments bundle under "id", so onCreate can still read it after
     * the system recreates the fragment.
     */
    public static CityAreaListFragment newInstance(String cityId) {
        CityAreaListFragment fragment = new CityAreaListFragment();
        Bundle args = new Bundle();
        args.putString("id", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    public CityAreaListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container,
                savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment was built through newInstance.
        String cityId = getArguments().getString("id");

        mCityAreaList = SysalioManager.getInstance(getActivity())
                .getCityAreaByCityId(cityId);
        if (mCityAreaList != null) {
            // Catch-all entry with id "0" and the current city id goes to the front, so row 0
            // means every district of the city. The returned list must therefore accept insertion.
            CityArea cityAreaall = new CityArea();
            cityAreaall.cityAreaId = "0";
            cityAreaall.cityAreaName = "不限";
            cityAreaall.cityId = cityId;
            mCityAreaList.add(0, cityAreaall);
        }

        setListAdapter(new cityAreaListAdapter());
        super.onCreate(savedInstanceState);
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
                // On the first click there is no earlier row to reset; later clicks turn the old
                // row black before the new row turns orange.
                if(lastCheckposition!=-1)
                {
                    TextView textview = (TextView)CommonUtils.getViewByPosition(lastCheckposition, getListView());
                    textview.setTextColor(getActivity().getResources().getColor(R.color.common_black));
                }
                lastCheckposition = position;
                TextView textview = (TextView)v;
                textview.setTextColor(getActivity().getResources().getColor(R.color.text_light_orange));

            }
            // The click position indexes mCityAreaList directly because the adapter counts rows
            // from the same list, with the catch-all at 0.
            CityArea selCityArea = mCityAreaList.get(position);
            mListener.onCityAreaSelected(selCityArea.cityAreaId,
                    selCityArea.cityAreaName, selCityArea.cityId);
        }
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnCityAreaSelectedListener; otherwise the cast failure is
            // rethrown with a message naming the activity.
            mListener = (OnCityAreaSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCityAreaSelectedListener");
        }
    }

    private class cityAreaListAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // A null list gives zero rows instead of a crash.
            return mCityAreaList == null ? 0 : mCityAreaList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = new TextView(getActivity());
            }
            // Background and black text are reset on every bind because a recycled view may still
            // carry the orange from another row.
            view.setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) view).setTextColor(getActivity().getResources()
                    .getColor(R.color.common_black));
            if(position==lastCheckposition)
            {
                ((TextView) view).setTextColor(getActivity().getResources()
                        .getColor(R.color.text_light_orange));
            }

            ((TextView) view).setText(mCityAreaList.get(position).cityAreaName);
            ((TextView) view).setTextSize(17);
            // Left and vertical padding of 10 units are scaled by screen density, e.g. density 2.0
            // gives 20 px; right padding stays zero.
            view.setPadding((int) (10 * FusionField.deviceDensity), (int) (10 * FusionField.deviceDensity), 0,
                    (int) (10 * FusionField.deviceDensity));
            return view;

        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the click handler reads mCityAreaList by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }
}
