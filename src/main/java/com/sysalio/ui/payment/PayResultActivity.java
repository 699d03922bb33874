/*
 * Shows the payment result page. The confirm button, the b_back view and the hardware back key all
 * call goBack, which sets WalletActivity.GoingToPage to "TICKET" and calls jumpToMain(1) instead
 * of simply closing the page.
 */
package com.sysalio.ui.payment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.wallet.WalletActivity;

public class PayResultActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_payresult);
		super.onCreate(savedInstanceState);

		TextView mTvService =(TextView) findViewById(R.id.t_service);
		mTvService.setText("提示");
	}
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		View orderBtn = findViewById(R.id.b_confirm);
		orderBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Only the first back event counts (repeat count 0), so holding the key does not call
         // goBack again.
         if (keyCode == KeyEvent.KEYCODE_BACK
                 && event.getRepeatCount() == 0) {
        	 goBack();
         }
        return false;
    }
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Other view ids fall through to the base onClick.
		if(id == R.id.b_back){
			goBack();
		}
		super.onClick(view);
	}
	
	private void goBack(){
		WalletActivity.GoingToPage = "TICKET";
		jumpToMain(1);	
	}
}
