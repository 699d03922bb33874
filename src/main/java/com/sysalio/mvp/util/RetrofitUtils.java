/*
 * Holds one shared Retrofit ApiInterface built on an OkHttp client with a disk cache and an
 * offline-cache interceptor. The holder class creates the instance on the first getInstance()
 * call. Its constructor must build the OkHttp client, then Retrofit on that client, then the
 * service, because each step reads the static field set by the step before.
 */
package com.sysalio.mvp.util;

import com.sysalio.SysalioApp;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mvp.api.ApiInterface;
import com.sysalio.util.NetUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;
    private static ApiInterface sApiService;

    private static final String TAG = "SysalioHttpUtil";

    private void init() {
        initOkHttp();
        initRetrofit();
        sApiService = sRetrofit.create(ApiInterface.class);
    }

    private RetrofitUtils() {
        init();
    }

    /**
     * Initialization-on-demand holder: the JVM runs this class's initializer once, on first use,
     * so concurrent first calls still get one instance.
     */
    private static class SingletonHolder {
        private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    }


    public static RetrofitUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public ApiInterface getApiService() {
        return sApiService;
    }

    /**
     * 初始化 okHttp
     */
    private static void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        File cacheFile = new File(SysalioApp.getAppCacheDir(), "/NetCache");
        // 50 MiB cap (52,428,800 bytes), stored in the NetCache folder under the app cache
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no network the request is forced to come from the cache; OkHttp answers 504
                // if nothing usable is cached.
                if (!NetUtil.CheckNetWork(SysalioApp.getApplication())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                Response.Builder newBuilder = response.newBuilder();
                // The network is checked again after the call, and the response's Cache-Control is
                // rewritten: max-age=0 when online, or only-if-cached with a max-stale of
                // 2,419,200 seconds (28 days) when offline.
                if (NetUtil.CheckNetWork(SysalioApp.getApplication())) {
                    int maxAge = 0;
                    // 有网络时 设置缓存超时时间0个小时
                    newBuilder.header("Cache-Control", "public, max-age=" + maxAge);
                } else {
                    // 无网络时，设置超时为4周
                    int maxStale = 60 * 60 * 24 * 28;
                    newBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                }

                return newBuilder.build();

            }
        };
        builder.cache(cache).addInterceptor(cacheInterceptor);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        sOkHttpClient = builder.build();

    }

    /**
     * 初始化Retrofit
     */
    private static void initRetrofit() {
        // Retrofit requires a base URL that ends in "/", hence the appended slash.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(ServerInfo.WEB_SERVICE_URL + "/")
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
