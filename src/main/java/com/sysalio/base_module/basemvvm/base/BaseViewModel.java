/*
 * Base of the app's ViewModels: AndroidViewModel supplies the Application, and a single LiveData
 * field is the one channel through which a model tells its observing page what changed.
 */
package com.sysalio.base_module.basemvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

/**
 * 基类ViewModel：页面通过{@link #viewData}观察数据变化，生命周期由IBaseActivity/IBaseFragment添加
 */
public abstract class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * 通知页面的数据，一般是{@link com.sysalio.base_module.basemvvm.config.NotificationUI}
     */
    public final MutableLiveData<Object> viewData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
