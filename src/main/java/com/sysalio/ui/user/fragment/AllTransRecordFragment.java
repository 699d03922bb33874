/*
 * Lists the signed-in user's transaction records in a pull-to-refresh list, fetched from the
 * server one page at a time. onCreate first parses the cached "wallet_ticket" response, and
 * onActivityCreated builds the list and asks for page 1. Each load goes through loadData, then
 * getWalletItem, then the HTTP callback, then HandleVoucherTask. onPostExecute replaces the list
 * when pageIndex is 1 and appends otherwise. pageIndex, fromdb and showMore are shared by the
 * refresh listener, the footer button and the callbacks, and pageIndex is stepped back whenever a
 * load fails.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.TransactionRecords;
import com.sysalio.fusion.BusinessType;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseFragment;
import com.sysalio.ui.user.TransactionRecordsActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DateUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AllTransRecordFragment extends BaseFragment implements UmengShareUtils.DoRightCallback {

    private static final String TAG = "AllTransRecordFragment";
    /**
     * Sent as "pagesize", so each page index stands for a block of this many records.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Message code posted to handler when there is no network, so the refresh animation still
     * ends.
     */
    private static final int MESSAGE_NO_NETWORK = 0x3334;
    public TranAllFragmentAdapter mAdapter;
    public PullToRefreshListView mPtrListView;
    public ListView mRawListView;
    /**
     * Last "isshowmore" body field from the server; "1" attaches the "more" footer.
     */
    private String isshowmore = "0";
    /**
     * Sent as "fromdb". Pull-down sets it to "0" and the footer button sets it to "1"; reloads
     * from onHiddenChanged and callbcak keep the current value.
     */
    private String fromdb = "0";
    private View view_footer;
    private Button btn_more;
    /**
     * One-based page of the latest request; onPostExecute reads it to choose between replacing and
     * appending.
     */
    private int pageIndex = 1;
    /**
     * True while the footer is not attached; it stops the footer from being added twice.
     */
    private Boolean showMore = true;
   
    /**
     * Set in onAttach; used for the progress dialog, result-code checks and strings.
     */
    private TransactionRecordsActivity mParentActivity;

    public static AllTransRecordFragment newInstance() {
        AllTransRecordFragment fragment = new AllTransRecordFragment();
        return fragment;
    }

    /**
     * Its only job is to end the pull-to-refresh animation when the no-network message arrives;
     * other message codes are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_NO_NETWORK:
                    mPtrListView.onRefreshComplete();

                    break;
                default:
                    break;

            }
            return false;
        }
    });

    @Override
    public void onAttach(Activity activity) {
        LogX.trace(TAG, "onAttach");
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity.
        mParentActivity = ((TransactionRecordsActivity) activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The cached response is parsed before the first network reply is needed; a null cache
        // becomes an empty list in doInBackground, and with pageIndex at 1 it replaces the list.
        JsonResponse walletTicketResp = PrefFactory.getCachePref().getJsonResponseByKey("wallet_ticket");
        new HandleVoucherTask().execute(walletTicketResp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_all_trans, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        mPtrListView = (PullToRefreshListView) getView().findViewById(R.id.p_ticket_list);
        View emptyView = inflater.inflate(R.layout.ticket_empty, null);
        // The empty view is shown while the adapter holds no rows.
        mPtrListView.setEmptyView(emptyView);

        mAdapter = new TranAllFragmentAdapter(new ArrayList<TransactionRecords>());
        mRawListView = mPtrListView.getRefreshableView();
        // The footer is inflated once and reused; getWalletItem adds or removes it as the server's
        // "isshowmore" flag changes.
        view_footer=getLayoutInflater().inflate(R.layout.listview_more,null);
        mPtrListView.setAdapter(mAdapter);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to the server-side source ("0") and page 1, so its result
                // replaces the list.
                fromdb = "0";
                pageIndex = 1;
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. loadData and both callbacks step it
                // back if the load fails, e.g. 2 becomes 3 and then returns to 2.
                pageIndex++;
                loadData(true);
            }
        });
        super.onActivityCreated(savedInstanceState);

        // false means the progress dialog is shown for the first load.
        loadData(false);
    }

    /**
     * dontShowProgress true skips the progress dialog, as pull gestures do. Without a network it
     * rolls back pageIndex, ends the refresh through handler and shows a toast, and no request is
     * sent.
     */
    private void loadData(boolean dontShowProgress) {

        if (!NetUtil.CheckNetWork(getActivity())) {
            // Page 1 is never decremented, so pageIndex stays at least 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            if (mParentActivity != null) {
                showToast(mParentActivity.getString(R.string.no_network));
            }
            return;
        }
        getWalletItem(dontShowProgress);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogX.trace(TAG, "hidden: " + hidden);
        super.onHiddenChanged(hidden);

        // Becoming visible again reloads from page 1 with a progress dialog. mPtrListView is null
        // until onActivityCreated has run, and then nothing is loaded here.
        if (!hidden) {
            pageIndex = 1;
            if (mPtrListView != null) {
                mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
                loadData(false);
            }
        }
    }

    /**
     * Sends one page request for the current member, with status fixed at 1 and the current
     * pageIndex and fromdb. The reply drives the footer and is then handed to HandleVoucherTask.
     */
    private void getWalletItem(boolean dontShowProgress) {

        if (!(dontShowProgress)) {
            mParentActivity.showProgressDialog(true);
        }
        HttpRequestParam params = new HttpRequestParam("getusertraderecordsv355");

        params.addParam("memberid", FusionField.user.getMemberID());
        params.addParam("status", 1);
        params.addParam("pagesize", PAGE_SIZE);
        params.addParam("pageindex", pageIndex);
        params.addParam("fromdb", fromdb);

        SysalioHttpUtil.getInstance(getActivity()).sendHttpRequest(params, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse alaResponse) {

                // A rejected result code ends the refresh and takes back the page asked for. The
                // footer is left as is and nothing is parsed.
                if (!mParentActivity.analyzeAsyncResultCode(resultCode, alaResponse)) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mPtrListView.onRefreshComplete();
                    return;
                }

                JsonResponse jRespones = alaResponse.getResponseContent();

                Log.i("resss",jRespones.toString());
                // Read on every successful reply, so the footer follows the latest page's flag.
                isshowmore =jRespones.getBodyField("isshowmore");


                if(isshowmore.equals("1")){

                    // showMore false means the footer is already attached, so it is neither added
                    // nor wired again.
                    if (showMore) {
                        mRawListView.addFooterView(view_footer);
                        btn_more=(Button) view_footer.findViewById(R.id.btn_more);
                        btn_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer button switches to the "1" source and restarts at
                                // page 1. It removes the footer first so a later "1" flag can
                                // attach it again.
                                mRawListView.removeFooterView(view_footer);
                                fromdb="1";
                                pageIndex=1;
                                showMore = true;
                                // getLoadingLayoutProxy(false, true) addresses only the bottom
                                // (pull-up) loading layout, whose three labels are set here.
                                mPtrListView.getLoadingLayoutProxy(false, true).setPullLabel(getActivity().getString(R.string.pull_to_refresh_from_bottom_pull_label));
                                mPtrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getActivity().getString(R.string.pull_to_refresh_from_bottom_release_label));
                                mPtrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getActivity().getString(R.string.pull_to_refresh_refreshing_label));
                                loadData(true);
                            }
                        });
                        // Marks the footer as attached.
                        showMore = false;
                    }
                }else {
                    // When the flag is no longer "1", an attached footer is removed and showMore
                    // is reset.
                    if (!showMore){
                        mRawListView.removeFooterView(view_footer);
                        showMore = true;
                    }
                }

                Log.i("resss",jRespones.toString());
                // Parsing runs in the background; onPostExecute updates the adapter and ends the
                // refresh.
                new HandleVoucherTask().execute(jRespones);

            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On a transport failure the page is rolled back and the refresh ended. The
                // server's message is shown and the progress bar dismissed.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mPtrListView.onRefreshComplete();
                showToast(msg);
                mParentActivity.dismissProgressBar();
            }
        });

    }

    @Override
    public void callbcak(int result) {
        pageIndex = 1;
        loadData(false);
    }

    /**
     * Parses a response's "TradeList" into TransactionRecords in the background. onPostExecute
     * hands them to the adapter (page 1 replaces the list, a later page is appended) and ends the
     * pull-to-refresh animation.
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<TransactionRecords>> {

        @Override
        protected List<TransactionRecords> doInBackground(JsonResponse... params) {
            List<TransactionRecords> items = new ArrayList<TransactionRecords>();
            // A null response gives an empty list, which clears the rows on page 1 and adds
            // nothing on later pages.
            if (params[0] == null) {
                return items;
            }


            // A result code other than "0000", or an empty or missing "TradeList", returns null.
            // setItems turns that into an empty list and attachItems ignores it.
            if (!params[0].getResultCode().equals("0000")) {
                return null;
            }

            JSONArray ticketArray = null;
            ticketArray = params[0].getBodyArray("TradeList");
            if (ticketArray == null || ticketArray.length() == 0) {
                return null;
            }

            for (int l = 0; l < ticketArray.length(); l++) {
                // An entry that fails to parse is skipped, so the list may be shorter than
                // "TradeList".
                try {
                    TransactionRecords tItem = SysalioManager.parseTransactionRecords(
                            ticketArray.getJSONObject(l), 0);
                    items.add(tItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            return items;
        }

        @Override
        protected void onPostExecute(List<TransactionRecords> result) {
            // pageIndex is read when the task finishes, not when the request was made.
            if (pageIndex == 1) {
                mAdapter.setItems(result);
            } else {
                mAdapter.attachItems(result);
            }
            mPtrListView.onRefreshComplete();
        }
    }

    /**
     * Adapter over TransactionRecords; setItems swaps in a new list and attachItems appends to the
     * current one.
     */
    public class TranAllFragmentAdapter extends BaseAdapter {

        private List<TransactionRecords> mItems;

        public TranAllFragmentAdapter(List<TransactionRecords> list) {
            mItems = list;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public TransactionRecords getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Removes only the first record whose orderNumber matches. The loop stops right after the
         * removal, because continuing a for-each over a modified ArrayList would throw
         * ConcurrentModificationException. It notifies even when nothing matched.
         */
        public void removeItem(String orderID) {
            for (TransactionRecords item : mItems) {
                if (item.orderNumber.equals(orderID)) {
                    mItems.remove(item);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its views looked up once, then kept in the tag for
            // recycled rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tran_item, null);
                holder.tranLogo = (ImageView) convertView.findViewById(R.id.i_tran_logo);
                holder.tranName = (TextView) convertView.findViewById(R.id.i_tran_title);
                holder.tranMoney = (TextView) convertView.findViewById(R.id.t_value);
                holder.expireTime = (TextView) convertView.findViewById(R.id.t_expire_time);
                holder.isexpired = (TextView) convertView.findViewById(R.id.t_gq);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TransactionRecords item = mItems.get(position);
            holder.tranName.setText(item.displayName);
            // transAmount must parse as a float; the formatting is left to
            // StringUtil.formatFloatPrice.
            holder.tranMoney.setText(StringUtil.formatFloatPrice(Float.parseFloat(item.transAmount)));
            // transDate is parsed with seconds and shown without them, e.g. "…12:30:45" becomes
            // "…12:30".
            String dateBegin = DateUtil.format(DateUtil.parseDate1(item.transDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
            holder.expireTime.setText(dateBegin);
            // The default logo is set first so a recycled row does not keep the previous record's
            // image while the new one loads.
            holder.tranLogo.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
            ImageUtils.getInstance().display(parent.getContext(), holder.tranLogo, item.imgUrl);
            int isexpired = Integer.parseInt(item.isExpired);

            // The colour is reset to gray on every bind because rows are recycled.
            holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.common_gray));
            if (item.orderStatusDisplayName != null && !item.orderStatusDisplayName.equals("")) {
                holder.isexpired.setText(item.orderStatusDisplayName);
            }
            // Orange is used only for these six business types, and only when the record is not
            // expired. The status must be "9999", or "100" with sendGiftStatus "0", and in both
            // cases tradetype must not be "702".
            if (item.bussinessType.equals(BusinessType.recharge) || item.bussinessType.equals(BusinessType.amazonRecharge)
                    || item.bussinessType.equals(BusinessType.card) || item.bussinessType.equals(BusinessType.payrepay)
                    || item.bussinessType.equals(BusinessType.bussiness_ticket_type)
                    || item.bussinessType.equals(BusinessType.giftcard)) {

                if (isexpired != 1) {
                    if (item.orderStatusID.equals("9999") && !"702".equals(item.tradetype)) {
                        holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                    } else if (item.orderStatusID.equals("100") && !"702".equals(item.tradetype)
                            && item.sendGiftStatus.equals("0")) {
                        holder.isexpired.setTextColor(getActivity().getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                    }
                }
            }
            return convertView;
        }

        /**
         * The given list is kept as the adapter's own list, and null becomes an empty list.
         */
        public void setItems(List<TransactionRecords> items) {
            mItems = items;
            if (mItems == null) {
                mItems = new ArrayList<TransactionRecords>();
            }
            notifyDataSetChanged();
            mPtrListView.setSelected(true);

        }

        /**
         * Appends to the current list; a null argument leaves the rows unchanged but still
         * notifies.
         */
        public void attachItems(List<TransactionRecords> items) {
            if (mItems == null) {
                mItems = new ArrayList<TransactionRecords>();
            }
            if (items != null) {
                mItems.addAll(items);

            }

            notifyDataSetChanged();

        }
    }

    /**
     * Holds a row's child views so getView finds them only once per inflated row.
     */
    public class ViewHolder {
        public ImageView tranLogo;
        public TextView tranName;
        public TextView tranMoney;
        public TextView expireTime;
        public TextView isexpired;
    }

}
