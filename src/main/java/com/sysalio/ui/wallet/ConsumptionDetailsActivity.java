/*
 * Shows a paged list of wallet records for the signed-in user in one of three modes picked from
 * the "pagefrom" extra: presentation records, reception records, or a transaction list for any
 * other value. loadData checks the network, sets the title and empty-state texts for the mode,
 * then calls the matching fetch method. That method sends the page number, PAGE_SIZE, user ids and
 * the fromdb and isdownrefresh flags, and on success rewrites the view visibility, the "more"
 * footer, noData and the adapter. pageIndex, fromdb, isdownrefresh, isshowmore, showMore and
 * noData are shared by the pull-to-refresh listener, the footer button, onResume and the
 * callbacks. Pull-up and the footer move pageIndex forward before a request, and failures move it
 * back. A RefreshEvent from EventBus stores a tag that onResume turns into a reload, and tapping a
 * row opens a detail screen picked from the row's TransactionType and TransactionCategory.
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
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ConsumptionDetailsActivity extends WalletBaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshCallback {

    /**
     * Handled by the handler below, which closes the refresh indicator and shows the
     * complete_all_data toast.
     */
    private final static int MESSAGE_REFRESH_COMPLETE = 0x3333;
    /**
     * Sent both when loadData finds no network and when a pull-up is refused because no further
     * page can be fetched; in both cases the handler only closes the refresh indicator.
     */
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    /**
     * Sent as "pagesize" with every request; refreshCallBack also compares the number of new rows
     * against it to decide whether the list is exhausted.
     */
    public static final int PAGE_SIZE = 20;

    private LayoutInflater inflater;
    /**
     * Inner ListView of ptr_list; the header and the "more" footer are added to it directly, not
     * to the pull-to-refresh wrapper.
     */
    public ListView mRawListView;
    private PullToRefreshListView ptr_list;
    private ConsumptionDetailsAdapter adapter;

    /**
     * Read from the intent; "page_from_presentation" and "page_from_reception" pick those modes,
     * and anything else, null included, falls to the transaction list. The comparisons put the
     * literal first, so a null value does not throw.
     */
    private String pagefrom = "";
    /**
     * Sent as "recordtype" by the presentation and reception requests, with "0" used when the
     * extra is absent; the transaction-list request does not send it.
     */
    private String recordtype = "";
    /**
     * Replaced by the array from each successful response, so it holds the rows of the latest page
     * fetched; onItemClick indexes into it.
     */
    private JSONArray jsonArray;

    private Boolean isNeedrefrash = true;
    private TextView tvshow1;
    private TextView tvshow2;
    private ImageView empty_imgshow;
    /**
     * Taken from the server's "isshowmore" field; "1" puts the "more" footer under the list and
     * makes a pull-up close without fetching.
     */
    private String isshowmore = "0";
    /**
     * "0" until the footer button is pressed, then "1"; it is sent with every request. A pull-down
     * keeps it but sets isdownrefresh, and onResume resets it to "0".
     */
    private String fromdb = "0";
    /**
     * True while the footer is detached; it keeps the success callbacks from adding view_footer a
     * second time when several responses in a row report isshowmore "1".
     */
    private Boolean showMore = true;

    /**
     * show_nodata appears inside the list area when page 1 comes back empty but isshowmore is "1";
     * linear_view replaces the list entirely when page 1 is empty and isshowmore is "0".
     */
    LinearLayout show_nodata;
    LinearLayout linear_view;
    /**
     * Set from the latest RefreshEvent and consumed by onResume; it becomes null if the event
     * carried a null message.
     */
    private String needRefresh = "";
    /**
     * One-based page number sent as "pageindex"; the decrements on failure stop at 1, so it never
     * drops below its start value.
     */
    private int pageIndex = 1;
    private Button btn_more;
    private View view_footer;
    private String isdownrefresh = "0";// 从数据库加载后下拉刷新时为 "1"，否则为 "0"

    /**
     * True when the latest response returned zero rows; a pull-up then closes without requesting
     * another page.
     */
    private Boolean noData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consumption_details);
        super.onCreate(savedInstanceState);

        pagefrom = getIntent().getStringExtra("pagefrom");
        recordtype = getIntent().getStringExtra("recordtype");
        jsonArray = new JSONArray();
        // The list views must exist before loadData runs, because loadData and the callbacks write
        // to tvshow1, tvshow2, empty_imgshow and ptr_list.
        showControlBar = true;
        setListView();
        pageIndex = 1;
        fromdb = "0";
        // The (false, true) proxy addresses only the bottom loading layout; its labels are set
        // here, and again on pull-down, onResume and the footer click, because refreshCallBack can
        // replace them with the "completed" label.
        ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadData();
        // Registration happens after the first load, so a RefreshEvent posted before this point is
        // not received by this activity.
        EventBus.getDefault().register(this);

    }

    public void setListView() {
        ptr_list = (PullToRefreshListView) findViewById(R.id.ptr_detailslist);
        inflater = getLayoutInflater();
        tvshow1 = (TextView) findViewById(R.id.tvshow1);
        tvshow2 = (TextView) findViewById(R.id.tvshow2);
        empty_imgshow = (ImageView) findViewById(R.id.empty_imgshow);
        show_nodata = (LinearLayout) findViewById(R.id.show_nodata);
        linear_view = (LinearLayout) findViewById(R.id.linear_view);

        ptr_list.setPullToRefreshOverScrollEnabled(false);
        ptr_list.setScrollingWhileRefreshingEnabled(false);
        mRawListView = ptr_list.getRefreshableView();
        // Inflated without a parent and kept for reuse; it is attached to the list only while the
        // server reports isshowmore "1".
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);

        // Inflated against ptr_list for its layout attributes but not attached, then given
        // AbsListView.LayoutParams, which ListView requires for header views.
        View listViewHeader = inflater.inflate(R.layout.activity_consumption_header, ptr_list, false);
        listViewHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mRawListView.addHeaderView(listViewHeader);
        mRawListView.setOnItemClickListener(this);
        // The adapter receives the empty array created in onCreate; later pages reach it through
        // setList, not through the jsonArray field.
        adapter = new ConsumptionDetailsAdapter(ConsumptionDetailsActivity.this, jsonArray, pagefrom);
        ptr_list.setAdapter(adapter);
        ptr_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from page 1. When earlier pages came through the
                // footer (fromdb "1"), isdownrefresh "1" is sent so the server can tell this
                // refresh apart from a first load.
                pageIndex = 1;
                if (fromdb.equals("1")) {
                    isdownrefresh = "1";
                }
                show_nodata.setVisibility(LinearLayout.GONE);
                ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                loadData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up fetches the next page only when the server did not ask for the footer
                // and the last page was not empty. Example: after a page of 0 rows, noData is
                // true, so no request is sent and the message just closes the indicator.
                if (!isshowmore.equals("1") && !noData) {
                    pageIndex += 1;
                    loadData();
                } else {
                    handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
                }
            }
        });
        ptr_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        Log.i("onMesEvent", "nopay-COME----" + event.messAge);
        needRefresh = event.messAge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A RefreshEvent with a null message leaves needRefresh null; returning here avoids
        // calling equals on it.
        if (needRefresh == null) {
            return;
        }
        // Only these two tags trigger a reload. The whole paging state returns to the first
        // network page, and the tag is cleared afterwards so the next resume does not reload
        // again.
        if (needRefresh.equals("VoucherFragment") || needRefresh.equals("quxiaosansong")) {
            pageIndex = 1;
            fromdb = "0";
            isdownrefresh = "0";
            show_nodata.setVisibility(LinearLayout.GONE);
            ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
            ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
            ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
            loadData();
            needRefresh = "";
        }


    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a network nothing is fetched, the list keeps its rows and the page asked for
        // is taken back. The message only closes a running refresh indicator.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
        } else {
            // Titles and empty-state texts are reset on every load, so a mode change reaches the
            // screen on the next fetch.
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

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!NetUtil.CheckNetWork(ConsumptionDetailsActivity.this)) {
            showToast(getString(R.string.no_network));
        } else {
            isNeedrefrash = true;
            try {
                // Row positions run two ahead of jsonArray, one of them being the header added in
                // setListView. An index outside the array throws JSONException, which is caught
                // below, and nothing opens.
                String detailsJson = jsonArray.getJSONObject(position - 2).toString();
                JSONObject temp = new JSONObject(detailsJson);
                Intent intent = new Intent();
                intent.putExtra("details_obj", detailsJson);
                intent.putExtra("pagefrom", "details");
                // getString throws JSONException when the row has no "fromdb" key; the catch below
                // then ends the click without starting any screen.
                intent.putExtra("fromdb", temp.getString("fromdb"));
                Log.i("fromdbfromdb", temp.getString("fromdb"));
                intent.putExtra("sendType", pagefrom);
                // TransactionType "0" always opens VoucherExchangedActivity. With
                // TransactionCategory "1", types 3, 4 and 5 open it too. With category "0", types
                // 3 and 4 open VoucherDetailsItemActivity; type 5 opens that screen from
                // presentation records, or VoucherExchangedActivity from reception records.
                // Combinations not listed leave the intent without a target class, and open
                // nothing.
                if (temp.getString("TransactionType").equals("0")) {
                    intent.setClass(this, VoucherExchangedActivity.class);
                } else {
                    if (temp.has("TransactionCategory")) {
                        if (temp.getString("TransactionCategory").equals("1")) {
                            if (temp.getString("TransactionType").equals("3") || temp.getString("TransactionType").equals("5") || temp.getString("TransactionType").equals("4")) {
                                intent.setClass(this, VoucherExchangedActivity.class);
                            }
                        } else if (temp.getString("TransactionCategory").equals("0")) {
                            if (temp.getString("TransactionType").equals("3") || (("page_from_presentation".equals(pagefrom) && (temp.getString("TransactionType").equals("5"))))|| temp.getString("TransactionType").equals("4")) {
                                intent.setClass(this, VoucherDetailsItemActivity.class);
                            } else if ("page_from_reception".equals(pagefrom) && (temp.getString("TransactionType").equals("5"))) {
                                intent.setClass(this, VoucherExchangedActivity.class);
                            }

                        }
                    } else {
                        if (temp.getString("TransactionType").equals("5")) {
                            intent.setClass(this, VoucherExchangedActivity.class);
                        } else if (temp.getString("TransactionType").equals("6")) {
                            intent.putExtra("isNkb", true);
                            intent.setClass(this, VoucherDetailsItemActivity.class);
                        } else {
                            intent.setClass(this, VoucherDetailsItemActivity.class);
                        }
                    }
                }
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initWidgetProperty() {
        // Sets the default title; loadData later overwrites it with the title for the current
        // mode.
        super.initWidgetProperty();
        mServiceTitle.setText("明细");
    }

    public void getPresentationRecords() {

        // Request for presentation records, built from the current pageIndex, fromdb and
        // isdownrefresh. These must already hold the values for the page wanted, because callers
        // change them before calling.
        HttpRequestParam param = new HttpRequestParam("getusergiverecordsv347");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);
        if (recordtype != null) {
            param.addParam("recordtype", recordtype);
        } else {
            param.addParam("recordtype", "0");
        }
        showProgressDialog(true);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When analyzeAsyncResultCode rejects the reply, the refresh indicator is closed and
                // the page index goes back. The list, the footer and the other flags keep their state.
                if (!ConsumptionDetailsActivity.this.analyzeAsyncResultCode(resultCode, response)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ptr_list.onRefreshComplete();
                    return;
                }
                JsonResponse jsonResp = response.getResponseContent();
                isshowmore = jsonResp.getBodyField("isshowmore");
                jsonArray = jsonResp.getBodyArray("giveReocres");

                // Three view states for the response. Example: page 1, 0 rows, fromdb "0",
                // isshowmore "0" hides the list and shows linear_view. The same case with
                // isshowmore "1" keeps the list and shows show_nodata above the footer. Any other
                // case shows the list alone.
                if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    linear_view.setVisibility(LinearLayout.VISIBLE);
                    ptr_list.setVisibility(View.GONE);
                    show_nodata.setVisibility(LinearLayout.GONE);
                } else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                    linear_view.setVisibility(LinearLayout.GONE);
                    ptr_list.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(LinearLayout.VISIBLE);
                    Log.i("showMANN", "22222");
                } else {
                    Log.i("showMANN", "3333333");
                    ptr_list.setVisibility(View.VISIBLE);
                    linear_view.setVisibility(LinearLayout.GONE);
                    show_nodata.setVisibility(LinearLayout.GONE);
                }

                // Footer handling: attach it once when more records are offered, and detach it
                // when the server stops offering them. showMore records whether it is attached.
                if (isshowmore.equals("1")) {
                    if (showMore) {
                        mRawListView.addFooterView(view_footer);
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer click detaches the footer, switches to fromdb "1" and
                                // asks for the next page directly. It skips loadData, so it does
                                // no network check here and leaves the titles untouched.
                                mRawListView.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex += 1;
                                showMore = true;
                                show_nodata.setVisibility(LinearLayout.GONE);
                                ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                                ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                                ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                                getPresentationRecords();
                            }
                        });
                        // Marks the footer as attached so the next response with isshowmore "1"
                        // does not add it again.
                        showMore = false;
                    }
                } else {
                    if (!showMore) {
                        mRawListView.removeFooterView(view_footer);
                        showMore = true;
                    }
                }


                // An empty page of any number sets noData, which stops further pull-up requests
                // until a non-empty page arrives.
                if (jsonArray.length() == 0) {
                    noData = true;
                } else {
                    noData = false;
                }

                // Page 1 clears the adapter before the new rows are given to it; for later pages
                // the adapter list is not cleared first.
                if (pageIndex == 1) {
                    adapter.clearList();
                }
                adapter.setList(jsonArray, ConsumptionDetailsActivity.this);
            }

            // Network or transport failure: the server's message is shown, the progress bar is
            // dismissed and the page that was asked for is taken back, so a later pull-up asks for
            // it again.
            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ptr_list.onRefreshComplete();
            }
        });
    }

    public void getReceptionRecords() {
        // Same flow as getPresentationRecords, but it also sends the user's mobile as
        // "receivermobile" and reads the rows from "receiveReocres".
        HttpRequestParam param = new HttpRequestParam("getuserreceiverecordsv347");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("receivermobile", FusionField.user.getMobile());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);
        if (recordtype != null) {
            param.addParam("recordtype", recordtype);
        } else {
            param.addParam("recordtype", "0");
        }
        showProgressDialog(true);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!ConsumptionDetailsActivity.this.analyzeAsyncResultCode(resultCode, response)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ptr_list.onRefreshComplete();
                    return;
                }
                JsonResponse jsonResp = response.getResponseContent();
                jsonArray = jsonResp.getBodyArray("receiveReocres");
                isshowmore = jsonResp.getBodyField("isshowmore");

                if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    linear_view.setVisibility(LinearLayout.VISIBLE);
                    ptr_list.setVisibility(View.GONE);
                    show_nodata.setVisibility(LinearLayout.GONE);
                } else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                    linear_view.setVisibility(LinearLayout.GONE);
                    ptr_list.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(LinearLayout.VISIBLE);
                    Log.i("showMANN", "22222");
                } else {
                    Log.i("showMANN", "3333333");
                    ptr_list.setVisibility(View.VISIBLE);
                    linear_view.setVisibility(LinearLayout.GONE);
                    show_nodata.setVisibility(LinearLayout.GONE);
                }


                if (isshowmore.equals("1")) {
                    if (showMore) {
                        mRawListView.addFooterView(view_footer);
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRawListView.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex += 1;

                                showMore = true;
                                show_nodata.setVisibility(LinearLayout.GONE);
                                ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                                ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                                ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                                // Unlike the other two footers, this click goes through loadData,
                                // which checks the network first and then calls
                                // getReceptionRecords again for reception mode.
                                loadData();
                            }
                        });
                        showMore = false;
                    }

                } else {
                    if (!showMore) {
                        mRawListView.removeFooterView(view_footer);
                        showMore = true;
                    }
                }


                if (jsonArray.length() == 0) {
                    noData = true;
                } else {
                    noData = false;
                }

                if (pageIndex == 1) {
                    adapter.clearList();
                }
                adapter.setList(jsonArray, ConsumptionDetailsActivity.this);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ptr_list.onRefreshComplete();
            }
        });
    }

    public void getDetailsList() {
        // Transaction-list request; it sends "mobile" instead of "recordtype" and reads the rows
        // from "transactionlist". The rest of the response handling matches the other two fetch
        // methods.
        HttpRequestParam param = new HttpRequestParam("getaladuitransactionlistv51");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("mobile", FusionField.user.getMobile());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);
        // Called without the boolean argument that the other two fetch methods pass.
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!ConsumptionDetailsActivity.this.analyzeAsyncResultCode(resultCode, response)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ptr_list.onRefreshComplete();
                    return;
                }
                JsonResponse jsonResp = response.getResponseContent();
                isshowmore = jsonResp.getBodyField("isshowmore");
                jsonArray = jsonResp.getBodyArray("transactionlist");

                if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    linear_view.setVisibility(LinearLayout.VISIBLE);
                    ptr_list.setVisibility(View.GONE);
                    show_nodata.setVisibility(LinearLayout.GONE);
                } else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                    linear_view.setVisibility(LinearLayout.GONE);
                    ptr_list.setVisibility(View.VISIBLE);
                    show_nodata.setVisibility(LinearLayout.VISIBLE);
                    Log.i("showMANN", "22222");
                } else {
                    Log.i("showMANN", "3333333");
                    ptr_list.setVisibility(View.VISIBLE);
                    linear_view.setVisibility(LinearLayout.GONE);
                    show_nodata.setVisibility(LinearLayout.GONE);
                }


                if (isshowmore.equals("1")) {
                    if (showMore) {
                        mRawListView.addFooterView(view_footer);
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This footer click does not hide show_nodata, unlike the other
                                // two; a shown empty notice stays until the next response sets
                                // visibility.
                                mRawListView.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex += 1;
                                showMore = true;
                                ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                                ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
                                ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                                getDetailsList();
                            }
                        });
                        showMore = false;
                    }
                } else {
                    if (!showMore) {
                        mRawListView.removeFooterView(view_footer);
                        showMore = true;
                    }
                }

                if (jsonArray.length() == 0) {
                    noData = true;
                } else {
                    noData = false;
                }

                if (pageIndex == 1) {
                    adapter.clearList();
                }
                adapter.setList(jsonArray, ConsumptionDetailsActivity.this);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ptr_list.onRefreshComplete();
            }
        });
    }

    /**
     * Created with the activity, so it runs messages on the thread that built the activity.
     * Returning false lets Handler.handleMessage run as well, which does nothing by default.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_REFRESH_COMPLETE) {
                ptr_list.onRefreshComplete();
                Toast.makeText(ConsumptionDetailsActivity.this, getString(R.string.complete_all_data), Toast.LENGTH_SHORT).show();
            }
            if (msg.what == MESSAGE_NO_NETWORK) {
                ptr_list.onRefreshComplete();
            }
            return false;
        }
    });

    @Override
    public void refreshCallBack(JSONArray jsonArray, int repeatCount) {
        this.jsonArray = jsonArray;
        ptr_list.onRefreshComplete();
        if (jsonArray.length() - repeatCount < PAGE_SIZE) {
            ptr_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_completed_label));
            ptr_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_completed_label));
            ptr_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_completed_label));
        } else {
            ptr_list.setMode(PullToRefreshBase.Mode.BOTH);
            ptr_list.getRefreshableView().setSelected(true);
            ptr_list.getRefreshableView().setSelection(0);
        }
    }
}
