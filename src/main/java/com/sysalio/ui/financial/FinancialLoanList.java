/*
 * Shows the loan product page: a banner image from the advertisement host and an apply button. The
 * banner is requested in initViews using displayOptions, and the apply listener receives this
 * activity.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.sysalio.config.Const;
import com.sysalio.mobclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FinancialLoanList extends FinancialBaseActivity {
	@ViewInject(R.id.i_listloanimg)
	private ImageView loanImage;
	private Button applyButton;
	private DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_loan_list);
		super.onCreate(savedInstanceState);
		// Empty or failed image URIs fall back to the default logo, results are cached both in
		// memory and on disk, and corners are rounded with a 50-pixel radius.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.defualt_logo).showImageOnFail(R.drawable.defualt_logo).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).displayer(new RoundedBitmapDisplayer(50)).build();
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
		String mURL = Const.ADS_HOST + "ProductDesc/loan/loan.jpg";
		imageLoader.displayImage(mURL, loanImage, displayOptions);
	}
}
