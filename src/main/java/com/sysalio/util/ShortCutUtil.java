/*
 * Creates, removes and looks up a home-screen shortcut for this app by broadcasting launcher
 * install and uninstall intents and by querying the launcher's favorites content provider. Both
 * broadcasts name the shortcut with the application label. addShortcut reads a preference flag
 * before sending and sets it afterwards, so it sends the install request at most once while the
 * flag stays set. hasShortcut finds the launcher's provider authority through
 * getAuthorityFromPermission, which scans installed packages for a provider guarded by a launcher
 * settings permission, and then matches favorites rows on the label as title.
 */
package com.sysalio.util;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;

import java.util.List;

public class ShortCutUtil {
	
	public static void addShortcut(Context context) { 
		
		// The flag is set only after the broadcast has been sent, so an exception before that
		// point leaves it unset and the next call tries again.
		if(!PrefFactory.getDefaultPref().getShortCutCreated()) {
			
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT"); 
			LogX.trace("Sysalio", "package name: " + context.getPackageName());

			// The shortcut starts the splash activity of this package by its explicit class name,
			// not whatever activity the package's launch intent resolves to.
			ComponentName comp = new ComponentName(context.getPackageName(), "com.sysalio.ui.common.SplashActivity"); //要开启快捷的Activity 
			Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(comp);

			intent.addCategory(Intent.CATEGORY_LAUNCHER); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

			String applicationName = null;

			// If the label lookup fails, the exception is swallowed and the shortcut name extra is
			// null.
			try { 
				PackageManager pm = context.getPackageManager(); 
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA); 
				applicationName = pm.getApplicationLabel(ai).toString(); 
			} catch (Exception e) {}
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, applicationName); //快捷方式的标题 
			shortcut.putExtra("duplicate", false); //不允许重复创建 


			Parcelable iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon); //快捷方式的图标, 这里取应用程序的Icon  

			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource); 

			context.sendBroadcast(shortcut); 
			
			PrefFactory.getDefaultPref().setShortCutCreated();
		}
	} 
	  
	public static void deleteShortcut(Context context) {  
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");   

		String applicationName = null;   

		try {   
			PackageManager pm = context.getPackageManager();   
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);   
			applicationName = pm.getApplicationLabel(ai).toString();   
		} catch (Exception e) {}   
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, applicationName); //快捷方式的标题   


		//设置删除启动Activity的快捷方式   
		Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()); 
		// Unlike addShortcut, the target here comes from getLaunchIntentForPackage, which returns
		// null when the package declares no launcher activity.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,launcherIntent);   

		context.sendBroadcast(shortcut);   
	} 
	
	public static boolean hasShortcut(Context context) 
	{ 
		boolean isInstallShortcut = false; 
		
		ContentResolver cr = context.getContentResolver(); 
		
		String applicationName = null;   
		
		try {   
			PackageManager pm = context.getPackageManager();   
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);   
			applicationName = pm.getApplicationLabel(ai).toString();   
		} catch (Exception e) {
			e.printStackTrace();
		}

		// READ_SETTINGS is tried first and WRITE_SETTINGS second; if neither finds a provider,
		// auth stays null and is concatenated into the URI as the text "null".
		String auth = getAuthorityFromPermission(context, "com.android.launcher.permission.READ_SETTINGS");   
		if (auth == null) {   
			auth = getAuthorityFromPermission(context, "com.android.launcher.permission.WRITE_SETTINGS");   
		}   

		String CONTENT_URI = "content://" + auth + "/favorites?notify=true";  
		
		
		// Matches favorites whose title equals the app label; a null cursor or zero rows both
		// leave the result false.
		Cursor c = cr.query(Uri.parse(CONTENT_URI), null, "title=?", new String[] {applicationName},null); 

		if (c != null) { 
			if (c.getCount() > 0) {
				isInstallShortcut = true; 
			}
			c.close();
		} 

		return isInstallShortcut; 
	} 
	  
	/**
	 * Returns the authority of the first provider, in installed-package order, whose read or write
	 * permission equals the given name, or null when the permission is null or nothing matches;
	 * each call lists every installed package together with its providers.
	 */
	public static String getAuthorityFromPermission(Context context, String permission) { 
		if (permission == null) return null; 
		List<PackageInfo> packInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS); 

		if (packInfos != null) { 
			for (PackageInfo info : packInfos) { 
				ProviderInfo[] providers = info.providers; 

				if (providers != null) { 
					for (ProviderInfo provider : providers) { 
						if (permission.equals(provider.readPermission)) return provider.authority; 

						if (permission.equals(provider.writePermission)) return provider.authority; 
					} 
				} 
			} 
		} 
		return null; 
	} 
}
