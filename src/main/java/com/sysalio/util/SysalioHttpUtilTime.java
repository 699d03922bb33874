/*
 * Sends each request as a signed, encrypted JSON POST through OkHttp to the single web-service URL
 * in ServerInfo, and delivers the unwrapped reply on the main thread. The three public
 * sendHttpRequest overloads all lead into the private one. There, toRequestBody builds the body
 * and postJsonRequest enqueues it. The OkHttp callback then hands the outcome to okhttpCallback
 * through the main-looper handler. The reply goes to one of three sinks, checked in this order: an
 * IHttpRequestCallBack, the ListenerTransport objects matched by the Bundle's "module" value, or a
 * Handler message with the caller's what code. The application context is static and shared by all
 * instances, while the OkHttp client and the listener list belong to each instance that
 * getInstance creates.
 */
package com.sysalio.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.AsyncResultCode;
import com.sysalio.logic.manager.ListenerTransport;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.server.response.FinancialResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.server.response.WalletResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步HTTP请求帮助类
 */
public class SysalioHttpUtilTime {

    private static final String TAG = "SysalioHttpUtil";

    private static SysalioHttpUtilTime sInstance;

    /**
     * Holds the application context, so the static field holds no activity; every instance reads
     * resources, the package name and native crypto through it.
     */
    private static Context mContext;

    private OkHttpClient mOkhttpClient = null;
    /**
     * Receivers for listener-mode results; notifyResponse matches each one by its transport type
     * against the request's module.
     */
    private ArrayList<ListenerTransport> mListenerTransports = new ArrayList<>();
    /**
     * OkHttp calls back on its own worker threads, so every result is posted through this
     * main-looper handler and callbacks, listeners and target handlers run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent as the platform parameter of every request, so it is part of the signed string.
     */
    private final String PLATFORM_IDENTIFIER = "2";

    /**
     * The application context is captured only on the first call that has a non-null context;
     * later calls may pass null. Every call then builds a new instance with the given timeout and
     * replaces sInstance.
     */
    public static synchronized SysalioHttpUtilTime getInstance(Context context,int connectionTimeout) {
        if(mContext == null) {
            if(context == null) {
                throw new IllegalArgumentException("context can't be null!");
            }
            mContext = context.getApplicationContext();
        }
        sInstance = new SysalioHttpUtilTime(connectionTimeout);
        return sInstance;
    }

    public SysalioHttpUtilTime(int connectionTimeout) {

        initOkHttp1(connectionTimeout);
    }

    /**
     * Variant that uses fixed 15-second read, connect and write timeouts.
     */
    private void initOkHttp(){
        mOkhttpClient = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Applies the same value, in seconds, to the read, connect and write timeouts; in OkHttp a
     * value of 0 means no timeout.
     */
    private void initOkHttp1(int connectionTimeout){
        mOkhttpClient = new OkHttpClient.Builder()
                .readTimeout(connectionTimeout, TimeUnit.SECONDS)
                .connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .writeTimeout(connectionTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Listener mode: the Bundle carries the module the result is routed by, and may carry action,
     * showProgress, closeProgress and, for module 8, status.
     */
    public synchronized void sendHttpRequest(final HttpRequestParam param, final Bundle extra) {
        sendHttpRequest(param, extra, null, 0, null);
    }

    /**
     * Handler mode: the result arrives as handler.obtainMessage(what, obj), where obj is a
     * JsonResponse (null if unparsable) or the network-error string.
     */
    public synchronized void sendHttpRequest(final HttpRequestParam param, final Handler handler, final int what) {
        sendHttpRequest(param, null, handler, what, null);
    }

    /**
     * Callback mode: onSuccessd or onFailed is called on the main thread, and no progress event is
     * sent.
     */
    public synchronized void sendHttpRequest(final HttpRequestParam param, final IHttpRequestCallBack callBack) {
        sendHttpRequest(param, null, null, 0, callBack);
    }

    /**
     * Each public overload sets one of extra, handler or callBack, and okhttpCallback picks the
     * sink in this order: callBack, then extra, then handler.
     */
    private synchronized void sendHttpRequest(final HttpRequestParam param, final Bundle extra, final Handler handler, final int what, final IHttpRequestCallBack callBack) {

        if(callBack == null){
            sendShowProgressMessage(extra);
        }

        //填充平台参数
        param.addParam("platform", PLATFORM_IDENTIFIER);
        // Both platform and format are added before the body is built, so they are sorted, signed
        // and encrypted along with the caller's parameters.
        param.addParam("format", AppConfig.getCurrentAppVersion(mContext.getPackageName(), mContext));

        RequestBody body = null;
        try {
            body = toRequestBody(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on an OkHttp worker thread; both branches only move the outcome to the main thread
        // through mHandler.
        Callback responseCallback = new Callback(){

            @Override
            public void onFailure(final Call call, IOException e) {
                LogX.d(TAG, "-------------- FAIL HTTP Response-------------" + e);
                mHandler.post(new Runnable() {
                    public void run() {
                        okhttpCallback.onFailure(call, e, extra, handler, what, callBack);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body is read here, off the main thread, because string() consumes the
                    // stream and it cannot be read again later.
                    final String responseString = response.body().string();
                    mHandler.post(new Runnable() {
                        public void run() {
                            okhttpCallback.onResponse(responseString, call, response, extra, handler, what, callBack);
                        }
                    });
                }else{
                    // A non-2xx status is handled like a network failure; the unread response is
                    // closed first to release its connection.
                    response.close();
                    mHandler.post(new Runnable() {
                        public void run() {
                            okhttpCallback.onFailure(call,new IOException(), extra, handler, what, callBack);
                        }
                    });
                }
            }
        };

        // Enqueues asynchronously, so this method returns before any result arrives; synchronized
        // only serializes request building.
        postJsonRequest(mContext, ServerInfo.WEB_SERVICE_URL, body, responseCallback);
    }


    /**
     * Main-thread half of the pipeline: turns a transport failure or a raw reply into the result
     * each sink expects.
     */
    IOkhttpCallback okhttpCallback = new IOkhttpCallback() {
        @Override
        public void onFailure(Call call, IOException e, Bundle extra, Handler handler, int what,IHttpRequestCallBack callBack) {

            // Every sink gets the same localized network-error text; the original exception is not
            // passed on, and callBack gets a new HttpException.
            String errorText = mContext.getString(R.string.network_error);
            if(callBack != null){
                callBack.onFailed(new HttpException(),errorText);
            }else{
                if (extra != null) {
                    handleHttpResultFail(errorText, extra);
                } else {
                    handler.sendMessage(handler.obtainMessage(what, errorText));
                }
            }
        }

        @Override
        public void onResponse(String responseString, Call call, Response response, Bundle extra, Handler handler, int what,IHttpRequestCallBack callBack) {
            // resltCode starts at 1 and jsonResponse at null, so a reply that fails to parse
            // leaves both unchanged.
            JsonResponse jsonResponse = null;
            int resltCode = 1;
            String payload = "";
            int isencrypt = -1;

            // Unwraps the envelope: if the reply isn't JSON or lacks a field, isencrypt stays -1.
            // Since getString runs first, a missing _respencrpteddata also leaves isencrypt
            // unread.
            try {
                JSONObject jObj = new JSONObject(responseString);
                payload = jObj.getString("_respencrpteddata");
                isencrypt = jObj.getInt("isencrypt");
            }catch (Exception e){
            }

            // An isencrypt of 1 means the payload is decrypted natively and 0 means it is already
            // plain; any other value keeps the whole reply text.
            if(isencrypt == 1) {
                responseString = JNIUtil.decrypt(mContext, payload);
            }else if(isencrypt ==0){
                responseString = payload;
            }

            LogX.snipet(TAG, "☺☺☺☺☺☺☺☺☺ <SUCCESS HTTP Response> ☺☺☺☺☺☺☺☺☺" + responseString);
            // In callback mode the response always asks to close progress. For example, a server
            // code that maps to 0 gives onSuccessd(0, r) with no message, while any other mapped
            // code also reaches onSuccessd, with the reply's detail as its message.
            if (callBack != null) {
                final AlaResponse alaResponse = new AlaResponse();
                alaResponse.setCloseProgress(true);
                try {
                    JsonResponse parsedResponse = new JsonResponse(responseString);
                    // Server result codes are mapped to app codes by AsyncResultCode before they
                    // reach any sink.
                    int parsedCode = AsyncResultCode.getResultFromJsonCode(parsedResponse.getResultCode());
                    LogX.snipet(TAG, "☺☺jsonResponse☺☺" + parsedResponse);
                    resltCode = parsedCode;
                    jsonResponse = parsedResponse;
                } catch (Exception e) {
                }
                LogX.snipet(TAG, "☺☺☺☺resltCode" + resltCode);
                // If the payload cannot be parsed, onSuccessd is not called and the callback gets
                // onFailed instead.
                if (jsonResponse != null) {
                    if(resltCode != 0) {
                        alaResponse.setResponseMessage(jsonResponse.getDetail());
                    }
                    alaResponse.setResponseContent(jsonResponse);
                    callBack.onSuccessd(resltCode, alaResponse);
                } else {
                    callBack.onFailed(new HttpException(), mContext.getString(R.string.network_error));
                }

            } else {
                if (extra != null) {
                    //App前台请求HTTP接口返回结果后的处理
                    handleHttpResultSuccess(responseString, extra);
                } else {
                    // Handler mode receives the JsonResponse itself, or null when parsing fails.
                    JsonResponse mJsonResponse = null;
                    try {
                        // 服务器返回的body字段是被双引号包裹的JSON字符串，先去掉引号再解析
                        mJsonResponse = new JsonResponse(responseString.replace("\"{", "{").replace("}\"", "}"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(handler.obtainMessage(what, mJsonResponse));
                }
            }
        }
    };

    /**
     * 处理HTTP请求成功后的结果
     */
    private void handleHttpResultSuccess(String responseString, Bundle extra) {
        LogX.d(TAG, "-----------HTTP Request Extra-----------" + extra.toString());
        String action = extra.getString("action");
        // A payload that fails to parse is reported to listeners as a network failure.
        int resultCode = 0;
        // Bundle.getInt returns 0 when module is absent, so such a request is handled as module 0
        // and answered with a SysalioCommonResponse.
        int module = extra.getInt("module");
        AlaResponse alaResponse = null;
        try {
            JsonResponse jsonResponse = new JsonResponse(responseString);
            resultCode = AsyncResultCode.getResultFromJsonCode(jsonResponse.getResultCode());
            // Each listed module gets its own response subclass, filled the same way. A module
            // without a case leaves alaResponse null, and that module's listeners receive null
            // along with the parsed result code.
            switch (module) {
                case 0: {
                    SysalioCommonResponse mSysalioCommonResponse = new SysalioCommonResponse();
                    mSysalioCommonResponse.setRequestType(action);
                    mSysalioCommonResponse.setResponseContent(jsonResponse);
                    mSysalioCommonResponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    mSysalioCommonResponse.setResponseMessage(jsonResponse.getDetail());
                    alaResponse = mSysalioCommonResponse;
                    break;
                }
                case 1: {
                    PointExchangeResponse mPointExchangeResponse = new PointExchangeResponse();
                    mPointExchangeResponse.setRequestType(action);
                    mPointExchangeResponse.setResponseContent(jsonResponse);
                    mPointExchangeResponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    mPointExchangeResponse.setResponseMessage(jsonResponse.getDetail());
                    alaResponse = mPointExchangeResponse;
                    break;
                }
                case 3:
                    RechargeResponse rechargeReponse = new RechargeResponse();
                    rechargeReponse.setRequestType(action);
                    rechargeReponse.setResponseContent(jsonResponse);
                    rechargeReponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    rechargeReponse.setResponseMessage(jsonResponse.getDetail());
                    alaResponse = rechargeReponse;
                    break;
                case 5:
                    UtilityBillResponse utilityBillResponse = new UtilityBillResponse();
                    utilityBillResponse.setRequestType(action);
                    utilityBillResponse.setResponseContent(jsonResponse);
                    utilityBillResponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    utilityBillResponse.setResponseMessage(jsonResponse.getDetail());
                    alaResponse = utilityBillResponse;
                    break;
                case 6:
                    FinancialResponse financialResponse = new FinancialResponse();
                    financialResponse.setRequestType(action);
                    financialResponse.setResponseContent(jsonResponse);
                    financialResponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    financialResponse.setResponseMessage(jsonResponse.getDetail());
                    alaResponse = financialResponse;
                    break;
                // Module 8 also carries the reply text after envelope unwrapping and, when the
                // request supplied one, the status value.
                case 8:
                    WalletResponse walletResponse = new WalletResponse();
                    walletResponse.setRequestType(action);
                    walletResponse.setResponseContent(jsonResponse);
                    walletResponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    walletResponse.setResponseMessage(jsonResponse.getDetail());
                    walletResponse.setRawResponse(responseString);
                    if (extra.containsKey("status")) {
                        walletResponse.setStatus(extra.getInt("status"));
                    }
                    alaResponse = walletResponse;
                    break;
                case 9:
                    GiftResponse giftResponse = new GiftResponse();
                    giftResponse.setRequestType(action);
                    giftResponse.setResponseContent(jsonResponse);
                    giftResponse.setCloseProgress(extra.getBoolean("closeProgress"));
                    giftResponse.setResponseMessage(jsonResponse.getDetail());
                    alaResponse = giftResponse;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleHttpResultFail(mContext.getString(R.string.network_error), extra);
            return;
        }
        // Reached only after a successful parse; the code comes from the server even when it
        // signals an error.
        notifyResponse(resultCode, alaResponse, module);
    }

    /**
     * 处理HTTP请求失败后的结果
     */
    private void handleHttpResultFail(String message, Bundle extra) {
        // Failures always report AsyncResultCode.BAD_REQUEST with the given message and keep the
        // request's closeProgress flag.
        int module = extra.getInt("module");
        AlaResponse failResponse = new AlaResponse();
        failResponse.setResponseMessage(message);
        failResponse.setCloseProgress(extra.getBoolean("closeProgress"));
        notifyResponse(AsyncResultCode.BAD_REQUEST, failResponse, module);
    }

    /**
     * 分发HTTP请求结果
     */
    private void notifyResponse(int resultCode, AlaResponse alaResponse, int module) {
        // Runs on whichever thread calls it: the main thread for replies, and the requesting
        // thread for the progress event.
        boolean flag = false;
        LogX.trace(TAG, "Listener count: " + mListenerTransports.size());
        LogX.trace(TAG, mListenerTransports.toString());
        // Every transport whose type equals module receives the event, and several may match.
        for (ListenerTransport transport : mListenerTransports) {
            if (module == transport.getTransportType()) {
                flag = true;
                transport.handleEvent(resultCode, alaResponse);
            }
        }
        // When no listener matched, a broadcast with the dialog_dismiss action is sent instead.
        if (!flag) {
            Log.i("bb", "send");
            Intent intent = new Intent();
            intent.setAction("com.sysalio.dialog_dismiss");
            mContext.sendBroadcast(intent);
        }
    }

    private void postJsonRequest(Context context, String url, RequestBody requestBody, Callback responseCallback) {

        // Every request is a POST of the built body to the URL the caller passes.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        mOkhttpClient.newCall(request).enqueue(responseCallback);
    }

    private RequestBody toRequestBody(HttpRequestParam param) throws JSONException {
        JSONObject jObject = new JSONObject();

        // Keys are sorted so the signature string has a stable order; this also puts action before
        // navid, so requestAction is already known when navid is checked.
        List<String> paraList = Arrays.asList(param.paramNameArray());
        Collections.sort(paraList);
        StringBuilder sb = new StringBuilder();
        String requestAction = "";
        for (String key : paraList) {
            if (key.equals("action")) {
                requestAction = param.getParam(key);
            }

            // navid is only sent for the template-nav point exchange actions
            if (key.equals("navid") && (!(requestAction.equals("jfaccountcheckfortemplatenav") || requestAction.equals("createintegralorderfortemplatenav") || requestAction.equals("jfsendvalidatecodefortemplatenav")))) {
                continue;
            }
            String value = param.getParam(key);
            // A key with the #*c_ prefix goes into the JSON under its name without the prefix and
            // is left out of the signature; for example, #*c_photo becomes photo.
            if (key.startsWith("#*c_")) {
                jObject.put(key.substring(4), value);
                continue;
            }
            // Null values are sent and signed as empty strings.
            if (value == null) {
                value = "";
            }
            jObject.put(key, value);

            // The signature input is key=value pairs joined by &, with each value URL-encoded as
            // UTF-8 and then upper-cased; for example, action=login and name=a b give
            // action=LOGIN&name=A+B.
            try {
                if (sb.length() != 0) {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(URLEncoder.encode(value, "UTF-8").toUpperCase(Locale.CHINESE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // chkvalue and aldtokenid are added after signing, so the signature does not cover them.
        String chkvalue = JNIUtil.genSignature(mContext, sb.toString());

        jObject.put("chkvalue", chkvalue);
        String tokenId = FusionField.permanentPref.getAldTokenId();
        jObject.put("aldtokenid",tokenId);

        // A navid dropped by the action check above, or never supplied, is filled with the last
        // navigation id from preferences.
        if (!jObject.has("navid")) {
            jObject.put("navid", PrefFactory.getDefaultPref().getLastNavId());
        }
        LogX.trace(TAG, "卍卍卍卍卍卍卍卍卍 <HTTP Request Parameters> 卍卍卍卍卍卍卍卍卍"+jObject.toString());
        // The whole parameter object is encrypted natively and wrapped as _encrpteddata, next to
        // the app version, which is sent in clear.
        String encrpEgStr = JNIUtil.encrypt(mContext, jObject.toString());
        JSONObject jJson = new JSONObject();
        jJson.put("_encrpteddata", encrpEgStr);
        jJson.put("version", AppConfig.getCurrentAppVersion(mContext.getPackageName(), mContext));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jJson.toString());

        return body;
    }

    private void sendShowProgressMessage(Bundle extra) {
        // Progress is announced only in listener mode, and only when showProgress is true.
        if (extra == null) {
            return;
        }

        if (extra.getBoolean("showProgress")) {
            final AlaResponse alaResponse = new AlaResponse();
            // Event 1001 with result code 1 goes to the module's listeners before the request body
            // is built.
            alaResponse.setResponseEvent(1001);
            notifyResponse(1, alaResponse, extra.getInt("module"));
        }

    }


    /**
     * 添加广播监听者
     */
    public void addListenerTransport(ListenerTransport lt) {
        // Null is ignored, and a transport equal to one already listed is not added again.
        if (lt != null) {
            synchronized (mListenerTransports) {
                if (!mListenerTransports.contains(lt)) {
                    mListenerTransports.add(lt);
                }
            }
        }
    }

    /**
     * 删除广播监听者
     */
    public void removeListenerTransport(ListenerTransport lt) {
        if (lt != null) {
            synchronized (mListenerTransports) {
                // Removal uses equals; a transport not in the list is left alone.
                if (mListenerTransports.contains(lt)) {
                    mListenerTransports.remove(lt);
                }
            }
        }
    }


}
