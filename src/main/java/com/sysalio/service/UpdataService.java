/*
 * Downloads an update package on a background thread and shows its progress in a custom
 * notification. It then checks that the package carries the same signing certificates as the
 * running app and opens the system installer. On the first start only, onStartCommand registers a
 * receiver for the notification's pause button, creates a Handler on the current looper and calls
 * startUpdate with the "downloadurl" extra. The download thread and the receiver share mPrecent
 * and isloading. The thread reports progress, failure or completion only by posting messages to
 * UpdateHandler, which redraws or cancels the notification and installs.
 */
package com.sysalio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.NetUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 版本更新Service
 */
public class UpdataService extends Service {

    /**
     * Target file of the current download under /pinke on external storage. The download thread
     * sets it, and it is then read for the signature check and the install message.
     */
    protected File mTempFile;//外置板块storage

    public static String ACTION = "updata.service.action";
    /**
     * Last reported download percentage, from 0 to 100. The download thread writes it, and both
     * the receiver and UpdateHandler read it; they draw it instead of any message payload.
     */
    protected int mPrecent = 0;
    private final static int MSG_INSTALL_FILE = 2;
    private final static int MSG_UPDATE_NOTIFICATION = 3;
    private final static int MSG_CANCEL_NOTIFICATION = 4;
    private final static int MSG_OUTOFMEMORY = 6;

    private NotificationManager mNotifyManager;
    private Notification mNotification;
    private PendingIntent mPendingIntent;

    /**
     * A single fixed id, so every notify call replaces the same notification and cancel removes
     * it.
     */
    private int mNotificationId = 0;
    private RemoteViews mRemoteViews;

    private UpdateHandler mUpdateHandler;
    // 由广播接收器切换，下载线程轮询读取
    private volatile boolean isloading = true;
    /**
     * Makes sure only the first start of this instance registers the receiver and starts a
     * download. Later start intents fall straight through to the default return.
     */
    private boolean isFirstStart = true;
    /**
     * Broadcast action shared by the pause button's PendingIntent and the receiver's filter.
     */
    private static final String DYNAMICACTION = "com.byread.dynamic";
    private BroadcastReceiver dynamicReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made on first start. onStartCommand registers before it checks
        // the URL, so the receiver exists even when the service stops itself for lack of one.
        unregisterReceiver(dynamicReceiver);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("updataservice", "service tostring:" + this.toString());
        if (isFirstStart) {
            isFirstStart = false;
            // 接收动态实例
            dynamicReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Clicks count only while a download is under way. At 0 (not started, or reset
                    // after completion) or at 100 the toggle is ignored; for example, mPrecent 37
                    // flips the state but 100 does not.
                    if (mPrecent > 99 || mPrecent < 1) {
                        return;
                    }
                    // Flipping isloading pauses or resumes the download loop, which spins while
                    // the flag is false. The icon shows the action the next click will take.
                    if (isloading) {
                        isloading = false;
                        mRemoteViews.setImageViewResource(R.id.d_pasue,
                                R.drawable.start_load);
                    } else {
                        isloading = true;
                        mRemoteViews.setImageViewResource(R.id.d_pasue,
                                R.drawable.pause_load);
                    }
                    // Redraws at once so the new icon appears without waiting for the next
                    // progress step.
                    mRemoteViews.setTextViewText(R.id.tvProcess, getString(R.string.download_percent, mPrecent) + "%");
                    mRemoteViews.setProgressBar(R.id.pbDownload, 100, mPrecent, false);
                    mNotification.contentView = mRemoteViews;
                    mNotifyManager.notify(mNotificationId, mNotification);
                }

            };
            // 动态注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(DYNAMICACTION);
            registerReceiver(dynamicReceiver, filter);

            String url = null;
            if (intent != null){
                url = intent.getStringExtra("downloadurl");
            }
            if (url != null) {
                // Must exist before startUpdate, which posts a message straight away.
                // Looper.myLooper() is the looper of the thread running onStartCommand, so every
                // handler action runs there and not on the download thread.
                mUpdateHandler = new UpdateHandler(Looper.myLooper(),this);
                startUpdate(url);

            } else {
                // With no URL there is nothing to download, so the service ends at once.
                stopSelf();
            }

            return super.onStartCommand(intent, flags, startId);
        } else {
            return super.onStartCommand(intent, flags, startId);
        }

    }


    /**
     * 开始更新
     *
     * @param url
     */
    public void startUpdate(final String url) {
        Log.e("===url下载====",
                "" + url);
        mNotifyManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.notification_update);
        Intent intent = new Intent();
        intent.setAction(DYNAMICACTION);
        intent.putExtra("msg", "接收动态注册广播成功！");
        intent.setAction(DYNAMICACTION);
        // Clicking the pause button sends the broadcast that the receiver above handles.
        // FLAG_IMMUTABLE declares the mutability that newer Android versions require every
        // PendingIntent to state.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(UpdataService.this, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        mRemoteViews.setOnClickPendingIntent(R.id.d_pasue, pendingIntent);
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(
                this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // From Android 8.0 a notification must belong to a channel, so one is created with low
        // importance, which posts without sound. Older versions build without a channel, add a
        // content intent that opens MainActivity, and mark the notification FLAG_NO_CLEAR so it
        // cannot be swiped away.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(channelId,"阿拉订", NotificationManager.IMPORTANCE_LOW);
            mNotifyManager.createNotificationChannel(channel);
            mNotification = new Notification
                    .Builder(this)
                    .setChannelId(channelId)
                    .setContentTitle(this.getString(R.string.app_name)
                            + this.getString(R.string.app_update))
                    .setContent(mRemoteViews)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .build();
        }
        else {

            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setTicker(this.getString(R.string.app_name) + this.getString(R.string.app_update))
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setContent(mRemoteViews)
                    .setContentIntent(mPendingIntent);

            mNotification = builder.getNotification();
            mNotification.flags |= Notification.FLAG_NO_CLEAR;
        }

        mNotifyManager.notify(mNotificationId, mNotification);

        // Draws the bar at 0% right away. The handler reads mPrecent, so the 0 payload is not what
        // gets drawn.
        Message msg = mUpdateHandler.obtainMessage(MSG_UPDATE_NOTIFICATION, 0);
        mUpdateHandler.sendMessage(msg);

        // Returns as soon as the worker thread has started, so the mobile-data toast below shows
        // while the download is already running.
        downloadFile(url);
        if(NetUtil.CheckNetWork(this)){
            if(!NetUtil.isWifiActive(this)){
               Toast.makeText(UpdataService.this,"当前2G/3G/4G网络下载，请注意您的流量使用",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 执行下载操作
     */
    private void downloadFile(final String url) {
        // The body runs off the main thread; every notification change and toast goes through
        // mUpdateHandler.
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                FileOutputStream fos = null;
                try {
                    isloading = true;
                    HttpGet get = new HttpGet(url);
                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    long length = entity.getContentLength();
                    InputStream is = entity.getContent();
                    if (is != null) {
                        File file = new File(Environment.getExternalStorageDirectory(), "/pinke");
                        if (!(file.exists() || file.isDirectory())) {
                            //创建文件夹
                            file.mkdir();
                        }
                        //创建文件
                        String tempURL = url.substring(url.lastIndexOf("/") + 1);
                        // The file name is the last path segment of the URL; for example,
                        // .../app-release.apk becomes /pinke/app-release.apk. A file left from an
                        // earlier download is deleted and recreated empty.
                        mTempFile = new File(Environment.getExternalStorageDirectory(), "/pinke/" + tempURL);
                        if (mTempFile.exists()) {
                            mTempFile.delete();
                        }
                        mTempFile.createNewFile();
                        // 以读出流作为参数创建一个带有缓冲的输入流
                        BufferedInputStream bis = new BufferedInputStream(is);
                        // 创建一个新的写入流，将读取到的数据写入到文件中
                        fos = new FileOutputStream(mTempFile);
                        // 已写入流作为参数创建一个带有缓冲的写入流
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        int read;
                        long count = 0;
                        int precent = 0;
                        byte[] buffer = new byte[1024];
                        // Each pass first waits while paused, then copies up to 1024 bytes. The
                        // loop ends when read returns -1 at end of stream.
                        while (true) {
                            // 暂停时等待继续
                            while (!isloading) {

                            }
                            if ((read = bis.read(buffer)) == -1) {
                                break;
                            }
                            bos.write(buffer, 0, read);
                            count += read;
                            // Percent of the reported content length, truncated; for example,
                            // 512000 of 1024000 bytes gives 50.
                            precent = (int) (((double) count / length) * 100);

                            // Posts only when the value has risen by at least one point. For
                            // example, stored 49 and computed 50 sends one message, which keeps
                            // notification redraws to about one per percent.
                            if ((precent - mPrecent) >= 1) {
                                mPrecent = precent;
                                Message msg = mUpdateHandler.obtainMessage(MSG_UPDATE_NOTIFICATION, mPrecent);
                                mUpdateHandler.sendMessage(msg);
                            }
                        }

                        // Flushing the buffered wrapper first pushes its pending bytes into fos
                        // before the streams close.
                        bos.flush();
                        bos.close();
                        fos.flush();
                        fos.close();
                        is.close();
                        bis.close();
                    }
                    // A package whose signing certificates differ from the running app's is
                    // deleted and reported as a failure instead of being installed.
                    if (mTempFile != null && !hasSameSigner(mTempFile)) {
                        mTempFile.delete();
                        Message failMsg = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION, "下载失败,未知错误");
                        mUpdateHandler.sendMessage(failMsg);
                        return;
                    }
                    Message msg = mUpdateHandler.obtainMessage(MSG_INSTALL_FILE, mTempFile);
                    mUpdateHandler.sendMessage(msg);

                } catch (ClientProtocolException e) {
                    //下载失败请检查您的网络配置！
                    Message msg = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION, "下载失败请检查您的网络配置！");
                    // Protocol errors and I/O errors (connecting, reading, or writing the file)
                    // all give the same network message. Any other exception gives the generic
                    // failure message below.
                    mUpdateHandler.sendMessage(msg);
                } catch (IOException e) {
                    //下载失败请检查您的网络配置！
                    Message msg = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION, "下载失败请检查您的网络配置！");
                    Log.e("===url下载====", "Exception==>"
                            + e.getMessage());
                    mUpdateHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("===url下载====", "Exception==>"
                            + e.getMessage());
                    Message msg = mUpdateHandler.obtainMessage(MSG_CANCEL_NOTIFICATION, "下载失败,未知错误");
                    mUpdateHandler.sendMessage(msg);
                } finally {
                    // Shutting the connection down also releases its input stream.
                    client.getConnectionManager().shutdown();
                    // Closes fos even when the loop was left by an exception; after the normal
                    // path has already closed it, this second close has no further effect.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }.start();

    }

    /**
     * 安装包的签名与当前应用的签名一致
     */
    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed or carries no signatures counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The comparison is between sets, so certificate order does not matter and duplicates
            // collapse. For example, own {A} and archive {A, B} differ and fail the check.
            return own.signatures != null
                    && new HashSet<>(Arrays.asList(own.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package also counts as a mismatch.
            return false;
        }
    }

    /**
     * 安装程序
     *
     * @param temp
     * @param context
     */
    private void install(File temp, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri data;
        // 判断版本大于等于7.0
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 与清单文件中配置的authorities一致
            data = FileProvider.getUriForFile(context, "com.sysalio.mobclient" + ".provider", temp);
        } else {
            // 从File中获取Uri
            data = Uri.fromFile(temp);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a non-activity context. setFlags replaces
        // all flags, so the read grant has to be added after it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer open the content Uri, which it could not read otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        getApplication().startActivity(intent);
    }

    /**
     * Performs every UI effect on the looper given at construction, while the download thread only
     * posts messages. context is the service itself.
     */
    class UpdateHandler extends Handler {
        private Context context;

        public UpdateHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CANCEL_NOTIFICATION:
                    mNotifyManager.cancel(mNotificationId);
                    Toast.makeText(context, (String) msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;

                case MSG_INSTALL_FILE:
                    // Resetting to 0 makes the pause receiver ignore further clicks.
                    mPrecent = 0;
                    mNotifyManager.cancel(mNotificationId);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From Android 8.0, installing needs the per-app unknown-sources
                        // permission. Without it, the settings page is opened and install is still
                        // called right after, without waiting for the user's choice.
                        if (context.getPackageManager().canRequestPackageInstalls()) {
                            install((File) msg.obj, context);
                        } else {
                            Uri packageUri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            install((File) msg.obj, context);
                        }
                    } else {
                        install((File) msg.obj, context);
                    }

                    // Stopping leads to onDestroy, which unregisters the pause receiver.
                    stopSelf();

                    break;

                case MSG_OUTOFMEMORY:
                    mNotifyManager.cancel(mNotificationId);
                    Toast.makeText(context,
                            "下载失败手机空间不足", Toast.LENGTH_SHORT)
                            .show();
                    break;

                case MSG_UPDATE_NOTIFICATION:
                    // Draws mPrecent rather than msg.obj, so the bar shows the latest value even
                    // when several messages are queued.
                    mRemoteViews.setTextViewText(R.id.tvProcess,
                            getString(R.string.download_percent, mPrecent) + "%");
                    mRemoteViews.setProgressBar(R.id.pbDownload, 100, mPrecent, false);
                    mNotification.contentView = mRemoteViews;
                    mNotifyManager.notify(mNotificationId, mNotification);
                    break;

                default:
                    break;
            }

        }

    }

}
