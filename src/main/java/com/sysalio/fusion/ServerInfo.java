/*
 * Picks server endpoints once, at class initialization, from BuildConfig.build_Type. Static
 * initializers run in textual order: DOMAIN is set, then the service bases are built, then one
 * base is chosen and the handler, upload and socket URLs are derived from it.
 */
package com.sysalio.fusion;

import com.sysalio.mobclient.BuildConfig;

public class ServerInfo {

    /**
     * Blank finals, assigned exactly once in the static block below, which Java checks at compile
     * time.
     */
    private static final String WEB_SERVICE_URL_TEST;
    private static final String WEB_SERVICE_URL_INTERNAL_RELEASE;

    public static final boolean LOGOUT = true; /* 登出程序开关 true:登出 false:登录*/

    public static final int CURRENTDBVERSION = 6630;
    public static String WEB_SERVICE_URL_RELEASE;

    public static String WEB_SERVICE_URL, SERVER_URL_PATH, UPLOADING_IMG_URL,webSocketUrl;

    public static String DOMAIN = "http://service-host.example/";
    static {
        // Must run before the next static block, because the test and internal bases read DOMAIN
        // when they are built.
        if(BuildConfig.build_Type == 0){
            DOMAIN =  "http://test-host.example/";
        }
    }

    public static boolean ENABLE_AD = true;

    /** The H5 test page that Hybird.NativeWebview shows (the test server's). */
    public static String H5_TEST_URL = "http://203.0.113.10/h5test/index.html";

    static {
        WEB_SERVICE_URL_TEST = DOMAIN + "/SysalioAppServiceJsonForAndroid/";
        WEB_SERVICE_URL_RELEASE = "https://release-host.example/SysalioAppServiceForHttps/";
        WEB_SERVICE_URL_INTERNAL_RELEASE = DOMAIN + "/SysalioAppServiceJsonForIOS/";
    }

    static{
        UPLOADING_IMG_URL = "";
        // 2 picks the release base, 1 the internal one, any other value the test base; for 2,
        // WEB_SERVICE_URL is the release base followed by servicehandler.ashx.
        if (BuildConfig.build_Type == 2) {
            UPLOADING_IMG_URL = WEB_SERVICE_URL_RELEASE + "ImgHandler.ashx";
            WEB_SERVICE_URL = WEB_SERVICE_URL_RELEASE + "servicehandler.ashx";
            SERVER_URL_PATH = WEB_SERVICE_URL_RELEASE;
            webSocketUrl = "ws://service-host.example:8001/";
        }else if(BuildConfig.build_Type == 1){  //uat
            UPLOADING_IMG_URL = WEB_SERVICE_URL_INTERNAL_RELEASE + "ImgHandler.ashx";
            WEB_SERVICE_URL = WEB_SERVICE_URL_INTERNAL_RELEASE + "servicehandler.ashx";
            SERVER_URL_PATH = WEB_SERVICE_URL_INTERNAL_RELEASE;
            webSocketUrl = "ws://service-host.example:8001/";
        }else {
            UPLOADING_IMG_URL = WEB_SERVICE_URL_TEST + "ImgHandler.ashx";
            WEB_SERVICE_URL = WEB_SERVICE_URL_TEST + "servicehandler.ashx";
            SERVER_URL_PATH = WEB_SERVICE_URL_TEST;
            webSocketUrl = "ws://203.0.113.10:8002";
        }
    }
}
