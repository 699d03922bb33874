/*
 * Sends signed, encrypted POST requests to one web-service URL through a shared OkHttp client, and
 * routes each reply back to the caller. A reply goes back by one of three paths: a direct
 * IHttpRequestCallBack, a Handler message, or a module-keyed dispatch to registered
 * ListenerTransport objects. toRequestBody sorts the parameters and builds a signature string from
 * them. It then adds token and navid fields and wraps the JSON, encrypted by JNIUtil, in an outer
 * envelope. OkHttp results arrive on background threads and are reposted to the main looper, where
 * okhttpCallback unwraps and optionally decrypts the reply. getInstance must run once before any
 * request, because every path reads the static context it stores.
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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
 * Singleton reached through getInstance. An instance built directly with the public constructor
 * still relies on the static mContext set there.
 */
public class SysalioHttpUtil {
    private OkHttpClient mOkhttpClient = null;
    /**
     * Added as the "platform" parameter to every request, so it is part of the sorted, signed
     * parameter set.
     */
    private final String PLATFORM_IDENTIFIER = "2";
    /**
     * Turns raw response text into results for the three delivery paths. It always runs on the
     * main thread, because the OkHttp callbacks post it through mHandler.
     */
    IOkhttpCallback okhttpCallback;

    /**
     * Receivers for Bundle-path results and progress events. notifyResponse hands a result to
     * every entry whose getTransportType equals the request's "module" value.
     */
    private ArrayList<ListenerTransport> mListenerTransports = new ArrayList<ListenerTransport>();
    /**
     * Set only once, from the first non-null context, so later getInstance calls with a different
     * context keep the original application context.
     */
    private static Context mContext;
    private static SysalioHttpUtil sInstance;
    private final static String TAG = "SysalioHttpUtil";
    /**
     * Bound to the main looper, so every okhttpCallback invocation and listener dispatch runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls create one instance. A context is only required
     * on the very first call; afterwards null is accepted because mContext is already set.
     */
    public static synchronized SysalioHttpUtil getInstance(Context context) {
        if (mContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("context can't be null!");
            }
            mContext = context.getApplicationContext();
        }

        if (sInstance == null) {
            sInstance = new SysalioHttpUtil();
        }

        return sInstance;
    }

    public SysalioHttpUtil() {
        okhttpCallback = new IOkhttpCallback() {
            @Override
            public void onFailure(Call call, IOException e, Bundle extraInfo, Handler callbackHandler, int what, IHttpRequestCallBack httpRequestCallBack) {
                String errorMessage = mContext.getString(R.string.network_error);
                if (httpRequestCallBack != null) {
                    httpRequestCallBack.onFailed(new HttpException(), errorMessage);
                } else if (extraInfo != null) {
                    handleHttpResultFail(errorMessage, extraInfo);
                } else {
                    callbackHandler.sendMessage(callbackHandler.obtainMessage(what, errorMessage));
                }
            }

            @Override
            public void onResponse(String data,Call call, Response  response, Bundle extraInfo, Handler callbackHandler, int what, IHttpRequestCallBack httpRequestCallBack)  {
                // Defaults: if the body is not JSON or lacks either field, isencrypt stays -1 and
                // data is left as the raw body text.
                String responseStr = "";
                int isencrypt = -1;
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    responseStr = jsonObj.getString("_respencrpteddata");
                    isencrypt = jsonObj.getInt("isencrypt");
                } catch (Exception e) {

                }
                // A value of 1 sends the inner string through JNIUtil.decrypt, and 0 uses it as
                // is. Any other value keeps the whole outer body.
                if (isencrypt == 1) {
                    data = JNIUtil.decrypt(mContext, responseStr);
                } else if (isencrypt == 0) {
                    data = responseStr;
                }

                LogX.snipet(TAG, "☺☺☺☺☺☺☺☺☺ <SUCCESS HTTP Response> ☺☺☺☺☺☺☺☺☺" + data);
                JsonResponse jsonResponse = null;
                if (httpRequestCallBack != null) {
                    AlaResponse alaResponse = new AlaResponse();
                    alaResponse.setCloseProgress(true);
                    // Only read when parsing succeeds, since a parse failure leaves jsonResponse
                    // null and takes the onFailed branch instead.
                    int result = 1;
                    try {
                        JsonResponse parsedResponse = new JsonResponse(data);
                        result = AsyncResultCode.getResultFromJsonCode(parsedResponse.getResultCode());
                        // Assigned only after both parsing and code mapping succeed, so an
                        // exception from either step ends in onFailed rather than onSuccessd.
                        jsonResponse = parsedResponse;
                    } catch (Exception e) {
                    }
                    LogX.snipet(TAG,"☺☺☺☺resltCode"+result);
                    if (jsonResponse != null) {
                        // A result of 0 leaves the response message unset; any other result
                        // carries the server's detail text.
                        if (result != 0) {
                            alaResponse.setResponseMessage(jsonResponse.getDetail());
                        }
                        alaResponse.setResponseContent(jsonResponse);
                        httpRequestCallBack.onSuccessd(result, alaResponse);
                    } else {
                        httpRequestCallBack.onFailed(new HttpException(), mContext.getString(R.string.network_error));
                    }
                } else if (extraInfo == null) {
                    try {
                        // Unquotes embedded objects before parsing, e.g. "x":"{...}" becomes
                        // "x":{...}. On JSONException the Handler still receives a message, with a
                        // null obj.
                        jsonResponse = new JsonResponse(data.replace("\"{", "{").replace("}\"", "}"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackHandler.sendMessage(callbackHandler.obtainMessage(what, jsonResponse));
                } else {
                    handleHttpResultSuccess(data, extraInfo);

                }
            }
        };
        // One client per instance, so all requests share its connection pool and timeouts.
        initOkHttp();
    }

    private void initOkHttp() {
        // A timeout in any of the three phases reaches onFailure as an IOException and is reported
        // as network_error.
        mOkhttpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写的超时时间
                .build();
    }

    /**
     * Each public overload fills one delivery slot and nulls the others, which fixes the branch
     * taken later in okhttpCallback.
     */
    public synchronized void sendHttpRequest(HttpRequestParam httpRequestParam, Bundle extraInfo) {
        sendHttpRequest(httpRequestParam, extraInfo, null, 0, null);
    }

    public synchronized void sendHttpRequest(HttpRequestParam httpRequestParam, Handler callbackHandler, int what) {
        sendHttpRequest(httpRequestParam, null, callbackHandler, what, null);
    }

    public synchronized void sendHttpRequest(HttpRequestParam httpRequestParam, IHttpRequestCallBack httpRequestCallBack) {
        sendHttpRequest(httpRequestParam, null, null, 0, httpRequestCallBack);
    }

    /**
     * The lock only covers building and enqueueing; the network call itself runs asynchronously
     * after this returns.
     */
    private synchronized void sendHttpRequest(HttpRequestParam httpRequestParam, final Bundle extraInfo, final Handler callbackHandler, final int what, final IHttpRequestCallBack httpRequestCallBack) {

        // Callback requests never announce progress, and sendShowProgressMessage returns early
        // without a Bundle, so only Bundle requests can emit the progress event.
        if (httpRequestCallBack == null) {
            sendShowProgressMessage(extraInfo);
        }

        // Mutates the caller's HttpRequestParam before signing, so both values enter the sorted
        // signature.
        httpRequestParam.addParam("platform", PLATFORM_IDENTIFIER);
        httpRequestParam.addParam("format", AppConfig.getCurrentAppVersion(mContext.getPackageName(), mContext));


        RequestBody body = null;

        // On JSONException the error is only printed, and body stays null when handed to
        // postJsonRequest.
        try {
            body = toRequestBody(httpRequestParam);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Callback  callback  = new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                LogX.d(TAG, "-------------- FAIL HTTP Response-------------" + e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        okhttpCallback.onFailure(call, e, extraInfo, callbackHandler, what, httpRequestCallBack);
                    }
                });
            }

            @Override
            public void onResponse(final Call  call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here, off the main thread, because string() blocks and
                    // consumes the stream; only the resulting String crosses to the main thread.
                    final String responseString = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okhttpCallback.onResponse(responseString, call, response, extraInfo, callbackHandler, what, httpRequestCallBack);
                        }
                    });

                } else {
                    // Non-2xx replies release the body and are treated like a network failure,
                    // with a fresh IOException.
                    response.body().close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okhttpCallback.onFailure(call, new IOException(),  extraInfo, callbackHandler, what, httpRequestCallBack);
                        }
                    });
                }
            }
        };

        // Every request goes to the same URL; the "action" parameter inside the encrypted payload
        // selects the operation.
        postJsonRequest(mContext, ServerInfo.WEB_SERVICE_URL, body, callback);
    }


    /**
     * "module" selects which response subclass is built and which listeners hear it. Modules 0, 1,
     * 3, 5, 6, 8 and 9 are mapped; any other value reaches notifyResponse with a null response.
     */
    private void handleHttpResultSuccess(final String response, final Bundle extraInfo) {
        LogX.d(TAG, "-----------HTTP Request Extra-----------" + extraInfo.toString());
        String action = extraInfo.getString("action");
        int module = extraInfo.getInt("module");
        JsonResponse jsonResponse;
        AlaResponse alaResponse = null;
        // Overwritten before use, because a parse failure returns early through
        // handleHttpResultFail.
        int result = 0;
        try {
            jsonResponse = new JsonResponse(response);
            result = AsyncResultCode.getResultFromJsonCode(jsonResponse.getResultCode());
            switch(module) {
                case 0:
                    alaResponse = new SysalioCommonResponse();
                    ((SysalioCommonResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    break;
                case 1:
                    alaResponse = new PointExchangeResponse();
                    ((PointExchangeResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    break;
                case 3:
                    alaResponse = new RechargeResponse();
                    ((RechargeResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    break;
                case 5:
                    alaResponse = new UtilityBillResponse();
                    ((UtilityBillResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    break;
                case 6:
                    alaResponse = new FinancialResponse();
                    ((FinancialResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    break;
                case 9:
                    alaResponse = new GiftResponse();
                    ((GiftResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    break;
                // Wallet responses also carry the raw response text, plus a status copied from the
                // extras only when that key is present.
                case 8:
                    alaResponse = new WalletResponse();
                    ((WalletResponse) alaResponse).setRequestType(action);
                    alaResponse.setResponseContent(jsonResponse);
                    alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
                    alaResponse.setResponseMessage(jsonResponse.getDetail());
                    ((WalletResponse) alaResponse).setRawResponse(response);
                    if (extraInfo.containsKey("status")) {
                        ((WalletResponse) alaResponse).setStatus(extraInfo.getInt("status"));
                    }
                    break;
            }
        } catch(JSONException e) {
            e.printStackTrace();
            handleHttpResultFail(mContext.getString(R.string.network_error), extraInfo);
            return;
        }
        notifyResponse(result, alaResponse, module);
    }

    /**
     * Every failure, whatever its cause, reaches listeners as BAD_REQUEST with closeProgress taken
     * from the extras.
     */
    private void handleHttpResultFail(final String errorMessage, final Bundle extraInfo) {
        int module = extraInfo.getInt("module");
        AlaResponse alaResponse = new AlaResponse();
        alaResponse.setResponseMessage(errorMessage);
        alaResponse.setCloseProgress(extraInfo.getBoolean("closeProgress"));
        notifyResponse(AsyncResultCode.BAD_REQUEST, alaResponse, module);
    }

    /**
     * Calls every listener whose transport type equals module, in registration order. If none
     * matches, it broadcasts a dialog-dismiss intent so any open progress dialog can close.
     */
    private void notifyResponse(int result, AlaResponse alaResponse, int module) {
        LogX.trace(TAG, "Listener count: " + mListenerTransports.size());
        LogX.trace(TAG, mListenerTransports.toString());
        boolean noActivityOnForeground = true;
        for(ListenerTransport listener : mListenerTransports) {
            if (module == listener.getTransportType()) {
                noActivityOnForeground = false;
                listener.handleEvent(result, alaResponse);
            }
        }

        if (noActivityOnForeground) {
            Log.i("bb", "send");
            Intent intent=new Intent();
            intent.setAction("com.sysalio.dialog_dismiss");
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * enqueue returns immediately; callBack later fires on an OkHttp thread.
     */
    private void postJsonRequest(Context context, String url, RequestBody body, Callback callBack) {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        mOkhttpClient.newCall(request).enqueue(callBack);
    }

    /**
     * Signature example: params action=login and platform=2 sort to "action=LOGIN&platform=2".
     * Each value is URL-encoded with UTF-8 and then upper-cased, so "a b" becomes "A+B".
     */
    private RequestBody toRequestBody(HttpRequestParam httpRequestParam) throws JSONException {
        JSONObject jsonParam = new JSONObject();
        StringBuilder signature = new StringBuilder();
        List<String> paramNames = Arrays.asList(httpRequestParam.paramNameArray());
        Collections.sort(paramNames);

        // The navid check below depends on "action" having been seen already. That holds because
        // "action" sorts before "navid" alphabetically.
        String action = "";
        for (String name : paramNames) {
            if (name.equals("action")) {
                action = httpRequestParam.getParam(name);
            }
            // navid is kept only for the three listed actions. For any other action it is skipped
            // from both the JSON and the signature, and a stored default is filled in after the
            // loop.
            if (name.equals("navid")) {
                if (action.equals("jfaccountcheckfortemplatenav")
                    || action.equals("createintegralorderfortemplatenav")
                    || action.equals("jfsendvalidatecodefortemplatenav")) {
                    // Only these actions send navid as parameter

                } else {
                    continue;
                }
            }
            String value = httpRequestParam.getParam(name);
            // Prefixed params are sent without the prefix and left out of the signature
            if (name.startsWith("#*c_")) {
                jsonParam.put(name.substring(4), value);
                continue;
            }

            // Null values become "" in both the JSON and the signature. Prefixed params bypass
            // this step, and org.json drops a key that is put with a null value.
            if (value == null) {
                value = "";
            }
            jsonParam.put(name, value);

            try {
                // Separators go only between pairs, so there is no leading or trailing "&".
                if (signature.length() != 0) {
                    signature.append("&");
                }
                signature.append(name).append("=")
                        .append(URLEncoder.encode(value, "UTF-8").toUpperCase(Locale.CHINESE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // chkvalue, aldtokenid and the fallback navid are added after the signature string is
        // complete, so none of them is covered by it.
        jsonParam.put("chkvalue", JNIUtil.genSignature(mContext, signature.toString()));
        jsonParam.put("aldtokenid", FusionField.permanentPref.getAldTokenId());
        // For every action except the three above, navid comes from the last saved preference
        // value.
        if (!jsonParam.has("navid")) {
            jsonParam.put("navid", PrefFactory.getDefaultPref().getLastNavId());
        }

        // The whole parameter object is encrypted; the outer envelope carries only the cipher text
        // and the app version.
        String requestData = JNIUtil.encrypt(mContext, jsonParam.toString());

        JSONObject postParams = new JSONObject();

        postParams.put("_encrpteddata", requestData);
        postParams.put("version", AppConfig.getCurrentAppVersion(mContext.getPackageName(), mContext));
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postParams.toString());
    }

    /**
     * When "showProgress" is true, event 1001 with result 1 goes to the module's listeners before
     * the request is enqueued.
     */
    private void sendShowProgressMessage(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isToShow = bundle.getBoolean("showProgress");
        if (isToShow) {
            AlaResponse alaResponse = new AlaResponse();
            alaResponse.setResponseEvent(1001);
            notifyResponse(1, alaResponse, bundle.getInt("module"));
        }
    }


    /**
     * Duplicate registrations are ignored, and the list is guarded by its own lock rather than the
     * instance lock.
     */
    public void addListenerTransport(ListenerTransport listenerTransport) {
        if (listenerTransport != null) {
            synchronized(mListenerTransports) {
                if (!mListenerTransports.contains(listenerTransport)) {
                    mListenerTransports.add(listenerTransport);
                }
            }
        }
    }

    /**
     * A listener not in the list is silently ignored, as is null.
     */
    public void removeListenerTransport(ListenerTransport listenerTransport) {
        if (listenerTransport != null) {
            synchronized(mListenerTransports) {
                if (mListenerTransports.contains(listenerTransport)) {
                    mListenerTransports.remove(listenerTransport);
                }
            }
        }
    }

    /**
     * Appends a fixed suffix, then MD5-hashes the bytes in the platform default charset. It
     * returns 32 upper-case hex characters, or "" if MD5 is unavailable.
     */
    public String encryption(String oldStr) {
        String changeOldStr = oldStr + "YOUR_MD5_SALT";
        String newStr = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(changeOldStr.getBytes());
            byte[] byteArray = md.digest();
            StringBuffer md5StrBuff = new StringBuffer("");
            for (int i = 0; i < byteArray.length; i++) {
                int c = byteArray[i];
                // Maps a signed byte to 0–255, e.g. -1 becomes 255 and prints as "ff".
                if (c < 0) {
                    c = 256 + c;
                }
                // Pads single-digit values, so byte 10 prints as "0a" and every byte yields two
                // characters.
                if (c < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(c));
            }

            newStr = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return newStr.toUpperCase();
    }


}
