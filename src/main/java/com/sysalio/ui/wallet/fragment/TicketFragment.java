/*
 * Shows the signed-in user's tickets and cards as a paged, pull-to-refresh list inside
 * WalletActivity. onActivityCreated wires the refresh and load-more listeners and starts the first
 * load. loadData checks the network, then getWalletItem posts a request built from pageIndex,
 * fromdb and isdownrefresh. Its success callback switches the empty-state views and the "more"
 * footer, then HandleVoucherTask parses the card list off the main thread; page 1 replaces the
 * adapter's items and later pages append to them. A RefreshEvent only marks needRefresh, and the
 * reload runs later in onResume or onHiddenChanged while the fragment is visible.
 */
package com.sysalio.ui.wallet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.RefreshEvent;
import com.sysalio.event.SDCardEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.common.H5WebViewActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SwipeMenuLayout;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The DoRightCallback implementation, callbcak, only logs the type it receives.
 */
public class TicketFragment extends BaseFragment implements UmengShareUtils.DoRightCallback {
    /**
     * Sent as the request's pagesize. A page with at least this many items keeps load-more open,
     * and a shorter page ends it.
     */
    private static final int PAGE_SIZE = 15;

    private static final String TAG = "Sysalio-ConsumedVoucherFragment";

    public ConsumedVoucherAdapter mAdapter;

    private WalletActivity mParentActivity;

    // 过滤快速点击
    public static final int DELAY = 1000;
    /**
     * Static, so the fast-click window is shared by every instance of this fragment.
     */
    private static long lastClickTime;
    RefreshLayout refreshLayout;
    /**
     * Both isHidde and noData take their start value from this field, so both begin as false.
     */
    private Boolean isneedshowtip = false;
    private ListView lv_cos;//消费券列表
    /**
     * Page numbers start at 1. Load-more and the "more" button increase it before sending, and
     * failed or offline requests for a later page roll it back.
     */
    private int pageIndex = 1;
    private String isdownrefresh = "0";//1:下拉刷新，0：其他
    private LinearLayout scroll_view;//无数据时显示的布局
    private LinearLayout show_nodata;//Show No Data tip
    /**
     * Updated by onHiddenChanged. onResume reloads only while this is false.
     */
    private Boolean isHidde = isneedshowtip;
    /**
     * Overwritten from each successful response's body field, and read by the load-more listener
     * and the footer logic.
     */
    private String isshowmore = "0";//1：显示更多按钮，0：不显示更多按钮
    private Button btn_more;//显示更多按钮调用
    private View view_footer;//添加footer 布局
    /**
     * Sent to the server with each request. The "more" button sets it to "1", and the needRefresh
     * reloads put it back to "0".
     */
    private String fromdb = "0";
    /**
     * True while the "more" footer and its click listener still need installing. It is set to
     * false once they are installed and back to true when the footer is removed, so repeated
     * "isshowmore" responses do not install them again.
     */
    private Boolean showMore = true;
    /**
     * Reassigned by every HandleVoucherTask before it parses, so it holds the last parsed page.
     */
    private List<TicketItme> list;
    /**
     * The two 'what' codes the handler understands. MESSAGE_NO_NETWORK also serves load-more as a
     * plain "stop the animations" signal.
     */
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    private static final int MESSAGE_NO_DATE = 0x3335;
    private boolean isEnd = false;
    /**
     * Set from whether the last response's cardlist was empty, and also set to true by setItems on
     * a short page. While true, load-more does not page forward.
     */
    private Boolean noData = isneedshowtip;
    //读取SDcard
    private static final String[] READ_SDCARD = new String[]
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds "TicketFragment" after a matching RefreshEvent. It is cleared to "" as soon as a
     * reload starts, so each event causes one reload.
     */
    private String needRefresh;
    /**
     * The row whose send icon was tapped, kept so onSDCard can open the share dialog for it later.
     */
    private TicketItme item;

    public static TicketFragment newInstance() {
        TicketFragment fragment = new TicketFragment();
        return fragment;
    }

    /**
     * Accepts a click only when more than DELAY ms have passed since the last accepted click;
     * rejected clicks leave lastClickTime unchanged. Example: accepted at 10000, then 10800 gives
     * 800, rejected; then 11200 gives 1200, accepted, and lastClickTime becomes 11200.
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        // The host must be a WalletActivity, or this cast throws ClassCastException. Progress
        // dialogs, result-code handling and strings all go through this reference.
        mParentActivity = (WalletActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events also arrive
        // while the view is hidden or stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ticket_new, container, false);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        Log.i("TFTF", "onMessageEvent---" + event.messAge);
        if (event != null) {
            // Only this exact message marks the list for reload. Other messages leave needRefresh
            // as it was, and nothing is loaded here.
            if (event.messAge.equals("TicketFragment")) {
                //标记需要刷新页面
                needRefresh = event.messAge;

            }
            Log.i("RefreshEvent", "ticket===" + needRefresh);
        } else {
            Log.i("RefreshEvent", "tickete=!=nulll");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSDCard(SDCardEvent event) {
        // Type 1 reopens the share dialog for the item saved by the send-icon click. That click
        // posts type 0 when the storage permissions are missing.
        if (event.getType() == 1) {
            if (null != item) {
                UmengShareUtils.getInstance(getActivity()).showShareTicketDialog(getActivity(), item.CardFrom, item.CardPackageID);
            }

        }


    }

    @Override
    public void onResume() {

        super.onResume();


        Log.i("TFTF", "onResume---" + isHidde);

        // Reloads only when marked and not hidden. The adapter is emptied first (setItems(null)
        // installs an empty list), then paging restarts at page 1 with fromdb "0".
        if ((null != needRefresh && needRefresh.equals("TicketFragment")) && !isHidde) {
            mParentActivity.showProgressDialog(true);
            mAdapter.setItems(null);
            isdownrefresh = "0";
            pageIndex = 1;
            fromdb = "0";
            needRefresh = "";
            Log.i("TFTF", "onResume---" + pageIndex);

            // Passes true because the progress dialog is already shown above, so getWalletItem
            // does not show it again.
            loadData(true);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // These views are found through the activity, so they must be part of the activity's view
        // hierarchy by the time it is created.
        refreshLayout = (RefreshLayout) getActivity().findViewById(R.id.refreshLayoutticket);
        lv_cos = (ListView) getActivity().findViewById(R.id.lv_costicket);
        mAdapter = new ConsumedVoucherAdapter(new ArrayList<TicketItme>());
        // Inflated once and reused; getWalletItem adds, shows and removes it as responses ask for
        // the "more" button.
        view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);
        lv_cos.setAdapter(mAdapter);
        show_nodata = (LinearLayout) getActivity().findViewById(R.id.show_nodatas);
        scroll_view = (LinearLayout) getActivity().findViewById(R.id.linear_view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 but keeps fromdb. After the "more" button has
                // switched fromdb to "1", isdownrefresh is also set to "1", and nothing in this
                // listener sets it back.
                pageIndex = 1;

                if (fromdb.equals("1")) {
                    isdownrefresh = "1";
                }
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Pages forward only when the server did not ask for the "more" button and the
                // last page was not empty. Otherwise it just ends the refresh and load-more
                // animations, through the same message used for no network.
                if (!isshowmore.equals("1") && !noData) {
                    // Increased before the request. loadData or the request callbacks undo it if
                    // the page cannot be fetched.
                    pageIndex++;
                    loadData(true);
                } else {
                    handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
                }
            }


        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        super.onActivityCreated(savedInstanceState);

        // Passes false so getWalletItem shows the progress dialog for the first load.
        loadData(false);

    }

    private void loadData(boolean isRefresh) {
        if (!NetUtil.CheckNetWork(getActivity())) {

            // Undoes a load-more increase when offline. Example: load-more raised pageIndex to 3
            // with no network, so it goes back to 2. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            if (null != mParentActivity) {
                showToast(mParentActivity.getString(R.string.no_network));
            }
            return;
        }
        Log.i("1TKIC", "LOADATA");
        getWalletItem(isRefresh);

    }

    /**
     * A Handler built with only a callback uses the looper of the thread that creates the
     * fragment. The callback just stops or closes the refresh layout's animations.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MESSAGE_NO_NETWORK) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else if (message.what == MESSAGE_NO_DATE) {
                // Marks the refresh layout as having no more data, which stops further load-more
                // attempts from the footer.
                refreshLayout.setNoMoreData(true);

            }
            return false;
        }
    });

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("TFTF", "onHiddenChanged---" + hidden);
        // Recorded first so onResume sees the current hidden state.
        isHidde = hidden;
        super.onHiddenChanged(hidden);


        if (!hidden) {

            // Resets paging like onResume, but it does not empty the adapter first; the page-1
            // result replaces the items when it arrives.
            if ((null != needRefresh && needRefresh.equals("TicketFragment"))) {
                mParentActivity.showProgressDialog(true);
                isdownrefresh = "0";
                pageIndex = 1;
                fromdb = "0";
                needRefresh = "";
                Log.i("TFTF", "onHiddenChanged---onHiddenChangedtic");
                loadData(true);

            }


        }

    }


    private void getWalletItem(boolean isRefresh) {
        HttpRequestParam param = new HttpRequestParam("getuseraladuicardpackagelistv355");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        // Records which page this request asked for, so the callbacks can act on it even if
        // pageIndex changes before the response arrives.
        final int requestPage = pageIndex;
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", fromdb);
        param.addParam("isdownrefresh", isdownrefresh);
        // Refresh and load-more have their own animations, so the dialog is shown only for other
        // loads.
        if (!isRefresh) {
            mParentActivity.showProgressDialog(true);
        }
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (!mParentActivity.analyzeAsyncResultCode(resultCode, response)) {
                    // Rolls back only if no later load has moved pageIndex since this request.
                    // Example: a request for page 3 fails while pageIndex is still 3, so it
                    // becomes 2; if pageIndex is already 4, it is left alone.
                    if (pageIndex == requestPage && pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                JsonResponse jsonResponse = response.getResponseContent();
                isshowmore = jsonResponse.getBodyField("isshowmore");
                // Chooses among three layouts. An empty first server page with no "more" option
                // shows only the empty layout. With isshowmore "1" it shows the list (which will
                // carry the "more" footer) plus the no-data tip. Anything else shows just the
                // list. These checks read pageIndex, not requestPage.
                if (pageIndex == 1 && jsonResponse.getBodyArray("cardlist").length() == 0 && fromdb.equals("0") && isshowmore.equals("0")) {
                    scroll_view.setVisibility(View.VISIBLE);
                    lv_cos.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);
                    Log.i("showMANN", "noSHOW--");
                } else if (pageIndex == 1 && jsonResponse.getBodyArray("cardlist").length() == 0 && fromdb.equals("0") && isshowmore.equals("1")) {
                    scroll_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.VISIBLE);
                    lv_cos.setVisibility(View.VISIBLE);
                    Log.i("showMANN", "22222");
                } else {
                    Log.i("showMANN", "3333333");
                    lv_cos.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);
                    show_nodata.setVisibility(View.GONE);

                }
                // An empty cardlist on any page stops load-more from paging forward until a later
                // response has items.
                if (jsonResponse.getBodyArray("cardlist").length() == 0) {
                    noData = true;
                } else {
                    noData = false;
                }


                if (isshowmore.equals("1")) {
                    if (showMore) {
                        // The footer is added only once. After adding it, the adapter is set again
                        // so the list rebuilds with the footer in place; later responses only make
                        // the footer visible again.
                        if (lv_cos.getFooterViewsCount() == 0) {

                            lv_cos.addFooterView(view_footer);
                            lv_cos.setAdapter(mAdapter);
                            Log.i("onclick", "add  foot view click");

                        } else {
                            view_footer.setVisibility(View.VISIBLE);
                            Log.i("onclick", "setVisibility==VIS  BY LOAD");
                        }
                        btn_more = (Button) view_footer.findViewById(R.id.btn_more);
                        // Tapping "more" removes the footer and switches the source with fromdb
                        // "1". It then moves to the next page and reloads, and showMore goes back
                        // to true so a later "isshowmore" response can install the footer again.
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_nodata.setVisibility(View.GONE);
                                lv_cos.removeFooterView(view_footer);
                                fromdb = "1";
                                pageIndex = pageIndex + 1;
                                showMore = true;
                                mParentActivity.showProgressDialog(true);
                                loadData(false);

                            }
                        });
                        showMore = false;
                    }

                } else {
                    // When the server stops asking for the button, a footer installed earlier is
                    // removed and the install state is reset.
                    if (!showMore) {
                        lv_cos.removeFooterView(view_footer);
                        showMore = true;
                    }


                }

                // Parsing runs off the main thread. The task gets requestPage so it knows whether
                // to replace or append.
                new HandleVoucherTask(requestPage).execute(jsonResponse);

            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Same guarded rollback as for a failed result code, so a request that a newer
                // load has overtaken does not change pageIndex.
                if (pageIndex == requestPage && pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(msg);
                mParentActivity.dismissProgressBar();

            }
        });

    }

    @Override
    public void callbcak(int type) {
        Log.i("TFTF", isHidde + "-callbcak--" + type);
    }

    /**
     * Deletes the card at position in mItems, the adapter's own list, so removing it changes what
     * the adapter shows. The position is the one captured when the row was bound.
     */
    public void delVoucher(final List<TicketItme> mItems, final ViewHolder holder, final int position) {
        if (!NetUtil.CheckNetWork(getActivity())) {
            showToast(getString(R.string.no_network));
            return;
        }
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam("deleteusercardandvoucher");
        param.addParam("voucherordernumber", "");
        param.addParam("userid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("cardpackageid", mItems.get(position).CardPackageID);
        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When analyzeAsyncResultCode rejects the response, it returns before the row is
                // touched.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                dismissProgressBar();
                ((SwipeMenuLayout) holder.convertView).quickClose();
                mItems.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();

            }
        });
    }

    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<TicketItme>> {

        private final int page;

        HandleVoucherTask(int page) {
            this.page = page;
        }

        @Override
        protected List<TicketItme> doInBackground(JsonResponse... params) {

            // A missing response gives an empty list, and a result code other than "0000" gives
            // null. onPostExecute turns null into an empty list on page 1, and into
            // setNoMoreData(true) on later pages.
            list = new ArrayList<TicketItme>();
            if (null == params[0]) {
                return list;
            }
            JsonResponse response = params[0];
            if (!response.getResultCode().equals("0000")) {
                return null;
            }
            JSONArray products = response.getBodyArray("cardlist");
            int length = products == null ? 0 : products.length();
            // An element that fails to parse is printed and skipped, so the result can hold fewer
            // items than cardlist has.
            for (int i = 0; i < products.length(); i++) {
                TicketItme item = null;
                try {
                    item = WalletManager.parseCardList(products.getJSONObject(i));
                    list.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<TicketItme> result) {
            // The refresh animation ends before the items are applied. setItems and attachItems
            // then decide whether load-more stays open.
            refreshLayout.finishRefresh();
            // Page 1 replaces the adapter's items and later pages append to them. The page is
            // the one recorded when the request was sent.
            if (page == 1) {
                mAdapter.setItems(result);
                // After a fresh first page is shown, the unread-gift query runs as well.
                GiftManager.getInstance(getActivity()).queryGiftsUnread();
            } else {
                mAdapter.attachItems(result);
            }


        }
    }

    /**
     * Adapter over a TicketItme list. setItems replaces the list and attachItems appends to it,
     * and both also finish the refresh layout's animations and set its no-more-data state.
     */
    public class ConsumedVoucherAdapter extends BaseAdapter {

        private List<TicketItme> mItems;


        public ConsumedVoucherAdapter(List<TicketItme> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public TicketItme getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.ticket_item_new, null);

                // The row root is kept in the holder and later cast to SwipeMenuLayout, so
                // ticket_item_new must have a SwipeMenuLayout as its root.
                holder = new ViewHolder(convertView);
                holder.voucherLogo = (ImageView) convertView.findViewById(R.id.i_voucher_logo);
                holder.voucherName = (TextView) convertView.findViewById(R.id.i_voucher_title);
                holder.voucherdetails = (TextView) convertView.findViewById(R.id.t_value_or_tag);
                holder.t_deadline = (TextView) convertView.findViewById(R.id.t_deadline);
                holder.txtAddress = (TextView) convertView.findViewById(R.id.txt_address);
                holder.img_status = (ImageView) convertView.findViewById(R.id.img_status);
                holder.img_send = (ImageView) convertView.findViewById(R.id.img_send);
                holder.layout_bg = (ViewGroup) convertView.findViewById(R.id.layout_bg);
                holder.btn_delete = (Button) convertView.findViewById(R.id.btnDelete);
                holder.img_sending_status = (ImageView) convertView.findViewById(R.id.sending_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final TicketItme item = mItems.get(position);

            holder.voucherName.setText(item.TicketName);
            // A ticket being sent has its background disabled, and a disabled view does not run
            // its click listener, so the detail page cannot be opened from the row.
            if (item.SendStatus.equals("1")) {//正在转赠
                holder.img_sending_status.setVisibility(View.VISIBLE);
                holder.layout_bg.setEnabled(false);
            } else {
                holder.img_sending_status.setVisibility(View.GONE);
                holder.layout_bg.setEnabled(true);
            }
            // A named item is shown in black. Otherwise the row shows the price as "¥" plus
            // TicketDetails in orange.
            if (!TextUtils.isEmpty(item.TicketItemName)) {
                holder.voucherdetails.setText(item.TicketItemName);
                holder.voucherdetails.setTextColor(getActivity().getResources().getColor(
                        com.sysalio.mypush.R.color.common_black));
            } else {
                holder.voucherdetails.setText("¥" + item.TicketDetails);
                holder.voucherdetails.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_orange));
            }
            ImageUtils.getInstance().display(parent.getContext(), holder.voucherLogo, item.ImgUrl);

            holder.txtAddress.setText("地址：" + item.TicketAddress);
            holder.t_deadline.setText("截止时间:" + DateUtil.getYYYYMMDD(item.TickDeadLine));
            ((SwipeMenuLayout) holder.convertView).quickClose();
            ((SwipeMenuLayout) holder.convertView).setSwipeEnable(true);
            ((SwipeMenuLayout) holder.convertView).setLeftSwipe(true);
            // Status "0" shows the row at full opacity. Statuses "1", "2" and "3" dim it to half
            // and show the matching status icon. Any other value leaves whatever a recycled row
            // showed before.
            if (item.TicketStatus.equals("0")) {
                holder.layout_bg.setAlpha((float) 1.0);
                holder.img_status.setVisibility(View.GONE);
                holder.img_send.setVisibility(View.VISIBLE);
            } else if (item.TicketStatus.equals("1")) {
                holder.layout_bg.setAlpha((float) 0.5);
                holder.img_send.setVisibility(View.GONE);
                holder.img_status.setImageResource(R.drawable.icon_usedsuccess1);
                holder.img_status.setVisibility(View.VISIBLE);

            } else if (item.TicketStatus.equals("2")) {
                holder.layout_bg.setAlpha((float) 0.5);
                holder.img_send.setVisibility(View.GONE);
                holder.img_status.setImageResource(R.drawable.icon_expired);
                holder.img_status.setVisibility(View.VISIBLE);
            } else if (item.TicketStatus.equals("3")) {
                holder.layout_bg.setAlpha((float) 0.5);
                holder.img_send.setVisibility(View.GONE);
                holder.img_status.setImageResource(R.drawable.icon_frezz);
                holder.img_status.setVisibility(View.VISIBLE);
            }
            // Runs after the status branch, so it decides the send icon's final visibility.
            // Example: status "1" with IsSupportSend "1" hides the icon above, and this line shows
            // it again.
            if (item.IsSupportSend.equals("0")) {
                holder.img_send.setVisibility(View.GONE);
            } else {
                holder.img_send.setVisibility(View.VISIBLE);
            }
            //点击转赠
            holder.img_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Saved before the permission check so onSDCard can reuse it. Without storage
                    // permission, only the request event is posted and the dialog waits.
                    TicketFragment.this.item = item;
                    if (!hasSDcardPermissions()) {
                        //请求读取SD卡的权限
                        EventBus.getDefault().post(new SDCardEvent(0));
                        return;
                    }
                    ((WalletActivity) getActivity()).isNeedRefresh = true;
                    UmengShareUtils.getInstance(getActivity()).showShareTicketDialog(getActivity(), item.CardFrom, item.CardPackageID);
                }
            });
            //点击删除
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position bound with this row to find the card to delete.
                    delVoucher(mItems, holder, position);
                }
            });

            holder.layout_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row tap checks the network and the shared fast-click filter, then marks
                    // the activity for refresh before opening anything.
                    if (!NetUtil.CheckNetWork(getActivity())) {
                        showToast(getString(R.string.no_network));
                        return;
                    }
                    // 过滤快速点击
                    if (!isNotFastClick()) {
                        return;
                    }
                    Log.i("isNotFastClick", "isNotFastClick```");
                    ((WalletActivity) getActivity()).isNeedRefresh = true;

                    // Template cards open TicketVoucherActivity1 when CardFrom is "0", "1", "2" or
                    // "3"; other CardFrom values open nothing. Non-template cards open the web
                    // page only when CardDetailUrl is not empty. Only status "0" sets enableSend
                    // to true.
                    if (item.isTemplate.equals("1")) {
                        Bundle bundle = new Bundle();
                        if (item.CardFrom.equals("0")) {
                            bundle.putString("pagefrom", "cardpackage");
                            bundle.putString("cardpackageid", item.CardPackageID);
                            if (item.TicketStatus.equals("0")) {
                                //可使用的券才能转赠
                                bundle.putBoolean("enableSend", true);
                            } else {
                                bundle.putBoolean("enableSend", false);
                            }

                            bundle.putString("cardfrom", item.CardFrom);
                            if (item.IsSupportSend.equals("0")) {
                                //不支持转赠就不显示转赠
                                bundle.putBoolean("ishow", false);
                            } else {
                                //支持转赠才显示转赠
                                bundle.putBoolean("ishow", true);
                            }

                            bundle.putString("fromdb", item.fromdb);
                            // Only the CardFrom "0" branch sends isNoMoney.
                            bundle.putInt("isNoMoney", 1);
                            jumpToPage(TicketVoucherActivity1.class, bundle, false, 0, false);

                        } else if (item.CardFrom.equals("1") || item.CardFrom.equals("2") ||
                                item.CardFrom.equals("3")) {
                            bundle.putString("pagefrom", "cardpackage");
                            bundle.putString("cardpackageid", item.CardPackageID);
                            bundle.putString("cardfrom", item.CardFrom);
                            if (item.IsSupportSend.equals("0")) {
                                //不支持转赠就不显示转赠
                                bundle.putBoolean("ishow", false);
                            } else {
                                //支持转赠才显示转赠
                                bundle.putBoolean("ishow", true);
                            }

                            bundle.putString("fromdb", item.fromdb);
                            if (item.TicketStatus.equals("0")) {
                                //可使用的券才能转赠
                                bundle.putBoolean("enableSend", true);
                            } else {
                                bundle.putBoolean("enableSend", false);
                            }
                            jumpToPage(TicketVoucherActivity1.class, bundle, false, 0, false);
                        }
                    } else if (item.isTemplate.equals("0")) {
                        if (!TextUtils.isEmpty(item.CardDetailUrl)) {//跳转网页详情
                            Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
                            intent.putExtra("needcach", "0");
                            intent.putExtra("cardpackageid", item.CardPackageID);
                            intent.putExtra("cardfrom", item.CardFrom);
                            if (item.TicketStatus.equals("0")) {
                                //可使用的券才能转赠
                                intent.putExtra("enableSend", true);
                            } else {
                                intent.putExtra("enableSend", false);
                            }

                            intent.putExtra("url", item.CardDetailUrl);
                            intent.putExtra("ad_title", "票券");
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * null installs an empty list and leaves the refresh layout alone. A full page keeps
         * load-more open. Example: 15 items keep more data allowed, but 7 items set noData and
         * finish load-more with no more data.
         */
        public void setItems(List<TicketItme> items) {
            mItems = items;
            if (null == mItems) {
                mItems = new ArrayList<TicketItme>();
            } else {
                if (items.size()>=PAGE_SIZE) {
                    refreshLayout.finishRefresh(500);
                    Log.i("finishLoadMore","setItems--TTTfff");
                    refreshLayout.finishLoadMore(500, true,false);
                    refreshLayout.setNoMoreData(false);
                } else {
                    noData = true;
                    refreshLayout.finishRefresh(500);
                    Log.i("finishLoadMore","setItems--TTTTtrue"+pageIndex);
                    refreshLayout.finishLoadMore(500, true, true);
                }

            }


            notifyDataSetChanged();
        }

        /**
         * An empty or null page finishes load-more with no more data. A non-null page is appended,
         * and its size decides in the same way as setItems whether load-more stays open; a null
         * page also sets the no-more-data flag.
         */
        public void attachItems(List<TicketItme> items) {
            if (null == mItems) {
                mItems = new ArrayList<TicketItme>();
            }
            if (null == items || items.size() == 0) {
                Log.i("finishLoadMore","finishLoadMore--11111");
                refreshLayout.finishLoadMore(500, true,true);

            }
            if (null != items) {
                mItems.addAll(items);

                if (items.size()>=PAGE_SIZE) {
                    Log.i("finishLoadMore","finishLoadMore--0000");
                    refreshLayout.finishLoadMore(500, true,false);
                    refreshLayout.setNoMoreData(false);
                } else {
                    Log.i("finishLoadMore","finishLoadMore--3333");
                    refreshLayout.finishLoadMore(500, true, true);
                }

                notifyDataSetChanged();
            } else {
                Log.i("finishLoadMore","attachItems--setNoMoreData");
                refreshLayout.setNoMoreData(true);
            }


        }


    }

    /**
     * True only when both the read and the write storage permissions are granted.
     */
    private boolean hasSDcardPermissions() {
        // 是否已有读写SD卡权限
        return EasyPermissions.hasPermissions(getActivity(), READ_SDCARD);
    }

    /**
     * Per-row view cache stored as the row's tag. convertView is the row root, which delVoucher
     * and getView cast to SwipeMenuLayout.
     */
    public class ViewHolder {
        public View convertView;
        public Button btn_delete;
        public ImageView voucherLogo;
        public TextView voucherName;
        public TextView voucherdetails;
        public TextView t_deadline;
        public TextView txtAddress;
        public ViewGroup layout_bg;
        public ImageView img_status;
        public ImageView img_send;
        public ImageView img_sending_status;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }
    }

    /**
     * getView calls equals on SendStatus, TicketStatus, IsSupportSend and isTemplate, so each item
     * needs these set. getView also reads CardFrom through equals when the item is a template.
     */
    public static class TicketItme {
        public String TicketName, TicketDetails, TicketStatus, ImgUrl, TickDeadLine,
                TicketAddress, isTemplate, CardDetailUrl, TicketItemName,
                CardPackageID, fromdb, IsSupportSend, CardFrom, SendStatus;
    }
}
