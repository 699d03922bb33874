package com.sysalio.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.testing.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The envelope's cipher and signature: the backend reads what the app encrypts and signs, and the app reads its answer. */
@RunWith(RobolectricTestRunner.class)
public class JNIUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backendChecksTheSignatureAndAnswersEncrypted() throws Exception {
        TestBackend.start();
        JSONObject params = new JSONObject().put("action", "getbasiclocation").put("cityid", "321").put("version", "0");
        params.put("chkvalue", JNIUtil.genSignature(context, "action=GETBASICLOCATION&cityid=321&version=0"));

        JSONObject answer = post(params);
        assertEquals("0000", answer.getJSONObject("head").getString("code"));
        JSONArray areas = answer.getJSONObject("body").getJSONArray("basiclocation");
        assertEquals(2, areas.length());
        assertEquals("321", areas.getJSONObject(1).getString("CityID"));

        assertEquals("1001", post(params.put("cityid", "110")).getJSONObject("head").getString("code"));
    }

    /** Posts the params as util.SysalioHttpUtil does; returns the decrypted answer's "result". */
    private JSONObject post(JSONObject params) throws Exception {
        String body = new JSONObject().put("_encrpteddata", JNIUtil.encrypt(context, params.toString())).put("version", "6.1.1.20").toString();
        Request request = new Request.Builder().url(ServerInfo.WEB_SERVICE_URL)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body)).build();
        JSONObject envelope = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
        assertEquals(1, envelope.getInt("isencrypt"));
        return new JSONObject(JNIUtil.decrypt(context, envelope.getString("_respencrpteddata"))).getJSONObject("result");
    }
}
