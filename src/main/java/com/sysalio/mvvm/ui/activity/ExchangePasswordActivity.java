/*
 * Collects a payment password for an order and submits it. The confirm button rejects a blank
 * entry, shows a progress dialog and asks the ViewModel to pay. The model's reply is posted to
 * viewData and arrives in onChanged, which closes the dialog and then either shows a message or
 * opens the success page and closes this one. The eye icon toggles whether the password is shown
 * as plain text.
 */
package com.sysalio.mvvm.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.entity.VoucherBean;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.ActivityExchangePasswordBinding;
import com.sysalio.mvvm.model.ExchangePasswordModel;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.wallet.PaySucceedActivity;

/**
 * 扫码付订单的密码支付: VoucherActivity opens it with the extras orderNumber and adUrl when the till asks for the
 * member's password (push result 7); a paid reply opens PaySucceedActivity as VoucherActivity does for result 1.
 */
public class ExchangePasswordActivity extends IBaseActivity<ActivityExchangePasswordBinding, ExchangePasswordActivity.PasswordViewModel> {

    public static class PasswordViewModel extends BaseViewModel {
        private final ExchangePasswordModel model = new ExchangePasswordModel();

        public PasswordViewModel(@NonNull Application application) {
            super(application);
        }

        void pay(String orderNumber, String password) {
            // postValue lets the model call back from any thread, and the value reaches onChanged
            // on the main thread. If two replies are posted before that happens, only the later
            // one is delivered.
            model.payOrderByPassword(orderNumber, password, viewData::postValue);
        }
    }

    /**
     * Flipped on each eye click. It starts false, so the first click switches to
     * HideReturnsTransformationMethod and shows the text.
     */
    private boolean showPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_password;
    }

    @Override
    protected PasswordViewModel getViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(PasswordViewModel.class);
    }

    @Override
    protected void initDatas(Bundle savedInstanceState) {
        dataBinding.layoutToolbar.tvTitle.setText(R.string.exchange_password_title);
        dataBinding.imgEye.setOnClickListener(v -> {
            showPassword = !showPassword;
            dataBinding.eValidationCode.setTransformationMethod(showPassword
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        dataBinding.btnSure.setOnClickListener(v -> {
            // Trimming drops surrounding spaces before the check and before sending, so an
            // all-space entry counts as empty.
            String password = dataBinding.eValidationCode.getText().toString().trim();
            if (password.isEmpty()) {
                showToast(getString(R.string.exchange_password_empty));
                return;
            }
            // Closed again in onChanged, which dismisses it for every reply status.
            showProgressDialog(null);
            // The order number is read at click time. Without that extra, null is sent to the
            // model.
            viewModel.pay(getIntent().getStringExtra("orderNumber"), password);
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(@Nullable Object object) {
        dismissProgressBar();
        NotificationUI<VoucherBean.ResultData> ui = (NotificationUI<VoucherBean.ResultData>) object;
        VoucherBean.ResultData data = ui.getData();
        // There are three outcomes. A failed request shows the server message or a fallback. A
        // successful request whose result is not 1 shows its own msg or exchange_password_done.
        // Result 1 opens the success page.
        if (ui.status != ViewStatus.LOAD_SUCCESS) {
            showToast(ui.msg == null ? getString(R.string.exchange_password_fail) : ui.msg);
        } else if (data == null || data.getResult() != 1) {
            showToast(data != null && data.getMsg() != null ? data.getMsg() : getString(R.string.exchange_password_done));
        } else {
            // 交易成功：与VoucherActivity收到成功推送时一样打开结果页，带上VoucherActivity传来的adUrl
            startActivity(new Intent(this, PaySucceedActivity.class)
                    .putExtra("msg", data.getMsg())
                    .putExtra("money", data.getPrice())
                    .putExtra("voucherprice", data.getVoucherprice())
                    .putExtra("balance", data.getBalance())
                    .putExtra("adUrl", getIntent().getStringExtra("adUrl")));
            // Finishing means Back from the success page does not return to the password form.
            finish();
        }
    }

    @Override
    protected boolean showBottomBar() {
        return false;
    }

    @Override
    protected Class<?> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    protected boolean isHighlight() {
        return false;
    }

    @Override
    protected boolean isRegisterBus() {
        return false;
    }
}
