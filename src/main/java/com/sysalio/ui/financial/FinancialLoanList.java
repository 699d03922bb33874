package com.sysalio.ui.financial;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.sysalio.config.Const;
import com.sysalio.mobclient.R;
import com.d.a.b.c_2;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Loan product screen showing a banner image and an apply button.
 */
public class FinancialLoanList extends FinancialBaseActivity {
	@ViewInject(R.id.i_listloanimg)
	private ImageView loanImage;
	private Button applyButton;
	private c_2 displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_loan_list);
		super.onCreate(savedInstanceState);
		displayOptions = new c_2.a_2().c(R.drawable.defualt_logo).d(R.drawable.defualt_logo).b(true).d(true).e(false).a(new com.d.a.b.c.b_2(50)).d();
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		applyButton.setOnClickListener(new ApplyLoanClickListener(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(R.string.page_financial_list_pingan);
		applyButton = (Button) findViewById(R.id.b_applyloan);
		// The banner comes from a fixed path on the ads host and is loaded with displayOptions.
		String mURL = Const.ADS_HOST + "ProductDesc/loan/loan.jpg";
		imageLoader.a(mURL, loanImage, displayOptions);
	}
}
