/*
 * Wallet home screen that shows either the voucher or the ticket fragment in one container,
 * switched by a radio group. Fragments are found by tag or created, then hidden and shown rather
 * than replaced. Every hide and show goes through one lazily created pending transaction, which
 * commitTransactions commits and clears. The current tag is saved, so a recreated activity hides
 * the other restored fragment. Title-bar buttons open a records dialog or a more-menu that lead to
 * record pages. Gift unread changes reach setReadOrNot through a Handler, which refreshes two tip
 * badges.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.wallet.fragment.TicketFragment;
import com.sysalio.ui.wallet.fragment.VoucherFragment;
import com.sysalio.view.MorePopupWindows;
import com.sysalio.view.RecordsPopupDialog;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.umeng.socialize.UMShareAPI;

public class WalletActivity extends WalletBaseActivity implements GiftManager.OnGiftChangeListener {
    public ImageButton b_func3;
    private long mkeyTime = 0;
    /**
     * Value of Message.what that the handler treats as a request to refresh the tip badges.
     */
    private static final int MSG_SET_UNREAD_NUM = 0;


    private FragmentManager mFragmentManager;
    /**
     * Pending transaction shared by attachFragment and detachFragment, and null when nothing is
     * queued. Several hide and show steps therefore land in one commit.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Tag of the fragment currently shown, VOUCHER or TICKET. It is saved in onSaveInstanceState.
     */
    private String mCurrentFragmentTag;
    private int mContainerId;
    private View top_line;
    private ImageView img_cardpackage_tip;
    private ImageView img_voucher_tip;

    private RecordsPopupDialog recPopWindow;//收支记录
    private MorePopupWindows topPopupWindows;

    private Context mContext;

    public static final String TICKET = "ticket";
    public static final String VOUCHER = "voucher";
    /**
     * Set from outside to request a tab on the next onResume. It is compared with "VOUCHER" and
     * "TICKET" in upper case, not with the lowercase tag constants.
     */
    public static String GoingToPage = null;

    public boolean isNeedRefresh = false;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The records dialog is dismissed before any item runs, including the default branch.
            recPopWindow.dismiss();
            Intent intent;
            switch (v.getId()) {
                //跳转记录页面
                case R.id.tx_send_back_details:
                    Bundle index0 = new Bundle();
                    index0.putString("pagefrom", "page_from_reception");
                    jumpToPage(ConsumptionDetailsNewActivity.class, index0);
                    break;
                case R.id.txt_send_details:
                    Bundle index1 = new Bundle();
                    index1.putString("pagefrom", "page_from_presentation");
                    isNeedRefresh = true;
                    jumpToPage(ConsumptionDetailsNewActivity.class, index1);

                    break;
                case R.id.txt_use_details:
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("ad_title", "使用规则");
                    // The usage-rules page URL is built from the configured server path.
                    intent.putExtra("url", ServerInfo.SERVER_URL_PATH + "/note.aspx?navid=aladuiv3_2&businessType=10");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created during activity construction on the main thread, so it binds to the main looper.
     * setReadOrNot therefore runs there whichever thread calls onGiftUnreadCountChange.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SET_UNREAD_NUM) {
                setReadOrNot();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.activity_new_wallet);
        // showControlBar is cleared before super.onCreate, so the base classes see the new value
        // during their setup.
        showControlBar = false;
        super.onCreate(savedInstanceState);
        mContainerId = R.id.r_container;
        top_line = findViewById(com.sysalio.mypush.R.id.top_line);
        img_cardpackage_tip = (ImageView) findViewById(R.id.img_cardpackage_tip);
        img_voucher_tip = (ImageView) findViewById(R.id.img_voucher_tip);
        // Registered here and removed in onDestroy, so unread changes are heard for the activity's
        // whole life, not only while it is visible.
        GiftManager.getInstance(this).addGiftChangeListener(WalletActivity.this);
        // 取得Fragment管理器
        mFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores previously added fragments under their
        // tags, so the one not saved as current is hidden. For example, a saved "ticket" hides the
        // voucher fragment, and the ticket fragment is shown just below.
        if (savedInstanceState != null) {
            // 已经初始化过子项
            mCurrentFragmentTag = savedInstanceState.getString("fragment_tag");
            if (mCurrentFragmentTag.equals(VOUCHER)) {
                detachFragment(getFragment(TICKET));
            } else {
                detachFragment(getFragment(VOUCHER));
            }
        } else {
            // A first launch shows the voucher tab.
            mCurrentFragmentTag = VOUCHER;
        }
        // attachFragment adds a new fragment or shows a hidden one. One commit then applies it
        // together with any hide queued above.
        attachFragment(mContainerId, getFragment(mCurrentFragmentTag), mCurrentFragmentTag);
        commitTransactions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setReadOrNot();
        Log.i("WALLET", "onResume===");
        // The tab switches only when the requested tab differs from the current one. performClick
        // checks the radio button, which leads through onStatusChange to changeFragement.
        // GoingToPage is cleared only when such a switch happens.
        if(GoingToPage != null) {
            if (GoingToPage.equals("VOUCHER") && TICKET.equals(mCurrentFragmentTag)) {
                RadioButton vor = (RadioButton) findViewById(R.id.r_voucher);
                vor.performClick();
                GoingToPage = null;
            } else if (GoingToPage.equals("TICKET") && VOUCHER.equals(mCurrentFragmentTag)) {
                RadioButton ticket = (RadioButton) findViewById(R.id.r_ticket);
                ticket.performClick();
                GoingToPage = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GiftManager.getInstance(this).removeGiftChangeListener(this);
    }

    @OnRadioGroupCheckedChange(R.id.r_group)
    public void onStatusChange(RadioGroup group, @IdRes int checkedId) {
        changeFragement(checkedId);
    }

    /**
     * 根据选中的单选按钮切换显示的Fragment
     *
     * @param checkedId 选中的单选按钮id
     */
    private void changeFragement(int checkedId) {
        // The current fragment is hidden first. An unknown checkedId therefore leaves no fragment
        // visible, while the tag stays unchanged.
        if (mCurrentFragmentTag != null) {
            detachFragment(getFragment(mCurrentFragmentTag));
        }
        switch (checkedId) {
            case R.id.r_voucher:
                attachFragment(mContainerId, getFragment(VOUCHER), VOUCHER);
                mCurrentFragmentTag = VOUCHER;
                break;
            case R.id.r_ticket:
                attachFragment(mContainerId, getFragment(TICKET), TICKET);
                mCurrentFragmentTag = TICKET;
                break;
            default:
                break;
        }
        commitTransactions();
    }


    protected void commitTransactions() {
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            // commitAllowingStateLoss does not throw if this runs after state was saved, but such
            // a change may not be kept on restore. An empty or absent transaction is skipped, and
            // clearing the field makes the next change start a new transaction.
            mFragmentTransaction.commitAllowingStateLoss();
            mFragmentTransaction = null;
        }
    }

    private Fragment getFragment(String currentFragmentTag) {
        // Reuses a fragment the manager already holds under this tag, such as one restored after
        // recreation; otherwise it creates a new one. Any tag other than VOUCHER or TICKET yields
        // null, which attachFragment and detachFragment ignore.
        Fragment fragment = mFragmentManager.findFragmentByTag(currentFragmentTag);

        if (fragment == null) {
            if (currentFragmentTag.equals(VOUCHER)) {
                fragment = VoucherFragment.newInstance();
            } else if (currentFragmentTag.equals(TICKET)) {
                fragment = TicketFragment.newInstance();
            }
        }
        return fragment;
    }


    protected void attachFragment(int contaiID, Fragment targetFragment, String stringTagName) {
        // A hidden fragment is shown, and one not yet added is added under its tag. A fragment
        // that is already added and visible needs nothing.
        if (targetFragment != null) {
            if (targetFragment.isHidden()) {
                ensureTransaction();
                mFragmentTransaction.show(targetFragment);
            } else if (!targetFragment.isAdded()) {
                ensureTransaction();
                mFragmentTransaction.add(contaiID, targetFragment, stringTagName);
            }
        }
    }

    protected void detachFragment(Fragment targetFragment) {
        // Hides rather than removes, so the fragment and its view state survive tab switches.
        if (targetFragment != null && !targetFragment.isHidden()) {
            ensureTransaction();
            mFragmentTransaction.hide(targetFragment);
        }
    }

    protected FragmentTransaction ensureTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // TRANSIT_NONE makes tab switches run without animation.
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        }
        return mFragmentTransaction;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_func3) {
            // 实例化标题栏更多弹出框对象
            topPopupWindows = new MorePopupWindows(this, myMenusOnClick);
            topPopupWindows
                    .showAsDropDown(findViewById(R.id.b_func3), 0, 20);
        } else if (v.getId() == R.id.b_func2) {
            // The records icon opens the records dialog, whose items itemsOnClick handles.
            recPopWindow = new RecordsPopupDialog(this, itemsOnClick);
            recPopWindow.show();
        }
        // The base onClick runs for every click, after these branches.
        super.onClick(v);
    }

    private View.OnClickListener myMenusOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before either item's page opens.
            topPopupWindows.dismiss();
            switch (v.getId()) {
                case R.id.zhu_layout:
                    Bundle index0 = new Bundle();
                    index0.putString("pagefrom", "page_from_presentation");
                    isNeedRefresh = true;
                    jumpToPage(ConsumptionDetailsNewActivity.class, index0);
                    break;
                case R.id.zhexian_layout:
                    Bundle index1 = new Bundle();
                    index1.putString("pagefrom", "page_from_reception");
                    jumpToPage(ConsumptionDetailsNewActivity.class, index1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("阿拉兑");
        mBack.setVisibility(View.GONE);
        mXFunc3.setVisibility(View.VISIBLE);
        mXFunc3.setText("更多");
        mXFunc2.setImageResource(R.drawable.send_detail_settings);
        mXFunc2.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate to decide which restored fragment to hide.
        outState.putString("fragment_tag", mCurrentFragmentTag);
        super.onSaveInstanceState(outState);
    }


    public void setReadOrNot() {
        // Each badge is visible only for a logged-in user whose matching preference flag is set.
        // INVISIBLE keeps the badge's layout space.
        if (FusionField.user.isUserLogin() && PrefFactory.getDefaultPref().getIsShowCardpackageMessage()) {
            img_cardpackage_tip.setVisibility(View.VISIBLE);
        } else {
            img_cardpackage_tip.setVisibility(View.INVISIBLE);
        }

        if (FusionField.user.isUserLogin() && PrefFactory.getDefaultPref().getIsShowVoucherMessage()) {
            img_voucher_tip.setVisibility(View.VISIBLE);
        } else {
            img_voucher_tip.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onGiftChange() {

    }

    @Override
    public void onGiftUnreadCountChange() {
        // Posts a message instead of calling setReadOrNot directly, so the view updates run on the
        // handler's main looper.
        handler.sendEmptyMessage(MSG_SET_UNREAD_NUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the Umeng share SDK can complete its flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
