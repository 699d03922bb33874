/*
 * Checks the server for a newer app version, shows an update notice, and then either downloads the
 * APK in the app with a progress dialog, passes the link to UpdataService, or opens the Play
 * Store, depending on the upgrade flag and BuildConfig.isgoogle. One shared instance holds the
 * latest Context, both dialogs, the download link and the upgrade flag. checkUpdataVersion fills
 * the link and flag through showNoticeDialog, so doDownLoad only has a link to use after a notice
 * has been shown. The in-app download runs on its own thread and shares count, length, mPrecent
 * and the volatile isLoading and isCancel with the UI. That thread reports progress, failures and
 * completion through mHandler messages.
 */
package com.sysalio.entity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.service.UpdataService;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.AppManager;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.utils.ContextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CheckUpdata {
    /**
     * The single shared instance, created lazily inside the synchronized getInstance.
     */
    private static CheckUpdata checkUpdata;
    /**
     * Holds the last non-null Context passed to getInstance. The install-permission path casts it
     * to Activity, so it must be an Activity when that path runs.
     */
    private Context mContext;
    private Thread downloadThread;
    private File mTempFile;
    /**
     * Size in bytes that the server reported for the download; progress is computed against it.
     */
    private long length;
    /**
     * Last percentage sent to the UI. A progress message goes out only when the new value is at
     * least one point higher, so the handler runs about 100 times rather than once per 1 KB read.
     */
    private int mPrecent = 0;
    /**
     * Bytes written to the file so far in the current download.
     */
    private long count;
    /**
     * Starts true in getInstance. It is cleared when the user declines an optional update with the
     * negative button or Back, so later checks with isFirst skip the optional notice.
     */
    private boolean needUpdata;
    private boolean isHomeBack = false;
    /**
     * Starts false in getInstance; read and written here only through its accessors.
     */
    private boolean nextTime;
    /**
     * Download state: 0 is downloading, 1 is paused, 2 is finished. It is volatile because the UI
     * thread writes it while the download thread spins on it.
     */
    private volatile int isLoading = 0;
    /**
     * Set by Back in the progress dialog; the download loop returns as soon as it sees it.
     */
    private volatile boolean isCancel = false;

    /**
     * Message codes for mHandler. MSG_INSTALL_FILE carries the downloaded File as msg.obj.
     */
    private static final int MSG_UPDATA_PROGRESS = 3;
    private static final int MSG_DOWNLOAD_FAIL = 4;
    private static final int MSG_INSTALL_FILE = 5;
    private static final int MSG_OUTOFMEMORY = 6;
    private static final int MSG_UNKNOWERROR = 7;

    /**
     * Created with no Looper argument, so it handles messages on the thread that created the
     * shared instance. The download thread uses it to touch the dialogs and show toasts.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATA_PROGRESS:
                    if (updataDialog != null) {
                        updataDialog.setProgress(mPrecent);
                        updataDialog.setDownLoadText(StringUtil.FormatFileSize(count) + "/" + StringUtil.FormatFileSize(length));
                    }
                    break;
                case MSG_DOWNLOAD_FAIL:
                    if (updataDialog != null) {
                        if (updataDialog.isShowing()) {
                            updataDialog.dismiss();
                        }
                    }
                    Toast.makeText(mContext, "下载失败请检查您的网络配置！", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_INSTALL_FILE:
                    // From API 26 on, installing an APK needs the per-app install-unknown-apps
                    // permission. If it is missing, this opens that settings page for this package
                    // with request code 10086 instead of installing.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0判断是否允许未知应用安装权限
                        if (mContext.getPackageManager().canRequestPackageInstalls()) {// 8.0已允许
                            install((File) msg.obj, mContext);
                            // The negative button now reads as an install button; once isLoading
                            // is 2, pressing it re-sends MSG_INSTALL_FILE.
                            updataDialog.setNegativeText("安装");
                        } else {//8.0未允许
                            Uri packageURI = Uri.parse("package:" + ContextUtil.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            ((Activity) mContext).startActivityForResult(intent,10086);
                            updataDialog.setNegativeText("安装");
                        }
                    } else {
                        install((File) msg.obj, mContext);
                        updataDialog.setNegativeText("安装");
                    }
                    break;
                case MSG_OUTOFMEMORY:
                    if (updataDialog != null) {
                        if (updataDialog.isShowing()) {
                            updataDialog.dismiss();
                        }
                    }
                    Toast.makeText(mContext, "下载失败手机空间不足", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_UNKNOWERROR:
                    if (updataDialog != null) {
                        if (updataDialog.isShowing()) {
                            updataDialog.dismiss();
                        }
                    }
                    Toast.makeText(mContext, "下载失败,未知错误", Toast.LENGTH_SHORT).show();
                    break;
                case 10086:
                    Toast.makeText(mContext,"jixu",Toast.LENGTH_SHORT).show();
                break;
            }
            super.handleMessage(msg);
        }
    };

    private CheckUpdata() {
    }

    /**
     * On the first call this creates the instance and sets needUpdata true and nextTime false.
     * Each call with a non-null context replaces mContext, and a null context keeps the previous
     * one.
     */
    public static synchronized CheckUpdata getInstance(Context context) {
        if (checkUpdata == null) {
            checkUpdata = new CheckUpdata();
            checkUpdata.needUpdata = true;
            checkUpdata.nextTime = false;
        }
        if (context != null) {
            checkUpdata.mContext = context;
        }
        return checkUpdata;
    }

    /**
     * Sends an "appupdatecheck" request carrying the installed version and returns quietly if
     * there is no Context. Only a resultCode of 0 goes on to handleAppCheckUpdate, and failures
     * are ignored.
     */
    public void checkUpdataVersion(final boolean isfirst, final OnClickListener listener) {
        if (mContext == null)
            return;
        final HttpRequestParam param = new HttpRequestParam("appupdatecheck");
        param.addParam("ver", AppConfig.getCurrentAppVersion(mContext.getPackageName(), mContext));
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, final AlaResponse response) {
                if (resultCode == 0) {
                    handleAppCheckUpdate(resultCode, response, isfirst, listener);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }

    private void handleAppCheckUpdate(int statusCode, final AlaResponse response, final boolean isFirst,
                                      final OnClickListener listener) {
        JsonResponse mRespContent = response.getResponseContent();
        PrefFactory.getDefaultPref().setCopyright(mRespContent.getBodyField("copyright"));
        if (mRespContent.getBodyField("true") != null) {
            if (mRespContent.getBodyField("true").equals("true")) {
                String updatatip = mRespContent.getBodyField("updatetip");
                String updatelink = mRespContent.getBodyField("downloadurl1");
                String isupgrade = mRespContent.getBodyField("upgrade");
                // The listener is called with a null view before any dialog appears, so it must be
                // non-null here and must accept a null View.
                listener.onClick(null);
                // The "upgrade" field must be present here, because it is compared without a null
                // check.
                if (isupgrade.equals("1")) {
                    showNoticeDialog(mContext, updatatip, updatelink, isupgrade, listener);
                } else {
                    if (needUpdata && isFirst) {
                        showNoticeDialog(mContext, updatatip, updatelink, isupgrade, listener);
                    }
                }
            }
        }
    }

    /**
     * Link and upgrade flag saved by showNoticeDialog and later read by doDownLoad.
     */
    String mupdateLink = "";
    String mUpgrade = "";
    /**
     * The update notice dialog. The progress dialog is a separate dialog, updataDialog.
     */
    private SysalioAlertDialog dialog;

    /**
     * Does nothing when mContext is null or when either dialog is already showing, so at most one
     * update dialog is open at a time. The dialog is built on mContext, not on the context
     * argument. The positive button forwards its view to listener and then dismisses.
     */
    public void showNoticeDialog(Context context, String updatatip, String updatelink, String isupgrade,
                                 final OnClickListener listener) {
        if (mContext == null)
            ;
        else {
            if (updataDialog != null) {
                if (updataDialog.isShowing()) {
                    return;
                }
            }
            if (dialog != null) {
                if (dialog.isShowing()) {
                    return;
                }
            }
            mupdateLink = updatelink;
            mUpgrade = isupgrade;
            dialog = new SysalioAlertDialog(mContext);
            dialog.setTitleText("应用更新");
            dialog.setContentText(updatatip)//
                    .setContentLayoutParam(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))//
                    .setPositiveText(mContext.getString(R.string.update_now)).setNegativeText(mContext.getString(R.string.update_later))
                    .setContentTextGravity(Gravity.LEFT)//
                    .setOnPositiveListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onClick(v);
                            dialog.dismiss();
                        }
                    });
            // Forced update: the dialog cannot be cancelled and has no negative button. Back
            // closes it, exits the app through AppManager and kills the process.
            if (isupgrade != null && isupgrade.equals("1")) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.hideNegative().setOnKeyListener(new OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                            if (CheckUpdata.this.dialog.isShowing()) {
                                CheckUpdata.this.dialog.dismiss();
                            }
                            AppManager.getAppManager().AppExit(mContext);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            } else {
                // Optional update: the dialog can be cancelled, and both the negative button and
                // Back clear needUpdata. The key listener returns false, so Back still dismisses
                // the dialog as usual.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setOnNegativeListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        needUpdata = false;
                        dialog.dismiss();
                    }
                });
                dialog.setOnKeyListener(new OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                            needUpdata = false;
                        }
                        return false;
                    }
                });
            }
            // Any exception from show is printed and swallowed, leaving dialog assigned but not
            // showing.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the download route. For example, with mUpgrade "1" and isgoogle 0 it downloads in
     * the app with a progress dialog. With any other flag and isgoogle 0 it starts UpdataService
     * with the link under "downloadurl". With any nonzero isgoogle it opens the Play Store
     * whatever the flag.
     */
    public void doDownLoad() {
        Log.i("gogogo", BuildConfig.isgoogle + "<---" + mUpgrade);
        if (mUpgrade != null && mUpgrade.equals("1")) {
            if (BuildConfig.isgoogle==0) {
                startDownload(mupdateLink);
            } else {
                Log.i("gogogo",BuildConfig.isgoogle+"2222<<<<<----");
                gotoGoogle();
            }
        } else {
            if (BuildConfig.isgoogle==0) {

                Intent intent = new Intent(mContext, UpdataService.class);
                intent.putExtra("downloadurl", mupdateLink);
                intent.setPackage(mContext.getPackageName());
                mContext.startService(intent);
            } else {
                Log.i("gogogo",BuildConfig.isgoogle+"33333<<<<<----");
                gotoGoogle();
            }
        }
    }

    /**
     * Progress dialog for the in-app download. The handler checks it for null before touching it
     * in most cases.
     */
    private SysalioAlertDialog updataDialog;

    /**
     * Returns early without a Context or while a progress dialog is already showing, so a second
     * call cannot start a second download thread. The dialog cannot be cancelled; its only button
     * is the negative one, which serves as pause, resume and install.
     */
    private void startDownload(final String updatelink) {
        if (mContext == null) {
            return;
        }
        if (updataDialog != null) {
            if (updataDialog.isShowing()) {
                return;
            }
        }
        updataDialog = new SysalioAlertDialog(mContext);
        updataDialog.setCancelable(false);
        updataDialog.setCanceledOnTouchOutside(false);
        updataDialog.setTitleText("应用更新")//
                .hidePositive().setNegativeText("暂停")//
                .hideEndtag().setProgress(0)//
                .hideContentTv().showProgressLayout().showDownLoadText()//
                .setOnNegativeListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The button cycles by state: 0 becomes 1 (pause, label changes), 1
                        // becomes 0 (resume), and 2 re-sends the install message for mTempFile.
                        switch (isLoading) {
                            case 0:
                                isLoading = 1;
                                updataDialog.setNegativeText("继续");
                                break;
                            case 1:
                                isLoading = 0;
                                updataDialog.setNegativeText("暂停");
                                break;
                            case 2:
                                isLoading = 2;
                                Message msg = mHandler.obtainMessage(MSG_INSTALL_FILE, mTempFile);
                                mHandler.sendMessage(msg);
                                break;
                        }
                    }
                }).setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses both dialogs and sets isCancel so the download loop returns, then
                // exits the app and kills the process. It reads the notice dialog field directly,
                // so that dialog must have been created before.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    if (CheckUpdata.this.dialog.isShowing()) {
                        CheckUpdata.this.dialog.dismiss();
                    }
                    if (updataDialog.isShowing()) {
                        updataDialog.dismiss();
                    }
                    isCancel = true;
                    AppManager.getAppManager().AppExit(mContext);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return true;
                } else {
                    return false;
                }
            }
        });
        updataDialog.show();
        downloadThread = new Thread() {

            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                BufferedOutputStream out = null;
                try {
                    // Resets the state to downloading at the start of each run, so a pause or
                    // finish from an earlier run does not carry over.
                    isLoading = 0;
                    HttpGet get = new HttpGet(updatelink);
                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    length = entity.getContentLength();
                    InputStream is = entity.getContent();
                    if (is != null) {
                        // Downloads go into a "pinke" folder at the top of external storage; mkdir
                        // creates only that one level.
                        File path = new File(Environment.getExternalStorageDirectory(), "/pinke");
                        if (!path.exists()) {
                            if (!path.isDirectory()) {
                                path.mkdir();
                            }
                        }
                        // The file name is the text after the last '/', e.g.
                        // ".../files/app-v2.apk" gives "app-v2.apk". An old file with that name is
                        // deleted first.
                        String name = updatelink.substring(updatelink.lastIndexOf("/") + 1);
                        mTempFile = new File(Environment.getExternalStorageDirectory(), "/pinke/" + name);
                        if (mTempFile.exists()) {
                            mTempFile.delete();
                        }
                        mTempFile.createNewFile();
                        BufferedInputStream in = new BufferedInputStream(is);
                        FileOutputStream fout = new FileOutputStream(mTempFile);
                        out = new BufferedOutputStream(fout);
                        count = 0;
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        // Reads 1 KB at a time, checking isCancel and the pause state before each
                        // read, until the stream reports -1.
                        while (true) {
                            // wait here while paused; leave the thread if cancelled
                            do {
                                if (isCancel) return;
                            } while (isLoading == 1);
                            if ((len = in.read(buffer)) == -1) {
                                break;
                            }
                            out.write(buffer, 0, len);
                            count += len;
                            // Example: with count 512000 and length 1024000, the ratio is 0.5,
                            // giving 50 percent.
                            int precent = (int) (((double) count / (double) length) * 100);

                            if ((precent - mPrecent) >= 1) {
                                mPrecent = precent;
                                mHandler.sendEmptyMessage(MSG_UPDATA_PROGRESS);
                            }
                        }
                        out.flush();
                        out.close();
                        fout.flush();
                        fout.close();
                        is.close();
                        in.close();
                    }
                    // Hands the finished file to the UI thread for install, then marks the state
                    // as 2 so the button can re-send the install message.
                    Message msg = mHandler.obtainMessage(MSG_INSTALL_FILE, mTempFile);
                    mHandler.sendMessage(msg);
                    isLoading = 2;
                } catch (ClientProtocolException e) {
                    // Protocol and I/O errors map to MSG_DOWNLOAD_FAIL; anything else maps to
                    // MSG_UNKNOWERROR. Each of them closes the progress dialog and shows a toast.
                    mHandler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(MSG_UNKNOWERROR);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                    // Runs on every exit, including the early return on cancel, so the HttpClient
                    // connections are always released.
                    client.getConnectionManager().shutdown();
                }
            }
        };
        downloadThread.start();
    }

    public boolean isNextTime() {
        return nextTime;
    }

    public void setNextTime(boolean nextTime) {
        this.nextTime = nextTime;
    }

    public boolean isNeedUpdata() {
        return needUpdata;
    }

    public void setNeedUpdata(boolean needUpdata) {
        this.needUpdata = needUpdata;
    }

    public Context getmContext() {
        return mContext;
    }

    public boolean isHomeBack() {
        return isHomeBack;
    }

    public void setHomeBack(boolean isHomeBack) {
        this.isHomeBack = isHomeBack;
    }
    /**
     * On API 24 and above, the file goes out as a FileProvider content URI under the authority
     * packageName + ".provider", which must match a declared FileProvider, with read permission
     * granted to the installer. Below 24, a plain file URI is used.
     */
    void install(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            String authority = context.getApplicationInfo().packageName+".provider";
            Uri apkUri = FileProvider.getUriForFile(context, authority, file);
            Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(apkUri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            context.startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");//打开apk文件
            context.startActivity(intent);
        }

    }
    public void gotoGoogle() {
        try {
            Uri uri = Uri.parse("market://details?id=com.sysalio.mobclient");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            /** 指定intent要启动的软件包 **/
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            } else {
                Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=com.sysalio.mobclient");
                intent.setData(uri2);// 这里设置了跳应用商店里面那个应用的详情页
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {// 避免跳到应用详情页的时候闪退

                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请确定手机安装了google play store", Toast.LENGTH_SHORT).show();
        }
    }
}
