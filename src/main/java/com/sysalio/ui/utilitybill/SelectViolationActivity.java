/*
 * Lists a car's traffic violations for selection and turns the chosen ones into a payment order.
 * onResume requests the list once per activity instance, and handleEvent receives a response,
 * parses it with handleGetViolationList and binds it to the ContentAdapter. Row checkboxes and the
 * select-all toggle share each TrafficViolation's checked flag, and the submit button is enabled
 * only while at least one item is checked. On submit, the checked items are summed into a
 * TrafficVialationOrder and passed to the confirm page or the invoice page, depending on the
 * invoice checkbox.
 */
package com.sysalio.ui.utilitybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.TrafficViolation;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择违章   查询违章列表
 */
public class SelectViolationActivity extends UtilityBillBaseActivity {
	private TextView noViolationText;
	private Button submitBtn;
	private boolean isAllChecked;

	/**
	 * Rebuilt from scratch by the select-all and submit branches of onClick, so it is only current
	 * right after one of them runs.
	 */
	private List<TrafficViolation> checkedViolations = new ArrayList<TrafficViolation>();

	private ListView mListView;
	/**
	 * Set in onCreate and cleared after the first load attempt, so the list is requested at most
	 * once per activity instance.
	 */
	private boolean isLoadData;
	private CarInfo carInfo;
	/**
	 * Replaced wholesale in handleEvent; the adapter's row listeners also read and write this
	 * field rather than the adapter's own copy.
	 */
	private List<TrafficViolation> violationList = new ArrayList<TrafficViolation>();
	
	@ViewInject(R.id.c_need_invoice)
	private CheckBox mNeedInvoice;
	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it
	 *            is null.</b>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initWidgetProperty below calls findViewById, which returns null unless the layout is
		// already set, so keep setContentView ahead of super.onCreate and anything it may trigger.
		setContentView(R.layout.activity_select_violation);
		super.onCreate(savedInstanceState);

		isLoadData = true;
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared even when loadData returns early for lack of network or extras, so
		// later resumes will not retry until the activity is recreated.
		if (isLoadData && violationList.size()==0) {
			loadData();
			isLoadData = false;
		}
	}
	
	@OnClick(R.id.l_warm_tip)
	private void onWarmTipClick(View view){
		Intent intent = new Intent(this, WebViewActivity.class);
		// The tip page URL combines the server path, a fixed businessType of 4 and the last
		// navigation id from the default preferences.
		intent.putExtra("url", ServerInfo.SERVER_URL_PATH + "/note.aspx?businessType=4&navid="+
				PrefFactory.getDefaultPref().getLastNavId());
		startActivity(intent);
	}
	

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		
		mServiceTitle.setText(getString(R.string.title_violation_search));
		mListView = (ListView) findViewById(R.id.l_violation_list);
		noViolationText = (TextView) findViewById(R.id.t_no_violation);
		noViolationText
				.setText("恭喜您！\n没有查询到您的违章记录。\n请继续保持！");
		submitBtn = (Button) findViewById(R.id.b_submit_selected_violation);
		// Submit stays disabled until a checkbox or select-all checks at least one violation.
		VUtils.disableView(submitBtn,true);
		// This is the toggle whose label the b_func3 branch of onClick switches between select-all
		// and unselect-all.
		mXFunc3.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		submitBtn.setOnClickListener(this);
	}

	private void loadData() {
		if (!NetUtil.CheckNetWork(this)) {
			showToast(getString(R.string.no_network));
			return;
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
			return;

		// The car comes from the launching intent under "carInfo"; the submit branch of onClick
		// later reads its fields, so it must be set by then.
		carInfo = (CarInfo) bundle.get("carInfo");

		// 调用违章查询接口
		mUtilityBillManager.getViolationList(carInfo);
	}

	/**
	 * 处理返回的违章记录列表
	 */
	public List<TrafficViolation> handleGetViolationList(JsonResponse resp) {

		// Builds a fresh list from the "rule" array, which shadows the field of the same name; a
		// missing array yields an empty list, not null.
		List<TrafficViolation> violationList = new ArrayList<TrafficViolation>();

		JSONArray jsonArray = resp.getBodyArray("rule");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject json = jsonArray.getJSONObject(i);
					TrafficViolation details = new TrafficViolation();
					details.setTempId(json.getString("temp_id"));
					details.setCity(json.getString("city"));// 城市
					details.setDetail(json.getString("regulation_name"));// 违章细节
					details.setDeduction(json.getString("porint"));// 扣分
					details.setFine(json.getString("fine_amount"));// 罚金
					details.setLocale(json.getString("violation_road"));// 发生地址
					details.setProcessingFee(json.getString("pay_charge"));// 手续费
					details.setViolateDate(json.getString("violation_time"));// 发生时间
					// Both fields come from the same "aladsupport" value: allowAgnet is true only
					// for the string "1", while aladsupport keeps the integer that the select-all
					// branch and the row checkbox visibility test.
					details.allowAgnet = "1".equals(json.getString("aladsupport"));// 可否代办
					details.aladsupport = json.getInt("aladsupport");  //1可代办
					details.isonsitesingle = json.getInt("isonsitesingle");  //1需到现场自己处理暂不可代办
					violationList.add(details);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return violationList;
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// analyzeAsyncResultCode decides whether the response is usable; on failure, nothing here
		// is updated.
		if (!analyzeAsyncResultCode(resultCode, response, true)) {
			return;
		}

		//刷新车辆列表(添加查询成功的车辆)
		mUtilityBillManager.getBindCarlist();
		violationList = handleGetViolationList(response.getResponseContent());
		// An adapter is set even for an empty list, which keeps the cast in onClick's select-all
		// branch valid whenever the list is non-empty.
		ContentAdapter adapter = new ContentAdapter(violationList);
		mListView.setAdapter(adapter);
		// With no violations, the "no violation" text replaces the list, and invoice selection is
		// disabled because there is nothing to bill.
		if (violationList == null || violationList.size() == 0) {
			noViolationText.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			VUtils.disableView(mNeedInvoice, true);
		} else {
			submitBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.b_func3:
			// Select-all checks only violations with aladsupport 1. For example, with three items
			// whose aladsupport is 1, 0 and 1, two are checked and collected; if none qualify, a
			// toast is shown and the toggle state stays unchanged.
			if (!violationList.isEmpty()) {
				checkedViolations.clear();
				if (!isAllChecked) {  //全选
					for (TrafficViolation vl : violationList) {
						if(vl.aladsupport==1){  //可代办
						vl.setChecked(true);
						checkedViolations.add(vl);
						}
					}
					if(checkedViolations.size()==0){
						showToast("当前无可缴费项。");
					}else{
					isAllChecked = true;
					mXFunc3.setText(R.string.btn_unselect_all_violation);
					VUtils.enableView(submitBtn);
					}
				} else {
					// Unselecting clears every item's flag, including ones with no visible
					// checkbox, and then disables submit.
					isAllChecked = false;
					for (TrafficViolation vl : violationList) {
						vl.setChecked(false);
					}
					mXFunc3.setText(R.string.btn_select_all_violation);
					VUtils.disableView(submitBtn,true);
				}
				((ContentAdapter) mListView.getAdapter()).notifyDataSetChanged();
			} else {
				showToast("当前无可缴费项。");
			}
			break;
		case R.id.b_submit_selected_violation:
			// With no violations, submit just closes the page, first opening
			// UtilityBillMenuActivity unless the car is marked default.
			if (violationList == null || violationList.size() == 0) {
                if (!carInfo.isDefault){
					jumpToPage(UtilityBillMenuActivity.class);
				}
				finish();
				return;
			}
			// The checked set is recollected from the items' flags, so single checks made through
			// row checkboxes count as well as select-all.
			checkedViolations.clear();
			for (TrafficViolation vl : violationList) {
				if (vl.isChecked()) {
					checkedViolations.add(vl);
				}
			}
			if (checkedViolations.size() == 0) {
				showToast(getResources().getString(
						R.string.toast_no_selected));
				return;
			} else {
				String vailationId = "";
				float billPrice = 0;
				float totalFine = 0;
				float totalProcessFee = 0;
				// Fine and processing fee are strings that must parse as floats. For example,
				// items (fine "100", fee "3") and (fine "200", fee "3") give billPrice 306,
				// totalFine 300 and totalProcessFee 6.
				for (TrafficViolation vl : checkedViolations) {
					// Each id is prefixed with a comma, giving ",a,b" for ids a and b; the next
					// step removes the leading comma to give "a,b".
					vailationId = vailationId + "," + vl.getTempId();
					float fine=Float.valueOf(vl.getFine());
					float processFee=Float.valueOf(vl.getProcessingFee());
					billPrice = billPrice+(fine+processFee);
					totalFine = totalFine + fine;
					totalProcessFee = totalProcessFee + processFee;
				}
				if(vailationId.length()!=0) vailationId = vailationId.substring(1);
				TrafficVialationOrder trafficVialationOrder = new TrafficVialationOrder();
				trafficVialationOrder.provinceName ="";
				trafficVialationOrder.cityId="";
				trafficVialationOrder.cityName="";
				trafficVialationOrder.invoiceReceiver="";
				trafficVialationOrder.invoiceTitle="";
				trafficVialationOrder.isNeedInvoice = false;
				trafficVialationOrder.orderMemberId=FusionField.user.getMemberID();
				trafficVialationOrder.orderUdid=FusionField.user.getUdid();
				String carno = "";
				// The full plate number is used when present; otherwise it is assembled from the
				// province abbreviation, city code and the number without its prefix.
				if(!StringUtil.isEmpty(carInfo.carFullNo)){
					carno = carInfo.carFullNo;
				}else{
					carno = carInfo.provinceNameAbbr + carInfo.cityCode + carInfo.carNoWithoutPrefix ;
				}
				trafficVialationOrder.plateNumber = carno;
				trafficVialationOrder.consigneeAddress = "";
				trafficVialationOrder.orderPrice = billPrice;
				trafficVialationOrder.violationIds = vailationId;
				trafficVialationOrder.processingFee=totalProcessFee;
				trafficVialationOrder.trafficVialationAmount=checkedViolations.size();
				// Note the split: orderPrice holds fines plus fees, while billPrice holds the
				// fines only.
				trafficVialationOrder.billPrice = totalFine;
				trafficVialationOrder.orderTitle=carno+"交通违章";

				Bundle bundle = new Bundle();
				bundle.putSerializable("traffic_order", trafficVialationOrder);
				// The invoice checkbox picks the next page: unchecked goes straight to
				// confirmation, checked goes to invoice entry first. Both receive the order under
				// "traffic_order".
				if (!mNeedInvoice.isChecked()) {
					jumpToPage(ConfirmViolationActivity.class, bundle);
				}else{
					jumpToPage(FillInInvoiceActivity.class, bundle);
				}
			}
			break;
		}
	}

	/**
	 * Binds each violation to a row with its date, points, fine, detail, a checkbox, and a click
	 * that opens its detail page.
	 */
	private class ContentAdapter extends BaseAdapter {
		private List<TrafficViolation> mViolationList;

		public ContentAdapter(List<TrafficViolation> violationList) {
			mViolationList = violationList;
		}

		@Override
		public int getCount() {
			return mViolationList.size();
		}

		@Override
		public Object getItem(int position) {
			return mViolationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = getLayoutInflater();
			final TrafficViolation violation = mViolationList.get(position);
			View myView = inflater.inflate(R.layout.violation_item, null);

			TextView violDate = (TextView) myView
					.findViewById(R.id.t_violation_date);
			TextView violDeduction = (TextView) myView
					.findViewById(R.id.t_violation_deduction);
			TextView violFine = (TextView) myView
					.findViewById(R.id.t_violation_fine);
			TextView violDetail = (TextView) myView
					.findViewById(R.id.t_violation_detail);
			CheckBox mSelector = (CheckBox) myView.findViewById(R.id.c_selector);
			// Shows only the first ten characters of the violation time; a shorter string throws
			// StringIndexOutOfBoundsException.
			violDate.setText(violation.getViolateDate().toString()
					.substring(0, 10));
			violDeduction.setText(StringUtil.formatStringPrice(violation
					.getDeduction()));
			violFine.setText(getString(R.string.plus_service_fee1,StringUtil.formatStringPrice(violation.getFine())));
			violDetail.setText(violation.getDetail());
                // Violations with aladsupport 0 keep their row space but hide the checkbox, so
                // they can only be selected by code.
                if(violation.aladsupport==0){  //暂不可代办
					mSelector.setVisibility(View.INVISIBLE);
				}else{
					mSelector.setVisibility(View.VISIBLE);
			}
			// The checked state is restored before the listener is attached, so restoring it does
			// not fire the listener on this new view.
			mSelector.setChecked(violation.isChecked());
			mSelector
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							violationList.get(position).setChecked(isChecked);
							// Unchecking disables submit only if no other violation is still
							// checked; checking always enables it.
							if (!isChecked) {
								boolean flag=false;
								for (TrafficViolation vl : violationList) {
									if (vl.isChecked()) {
										flag=true;
										break;
									}
								}
								if(!flag)
								VUtils.disableView(submitBtn,true);
								return;
							} else {
								VUtils.enableView(submitBtn);
							}
						}
					});

			// The background depends on position: a lone row gets the single style, then the first
			// row gets top, the last gets bottom, and the rest get middle.
			if (mViolationList.size() == 1) {
				myView.setBackgroundResource(R.drawable.settings_single_item_selector);
			} else if (position == 0) {
				myView.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == mViolationList.size() - 1) {
				myView.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				myView.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}

			// 查看详情
			myView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// The detail page receives the violation under the key "traffic_vialation".
					bundle.putSerializable("traffic_vialation", violation);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(SelectViolationActivity.this,
							ViolationDetailActivity.class);
					startActivity(intent);
				}
			});
			return myView;
		}
	}
}
