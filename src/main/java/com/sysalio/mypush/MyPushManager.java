package com.sysalio.mypush;

import android.content.Context;
import android.content.Intent;

import com.sysalio.base_module.util.RomUtil;

import cn.jpush.android.service.PushService;

/**
 * The push module's entry. The channel follows the ROM (RomUtil.getSystem: 1 MIUI, 2 EMUI, 3 any
 * other); on other ROMs it is JPush, the only channel whose SDK this build carries.
 */
public class MyPushManager {
	public static final int PUSH_TYPE_JPUSH = 3;

	/**
	 * Starts the channel's registration. JPush registers from its own PushService and answers with
	 * a registration broadcast, which MyPushReceiver posts as a stage 3 event.
	 */
	public static void register(Context context) {
		if (RomUtil.getSystem() == PUSH_TYPE_JPUSH) {
			context.startService(new Intent(context, PushService.class));
		}
	}
}
