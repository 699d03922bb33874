/*
 * Holds shared app settings. Two initWebView overloads give an activity's WebView the same
 * settings and a client that routes link taps, asks the user about certificate errors and hides
 * the view on load errors. syncCookie attaches the user's udid cookie to links on the host of the
 * first page in the view's history. getCurrentAppVersion reads an installed package's version
 * name. The nested classes hold only string constants: JSON key names for the voucher templates,
 * preference keys and names, and data-version names. needsAddressBookRefresh is the one piece of
 * mutable static state, shared by whatever reads and writes it.
 */
package com.sysalio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.XxWebViewActivity;
import com.sysalio.view.SysalioAlertDialog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

public class AppConfig {
    /** Set when the gift address book changed, so MyAddressBookActivity reloads it when it comes back. */
    public static boolean needsAddressBookRefresh;

    /**
     * Call this before the first loadUrl so the first page already gets these settings and this
     * client. jump is unboxed on every link tap, so passing null makes the first tap throw a
     * NullPointerException.
     */
    public static void initWebView(final BaseActivity context, final WebView webView, final Boolean jump) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        // The cache mode is chosen once, at setup. With no network, the view serves cached copies
        // even if they are stale and goes to the network only when nothing is cached. With a
        // network, it follows normal HTTP cache rules. A connection that appears or drops later
        // does not change the choice.
        if (!NetUtil.CheckNetWork(context)) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            /*
             * jump 为 true 时在当前 WebView 中打开链接，否则在新的页面中打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (jump) {
                    // The cookie sync runs first so the udid cookie is stored before loadUrl sends
                    // the request. Item 0 of the history is the page this view started on, and its
                    // host decides whether the link gets the cookie.
                    syncCookie(url, view.copyBackForwardList().getItemAtIndex(0), view.getContext());
                    webView.loadUrl(url);
                } else {
                    Intent intent = new Intent(context, XxWebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
                // Returning true in both branches stops the WebView from also loading url itself.
                // Without it, the link would load a second time here, or here as well as in the
                // new activity.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    final SysalioAlertDialog dialog = new SysalioAlertDialog(context);
                    // Back presses and outside taps can't dismiss the dialog, so the page waits on
                    // the SslErrorHandler until a button is pressed.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle("");
                    dialog.setContentText("是否授权信任当前网页证书？")
                            .setPositiveText("授权")
                            .setNegativeText("取消")
                            .setShowEndTag(true)
                            .setContentTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            })
                            .setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Refusing cancels the load, closes the dialog and finishes
                                    // the hosting activity, so the user leaves the page rather
                                    // than staying on a blank view.
                                    handler.cancel();
                                    dialog.dismiss();
                                    context.finish();
                                }
                            }).show();
                } catch (Exception e) {
                    // If the dialog can't be built or shown, the load is cancelled so the handler
                    // is still answered and the page does not wait on it forever.
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every error reported here, whatever errorCode holds, shows the no-network toast
                // and hides the whole WebView. The view stays GONE until other code makes it
                // visible again.
                context.showToast(R.string.no_network);
                webView.setVisibility(View.GONE);
            }
        });
        // Pages are laid out on the viewport width their meta tag asks for, and each page first
        // opens zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Applies the same settings and error handling as the three-argument overload, but links
     * always load in this WebView, as with jump true, so there is no Boolean to unbox.
     */
    public static void initWebView(final BaseActivity context, final WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        if (!NetUtil.CheckNetWork(context)) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            /*
             * 在当前 WebView 中打开链接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The cookie is written before loadUrl so that a request to a same-host link
                // already carries it.
                syncCookie(url, view.copyBackForwardList().getItemAtIndex(0), view.getContext());
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    final SysalioAlertDialog dialog = new SysalioAlertDialog(context);
                    dialog.setCancelable(false);
                    dialog.setTitle("");
                    dialog.setContentText("是否授权信任当前网页证书？")
                            .setPositiveText("授权")
                            .setNegativeText("取消")
                            .setShowEndTag(true)
                            .setContentTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            })
                            .setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handler.cancel();
                                    dialog.dismiss();
                                    context.finish();
                                }
                            }).show();
                } catch (Exception e) {
                    // Same fallback as in the other overload: if the dialog fails, the load is
                    // cancelled so the handler is still answered.
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                context.showToast(R.string.no_network);
                webView.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    /** The cookie goes only to a link on the host of the page that the caller loaded first. */
    @SuppressWarnings("deprecation")
    private static void syncCookie(String url, WebHistoryItem start, Context context) {
        // Uri.parse gives a null host for a url with no authority, such as a bare path, and then
        // no cookie is set.
        String host = Uri.parse(url).getHost();
        // start is null when the view has no history yet. The host check ignores letter case, so a
        // link whose host differs only in case still gets the cookie. If the start page itself has
        // no host, equalsIgnoreCase(null) is false and the method returns.
        if (start == null || host == null || !host.equalsIgnoreCase(Uri.parse(start.getUrl()).getHost())) {
            return;
        }
        // createInstance runs before any getInstance call, so the pre-Lollipop branch below has a
        // CookieSyncManager to sync.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie string is the udid held by FusionField.user. setAcceptCookie(true) above
        // makes sure the manager stores it.
        cookieManager.setCookie(url, FusionField.user.getUdid());
        // Older Android versions need an explicit CookieSyncManager.sync to write the cookie to
        // storage. From Lollipop on, CookieManager.flush does this instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

    }

    /**
     * Returns the versionName of the package named packageName, or null when no such package is
     * installed, so callers must handle null. versionName itself is also null if the package
     * declares none.
     */
    public static String getCurrentAppVersion(String packageName, Context context) {
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /***********
     * JSON解析属性
     ************************************************************************************/
    public static class TemplateConfig {
        /**
         * TEMPLATE_ID and TEMPLATE_NAME are key names in the parsed JSON, while the constants
         * after them are ID values.
         */
        public static final String TEMPLATE_ID = "TemplateID";
        public static final String TEMPLATE_NAME = "TemplateName";
        /**
         * Seven fixed template IDs in upper-case GUID form. Matching with String.equals is
         * case-sensitive, so an ID that arrives in lower case would not match them.
         */
        public static final String TEMPLATE_1 = "C78B351C-F2C8-475F-808E-48ED5E304B70";
        public static final String TEMPLATE_2 = "71C35598-CC17-416E-A52A-FF28119BEE6D";
        public static final String TEMPLATE_3 = "FBE06C27-B677-48A1-92BA-F588767BEFEF";
        public static final String TEMPLATE_4 = "AFF60BE1-66F9-4719-AAF6-8CBBFD105A4B";
        public static final String TEMPLATE_5 = "76A1BC9C-91BA-4F3F-98A7-9118793026BE";
        public static final String TEMPLATE_6 = "556FED40-958E-4AAA-9B40-06930419ED31";
        public static final String TEMPLATE_7 = "7E4823B9-E930-46A0-B984-AAE419C2FFD4";
    }

    /**
     * Keys that several template classes share, such as NavID, ReminderUrl and IsForward, are
     * separate constants with equal values. Editing the string in one class leaves the other
     * classes unchanged.
     */
    public static class Template1Config {
        public static final String NAVIGATION_ID = "NavID";
        public static final String ACCOUNT_UNIT = "AccountUnit";
        public static final String EXCHANGE_RATIO = "ExchangeRatio";
        public static final String SINGLE_LIMIT = "SingleLimit";
        public static final String DAY_LIMIT = "TheSameDayLimit";
        public static final String USER_TIPS = "ReminderUrl";
        public static final String USER_TIPS2 = "SecondReminder";
        public static final String EXCHANGE_NOTIFICATION = "ExchangeNotification";
        public static final String QR_VALUE = "VoucherContent";
        public static final String QR_REMARK = "VoucherRemark";
        public static final String QR_LOGO_PATH = "VoucherLogoPath";
        public static final String VOUCHER_EXPIRATION_TIME = "VoucherExpireTime";
        public static final String IS_PRESENT_ENABLE = "IsForward";
        public static final String IS_AMOUNT_HIDDEN = "IsAmountHidden";
        public static final String AMOUNT_ADJUSTMENT = "AmountAdjustment";
    }

    public static class Template2Config {
        public static final String NAVIGATION_ID = "NavID";
        public static final String IS_NEED_MOBILE = "IsMobileDisplay";
        public static final String IS_NEED_VALIDATE_MOBILE = "IsValidateCodeDisplay";
        public static final String EXCHANGE_VALUE = "ExchangeContent";
        public static final String USER_TIPS = "ReminderUrl";
        public static final String EXCHANGE_NOTIFICATION = "ExchangeNotification";
        public static final String QR_VALUE = "VoucherContent";
        public static final String QR_REMARK = "VoucherRemark";
        public static final String QR_LOGO_PATH = "VoucherLogoPath";
        public static final String IS_PRESENT_ENABLE = "IsForward";
        public static final String IS_AMOUNT_HIDDEN = "IsAmountHidden";
    }

    /**
     * Holds all eleven keys of Template2Config plus VoucherExpireTime and AmountAdjustment.
     */
    public static class Template3Config {
        public static final String NAVIGATION_ID = "NavID";
        public static final String IS_NEED_MOBILE = "IsMobileDisplay";
        public static final String IS_NEED_VALIDATE_MOBILE = "IsValidateCodeDisplay";
        public static final String USER_TIPS = "ReminderUrl";
        public static final String EXCHANGE_VALUE = "ExchangeContent";
        public static final String EXCHANGE_NOTIFICATION = "ExchangeNotification";
        public static final String QR_VALUE = "VoucherContent";
        public static final String QR_REMARK = "VoucherRemark";
        public static final String QR_LOGO_PATH = "VoucherLogoPath";
        public static final String VOUCHER_EXPIRATION_TIME = "VoucherExpireTime";
        public static final String IS_PRESENT_ENABLE = "IsForward";
        public static final String IS_AMOUNT_HIDDEN = "IsAmountHidden";
        public static final String AMOUNT_ADJUSTMENT = "AmountAdjustment";
    }

    /**
     * Holds Template3Config's keys without the mobile-display, validate-code and exchange-content
     * keys.
     */
    public static class Template4Config {
        public static final String NAVIGATION_ID = "NavID";
        public static final String USER_TIPS = "ReminderUrl";
        public static final String EXCHANGE_NOTIFICATION = "ExchangeNotification";
        public static final String QR_VALUE = "VoucherContent";
        public static final String QR_REMARK = "VoucherRemark";
        public static final String QR_LOGO_PATH = "VoucherLogoPath";
        public static final String VOUCHER_EXPIRATION_TIME = "VoucherExpireTime";
        public static final String IS_PRESENT_ENABLE = "IsForward";
        public static final String IS_AMOUNT_HIDDEN = "IsAmountHidden";
        public static final String AMOUNT_ADJUSTMENT = "AmountAdjustment";
    }

    /**
     * Defines only one key, TemplateURL.
     */
    public static class Template5Config {
        public static final String URL = "TemplateURL";
    }

    /**
     * Matches Template1Config without ExchangeRatio and IsAmountHidden, and names the ReminderUrl
     * key USER_TIP1 rather than USER_TIPS.
     */
    public static class Template6_7Config {
        public static final String NAVIGATION_ID = "NavID";
        public static final String ACCOUNT_UNIT = "AccountUnit";
        public static final String SINGLE_LIMIT = "SingleLimit";
        public static final String DAY_LIMIT = "TheSameDayLimit";
        public static final String USER_TIP1 = "ReminderUrl";
        public static final String USER_TIPS2 = "SecondReminder";
        public static final String EXCHANGE_NOTIFICATION = "ExchangeNotification";
        public static final String QR_VALUE = "VoucherContent";
        public static final String QR_REMARK = "VoucherRemark";
        public static final String QR_LOGO_PATH = "VoucherLogoPath";
        public static final String VOUCHER_EXPIRATION_TIME = "VoucherExpireTime";
        public static final String IS_PRESENT_ENABLE = "IsForward";
        public static final String AMOUNT_ADJUSTMENT = "AmountAdjustment";

    }
    /************* 偏好设置 ***********/


    public static class PreferenceUser {
        public static final String USER_ID_KEY = "user_id";
        /**
         * Unlike the lower-case keys around them, these two values are in CamelCase, and the exact
         * string, case included, is the key.
         */
        public static final String USER_IsALLOWED_SYSINFO = "IsAllowedSysInfo";
        public static final String USER_IsALLOWED_PERSONINFO = "IsAllowedPersonInfo";
        public static final String USER_NICK_NAME_KEY = "user_name";
        public static final String USER_REAL_NAME_KEY = "user_real_name";
        public static final String USER_SEX_KEY = "user_sex";
        public static final String USER_BIRTHDAY_KEY = "user_birthday";
        public static final String USER_MONEY_KEY = "user_money_string";
        public static final String USER_MOBILE_KEY = "user_mobile";
        public static final String USER_ID_CARD_NUMBER_KEY = "user_id_number";
        public static final String USER_UDID_KEY = "user_udid";
        public static final String USER_PORTRAIT_KEY = "user_portrait_url";
        public static final String USER_CHANGABLE_MOBILE_KEY = "user_changable_mobile";
        public static final String USER_EMAIL_KEY = "user_email";
        public static final String USER_PHONE_KEY = "user_phone";
        public static final String USER_EMAIL_PUSH_BOUND_KEY = "user_push_email_bound";
        public static final String USER_EMAIL_PUSH_ON_KEY = "user_email_push_on";
        public static final String USER_EDM_EMAIL_KEY = "user_edm_email";
        public static final String USER_LAST_UPDATE_TIME = "user_last_update_time";
        public static final String USER_MANDATORY_UPDATE = "user_mandatory_update";
        public static final String USER_RENREN_ACCESS_TOKEN = "renren_access_token";
        public static final String USER_SINA_ACCESS_TOKEN = "sina_access_token";
        public static final String USER_QQ_SPACE_ACCESS_TOKEN = "qq_space_access_token";
        public static final String USER_ALDTOKENID = "user_aldtokenid";
    }

    public static class PreferenceWallet {
        public static final String WALLET_MANDATORY_UPDATE = "wallet_mandatory_update";
        public static final String WALLET_MANDATORY_UPDATE_RECHARGE = "wallet_mandatory_update_recharge";
        public static final String WALLET_MANDATORY_UPDATE_POINT = "wallet_mandatory_update_point";
        public static final String WALLET_MANDATORY_UPDATE_LOTTERY = "wallet_mandatory_update_lottery";
        public static final String WALLET_MANDATORY_UPDATE_LIFE_HELPER = "wallet_mandatory_update_life_helper";

        public static final String WALLET_UNREAD_RECHARGE = "wallet_unread_recharge";

        public static final String WALLET_UNREAD_VOUCHER = "wallet_unread_voucher";

        public static final String WALLET_UNREAD_TOATAL = "wallet_unread_total";
        /**
         * Its value, "wallet_last_update_time", differs from PreferenceGift's
         * "gift_last_update_time", so the two keys never clash.
         */
        public static final String WALLET_LAST_QUERY_GIFT_TIME = "wallet_last_update_time";
    }

    public static class PreferenceGift {
        /**
         * Like RECHARGE_GAME_ID_PREFIX and the GameBattleNetPassport key, this value ends in an
         * underscore, so these read as the start of a longer key rather than a complete one.
         */
        public static final String GIFT_BALANCE_SUBFIX = "balance_";

        public static final String GIFT_TOTAL_UNREAD = "gift_total_unread";
        public static final String GIFT_LAST_QUERY_NEW_GIFT_UNREAD = "last_query_new_gift_unread";
        public static final String GIFT_LAST_QUERY_GIFT_TIME = "gift_last_update_time";
        //强制更新因子
        public static final String GIFT_MANDATORY_PRESENT = "gift_mandatory_present";
        public static final String GIFT_MANDATORY_RECEIVE = "gift_mandatory_receive";
        public static final String GIFT_LAST_REFRESH_RECEIVE = "gift_last_refresh_receive";
    }

    public static class PreferenceRecharge {
        public static final String RECHARGE_GAME_ID_PREFIX = "game_";

        public static final String PREFERENCE_GAME_CARD_GameBattleNetPassport = "gamecard_gamebattlenetpassport_";

    }

    public static class PreferenceSysalio {
        public static final String SYSALIO_SHORT_CUT_CREATED = "sysalio_short_cut_created";

        public static final String SYSALIO_PAY_STATUS="sysalio_pay_status";
    }

    public static class PreferenceModule {
        /**
         * Eight distinct names, none equal to any key constant above, one for each area the
         * constant names give: system, user, wallet, recharge, gift, cache, permanent and utility
         * bill.
         */
        public static final String SYSALIO_PREF_APPLICATION = "sysalio_system_property";
        public static final String SYSALIO_PREF_USER = "sysalio_user_property";
        public static final String SYSALIO_PREF_WALLET = "sysalio_wallet_property";
        public static final String SYSALIO_PREF_RECHARGE = "sysalio_recharge_property";
        public static final String SYSALIO_PREF_GIFT = "sysalio_gift_property";
        public static final String SYSALIO_PREF_CACHE = "sysalio_pref_cache";
        public static final String SYSALIO_PREF_PERMANENT = "sysalio_pref_permanent";
        public static final String SYSALIO_PREF_UTILITY_BILL = "sysalio_utility_bill_property";
    }

    public static class DataVersion {
        /**
         * Identifier strings in mixed styles, from plain words such as Navigation to view- and
         * table-style names such as V_BasicApp_SubBZ_PayType and T_Gift_Category. Each must be
         * kept exactly as written.
         */
        public static final String MENU_CONFIG_KEY = "Navigation";
        public static final String PLATE_NUMBER_KEY = "AllinpayAgency";
        public static final String BULLETIN_BOARD = "Proclamation";
        public static final String BUSINESS_SYNC = "V_SysApp_BZ_SubBZ_Nav_Relation";
        public static final String PAYMODE_SYNC = "V_BasicApp_SubBZ_PayType";
        public static final String TIPMESSAGEVERSION = "TipMessageVersion";
        public static final String GIFT_CATEGORY = "T_Gift_Category";
        public static final String GIFT_CARD_TYPE = "T_Gift_CardType";
        public static final String GIFT_CATEGORY_CARDTYPE = "T_Gift_Category_CardType";
        public static final String GIFT_DENOMINATION = "T_Gift_Card_Denomination";
    }


}
