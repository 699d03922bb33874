/*
 * Adapts an RxJava Observer so subclasses see only values and a message: each onNext goes straight
 * to _onNext, and every error, whatever its cause, becomes the app's network-error string passed
 * to _onError.
 */
package com.sysalio.mvp.baserx;

import com.sysalio.SysalioApp;
import com.sysalio.mobclient.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {
    private static final String TAG = "SysalioHttpUtil";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

        _onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        _onError(SysalioApp.getApplication().getString(R.string.network_error));
    }
    @Override
    public void onComplete() {

    }
    protected abstract void _onNext(T t);
    protected abstract void _onError(String message);

}
