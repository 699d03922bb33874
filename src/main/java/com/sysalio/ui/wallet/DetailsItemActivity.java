/*
 * Shows one wallet transaction: a header filled from the "jsonObject" intent extra, above a list
 * of detail rows. initView inflates the header once in onCreate. Each onResume then builds a fresh
 * empty adapter and parses the extra again. Only for TransactionType "0" does it check the network
 * and request detail rows, which the callback passes to the adapter. getDetailsItem reads
 * jsonObject, so it depends on initData having parsed the extra first.
 */
package com.sysalio.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.adapter.DetailsItemAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsItemActivity extends WalletBaseActivity {
	
	private JSONObject jsonObject = null;
	private JSONArray jsonArray;
    private DetailsItemAdapter adapter;
    private ListView lv_details_item;
    private View layout;
    private TextView item_money, item_type, item_shop, item_time, item_orderid;
    private String transactionType = "";
    /**
     * Sent as the "fromdb" parameter; it is "0" for every request in this class.
     */
    private String fromdb = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_details_item);
		super.onCreate(savedInstanceState);
		initView();
	}
	
	public void initView() {
		//加载列表的head视图
		layout = getLayoutInflater().inflate(R.layout.layout_details_head, lv_details_item,false);
		item_money = (TextView) layout.findViewById(R.id.details_item_money);
		item_type = (TextView) layout.findViewById(R.id.details_item_type);
		item_shop = (TextView) layout.findViewById(R.id.details_item_shop);
		item_time = (TextView) layout.findViewById(R.id.details_item_time);
		item_orderid = (TextView) layout.findViewById(R.id.details_item_orderid);
		lv_details_item = (ListView) findViewById(R.id.lv_details_item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the header and the rows are rebuilt each time the screen
		// returns.
		initData();
	}
	
	public void initData() {
		// A new empty array and adapter replace any rows from an earlier resume until the request
		// refills them.
		jsonArray = new JSONArray();
		adapter = new DetailsItemAdapter(this, jsonArray); 
		// Guards against adding the header again on later resumes, since the ListView keeps
		// headers across setAdapter calls.
		if (lv_details_item.getHeaderViewsCount() == 0) {
			lv_details_item.addHeaderView(layout);
		}
        lv_details_item.setAdapter(adapter);
		String jsonStr = getIntent().getStringExtra("jsonObject");
		try {
			// If parsing fails or a key is missing, the exception is printed and only the fields
			// set before it are filled. transactionType then keeps its previous value, which
			// starts as "".
			jsonObject = new JSONObject(jsonStr);
			transactionType = jsonObject.getString("TransactionType");
			item_money.setText(""+jsonObject.getString("TransactionMoney"));
			item_type.setText(""+jsonObject.getString("TransactionTypeName"));
			item_shop.setText(""+jsonObject.getString("MerchantName"));
			item_time.setText(""+jsonObject.getString("CreatedOn"));
			item_orderid.setText(""+jsonObject.getString("OrderNumber"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only transaction type "0" fetches detail rows; other types show just the header.
		if (transactionType.equals("0")) {
			loadData();
		}
	}
	
	private void loadData() {
        // Without a network connection, a toast is shown and no request is sent.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        } else {
            getDetailsItem();
        }
    }
	
	public void getDetailsItem() {
        HttpRequestParam param = new HttpRequestParam("getaladuitransactiondetailv34");
        try {
        	// Values come from the parsed intent JSON. If a key is missing, the exception is
        	// printed and the request is still sent with the parameters added so far.
        	param.addParam("transactionrecordid", jsonObject.getString("TransactionRecordID"));
            param.addParam("transactiontype", jsonObject.getString("TransactionType"));
            param.addParam("memberid", FusionField.user.getMemberID());
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("fromdb", fromdb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // The progress dialog opens before sending; the failure callback closes it with
        // dismissProgressBar.
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param,
                new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse resultData) {
                        if (!analyzeAsyncResultCode(resultCode, resultData)) {
                            return;
                        }
                        JsonResponse json = resultData.getResponseContent();
                        // The "detail" array from the response body replaces the empty array the
                        // adapter started with.
                        jsonArray = json.getBodyArray("detail");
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
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		// super runs first so that mServiceTitle is available.
		mServiceTitle.setText("明细详情");
	}

}
