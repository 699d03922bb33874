/*
 * Gates app start-up behind a one-time agreement, then routes the user to the next screen.
 * onResume reads the "FIRST" flag from the private "aldald" preferences. On first run it fetches
 * authorization text and shows an agreement dialog, and accepting that dialog clears the flag and
 * calls initWork; on later runs it calls initWork directly. initWork sets up the global user and
 * preferences, routes push-notification launches and starts data and ad-info loading, then posts
 * MSG_DATA_DELAY. The handler turns that message into work(), which opens the introduction screen,
 * the welcome-ad screen or MainActivity. The steps share state through FusionField globals and the
 * preference stores.
 */
package com.sysalio.ui.common;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.sysalio.Health.DeviceIdUtil;
import com.sysalio.base_module.util.RomUtil;
import com.sysalio.configuration.PermanentPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioUser;
import com.sysalio.entity.City;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.user.MessageActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppManager;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioCheckDialog;
import com.sysalio.view.SysalioCheckDialogWeb;
import com.amap.api.location.AMapLocation;
import com.lidroid.xutils.exception.HttpException;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    protected String TAG = "Sysalio-SplashActivity";
    /**
     * Message code that triggers work(); onResume also checks for it with hasMessages so a second
     * delayed launch is never queued.
     */
    private static final int MSG_DATA_DELAY = 9029;
    /**
     * Request code sent with the storage permission request; EasyPermissions passes it back to the
     * callbacks below.
     */
    private static final int RC_STORAGE_PERM = 124;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Agreement dialog; once it is non-null, a repeated authorization response in onResume does
     * not build a second dialog.
     */
    SysalioCheckDialog dialog;
    Context mContext;
    protected SysalioAlertDialog mToastView1;
    RetailStoreManager mRetailStoreManager;
    /**
     * Created during construction on the main thread, so messages are handled there; returning
     * false lets the Handler's own default handling run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_DATA_DELAY) {
                work();
            } else if (msg.what == 999) {
                try {
                    // Build.VERSION.SDK is a string and is parsed here; if parsing throws, the
                    // catch still shows the dialog, only without the acceleration flag.
                    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    }
                    dialogoole.show();
                } catch (Exception ex) {
                    dialogoole.show();
                }
            }
            return false;
        }
    });
    SysalioCheckDialogWeb dialogoole;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each launch overwrites several preferences with fixed defaults before anything else
        // reads them: last location, located city id, a "no" store flag and the selected city
        // name.
        mRetailStoreManager = RetailStoreManager.getInstance(this);
        mToastView1 = new SysalioAlertDialog(this, 2, false, false);
        PrefFactory.getDefaultPref().setLastLocation("31.188346,121.402696");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        City mcity = SysalioManager.getInstance(this).getBasicCityByName("上海");
        PrefFactory.getDefaultPref().setLastLoactedCityId(mcity.cityId);
        // The stored location is read back as "latitude,longitude" and split on the comma, so
        // element 0 becomes the latitude and element 1 the longitude; a value without a comma
        // would throw here.
        String location = PrefFactory.getDefaultPref().getLastLocation();
        String locats[] = location.split(",");
        Location loation = new Location("gps");
        loation.setLatitude(Double.valueOf(locats[0]));
        loation.setLongitude(Double.valueOf(locats[1]));
        // The Location is wrapped in an AMapLocation so the store manager starts with a position
        // before any real fix.
        mRetailStoreManager.setLoation(new AMapLocation(loation));
        PrefFactory.getDefaultPref().setMENDIAN("no");
        PrefFactory.getDefaultPref().setSelectedCityName("+86");
        Log.i("deviceid", ">>>>----" + DeviceIdUtil.getDeviceId(this));
    }


    private void initWork() {
        // Creates the global user and its udid first, because initNotificationIntent checks the
        // login state and LoadWelcomeAd sends the udid and member id.
        mContext = this;
        FusionField.user = new SysalioUser();
        FusionField.permanentPref = new PermanentPref();
        FusionField.user.setUdid(DeviceIdUtil.getDeviceId(this));
        initNotificationIntent();
        init();
        LoadWelcomeAd();
        // For any RomUtil.getSystem() value other than 3, two push service components are
        // disabled; DONT_KILL_APP keeps the process running while the setting changes.
        if (RomUtil.getSystem() != 3) {
            getPackageManager().setComponentEnabledSetting(new ComponentName(this,
                    "cn.jpush.android.service.DaemonService"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            getPackageManager().setComponentEnabledSetting(new ComponentName(this,
                    "cn.jpush.android.service.PushService"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        // If the app already has a task below this activity and the launcher started it again with
        // MAIN, this copy finishes so the existing screens are resumed instead of a second
        // start-up.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String mainAction = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && "android.intent.action.MAIN".equals(mainAction)) {
                    finish();
                    return;
                }
            }
        }
        // initNotificationIntent may already have started a target screen and finished this one,
        // in which case no delayed launch is scheduled.
        if (isFinishing()) {
            return;
        }
        // Example: introduction not yet played and build_Type 3 gives 5000 ms; an introduction
        // already played, or build_Type 0, gives 1000 ms.
        int delay = 1000;
        if (!PrefFactory.getDefaultPref().getIntroducePlayed() && BuildConfig.build_Type != 0) {
            delay = 5000;
        }
        handler.sendEmptyMessageDelayed(MSG_DATA_DELAY, delay);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("Restar", "Splash---onNewIntent");
        // The new intent replaces the old one so initNotificationIntent reads the extras of the
        // notification that just arrived.
        this.setIntent(intent);
        initNotificationIntent();
    }

    /**
     * 从notification进入的跳转
     */
    private void initNotificationIntent() {
        // The push type is read in a different way for each RomUtil.getSystem() value: for 1 from
        // a serialized message's "msgfrom" extra, for 2 from the string extra "hwpushType", and
        // otherwise from the int extra "msgfrom". A type that cannot be parsed returns without
        // routing.
        int pushType = -1;
        String title = "";
        String pushUrl = "";
        Intent it = getIntent();
        if (it == null) {
            return;
        }
        Bundle bundle = it.getExtras();
        if (bundle == null) {
            return;
        }
        if (RomUtil.getSystem() == 1) {
            MiPushMessage mpm = (MiPushMessage) it.getSerializableExtra("key_message");
            if (mpm == null || mpm.getExtra() == null) {
                return;
            }
            try {
                pushType = Integer.parseInt(mpm.getExtra().get("msgfrom"));
            } catch (NumberFormatException e) {
                return;
            }
            if (pushType == 1) {
                title = mpm.getExtra().get("ADTitle");
            }
        } else if (RomUtil.getSystem() == 2) {
            try {
                pushType = Integer.parseInt(it.getExtras().getString("hwpushType"));
            } catch (Exception e) {
                return;
            }
            pushUrl = it.getExtras().getString("url");
        } else {
            if (bundle == null) {
                return;
            }
            pushType = it.getExtras().getInt("msgfrom", -1);
            if (pushType == 1) {
                pushUrl = bundle.getString("url");
                title = bundle.getString("ad_title");
            }
        }
        // -1 is the default that means no push type was found, so a normal launch continues.
        if (pushType == -1) {
            return;
        }
        Intent intent = null;
        switch (pushType) {
            case 1:
                AppManager.getAppManager().finishAllActivityExMain();
                intent = new Intent(this, WebViewActivity.class);
                // The incoming extras bundle is reused, so the target screen receives all push
                // extras plus the keys added here.
                bundle.putBoolean("isno", true);
                bundle.putString("url", pushUrl);
                bundle.putString("ad_title", title);
                intent.putExtras(bundle);
                break;
            case 2:
                AppManager.getAppManager().finishAllActivityExMain();
                // Only a non-null user who is not logged in is sent to login with a redirect; a
                // null user falls through to MessageActivity.
                if (FusionField.user != null && !FusionField.user.isUserLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_MESSAGE);
                } else {
                    intent = new Intent(this, MessageActivity.class);
                }
                bundle.putBoolean("isno", true);
                intent.putExtras(bundle);
                break;
            case 3:
                if (FusionField.user != null && !FusionField.user.isUserLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_GIFT);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
                // tab_index 2 is set on both branches, so LoginActivity receives it along with the
                // redirect.
                bundle.putInt("tab_index", 2);
                bundle.putBoolean("isno", true);
                intent.putExtras(bundle);
                break;
            default:
                return;
        }
        // Finishing here makes the isFinishing check in initWork skip the delayed launch of the
        // normal flow.
        startActivity(intent);
        finish();
    }

    private void init() {
        // Loads the data version and then tells the manager the system is ready; both calls go
        // through the same singleton.
        SysalioManager.getInstance(getApplicationContext()).loadDataVersion();
        SysalioManager.getInstance(this).systemReady();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with JPushInterface.onResume below so the push library sees this screen's
        // lifecycle.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Restar", " SPLASH--onResume");
        JPushInterface.onResume(this);
        ClickMovementMethod.getInstance(this).setclick();

        // "FIRST" defaults to true, so a fresh install takes the authorization branch; only the
        // positive button in CheckDialog writes false.
        boolean isUserFirst_Login =
                getSharedPreferences("aldald", MODE_PRIVATE)
                        .getBoolean("FIRST", true);
        Log.e("==user_first==", isUserFirst_Login + "");
        if (!isUserFirst_Login) {
            // onResume runs again after dialogs close or the app returns; without this guard each
            // resume would queue another MSG_DATA_DELAY and run work() more than once.
            if (!handler.hasMessages(MSG_DATA_DELAY)) {
                initWork();
            }
        } else {
            // On first run both values are reset to "00" before the authorization request is sent.
            PrefFactory.getDefaultPref().setSeName("00");
            PrefFactory.getDefaultPref().setSeType("00");
            HttpRequestParam param = new HttpRequestParam("getcommonauthorization");
            // The extra "isgoogle" parameter is sent only when the build flag equals 1.
            if (BuildConfig.isgoogle == 1) {
                param.addParam("isgoogle", "1");
            }
            SysalioHttpUtil.getInstance(SplashActivity.this).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    JsonResponse result = response.getResponseContent();
                    // A second authorization response, for example after another onResume, is
                    // ignored once the dialog exists.
                    if (dialog == null) {
                        CheckDialog(result);
                    }
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    // The error dialog only dismisses itself, so the next attempt happens when
                    // onResume runs again.
                    showErroe();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Removing all callbacks and messages drops a pending MSG_DATA_DELAY, so work() cannot
        // open the next screen after the user has left.
        finish();
        handler.removeCallbacksAndMessages(null);
    }

    private void work() {
        // If the introduction has not been played, the user goes to the introduction screen and
        // the token id is reset; otherwise the ad screen logic decides.
        boolean isFirst = PrefFactory.getDefaultPref().getIntroducePlayed();
        if (!isFirst) {
            Intent intent = new Intent(SplashActivity.this, IntroduceNewActivity.class);
            startActivity(intent);
            SplashActivity.this.finish();
            // 重新登陆
            SysalioManager.getInstance(mContext).resettokenid();
        } else {
            String cityId = PrefFactory.getDefaultPref().getSelectedCityId();
            // FusionCode.EMT_STR marks that no city was selected; otherwise the selected city is
            // loaded into FusionField.city first. Both paths end in showWelcomeAdver.
            if (cityId.equals(FusionCode.EMT_STR)) {
                showWelcomeAdver();
            } else {
                City city = SysalioManager.getInstance(this).getBasiCityById(cityId);
                FusionField.city = city;
                showWelcomeAdver();
            }

        }
    }

    private void showWelcomeAdver() {
        Intent intent;
        JsonResponse jr;
        JSONArray pTabs;
        // LoadWelcomeAd saves its result asynchronously, so this reads whatever response was
        // stored last, which can come from an earlier launch.
        String result = PrefFactory.getCachePref().getStringKey("WelcomeAdlist");
        ArrayList<String> pathList = new ArrayList<String>();
        ArrayList<String> dailyTimeList = new ArrayList<String>();
        try {
            if (result == null || result.length() < 1) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            } else {
                jr = new JsonResponse(result);
                pTabs = jr.getBodyArray("ADList");
                if (pTabs == null || pTabs.length() == 0) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();

                } else {
                    // Each ad image is looked up in the app files directory by the part of
                    // AdPicUrl after its last slash, so "img/a.png" maps to filesDir/a.png. Files
                    // that fail to decode are deleted. IntervalTime is added only next to a kept
                    // path, so both lists stay index-aligned.
                    for (int i = 0; i < pTabs.length(); i++) {
                        JSONObject obj = pTabs.getJSONObject(i);
                        String url = obj.getString("AdPicUrl");
                        File f = new File(SplashActivity.this.getFilesDir(), "/" + url
                                .substring(obj.getString("AdPicUrl").lastIndexOf("/") + 1));
                        if (f.exists()) {
                            Bitmap tempBit = BitmapFactory.decodeFile(f.getAbsolutePath());
                            if (tempBit == null) {
                                f.delete();
                            } else {
                                if (f.exists()) {
                                    pathList.add(f.getAbsolutePath());
                                    dailyTimeList.add(obj.getString("IntervalTime"));
                                }
                            }
                        }
                    }
                    // If no ad has a usable local image, the user goes straight to MainActivity.
                    if (pathList.size() > 0) {
                        intent = new Intent(SplashActivity.this, WelcomeAdvertisementActivity.class);
                        intent.putStringArrayListExtra("IvRoutelist", pathList);
                        intent.putStringArrayListExtra("ShowTimeList", dailyTimeList);
                    } else {
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            SplashActivity.this.finish();
        }
    }

    private void LoadWelcomeAd() {
        // Sends udid and memberid; on success the whole response string replaces "WelcomeAdlist"
        // in the cache preferences, and on failure the previous cached list stays.
        try {
            HttpRequestParam param = new HttpRequestParam("getappLaunchadinfo");
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("memberid", FusionField.user.getMemberID());
            SysalioHttpUtil.getInstance(getApplicationContext()).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    JsonResponse result = response.getResponseContent();
                    Log.e("==result==", result + "");
                    PrefFactory.getCachePref().putStringKey("WelcomeAdlist", result.toString());
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can dispatch onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void locationAndContactsTask() {
        // Start-up continues with initWork both when storage access is already granted and when
        // the user declines the explanation; agreeing opens the system permission request.
        if (hasStoragePermission()) {
            initWork();
        } else {
            mToastView1.setTitleText("权限说明")
                    .setContentText("储存权限：以便您可以更方便的使用部分功能")
                    .setPositiveText(getString(R.string.page_agree))
                    .setNegativeText(getString(R.string.not_page_agree))
                    .setShowEndTag(true)
                    .setOnNegativeListener(view -> {
                        mToastView1.dismiss();
                        initWork();
                    })
                    .setOnPositiveListener(view -> {
                        mToastView1.dismiss();
                        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, RC_STORAGE_PERM);
                    });
            // The dialog cannot be cancelled by back or an outside touch, so one of its two
            // buttons must be chosen.
            mToastView1.setCancelable(false);
            mToastView1.setCanceledOnTouchOutside(false);
            mToastView1.show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the permission is permanently denied, the app settings dialog is shown; otherwise the
        // explanation flow starts again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("请允许获取储存权限权限").setRationale("系统设置->\u0020阿拉订->\u0020权限").build().show();
        } else {
            locationAndContactsTask();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":");
    }

    private boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS);
    }

    protected void CheckDialog(JsonResponse dat) {
        // The dialog text comes from body fields of the authorization response: authorizeContent
        // as HTML and CancelTip as the cancel text.
        dialog = new SysalioCheckDialog(this);
        String url = dat.getBodyField("authorizeLinkUrl");
        String content = dat.getBodyField("authorizeContent");
        String CancelTip = dat.getBodyField("CancelTip");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentTextHtml(content)
                .setPositiveText(getString(R.string.page_agree))
                .setNegativeText(getString(R.string.not_page_agree))
                .setCbListener(view -> {
                    // The checkbox state is only logged and does not affect acceptance.
                    CheckBox checkBox = (CheckBox) view;
                    Log.i("authorization", checkBox.isChecked() + "---ss-");
                }).setOnNegativeListener(view -> {
            // Declining closes the activity without writing the flag, so the agreement is asked
            // again on the next launch.
            dialog.dismiss();
            finish();
        }).setOnPositiveListener(view -> {
                    dialog.dismiss();
                    // commit writes the flag synchronously before initWork, so any later onResume
                    // takes the direct path.
                    getSharedPreferences("aldald", MODE_PRIVATE)
                            .edit().putBoolean("FIRST", false).commit();
                    initWork();
                })
                .setCancleTextHtml(CancelTip)
                .show();
    }

    public void showErroe() {
        // One-button network error alert with centered text.
        SysalioAlertDialog mToastView = new SysalioAlertDialog(this, 2, false);
        mToastView.setTitleText("提示")
                .setContentText("网络不给力，请稍后重试")
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismiss is skipped while the activity is finishing.
                        if (!isFinishing()) {
                            mToastView.dismiss();
                        }
                    }
                });
        mToastView.setContentTextGravity(Gravity.CENTER);
        mToastView.show();
    }
}
