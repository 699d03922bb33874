/*
 * Wraps the default EventBus so register and unregister can be called again without harm. Each
 * checks the current registration first, because EventBus throws when a subscriber is registered
 * twice.
 */
package com.sysalio.base_module.basemvvm.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus注册工具
 */
public class IBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
