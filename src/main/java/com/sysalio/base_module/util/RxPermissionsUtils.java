/*
 * Wraps RxPermissions to request runtime permissions for a Fragment or FragmentActivity and routes
 * each result to a three-way callback. The ensure methods start from a 10 ms Observable.timer and
 * deliver results on the main thread, while the request methods subscribe at once. The singleton
 * keeps no state, so every call builds a fresh RxPermissions for its host. jump2Setting opens the
 * app settings screen for permissions that can no longer be asked for in a dialog.
 */
package com.sysalio.base_module.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 权限申请工具，基于 RxPermissions
 */

public class RxPermissionsUtils {
    /**
     * Request code passed to startActivityForResult in jump2Setting, letting the host match the
     * return in onActivityResult.
     */
    public static final int REQUEST = 20000;//权限申请requestCode

    /**
     * 对外提供的单例
     */
    private volatile static RxPermissionsUtils instance;

    /**
     * Double-checked locking: the volatile field keeps other threads from seeing a half-built
     * instance, and the second null check inside the lock stops two threads that both passed the
     * first check from each creating one.
     */
    public static RxPermissionsUtils getInstance() {
        if (instance == null) {
            synchronized (RxPermissionsUtils.class) {
                if (instance == null) {
                    instance = new RxPermissionsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each requested permission produces its own Permission result and exactly one callback call,
     * so asking for two permissions can call onSuccess once and onFail once.
     */
    public void ensureEach(Fragment fragment, final RxPermissionsCallBack rxPermissionsCallBack, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(fragment);
        // The timer defers the request to a later tick; the ensureEach transformer issues the
        // system request when the timer emits and replaces that emission with the results.
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .compose(rxPermission.ensureEach(permissions)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // granted means accepted. A rationale flag means denied but still askable.
                // Otherwise the user denied with do-not-ask-again, which only the settings screen
                // can undo.
                if (permission.granted) {
                    //添加权限申请成功的一些操作
                    rxPermissionsCallBack.onSuccess(permission);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //用户拒绝了该申请
                    rxPermissionsCallBack.onFail(permission);
                } else {
                    // onSetting takes no argument, so the callback learns only that some
                    // permission reached this state, not which one.
                    rxPermissionsCallBack.onSetting();
                }
            }
        });
    }


    /**
     * Same flow as the Fragment overload, with the activity as host of the RxPermissions helper.
     */
    public void ensureEach(FragmentActivity activity, final RxPermissionsCallBack rxPermissionsCallBack, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .compose(rxPermission.ensureEach(permissions)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    //添加权限申请成功的一些操作
                    rxPermissionsCallBack.onSuccess(permission);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //用户拒绝了该申请
                    rxPermissionsCallBack.onFail(permission);
                } else {
                    //默认用户不再提醒
                    rxPermissionsCallBack.onSetting();
                }
            }
        });
    }

    /**
     * Receives one call per permission from the ensureEach methods, always on the main thread
     * because of observeOn.
     */
    public interface RxPermissionsCallBack {
        void onSuccess(Permission permission);

        void onFail(Permission permission);


        void onSetting();
    }

    /**
     * 权限受限，跳转到系统设置界面打开权限
     */
    public void jump2Setting(Activity activity) {
        //跳转到权限设置
        Uri packageURI =
                Uri.parse("package:com.sysalio.mobclient");
        // Opens the system app details screen for the package named in the URI; the result returns
        // to the activity under REQUEST.
        activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageURI), REQUEST);
    }

    /**
     * 跳过二次提示，直接显示系统弹框
     */
    public void requestEach(FragmentActivity activity, String permission) {
        // There is no timer and no main-thread observeOn here, so the request starts as soon as
        // subscribe runs.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.
                requestEach(permission).
                subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            //添加权限申请成功的一些操作
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该申请
                        } else {
                            //默认用户不再提醒
                        }
                    }
                });
    }

    /**
     * Subscribes directly, without the timer and main-thread delivery used by the ensure methods.
     */
    public void requestEachCombined(FragmentActivity activity, String permission) {
        RxPermissions rxPermission = new RxPermissions(activity);
        //requestEachCombined:将需要申请的权限封装在Permission
        //name 就是申请的权限名称,granted 申请的结果
        rxPermission.
                requestEachCombined(permission).
                subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {

                    }
                });
    }

    /**
     * Same timer and main-thread delivery as ensureEach, but the combined result is only logged
     * under the tag dev.
     */
    public void ensureEachCombined(FragmentActivity activity, String permission) {
        RxPermissions rxPermission = new RxPermissions(activity);
        //ensureEachCombined:将需要申请的权限封装在Permission
        //name 就是申请的权限名称,granted 申请的结果
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .compose(rxPermission
                        .ensureEachCombined(permission)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        Log.i("dev", "权限名称:" + permission.name + ",申请结果:" + permission.granted);
                    }
                });
    }
}
