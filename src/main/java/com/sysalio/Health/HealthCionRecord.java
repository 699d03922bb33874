/*
 * Shows a paged list of exchange records fetched with the "gethealthycoinexchangerecord" request,
 * and opens a detail screen when a record is tapped. Pull-to-refresh, load-more, the "view more"
 * footer button and onResume all reset or move pageIndex and then go through loadData into
 * getDetailsList. The response callback updates the shared state fields (isshowmore, noData,
 * showMore, fromdb) that decide the next request and which empty-state views are shown. A
 * RefreshEvent posted over EventBus only records a flag, and onResume acts on that flag later by
 * reloading page 1.
 */
package com.sysalio.Health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.VoucherDetailsItemActivity;
import com.sysalio.ui.wallet.VoucherExchangedActivity;
import com.sysalio.ui.wallet.WalletBaseActivity;
import com.sysalio.ui.wallet.adapter.HealthAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.PullToRefreshCallback;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthCionRecord extends WalletBaseActivity implements AdapterView.OnItemClickListener, PullToRefreshCallback {
    private LayoutInflater inflater;
    private HealthAdapter adapter;
    public JSONArray jsonArray;
    private ListView lv_cos;
    public static final int PAGE_SIZE = 20;
    /**
     * Starts at 1; load-more and the view-more button raise it before a request, and each failure
     * path lowers it again so that the same page is asked for next time.
     */
    private int pageIndex = 1;//请求的页码
    /**
     * Taken from the launching intent; it is handed to the adapter, sent on as the detail screen's
     * sendType, and used in choosing the detail screen for TransactionType "5".
     */
    private String pagefrom = "";//页面类型传值
    private TextView showbg;
    private TextView tvshow1;
    private TextView tvshow2;
    private ImageView empty_imgshow;
    private String recordtype = "";
    private Boolean isNeedrefrash = true;
    /**
     * Overwritten from each response body; "1" makes onLoadMore stop requesting and makes the
     * footer button appear.
     */
    private String isshowmore = "0";    //是否显示更多数据0不显示，1显示
    /**
     * Only the view-more button switches this to "1"; after that, pull-down refresh sends
     * isdownrefresh "1".
     */
    private String fromdb = "0";    //0显示本地数据，1点击更多时显示网络数据
    LinearLayout show_nodata;
    LinearLayout linear_view;
    private Button btn_more;

    /**
     * True while the footer is not attached, so a second isshowmore="1" response does not add the
     * same footer view twice.
     */
    private Boolean showMore = true;
    /**
     * 加载完成的消息
     */
    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;
    /**
     * Sent when no request is made (offline, or nothing more to load), only to stop the refresh
     * and load-more animations.
     */
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    /**
     * Set by onMessageEvent and read and cleared in onResume; it becomes null if an event carries
     * a null message.
     */
    private String needRefresh = "";
    private String isdownrefresh = "0";

    RefreshLayout refreshLayout;
    /**
     * True after an empty response or a short first page; while set, load-more makes no request.
     */
    private Boolean noData = false;

    /**
     * Inflated once and reused, so add and remove always act on the same footer instance.
     */
    private View view_footer;
    private View view_header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consumption_detailsnew);
        super.onCreate(savedInstanceState);
        pagefrom = getIntent().getStringExtra("pagefrom");
        recordtype=getIntent().getStringExtra("recordtype");

        jsonArray = new JSONArray();
        showControlBar = true;
        setListView();
        pageIndex = 1;
        fromdb = "0";
        // Returning here also skips EventBus registration, which is why onDestroy checks
        // isRegistered before unregistering.
        if (!NetUtil.CheckNetWork(HealthCionRecord.this)) {
            showToast("网络不给力，请稍后重试");
            return;
        }
        // isdiago is still true here, so loadData calls showProgressDialog a second time.
        showProgressDialog();
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void setListView() {
        lv_cos = (ListView) findViewById(R.id.lv_cos);
        inflater = getLayoutInflater();

        showbg = (TextView) findViewById(R.id.showbg);
        tvshow1 = (TextView) findViewById(R.id.tvshow1);
        tvshow2 = (TextView) findViewById(R.id.tvshow2);
        empty_imgshow = (ImageView) findViewById(R.id.empty_imgshow);
        show_nodata = (LinearLayout) findViewById(R.id.show_nodata);
        linear_view = (LinearLayout) findViewById(R.id.linear_view);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 without a dialog, because the refresh header
                // already shows progress.
                pageIndex = 1;
                isdiago = false;
                // In view-more mode, the refreshed request carries isdownrefresh "1".
                if (fromdb.equals("1")) {
                    isdownrefresh = "1";
                }
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isdiago = false;
                // No request is sent when the server has flagged more records or the last load
                // came back empty; the message only closes the indicator.
                if (isshowmore.equals("1") || noData) {//全部加载完成
                    handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
                } else {//加载更多
                    pageIndex += 1;
                    loadData();
                }
            }
        });
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);

        // The header takes list position 0, so every data row's position is one more than its
        // index in jsonArray.
        View header = inflater.inflate(R.layout.activity_consumption_header, lv_cos, false);
        header.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        lv_cos.addHeaderView(header);
        // The adapter starts with the empty array made in onCreate; data arrives later through
        // setList.
        adapter = new HealthAdapter(this, jsonArray, pagefrom);
        lv_cos.setAdapter(adapter);
        lv_cos.setOnItemClickListener(this);
    }

    /**
     * Runs on the main thread and only stores the message; the reload waits for onResume, so it
     * happens when this screen is visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // 需要刷新数的时候,-去刷新列表的数据
        Log.i("onMesEvent", "nopay-COME----" + event.messAge);
        needRefresh = event.messAge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh == null) {
            return;
        }
        // Only these two messages trigger a reload; it goes back to page 1 in local mode, and the
        // flag is cleared so that a later resume does not reload again.
        if (needRefresh.equals("VoucherFragment") || needRefresh.equals("quxiaosansong")) {
            pageIndex = 1;
            fromdb = "0";
            isdownrefresh = "0";
            show_nodata.setVisibility(View.GONE);
            loadData();
            needRefresh = "";
        }
    }

    /**
     * When false, the next loadData skips the progress dialog once and sets this back to true, so
     * later loads show it again.
     */
    Boolean isdiago = true;

    private void loadData() {
        if (isdiago) {
            showProgressDialog();
        } else {
            isdiago = true;
        }
        // Offline, the page is stepped back (for example 3 after a load-more becomes 2 again) and
        // the indicators are closed without a request.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            dismissProgressBar();
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }
        mServiceTitle.setText("兑换记录");
        tvshow2.setText("请点击“查看更多”显示全部兑换记录。");
        tvshow1.setText("近期没有最新数据");
        empty_imgshow.setImageResource(R.drawable.dhjl_empty);
        getDetailsList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the record at position minus one because of the header row; a tap on the header
        // (index -1) or the footer (index past the end) throws JSONException, which is caught, so
        // nothing opens.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        Log.i("popopoo", adapter.getCount() + "=====" + position);
        isNeedrefrash = true;
        try {
            String json = jsonArray.getJSONObject(position - 1).toString();
            Log.i("popopoo", json.toString() + "=====");
            JSONObject object = new JSONObject(json);
            Intent intent = new Intent();
            intent.putExtra("details_obj", json);
            intent.putExtra("pagefrom", "details");
            // A record without a "fromdb" or "TransactionType" field throws here and skips
            // navigation.
            intent.putExtra("fromdb", object.getString("fromdb"));
            Log.i("fromdbfromdb", object.getString("fromdb") + "");
            //收发
            intent.putExtra("sendType", pagefrom);
            // TransactionType "0" goes to VoucherExchangedActivity whatever the category is.
            if (object.getString("TransactionType").equals("0")) {
                intent.setClass(HealthCionRecord.this, VoucherExchangedActivity.class);
            } else if (object.has("TransactionCategory")) {
                // Category "1" opens a screen only for types 3, 4 and 5; any other type leaves the
                // intent without a target.
                if (object.getString("TransactionCategory").equals("1")) {
                    if (object.getString("TransactionType").equals("3")
                            || object.getString("TransactionType").equals("5")
                            || object.getString("TransactionType").equals("4")) {
                        intent.setClass(HealthCionRecord.this, VoucherExchangedActivity.class);
                    }
                } else if (object.getString("TransactionCategory").equals("0")) {
                    // Category "0": types 3 and 4 always go to the detail item screen, and type 5
                    // goes there only when pagefrom is page_from_presentation; with
                    // page_from_reception, type 5 goes to the exchanged screen instead.
                    if (object.getString("TransactionType").equals("3")
                            || ("page_from_presentation".equals(pagefrom) && object.getString("TransactionType").equals("5"))
                            || object.getString("TransactionType").equals("4")) {
                        intent.setClass(HealthCionRecord.this, VoucherDetailsItemActivity.class);
                    } else if ("page_from_reception".equals(pagefrom) && object.getString("TransactionType").equals("5")) {
                        intent.setClass(HealthCionRecord.this, VoucherExchangedActivity.class);
                    }
                }
            } else {
                // Records with no category: type 5 goes to the exchanged screen, type 6 goes to
                // the detail screen with isNkb set, and any other type goes to the detail screen.
                if (object.getString("TransactionType").equals("5")) {
                    intent.setClass(HealthCionRecord.this, VoucherExchangedActivity.class);
                } else if (object.getString("TransactionType").equals("6")) {
                    intent.putExtra("isNkb", true);//NKB
                    intent.setClass(HealthCionRecord.this, VoucherDetailsItemActivity.class);
                } else {
                    intent.setClass(HealthCionRecord.this, VoucherDetailsItemActivity.class);
                }
            }
            // No class was set for combinations such as category "1" with type "2", so the tap is
            // ignored.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("明细");
    }

    public void getDetailsList() {//获取兑换记录
        // Sends the page size of 20, the current pageIndex, the logged-in user's identifiers and
        // isdownrefresh; FusionField.user must already be set.
        HttpRequestParam param = new HttpRequestParam("gethealthycoinexchangerecord");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("mobile", FusionField.user.getMobile());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("isdownrefresh", isdownrefresh);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                // On a rejected result, the page is stepped back and both indicators finish with
                // failure, so the user can retry the same page.
                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                JsonResponse jsonResponse = alaResponse.getResponseContent();
                isshowmore = jsonResponse.getBodyField("isshowmore");
                jsonArray = jsonResponse.getBodyArray("exchangelist");
                // With page 1 empty in local mode, isshowmore "0" shows linear_view and "1" shows
                // show_nodata with its "view more" hint; every other case hides both.
                if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    linear_view.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(View.GONE);
                } else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                    linear_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.VISIBLE);
                    Log.i("showMANN", "22222");
                } else {
                    Log.i("showMANN", "3333333");
                    linear_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);
                }
                if (isshowmore.equals("1")) {//显示查看更多按钮
                    if (showMore) {
                        // The button switches to network mode, moves to the next page and requests
                        // it directly; resetting showMore lets a later isshowmore="1" response
                        // attach the footer again.
                        lv_cos.addFooterView(view_footer);
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                lv_cos.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex = pageIndex + 1;
                                showProgressDialog();
                                showMore = true;
                                getDetailsList();
                            }
                        });
                        showMore = false;
                    }
                } else {//移除查看更多按钮
                    // The footer is removed only if it is attached, which keeps removeFooterView
                    // from being called on a footer that is not there.
                    if (!showMore) {
                        lv_cos.removeFooterView(view_footer);
                        showMore = true;
                    }
                }
                if (jsonArray.length() == 0) {
                    noData = true;
                } else {
                    noData = false;
                }
                // A page-1 result clears the adapter first, so a refresh starts from an empty
                // list.
                if (pageIndex == 1)
                    adapter.clearList();
                // A short page (for example 12 of 20) finishes load-more with the no-more-data
                // state; on page 1 it also sets noData so that load-more makes no request. A full
                // page clears the no-more-data state.
                if (jsonArray.length() < PAGE_SIZE) {//不足一页，没有更多数据
                    if (pageIndex == 1) {
                        noData = true;
                        refreshLayout.finishRefresh(500);
                        refreshLayout.finishLoadMore(500, true, true);//传入false表示刷新失败
                    } else refreshLayout.finishLoadMore(500, true, true);//传入false表示刷新失败
                } else {
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore(500, true, false);//传入false表示加载失败
                    refreshLayout.setNoMoreData(false);
                }
                // Handed to the adapter on every successful response, including an empty one.
                adapter.setList(jsonArray, HealthCionRecord.this);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // A network failure gets the same page rollback and failed finish as a rejected
                // result, plus a toast and dismissal of the progress dialog.
                showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there;
     * returning false lets Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_REFRESH_COMPLETE) {
                Toast.makeText(HealthCionRecord.this, getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
            }
            if (msg.what == MESSAGE_NO_NETWORK) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return false;
        }
    });

    @Override
    public void refreshCallBack(JSONArray array, int type) {
        this.jsonArray = array;
    }
}
