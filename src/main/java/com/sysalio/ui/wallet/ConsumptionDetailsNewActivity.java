/*
 * Shows one of three wallet record lists (presentation, reception or deduction), chosen by the
 * "pagefrom" intent extra, in a ListView with a header inside a SmartRefreshLayout. loadData is
 * the common entry: it checks the network, sets the title and empty-state texts, and calls the
 * matching fetch method. Each fetch callback stores isshowmore and jsonArray, shows or hides the
 * "more" footer and the empty panels, fills the adapter and ends the refresh animations. The pull
 * listeners, the footer button and onResume share pageIndex, fromdb, isdownrefresh, showMore and
 * noData. onResume reloads page one after an EventBus RefreshEvent names "VoucherFragment" or
 * "quxiaosansong", and item taps send the row's JSON to VoucherExchangedActivity or
 * VoucherDetailsItemActivity.
 */
package com.sysalio.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.sysalio.ui.wallet.adapter.ConsumptionDetailsAdapter;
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

/**
 * 明细列表（闪送记录、领取记录、抵扣记录）
 */
public class ConsumptionDetailsNewActivity extends WalletBaseActivity implements AdapterView.OnItemClickListener, PullToRefreshCallback {

    /**
     * Footer holding the "more" button. setListView inflates it once with no parent, and the fetch
     * callbacks attach and detach it as isshowmore changes.
     */
    private View view_footer;
    /**
     * One-based page number sent as pageindex. It is incremented before a load-more or "more"
     * fetch. If that fetch cannot run or fails, it goes back by one, never below 1, so a failed
     * request for page 3 leaves it at 2.
     */
    private int pageIndex ;
    /**
     * Page size sent as pagesize. A response with fewer rows than this tells the refresh layout
     * that the list has ended.
     */
    public static final int PAGE_SIZE = 20;

    private String pagefrom = "";// 来此页面的标签

    private String recordtype = "";// 记录类型，未传时按"0"请求

    private Button btn_more;

    private LayoutInflater inflater;

    private Boolean isNeedrefrash = true;

    private String isshowmore = "0";// 是否有更多数据，为1代表有更多数据
    private String fromdb = "0"; // 是否有数据库读取记录,0代表没有从数据库读取，1代表从数据库读取

    /**
     * True while view_footer is not attached to lv_cos. The callbacks check it so that the footer
     * is added or removed only when isshowmore changes, not on every response.
     */
    private Boolean showMore = true;

    private ConsumptionDetailsAdapter adapter;
    /**
     * Written by onMessageEvent and read in onResume. It can become null if an event carries no
     * text, which is why onResume checks for null before comparing.
     */
    private String needRefresh = "";//为了重新刷新列表

    private static final int MESSAGE_REFRESH_COMPLETE = 0x3333;
    private static final int MESSAGE_NO_NETWORK = 0x3334;

    private  ListView lv_cos;// 列表视图
    private ImageView empty_imgshow;// 显示图片，本地图片
    private TextView showbg, tvshow1, tvshow2;// 显示文字
    private String isdownrefresh = "0";// 下拉刷新为1，否则为0
    /**
     * True when the last response was empty, or when page one held fewer than PAGE_SIZE rows.
     * While it is true, onLoadMore requests nothing and only ends the animations.
     */
    private Boolean noData = false;
    RefreshLayout refreshLayout;

    /**
     * Holds the array from the most recent accepted response, which is one page and not the whole
     * list, unless refreshCallBack has replaced it. onItemClick indexes into this array.
     */
    public JSONArray jsonArray;

    LinearLayout linear_view, show_nodata;
    /**
     * One-shot switch. When it is false, the next loadData skips the progress dialog and sets it
     * back to true, so pull gestures open no dialog but later calls do.
     */
    Boolean isdiago = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consumption_detailsnew);
        super.onCreate(savedInstanceState);

        // Either extra may be null. loadData then falls to the deduction list, and the
        // presentation and reception requests send recordtype "0".
        pagefrom = getIntent().getStringExtra("pagefrom");
        recordtype = getIntent().getStringExtra("recordtype");

        // The empty array is created before setListView, so the adapter is built with a non-null
        // list.
        jsonArray = new JSONArray();

        showControlBar = true;

        setListView();
        // The first load starts at page one from the non-database source (fromdb "0").
        pageIndex = 1;
        fromdb = "0";
        showProgressDialog();
        loadData();
        // Registered after the first request has been sent. onDestroy unregisters, and
        // RefreshEvent is the only subscribed event here.
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up the views, wires the pull-to-refresh and load-more listeners, inflates the footer
     * and the header, and attaches the adapter. It must run before loadData, because loadData
     * writes tvshow1, tvshow2 and empty_imgshow, and its callbacks use refreshLayout and adapter.
     */
    public void setListView() {
        lv_cos=(ListView)findViewById(R.id.lv_cos);
        inflater = getLayoutInflater();
        showbg = (TextView) findViewById(R.id.showbg);
        tvshow1 = (TextView) findViewById(R.id.tvshow1);
        tvshow2 = (TextView) findViewById(R.id.tvshow2);
        empty_imgshow = (ImageView) findViewById(R.id.empty_imgshow);
        show_nodata=(LinearLayout)findViewById(R.id.show_nodata);
        linear_view=(LinearLayout)findViewById(R.id.linear_view);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull goes back to page one but keeps fromdb. Once the "more" button has
                // switched fromdb to "1", isdownrefresh also becomes "1", and it stays "1" until
                // onResume resets it.
                pageIndex = 1;
                isdiago = false;
                if (fromdb.equals("1")) {
                    isdownrefresh = "1";
                }
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isdiago = false;
                // No page is requested once the server points to the footer (isshowmore "1") or
                // the last page was empty. The message only ends the refresh and load-more animations.
                if (isshowmore.equals("1") || noData) {
                    handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
                } else {
                    pageIndex++;
                    loadData();
                }
            }
        });
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);

        // Inflating against lv_cos with attachToRoot false lets the header's XML layout attributes
        // be read. The next line replaces the params with the AbsListView type that ListView
        // headers use.
        View headerView = inflater.inflate(R.layout.activity_consumption_header, lv_cos, false);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // The header shifts every item position by one, and onItemClick subtracts one to
        // compensate.
        lv_cos.addHeaderView(headerView);

        // The adapter starts with the jsonArray object created in onCreate. Later responses assign
        // new arrays to the field and hand them to the adapter through setList.
        adapter = new ConsumptionDetailsAdapter(this, jsonArray,pagefrom);

        lv_cos.setAdapter(adapter);
        lv_cos.setOnItemClickListener(this);
    }

    /**
     * Built in a field initializer, so it uses the looper of the thread that creates the activity.
     * Returning false only passes the message on to the Handler's own empty handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {

                case MESSAGE_REFRESH_COMPLETE:
                    Toast.makeText(ConsumptionDetailsNewActivity.this, getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
                    break;

                case MESSAGE_NO_NETWORK://没有网络或没有更多数据时结束刷新

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from calling onMessageEvent on an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and only stores the tag. The reload waits for onResume, so an event
     * posted while another screen is in front takes effect when the user comes back here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent refreshEvent) {
        Log.i("onMesEvent", "nopay-COME----" + refreshEvent.messAge);
        needRefresh = refreshEvent.messAge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh ==null) return;
        // Only these two tags trigger a reload. Any other tag stays stored and does nothing until
        // it is replaced.
        if (needRefresh.equals("VoucherFragment") || needRefresh.equals("quxiaosansong")) {
            // 重新加载第一页
            pageIndex = 1;
            // The reload starts again from the non-database source. The footer and the empty
            // panels are then set from the response.
            fromdb = "0";
            isdownrefresh = "0";
            show_nodata.setVisibility(View.GONE);
            loadData();
            needRefresh = "";
        }
    }

    /**
     * Common entry for the first load, pulls, load-more, onResume and the reception "more" button.
     * It handles the progress dialog and the network check, then sets the title and empty-state
     * texts and calls the one fetch method that matches pagefrom.
     */
    private void loadData() {
        if (isdiago) {
            showProgressDialog();
        } else {
            isdiago = true;
        }
        // Without a network, the caller's page increment is undone (a load-more from page 2 to 3
        // goes back to 2), and the animations are ended through the handler.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            dismissProgressBar();
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            return;
        }

        // The constant is written first in equals, so a null pagefrom safely reaches the final
        // branch, which is the deduction list.
        if ("page_from_presentation".equals(pagefrom)) {
            mServiceTitle.setText("闪送记录");
            tvshow2.setText("请点击“查看更多”显示全部闪送记录。");
            tvshow1.setText("近期没有闪送记录");
            empty_imgshow.setImageResource(R.drawable.sj_empty);
            getPresentationRecords();
        } else if ("page_from_reception".equals(pagefrom)) {
            mServiceTitle.setText("领取记录");
            tvshow2.setText("请点击“查看更多”显示全部领取记录。");
            tvshow1.setText("近期没有领取记录");
            empty_imgshow.setImageResource(R.drawable.lq_empty);
            getReceptionRecords();
        } else {
            mServiceTitle.setText("明细");
            tvshow2.setText("请点击“查看更多”显示全部抵扣记录。");
            tvshow1.setText("近期没有最新数据");
            empty_imgshow.setImageResource(R.drawable.dk_empty);
            getDetailsList();
        }

    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        // Checked before the intent is built, so with no network nothing opens.
        if(!NetUtil.CheckNetWork(this)){
            showToast(this.getString(R.string.no_network));
            return;
        }
        isNeedrefrash = true;

        Intent intent = new Intent();
        JSONArray contact = jsonArray;
        try {
            // 列表有一个header，位置需减1
            String jsonObjs = contact.getJSONObject(position - 1).toString();
            Log.e("====itme====",jsonObjs.toString());
            // The row is turned into a string and parsed again: the string goes into the intent,
            // and the parsed copy is used to read the routing fields.
            JSONObject job = new JSONObject(jsonObjs);

            intent.putExtra("details_obj", jsonObjs);
            intent.putExtra("pagefrom", "details");
            intent.putExtra("fromdb", job.getString("fromdb"));
            intent.putExtra("sendType", pagefrom);
            // TransactionType "0" opens VoucherExchangedActivity whatever its category.
            if("0".equals(job.getString("TransactionType"))){
                intent.setClass(ConsumptionDetailsNewActivity.this, VoucherExchangedActivity.class);
                startActivity(intent);
            }else{
                // With a category, "1" sends types 3, 4 and 5 to VoucherExchangedActivity. Under
                // "0", types 3 and 4 go to VoucherDetailsItemActivity, and so does type 5 on the
                // presentation page. Type 5 on the reception page goes to
                // VoucherExchangedActivity. Any other type opens VoucherDetailsItemActivity, as
                // without a category.
                intent.setClass(this, VoucherDetailsItemActivity.class);
                // The default set just above stays when the category is neither "1" nor "0", or
                // when the type matches none of the branches below.
                if (job.has("TransactionCategory")) {
                    if ("1".equals(job.getString("TransactionCategory"))) {
                        if ("3".equals(job.getString("TransactionType")) || "5".equals(job.getString("TransactionType")) || "4".equals(job.getString("TransactionType"))) {
                            intent.setClass(ConsumptionDetailsNewActivity.this, VoucherExchangedActivity.class);
                        }
                    } else if ("0".equals(job.getString("TransactionCategory"))) {
                        if ("3".equals(job.getString("TransactionType")) || ("page_from_presentation".equals(pagefrom) && "5".equals(job.getString("TransactionType"))) || "4".equals(job.getString("TransactionType"))) {
                            intent.setClass(this, VoucherDetailsItemActivity.class);
                        } else if ("page_from_reception".equals(pagefrom) && "5".equals(job.getString("TransactionType"))) {
                            // 领取的
                            intent.setClass(ConsumptionDetailsNewActivity.this, VoucherExchangedActivity.class);
                        }
                    }
                    startActivity(intent);
                } else {
                    // Without a category, types 5, 7 and 9 open VoucherExchangedActivity. Type 6
                    // opens VoucherDetailsItemActivity with isNkb set to true, and any other type
                    // opens VoucherDetailsItemActivity.
                    if("5".equals(job.getString("TransactionType"))){
                        intent.setClass(ConsumptionDetailsNewActivity.this, VoucherExchangedActivity.class);
                        startActivity(intent);
                    }else if("6".equals(job.getString("TransactionType"))){
                        intent.putExtra("isNkb", true);
                        intent.setClass(this, VoucherDetailsItemActivity.class);
                        startActivity(intent);
                    }else if("7".equals(job.getString("TransactionType"))){
                        intent.setClass(ConsumptionDetailsNewActivity.this, VoucherExchangedActivity.class);
                        startActivity(intent);
                    }else if("9".equals(job.getString("TransactionType"))){
                        intent.setClass(ConsumptionDetailsNewActivity.this, VoucherExchangedActivity.class);
                        startActivity(intent);
                    }else{
                        intent.setClass(this, VoucherDetailsItemActivity.class);
                        startActivity(intent);
                    }
                }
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

    /**
     * 闪送记录
     * getusergiverecordsv347
     */
    public void getPresentationRecords() {
        // Requests one page of presentation records. The reception and deduction methods follow
        // the same callback steps, with a different endpoint, different parameters and a different
        // response array.
        HttpRequestParam param = new HttpRequestParam("getusergiverecordsv347");
        param.addParam("pagesize",PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);
        // recordtype falls back to "0" when the intent had none.
        if (recordtype != null) {
            param.addParam("recordtype",recordtype);
        } else {
            param.addParam("recordtype", "0");
        }
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack(){
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                // When analyzeAsyncResultCode rejects the result, the page increment is undone and
                // both animations end. The list, the footer and the panels stay as they were.
                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                JsonResponse jsonResponse = alaResponse.getResponseContent();
                // isshowmore and jsonArray are replaced on each accepted response, and onLoadMore
                // and onItemClick read them later.
                isshowmore = jsonResponse.getBodyField("isshowmore");
                jsonArray = jsonResponse.getBodyArray("giveReocres");

                // An empty panel is shown only for an empty page one with fromdb "0": linear_view
                // when isshowmore is "0", and show_nodata when it is "1", along with the footer
                // added below. Once fromdb is "1", both panels stay hidden.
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
                // showMore false means the footer is attached, so it is added once for each run of
                // isshowmore "1" responses. Its button removes the footer, switches to fromdb "1"
                // and moves to the next page. It then fetches directly, which skips loadData's
                // network check and text setup.
                if (isshowmore.equals("1")) {//还有数据
                    if (showMore) {//没有footer
                        lv_cos.addFooterView(view_footer);//添加listview的脚布局
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                lv_cos.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex++;

                                showProgressDialog();
                                showMore = true;
                                show_nodata.setVisibility(View.GONE);
                                getPresentationRecords();
                            }
                        });
                        showMore = false;
                    }

                } else {
                    // When isshowmore goes back to "0", an attached footer is removed and showMore
                    // is set back to true.
                    if (!showMore) {//有footer
                        lv_cos.removeFooterView(view_footer);
                        showMore = true;
                    }
                }

                // noData is recomputed from this page alone, so a later non-empty page clears it
                // again.
                if (jsonArray.length() == 0){
                    noData = true;
                }else {
                    noData = false;
                }

                // Page one clears the adapter before setList. Later pages reach setList without a
                // clear.
                if (pageIndex == 1) {
                    adapter.clearList();
                }
                // Fewer than PAGE_SIZE rows: the third argument, true, tells the layout there is
                // no more data, and page one also sets noData. For example, page 1 with 12 rows
                // sets noData, so the next pull-up only ends the animations. A full page of 20
                // calls setNoMoreData(false) so that loading more can continue.
                if (jsonArray.length() < PAGE_SIZE) {
                    if (pageIndex == 1) {
                        noData = true;
                        refreshLayout.finishRefresh(500);
                        Log.i("refreshLayout", "11111111111");
                        refreshLayout.finishLoadMore(500,true,true);
                    } else {
                        Log.i("refreshLayout", "22222");
                        refreshLayout.finishLoadMore(500,true,true);
                    }

                } else {

                    refreshLayout.finishRefresh(500);
                    Log.i("refreshLayout", "finishLoadMore");
                    refreshLayout.finishLoadMore(500,true,false);
                    refreshLayout.setNoMoreData(false);
                }

                // setList also receives this activity, which as a PullToRefreshCallback can have
                // jsonArray replaced through refreshCallBack.
                adapter.setList(jsonArray,ConsumptionDetailsNewActivity.this);
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                ConsumptionDetailsNewActivity.this.showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 领取记录
     * getuserreceiverecordsv347
     */
    public void getReceptionRecords() {

        // Same flow as getPresentationRecords, except that it also sends receivermobile and reads
        // receiveReocres.
        HttpRequestParam param = new HttpRequestParam("getuserreceiverecordsv347");
        param.addParam("pagesize",PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("receivermobile", FusionField.user.getMobile());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);
        if (recordtype != null) {
            param.addParam("recordtype",recordtype);
        } else {
            param.addParam("recordtype", "0");
        }

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack(){
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                JsonResponse jsonResponse = alaResponse.getResponseContent();

                jsonArray = jsonResponse.getBodyArray("receiveReocres");

                isshowmore = jsonResponse.getBodyField("isshowmore");

                // 判断此页是否有数据
                if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    linear_view.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(View.GONE);
                }else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {

                    // Visibility is written only when it differs from the target value. The
                    // outcome matches the unconditional calls in the other two methods.
                    if (linear_view.getVisibility() != View.GONE) {
                        linear_view.setVisibility(View.GONE);
                    }

                    if (show_nodata.getVisibility() != View.VISIBLE) {
                        show_nodata.setVisibility(View.VISIBLE);
                    }

                    Log.i("showMANN", "22222+++");
                }else {
                    Log.i("showMANN", "3333333");
                    linear_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);
                }

                if (isshowmore.equals("1")) {//还有数据
                    if (showMore) {//没有footer
                        lv_cos.addFooterView(view_footer);//添加listview的脚布局
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);

                        btn_more.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // This button goes through loadData, so the network check runs
                                // again, and losing the connection rolls pageIndex back.
                                lv_cos.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex++;

                                showProgressDialog();
                                showMore = true;
                                show_nodata.setVisibility(View.GONE);
                                loadData();
                            }
                        });
                        showMore = false;
                    }

                } else {//需要移除
                    if (!showMore) {//有footer
                        lv_cos.removeFooterView(view_footer);
                        showMore = true;
                    }
                }
                if (jsonArray.length() == 0){
                    noData = true;
                }else {
                    noData = false;
                }

                if (pageIndex == 1) {
                    adapter.clearList();
                }
                if (jsonArray.length() < PAGE_SIZE) {
                    if (pageIndex == 1) {
                        noData = true;
                        refreshLayout.finishRefresh(500);
                        Log.i("refreshLayout", "11111111111");
                        refreshLayout.finishLoadMore(500,true,true);
                    } else {
                        Log.i("refreshLayout", "22222");
                        refreshLayout.finishLoadMore(500,true,true);
                    }

                } else {

                    refreshLayout.finishRefresh(500);
                    Log.i("refreshLayout", "finishLoadMore");
                    refreshLayout.finishLoadMore(500,true,false);
                    refreshLayout.setNoMoreData(false);
                }

                adapter.setList(jsonArray,ConsumptionDetailsNewActivity.this);
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                ConsumptionDetailsNewActivity.this.showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     *   抵扣记录
     *   getaladuitransactionlistv61
     */
    public void getDetailsList() {
        // Deduction list. It sends mobile but no recordtype and reads transactionlist. The
        // callback steps match the other two methods.
        HttpRequestParam param = new HttpRequestParam("getaladuitransactionlistv61");
        param.addParam("pagesize",PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("mobile", FusionField.user.getMobile());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);

        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack(){
            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {
                if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                JsonResponse jsonResponse = alaResponse.getResponseContent();
                isshowmore = jsonResponse.getBodyField("isshowmore");
                jsonArray = jsonResponse.getBodyArray("transactionlist");

                // 判断此页是否有数据
                if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    linear_view.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(View.GONE);
                }else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")){
                    linear_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.VISIBLE);
                    Log.i("showMANN", "22222");
                }else {
                    Log.i("showMANN", "3333333");
                    linear_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);
                }

                if (isshowmore.equals("1")) {//还有数据
                    if (showMore) {//没有footer
                        lv_cos.addFooterView(view_footer);//添加listview的脚布局
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        // Unlike the other two buttons, this one leaves show_nodata as it is
                        // before fetching.
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                lv_cos.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex++;
                                showProgressDialog();
                                showMore = true;
                                getDetailsList();
                            }
                        });
                        showMore = false;
                    }
                } else {
                    if (!showMore) {//有footer
                        lv_cos.removeFooterView(view_footer);
                        showMore = true;
                    }
                }
                if (jsonArray.length() == 0){
                    noData = true;
                }else {
                    noData = false;
                }

                if (pageIndex == 1) {
                    adapter.clearList();
                }
                if (jsonArray.length() < PAGE_SIZE) {
                    if (pageIndex == 1) {
                        noData = true;
                        refreshLayout.finishRefresh(500);
                        refreshLayout.finishLoadMore(500,true,true);
                    } else {
                        refreshLayout.finishLoadMore(500,true,true);
                    }

                } else {

                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore(500,true,false);
                    refreshLayout.setNoMoreData(false);
                }

                adapter.setList(jsonArray,ConsumptionDetailsNewActivity.this);

            }
            @Override
            public void onFailed(HttpException error, String msg) {
                ConsumptionDetailsNewActivity.this.showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public void refreshCallBack(JSONArray Jarray, int type) {
        jsonArray = Jarray;
    }

}
