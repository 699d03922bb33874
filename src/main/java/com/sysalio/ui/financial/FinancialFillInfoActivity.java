/*
 * Collects an application form (name, age, gender, phone, card type and, on the loan path, an ID
 * card number) and sends it through FinancialManager. initViews maps the incoming product id to an
 * operate type, which picks the title, the card-type labels and which fields are shown.
 * setupListeners hands this activity to each listener object. submitInfo forwards the form to
 * otherorderadd, and handleEvent opens the success screen with name, operate type and gender once
 * the server reports success.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.FinancialResponse;
import com.sysalio.util.LogX;
import com.sysalio.view.PhoneTextWatcher;

public class FinancialFillInfoActivity extends FinancialBaseActivity {
	EditText nameEdit, ageEdit;
	ImageView mansIcon, femaleIcon;
	EditText phoneEdit, idCardEdit;
	Button zqkButton, czkButton, cmkButton, dfkButton;
	private Button determineButton;
	private Button tipsButton, explanationButton;
	/**
	 * gender starts as "1", and idRequired stays "1" unless the loan branch in initViews sets it
	 * to "0".
	 */
	String gender = "1";
	String operateType, extraInfo, idRequired = "1";
	private RelativeLayout cardTypeLayout, tCardTypeLayout, idCardLayout;
	private LinearLayout mansLayout, femaleLayout;
	private View idCardView;
	String phoneNumber = "";
	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_fillinfo);
		super.onCreate(savedInstanceState);
		// phoneEdit is assigned only in initViews, so this prefill relies on super.onCreate having
		// run it; a logged-in user's mobile number is filled in.
		if (FusionField.user.isUserLogin()) {
			phoneEdit.setText(FusionField.user.getMobile());
		}
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		mansLayout.setOnClickListener(new MaleClickListener(this));
		femaleLayout.setOnClickListener(new FemaleClickListener(this));
		zqkButton.setOnClickListener(new ZqkCardClickListener(this));
		czkButton.setOnClickListener(new CzkCardClickListener(this));
		cmkButton.setOnClickListener(new CmkCardClickListener(this));
		dfkButton.setOnClickListener(new DfkCardClickListener(this));
		determineButton.setOnClickListener(new DetermineClickListener(this));
		ageEdit.addTextChangedListener(new AgeTextWatcher(this));
		tipsButton.setOnClickListener(new TipsClickListener(this));
		explanationButton.setOnClickListener(new ExplanationClickListener(this));
	}

	/**
	 * Passes the form to otherorderadd together with the current user's member id and UDID, in
	 * that method's own argument order, which puts age first and name last.
	 */
	final void submitInfo(String name, String agestr, String gender, String phonestr, String idcard, String cardtype, String ttype, String temp, String operatetype) {
		manager.otherorderadd(agestr, cardtype, idcard, FusionField.user.getMemberID(), phonestr, operatetype, gender,
				FusionField.user.getUdid(), name);
	}

	@Override
	protected void initViews() {
		super.initViews();
		nameEdit = (EditText) findViewById(R.id.e_name);
		ageEdit = (EditText) findViewById(R.id.e_age);
		mansIcon = (ImageView) findViewById(R.id.b_mans);
		femaleIcon = (ImageView) findViewById(R.id.b_female);
		phoneEdit = (EditText) findViewById(R.id.e_phone);
		tipsButton = (Button) findViewById(R.id.tips);
		explanationButton = (Button) findViewById(R.id.explanation);
		zqkButton = (Button) findViewById(R.id.b_zqk);
		czkButton = (Button) findViewById(R.id.b_czk);
		cmkButton = (Button) findViewById(R.id.b_cmk);
		dfkButton = (Button) findViewById(R.id.b_dfk);
		determineButton = (Button) findViewById(R.id.b_determine);
		cardTypeLayout = (RelativeLayout) findViewById(R.id.r_cadrtype);
		tCardTypeLayout = (RelativeLayout) findViewById(R.id.r_tcadrtype);
		idCardLayout = (RelativeLayout) findViewById(R.id.r_idcard);
		femaleLayout = (LinearLayout) findViewById(R.id.l_female);
		mansLayout = (LinearLayout) findViewById(R.id.l_mans);
		idCardView = findViewById(R.id.v_idcard);
		// Requires an "id" string in the intent extras; it is read and compared without a null
		// check.
		extras = getIntent().getExtras();
		// map the product id passed in to the operate type
		operateType = extras.getString("id");
		// Id 201 becomes operate type 1 and id 202 becomes 0; any other id is kept unchanged and
		// takes the loan branch below.
		if (operateType.equals("201")) {
			operateType = "1";
		} else if (operateType.equals("202")) {
			operateType = "0";
		}
		LogX.trace(tag, operateType);
		// Type 0 relabels the four card buttons and type 1 keeps the layout labels. The loan
		// branch hides both card-type rows, sets idRequired to "0" and, when the ID field is
		// visible, prefills the ID number and real name from the user.
		if (operateType.equals("0")) {
			titleView.setText(R.string.page_financial_apply_pufa);
			zqkButton.setText(R.string.page_financial_info_cardtype_bjk);
			czkButton.setText(R.string.page_financial_info_cardtype_jfk);
			cmkButton.setText(R.string.page_financial_info_cardtype_dhk);
			dfkButton.setText(R.string.page_financial_info_cardtype_cxk);
		} else if (operateType.equals("1")) {
			titleView.setText(R.string.page_financial_apply_title);
		} else {
			titleView.setText(R.string.page_financial_loan_apply);
			cardTypeLayout.setVisibility(View.GONE);
			tCardTypeLayout.setVisibility(View.GONE);
			idCardView.setVisibility(1);
			idCardLayout.setVisibility(1);
			idRequired = "0";
			idCardEdit = (EditText) findViewById(R.id.e_idcard);
			if (idCardEdit.getVisibility() == View.VISIBLE) {
				idCardEdit.setText(FusionField.user.getIdCardNumber());
				nameEdit.setText(FusionField.user.getUserRealName());
			}
		}
		// Whatever the type, the form opens with the female icon and the first card button
		// highlighted.
		femaleIcon.setBackgroundResource(R.drawable.agre_seled);
		zqkButton.setBackgroundResource(R.drawable.m_on_bg);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEdit));
		phoneEdit.setOnKeyListener(new PhoneKeyListener(this));
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse apiResponse) {
		super.handleEvent(resultCode, apiResponse);
		// Only a FinancialResponse with event 1 and result code "0000" moves on to the
		// success screen. Any other result keeps the form open.
		if (analyzeAsyncResultCode(resultCode, apiResponse)) {
			int code = apiResponse.getResponseEvent();
			String output = apiResponse.getResponseContent().getResultCode();
			LogX.trace(tag, "输出：" + output);
			if (apiResponse instanceof FinancialResponse) {
				switch (code) {
					case 1:
						if (output.equals("0000")) {
							extras = new Bundle();
							// The name is read from the field when the response arrives, not when
							// the form was submitted.
							extras.putString("Name", nameEdit.getText().toString());
							extras.putString("Operatetype", operateType);
							extras.putString("Gender", gender);
							openActivity(FinancialSuccessActivity.class, extras);
						}
						break;
				}
			}
		}
	}
}
