/*
 * Receives WeChat pay results. onCreate and onNewIntent hand each incoming intent to the WeChat
 * API, which calls back onReq or onResp on this activity. A payment response is kept in the static
 * baseRsp and the activity finishes. Other response types leave it open.
 */
package com.sysalio.mobclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	public static BaseResp baseRsp;
    private IWXAPI api;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
    	LogX.trace(TAG, "onCreate");
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest one, then dispatches it
		// again.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
    	LogX.trace(TAG, "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		LogX.trace(TAG, "resp");
    	Log.d(TAG, "onPayFinish, errCode = " + resp.errCode + "**=" +resp.errStr);  
    	// Only COMMAND_PAY_BY_WX responses are stored. Any other type is logged and ignored.
    	if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){  
    		// A static field, so the response remains readable after this activity is destroyed.
    		baseRsp = resp;
    		finish();
        }
	}
}
