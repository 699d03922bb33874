package com.sysalio.mvvm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.utils.IToast;
import com.sysalio.mobclient.databinding.ActivityMainNewBinding;
import com.sysalio.mobclient.databinding.MainTablayoutTabitemViewBinding;
import com.sysalio.mvvm.bean.UnReadMessageBodyBean;
import com.sysalio.mvvm.ui.fragment.AladuiFragments;
import com.sysalio.mvvm.ui.fragment.HomeFragment;
import com.sysalio.mvvm.ui.fragment.StoreFragments;
import com.sysalio.mvvm.ui.fragment.UserCenterFragments;
import com.sysalio.mvvm.vm.MainViewModel;
import com.sysalio.mypush.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Hosts the four bottom tabs. Each tab's fragment is added once and later only hidden or shown, so
 * its state survives tab switches.
 */
public class MainActivity extends IBaseActivity<ActivityMainNewBinding, MainViewModel>
        implements HomeFragment.AladuiOnClickCallBack {
    boolean isLogin = false;
    /**
     * Tab icons by tab position. This array needs at least as many entries as home_tabnames, or
     * getTabItemView throws ArrayIndexOutOfBoundsException.
     */
    public static int[] mBgResourceArray = new int[]{
            R.drawable.selector_tab_sudoku_bg
            , R.drawable.selector_tab_wallet_bg
            , R.drawable.selector_tab_store_bg
            , R.drawable.selector_tab_user_bg
    };
    private HomeFragment homeFragment;
    private AladuiFragments aladuiFragments;
    private StoreFragments storeFragments;
    private UserCenterFragments userCenterFragments;
    private Fragment currentFragment;
    private LayoutInflater layoutInflater;
    private String[] tabNames;
    private long mExitTime;
    @Override
    protected MainViewModel getViewModel() {
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()))
                .get(MainViewModel.class);
        return viewModel;
    }

    @Override
    protected void initDatas(Bundle savedInstanceState) {
        // Tabs must exist before initFragmentReplace runs, because its defaultSelect(0) calls
        // requireNonNull on getTabAt(0).
        initTablayout();
        initFragmentReplace();
    }

    private void initFragmentReplace(){
        homeFragment = new HomeFragment();
        homeFragment.setClickCallBack(this);//添加Fragment里面的itemClick事件
        aladuiFragments = new AladuiFragments();
        storeFragments = new StoreFragments();
        userCenterFragments = new UserCenterFragments();
        // The first tab added is already selected, so select() below fires only the empty reselect
        // callback. This explicit switch is what actually shows the home page.
        switchFragment(homeFragment);
        defaultSelect(0);
    }

    private void defaultSelect(int index){
        // An index outside the tab range gives a null tab and a NullPointerException, for example
        // a tab_index extra of 4 with four tabs.
        Objects.requireNonNull(dataBinding.tabLayout.getTabAt(index)).select();
    }

    /**
     * Fragment 切换
     */
    private void switchFragment(Fragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On its first show a fragment is added with its class name as tag. After that it is only
        // shown, hiding the current one.
        if (!target.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.add(com.sysalio.mobclient.R.id.framelayout_content, target, target.getClass().getName());
        } else {
            // currentFragment is non-null here, because a target can only be already added after
            // an earlier switch set it.
            transaction.hide(currentFragment).show(target);
        }
        currentFragment = target;
        // Allows switching after state is saved, such as from onNewIntent. The change may be lost
        // if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始化底部标签视图
     */
    private void initTablayout(){
        layoutInflater = LayoutInflater.from(this);
        tabNames = getResources().getStringArray(com.sysalio.mobclient.R.array.home_tabnames);
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = dataBinding.tabLayout.newTab();
            tab.setCustomView(getTabItemView(i, false));
            dataBinding.tabLayout.addTab(tab);
        }
        dataBinding.tabLayout.setSelected(false);
        dataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the badge on the tab being left. This clears the unread mark that
                // onChanged puts on tab 2.
                showBadge(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabItemView(int pos, boolean show) {
        MainTablayoutTabitemViewBinding binding = DataBindingUtil
                .inflate(layoutInflater, com.sysalio.mobclient.R.layout.main_tablayout_tabitem_view, null, false);
        binding.ivIcon.setImageResource(mBgResourceArray[pos]);
        binding.setTitle(tabNames[pos]);
        binding.setShow(show);
        return binding.getRoot();
    }

    /**
     * Shows or hides the t_voucher_number badge in a tab's custom view. pos must be an existing
     * tab.
     */
    private void showBadge(int pos, boolean show){
        dataBinding.tabLayout.getTabAt(pos).getCustomView().findViewById(R.id.t_voucher_number)
                .setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void tabFragment(int mPosition) {
        switch (mPosition) {
            case 0:
                // Positions other than 0 to 3 are ignored and leave MAIN_TAB_INDEX and the
                // fragment unchanged.
                MAIN_TAB_INDEX = 0;
                switchFragment(homeFragment);
                break;
            case 1:
                MAIN_TAB_INDEX = 1;
                switchFragment(aladuiFragments);
                break;
            case 2:
                MAIN_TAB_INDEX = 2;
                switchFragment(storeFragments);
                break;
            case 3:
                MAIN_TAB_INDEX = 3;
                switchFragment(userCenterFragments);
                break;
        }
    }

    @Override
    protected Class<?> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replace the stored intent first so getIntent() reads the new tab_index. A missing extra
        // selects home (0).
        setIntent(intent);
        super.onNewIntent(intent);
        defaultSelect(getIntent().getIntExtra("tab_index",0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getUnReadMessage();
    }

    @Override
    protected boolean showBottomBar() {
        return false;
    }

    @Override
    public void onChanged(Object object) {
        super.onChanged(object);
        // An unread-message notification marks tab 2 with its badge.
        if (object instanceof NotificationUI && ((NotificationUI) object).getData() instanceof UnReadMessageBodyBean){
            showBadge(2, true);
        }
    }

    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms ends the process.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            IToast.showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected boolean isHighlight() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return com.sysalio.mobclient.R.layout.activity_main_new;
    }

    @Override
    protected boolean isRegisterBus() {
        return false;
    }

    @Override
    public void onClick(int index) {
        // Store the index for tab 1, then select it. If tab 1 is already selected, the reselect
        // callback does nothing and no switch happens.
        ALADUI_TAB_INDEX = index;
        defaultSelect(1);
    }

}
