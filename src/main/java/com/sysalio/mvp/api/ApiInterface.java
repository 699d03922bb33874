/*
 * Retrofit endpoints for transaction queries. Every method POSTs its RequestBody to "./", the base
 * URL itself, so requests differ only by body content. Each one returns an RxJava Observable of
 * HttpResult wrapping the matching record type.
 */
package com.sysalio.mvp.api;

import com.sysalio.mvp.entity.HttpResult;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.mvp.entity.TransDetails;
import com.sysalio.mvp.entity.TransPhoneRecharge;
import com.sysalio.mvp.entity.TransVoucherRecords;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * 查询代金卷交易记录
     *
     * @param requestBody
     * @return
     */
    @POST("./")
    Observable<HttpResult<TransVoucherRecords>> getTransVoucherRecords(@Body RequestBody  requestBody);

    /**
     * Same endpoint and pattern as above, for card transaction records.
     */
    @POST("./")
    Observable<HttpResult<TransCardRecords>> getTransCardRecords(@Body RequestBody  requestBody);

    @POST("./")
    Observable<HttpResult<TransDetails>> getTransDetails(@Body RequestBody requestBody);

    @POST("./")
    Observable<HttpResult<TransPhoneRecharge>> getTransPhoneRecharge(@Body RequestBody requestBody);
}
