/*
 * Adapts an RxJava Observer to the model listener: each emitted value goes to onSuccess and an
 * error to onFail, while the subscription and completion signals are ignored.
 */
package com.sysalio.base_module.basemvvm.https.base;

import com.sysalio.base_module.basemvvm.base.IBaseModelListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把网络请求的结果交给model层的回调
 */
public class BaseObserver<T> implements Observer<T> {
    private final IBaseModelListener<T> listener;

    public BaseObserver(IBaseModelListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        listener.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        listener.onFail(e);
    }

    @Override
    public void onComplete() {
    }
}
