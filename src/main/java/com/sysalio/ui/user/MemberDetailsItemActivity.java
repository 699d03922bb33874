/*
 * Shows the detail of one transaction: a header with order number, status, time, goods name and
 * logo, the used amount and a nested list of bought items, above a list of fee-free vouchers. init
 * reads the transaction keys from the launching Intent's "details_obj" JSON and then calls
 * getVoucherRecords. Its success callback fills the header, hands the "UserBuyDetails" array to
 * MountAdapter and hands the "FreeVoucherList" array to MemberDetailsItemAdapter. Tapping the
 * amount row flips the static isListExpanded flag, which that adapter reads to show or hide its
 * rows, and onDestroy clears the flag again.
 */
package com.sysalio.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.entity.TransVoucherRecords;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.WalletBaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.PresentationDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetailsItemActivity extends WalletBaseActivity {

	@ViewInject(R.id.lv_voucher_list)
	ListView lv_voucher_list;
	private MemberDetailsItemAdapter adapter;
	/**
	 * These come from optional Intent extras; pagefrom reaches the adapter only when present, and
	 * fromdb is sent unchanged as a request parameter.
	 */
	private String pagefrom = "";
	private String transactionrecordId="";
	private String transactionType="";
	private String orderNumber="";
	private String sendType="";
	/**
	 * Holds FreeVoucherList from the response; it starts empty so the adapter has a list before
	 * the request returns.
	 */
	private JSONArray jsonArray;
	private View view_header;
	private LinearLayout layout_sending;
	private PresentationDialog dialog;
	private TextView header_orderid,header_status,header_time,header_goods,header_usedmoney,txt_goods_name;
	private RelativeLayout layout_usedmoney;
	private ImageView iv_first,imageView;
	// Whether the voucher list below the header is expanded
	public static boolean isListExpanded;
	private Button btn_send_continued,btn_send_canceled;
	private String fromdb="0";
	private String transactionMoney="";
	private ListView lv;
	private MountAdapter mountAdapter;
	/**
	 * UserBuyDetails rows from the response, shown by MountAdapter in the header's nested list.
	 */
	private JSONArray jsonArraybuy;
	List<TransVoucherRecords.UserBuyDetailsBean> userbuyList = new ArrayList<>();
	private TextView tv_item_tax;
	private String ImgUrl,BussinessType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs only after super.onCreate, because it uses lv_voucher_list, which is filled
		// through ViewInject rather than assigned in this class.
		setContentView(R.layout.activity_memberdetail_item);
		super.onCreate(savedInstanceState);
		UmengShareUtils.getInstance(this).setGiftType("0");
		UmengShareUtils.getInstance(this).setNormalCancel(true);
		init();
	}

	public void init() {
		jsonArray = new JSONArray();
		jsonArraybuy = new JSONArray();
		adapter = new MemberDetailsItemAdapter(this, jsonArray);
		// The header is inflated on its own and added with addHeaderView before setAdapter, so it
		// sits above the voucher rows and stays visible while the adapter reports zero rows.
		view_header = getLayoutInflater().inflate(R.layout.activity_member_item_header,null);
		header_orderid = ((TextView) view_header.findViewById(R.id.details_header_orderid));
		header_status = (TextView) view_header.findViewById(R.id.details_header_type);
		header_time = (TextView) view_header.findViewById(R.id.details_header_time);
		header_goods = (TextView) view_header.findViewById(R.id.header_goods);
		header_usedmoney = (TextView) view_header.findViewById(R.id.header_userdmoney);
		iv_first = (ImageView) view_header.findViewById(R.id.iv_first);
		layout_usedmoney=(RelativeLayout) view_header.findViewById(R.id.layout_header_usedmoney);
		lv = (ListView) view_header.findViewById(R.id.lv_gift);
		txt_goods_name = (TextView) view_header.findViewById(R.id.txt_goods_name);
		imageView = (ImageView) view_header.findViewById(R.id.img_goods_logo);
		// Clicks on the amount row reach onClick, where any id other than b_back toggles the
		// voucher list.
		layout_usedmoney.setOnClickListener(this);
		lv_voucher_list.addHeaderView(view_header);
		lv_voucher_list.setAdapter(adapter);
		iv_first.setBackgroundResource(R.drawable.arrow_go);
		pagefrom = getIntent().getStringExtra("pagefrom");
		sendType = getIntent().getStringExtra("sendType");
		fromdb = getIntent().getStringExtra("fromdb");
		if(pagefrom!=null)
		adapter.setPageFrom(pagefrom);
		String details_obj = getIntent().getStringExtra("details_obj");
		Log.i("kssss",details_obj);
		try{
			// These four keys feed the request in getVoucherRecords; if parsing throws, the
			// exception is swallowed and the request still goes out with the values set so far
			// (empty strings or null).
			JSONObject detail_obj = new JSONObject(details_obj);
			transactionType = detail_obj.getString("TradeType");
			BussinessType = detail_obj.getString("BussinessType");
			orderNumber = detail_obj.getString("OrderNumber");
			ImgUrl = detail_obj.getString("ImgUrl");
			ImageUtils.getInstance().display(this,imageView,ImgUrl);
		}catch (Exception e){}
		getVoucherRecords();
	}


	/**
	 * Returns true for type "4", and for type "5" when sendType is null or "page_from_reception";
	 * type "5" with "page_from_presentation" or any other sendType gives false, as does every
	 * other type. transactionType must not be null.
	 */
	public boolean confirmType(String transactionType){
		if(transactionType.equals("5")){
			if(sendType==null){
				return true;
			}else if(sendType.equals("page_from_presentation")){
				return false;
			}else if(sendType.equals("page_from_reception")){
				return true;
			}
		}else if(transactionType.equals("4"))return true;
		return false;
	}
	
	public void getVoucherRecords() {
		// The member id and udid come from the shared FusionField.user, so a user must be set
		// before this call.
		HttpRequestParam requestParam = new HttpRequestParam("getfreeratevoucherdetail");
		requestParam.addParam("ordernumber",orderNumber);
		requestParam.addParam("bussinesstype", BussinessType);
		requestParam.addParam("tradetype", transactionType);
		requestParam.addParam("memberid", FusionField.user.getMemberID());
		requestParam.addParam("udid", FusionField.user.getUdid());
		requestParam.addParam("fromdb", fromdb);
		showProgressDialog();
		SysalioHttpUtil.getInstance(this).sendHttpRequest(requestParam, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse result) {
				// When analyzeAsyncResultCode rejects the result, nothing below runs and the
				// header keeps its previous text.
				if (!analyzeAsyncResultCode(resultCode, result)) {
					return;
				}
				JsonResponse jsonResponse = result.getResponseContent();
				jsonArraybuy = jsonResponse.getBodyArray("UserBuyDetails");
				Log.i("kssss",jsonArraybuy.toString());
				// A new MountAdapter is built on each response instead of updating the old one.
				mountAdapter = new MountAdapter(jsonArraybuy);
				lv.setAdapter(mountAdapter);
				// FreeRateMoney is shown as a deduction, e.g. "12.5" becomes "-¥12.5".
				header_usedmoney.setText("-¥" + jsonResponse.getBodyField("FreeRateMoney"));
				header_time.setText(jsonResponse.getBodyField("TransDate"));
				txt_goods_name.setText(jsonResponse.getBodyField("DisplayName"));
				header_orderid.setText(jsonResponse.getBodyField("OrderNumber"));
				header_status.setText(jsonResponse.getBodyField("OrderStatusName"));
				// The voucher rows stay hidden until the list is expanded, because getCount reads
				// isListExpanded.
				jsonArray = jsonResponse.getBodyArray("FreeVoucherList");
				adapter.setJsonArray(jsonArray);
			}
			@Override
			public void onFailed(HttpException error, String msg) {
				showToast(msg);
				dismissProgressBar();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// b_back does nothing here beyond super.onClick; every other id toggles the list and swaps
		// the arrow icon to match.
		switch (v.getId()) {
		case R.id.b_back:
			break;
		default:
			if (!isListExpanded) {
				isListExpanded = true;
				iv_first.setBackgroundResource(R.drawable.arrow_go_down);
			}else {
				isListExpanded = false;
				iv_first.setBackgroundResource(R.drawable.arrow_go);
			}
			// Needed because the adapter's row count depends on isListExpanded and only changes after a
			// refresh.
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(layout_usedmoney);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("详情");
	}

	/**
	 * Fills the nested list inside the header with one row per bought item, showing the
	 * denomination name times the count and the total face value.
	 */
	private class MountAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private JSONArray jsonArray;


		public MountAdapter(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
			mInflater = LayoutInflater.from(MemberDetailsItemActivity.this);
		}

		@Override
		public int getCount() {
			return jsonArray.length();
		}

		@Override
		public Object getItem(int position) {
			try {
				return jsonArray.get(position);
			} catch (JSONException e) {
				return new JSONObject();
			}
		}

		@Override
		public boolean isEnabled(int position) {
			// Rows are display-only and cannot be selected.
			return false;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			int num = 1;
			if (convertView == null) {
				holder=new ViewHolder();
				convertView = mInflater.inflate(R.layout.giftconfirm_item, null);
				holder.t_num_lv = (TextView) convertView.findViewById(R.id.t_num_lv);
				holder.t_order_face_value_lv = (TextView) convertView.findViewById(R.id.t_order_face_value_lv);
				convertView.setTag(holder);
			}
			else {
				holder=(ViewHolder) convertView.getTag();
			}
			
			JSONObject jsonObject;
			try {
				jsonObject = jsonArray.getJSONObject(position);
				num=Integer.parseInt(jsonObject.getString("BuyCount"));
				Log.i("kssss",num +"***" + jsonObject.getString("DenominationName") + jsonObject.getString("Denomination"));
				holder.t_num_lv.setText(jsonObject.getString("DenominationName") + "x" + num);
				// The total is Denomination times BuyCount: "50" and "3" give the string "150.0",
				// which formatStringPrice formats before the currency text from R.string.rmb is
				// put in front.
				holder.t_order_face_value_lv.setText(getString(R.string.rmb)+StringUtil.formatStringPrice((""+Float.parseFloat(jsonObject.getString("Denomination") )*num)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
	
	/**
	 * Keeps the two row TextViews in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView t_num_lv;
		TextView t_order_face_value_lv;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isListExpanded is static and outlives this screen. Resetting it makes the next detail screen start
		// collapsed.
		MemberDetailsItemActivity.isListExpanded=false;
	}
}
