/*
 * Fetches one page of the user's transaction records and passes the outcome to a view-model
 * listener as a NotificationUI. It keeps no paging state of its own: the caller supplies the page
 * number on each call, and the result or failure arrives through the listener, not as a return
 * value.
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
import com.sysalio.fusion.FusionField;
import com.sysalio.mvp.util.HttpUtils;
import com.sysalio.mvvm.api.Control;
import com.sysalio.mvvm.bean.ConsumptionBodyBean;

import okhttp3.RequestBody;

/**
 * 消费记录
 */

public class ConsumptionListModel extends BaseModel {

    /**
     * 消费记录的分页加载
     */
    public void getDetailsed(int pageIndex, IViewModelListener<NotificationUI<ConsumptionBodyBean>> listener) {
        // pageIndex here is the caller's argument and hides the counter inherited from BaseModel,
        // so stepping forward, repeating or going back is up to the caller.
        HttpRequestParam param = new HttpRequestParam("getaladuitransactionlistv61");
        // The page size is the literal 20, not the PAGE_SIZE the card and voucher requests use.
        param.addParam("pagesize", 20);
        param.addParam("pageindex", pageIndex);
        param.addParam("mobile",FusionField.user.getMobile());
        param.addParam("memberid",FusionField.user.getMemberID());
        param.addParam("udid",FusionField.user.getUdid());
        // fromdb and isdownrefresh are both sent as 0 on every call.
        param.addParam("fromdb",0);
        param.addParam("isdownrefresh",0);
        RequestBody requestBody = HttpUtils.getRequestBody(param);

        NetworkApi.getInstance()
                .getService(Control.class)
                .getdetailed(requestBody)
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<ResponseBean<ConsumptionBodyBean>>(new IBaseModelListener<ResponseBean<ConsumptionBodyBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<ConsumptionBodyBean> bagBodyBackBean) {
                                // A server error code and a missing result both map to
                                // LOAD_FAILED, the same status used for any page.
                                if (bagBodyBackBean.result != null) {
                                    if (bagBodyBackBean.result.head.code.equals("0000")) {
                                        listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, bagBodyBackBean.result.body, ""));
                                    } else {
                                        listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, bagBodyBackBean.result.head.detail));
                                    }
                                } else {
                                    listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, "服务器数据异常"));
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                            }
                        })));
    }
}
