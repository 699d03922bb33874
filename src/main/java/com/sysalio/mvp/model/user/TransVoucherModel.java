/*
 * Builds one request body for an order lookup and sends it through four typed queries, each to a
 * different ApiInterface endpoint. Every query goes request body → Retrofit service →
 * RxUtils.rxSchedulerHelper → RxUtils.handleResult. With Retrofit's RxJava2 adapter nothing is
 * sent until the returned Observable is subscribed, and the presenter does that.
 */
package com.sysalio.mvp.model.user;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionField;
import com.sysalio.mvp.baserx.RxUtils;
import com.sysalio.mvp.contract.user.TransVoucherContract;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.mvp.entity.TransDetails;
import com.sysalio.mvp.entity.TransPhoneRecharge;
import com.sysalio.mvp.entity.TransVoucherRecords;
import com.sysalio.mvp.util.HttpUtils;
import com.sysalio.mvp.util.RetrofitUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class TransVoucherModel implements TransVoucherContract.Model {
    /**
     * Fills the parameters shared by all four queries. transCode is sent as bussinesstype and
     * businessType as tradetype. The member id is read from FusionField.user at call time.
     * HttpUtils.getRequestBody then adds platform and format, signs and encrypts, and yields null
     * if that packaging throws.
     */
    public RequestBody getRequestBody(String orderNo, String transCode,String businessType) {
        HttpRequestParam param = new HttpRequestParam("gettradeinfobyordernumberv34");
        param.addParam("ordernumber", orderNo);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("bussinesstype", transCode);
        param.addParam("tradetype", businessType);
        param.addParam("fromdb", PrefFactory.getDefaultPref().getdbFrom());
        return HttpUtils.getRequestBody(param);
    }
    @Override
    public Observable<TransDetails> getTransDetails(String orderNumber, String transCode,String businessType) {
        return RetrofitUtils.getInstance().getApiService()
                .getTransDetails(getRequestBody(orderNumber, transCode,businessType))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Same body as getTransDetails, with only the endpoint and response type changed, so all four
     * queries follow any change made in getRequestBody.
     */
    @Override
    public Observable<TransPhoneRecharge> getTransPhoneDetails(String orderNumber, String transCode, String businessType) {
        return RetrofitUtils.getInstance().getApiService().getTransPhoneRecharge(getRequestBody(orderNumber,transCode,businessType))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<TransVoucherRecords> getTransVoucherDetails(String orderNumber, String transCode, String businessType) {
        return RetrofitUtils.getInstance().getApiService().getTransVoucherRecords(getRequestBody(orderNumber,transCode,businessType))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<TransCardRecords> getTransCardDetails(String orderNumber, String transCode, String businessType) {
        return RetrofitUtils.getInstance().getApiService().getTransCardRecords(getRequestBody(orderNumber,transCode,businessType))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
