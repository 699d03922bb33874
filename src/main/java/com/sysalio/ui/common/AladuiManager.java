/*
 * Loads the user's voucher summary for the last used sub-business and wires it into a payment
 * layout. Each fetchRemoteSubbizFee overload builds a request from stored preferences and the
 * current user. It then shows a progress dialog on the host BaseActivity and sets a click handler
 * on the voucher block that opens SelectVoucherActivity. The asynchronous response fills a shared
 * Intent with the vouchers and available money and writes the amount into the layout's voucher
 * text. The wider overload can also disable a confirm view.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.exception.HttpException;

public class AladuiManager {

    /**
     * Layout the latest fetch call targets. Response callbacks read this field when they run, so
     * if a second call starts before the first response arrives, that response writes into the
     * second call's layout.
     */
    private View mView;

    /**
     * Called at the end of each successful response with the fee that was passed to the fetch
     * call.
     */
    public void setServiceFee(float size) {

    }

    /**
     * mContext must be a BaseActivity, since it is cast for the progress dialog and for the result
     * check. Returns 0 at once; the voucher data arrives later through the callback.
     */
    public int fetchRemoteSubbizFee(final Context mContext, View view, int fee) {
        mView = view;
        HttpRequestParam param = new HttpRequestParam(
                "getuseraladuivoucherbysubbussinessid");
        param.addParam("subbussinessid",
                PrefFactory.getDefaultPref().getLastSubBusinessId());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        ((BaseActivity) mContext).showProgressDialog(true);
        // One Intent is shared by the click handler and the response callback, and the callback
        // adds the extras that the handler checks.
        final Intent intent = new Intent(mContext, SelectVoucherActivity.class);
        view.findViewById(R.id.r_alapay_block).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("isAllowSelect", false);
                        // The voucher screen opens only after a successful response has put a
                        // non-null strAladui extra. Taps before that, or after a failed or
                        // rejected request, do nothing.
                        if (intent.getStringExtra("strAladui") != null) {
                            mContext.startActivity(intent);
                        }
                    }
                });
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param,
                new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        // When analyzeAsyncResultCode rejects the result, nothing is stored and
                        // the voucher text stays as it was, so the block stays inert.
                        if (!((BaseActivity) mContext).analyzeAsyncResultCode(
                                resultCode, response)) {
                            return;
                        }
                        intent.putExtra(
                                "strAladui",
                                response.getResponseContent().getBodyField(
                                        "currentVouchers"));
                        // The same availableMoney value is passed as an extra and also shown in
                        // t_select_voucher with a yen prefix, so 12.50 becomes "¥ 12.50".
                        intent.putExtra(
                                "available_money",
                                response.getResponseContent().getBodyField(
                                        "availableMoney"));
                        ((TextView) mView.findViewById(R.id.t_select_voucher))
                                .setText("¥ "
                                        + response.getResponseContent()
                                        .getBodyField("availableMoney"));
                        // fee is used inside the anonymous callback, so it is effectively final
                        // and holds the value from this call.
                        setServiceFee(fee);

                    }

                    // On a transport failure only the progress dialog is dismissed. The intent
                    // gets no extras, so the voucher block stays inert.
                    @Override
                    public void onFailed(HttpException error, String msg) {
                        ((BaseActivity) mContext).dismissProgressBar();
                    }

                });
        return 0;
    }

    /**
     * Same flow as the other overload, plus layoutvv, a view that is disabled and greyed out when
     * the response does not support confirmation.
     */
    public int fetchRemoteSubbizFee(final Context mContext, View mLayout,
                                    final View layoutvv, int subBizFee) {
        mView = mLayout;
        HttpRequestParam param = new HttpRequestParam(
                "getuseraladuivoucherbysubbussinessid");
        param.addParam("subbussinessid",
                PrefFactory.getDefaultPref().getLastSubBusinessId());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        ((BaseActivity) mContext).showProgressDialog(true);
        final Intent intent = new Intent(mContext, SelectVoucherActivity.class);
        mLayout.findViewById(R.id.r_alapay_block).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("isAllowSelect", false);
                        if (intent.getStringExtra("strAladui") != null) {

                            mContext.startActivity(intent);
                        }
                    }
                });
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param,
                new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        if (!((BaseActivity) mContext).analyzeAsyncResultCode(
                                resultCode, response)) {
                            return;
                        }
                        intent.putExtra(
                                "strAladui",
                                response.getResponseContent().getBodyField(
                                        "currentVouchers"));
                        intent.putExtra(
                                "available_money",
                                response.getResponseContent().getBodyField(
                                        "availableMoney"));
                        ((TextView) mView.findViewById(R.id.t_select_voucher))
                                .setText("¥ "
                                        + response.getResponseContent()
                                        .getBodyField("availableMoney"));
                        // Only the exact string 1 in IsSupportConfirm leaves layoutvv as it was.
                        // Any other value, such as 0, disables it and swaps in the grey round
                        // background. Nothing here re-enables it, so a view disabled by an earlier
                        // response stays disabled.
                        if (!response.getResponseContent().getBodyField(
                                "IsSupportConfirm").equals("1")) {
                            layoutvv.setEnabled(false);
                            layoutvv.setBackgroundResource(R.drawable.bg_round_gray3);
                        }

                        setServiceFee(subBizFee);

                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        ((BaseActivity) mContext).dismissProgressBar();
                    }

                });
        return 0;
    }
}
