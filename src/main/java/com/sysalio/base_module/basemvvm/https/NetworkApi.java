/*
 * Builds and caches the Retrofit services the MVVM layer calls. One shared OkHttp client with
 * fixed timeouts runs an interceptor that unwraps the server's envelope before Gson reads the
 * body. One Retrofit is kept per base URL, and applySchedulers runs a call on the io scheduler,
 * delivers on the main thread and subscribes the caller's observer.
 */
package com.sysalio.base_module.basemvvm.https;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sysalio.SysalioApp;
import com.sysalio.base_module.basemvvm.https.base.BaseObserver;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.util.JNIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * MVVM层的网络请求：Retrofit + RxJava2 + Gson。
 * 普通请求发到业务接口(ServerInfo.WEB_SERVICE_URL)，上传图片(multipart)发到图片接口(ServerInfo.UPLOADING_IMG_URL)。
 * 服务器的回复包在{"_respencrpteddata", "isencrypt"}里，先拆开再交给Gson。
 */
public class NetworkApi {
    /**
     * volatile lets the double-checked lock in getInstance skip the lock once the instance is
     * published.
     */
    private static volatile NetworkApi instance;
    private final OkHttpClient okHttpClient;
    /**
     * Keyed by the full base URL including its trailing slash, and accessed only under its own
     * monitor.
     */
    private final HashMap<String, Retrofit> retrofits = new HashMap<>();

    private NetworkApi() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(NetworkApi::openEnvelope)
                .build();
    }

    public static NetworkApi getInstance() {
        if (instance == null) {
            synchronized (NetworkApi.class) {
                if (instance == null) {
                    instance = new NetworkApi();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        // Without the flag, a service targets the business URL, not the image-upload one.
        return getService(service, false);
    }

    /**
     * @param multipart 是否上传文件(图片)
     */
    public <T> T getService(Class<T> service, boolean multipart) {
        // 地址每次现读，ServerInfo改了地址后新的请求随之改变；Retrofit要求以"/"结尾
        String baseUrl = (multipart ? ServerInfo.UPLOADING_IMG_URL : ServerInfo.WEB_SERVICE_URL) + "/";
        // Holding the lock makes lookup and insertion one step, so two threads asking for the same
        // URL share one Retrofit.
        synchronized (retrofits) {
            Retrofit retrofit = retrofits.get(baseUrl);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                retrofits.put(baseUrl, retrofit);
            }
            // A new service proxy is created on each call, over the cached Retrofit.
            return retrofit.create(service);
        }
    }

    /**
     * 在io线程请求、主线程回调，并把结果交给observer；compose时即发出请求
     */
    public <T> ObservableTransformer<T, T> applySchedulers(final BaseObserver<T> observer) {
        // The observer is subscribed inside the transformer, so the request starts as soon as
        // compose runs. Each further subscription to the returned observable runs the call again.
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(observer);
            return observable;
        };
    }

    /**
     * isencrypt为1时_respencrpteddata是密文，为0时是明文；不是这种信封的回复原样返回
     */
    private static Response openEnvelope(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // string() consumes the original body, so the response must be rebuilt with a new body;
        // passing the old one on would leave Gson nothing to read.
        String text = body.string();
        try {
            JSONObject envelope = new JSONObject(text);
            // getString and getInt throw JSONException when the text is not a JSON object or
            // either key is missing, and the text is then passed on unchanged.
            String data = envelope.getString("_respencrpteddata");
            int isencrypt = envelope.getInt("isencrypt");
            // Any isencrypt other than 1 or 0 leaves the whole envelope text as the body.
            if (isencrypt == 1) {
                text = JNIUtil.decrypt(SysalioApp.getApplication(), data);
            } else if (isencrypt == 0) {
                text = data;
            }
        } catch (JSONException e) {
            // 不是加密信封
        }
        // The rebuilt body keeps the original content type. For example,
        // {"_respencrpteddata":"{…}","isencrypt":0} reaches Gson as just the inner {…}.
        return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
    }
}
