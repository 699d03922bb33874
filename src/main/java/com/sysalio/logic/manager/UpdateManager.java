/*
 * Downloads an app update file and hands it to the system installer, showing download progress in
 * a notification. startUpdate builds the notification, posts the first 0% update and starts a
 * background thread. That thread streams the response into a file under external storage and posts
 * progress, install or cancel messages to UpdateHandler. The handler runs on the looper of the
 * thread that first called getInstance, and it is the only code that touches the notification. The
 * singleton keeps its notification, percent and file fields between runs, and startUpdate resets
 * the percent and the cancel flag each time.
 */
package com.sysalio.logic.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.MainActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateManager {

    private static final int MSG_INSTALL_FILE = 2;

    private static final int MSG_UPDATE_NOTIFICATION = 3;

    private static final int MSG_CANCEL_NOTIFICATION = 4;

    /**
     * Checked between buffer reads; once it is true the loop stops, no install is posted and the
     * partial file is deleted. startUpdate resets it to false.
     */
    private boolean mCancelUpdate = false;

    private Notification mNotification;

    private NotificationManager mNotifyManager;

    private RemoteViews mRemoteViews;

    private PendingIntent mPendingIntent;

    /**
     * One fixed id for the progress notification, so each notify replaces it and cancel removes
     * it.
     */
    private int mNotificationId = 10240;

    private UpdateHandler mUpdateHandler;

    private static Context mContext;

    /**
     * Last posted download percentage, from 0 to 100; the download thread writes it and the
     * handler reads it when redrawing.
     */
    private int mPrecent = 0;

    /**
     * The file being written, passed to the install step through the MSG_INSTALL_FILE message.
     */
    private File mTempFile = null;
    
    private static UpdateManager sInstance;
    
    /**
     * Unlike the handler's context, mContext is replaced with the application context on every
     * call; a null context always throws.
     */
    public synchronized static UpdateManager getInstance(Context context){
        if(context==null){
            throw new IllegalArgumentException("the context can't be null");
        }
        
        mContext = context.getApplicationContext();
        
        if(sInstance == null){
            sInstance = new UpdateManager(); 
        }
        return sInstance;
    }
    
    private UpdateManager(){
        // Looper.myLooper() binds the handler to the thread that makes the first getInstance call,
        // so that thread must have a looper for the messages to be processed.
        mUpdateHandler = new UpdateHandler(Looper.myLooper(), mContext);
    }

    /**
     * Shows the progress notification (a tap opens MainActivity) and downloads url; downloadFile
     * then installs it.
     */
    public void startUpdate(String url) {
        mCancelUpdate = false;
        mPrecent = 0;
        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_update);
        // FLAG_IMMUTABLE marks the intent as not changeable by whoever receives it, which newer
        // Android versions require to be stated explicitly.
        mPendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(mContext);
        // Notification channels exist only from Android 8 (API 26); low importance shows the
        // notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyManager.createNotificationChannel(new NotificationChannel("my_channel_01", "阿拉订",
                    NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("my_channel_01");
        }
        mNotification = builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(mContext.getString(R.string.app_name) + mContext.getString(R.string.app_update))
                .setContent(mRemoteViews).setContentIntent(mPendingIntent).build();
        // Shows 0% at once; the handler reads mPrecent.
        mUpdateHandler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION);
        downloadFile(url);
    }

    private void downloadFile(final String downloadUrl) {
        // Runs on a new thread so the network and file I/O stay off the handler's thread; results
        // come back only as messages.
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                FileOutputStream fos = null;
                try {
                    HttpGet get = new HttpGet(downloadUrl);
                    HttpResponse response = client.execute(get);
                    // Any status other than 200 becomes an IOException, so it takes the same
                    // failure path as a network error.
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
                    }
                    HttpEntity httpEntity = response.getEntity();
                    long contentLength = httpEntity.getContentLength();
                    InputStream is = httpEntity.getContent();
                    if (is == null) {
                        throw new IOException("no content");
                    }
                    if (is != null) {
                        File rootFile = new File(Environment.getExternalStorageDirectory(),
                                "/pinke");
                        if (!rootFile.exists() && !rootFile.isDirectory()) {
                            rootFile.mkdir();
                        }

                        // Named after the text following the URL's last slash: a URL ending in
                        // /files/app.apk writes pinke/app.apk and replaces any earlier file of
                        // that name.
                        mTempFile = new File(Environment.getExternalStorageDirectory(),
                                "/pinke/" + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
                        if (mTempFile.exists()) {
                            mTempFile.delete();
                        }
                        mTempFile.createNewFile();

                        BufferedInputStream bis = new BufferedInputStream(is);

                        fos = new FileOutputStream(mTempFile);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);

                        double current = 0;
                        byte[] data = new byte[1024];
                        int len = 0;

                        // 循环将输入流读取到缓冲区当中,执行间隙判断是否取消升级
                        // 并更新通知栏关于下载的内容
                        while ((len = bis.read(data)) != -1 && mCancelUpdate == false) {
                            bos.write(data, 0, len);
                            current += len;
                            // Percent of the advertised length received so far, truncated; for
                            // example, 10240 of 200000 bytes gives 5.12, so 5.
                            int newPrecent = (int) (current / contentLength * 100);
                            // Posts only when the percent has grown by at least 5 points since the
                            // last post, which limits notification redraws; continuing the
                            // example, 5 − 0 ≥ 5 sends an update and sets mPrecent to 5.
                            if ((newPrecent - mPrecent) >= 5) {
                                mPrecent = newPrecent;
                                Message message = mUpdateHandler.obtainMessage(
                                        MSG_UPDATE_NOTIFICATION, mPrecent);
                                mUpdateHandler.sendMessage(message);
                            }
                        }

                        // 关闭所有的流
                        bos.flush();
                        bos.close();
                        fos.flush();
                        fos.close();
                        is.close();
                        bis.close();
                    }

                    // 完成之后,如果不是手动取消。就安装.
                    if (mCancelUpdate == false) {
                        Message message = mUpdateHandler.obtainMessage(MSG_INSTALL_FILE, mTempFile);
                        mUpdateHandler.sendMessage(message);
                    } else {
                        // 如果手动取消了,删除掉文件.
                        mTempFile.delete();
                    }
                } catch (ClientProtocolException e) {
                    // Every failure cancels the notification. The handler shows the attached
                    // text.
                    Message message = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION,
                            mContext.getString(R.string.download_update_failure));
                    mUpdateHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION,
                            mContext.getString(R.string.download_update_failure));
                    mUpdateHandler.sendMessage(message);
                } catch (Exception e) {
                    Message message = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION,
                            mContext.getString(R.string.download_update_failure));
                    mUpdateHandler.sendMessage(message);
                } finally {
                    // Shutting the connection down also releases its input stream.
                    client.getConnectionManager().shutdown();
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            };
        }.start();
    }

    class UpdateHandler extends Handler {

        private Context context;

        public UpdateHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message != null) {
                switch (message.what) {
                case MSG_INSTALL_FILE:
                    // Resets the percent and removes the progress notification before the
                    // installer opens.
                    mPrecent = 0;
                    mNotifyManager.cancel(mNotificationId);
                    File tempFile = (File) message.obj;
                    install(tempFile, context);
                    break;
                case MSG_UPDATE_NOTIFICATION:
                    // Reads the mPrecent field rather than message.obj, so the 0% message from
                    // startUpdate, which has no obj, works the same way.
                    mRemoteViews.setTextViewText(R.id.tvProcess,
                            mContext.getString(R.string.download_percent, mPrecent) + "%");
                    mRemoteViews.setProgressBar(R.id.pbDownload, 100, mPrecent, false);
                    mNotification.contentView = mRemoteViews;
                    mNotifyManager.notify(mNotificationId, mNotification);
                    break;
                case MSG_CANCEL_NOTIFICATION:
                    mNotifyManager.cancel(mNotificationId);
                    // A failure message carries the text to show; an obj of null only removes the
                    // notification.
                    if (message.obj != null) {
                        Toast.makeText(context, (String) message.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    // 下载到本地后执行安装,启动安装界面
    private void install(File apkfile, Context context) {
        // The context here is the application context, and starting an activity from outside an
        // Activity needs a new task.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(android.content.Intent.ACTION_VIEW);
        // The APK MIME type lets the system package installer handle the file. From Android 7 it is
        // handed over through the app's FileProvider, as UpdataService does, with read permission.
        i.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context,
                "com.sysalio.mobclient.provider", apkfile) : Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        // Lets the installer read the content URI; without it the FileProvider file could not be
        // opened on Android 7 and later.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(i);
    }
}
