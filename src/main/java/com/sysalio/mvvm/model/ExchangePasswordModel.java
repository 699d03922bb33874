/*
 * Posts an order number, a password and the member id from FusionField.user to the
 * postPasswordforSaomafu endpoint and reports the outcome to a view-model listener. The reply
 * body, a VoucherBean.ResultData, reaches the listener only when the head code is "0000".
 */
package com.sysalio.mvvm.model;

import com.sysalio.base_module.basemvvm.base.BaseModel;
import com.sysalio.base_module.basemvvm.base.IBaseModelListener;
import com.sysalio.base_module.basemvvm.base.IViewModelListener;
import com.sysalio.base_module.basemvvm.base.ResponseBean;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.base_module.basemvvm.https.NetworkApi;
import com.sysalio.base_module.basemvvm.https.base.BaseObserver;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.VoucherBean;
import com.sysalio.fusion.FusionField;
import com.sysalio.mvp.util.HttpUtils;
import com.sysalio.mvvm.api.Control;

import okhttp3.RequestBody;

/**
 * 密码兑换
 */

public class ExchangePasswordModel extends BaseModel {
    /**
     * The order number is sent under the key ordermumber as it stands, and the result arrives only
     * through the listener.
     */
    public void payOrderByPassword(String orderNumber, String pwd, IViewModelListener<NotificationUI<VoucherBean.ResultData>> listener) {
        HttpRequestParam param = new HttpRequestParam("saomafuorderforpassword");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("ordermumber", orderNumber);
        param.addParam("password", pwd);
        RequestBody requestBody = HttpUtils.getRequestBody(param);

        NetworkApi.getInstance().getService(Control.class).postPasswordforSaomafu(requestBody)
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<ResponseBean<VoucherBean.ResultData>>(new IBaseModelListener<ResponseBean<VoucherBean.ResultData>>() {
                            @Override
                            public void onSuccess(ResponseBean<VoucherBean.ResultData> bean) {
                                // Head code "0000" gives LOAD_SUCCESS with the body, any other
                                // code gives LOAD_FAILED with head.detail, and a missing result
                                // gives LOAD_FAILED with fixed text that differs from the list
                                // models' message.
                                if (bean.result != null) {
                                    if (bean.result.head.code.equals("0000")) {
                                        listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, bean.result.body, ""));
                                    } else {
                                        listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, bean.result.head.detail));
                                    }
                                } else {
                                    listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, "服务器异常"));
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // Transport failures become NET_ERROR carrying the exception
                                // message.
                                listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                            }
                        }))
                );

    }
}
