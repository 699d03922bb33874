/*
 * Parses a response string and splits it into the head and body objects found under "result". The
 * head supplies action, detail and code, and the body supplies fields, arrays and nested objects.
 * Each reader catches JSONException and returns null when the part or key is absent. getBodyField
 * instead returns FusionCode.EMT_STR when the key exists but cannot be read.
 */
package com.sysalio.entity;

import com.sysalio.fusion.FusionCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络返回结果转为json
 */
public class JsonResponse extends JSONObject {

    private JSONObject mResponseHead;

    private JSONObject mResponseBody;

    /**
     * The constructor itself throws JSONException when the text is not a JSON object, or when
     * "result" or its "head" is missing. Only "body" may be absent or null.
     */
    public JsonResponse(String json) throws JSONException {
        super(json);
        JSONObject result = getJSONObject("result");
        if (result != null) {
            mResponseHead = result.getJSONObject("head");
            // A JSON null body leaves mResponseBody null, and every body reader treats that as
            // having no fields.
            if (!result.isNull("body")) {
            	mResponseBody = result.getJSONObject("body");
            }
        }
    }

    /**
     * 获取返回结果 body部分
     * 
     * @return
     */
    public JSONObject getResponseBody() {
        return mResponseBody;
    }

    /**
     * 获取返回结果action字段
     * 
     * @return
     */
    public String getAction() {
        String action = null;
        if (mResponseHead != null) {
            try {
                action = mResponseHead.getString("action");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return action;
    }

    /**
     * 根据key值 读取对应的字段
     * 
     * @param key
     * @return
     */
    public JSONArray getBodyArray(String key) {
        JSONArray bodyArray = null;
        if (mResponseBody != null) {
            // Checking has first keeps an absent key from printing a stack trace; the result is
            // null either way.
            if (mResponseBody.has(key)) {
                try {
                    bodyArray = mResponseBody.getJSONArray(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return bodyArray;
    }

    public String getBodyField(String key) {
        String field = null;
        if (mResponseBody != null) {
            if (mResponseBody.has(key)) {
                try {
                    field = mResponseBody.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    field = FusionCode.EMT_STR;
                }
            }
        }
        return field;
    }

    public JSONObject getBodyJosnObject(String key) {
        JSONObject body = null;
        if (mResponseBody != null) {
            try {
                // The value is read as text and parsed again, so a nested object comes back as a
                // new JSONObject. An absent key or a non-object value such as an array yields
                // null.
                String json = mResponseBody.getString(key);
                body = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    public String getDetail() {
        String detail = null;
        if (mResponseHead != null) {
            try {
                detail = mResponseHead.getString("detail");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return detail;
    }

    /**
     * Returns the head's "code" as a string, or null when the head lacks it.
     */
    public String getResultCode() {
        String result = null;
        if (mResponseHead != null) {
            try {
                result = mResponseHead.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
