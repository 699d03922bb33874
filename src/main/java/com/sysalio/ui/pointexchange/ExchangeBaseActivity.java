package com.sysalio.ui.pointexchange;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.MenuUtil;
import com.sysalio.view.SysalioAlertDialog;

/**
 * Base for the point-exchange and template screens. It receives PointExchangeManager events only
 * while in the foreground, and holds the confirm dialogs whose positive button runs exchangePoint.
 */
public class ExchangeBaseActivity extends BaseActivity implements AlaListener {

	protected String TAG = "Sysalio-ExchangeBaseActivity";
	protected PointExchangeManager mExchangeManager;
	/** Names of the older base: the title view and a handler on the main thread. */
	protected TextView titleText;
	protected Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, whose widget hooks may already send requests.
		mExchangeManager = PointExchangeManager.getInstance(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		titleText = mServiceTitle;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and dropped in onPause, so events reach only the visible screen.
		mExchangeManager.registerCallback(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mExchangeManager.unregisterCallback(this);
	}

	/** Ignores all events by default. Subclasses override this. */
	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
	}

	/** Sends the exchange; called by the confirm dialogs. Subclasses override this. */
	protected void exchangePoint() {
	}

	protected void showConfirmExchangeDialog() {
		showConfirmExchangeDialog(getString(R.string.page_exchage_aladinglq_confirm));
	}

	protected void showConfirmExchangeDialog(String msg) {
		showExchangeDialog(getString(R.string.confirmexchange), msg);
	}

	/** The business's notice (the menu title of navid as its title) before the exchange is sent. */
	protected void showBusinessRelatedDialog(String notification, String navid) {
		String title = null;
		try {
			title = MenuUtil.getMenuTitle(Integer.parseInt(navid));
		} catch (NumberFormatException e) {
			// no menu for it: the plain title below
		}
		showExchangeDialog(title == null || title.isEmpty() ? getString(R.string.app_prompt) : title, notification);
	}

	private void showExchangeDialog(String title, String msg) {
		final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
		dialog.setTitleText(title);
		dialog.setContentText(msg == null ? "" : msg);
		dialog.setPositiveText(getString(R.string.page_exchange_point_confirm));
		dialog.setNegativeText(getString(R.string.cancel));
		dialog.setShowEndTag(true);
		dialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				exchangePoint();
			}
		});
		dialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** The points tip, shown once on this device. */
	protected void showNewUserPointTip() {
		final String key = "preference_new_user_point_tip";
		if (isFinishing() || PrefFactory.getDefaultPref().getBooleanKey(key)) {
			return;
		}
		PrefFactory.getDefaultPref().putBooleanKey(key, true);
		showWarmTips(R.string.point_menu_new_user_tip);
	}
}
