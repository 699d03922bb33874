/*
 * Confirms an activation-code exchange. It lists the exchanged items from the intent and, on
 * confirm, either shows a business dialog when a notification text is present or sends the
 * activation code through mExchangeManager. When the warm tip is shown, the confirm button stays
 * disabled until the checkbox is ticked. isread ("1" when the tip is shown, "0" otherwise) is sent
 * with the request. handleEvent then opens the main screen with 0 or 1, depending on a stored
 * "FIRST" flag.
 */
package com.sysalio.ui.wallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.fusion.PageFrom;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.ui.wallet.adapter.ExchangeSuccessAdapter;
import com.sysalio.util.VUtils;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivationCodeSuccessActivity extends ExchangeBaseActivity {
	private static final String TAG = "ActivationCodeSuccessAc";
	
	private String WarmTip;
	private ListView lv;
	private Button btn_confirm;
	private CheckBox c_select_from_delivery;
	private TextView tv_html;
	private TextView tv_tip;
	private TextView tv_tip_head;
	private LinearLayout linear_tip;
	/**
	 * Stays null when the "listEntity" extra is empty; the adapter then receives null.
	 */
	private JSONArray jsonArray = null;
	String extras = "";
	private ExchangeSuccessAdapter adapter = null;
	private String activation_num = "";
	private String activation_code  = "";
	private String notification = "";
	private String navid = null;
	/**
	 * Set to "0" in initData when the tip is not shown.
	 */
	private String isread = "1";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_exchange_success);
		super.onCreate(savedInstanceState);
		lv = (ListView) findViewById(R.id.lv_voucher_list);
		// Disabling the list stops its rows from reacting to taps; it only displays results.
		lv.setEnabled(false);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		tv_html = (TextView) findViewById(R.id.tv_html);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_tip_head = (TextView) findViewById(R.id.tv_tip_head);
		linear_tip = (LinearLayout) findViewById(R.id.linear_tip);
		btn_confirm.setOnClickListener(this);
		c_select_from_delivery = (CheckBox) findViewById(R.id.c_select_from_delivery);
		// PageFrom.BACK_TAG is a shared static, so the value 2 remains after this screen closes.
		PageFrom.BACK_TAG = 2;
		initData();
	}

	public void initData() {
		// Only org.json's JSONException, which comes from parsing the list, is caught. Errors from
		// parsing WarmTip with fastjson are not handled here.
		try {
	          extras = getIntent().getStringExtra("listEntity");
	          activation_num = getIntent().getStringExtra("activation_num");
	          activation_code = getIntent().getStringExtra("activation_code");
	          notification = getIntent().getStringExtra("ExchangeNotification");

        	WarmTip = getIntent().getStringExtra("WarmTip");
        	Log.i("WarmTip", WarmTip);
	        // WarmTip is parsed with fastjson, while the item list below uses org.json. jsonObject
	        // is final so that the click listener can read it later.
	        final JSONObject jsonObject = JSONObject.parseObject(WarmTip);   	
        	Log.i("WarmTip", jsonObject.getString("IsShowWarmTip") + "----");
        	// Only the exact string "1" shows the tip; any other value hides it.
        	if (jsonObject.getString("IsShowWarmTip").equals("1")) {
        		linear_tip.setVisibility(View.VISIBLE);
        		//提示勾选
        		VUtils.disableView(btn_confirm, true);
        		tv_tip_head.setText(jsonObject.getString("WarmTipHead"));
        		tv_tip.setText(Html.fromHtml(jsonObject.getString("WarmTipBody")));
        		tv_html.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), XWebViewActivity.class);
						// The detail URL is read from the warm-tip JSON when the link is clicked.
						intent.putExtra("url", jsonObject.getString("WarmTipDetailUrl"));
						intent.putExtra("ad_title", "详情");
						startActivity(intent);
					}
				});
        		c_select_from_delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
	                @Override 
	                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
	                    if(isChecked){ 
	                    	VUtils.enableView(btn_confirm);
	                    } else{ 
	                    	//提示勾选
	                		VUtils.disableView(btn_confirm, true);
	                    } 
	                } 
	            }); 
        	}else {
        		isread = "0";
				linear_tip.setVisibility(View.GONE);
			}
        	navid = getIntent().getStringExtra("navid");
        	
            // A null or empty "listEntity" extra leaves jsonArray null.
            if (!TextUtils.isEmpty(extras)) {
            	jsonArray = new JSONArray(extras);
            }
            
           // The same array is passed through the constructor and again through setJsonArray.
           adapter = new ExchangeSuccessAdapter(this, jsonArray);
            lv.setAdapter(adapter);
            adapter.setJsonArray(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int vId = v.getId();
        if (vId == R.id.btn_confirm) {
        	// A non-empty notification routes through the business dialog with navid; otherwise
        	// the code is sent at once.
        	if(!TextUtils.isEmpty(notification)){
        		showBusinessRelatedDialog(notification,navid);
        	}else{
        		loadActivationCode();
        	}
        }
	}
	
	 /**
     * 兑换点券
     */
    @Override
	protected void exchangePoint() {
    	// Overrides the base-class hook so that this path also sends the activation code request.
    	loadActivationCode();
    }
    
    
    public void loadActivationCode(){
    	// Sends the activation number, the code and isread; isread reflects whether the warm tip
    	// was shown.
    	mExchangeManager.ActivationCodeSuccess(activation_num,activation_code,isread);
    }
    
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(getString(R.string.voucher_exchange));
    }
	
	@Override
	public void handleEvent(int resultCode, AlaResponse resultData) {
	      // When analyzeAsyncResultCode rejects the result, the screen stays open.
	      if (!analyzeAsyncResultCode(resultCode, resultData)) {
	            return;
	        }
	       SharedPreferences mSharePrefs = getSharedPreferences("aldaldump", MODE_PRIVATE);
	       // A missing "FIRST" key reads as false, so jumpToMain(1) is called; only a stored true
	       // leads to jumpToMain(0).
	       Boolean isFirst = mSharePrefs.getBoolean("FIRST", false);
			if (isFirst) {
				jumpToMain(0);
			} else {
				jumpToMain(1);
			}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
