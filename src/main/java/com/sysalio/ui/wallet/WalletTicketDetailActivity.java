/*
 * Shows the tickets of one transaction, each with a grouped voucher code and a QR code. onCreate
 * first renders the response cached under the transaction id, then, if the network check passes,
 * requests a fresh list; a successful reply is cached under the same id and rendered again.
 * handleData rebuilds the container from the "TicketVoucher" array, using a two-page
 * ViewPagerAdapter for package tickets and a single card for the rest. The screen is forced to
 * full brightness while visible, and the earlier value is restored on pause.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionCode;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletTicketDetailActivity extends BaseActivity {

    private Context mContext;

    /**
     * Holds one inflated view per ticket row; handleData empties it before each render.
     */
    LinearLayout linContainer;//表单容器

    LayoutInflater inflater;

    /**
     * The window brightness held before onResume forced it to full; onPause writes it back, so the
     * two callbacks must stay paired.
     */
    float saveScreenBrightness;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set before anything else because dip2px, the inflater and the pager
        // callbacks all read it.
        mContext = this;
        setContentView(R.layout.aty_walletticketdetail);
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(mContext);
        linContainer = (LinearLayout) findViewById(R.id.ticket_container);
        // The same transaction id is both the cache key read here and the request parameter sent
        // by getTicketItemByID.
        final String tranId = getIntent().getStringExtra("tranId");
        // With no cached entry handleData gets null and leaves the container empty until the
        // network reply arrives.
        handleData(PrefFactory.getCachePref().getJsonResponseByKey(tranId));
        if (NetUtil.CheckNetWork(mContext)) {
            getTicketItemByID(tranId);
        }
        mServiceTitle.setText("使用票券");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current brightness is saved before it is overwritten with 1f (full), so onPause can
        // restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        saveScreenBrightness = lp.screenBrightness;
        lp.screenBrightness = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = saveScreenBrightness;
        getWindow().setAttributes(lp);
    }

    /**
     * Scales a dp value by the display density and rounds it, e.g. 10dp at density 2.0 gives 20px
     * and at 1.5 gives 15px.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * Splits a code into blocks of four separated by spaces. Each insertion makes the builder one
     * longer, so the listed indices fall five apart. "1234567890123456" becomes "1234 5678 9012
     * 3456", and an empty string comes back empty. At most eight spaces are added, so from the
     * 33rd character on the text stays in one run.
     */
    private String spreateString(String s) {
        StringBuilder sb = new StringBuilder(s);

        for (int i = 0; i < sb.length(); i++) {
            if (i == 4 || i == 9 || i == 14 || i == 19
                    || i == 24 || i == 29 || i == 34 || i == 39) {
                sb.insert(i, ' ');
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                hideInputMethod();
                finish();
                break;
        }
    }

    /**
     * Asks the server for the vouchers of this transaction. On success the reply replaces the
     * cache entry and the screen; on failure the message is shown as a toast and the progress bar
     * is dismissed.
     */
    private void getTicketItemByID(final String tranId) {
        HttpRequestParam requestParam = new HttpRequestParam("getticketvoucherlist");
        requestParam.addParam("transactionrecordid", tranId);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(requestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse result) {
                boolean isSuccess = analyzeAsyncResultCode(resultCode, result);
                if (isSuccess) {
                    JsonResponse jsonResponse = result.getResponseContent();
                    // The cache is written before rendering, so the next visit's onCreate can show
                    // this reply even without a network.
                    PrefFactory.getCachePref().putStringKey(tranId, jsonResponse.toString());
                    handleData(jsonResponse);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * A null response keeps whatever is already shown. The container is cleared first, so the
     * network render replaces the cached render instead of appending to it.
     */
    private void handleData(JsonResponse jsonResponse) {
        if (jsonResponse == null)
            return;
        linContainer.removeAllViews();
        JSONArray ticketList = jsonResponse.getBodyArray("TicketVoucher");
        for (int i = 0; i < ticketList.length(); i++) {
            // Each row is parsed in its own try, so a missing or unreadable field drops only that
            // row and the loop moves on to the next.
            try {
                JSONObject aRow = ticketList.getJSONObject(i);

                //判断是否是套票
                if (aRow.getString("IsPackage").equals("1")) {
                    // A package row ("IsPackage" is "1") carries two codes, shown as two pager
                    // pages with a pair of dot indicators.
                    View convertView = inflater.inflate(R.layout.ticket_detail_item1, null);
                    ((TextView) convertView.findViewById(R.id.i_ticket_title)).setText(aRow.getString("TicketItemName"));
                    ((TextView) convertView.findViewById(R.id.t_use_time)).setText("使用时间: " + StringUtil.pinyToEn(aRow.getString("UseTimeDesc")));
                    // The view was inflated without a parent, so its width, height and 10dp top
                    // margin are supplied here.
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.setMargins(0, dip2px(10), 0, 0);
                    linContainer.addView(convertView, layout);

                    final ImageView img_index = (ImageView) convertView.findViewById(R.id.img1);
                    final ImageView img_index1 = (ImageView) convertView.findViewById(R.id.img2);

                    //viewPager
                    ViewPager viewPager = (ViewPager) convertView.findViewById(R.id.viewPager);
                    // Both pages are built from this same row object; page 0 reads the plain field
                    // names and page 1 the names ending in "2".
                    ViewPagerAdapter adapter = new ViewPagerAdapter(aRow);
                    adapter.setPageCount(2);
                    viewPager.setAdapter(adapter);
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The tag, not the page position, decides which dot is solid: "1"
                            // means the first dot is solid, and each selection flips it. img1 must
                            // carry a non-null tag by the time the first page change fires.
                            if (img_index.getTag().toString().equals("1")) {
                                img_index.setTag("0");
                                img_index.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_ring));
                                img_index1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_solid));
                            } else {
                                img_index.setTag("1");
                                img_index1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_ring));
                                img_index.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_solid));
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                } else {
                    // A single ticket shows one code and one QR built from "QRContent". The used
                    // marker is only shown, never hidden, because each row gets a freshly inflated
                    // view.
                    View convertView = inflater.inflate(R.layout.ticket_detail_item, null);
                    ((TextView) convertView.findViewById(R.id.i_ticket_title)).setText(aRow.getString("TicketItemName"));
                    ((TextView) convertView.findViewById(R.id.t_use_time)).setText("使用时间: " + StringUtil.pinyToEn(aRow.getString("UseTimeDesc")));
                    ((TextView) convertView.findViewById(R.id.txt_ticket_code)).setText("券码：" + spreateString(aRow.getString("Assist_Code")));
                    ImageView img_qr_code = (ImageView) convertView.findViewById(R.id.img_qr_code);
                    if (aRow.getString("RQUseStatus").equals("1")) {
                        convertView.findViewById(R.id.img_used).setVisibility(View.VISIBLE);
                    }
                    img_qr_code.setImageBitmap(QrCodeCreator.createQrCode(aRow.getString("QRContent"), FusionCode.QRCODE_LOGO_SIZE, FusionCode.QRCODE_LOGO_SIZE));
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.setMargins(0, dip2px(10), 0, 0);
                    linContainer.addView(convertView, layout);
                }
            } catch (Exception e) {
                LogX.e("error", e.getStackTrace().toString());
            }
        }
    }

    /**
     * Serves the two pages of a package ticket from one row object, inflating a fresh page view on
     * each instantiateItem call.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private int mPageCount;
        private JSONObject jsonObject;

        public ViewPagerAdapter(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        public void setPageCount(int pageCount) {
            mPageCount = pageCount;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // A page view is removed only when the pager holds more than three child views;
            // otherwise it stays attached.
            if (((ViewPager) container).getChildCount() > 3) {
                ((ViewPager) container).removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // Returns the fixed count 2, so the pager shows two pages whatever setPageCount
            // stored.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a view to its key.
            return view == obj;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            View view = inflater.inflate(R.layout.viewpaper_item, null);
            // If a field is missing, the error is logged and the partly filled view is still added
            // and returned.
            try {
                if (position == 0) {
                    ((TextView) view.findViewById(R.id.txt_ticket_code)).setText("券码：" + spreateString(jsonObject.getString("Assist_Code")));
                    ImageView img_qr_code = (ImageView) view.findViewById(R.id.img_qr_code);
                    if (jsonObject.getString("RQUseStatus").equals("1")) {
                        view.findViewById(R.id.img_used).setVisibility(View.VISIBLE);
                    }
                    img_qr_code.setImageBitmap(QrCodeCreator.createQrCode(jsonObject.getString("QRContent"), FusionCode.QRCODE_LOGO_SIZE, FusionCode.QRCODE_LOGO_SIZE));
                    ((TextView) view.findViewById(R.id.txt_ticket_subTitle)).setText(jsonObject.getString("RQName"));
                } else {
                    ((TextView) view.findViewById(R.id.txt_ticket_code)).setText("券码：" + spreateString(jsonObject.getString("Assist_Code2")));
                    ImageView img_qr_code = (ImageView) view.findViewById(R.id.img_qr_code);
                    if (jsonObject.getString("RQUseStatus2").equals("1")) {
                        view.findViewById(R.id.img_used).setVisibility(View.VISIBLE);
                    }
                    img_qr_code.setImageBitmap(QrCodeCreator.createQrCode(jsonObject.getString("QRContent2"), FusionCode.QRCODE_LOGO_SIZE, FusionCode.QRCODE_LOGO_SIZE));
                    ((TextView) view.findViewById(R.id.txt_ticket_subTitle)).setText(jsonObject.getString("RQName2"));
                }
            } catch (Exception e) {
                LogX.trace(TAG, e.getMessage());
            }
            ((ViewPager) container).addView(view, 0);
            // The returned key is the page view itself, which isViewFromObject and destroyItem
            // rely on.
            return view;
        }
    }
}
