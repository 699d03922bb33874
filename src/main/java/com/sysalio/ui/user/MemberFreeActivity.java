/*
 * Shows a paged list of free-commission records fetched through the getuserfreeratelist request,
 * with pull-to-refresh, swipe load-more and a footer button for further records. onCreate builds
 * the list, then loadData checks the network and calls getPresentationRecords. Its success
 * callback toggles the empty layouts and the footer, settles the refresh layout and hands the page
 * to MemberFreeAdapter. The adapter appends each page to its own array and returns it through
 * refreshCallBack, so jsonArray then holds every loaded row that onItemClick indexes. pageIndex,
 * fromdb and isdownrefresh are shared request state that the listeners, onResume and the footer
 * button reset or advance before each call.
 */
package com.sysalio.ui.user;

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
import com.sysalio.ui.wallet.WalletBaseActivity;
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

public class MemberFreeActivity extends WalletBaseActivity implements AdapterView.OnItemClickListener, PullToRefreshCallback {
	private LayoutInflater inflater;
	private JSONArray jsonArray;
	private ListView lv_cos;
	private MemberFreeAdapter adapter;
	public static final int PAGE_SIZE=20;
	/**
	 * 1-based page sent as pageindex; it is advanced before a load and stepped back when the load
	 * cannot run or fails.
	 */
	private int  pageIndex=1;
	private ImageView empty_imgshow;
	private String pagefrom="";
	private View view_footer;//加载更多View
	private Button btn_more;//加载更多
	private String recordtype="";
	private Boolean isNeedrefrash=true;
	/**
	 * Flag from the last response; "1" means further records are reached only through the footer
	 * button, and it also blocks swipe load-more.
	 */
	private String isshowmore="0";
	/**
	 * Becomes "1" once the footer button is used, and goes back to "0" only in onCreate or
	 * onResume's reload.
	 */
	private String fromdb="0";//判断是否从数据库加载 
	/**
	 * True while the footer is not attached; this keeps view_footer from being added twice.
	 */
	private Boolean showMore=true;
	private TextView showbg,tvshow1,tvshow2;
	/**
	 * Last message received from EventBus; onResume reloads only for two specific values and then
	 * clears it.
	 */
	private String needRefresh="";
	/**
	 * Sent as isdownrefresh; a pull-to-refresh sets it to "1" after the footer path has been used,
	 * and onResume resets it to "0".
	 */
	private String isdownrefresh="0";


	LinearLayout linear_view,show_nodata;
	/**
	 * Set when the last page was empty or page 1 came back short; while true, swipe load-more
	 * fetches nothing.
	 */
	private Boolean   noData=false;//判断有没有数据
	/**
	 * When false, the next request skips the progress dialog, and getPresentationRecords sets it
	 * back to true after that one skip.
	 */
	private Boolean isdiag=true;
	RefreshLayout refreshLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_member_free);
		super.onCreate(savedInstanceState);
		jsonArray = new JSONArray();
		showControlBar = true;
		setListView();
		pageIndex=1;
		fromdb="0";
		loadData();
		EventBus.getDefault().register(this);

	}

	public void setListView()
	{
		lv_cos = (ListView) this.findViewById(R.id.lv_cos);
		inflater = getLayoutInflater();


		//无数据布局显示
		showbg = (TextView) this.findViewById(R.id.showbg);
		tvshow1 = (TextView) this.findViewById(R.id.tvshow1);
		tvshow2 = (TextView) this.findViewById(R.id.tvshow2);
		empty_imgshow=(ImageView) this.findViewById(R.id.empty_imgshow);
		show_nodata=(LinearLayout)this.findViewById(R.id.show_nodata);
		linear_view=(LinearLayout) findViewById(R.id.linear_view);

		refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);


		refreshLayout.setOnRefreshListener(new OnRefreshListener() {//监听是否刷新
			@Override
			public void onRefresh(final RefreshLayout refreshlayout) {

				// A pull always restarts at page 1, and fromdb is kept as it is; if fromdb is
				// already "1", the request also carries isdownrefresh "1".
				pageIndex=1;
				if(fromdb.equals("1")){
					isdownrefresh="1";
				}
				isdiag=false;

				loadData();


			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//监听是否加载更多

			@Override
			public void onLoadMore(final RefreshLayout refreshlayout) {
				isdiag=false;

				// With nothing more to fetch, only the refresh state is closed through
				// MESSAGE_NO_NETWORK; otherwise the next page is requested. finishLoadMore runs in
				// both cases, so the load-more spinner stops at once.
				if(isshowmore.equals("1") || noData){
					handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
				}else{
					pageIndex++;
					loadData();
				}
				refreshlayout.finishLoadMore();

			}
		});

		view_footer = getLayoutInflater().inflate(R.layout.listview_more, null);
		// The header occupies list position 0, which is why onItemClick subtracts one.
		View view = inflater.inflate(R.layout.activity_consumption_header,lv_cos, false);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		lv_cos.addHeaderView(view);

		// The adapter starts out sharing the empty jsonArray; later pages reach it only through
		// setList.
		adapter = new MemberFreeAdapter(this, jsonArray,pagefrom);
		lv_cos.setAdapter(adapter);
		lv_cos.setOnItemClickListener(this);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RefreshEvent event) {
		Log.i("onMesEvent", "nopay-COME----"+event.messAge);
		needRefresh = event.messAge;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh == null) return;
		// Reload page 1 from the server only when the event named one of these two sources; any
		// other message stays stored until a later event replaces it.
		if (needRefresh.equals("VoucherFragment") || needRefresh.equals("quxiaosansong")) {
			pageIndex = 1;
			fromdb = "0";
			isdownrefresh = "0";
			show_nodata.setVisibility(View.GONE);
			loadData();
			needRefresh = "";
		}
	}

	private static final int MESSAGE_REFRESH_COMPLETE = 13107;
	private static final int MESSAGE_NO_NETWORK = 13108;

	/**
	 * Message 13107 shows an all-data-loaded toast and 13108 ends the pull-to-refresh animation.
	 * Returning false lets the Handler's own handleMessage see the message too.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			//加载完毕提示
			if(msg.what==MESSAGE_REFRESH_COMPLETE) {
				Toast.makeText(MemberFreeActivity.this, getString(R.string.complete_all_data),Toast.LENGTH_SHORT).show();
			}
//刷新时 提示
			if(msg.what==MESSAGE_NO_NETWORK) {
				refreshLayout.finishRefresh();
			}



			return false;
		}
	});


	private void loadData() {

		// Without network, a load-more increment is undone so the next try asks for the same page;
		// for example, a blocked load of page 3 leaves pageIndex at 2.
		if (!NetUtil.CheckNetWork(this)) {
			showToast(getString(R.string.no_network));
			if (pageIndex > 1) {
				pageIndex--;
			}
			handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
			return;
		}

		// The title and the empty-state texts are set again on every load, replacing whatever
		// title is showing.
		mServiceTitle.setText("累计已免");
		tvshow2.setText("请点击“查看更多”显示全部累计已免。");
		tvshow1.setText("近期没有累计已免");
		getPresentationRecords();

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		if (!NetUtil.CheckNetWork(this)) {
			showToast(getString(R.string.no_network));
			return;
		} else {
			isNeedrefrash = true;
			try {

				// Row n of jsonArray sits at list position n+1. A header click asks for index -1,
				// which throws JSONException, and the catch below absorbs it.
				String jsonObjstr=jsonArray.getJSONObject(position-1).toString();
				JSONObject object = new JSONObject(jsonObjstr);

				Intent intent = new Intent(this, MemberDetailsItemActivity.class);
				intent.putExtra("details_obj", jsonObjstr);
				startActivity(intent);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("明细");
	}

	public void getPresentationRecords() {

		final HttpRequestParam param = new HttpRequestParam(
				"getuserfreeratelist");
		param.addParam("pagesize", PAGE_SIZE);
		param.addParam("pageindex", pageIndex);
		param.addParam("udid",
				FusionField.user.getUdid());
		param.addParam("memberid",
				FusionField.user.getMemberID());
		param.addParam("fromdb",
				fromdb);	//1 从本地获取 0从服务器获取
		param.addParam("isdownrefresh",
				isdownrefresh);//0 未刷新更多   1：刷新更多
	if (isdiag) {
			showProgressDialog(true);
		} else {
			isdiag = true;
		}
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param,
				new IHttpRequestCallBack() {

					@Override
					public void onSuccessd(int resultCode,	AlaResponse alaResponse) {
						// When analyzeAsyncResultCode rejects the result, the list and the refresh
						// layout are left as they are.
						if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
							return;
						}

						JsonResponse obj = alaResponse
								.getResponseContent();
						isshowmore =obj.getBodyField("isshowmore"); //1：显示“查看更多”
						// This holds only the current page's rows; after setList below,
						// refreshCallBack replaces jsonArray with the adapter's full list.
						jsonArray = obj.getBodyArray("walletlist");//记录列表
				 		//第一次进去直接调用服务器端接口



						if (pageIndex == 1 && jsonArray.length() == 0 && fromdb.equals("0")
								&& isshowmore.equals("0")){
 							// An empty first server page with isshowmore "0" shows linear_view.
 							// With isshowmore "1" it shows show_nodata instead, and any other
 							// result hides both.
 							linear_view.setVisibility(View.VISIBLE);
							show_nodata.setVisibility(View.GONE);
						} else if (pageIndex == 1 && jsonArray.length() == 0 && fromdb
								.equals("0") && isshowmore.equals("1")) {
							linear_view.setVisibility(View.GONE);
							show_nodata.setVisibility(View.VISIBLE);
							Log.i("showMANN", "22222");

						} else {
							Log.i("showMANN", "3333333");
							linear_view.setVisibility(View.GONE);
							show_nodata.setVisibility(View.GONE);
						}



						if(isshowmore.equals("1"))	//显示底部的“查看更多”
						{
							if(showMore)
							{
 								// The footer is attached once while the server reports more. Its
 								// button sets fromdb to "1", advances the page and calls
 								// getPresentationRecords directly, skipping loadData's network
 								// check.
 								lv_cos.addFooterView(view_footer);
								btn_more=(Button) view_footer.findViewById(R.id.btn_more);
								btn_more.setOnClickListener(new View.OnClickListener(){
									@Override
									public void onClick(View v) {
										lv_cos.removeFooterView(view_footer);
										fromdb="1";
										pageIndex+=1;
										showMore=true;
										show_nodata.setVisibility(View.GONE);
										showbg.setVisibility(View.GONE);
										getPresentationRecords();
									}


								});
								showMore=false;
							}
						}
						else
						{
							if(!showMore)
							{
								// The server no longer reports more records, so the footer is
								// detached if it was attached.
								lv_cos.removeFooterView(view_footer);
								showMore=true;
							}
						}

						if(jsonArray.length()==0){
							noData=true;
						}else{
							noData=false;
						}

						// Page 1 replaces the list: clearList swaps in an empty array before the
						// new rows are appended.
						if (pageIndex == 1) {
							adapter.clearList();
						}
						// A short page means there are no further pages. For example, page 1 with
						// 12 of 20 rows ends the refresh and marks load-more finished with no more
						// data, while a full page of 20 clears that mark so swiping up works
						// again.
						if (jsonArray.length() < PAGE_SIZE) {
							if (pageIndex == 1) {


								noData=true;
								refreshLayout.finishRefresh(500);
								refreshLayout.finishLoadMore(500, true,true);

							} else {
								refreshLayout.finishLoadMore(500, true,true);
							}
						} else {
							refreshLayout.finishRefresh(500);
							refreshLayout.finishLoadMore(500, true,false);
							refreshLayout.setNoMoreData(false);                                                                //恢复没有更多数据的原始状态
						}
						adapter.setList(jsonArray,MemberFreeActivity.this);//添加具体内容

					}

					@Override
					public void onFailed(HttpException error, String msg) {
						showToast(msg);
						dismissProgressBar();
						// Undo the load-more increment so a retry asks for the same page.
						if (pageIndex > 1) {
							pageIndex--;
						}
						refreshLayout.finishRefresh();
					}
				});

	}


	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void refreshCallBack(JSONArray jList, int preLength) {
		// Called from adapter.setList with the adapter's accumulated array, which keeps jsonArray
		// in step with what the list shows.
		jsonArray = jList;
	}
}
