package com.sysalio.ui.financial;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.sysalio.mobclient.R;

/**
 * Picks one of the four card types on the application form: its code goes to extraInfo (the card type sent), its
 * button is highlighted and the other three are cleared.
 */
class CardTypeClickListener implements View.OnClickListener {
	private final FinancialFillInfoActivity activity;
	private final String cardType;

	CardTypeClickListener(Activity activity, String cardType) {
		this.activity = (FinancialFillInfoActivity) activity;
		this.cardType = cardType;
	}

	@Override
	public void onClick(View v) {
		activity.extraInfo = cardType;
		for (Button button : new Button[] {activity.zqkButton, activity.czkButton, activity.cmkButton, activity.dfkButton}) {
			button.setBackgroundResource(button == v ? R.drawable.m_on_bg : R.drawable.m_bg);
		}
	}
}
