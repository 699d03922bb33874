/*
 * Shows a ticket pay-confirmation screen whose layout binds to this activity's public
 * ObservableField properties through setContent(this), so each set() call on a field redraws the
 * views bound to it.
 */
package com.sysalio.ui.payment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.ActivityPayconfirm62Binding;
import com.sysalio.ui.common.SysalioBaseActivity;

public class PayConfirm62Activity extends SysalioBaseActivity {
    private ActivityPayconfirm62Binding binding;

    /**
     * Start empty or at 0.00; the layout reads these fields by name, so renaming one needs the
     * same change in activity_payconfirm62.
     */
    public ObservableField<String> productName = new ObservableField<>("");
    public ObservableField<String> productLogo = new ObservableField<>("");
    public ObservableField<Double> productPrice = new ObservableField<>(0.00);
    public ObservableField<Double> serviceFee = new ObservableField<>(0.00);
    public ObservableField<Double> deduction = new ObservableField<>(0.00);
    public ObservableField<String> remark = new ObservableField<>("");
    public ObservableField<Double> payFee = new ObservableField<>(0.00);
    public ObservableField<Double> shouldPay = new ObservableField<>(0.00);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payconfirm62);

        initView();
    }

    private void initView() {
        binding.setContent(this);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.tvTitle.setText("票务");
        // Every press loads the same sample values, except productPrice, which grows by one each
        // time: 0.0, then 1.0, then 2.0.
        binding.btnSure.setOnClickListener(view -> {
            productPrice.set(productPrice.get() + 1);
            deduction.set(11.00);
            payFee.set(0.3);
            remark.set("阿拉兑抵扣");
            productLogo.set("https://img2.baidu.com/it/u=3355464299,584008140&fm=26&fmt=auto&gp=0.jpg");
            productName.set("测试商品啦啦啦啦");
            shouldPay.set(200.10);
        });
    }
}
