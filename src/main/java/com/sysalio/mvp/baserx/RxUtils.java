package com.sysalio.mvp.baserx;

import com.sysalio.mvp.base.ServerException;
import com.sysalio.mvp.entity.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers of the MVP stack's Retrofit calls.
 */
public class RxUtils {

    /** Runs the call on the io scheduler and delivers the result on the main thread. */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Unwraps the body of a "0000" reply; any other head code fails with a ServerException holding its detail. */
    public static <T> ObservableTransformer<HttpResult<T>, T> handleResult() {
        return upstream -> upstream.flatMap(result -> {
            if (result.result != null && result.result.head != null && "0000".equals(result.result.head.code)
                    && result.result.body != null) {
                return Observable.just(result.result.body);
            }
            return Observable.error(new ServerException(result.result == null || result.result.head == null
                    ? "" : result.result.head.detail));
        });
    }
}
