/*
 * Packs an HttpRequestParam into the JSON request body the API expects, and separately derives a
 * hashed check value from the same parameters. getRequestBody adds platform and app-version
 * fields, then calls initParam. initParam sorts the keys, builds a key=value check string, gets a
 * signature for it from JNIUtil, encrypts the whole JSON through JNIUtil and wraps it with the app
 * version. getCheckValue walks the keys by the same rules but joins only the encoded values before
 * hashing.
 */
package com.sysalio.mvp.util;

import android.util.Log;

import com.sysalio.SysalioApp;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.util.AppConfig;
import com.sysalio.util.JNIUtil;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Http请求通用方法类
 */
public class HttpUtils {
    private static final String  PLATFORM_IDENTIFIER     = "2";  // Platform identifier
    private static final String  TAG                     = "SysalioHttpUtil";

    /**
     * 构建http请求参数
     *
     * @param request 请求参数
     * @return 返回RequestBody对象
     */
    public static synchronized RequestBody getRequestBody(HttpRequestParam request) {

        // Add platform info
        request.addParam("platform", PLATFORM_IDENTIFIER);
        // Mutates the caller's param: platform is always "2" and format carries the current app
        // version, both added before initParam, so both are part of the check string.
        request.addParam("format", AppConfig.getCurrentAppVersion(SysalioApp.getApplication().getPackageName(), SysalioApp.getApplication()));
        return initParam(request);
    }
    /**
     * Prints the stack trace and returns null if anything in building, signing or encrypting
     * throws, so a caller can receive a null body.
     */
    public static RequestBody initParam(HttpRequestParam param) {
        try {
            String action = "";
            JSONObject data = new JSONObject();
            List<String> list = Arrays.asList(param.paramNameArray());

            // Sorting fixes the key order of the check string and also puts "action" before
            // "navid", which the navid test below depends on: action must already be read when
            // navid is reached.
            Collections.sort(list);
            StringBuilder chkvalue = new StringBuilder();
            for (String key : list) {
                if (key.equals("action")) action = param.getParam(key);
                // navid is left out of both the JSON and the check string unless action is one of
                // these three values; a skipped navid is refilled from preferences after signing.
                if (key.equals("navid")) {
                    if (!action.equals("jfaccountcheckfortemplatenav") &&
                            !action.equals("createintegralorderfortemplatenav") &&
                            !action.equals("jfsendvalidatecodefortemplatenav")) {
                        continue;
                    }
                }
                String value = param.getParam(key);
                // Keys with the four-character "#*c_" prefix go into the JSON under the stripped
                // name but stay out of the check string; e.g. "#*c_img" is sent as "img".
                if (key.startsWith("#*c_")) {
                    key = key.substring(4);
                    data.put(key, value);
                } else {
                    if(value==null){
                        value = "";
                    }
                    data.put(key, value);
                    try {
                        if (0 != chkvalue.length()) chkvalue.append("&");
                        // Pairs are joined with & in sorted key order, and only the encoded value
                        // is upper-cased; e.g. tradetype="a/b" gives tradetype=A%2FB, and a null
                        // value gives tradetype=.
                        chkvalue.append(key).append("=").append(URLEncoder.encode(value, "UTF-8").toUpperCase(Locale.CHINESE));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.i("chkvalueOOE",">>>>>"+chkvalue.toString());
            String chkResult = JNIUtil.genSignature(SysalioApp.getApplication(),chkvalue.toString());
            data.put("chkvalue", chkResult);
            Log.i("chkvalueOOE","====="+chkResult);
            // This runs after the signature, so a navid filled in here is never part of chkvalue.
            if (!data.has("navid")) {
                data.put("navid", PrefFactory.getDefaultPref().getLastNavId());
            }

            LogX.trace(TAG, "卍卍卍卍卍卍卍卍卍 <HTTP Request Parameters> 卍卍卍卍卍卍卍卍卍" + data.toString());
            String encrypt_data = JNIUtil.encrypt(SysalioApp.getApplication(),data.toString());
            JSONObject encryptedData = new JSONObject();
            encryptedData.put("_encrpteddata", encrypt_data);
            encryptedData.put("version", AppConfig.getCurrentAppVersion(SysalioApp.getApplication().getPackageName(), SysalioApp.getApplication()));

            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            return RequestBody.create(mediaType, encryptedData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike initParam, it appends the encoded values with no keys or separators, e.g. values "a"
     * and "b/c" in key order give "AB%2FC", then salts the result and hashes it with
     * StringUtil.MD5.
     */
    public static String getCheckValue(HttpRequestParam param) {
        String chkResult;
        try {
            String action = "";
            JSONObject data = new JSONObject();
            List<String> list = Arrays.asList(param.paramNameArray());

            Collections.sort(list);
            StringBuilder chkvalue = new StringBuilder();
            for (String key : list) {
                if (key.equals("action")) action = param.getParam(key);
                if (key.equals("navid")) {
                    if (!action.equals("jfaccountcheckfortemplatenav") &&
                            !action.equals("createintegralorderfortemplatenav") &&
                            !action.equals("jfsendvalidatecodefortemplatenav")) {
                        continue;
                    }
                }
                String value = param.getParam(key);
                if (key.startsWith("#*c_")) {
                    key = key.substring(4);
                    data.put(key, value);
                } else {
                    if (value == null) {
                        value = "";
                    }
                    data.put(key, value);
                    try {
                        chkvalue.append(URLEncoder.encode(value, "UTF-8").toUpperCase(Locale.CHINESE));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.i("chkvalueOOE", ">>>>>" + chkvalue.toString());
            chkResult = chkvalue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            chkResult = null;
        }
        return StringUtil.MD5(chkResult + "CHECK_VALUE_SALT_PLACEHOLDER");
    }


}
