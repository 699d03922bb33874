/*
 * Shows the result page after a financial application: the greeting uses the applicant's name with
 * one of two gender-based templates, and the title and message name a card or a loan according to
 * the "Operatetype" extra. setListeners uses completeButton, which is only assigned in initViews,
 * so initViews must run before setListeners. The back key and the back control both leave this
 * page.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.MainActivity;

public class FinancialSuccessActivity extends FinancialBaseActivity {

	private TextView nameView, successView;
	private Button completeButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup reached from the base class
		// finds this page's views.
		setContentView(R.layout.activity_financial_success);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setListeners() {
		super.setListeners();
		completeButton.setOnClickListener(new CompleteClickListener(this));
		mBack.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * 返回键关闭本页并回到主界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this page, opens MainActivity and returns false instead of passing the key
		// on, so the default back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			openActivity(MainActivity.class);
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
		super.initViews();
		nameView = (TextView) findViewById(R.id.t_name);
		successView = (TextView) findViewById(R.id.t_success);
		Bundle extras = getIntent().getExtras();
		// Both "Gender" and "Operatetype" extras must be present, because calling equals on a
		// missing value throws NullPointerException. "0" selects the name template and any other
		// value selects the lady template.
		if (extras.getString("Gender").equals("0")) {
			nameView.setText(String.format(getString(R.string.page_financial_info_success_name), extras.getString("Name")));
		}else{
			nameView.setText(String.format(getString(R.string.page_financial_info_success_lady), extras.getString("Name")));
		}
		completeButton = (Button) findViewById(R.id.b_complete);
		// "0" selects the pufa card label, "1" the guangfa card label, and anything else the loan
		// label. The success text from the layout serves as the format template for the label.
		if (extras.getString("Operatetype").equals("0")) {
			titleText.setText(String.format(getString(R.string.page_financial_info_success_title), getString(R.string.pufa_card)));
			successView.setText(String.format(successView.getText().toString(), getString(R.string.pufa_card)));
		}else if(extras.getString("Operatetype").equals("1")){
			titleText.setText(String.format(getString(R.string.page_financial_info_success_title), getString(R.string.guangfa_card)));
			successView.setText(String.format(successView.getText().toString(), getString(R.string.guangfa_card)));
		}else{
			titleText.setText(String.format(getString(R.string.page_financial_info_success_title), getString(R.string.loan_success)));
			successView.setText(String.format(successView.getText().toString(), getString(R.string.loan_success)));
		}
	}
}
