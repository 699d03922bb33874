/*
 * Shows one traffic violation that arrives as a Serializable intent extra under
 * "traffic_vialation". The data is written into views bound by xUtils @ViewInject annotations, and
 * both buttons simply close the screen.
 */
package com.sysalio.ui.utilitybill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysalio.entity.TrafficViolation;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ViolationDetailActivity extends UtilityBillBaseActivity
{
    //Field
    @ViewInject(R.id.t_vialation_detail)
    private TextView mVialationDesc;
    @ViewInject(R.id.t_vialation_time)
    private TextView mVialationTime;
    @ViewInject(R.id.t_vialation_location)
    private TextView mVialationLocation;
    @ViewInject(R.id.t_deduct_point)
    private TextView mVialationPoint;
    @ViewInject(R.id.t_penal)
    private TextView mVialationPenal;
    @ViewInject(R.id.t_is_live)
    private TextView mVialationIsLive;
    @ViewInject(R.id.t_allow_agent)
    private TextView mVialationAllowAgent;
    @ViewInject(R.id.t_agent_fee)
    private TextView mVialationAgentFee;

    @Override
    public void onCreate(Bundle saveInstanceState)
    {
        // The layout is set before super.onCreate, because the injected fields are used right
        // after that call and their ids must exist in the content view.
        setContentView(R.layout.activity_vialation_detail);

        super.onCreate(saveInstanceState);

        //获取传入的违章数据
        Bundle bundle = getIntent().getExtras();
        // Without the extra, the views keep their layout defaults and only the title is set.
        if (bundle != null && bundle.containsKey("traffic_vialation"))
        {
            TrafficViolation violation = (TrafficViolation)bundle.getSerializable("traffic_vialation");
            mVialationDesc.setText(violation.getDetail());
            mVialationTime.setText(StringUtil.getPresentDate(violation.getViolateDate()));
            mVialationLocation.setText(violation.getLocale());
            // Appends the points unit to the deduction count.
            mVialationPoint.setText(violation.getDeduction() + "分");
            // The fine and the processing fee below are both formatted by formatStringPrice2 and
            // placed into the same plus_service_fee1 format string.
            mVialationPenal.setText(getString(R.string.plus_service_fee1, StringUtil.formatStringPrice2(violation.getFine())));
            // Only the value 1 shows "是"; any other value shows "否". The agent-allowed flag below
            // follows the same rule with "能".
            mVialationIsLive.setText(violation.isonsitesingle == 1 ? "是" : "否");
            mVialationAllowAgent.setText(violation.aladsupport == 1 ? "能" : "否");
            mVialationAgentFee.setText(getString(R.string.plus_service_fee1, StringUtil.formatStringPrice2(violation.getProcessingFee())));
        }

        mServiceTitle.setText("查看详情");
    }

    /**
     * Confirm and back both just finish the activity.
     */
    @OnClick(value = R.id.b_confirm)
    private void onConfirmClick(View view)
    {
        this.finish();
    }

    @OnClick(value = R.id.b_service_back)
    private void onBackClick(View view)
    {
        this.finish();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }

    @Override
    protected void initWidgetProperty()
    {
        super.initWidgetProperty();
    }
}
