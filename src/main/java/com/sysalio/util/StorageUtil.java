/*
 * Keeps the mount and write state of external storage in two static flags, reports free space, and
 * posts storage problems to the application handler as FusionCode messages. The flags start false,
 * so init or startWatchingExternalStorage must run first; until then every check reports that
 * there is no SD card. The watcher registers a media broadcast receiver that refreshes the flags
 * and then runs checkEnoughFreeSpace, and stopWatchingExternalStorage unregisters that receiver.
 * The remaining helpers copy and delete files, decode bitmaps and prepare the app's storage
 * directory.
 */
package com.sysalio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;

import com.sysalio.SysalioApp;
import com.sysalio.fusion.FusionCode;
import com.sysalio.mobclient.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtil {
	
	private static final String TAG = "StorageUtil";
	
	/**
	 * Written only by initExternalStorageState and updateExternalStorageState, and read by the
	 * check methods.
	 */
	private static boolean mExternalStorageAvailable = false;
	private static boolean mExternalStorageWriteable = false;
	
	/**
	 * Kept so that stopWatchingExternalStorage can unregister the same instance, which is only set
	 * once startWatchingExternalStorage has run.
	 */
	private static BroadcastReceiver mExternalStorageReceiver;
	
	public static boolean isWriteableForSdCard()
	{
		return mExternalStorageWriteable;
	}
	
	public static long getFreeSpaceOfExternalStorage()
	{
		return getFreeSpaceOfPath(Environment.getExternalStorageDirectory());
	}
	
	public static long getFreeSpaceOfInternalStorage()
	{
		return getFreeSpaceOfPath(Environment.getRootDirectory());
	}
	
	public static long getFreeSpaceOfAppData()
	{
		return getFreeSpaceOfPath(Environment.getDataDirectory());
	}
	
	public static boolean sdcardCheck()
	{
		return mExternalStorageAvailable;
	}
	
	/**
	 * attachmentSize is in mebibytes. Free bytes are divided twice by 1024 with truncation, and an
	 * equal value returns false. Example: 314,572,800 free bytes gives 300, so a size of 300
	 * returns false and a size of 299 returns true.
	 */
	public static boolean isFreeSpaceAddAttachment(long attachmentSize)
	{
		if (StorageUtil.getFreeSpaceOfExternalStorage() / 1024 / 1024 > attachmentSize)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the cached mount flag. When it is false, it also posts MSG_NO_SDCARD with msg as obj
	 * so the handler can show the caller's text.
	 */
	public static boolean sdcardCheck(Context context, String msg)
	{
		if (mExternalStorageAvailable == true)
		{
			return true;
		}
		else
		{
			Message m = new Message();
			m.what = FusionCode.MSG_NO_SDCARD;
			m.obj = msg;
			SysalioApp.getAppHandler().sendMessage(m);
		}
		return false;
	}
	
	/**
	 * Returns the cached mount flag and, when it is false, posts MSG_NO_SDCARD carrying msg, in
	 * the same way as sdcardCheck.
	 */
	public static boolean sdcardFreeSpaceCheck(String msg)
	{
		if (mExternalStorageAvailable == true)
		{
			return true;
		}
		else
		{
			Message m = new Message();
			m.what = FusionCode.MSG_NO_SDCARD;
			m.obj = msg;
			SysalioApp.getAppHandler().sendMessage(m);
		}
		return false;
	}
	
	public static void checkEnoughFreeSpace()
	{
    	Context context = SysalioApp.getApplication().getApplicationContext();
    	if(mExternalStorageAvailable){
    		// The threshold comes from resources in mebibytes, and reaching it counts as too low:
    		// with a threshold of 50, exactly 50 MiB free posts MSG_SDCARD_FREE_SPACE_TOO_LOW.
    		int freeSpaceThreshold = context.getResources().getInteger(R.integer.sdcard_freespace_too_low_threshold);
    		if(getFreeSpaceOfExternalStorage() / 1024 / 1024 <= freeSpaceThreshold) {
				Message m = new Message();
				m.what = FusionCode.MSG_SDCARD_FREE_SPACE_TOO_LOW;
				SysalioApp.getAppHandler().sendMessage(m);
			}
    	}else{
    		// With no card mounted, MSG_NO_SDCARD is posted without an obj, unlike the check
    		// methods that pass a message.
    		Message m = new Message();
			m.what = FusionCode.MSG_NO_SDCARD;
			SysalioApp.getAppHandler().sendMessage(m);
    	}
	}
	
	/**
	 * Here size is compared in bytes, not mebibytes, and the test is strict less-than, so a size
	 * equal to the free bytes passes.
	 */
	public static boolean saveFileToSdcardCheck(long size, String msg)
	{
		if (mExternalStorageAvailable == true)
		{
			if (getFreeSpaceOfExternalStorage() < size)
			{
				Message m = new Message();
				m.what = FusionCode.MSG_FREE_SPACE_NOT_ENOUGH_TO_SAVE_FILE;
				m.obj = msg;
				SysalioApp.getAppHandler().sendMessage(m);
				return false;
			}
			return true;
		}
		else
		{
			Message m = new Message();
			m.what = FusionCode.MSG_NO_SDCARD;
			m.obj = msg;
			SysalioApp.getAppHandler().sendMessage(m);
		}
		
		return false;
	}
	
	/**
	 * The block size and block count are stored as long before they are multiplied, so large
	 * volumes do not overflow int. Example: 4096-byte blocks times 1,000,000 available blocks
	 * gives 4,096,000,000 bytes, which is beyond the int range.
	 */
	public static long getFreeSpaceOfPath(File path)
	{
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        
        return availableBlocks * blockSize;
	}
	
	public static void startWatchingExternalStorage() {
	    mExternalStorageReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	LogX.trace(TAG, "Storage: " + intent.getData());
	        	LogX.trace(TAG, "Action: " + intent.getAction());
	        	updateExternalStorageState();
	        }
	    };
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
	    filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
	    filter.addAction(Intent.ACTION_MEDIA_REMOVED);
	    filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
	    // Media broadcasts carry a file: data URI; without this scheme the filter would match none
	    // of them.
	    filter.addDataScheme("file");
	    SysalioApp.getApplication().getApplicationContext().registerReceiver(mExternalStorageReceiver, filter);
	    // The receiver fires only on later changes, so the current state is read once now; this
	    // initial read does not run the free-space check.
	    initExternalStorageState();
	}

	public static void stopWatchingExternalStorage() {
		SysalioApp.getApplication().getApplicationContext().unregisterReceiver(mExternalStorageReceiver);
	}
	
	private static void updateExternalStorageState() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        mExternalStorageAvailable = mExternalStorageWriteable = true;
	    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        mExternalStorageAvailable = true;
	        mExternalStorageWriteable = false;
	    } else {
	        mExternalStorageAvailable = mExternalStorageWriteable = false;
	    }
	    // Every media change runs the space check again, so a removal also posts MSG_NO_SDCARD.
	    checkEnoughFreeSpace();
	}
	
	private static void initExternalStorageState() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			LogX.trace(TAG, "MEDIA_MOUNTED");
	        mExternalStorageAvailable = mExternalStorageWriteable = true;
	    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        mExternalStorageAvailable = true;
	        mExternalStorageWriteable = false;
	        LogX.trace(TAG, "MEDIA_MOUNTED_READ_ONLY");
	    } else {
	        mExternalStorageAvailable = mExternalStorageWriteable = false;
	        LogX.trace(TAG, "all false");
	    }
	}
	public static void init()
	{
		initExternalStorageState();
	}
	
	/**
	 * Compares the first five characters of stage with the data directory path; a stage shorter
	 * than five characters throws StringIndexOutOfBoundsException. An internal path gets only its
	 * last level created. Otherwise the external root must be readable, the sysalio folder and its
	 * .nomedia file are ensured, and then stage itself is created.
	 */
	public static void checkMysoftStage(String stage)	
	{

		if (Environment.getDataDirectory().getAbsolutePath().equals(stage.substring(0, 5)))
		{
			File systemPath = new File(stage);
			
			if (!systemPath.exists())
			{
				systemPath.mkdir();
			}
		}
		else
		{
			File sdPath= new File(Environment.getExternalStorageDirectory().getAbsolutePath());
			
			if (sdPath.canRead())
			{
				
				File destPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sysalio");
						
				if (!destPath.exists())
				{
					// If the sysalio folder cannot be created, the method returns without creating
					// .nomedia or stage.
					if (!destPath.mkdir())
					{
						return;
					}
				}
				
				// A .nomedia file makes the media scanner skip this folder, so stored images do
				// not show up in gallery apps.
				File nomediaPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sysalio/.nomedia");
				if (!nomediaPath.exists())
				{
					try {
						nomediaPath.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				
				// mkdir creates only the last path component, and its result is ignored.
				new File(stage).mkdir();
			}
		}
	}
	
	/**
	 * Copies in 5 KiB chunks and overwrites any existing dst, because FileOutputStream truncates
	 * it; an IOException propagates after the finally block has tried to close both streams.
	 */
	public static void copyFile(File src, File dst) throws IOException
	{
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        int count = 5 * 1024;
        try 
        {
            bis = new BufferedInputStream(new FileInputStream(src));
            bos = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buffer = new byte[count];
            int readcount = 0;
            while((readcount = bis.read(buffer)) != -1)
            {
                bos.write(buffer, 0, readcount);
            }
            bos.flush();
        }
        finally 
        {
            if(bis != null)bis.close();
            if(bos != null)bos.close();
        }
	}

	/**
	 * Returns null for a missing file; decodeStream also returns null when the data cannot be
	 * decoded.
	 */
	public static Bitmap getLoacalBitmap(String url) {
	     FileInputStream fis = null;
	     try {
	          fis = new FileInputStream(url);
	          return BitmapFactory.decodeStream(fis);
	     } catch (FileNotFoundException e) {
	          e.printStackTrace();
	          return null;
	     } finally {
	          if (fis != null) {
	               try {
	                    fis.close();
	               } catch (IOException e) {
	                    e.printStackTrace();
	               }
	          }
	     }
	}
	
	/**
	 * Any Exception during decoding yields null; an OutOfMemoryError is an Error, not an
	 * Exception, so it propagates.
	 */
	public static Bitmap decodeBitmapWithConfig(String url, Config config)
	{
		Bitmap b = null;
		try {
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inPreferredConfig = config;
			b = BitmapFactory.decodeFile(url, op);
		} catch (Exception e)	{
			b = null;
		}

		return b;
	}
	
	/**
	 * Deletes depth-first: plain files first, subdirectories by recursion, then the directory
	 * itself. Individual delete results are ignored and the method returns true in every case.
	 */
	public static boolean deletefile(String delpath){
		LogX.trace(TAG, "file to delete: " + delpath);
		File file = new File(delpath);
        if (!file.isDirectory()) {
                file.delete();
        }else if (file.isDirectory()) {
                String[] filelist = file.list();
                for (int i = 0; i < filelist.length; i++) {
                File delfile = new File(delpath + "/" + filelist[i]);
                        if (!delfile.isDirectory()) {
                                delfile.delete();
                        }
                        else if (delfile.isDirectory()) {
                                deletefile(delpath + "/" + filelist[i]);
                        }
                }
                file.delete();
          }

       return true;
	}
	
	public static String getSystemDirectory() {
		return "/system";
	}
	
	
}
