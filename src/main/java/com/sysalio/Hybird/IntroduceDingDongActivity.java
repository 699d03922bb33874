/*
 * Shows an introduction screen for one business type and decides how the confirm button reaches
 * HybridActivity. On creation it asks the server for the user's auth status and the page content.
 * The response fills the description text, the help and rule URLs used by the popup menu, and the
 * banner list. A single banner is shown as a static image. Zero or several banners go into a
 * ViewPager whose page count is effectively endless, with each position reduced modulo the list
 * size. A Handler moves the pager forward every four seconds; it is paused on drag and on pause,
 * and restarted after data arrives, after a drag and on resume.
 */
package com.sysalio.Hybird;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalio.entity.AdInfo;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.view.MorePopupWindowsForDingdong;
import com.lidroid.xutils.exception.HttpException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class IntroduceDingDongActivity extends SysalioBaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks{
    /**
     * Filled only by setUI from "bannerList", and cleared first so a repeated response replaces
     * the list instead of appending. Both the single-image branch and the pager adapter index into
     * it.
     */
    private ArrayList<AdInfo> mAdInfos = new ArrayList<>();

    private ViewPager mViewPager;
    /**
     * One dot per banner, rebuilt by initIndicator. setIndicator marks the dot whose index equals
     * the given position.
     */
    private ImageView[] mIndicatorArray;
    public static final int DELAY = 1000;   //过滤时间间隔
    /**
     * Static, so the fast-click window is shared by every instance of this activity.
     */
    private static long lastClickTime;
    private static final int MSG_CHANGE_PHOTO = 1;
    /**
     * 广告播放间隔
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;

    String currentBussinessType = "";
    String currentTitle = "";
    private String thirdUrl = "";
    private Context mContext;
    private MorePopupWindowsForDingdong topPopupWindows;
    private String helpUrl;
    private String ruleUrl;
    private static final int RC_LOCATION_PERM = 128;
    private int mViewPagerPreviousState;
    /**
     * The handler reschedules itself. Each MSG_CHANGE_PHOTO moves the pager one page forward and
     * queues the next message, so the carousel keeps running until the queued messages are removed
     * in onPause or when a drag starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE_PHOTO:
                    int currentItem = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(currentItem + 1);
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 判断是否为快速点击
     *
     * @return
     */
    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > DELAY) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_introduce_ding_dong);
        super.onCreate(savedInstanceState);
        mXFunc3.setVisibility(View.VISIBLE);
        mXFunc3.setText("更多");
        mContext=this;
        // The business type is read once from the global at creation. Both the status request and
        // the auth request send it.
        currentBussinessType = FusionCode.globalBussinessType;
        // This only shows a toast; getData still sends its request when there is no network.
        if (!NetUtil.CheckNetWork(this)) {
            this.showToast(this.getString(R.string.no_network));
        }

        // initTop must run before getData so that mViewPager is set when the asynchronous response
        // reaches setUI.
        initTop();

        getData();
        // thirdUrl is still empty when getData did not report the user as authorised, or before
        // its response arrives. In that case the click first posts an auth request, opens the
        // returned URL and closes this screen. Otherwise HybridActivity opens directly and this
        // screen stays underneath it.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isEmpty(thirdUrl)) {
                    HttpRequestParam request = new HttpRequestParam("dingdonguserauth");
                    request.addParam("udid", FusionField.user.getUdid());
                    request.addParam("memberid", FusionField.user.getMemberID());
                    request.addParam("bussinesscode", currentBussinessType);
                    SysalioHttpUtil.getInstance(mContext).sendHttpRequest(request, new IHttpRequestCallBack() {

                        @Override
                        public void onSuccessd(int resultCode, AlaResponse response) {
                            JsonResponse res = response.getResponseContent();
                            // When analyzeAsyncResultCode rejects the response, nothing is
                            // launched and the user stays on this screen.
                            if (!analyzeAsyncResultCode(resultCode, response)) {
                                return;
                            }


                                Intent intent = new Intent(getApplicationContext(),HybridActivity.class);
                                intent.putExtra("url", res.getBodyField("thirdurl"));
                                intent.putExtra("ad_title", currentTitle);
                                intent.putExtra("bussinesscode", currentBussinessType);
                                startActivity(intent);
                                // Finishing here means back navigation from HybridActivity does
                                // not return to this introduction screen.
                                finish();


                        }

                        @Override
                        public void onFailed(HttpException error, String msg) {

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), HybridActivity.class);
                    intent.putExtra("url", thirdUrl);
                    intent.putExtra("bussinesscode", currentBussinessType);
                    intent.putExtra("ad_title", currentTitle);
                    startActivity(intent);
                }
            }
        });
        // Fine location is requested through the platform API with RC_LOCATION_PERM. The answer is
        // delivered to onRequestPermissionsResult below.
        if (!hasLocationPermissions()) {
            ActivityCompat.requestPermissions(this,LOCATION_PERMISSIONS,RC_LOCATION_PERM);
        }
    }
    private static final String[] LOCATION_PERMISSIONS ={Manifest.permission.ACCESS_FINE_LOCATION};
    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void onResume() {
        super.onResume();
        // Autoplay restarts only with two or more banners, the case where setUI built the pager
        // adapter.
        if (mAdInfos != null && mAdInfos.size() > 1) {
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
        }
    }

    private void initTop() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Autoplay pauses as soon as the user starts dragging, and the full delay restarts when
        // the drag is released. This way an automatic flip never comes right after a manual swipe.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mHandler.removeMessages(MSG_CHANGE_PHOTO);
                } else if (mViewPagerPreviousState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_SETTLING) {
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
                }
                mViewPagerPreviousState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The size guard avoids modulo by zero before banners load. The pager position
                // maps to a dot by modulo; for example, position 7 with 3 banners lights dot 1.
                if (mAdInfos.size() != 0) {
                    setIndicator(pos % mAdInfos.size());
                }
            }
        });
    }

    private void setUI(JsonResponse res) {
        TextView txtContent = (TextView) findViewById(R.id.txtContent);
        txtContent.setText(res.getBodyField("authContent"));
        JSONArray ja = res.getBodyArray("bannerList");
        mAdInfos.clear();
        for (int i = 0; i < ja.length(); i++) {
            AdInfo ad = new AdInfo();
            // If either key is missing, the entry is still added. It keeps any field that was
            // assigned before the exception.
            try {
                JSONObject jo = ja.getJSONObject(i);
                ad.adPicUrl = jo.getString("BannerUrl");
                ad.adLinkUrl = jo.getString("LinkUrl");
            } catch (Exception ex) {
            }
            mAdInfos.add(ad);
        }
        // With exactly one banner, the static default_ad image is used and the pager gets no
        // adapter, so no autoplay starts. initIndicator then hides the dot group.
        if (mAdInfos.size() == 1) {
            ImageView v = (ImageView) findViewById(R.id.default_ad);
            v.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().display(this, v, mAdInfos.get(0).adPicUrl, R.drawable.default_banner);
            v.setOnClickListener((v1) -> {
                // A null or empty link makes the tap do nothing.
                if (mAdInfos.get(0).adLinkUrl == null || mAdInfos.get(0).adLinkUrl.equals("")) {

                } else {

                    Intent intent = new Intent(mContext, WebViewDingDongActivity.class);
                    intent.putExtra("url", mAdInfos.get(0).adLinkUrl);
                    startActivity(intent);
                }
            });
            initIndicator();
        } else {
            // Zero banners also take this path, so the adapter is created with a page count of 0.
            ViewPagerAdapter adapter = new ViewPagerAdapter();
            adapter.setPageCount(mAdInfos.size());
            mViewPager.setAdapter(adapter);
            // Reflection replaces ViewPager's private mScroller with a FixedSpeedScroller, so page
            // changes animate linearly in 500 ms. If the field cannot be accessed, the trace is
            // printed and the default scroller stays.
            try {
                Field mField;
                mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                FixedSpeedScroller mScroller = new FixedSpeedScroller(
                        mViewPager.getContext(),
                        new LinearInterpolator());
                // 调用 set 方法 set 进去
                mScroller.setmDuration(500);
                mField.set(mViewPager, mScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initIndicator();
            // Starts the first autoplay chain once banners exist.
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, AUTO_PLAY_INTERVAL);
        }
    }

    /**
     * Loads the auth status and page content. thirdUrl is set only when userisauth equals "1", and
     * that choice decides the confirm-button path above.
     */
    private void getData() {
        HttpRequestParam request = new HttpRequestParam("getdingdonguserisauth");
        request.addParam("memberid", FusionField.user.getMemberID());
        request.addParam("bussinesscode", currentBussinessType);

        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(request, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                JsonResponse res = response.getResponseContent();
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                helpUrl = res.getBodyField("HelpUrl");
                ruleUrl = res.getBodyField("useRuleUrl");
                if (res.getBodyField("userisauth").equals("1")) {
                    thirdUrl = res.getBodyField("thirdurl");
                }
                currentTitle = res.getBodyField("title");
                mServiceTitle.setText(currentTitle);
                setUI(res);
            }

            @Override
            public void onFailed(HttpException error, String msg) {

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.b_func3:
                // A new popup is created on each tap. It is kept in topPopupWindows so the menu
                // listener can dismiss it.
                topPopupWindows=new MorePopupWindowsForDingdong(this, myMenusOnClick);
                topPopupWindows.showAsDropDown(findViewById(R.id.b_func3), 0, 0);
                break;
        }
        // Every click, including b_func3, is also passed on to the base class handler.
        super.onClick(v);

    }
    private View.OnClickListener myMenusOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before any navigation, whichever item was tapped.
            topPopupWindows.dismiss();
            switch (v.getId()) {
                case R.id.lin_rule:
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("ad_title", "使用规则");
                    // ruleUrl and helpUrl stay null until getData's response arrives.
                    intent.putExtra("url", ruleUrl);
                    startActivity(intent);
                    break;
                case R.id.lin_help:
                     intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("ad_title", "使用帮助");
                    intent.putExtra("url", helpUrl);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        // Stops autoplay while the screen is not in front; onResume starts it again.
        mHandler.removeMessages(MSG_CHANGE_PHOTO);
        super.onPause();

    }

    /**
     * 设置广告条指示圆点
     */
    private void initIndicator() {
        ViewGroup group = (ViewGroup) findViewById(R.id.indicator_group);
        // Dots are hidden below two banners. The array is still sized to the banner count, so
        // setIndicator(0) just loops over zero or one element.
        if (mAdInfos.size() < 2) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
        group.removeAllViews();
        mIndicatorArray = new ImageView[mAdInfos.size()];
        for (int i = 0; i < mIndicatorArray.length; i++) {
            //设置圆点图片大小
            ImageView imageView = new ImageView(this);
            // Each dot is 7 × deviceDensity pixels square; for example, density 3.0 gives 21 px.
            // The margins are 10 raw pixels on each side, not scaled by density.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) (7 * FusionField.deviceDensity), (int) (7 * FusionField.deviceDensity));
            mParams.rightMargin=10;
            mParams.leftMargin=10;
            imageView.setLayoutParams(mParams);
            mIndicatorArray[i] = imageView;
            group.addView(imageView);
        }
        setIndicator(0);
    }

    /**
     * 设置圆点
     *
     * @param pos
     */
    private void setIndicator(int pos) {
        // Only the dot at pos gets the solid image. A pos outside the array leaves every dot as a
        // ring.
        for (int i = 0; i < mIndicatorArray.length; i++) {
            if (i == pos) {
                mIndicatorArray[i].setBackgroundResource(R.drawable.icon_circle_solid);
            } else {
                mIndicatorArray[i].setBackgroundResource(R.drawable.icon_circle_ring);
            }
        }
    }

    /**
     * The adapter reports a huge count so the pager can keep moving forward. Each position is
     * mapped to a banner by position % mPageCount.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private int mPageCount = 1;
        /**
         * These initializers run against the enclosing activity, so the adapter must be created
         * after the activity has its window.
         */
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();


        public ViewPagerAdapter() {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        public void setPageCount(int pageCount) {
            mPageCount = pageCount;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        /**
         * Scales an ad height to the screen width. Example: screen width 1080 and an ad of 540×200
         * give a scale of 2.0 and a height of 400.
         */
        private int calRealHeight(int adWidth, int adHeight) {
            float s = (float) displayMetrics.widthPixels / (float) adWidth;
            return (int) (s * adHeight);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = inflater.inflate(R.layout.image_pager_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.i_pager_image);
            // Treating a zero count as one avoids division by zero. With an empty banner list, pos
            // is 0 and the check below returns early.
            if (mPageCount == 0) mPageCount = 1;
            int pos = position % mPageCount;
            if (pos >= mAdInfos.size()) {
                return view;
            }
            AdInfo adInfo = mAdInfos.get(pos);
            String url = adInfo.adPicUrl;
            ImageUtils.getInstance().display(container.getContext(), imageView, url, R.drawable.default_banner);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adsClick();
                }
            });
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page when the data set changes.
            return POSITION_NONE;
        }

        /**
         * The banner is chosen from the pager's current item, not from the tapped view. Clicks
         * within 1000 ms of the last accepted one are ignored.
         */
        private void adsClick() {
            if (!isNotFastClick()) {
                return;
            }
            Log.i("isNotFastClick", "isNotFastClick```");
            if (mAdInfos != null && mAdInfos.size() != 0) {
                int pos = mViewPager.getCurrentItem() % mAdInfos.size();
                AdInfo advInfo = mAdInfos.get(pos);
                if (!StringUtil.isEmpty(advInfo.adLinkUrl)) {
                    Intent intent = new Intent(mContext, WebViewDingDongActivity.class);
                    intent.putExtra("url", advInfo.adLinkUrl);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i("MenuMap", "SSSSS---" + requestCode);
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.i("MenuMap", "AppSettingsDialog---" + requestCode);
            // When any permission was permanently denied, the system no longer shows its request
            // dialog. This dialog sends the user to the app's settings page instead.
            new AppSettingsDialog.Builder(this).setTitle("请允许获取设备定位权限").setRationale(
                    "系统设置-> 示例应用-> 权限").build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.i("MenuMap", "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The platform calls this for the request made in onCreate. It forwards the result to the
        // base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("MenuMap", "onRequestPermissionsResult:" + requestCode);
        if (grantResults.length > 0) {
            int tmp = grantResults[0];
        }
    }

    public class FixedSpeedScroller extends Scroller {

        /**
         * The default applies to both startScroll overloads until setmDuration changes it.
         */
        private int mDuration = 500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * The caller's duration is discarded, so ViewPager's own smooth-scroll timing never
         * applies.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }
}
