/*
 * Declares the Retrofit service that the app's network calls go through. Every method POSTs to the
 * relative path "./", so all requests resolve to the same URL on the configured base, and only the
 * request body tells the operations apart. Each call returns an RxJava Observable of ResponseBean,
 * typed with the body bean for that operation.
 */
package com.sysalio.mvvm.api;

import com.sysalio.base_module.basemvvm.base.ResponseBean;
import com.sysalio.entity.VoucherBean;
import com.sysalio.mvvm.bean.CardBagBodyBean;
import com.sysalio.mvvm.bean.ConsumptionBodyBean;
import com.sysalio.mvvm.bean.MenuBean;
import com.sysalio.mvvm.bean.UnReadMessageBodyBean;
import com.sysalio.mvvm.bean.UpdateHeadImageBodyBean;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface Control {
    /**
     * Sends a multipart form in which each map entry becomes a named text part and file is added
     * as one more part, so each call carries one file.
     */
    @Multipart
    @POST("./")
    Observable<ResponseBean> uploadSingleImg(@PartMap Map<String, RequestBody> params,
                                             @Part MultipartBody.Part file);

    @POST("./")
    Observable<ResponseBean<MenuBean>> getMenu(@Body RequestBody params);

    @POST("./")
    Observable<ResponseBean<CardBagBodyBean>> getCardBag(@Body RequestBody params);

    @POST("./")
    Observable<ResponseBean<ConsumptionBodyBean>> getdetailed(@Body RequestBody params);

    @POST("./")
    Observable<ResponseBean<VoucherBagBodyBean>> getVoucherBag(@Body RequestBody params);


    @POST("./")
    Observable<ResponseBean<VoucherBean.ResultData>> postPasswordforSaomafu(@Body RequestBody params);

    @POST("./")
    Observable<ResponseBean<UnReadMessageBodyBean>> getUnReadMessage(@Body RequestBody params);

    @POST("./")
    Observable<ResponseBean<UpdateHeadImageBodyBean>> updateHeadPhoto(@Body RequestBody params);

}
