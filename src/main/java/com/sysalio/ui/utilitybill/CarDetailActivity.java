/*
 * Shows one bound car's details from the CarInfo extra and lets the user unbind it.
 * mUtilityBillManager turns the type code into a readable name. The confirm button simply closes
 * the page, unless the remove checkbox is ticked. In that case a dialog asks for confirmation,
 * then calls removeBindedCar with the stored mCarId and finishes.
 */
package com.sysalio.ui.utilitybill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sysalio.entity.CarInfo;
import com.sysalio.mobclient.R;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 车辆详细信息页面
 * 
 */
public class CarDetailActivity extends UtilityBillBaseActivity {

    @ViewInject(R.id.t_car_no) private TextView mCarNo;
    @ViewInject(R.id.t_car_type) private TextView mCarType;
    @ViewInject(R.id.t_engine_no) private TextView mCarEngieNo;
    @ViewInject(R.id.t_frame_no) private TextView mCarFrameNo;
    @ViewInject(R.id.c_remove_default) private CheckBox mRemoveDefault;
    /**
     * Id of the displayed car, kept for the removal call made from the dialog.
     */
    private String mCarId;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the ViewInject fields are used right after
        // it returns, so they must already be bound by then.
        setContentView(R.layout.activity_car_detail);
        super.onCreate(savedInstanceState);
        CarInfo carInfo = (CarInfo)getIntent().getSerializableExtra("carInfo");
        mCarNo.setText(carInfo.carFullNo);
        mCarEngieNo.setText(carInfo.carEngineNo);
        mCarFrameNo.setText(carInfo.carFrameNo);
        mCarId = carInfo.carId;
        mServiceTitle.setText("查看详细信息");
        // An empty type name shows an error toast and leaves the type label blank. The name is
        // looked up twice: once to test it and once to display it.
        if(TextUtils.isEmpty(mUtilityBillManager.getCarTypeName(carInfo.carTypeCode))){
            showToast("车辆类型代码有误");
        }else{
            mCarType.setText(mUtilityBillManager.getCarTypeName(carInfo.carTypeCode));
        }
    }

    @OnClick(R.id.b_next)private void onOkClick(View v){
        if(mRemoveDefault.isChecked()){
            final SysalioAlertDialog dialog = new SysalioAlertDialog(this, 2);
            dialog.setTitleText(getString(R.string.app_prompt))
                    .setContentText("移除默认车辆将无法便捷完成违章代缴。")
                    .setPositiveText(getString(R.string.app_ok))
                    .setShowEndTag(true)
                    .setContentTextGravity(Gravity.CENTER)
                    .setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The outcome of removeBindedCar is not handled here; the dialog
                            // closes and the page finishes straight after the call.
                            mUtilityBillManager.removeBindedCar(mCarId);
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }else{
            // With the box unticked, the button only closes the page.
            finish();
        }
    }

}
