package com.sysalio.ui.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.sysalio.Hybird.NativeWebview;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.AppUpdateEvent;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.service.UpdataService;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.WeChatUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.ShareDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for the signed-in user's profile, member status, unread-message tip, help pages, sharing
 * and app update. It registers with GiftManager to receive gift callbacks, but both callbacks do
 * nothing.
 */
public class UserCenterNewActivity extends SysalioBaseActivity implements GiftManager.OnGiftChangeListener {
    protected String TAG = "Sysalio-UserCenterActivity";

    private RelativeLayout mAboutProduct,   mAboutSysalio,mUserInfo,r_about_product1;

    private LinearLayout mUserNotLogged;

    private LinearLayout mUserDetail;

    private TextView mUserNickNameTV, mUserAccountTV,t_new_msg1;

    /**
     * Injected through the xUtils annotation; every other view here is looked up with findViewById
     * in initWidgetProperty.
     */
    @ViewInject(R.id.i_arrow_go)
    private ImageView mArrowGo;

    private Context mContext;

    private ProgressDialog progressDialog;

    /**
     * Shared by the SDK-driven shares. The dialog opens when a share starts and closes on success,
     * error or cancel. It reads progressDialog when each callback runs, so it uses the instance
     * created in initWidgetProperty.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };
    private RelativeLayout r_user_msg_info1;
    private ImageView i_user_photo1, mUserPortrait;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Layout, showControlBar and mContext are set before super.onCreate so the base class's
        // onCreate already sees them. The view lookups in initWidgetProperty need the layout in
        // place.
        setContentView(R.layout.activity_user_center_new);
        showControlBar = false;

        mContext = this;
        GiftManager.getInstance(this).addGiftChangeListener(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GiftManager.getInstance(this).removeGiftChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a share app. Any progress bar or share
        // dialog still open is closed here.
        dismissProgressBar();
        // Failures while posting the refresh events are only logged, so the rest of onResume still
        // runs.
        try {
            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
            EventBus.getDefault().post(new RefreshEvent("VoucherFragment"));
        } catch (Exception e) {
            Log.i("RefreshEvent", "RefreshEvent--->>>>>error");
        }



        SocializeUtils.safeCloseDialog(progressDialog);

        // Only a body value of exactly "0" hides the member entry; any other value shows it. On
        // failure the entry keeps its current visibility. This request is sent even when no user
        // object exists.
        HttpRequestParam httpRequestParam = new HttpRequestParam("getcommonbussinessstatus");
        SysalioHttpUtil.getInstance(this).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (response.getResponseContent().getBodyField("IsSupportFreeRateVoucher").equals("0")) {
                    r_user_msg_info1.setVisibility(View.GONE);
                } else {
                    r_user_msg_info1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
            }

        });

        // Without a user object, the sign-in dependent views keep whatever state they already
        // have.
        if (FusionField.user == null) {
            return;
        }

        if (FusionField.user.isUserLogin()) {
            showPhotoImage(false);

            // The profile reload is skipped when offline. Its reply arrives in handleEvent as
            // event 21.
            if (NetUtil.CheckNetWork(mContext)) {
                mSysalioManager.getLoginUserInfoByID(FusionField.user.getMemberID());
            }

            mUserNotLogged.setVisibility(View.GONE);
            mUserDetail.setVisibility(View.VISIBLE);
            mArrowGo.setVisibility(View.VISIBLE);
            mUserInfo.setClickable(true);

            mUserNickNameTV.setText(FusionField.user.getNickName());
            // A number that already has a country code is shown unchanged; any other number gets a
            // "+86-" prefix. For example, 13800000000 is shown as +86-13800000000. handleEvent
            // repeats this rule after the profile reloads.
            if (FusionField.user.getMobile().contains("+")) {
                mUserAccountTV.setText(getString(R.string.user_detail_account, FusionField.user.getMobile()));
            } else {
                mUserAccountTV.setText(getString(R.string.user_detail_account, "+86-" + FusionField.user.getMobile()));
            }

            HttpRequestParam getallunreadgiftcount2SendParam = new HttpRequestParam("getallunreadgiftcount2");
            getallunreadgiftcount2SendParam.addParam("mobile", FusionField.user.getMobile());
            getallunreadgiftcount2SendParam.addParam("userid", FusionField.user.getMemberID());
            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(getallunreadgiftcount2SendParam, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    JsonResponse responseContent = response.getResponseContent();
                    String personalUnreadCount = responseContent.getBodyField("unreadpersonMessageCount");
                    String systemUnreadCount = responseContent.getBodyField("unreadSystemInfoCount");
                    // An empty personal count leaves the tip and the stored flag unchanged. The
                    // tip is hidden only when the personal and system counts are both "0". The
                    // stored flag records the same decision for other screens.
                    if (!TextUtils.isEmpty(personalUnreadCount))
                        if (personalUnreadCount.equals("0") && systemUnreadCount.equals("0")) {
                            PrefFactory.getDefaultPref().setIsShowPersionMessage(false);
                            findViewById(R.id.img_show_message_tip).setVisibility(View.GONE);
                        } else {
                            PrefFactory.getDefaultPref().setIsShowPersionMessage(true);
                            findViewById(R.id.img_show_message_tip).setVisibility(View.VISIBLE);
                        }
                }

                @Override
                public void onFailed(HttpException error, String msg) {

                }
            });

        } else {
            // Signed out: the member text is cleared and the message tip is hidden. The account
            // row stops accepting clicks.
            showPhotoImage(true);
            t_new_msg1.setText("");
            mUserNotLogged.setVisibility(View.VISIBLE);
            mUserDetail.setVisibility(View.INVISIBLE);
            mArrowGo.setVisibility(View.GONE);
            mUserInfo.setClickable(false);
            findViewById(R.id.img_show_message_tip).setVisibility(View.GONE);
        }

    }

    /**
     * Shows the portrait when the user has a non-empty image value and the placeholder otherwise.
     * The stored value is passed to the loader unchanged here. initWidgetProperty prefixes it with
     * the server image path and needs more than one character.
     */
    private void showPhotoImage(boolean isLogout) {
        String picPath = FusionField.user.getUserImage();
        if (FusionField.user.getUserImage() != null && FusionField.user.getUserImage().length() >= 1) {
            i_user_photo1.setVisibility(View.GONE);
            mUserPortrait.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().display(mContext, mUserPortrait, picPath);
        } else {
            i_user_photo1.setVisibility(View.VISIBLE);
            mUserPortrait.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void handleEvent(int statusCode, AlaResponse response) {
        // Results rejected by the base class's check stop here.
        if (!super.analyzeAsyncResultCode(statusCode, response, true)) {
            return;
        }

        int responseEvent = response.getResponseEvent();
        JsonResponse resContent = response.getResponseContent();

        if (response instanceof SysalioCommonResponse) {

            // 21: login user info loaded
            if (responseEvent == 21) {
                String resultCode = resContent.getResultCode();

                if (resultCode.equals("0000")) {
                    FusionField.user.parseFromJson(resContent);
                    Log.i("userrr", resContent.getBodyField("RateConsumeTimes"));
                    // RateConsumeTimes must be integer text. Integer.parseInt throws on anything
                    // else, including null.
                    PrefFactory.getDefaultPref().setALLCount(Integer.parseInt(resContent.getBodyField("RateConsumeTimes")));

                    mUserNickNameTV.setText(FusionField.user.getNickName());
                    if (FusionField.user.getMobile().contains("+")) {
                        mUserAccountTV.setText(getString(R.string.user_detail_account, FusionField.user.getMobile()));
                    } else {
                        mUserAccountTV.setText(getString(R.string.user_detail_account, "+86-" + FusionField.user.getMobile()));
                    }
                    this.downloadUserPortrait();
                } else if (resultCode.equals("0001")) {
                    showToast("登陆出错");
                    showPhotoImage(false);
                }

                // Runs for every result code. After a failed reload it shows the member flag
                // already held in FusionField.user.
                if (FusionField.user.getIsFreeRateVoucherUser().equals("1")) {
                    t_new_msg1.setText("已开通");
                    findViewById(R.id.lin_member).setVisibility(View.VISIBLE);
                } else {
                    t_new_msg1.setText("未开通");
                    findViewById(R.id.lin_member).setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Each case starts its page, and then super.onClick always gets the same click.
        switch (v.getId()) {
            case R.id.r_user_info:
                jumpToPage(UserSettingsActivity.class);
                break;
            case R.id.r_about_sysalio:
                jumpToPage(AboutUsActivity.class);
                break;
            case R.id.r_about_product:
                i = new Intent(this.mContext, WebViewActivity.class);
                i.putExtra("ad_title", "使用帮助");
                i.putExtra("url", ServerInfo.SERVER_URL_PATH + "ProductDesc/Sysalio_cc_v3_4.html");
                startActivity(i);
                break;
            case R.id.r_about_product1:
                i = new Intent(this.mContext, WebViewActivity.class);
                i.putExtra("ad_title", "使用规则");
                i.putExtra("url", ServerInfo.SERVER_URL_PATH + "/note.aspx?navid=aladuiv3_2&businessType=10");
                startActivity(i);
                break;
        }
        super.onClick(v);
    }

    @OnClick(R.id.r_user_info_not_logged)
    public void loginregonClick(View view) {
        Intent intent = new Intent(UserCenterNewActivity.this, LoginActivity.class);
        Bundle bun = new Bundle();
        bun.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_USER_CENTER);
        intent.putExtras(bun);
        startActivity(intent);
    }

    @OnClick(R.id.r_user_feedback)
    public void feedbackonClick(View view) {
        jumpToPage(UserFeedbackActivty.class);
    }

    @OnClick(R.id.r_user_msg_info)
    public void msginfoClick(View view) {

        // Network is checked before sign-in state, so an offline user sees the no-network toast
        // even when signed out.
        if (!NetUtil.CheckNetWork(mContext)) {
            showToast(R.string.no_network);
            return;
        }
        if (!FusionField.user.isUserLogin()) {
            Bundle bun = new Bundle();
            bun.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_MESSAGE);
            jumpToPage(LoginActivity.class, bun);
        } else {
            jumpToPage(MessageActivity.class);
        }

    }

    @OnClick(R.id.r_user_transaction_records)
    public void transactionClick(View view) {

        if (!NetUtil.CheckNetWork(mContext)) {
            showToast(R.string.no_network);
            return;
        }
        if (!FusionField.user.isUserLogin()) {
            Bundle bun = new Bundle();
            bun.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_TRANSACTIONRECORDS);
            jumpToPage(LoginActivity.class, bun);
        } else {
            jumpToPage(TransactionRecordsActivity.class);
        }

    }

    /**
     * Nothing happens when there is no image value. Otherwise the portrait is redrawn through
     * showPhotoImage.
     */
    private void downloadUserPortrait() {
        if (StringUtil.isEmpty(FusionField.user.getUserImage())) {
            return;
        }
        this.showPhotoImage(false);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // These three rows send their clicks to onClick. r_about_product1 is bound directly in
        // initWidgetProperty.
        this.addWidgetEventListener(mUserInfo);
        this.addWidgetEventListener(mAboutSysalio);
        this.addWidgetEventListener(mAboutProduct);

        findViewById(R.id.r_contact_us).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent oIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                oIntent.putExtra("url", "http://contact.example/contentV2.html");
                oIntent.putExtra("ad_title", "联系方式");
                startActivity(oIntent);

            }
        });
        findViewById(R.id.textHfive).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nativeintent = new Intent();
                nativeintent.setClass(UserCenterNewActivity.this, NativeWebview.class);
                startActivity(nativeintent);
            }
        });

        findViewById(R.id.r_check_new_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the request; whoever subscribes to AppUpdateEvent does the version
                // check.
                EventBus.getDefault().post(new AppUpdateEvent(1));
            }
        });
        findViewById(R.id.r_invent_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetUtil.CheckNetWork(mContext)) {
                    showToast(R.string.network_error);
                    return;
                }
                makeShareShow();

            }
        });
    }

    /**
     * The width is changed after show() so the dialog's window attributes exist. It is set to the
     * full screen width in pixels.
     */
    private void makeShareShow() {
        final ShareDialog shareDialog = new ShareDialog(mContext);


        shareDialog
                .setOnCancelListener(new View.OnClickListener() {
                    public void onClick(View view) {


                        shareDialog.dismiss();
                    }
                }).show();

        this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        WindowManager m = (WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        p.width = dm.widthPixels;//设置对话框宽为屏幕宽
        shareDialog.getWindow().setAttributes(p);//设置生效

        // Grid positions map in order: 0 Weibo, 1 WeChat moments, 2 WeChat chat, 3 SMS. Reordering
        // the dialog's items changes which target is used. The dialog closes before any target
        // starts.
        shareDialog.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                shareDialog.dismiss();
                if (position == 0) {
                    // Weibo sharing is attempted only when its package is installed. Otherwise the
                    // user gets a toast.
                    if (isAppInstalled(UserCenterNewActivity.this, "com.sina.weibo")) {
                        addSinaform();
                    } else {
                        Toast.makeText(UserCenterNewActivity.this, "您未安装新浪微博，请安装后再试。",
                                Toast.LENGTH_LONG).show();
                    }
                } else if (position == 1) {
                    // Each WeChat target checks for the app first. When the app is missing,
                    // weChatNotInstalled has already shown its toast.
                    if (weChatNotInstalled()) {
                        return;
                    }
                    addWXCirclePlatform();
                } else if (position == 2) {
                    if (weChatNotInstalled()) {
                        return;
                    }
                    CommonUtils.addWXPlatform(mContext, getString(R.string.share_content), getString(R.string.share_title), getString(R.string.sysalio_share_web), 2, progressDialog);
                } else if (position == 3) {//发送短信
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // An empty smsto: address leaves the choice of recipient to the messaging app.
                    intent.setData(Uri.parse("smsto:"));
                    intent.putExtra("sms_body", getString(R.string.smsto));
                    startActivity(intent);
                }
            }
        });
    }

    private void addWXCirclePlatform() {
        UMImage image = new UMImage(mContext, R.drawable.icon210);
        UMWeb web = new UMWeb(getString(R.string.sysalio_share_web));
        web.setTitle(getString(R.string.share_title));//标题
        web.setThumb(image);  //缩略图
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                .withText("this is description")
                .withMedia(web)
                .share();
    }

    private boolean weChatNotInstalled() {
        boolean notInstalled = false;
        if (!WeChatUtil.getInstance(this).isWXAppInstalled()) {
            Toast.makeText(this, "你还没有安装微信", Toast.LENGTH_LONG).show();
            notInstalled = true;
        }
        return notInstalled;
    }

    private void addSinaform() {
        UMImage image = new UMImage(mContext, R.drawable.icon210);
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                .withText(getString(R.string.share_title))
                .withMedia(image)
                .share();
    }

    /**
     * The update is offered only when the body field named "true" holds the text "true". In every
     * other case, including a missing field, the tip text is shown as a toast.
     */
    private void handleAppCheckUpdate(int resultCode, AlaResponse response) {
        JsonResponse resContent = response.getResponseContent();
        if (resContent.getBodyField("true") != null && resContent.getBodyField("true").equals("true")) {
            showNoticeDialog(this, resContent.getBodyField("updatetip"), resContent.getBodyField("downloadurl1"));
        } else {
            showToast(resContent.getBodyField("updatetip"));
        }
    }

    private String updateLink = "";

    protected void showNoticeDialog(Context ctx, String desc, String downloadlink) {

        // Kept in a field so onActivityResult can start the same download later.
        updateLink = downloadlink;
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.setTitleText("应用更新");
        dialog.setContentText(desc)
                .setPositiveText(getString(R.string.update_now))
                .setNegativeText(getString(R.string.update_later))
                .setContentLayoutParam(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                .setContentTextGravity(Gravity.LEFT)
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        int permission = ActivityCompat.checkSelfPermission(
                                UserCenterNewActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        Log.e("==lll===", "permission:" + permission);
                        // The download service is started only when storage permission is already
                        // granted. Otherwise a second dialog explains why the permission is
                        // needed.
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            SysalioAlertDialog dialog = new SysalioAlertDialog(UserCenterNewActivity.this);
                            dialog.setTitleText("请允许获取储存权限").setContentText("取消授权将无法进行app更新")
                                    .setPositiveText("授权")
                                    .setNegativeText("取消")
                                    .setOnPositiveListener(view -> {
                                        dialog.dismiss();
                                    })
                                    .setOnNegativeListener(view -> {
                                        dialog.dismiss();
                                    })
                                    .show();
                        } else {
                            Intent intent = new Intent(UpdataService.ACTION);
                            intent.putExtra("downloadurl", updateLink);
                            // Setting the package makes the service intent resolve inside this
                            // app. Android rejects implicit intents passed to startService.
                            intent.setPackage(mContext.getPackageName());
                            startService(intent);
                        }
                    }
                })
                .setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mUserInfo = (RelativeLayout) findViewById(R.id.r_user_info);
        mAboutSysalio = (RelativeLayout) findViewById(R.id.r_about_sysalio);

        r_about_product1 = (RelativeLayout) findViewById(R.id.r_about_product1);
        r_about_product1.setOnClickListener(this);

        mAboutProduct = (RelativeLayout) findViewById(R.id.r_about_product);

        t_new_msg1=(TextView) findViewById(R.id.t_new_msg1);
        i_user_photo1=(ImageView)findViewById(R.id.i_user_photo1);


        mUserNotLogged = (LinearLayout) findViewById(R.id.user_not_logged);
        mUserDetail = (LinearLayout) findViewById(R.id.user_detail);
        mUserNickNameTV = (TextView) findViewById(R.id.t_user_nickname);
        mUserAccountTV = (TextView) findViewById(R.id.t_user_account);

        mBack.setVisibility(View.GONE);
        mServiceTitle.setText(R.string.user_my_title);
        r_user_msg_info1 = (RelativeLayout) findViewById(R.id.r_user_msg_info1);

        mUserPortrait = (ImageView) findViewById(R.id.i_user_photo);

        r_user_msg_info1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetUtil.CheckNetWork(mContext)) {
                    showToast(R.string.no_network);
                    return;
                }
                Intent intent;
                // The login page opens here with an empty bundle, so it gets no redirect_page,
                // unlike the other login entries.
                if (!FusionField.user.isUserLogin()) {
                    intent = new Intent(UserCenterNewActivity.this, LoginActivity.class);
                    Bundle bun = new Bundle();
                    intent.putExtras(bun);
                } else {
                    intent = new Intent(UserCenterNewActivity.this, SysalioMember.class);
                }
                startActivity(intent);
            }
        });

        // The portrait URL is the server image path plus the stored value. It is loaded only when
        // that value has more than one character.
        String picPath = ServerInfo.SERVER_URL_PATH + "image/" + FusionField.user.getUserImage();
        if (FusionField.user.getUserImage() != null && FusionField.user.getUserImage().length() > 1) {
            Log.i("Glide", "picPath--" + picPath);
            ImageUtils.getInstance().display(mContext, mUserPortrait, picPath);
        } else {
            i_user_photo1.setVisibility(View.VISIBLE);
            mUserPortrait.setVisibility(View.INVISIBLE);
        }

        // Created here and not at field declaration, because the activity must exist as a Context
        // before building the dialog. Until this runs, progressDialog is null.
        progressDialog = new ProgressDialog(this);
        TextView lblCurrentVersion = (TextView) findViewById(R.id.txt_current_version);
        lblCurrentVersion.setText(AppConfig.getCurrentAppVersion(mContext.getPackageName(), this));
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results forwarded to finish its flows. Request code 10000
        // starts the update download with the last link stored by showNoticeDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            Intent intent = new Intent(UpdataService.ACTION);
            intent.putExtra("downloadurl", updateLink);
            intent.setPackage(mContext.getPackageName());
            startService(intent);

        }
    }


    @Override
    public void onGiftChange() {

    }

    @Override
    public void onGiftUnreadCountChange() {

    }

    // Returns true when the given package is installed
    private boolean isAppInstalled(Context oContext, String oPackage) {


        PackageInfo mPackageInfo = null;
        PackageManager oPackageManager = oContext.getPackageManager();
        try {
            // Flag 0 asks for no extra package details. A NameNotFoundException leaves
            // mPackageInfo null, so the method returns false.
            mPackageInfo = oPackageManager.getPackageInfo(oPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mPackageInfo != null ? true : false;
    }

}
