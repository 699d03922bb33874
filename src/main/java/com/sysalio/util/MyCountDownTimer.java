/*
 * Runs a countdown that shows the remaining whole seconds on a button and keeps that button
 * disabled until the countdown ends, along with any attached image button and edit texts. When it
 * finishes, it restores the button text and re-enables them all. setBtn(Button) must be called
 * before the timer starts, since onTick and onFinish use that button without a null check.
 */
package com.sysalio.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.sysalio.mobclient.R;

public class MyCountDownTimer extends CountDownTimer {
	
	public final static int REREQUEST_AUTH_CODE_DURATION = 120 * 1000; 

	private Button btn;
	private ImageButton mImageButton;

	public void setBtn(Button btn) {
		this.btn = btn;
	}
    
	public void setBtn(ImageButton imageButton) {
		this.mImageButton = imageButton;
	}    
    
	private EditText mEditText;
	private EditText et1;
    
    public void setEt1(EditText et1) {
		this.et1 = et1;
	}    

	public void setEt(EditText et) {
		mEditText = et;
	}
	

	public MyCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}



	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 119500 ms left shows 119.
		btn.setText(""+millisUntilFinished/1000); 
		btn.setEnabled
		(false);
		if(mEditText!=null){
			mEditText.setEnabled(false);
		}
		if(et1!=null){
			et1.setEnabled(false);
		}
		if(mImageButton!=null){
			mImageButton.setEnabled(false);
		}
	}

	@Override
	public void onFinish() {
		btn.setText(R.string.user_get);  // R.string.user_get
		btn.setEnabled(true);	
		if(mEditText!=null){
			mEditText.setEnabled(true);
		}
		if(mImageButton!=null){
			mImageButton.setEnabled(true);
		}	
		if(et1!=null){
			et1.setEnabled(true);
		}	
	}

}
