package com.sysalio.ui.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.user.fragment.SysalioMessageFragment;
import com.sysalio.ui.user.fragment.PersonalNewMessageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * 
 * @category 我的消息界面
 * @note 我的消息界面
 */

public class MessageActivity extends BaseActivity {
	public final static String ALL_MESSAGE = "all_message";
	public final static String PERSONAL_MESSAGE = "personal_message";
	private RadioGroup radiogroup;

	RadioButton ch_system_message;
	RadioButton ch_personal_message;
	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	private String mCurrentFragmentTag;
	private int mContainerId;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_new_message);

		// Registered after setContentView. The sticky String event can be delivered at once on the
		// main thread, and its handler uses findViewById.
		EventBus.getDefault().register(this);

		showControlBar = true;
		Bundle msgExtras = getIntent().getExtras();
		if (msgExtras != null) {
			// These base-class fields are set before super.onCreate runs.
			isNotification = msgExtras.getBoolean("isno", false);
			className = msgExtras.getString("classname");
		}
		super.onCreate(savedInstanceState);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		ch_system_message = (RadioButton) findViewById(R.id.rd_system_message);
		ch_personal_message = (RadioButton) findViewById(R.id.rd_personal_message);
		mContainerId = R.id.r_container;
		mFragmentManager = getSupportFragmentManager();

		// When opened from a notification, saved state is ignored and the personal tab is forced.
		if (!isNotification) {

			if (savedInstanceState != null) {
				mCurrentFragmentTag = savedInstanceState.getString("fragment_tag");
				if (mCurrentFragmentTag == null) {
					return;
				}
				// Hides the restored fragment. attachFragment below shows it again in the same
				// transaction.
				if (mCurrentFragmentTag.equals(ALL_MESSAGE)) {
					detachFragment(getFragment(ALL_MESSAGE));
				} else {
					detachFragment(getFragment(PERSONAL_MESSAGE));
				}
			} else {
				mCurrentFragmentTag = ALL_MESSAGE;
			}
		} else {
			mCurrentFragmentTag = PERSONAL_MESSAGE;
			this.ch_personal_message.setChecked(true);
			this.ch_system_message.setChecked(false);

		}

		attachFragment(mContainerId, getFragment(mCurrentFragmentTag),
				mCurrentFragmentTag);
		commitTransactions();
		ch_system_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ch_system_message.isChecked()) {
					if (mCurrentFragmentTag != ALL_MESSAGE) {
						ch_personal_message.setChecked(false);
						// Hides the current tab instead of removing it, so its state is kept.
						if (mCurrentFragmentTag != null) {
							detachFragment(getFragment(mCurrentFragmentTag));
						}
						attachFragment(mContainerId, getFragment(ALL_MESSAGE),
								ALL_MESSAGE);
						mCurrentFragmentTag = ALL_MESSAGE;
						commitTransactions();
					}
				}
			}
		});
		ch_personal_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ch_personal_message.isChecked()) {
					if (mCurrentFragmentTag != PERSONAL_MESSAGE) {
						ch_system_message.setChecked(false);
						if (mCurrentFragmentTag != null) {
							detachFragment(getFragment(mCurrentFragmentTag));
						}
						attachFragment(mContainerId,
								getFragment(PERSONAL_MESSAGE),
								PERSONAL_MESSAGE);
						mCurrentFragmentTag = PERSONAL_MESSAGE;
						commitTransactions();
					}
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Commits only a pending non-empty transaction. It then drops it so the next change starts a
	 * fresh one.
	 */
	protected void commitTransactions() {
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}

	private Fragment getFragment(String tag) {
		// Reuses a fragment the manager already holds under the tag, so a restored tab is not
		// added twice. An unknown tag returns null.
		Fragment fragment = mFragmentManager.findFragmentByTag(tag);
		if (fragment == null) {
			if (tag.equals(ALL_MESSAGE)) {
				fragment = SysalioMessageFragment.newInstance();
			} else if (tag.equals(PERSONAL_MESSAGE)) {
				fragment = PersonalNewMessageFragment.newInstance();
			}
		}
		return fragment;
	}

	/**
	 * Sticky: the last posted String is delivered on registration even if it was posted before
	 * this screen opened.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void changeUpLoadViewState(String event) {
		if (event == null) {
			return;
		}
		if (event.equals("hide_personal_red_point")) {
			findViewById(R.id.img_show_message_tip)
					.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tab dots show only while the preference flag is set and the user is logged in.
		if (PrefFactory.getDefaultPref().getIsShowPersionMessage() && FusionField.user.isUserLogin()) {
			findViewById(R.id.img_show_message_tip).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.img_show_message_tip).setVisibility(View.GONE);
		}

		if (PrefFactory.getDefaultPref().getIsShowSystemMessage() && FusionField.user.isUserLogin()) {
			findViewById(R.id.img_show_systemmessage_tip).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.img_show_systemmessage_tip).setVisibility(View.GONE);
		}
	}

	protected void attachFragment(int viewId, Fragment fragment, String fragmentTag) {
		if (fragment != null) {
			// A hidden fragment is shown, a new one is added, and an attached visible one is left
			// as is.
			if (fragment.isHidden()) {
				ensureTransaction();
				mFragmentTransaction.show(fragment);
			} else if (!fragment.isAdded()) {
				ensureTransaction();
				mFragmentTransaction.add(viewId, fragment, fragmentTag);
			}
		}
	}

	protected void detachFragment(Fragment fragment) {
		if (fragment != null && !fragment.isHidden()) {
			ensureTransaction();
			mFragmentTransaction.hide(fragment);
		}
	}

	/**
	 * All hide/show/add steps are batched into one transaction until commitTransactions.
	 */
	protected FragmentTransaction ensureTransaction() {
		if (mFragmentTransaction == null) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			mFragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_NONE);
		}
		return mFragmentTransaction;
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("消息");

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b_back) {
			this.hideInputMethod();
			// A notification launch goes back through backToSysalio before finishing. Leaving
			// clears the system-message flag.
			if (isNotification) {
				backToSysalio();
			}
			finish();
			PrefFactory.getDefaultPref().setIsShowSystemMessage(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isNotification) {
				backToSysalio();
			}
			finish();
			PrefFactory.getDefaultPref().setIsShowSystemMessage(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
