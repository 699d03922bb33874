package com.sysalio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysalio.base_module.basemvvm.utils.IToast;
import com.sysalio.configuration.BasePref;
import com.sysalio.configuration.PermanentPref;
import com.sysalio.db.room.DBHopler;
import com.sysalio.entity.SysalioUser;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.PushManager;
import com.sysalio.mobclient.R;

import java.io.File;

/**
 * The Application. onCreate sets up what the rest of the app takes as given: the display figures
 * (read by FusionCode's sizes when it loads), the preference context, the user and the token store
 * that every request reads, the Room database, and the worker thread whose looper runs the
 * managers' worker handlers; the toast gravity of IToast; the image loader; and PushManager's subscription to the
 * push module's events.
 */
public class SysalioApp extends Application {
	private static SysalioApp sApplication;
	private static HandlerThread sHandlerThread;
	private static Handler sAppHandler;

	/** Title of the tab MainActivity shows; NavigationControlBar highlights it. */
	public String selectTabTitle;

	private int mStartedActivities;

	public static SysalioApp getApplication() {
		return sApplication;
	}

	/** Main-thread handler for the storage warnings StorageUtil sends (102, 105, 106). */
	public static Handler getAppHandler() {
		return sAppHandler;
	}

	public static synchronized HandlerThread getSysalioHandlerThread() {
		if (sHandlerThread == null || !sHandlerThread.isAlive()) {
			sHandlerThread = new HandlerThread("SysalioWorker");
			sHandlerThread.start();
		}
		return sHandlerThread;
	}

	public static File getAppCacheDir() {
		return sApplication.getCacheDir();
	}

	/** True while one of the app's activities is started. */
	public boolean isForeground() {
		return mStartedActivities > 0;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sApplication = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		FusionField.deviceDensity = metrics.density;
		FusionField.devicePixelsWidth = metrics.widthPixels;
		FusionField.devicePixelsHeight = metrics.heightPixels;

		BasePref.init(this);
		FusionField.user = new SysalioUser();
		FusionField.permanentPref = new PermanentPref();
		DBHopler.getInstance().init(this);
		IToast.init();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		PushManager.getInstance(this).registerEventBus();

		getSysalioHandlerThread();
		sAppHandler = new Handler(Looper.getMainLooper(), msg -> {
			String text = msg.obj instanceof String ? (String) msg.obj : null;
			if (msg.what == FusionCode.MSG_NO_SDCARD) {
				showToast(text, R.string.sdcard_unavailable);
			} else if (msg.what == FusionCode.MSG_FREE_SPACE_NOT_ENOUGH_TO_SAVE_FILE || msg.what == FusionCode.MSG_SDCARD_FREE_SPACE_TOO_LOW) {
				showToast(text, R.string.sdcard_space_low);
			}
			return true;
		});
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				mStartedActivities++;
			}

			@Override
			public void onActivityStopped(Activity activity) {
				mStartedActivities--;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	private void showToast(String text, int defaultText) {
		Toast.makeText(this, text != null && !text.isEmpty() ? text : getString(defaultText), Toast.LENGTH_SHORT).show();
	}
}
