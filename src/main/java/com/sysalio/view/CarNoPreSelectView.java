/*
 * Dialog that lets the user pick a province and then one of its city codes from two wheel pickers.
 * The constructor inflates the layout, hands both buttons to the caller's listener, wires the
 * wheels and calls initData. initData fills the province wheel and then calls updateDists for the
 * first province. Finishing a scroll on the province wheel reloads the district wheel, and
 * getmProvinceName and getmDistName return the current pair.
 */
package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.ArrayWheelAdapter;
import com.sysalio.view.wheel.OnWheelClickedListener;
import com.sysalio.view.wheel.OnWheelScrollListener;
import com.sysalio.view.wheel.WheelView;

import java.util.Arrays;

/**
 * Pre-select car no when pay traffic violation bill.
 */
public class CarNoPreSelectView extends Dialog {

    private static final String TAG = "Sysalio-CarNoPreSelectView";
    private Context mContext;
    private View mCarNoPreSelectView;
    private Button mCancel;
    private Button mConfirm;
    private WheelView mProvinceWheel;
    private WheelView mDistWheel;
    private String[] mProvinceArray;
    private String mProvinceName;
    private String[] mDistArray;
    private String mDistId;
    private String mDistName;

    /**
     * constructor
     *
     * @param context  window context
     * @param listener Button onClick listener
     */
    public CarNoPreSelectView(Context context, View.OnClickListener listener) {
        super(context, R.style.myDialog);

        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCarNoPreSelectView = inflater.inflate(R.layout.car_no_pre_select_view,
                null);

        mCancel = (Button) mCarNoPreSelectView.findViewById(R.id.b_cancel);
        // Cancel and confirm share the caller's listener. This class does not dismiss the dialog
        // on either button.
        mCancel.setOnClickListener(listener);

        mConfirm = (Button) mCarNoPreSelectView.findViewById(R.id.b_confirm);
        mConfirm.setOnClickListener(listener);

        mCarNoPreSelectView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are in the root view's space. Releasing above the top of the
                // l_select_view panel dismisses the dialog, e.g. at y 120 when the panel starts at
                // 400. Every touch is consumed.
                int height = mCarNoPreSelectView.findViewById(R.id.l_select_view).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        CarNoPreSelectView.this.dismiss();
                    }
                }

                return true;
            }
        });

        mProvinceWheel = (WheelView) mCarNoPreSelectView
                .findViewById(R.id.wheel_province);

        mDistWheel = (WheelView) mCarNoPreSelectView
                .findViewById(R.id.wheel_district);

        mProvinceWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Districts are reloaded only when a scroll finishes, so the list follows the
                // province the wheel settled on.
                int mCurrProvinceId = mProvinceWheel.getCurrentItem();

                mProvinceName = mProvinceArray[mCurrProvinceId];

                updateDists();
            }
        });

        mDistWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });

        mProvinceWheel.addClickingListener(new OnWheelClickedListener() {

            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {

                mProvinceWheel.setCurrentItem(itemIndex, true);
            }
        });

        mDistWheel.addClickingListener(new OnWheelClickedListener() {

            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                mDistWheel.setCurrentItem(itemIndex, true);
            }
        });

        initData();
        Window window = getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.x = 0;
        // The window's y offset is set to the screen height in pixels, and its background is
        // transparent so only the inflated layout shows.
        wl.y = FusionField.devicePixelsHeight;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        setCanceledOnTouchOutside(true);

        super.setContentView(mCarNoPreSelectView, new ViewGroup.LayoutParams(
                FusionField.devicePixelsWidth, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Init province data.
     */
    private void initData() {

        mProvinceArray = UtilityBillManager.getInstance(mContext).getAllTrafficProvinceNames();

        // Assumes the manager returns at least one name; an empty array throws here. A null or
        // empty first name is replaced by the app_empty text so the wheel has something to show.
        if (mProvinceArray[0] == null || mProvinceArray[0].equals(FusionCode.EMT_STR)) {
            mProvinceArray[0] = mContext.getString(R.string.app_empty);
        }

        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(
                mContext, mProvinceArray);

        mProvinceWheel.setViewAdapter(provinceAdapter);

        // The wheel and mProvinceName both start at index 0, so updateDists loads the districts of
        // the province shown.
        mProvinceWheel.setCurrentItem(0);

        mProvinceName = mProvinceArray[0];
        /**
         * init district data
         */
        updateDists();
    }

    /**
     * update district data.
     */
    private void updateDists() {

        mDistArray = UtilityBillManager.getInstance(mContext).getTrafficCityCodesByProvinceName(mProvinceName);

        if (mDistArray[0] == null || mDistArray[0].equals(FusionCode.EMT_STR)) {
            mDistArray[0] = mContext.getString(R.string.app_empty);
        }

        // The sort runs in place after the placeholder replacement, so the placeholder may no
        // longer be first. getmDistName relies on this same order.
        Arrays.sort(mDistArray, String.CASE_INSENSITIVE_ORDER);

        ArrayWheelAdapter<String> districtAdapter = new ArrayWheelAdapter<String>(
                mContext, mDistArray);

        mDistWheel.setViewAdapter(districtAdapter);

        // Each reload resets the district wheel to its first item, so a district chosen before
        // changing province is lost.
        mDistWheel.setCurrentItem(0);

    }


    /**
     * @return district id
     */
    public String getDistId() {
        return mDistId;
    }


    public String getmProvinceName() {
        // Reads the wheel's current item. This can differ from mProvinceName, which changes only
        // when a scroll finishes.
        return mProvinceArray[mProvinceWheel.getCurrentItem()];
    }

    public String getmDistName() {
        // Indexes the sorted array, which matches the order the district wheel shows.
        return mDistArray[mDistWheel.getCurrentItem()];
    }


}
