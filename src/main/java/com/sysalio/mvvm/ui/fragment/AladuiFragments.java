/*
 * Shows two child fragments, a voucher list and a gift-card list, under a two-tab TabLayout, and
 * switches between them by hiding and showing them in one container instead of replacing them. The
 * chosen tab is kept in the static IBaseActivity.ALADUI_TAB_INDEX, so it outlives this fragment
 * instance. On init, the children are looked up by their class-name tag in the child
 * FragmentManager, so restored instances are reused. The code then switches to the stored tab and
 * selects it. When this fragment is shown again, onHiddenChanged selects the stored tab once more.
 */
package com.sysalio.mvvm.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.base_module.basemvvm.utils.IToast;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.FragmentAladuiBinding;
import com.sysalio.mvvm.vm.MainViewModel;
import com.google.android.material.tabs.TabLayout;

//阿拉兑Fragment 包含优惠券 和礼品卡两个Fragment
public class AladuiFragments extends IBaseFragment<FragmentAladuiBinding, MainViewModel> {

    /**
     * One tab is made per entry, in array order, so tab position 0 and 1 line up with the two
     * cases in tabFragment.
     */
    private String[] tabNames;
    private VoucherFragments couponsFragments;//优惠券
    private CardFragments cardFragments;//礼品卡
    /**
     * The child now shown. It stays null until the first switchFragment call, or is set to a shown
     * restored child in initFragmentReplace, and then it is never null again.
     */
    private Fragment currentFragment;//当前显示的fragment

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aladui;
    }

    @Override
    protected MainViewModel getViewModel() {
        //UI 控制器中实例化 ViewModel，需要根据生命周期声明 ViewModel ；如果activity 和 Fragment 中有同一个ViewModel 需要共享 ，那么必须用 getActivity()获取Activity的上下文
        viewModel = new ViewModelProvider(getActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(MainViewModel.class);
        return viewModel;
    }

    @Override
    protected void initDataView(Bundle savedInstanceState) {
        dataBinding.layoutToolbar.tvTitle.setText("阿拉兑");
        dataBinding.layoutToolbar.toolbar.inflateMenu(R.menu.native_menu_more);//导入more菜单
        // Removes the navigation icon that the shared toolbar layout would otherwise show.
        dataBinding.layoutToolbar.toolbar.setNavigationIcon(null);
        initTablayout();

        dataBinding.layoutToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.icon_more:
                        IToast.showToast("更多");
                        break;
                }
                // Returning false reports the click as not consumed, even for the handled item.
                return false;
            }
        });
    }


    private void initTablayout() {
        // Only positions 0 and 1 lead anywhere in tabFragment, so extra entries would show tabs
        // that switch nothing.
        tabNames = getResources().getStringArray(R.array.aladui_tabnames);
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = dataBinding.tablayout.newTab();
            tab.setText(tabNames[i]);
            dataBinding.tablayout.addTab(tab);
        }

        // The listener is added after the tabs, so the automatic selection of the first tab during
        // addTab does not switch anything; initFragmentReplace makes the first switch.
        dataBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tabFragment(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This must come after the listener is attached, because defaultSelect relies on
        // onTabSelected. Example: with index 1, tabFragment(1) adds the card child, then select()
        // fires onTabSelected, and the second switchFragment returns early.
        initFragmentReplace();
    }

    /**
     * Stores the position before switching, so the static index always names the tab that was last
     * switched to; any position other than 0 or 1 changes nothing.
     */
    private void tabFragment(int position) {
        switch (position) {
            case 0:
                IBaseActivity.ALADUI_TAB_INDEX = 0;
                switchFragment(couponsFragments);
                break;
            case 1:
                IBaseActivity.ALADUI_TAB_INDEX = 1;
                switchFragment(cardFragments);
                break;
        }
    }

    private void initFragmentReplace() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The tag is the class name that switchFragment passes to add, so after a state restore
        // the existing child is found and a second copy is not added.
        couponsFragments = (VoucherFragments) fragmentManager.findFragmentByTag(VoucherFragments.class.getName());
        if (couponsFragments == null) {
            couponsFragments = new VoucherFragments();
        }
        cardFragments = (CardFragments) fragmentManager.findFragmentByTag(CardFragments.class.getName());
        if (cardFragments == null) {
            cardFragments = new CardFragments();
        }
        // Finds which restored child is visible, so that switchFragment hides that one; if neither
        // has been added, currentFragment keeps its old value.
        if (cardFragments.isAdded() && !cardFragments.isHidden()) {
            currentFragment = cardFragments;
        } else if (couponsFragments.isAdded() && !couponsFragments.isHidden()) {
            currentFragment = couponsFragments;
        }
        // The explicit switch is needed for index 0: the first tab is already selected, so
        // select() only reaches the empty onTabReselected.
        tabFragment(IBaseActivity.ALADUI_TAB_INDEX);
        defaultSelect();
    }

    private void defaultSelect() {
        // tabFragment only stores 0 or 1, both valid positions for the two tabs; getTabAt returns
        // null for a position with no tab.
        dataBinding.tablayout.getTabAt(IBaseActivity.ALADUI_TAB_INDEX).select();
    }

    //通过 hide/show 切换子Fragment
    private void switchFragment(Fragment fragment) {
        // initFragmentReplace switches to the stored tab and then selects it, which switches again when that tab is
        // not the first: the child is then still being added (commit is asynchronous) and would be added twice.
        if (fragment == currentFragment) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A child not yet added is hidden behind nothing on the first switch, because
        // currentFragment is still null and is not hidden.
        if (!fragment.isAdded()) {
            // 如果当前fragment未被添加，则添加到FragmentManager中
            if (null != currentFragment)
                transaction.hide(currentFragment);
            transaction.add(R.id.aladui_framelayout_content, fragment, fragment.getClass().getName());
        } else {
            // Both children are already in the container, so switching is only a visibility
            // change, and each child keeps its view and loaded list.
            transaction
                    .hide(currentFragment)
                    .show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing this fragment again selects the stored tab, which switches the child when that
        // tab differs from the current one.
        if (!hidden) {
            defaultSelect();
        }
        Log.e("====onHiddenChanged====", "阿拉兑" + hidden);
    }
}
