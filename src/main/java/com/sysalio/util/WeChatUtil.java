package com.sysalio.util;

import android.content.Context;

import com.sysalio.entity.JsonResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat checks and payment start. The pay result comes back to mobclient.wxapi.WXPayEntryActivity,
 * which registers with the same app id.
 */
public class WeChatUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatUtil sInstance;
    private final IWXAPI mApi;

    private WeChatUtil(Context context) {
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        mApi.registerApp(APP_ID);
    }

    public static synchronized WeChatUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WeChatUtil(context);
        }
        return sInstance;
    }

    public boolean isWXAppInstalled() {
        return mApi.isWXAppInstalled();
    }

    /**
     * True when the installed WeChat can pay.
     */
    public boolean isWXAppSupportAPI() {
        return mApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Starts a WeChat payment from the prepay order the server made ("weixinorder"): its body
     * holds appid, partnerid, prepayid, package, noncestr, timestamp and sign.
     */
    public void doStartWechatPay(JsonResponse response) {
        PayReq req = new PayReq();
        req.appId = response.getBodyField("appid");
        req.partnerId = response.getBodyField("partnerid");
        req.prepayId = response.getBodyField("prepayid");
        req.packageValue = response.getBodyField("package");
        req.nonceStr = response.getBodyField("noncestr");
        req.timeStamp = response.getBodyField("timestamp");
        req.sign = response.getBodyField("sign");
        mApi.sendReq(req);
    }
}
