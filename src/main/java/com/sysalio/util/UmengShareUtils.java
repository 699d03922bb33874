/*
 * Singleton that runs card, ticket and voucher sharing over WeChat, QQ, SMS or email. A
 * show*Dialog method opens a full-width grid dialog; the tapped position indexes sendTypes,
 * isInstalled checks the needed app, and a request method asks the server to create or continue a
 * share order. shareType then routes the returned title, content and link to the matching add*Form
 * method. Context, record id, gift type, callback and the normalCancel flag live on the one
 * instance, so the latest request overwrites them. WeChat and QQ outcomes come back through
 * umShareListener, which reports success or cancels the order on the server.
 */
package com.sysalio.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.MessageEvent;
import com.sysalio.fusion.EventType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.view.PresentationDialog;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class UmengShareUtils {
    /**
     * Created lazily by getInstance; volatile so a write made on one thread is visible to the
     * others.
     */
    private static volatile UmengShareUtils INSTANCE = null;
    /**
     * Order matters: grid positions 0 to 3 index this array directly, so 0 is WeChat, 1 QQ, 2 SMS
     * and 3 email. shareType and isInstalled compare against these same entries.
     */
    private String sendTypes[] = new String[]{
            "wechat",
            "qq",
            "sms",
            "email"
    };

    /**
     * Replaced on each getShareUrl or getVoucherSharedUrl call. It is used for the thumbnail
     * image, the SMS and email intents, toasts and the cancel request sent from the listener.
     */
    private Context mContext;
    private SysalioHttpUtil mSysalioHttpClient;
    /**
     * Server id of the share order in progress. It is written from the create-order responses and
     * sent by the listener when a WeChat or QQ share fails or is cancelled.
     */
    private String sendTransactionRecordId = "";
    /**
     * Sent as transactioncategory in cancel requests; callers set it through setGiftType before
     * any cancel can happen.
     */
    private String giftType = "";
    /**
     * When true, failed or cancelled WeChat and QQ shares do not send the server cancel request.
     */
    private boolean normalCancel = false;
    /**
     * Stays -1 until an item is tapped in the voucher share dialog.
     */
    private int clickPos = -1;

    /**
     * 短信观察者是否找到内容
     */
    private boolean smsContentObserverFind = false;

    /**
     * At most one observer is registered at a time, because addSMSForm unregisters the previous
     * one before adding a new one.
     */
    private SMSContentObserver smsContentObserver;

    /**
     * 短信观察是否存在使用handle发送消息
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A message with what 1 from the SMS observer marks the content as found; any other
            // message is ignored.
            if (msg.what == 1) {
                if (!smsContentObserverFind) {
                    smsContentObserverFind = true;
                }
            }
        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Reads the field rather than a method argument, so setDoRightCallback must have been
            // called before a WeChat or QQ result arrives; 1 means the share succeeded.
            doRightCallback.callbcak(1);  // 微信或qq分享成功
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Error and cancel are handled alike: cancel type 1 releases the order held in
            // sendTransactionRecordId, unless normalCancel was set.
            if (!normalCancel) {
                cancelShareVoucherCard(mContext, sendTransactionRecordId, doRightCallback, "1");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (!normalCancel) {
                cancelShareVoucherCard(mContext, sendTransactionRecordId, doRightCallback, "1");
            }
        }
    };

    private DoRightCallback doRightCallback;
    PresentationDialog shareDialog;

    /**
     * Reached only through getInstance. The context kept here is replaced later by getShareUrl and
     * getVoucherSharedUrl.
     */
    private UmengShareUtils(Context mContext) {
        this.mContext = mContext;
        mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
    }


    /**
     * Receives 1 when a share order is created or a WeChat or QQ share succeeds, and 0 after the
     * server confirms a cancel.
     */
    public interface DoRightCallback {
        void callbcak(int sendtype);
    }

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public boolean getNormalCancel() {
        return normalCancel;
    }

    /**
     * 正常取消(不需要走接口)
     *
     * @param normalCancel
     */
    public void setNormalCancel(boolean normalCancel) {
        this.normalCancel = normalCancel;
    }

    public DoRightCallback getDoRightCallback() {
        return doRightCallback;
    }

    public void setDoRightCallback(DoRightCallback doRightCallback) {
        this.doRightCallback = doRightCallback;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getSendTransactionRecordId() {
        return sendTransactionRecordId;
    }

    public void setSendTransactionRecordId(String sendTransactionRecordId) {
        this.sendTransactionRecordId = sendTransactionRecordId;
    }


    /**
     * 卡票分享url
     */
    public void getShareUrl(Context context, int sendStype, String cardFrom, String cardPackageId) {
        // The context must be a BaseActivity, because toasts, the progress dialog and result
        // checks go through it; any other Context fails this cast.
        final BaseActivity mActivity = (BaseActivity) context;
        mContext = context;
        // sendStype indexes sendTypes, so it must be 0 to 3; for example, 2 yields sms.
        final String sendType = sendTypes[sendStype];
        // Without a network, only a toast is shown and no request is made.
        if (!NetUtil.CheckNetWork(context)) {
            mActivity.showToast(mActivity.getString(R.string.no_network));
        } else {
            mActivity.showProgressDialog();
            HttpRequestParam param = new HttpRequestParam("createsharecardorder");
            param.addParam("userid", FusionField.user.getMemberID());
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("sendmobile", FusionField.user.getMobile());
            param.addParam("sendmethod", sendType);
            param.addParam("sendcardfrom", cardFrom);
            param.addParam("sendcardpackageid", cardPackageId);
            SysalioHttpUtil.getInstance(context).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse message) {
                    // If analyzeAsyncResultCode rejects the response, the method returns before it
                    // dismisses the progress bar or reads the body.
                    if (!mActivity.analyzeAsyncResultCode(resultCode, message)) {
                        return;
                    }
                    mActivity.dismissProgressBar();
                    JsonResponse bodyArr = message.getResponseContent();
                    // This endpoint returns the id under an all-lowercase key, while the voucher
                    // endpoint uses sendTransactionRecordID. The id must be stored before
                    // shareType opens a share, so that the listener cancels the right order.
                    setSendTransactionRecordId(bodyArr.getBodyField("sendtransactionrecordid"));
                    shareType(mActivity, bodyArr, sendType);
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    mActivity.dismissProgressBar();
                    mActivity.showToast(msg);
                }
            });
        }
    }

    /**
     * 取消业务
     *
     * @param sendId
     * @param cancelType
     * @return
     */
    public HttpRequestParam cancelShareBiz(String sendId, String cancelType) {
        // Only builds the request and the caller sends it; cancelType is passed through as given,
        // and the listener passes 1.
        HttpRequestParam param = new HttpRequestParam("cancelsharecardvoucher");
        param.addParam("transactioncategory", giftType);
        param.addParam("sendtransactionrecordid", sendId);
        param.addParam("canceltype", cancelType);
        return param;
    }

    public HttpRequestParam IMGADRESS(String amount, String el) {
        // Builds a bare getjhmaddress request and adds no parameters to it.
        HttpRequestParam param = new HttpRequestParam("getjhmaddress");
        return param;
    }

    /**
     * 分享取消卡
     *
     * @param context
     * @param sendId
     * @param doRightCallback
     * @param cancelType
     */
    public void cancelShareVoucherCard(Context context, String sendId, final DoRightCallback doRightCallback, String cancelType) {
        // Also reached from umShareListener with mContext, so mContext must be a BaseActivity at
        // that moment.
        final BaseActivity mActivity = (BaseActivity) context;
        HttpRequestParam param = cancelShareBiz(sendId, cancelType);
        if (!NetUtil.CheckNetWork(context)) {
            mActivity.showToast(mActivity.getString(R.string.no_network));
        } else {
            mActivity.showProgressDialog();
            SysalioHttpUtil.getInstance(context).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse message) {
                    if (!mActivity.analyzeAsyncResultCode(resultCode, message)) {
                        return;
                    }
                    mActivity.dismissProgressBar();
                    // Without a callback, the request still runs, but neither the 0 result nor the
                    // REFRESH_VOUCHER event is sent.
                    if (doRightCallback != null) {
                        doRightCallback.callbcak(0);
                        // Posted after callbcak(0), so EventBus subscribers to REFRESH_VOUCHER
                        // learn that the voucher state changed.
                        EventBus.getDefault().post(new MessageEvent<>(new EventType(), EventType.REFRESH_VOUCHER));
                    }
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    mActivity.dismissProgressBar();
                    mActivity.showToast(msg);
                }
            });
        }
    }


    /**
     * 按分享方式打开对应的分享界面
     *
     * @param mActivity
     * @param bodyArr
     * @param sendType
     */
    private void shareType(Activity mActivity, JsonResponse bodyArr, String sendType) {
        // A sendType other than the four entries opens nothing. WeChat and QQ share a link card,
        // SMS uses only sendContent, and email uses title and content. getInstance(mContext)
        // returns the already-created singleton, so these calls run on this object's state.
        if (sendType.equals(sendTypes[0])) {
            UmengShareUtils.getInstance(mContext).addWxForm(mActivity, bodyArr.getBodyField("sendTitle"), bodyArr.getBodyField("sendContent"), bodyArr.getBodyField("sendUrl"));

        } else if (sendType.equals(sendTypes[1])) {
            UmengShareUtils.getInstance(mContext).addQQFrom(mActivity, bodyArr.getBodyField("sendTitle"), bodyArr.getBodyField("sendContent"), bodyArr.getBodyField("sendUrl"));

        } else if (sendType.equals(sendTypes[2])) {
            UmengShareUtils.getInstance(mContext).addSMSForm(mActivity, bodyArr.getBodyField("sendContent"));

        } else if (sendType.equals(sendTypes[3])) {
            UmengShareUtils.getInstance(mContext).addEmailForm(bodyArr.getBodyField("sendTitle"), bodyArr.getBodyField("sendContent"));
        }
    }

    /**
     * 分享代金卡
     *
     * @param context
     * @param sendStype
     * @param cardFrom
     * @param cardPackageId
     */
    public void getVoucherSharedUrl(Context context, int sendStype, String cardFrom,
                                    JSONArray cardPackageId, DoRightCallback doRightCallback) {
        final BaseActivity mActivity = (BaseActivity) context;
        mContext = context;
        final String sendType = sendTypes[sendStype];
        if (!NetUtil.CheckNetWork(context)) {
            mActivity.showToast(mActivity.getString(R.string.no_network));
        } else {
            mActivity.showProgressDialog();
            HttpRequestParam param = new HttpRequestParam("createsharevoucherorder");
            // cardFrom carries the amount here, sent as aladuimoney, and the voucher list is sent
            // as its JSON text.
            param.addParam("sendmethod", sendType);
            param.addParam("sendmobile", FusionField.user.getMobile());
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("userid", FusionField.user.getMemberID());
            param.addParam("aladuimoney", cardFrom);
            param.addParam("vouchertransactionrecorddetail", cardPackageId.toString());
            SysalioHttpUtil.getInstance(mActivity).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse message) {
                    if (!mActivity.analyzeAsyncResultCode(resultCode, message)) {
                        return;
                    }
                    mActivity.dismissProgressBar();
                    JsonResponse bodyArr = message.getResponseContent();
                    // The key casing differs from the card endpoint's sendtransactionrecordid.
                    setSendTransactionRecordId(bodyArr.getBodyField("sendTransactionRecordID"));
                    // The passed callback hears 1 as soon as the order exists, before the share
                    // screen opens. The listener later uses the doRightCallback field, not this
                    // argument.
                    if (doRightCallback != null) {
                        doRightCallback.callbcak(1);
                    }
                    shareType(mActivity, bodyArr, sendType);
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    mActivity.dismissProgressBar();
                    mActivity.showToast(msg);
                }
            });
        }
    }

    /**
     * 代金卡继续分享
     */
    public void getContinueSharedUrl(Activity context, final String sendType, String createTransactionId) {
        final BaseActivity mActivity = (BaseActivity) context;
        if (!NetUtil.CheckNetWork(context)) {
            mActivity.showToast(mActivity.getString(R.string.no_network));
        } else {
            mActivity.showProgressDialog();
            // Continues an existing order and does not update sendTransactionRecordId, so a later
            // cancel from the listener sends whichever id was stored last.
            HttpRequestParam param = new HttpRequestParam("cardvouchercontinuegive");
            param.addParam("sendmethod", sendType);
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("userid", FusionField.user.getMemberID());
            param.addParam("transactionrecordid", createTransactionId);
            SysalioHttpUtil.getInstance(mActivity).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse message) {
                    if (!mActivity.analyzeAsyncResultCode(resultCode, message)) {
                        return;
                    }
                    mActivity.dismissProgressBar();
                    JsonResponse bodyArr = message.getResponseContent();
                    shareType(mActivity, bodyArr, sendType);
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    mActivity.dismissProgressBar();
                    mActivity.showToast(msg);
                }
            });
        }
    }

    /**
     * 分享实例化
     *
     * @param context
     * @return
     */
    public static UmengShareUtils getInstance(Context context) {
        // The context is used only on first creation. Later calls return the existing instance and
        // ignore their argument, which is why each request method takes its own context.
        if (INSTANCE == null) {
            synchronized (UmengShareUtils.class) {
                INSTANCE = new UmengShareUtils(context);
            }
        }
        return INSTANCE;
    }

    /**
     * 微信分享
     *
     * @param mActivity 分享界面
     * @param title     标题
     * @param content   内容
     * @param url       分享的链接
     */
    public void addWxForm(Activity mActivity, String title, String content, String url) {
        // The thumbnail comes from mContext, while the share itself runs from the given activity
        // and reports its outcome to umShareListener.
        UMImage image = new UMImage(mContext, R.drawable.icon210);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);
        web.setDescription(content);
        web.setTitle(title);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * QQ分享
     *
     * @param mActivity 分享界面
     * @param title     标题
     * @param content   内容
     * @param url       分享的链接
     */

    public void addQQFrom(Activity mActivity, String title, String content, String url) {
        // Builds the same link card as addWxForm; only the platform differs.
        UMImage image = new UMImage(mContext, R.drawable.icon210);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);
        web.setDescription(content);
        web.setTitle(title);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    public void addSMSForm(Activity mActivity, String content) {
        // ACTION_SENDTO with a bare smsto: URI opens the SMS composer with no recipient and the
        // content prefilled. NEW_TASK is set because the start goes through mContext rather than
        // the activity.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        sendIntent.setData(Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", content);
        mContext.startActivity(sendIntent);
        if (smsContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(smsContentObserver);
        }
        smsContentObserver = new SMSContentObserver(mContext, mHandler, "", "某关键词");
        mContext.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsContentObserver);

    }


    public void addEmailForm(String title, String content) {
        String subject = "";
        Uri uri = Uri.parse(subject);
        // The chooser lets the user pick any app that handles mailto:. If starting it throws, a
        // toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            mContext.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
        } catch (Exception exception) {
            Toast.makeText(mContext, "未安装邮件程序", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 判断是否安装改程序
     */
    public boolean isInstalled(String sendType, Activity mActivity) {
        // Only WeChat and QQ are checked; sms, email or any other value returns true with no
        // toast.
        if (sendType.equals(sendTypes[0])) {
            if (!UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(mContext, "你还没有安装微信", Toast.LENGTH_LONG).show();
                return false;
            }

        } else if (sendType.equals(sendTypes[1])) {
            if (!UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.QQ)) {
                Toast.makeText(mContext, "你还没有安装QQ", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 卡票详情分享
     *
     * @param activity
     * @param CardFrom
     */
    public void showShareTicketDialog(
            final Activity activity, final String CardFrom, final String CardPackageID) {

        showSharDialog(activity, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing app leaves the dialog open so the user can pick another method;
                // otherwise the order request starts and the dialog closes.
                if (!isInstalled(sendTypes[position], activity)) {
                    return;
                }
                getShareUrl(activity, position, CardFrom, CardPackageID);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * 分享代金卡 继续分享
     *
     * @param activity
     * @param transactionrecordId
     */
    public void showShareVoucherContinueDialog(final Activity activity, final String transactionrecordId) {
        showSharDialog(activity, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isInstalled(sendTypes[position], activity)) {
                    return;
                }
                // Passes the type string itself rather than the position.
                getContinueSharedUrl(activity, sendTypes[position], transactionrecordId);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * 分享对话框
     */
    private void showSharDialog(final Activity activity, AdapterView.OnItemClickListener gridViewListener) {
        // Reuses the dialog while it exists; the dismiss listener clears the field, so the next
        // call after a dismiss builds a fresh one.
        if (shareDialog == null) {
            shareDialog = new PresentationDialog(activity);
        }
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shareDialog = null;
            }
        });
        shareDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
        // Applied after show, and stretches the dialog window to the full screen width in pixels.
        android.view.WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();   //获取对话框当前的参数
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        shareDialog.getWindow().setAttributes(lp);
        // Replaces any earlier item listener, so the latest show*Dialog call decides what a tap
        // does.
        shareDialog.mGridView.setOnItemClickListener(gridViewListener);
    }

    /**
     * 分享代金卡
     *
     * @param activity
     * @param money
     * @param voucherList
     */
    public void showShareVoucherDialog(final Activity activity, final String money,
                                       final JSONArray voucherList, final DoRightCallback doRightCallback, final View.OnClickListener clickListener) {
        showSharDialog(activity, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isInstalled(sendTypes[position], activity)) {
                    return;
                }
                // The caller's listener runs after the install check and before the order request,
                // with the tapped grid cell as its view.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                // Recorded so callers can read it back through getClickPos.
                setClickPos(position);
                getVoucherSharedUrl(activity, position, money, voucherList, doRightCallback);
                shareDialog.dismiss();
            }
        });
    }

}
