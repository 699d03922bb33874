/*
 * Builds the home screen from three parts: an ad banner, a five-column menu grid, and a tabbed
 * ViewPager with one DynamicFragments page per card category. The banner is filled at once from
 * SysalioManager's ad list. The menu and the categories are loaded by the activity-scoped
 * HomeViewModel. The tabs and pages are created only when onChanged receives LOAD_SUCCESS for the
 * TYPE_FENLEI request. Menu clicks open activities through jumpTo, which goes through the login
 * screen first when no user is logged in. Two menu entries instead pass a tab index to a callback
 * that the host sets.
 */
package com.sysalio.mvvm.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sysalio.Health.HealthMain;
import com.sysalio.Hybird.IntroduceDingDongActivity;
import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.decoration.BaseGridItemDecoration;
import com.sysalio.base_module.basemvvm.recyclerview.IRecyclerView;
import com.sysalio.db.room.entity.CardTypeEntity;
import com.sysalio.entity.AdInfo;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.BR;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.FragmentHomeBinding;
import com.sysalio.mvvm.bean.ADBean;
import com.sysalio.mvvm.ui.adapter.HomeBannerAdapter;
import com.sysalio.mvvm.ui.adapter.HomeMenuAdapter;
import com.sysalio.mvvm.vm.HomeViewModel;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.recharge.GameCardActivity;
import com.sysalio.ui.recharge.RechargeListActivity;
import com.sysalio.ui.ticket.TicketActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.utilitybill.UtilityBillMenuActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends IBaseFragment<FragmentHomeBinding, HomeViewModel> implements IRecyclerView.ItemOnClickListener {

    private ArrayList<ADBean> adBeans;
    private HomeBannerAdapter homeBannerAdapter;
    private HomeMenuAdapter homeMenuAdapter;
    protected SysalioManager mSysalioManager;
    /**
     * Set by the host through setClickCallBack; while it is null, the ticketpackage and
     * cardpackage menu entries do nothing.
     */
    private AladuiOnClickCallBack clickCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomeViewModel getViewModel() {
        //UI 控制器中实例化 ViewModel，需要根据生命周期声明 ViewModel ；如果activity 和 Fragment 中有同一个ViewModel 需要共享 ，那么必须用 getActivity()获取Activity的上下文
        viewModel = new ViewModelProvider(getActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(HomeViewModel.class);
        return viewModel;
    }

    @Override
    protected void initDataView(Bundle savedInstanceState) {
        // The banner is built from data already at hand, while the grid and the tabs only start
        // requests whose results arrive later.
        initBanners();
        initGridViews();
        initTabLayout();
    }

    private void initBanners() {
        adBeans = new ArrayList<>();
        mSysalioManager = SysalioManager.getInstance(getContext());
        List<AdInfo> defaultAdList = mSysalioManager.getAdList(true);

        // Each AdInfo is copied field by field into an ADBean in list order; an empty ad list
        // gives a banner with no pages.
        for (int i = 0; i < defaultAdList.size(); i++) {
            AdInfo info = defaultAdList.get(i);
            ADBean bean = new ADBean();
            bean.setAdId(info.adId);
            bean.setAdLinkUrl(info.adLinkUrl);
            bean.setAdPicUrl(info.adPicUrl);
            bean.setAdOrder(info.adOrder);
            bean.setAdPicName(info.adPicName);
            bean.setAdTitle(info.adTitle);
            adBeans.add(bean);
        }

        homeBannerAdapter = new HomeBannerAdapter();
        homeBannerAdapter.setmList(adBeans);

        // The indicator is aligned to the banner's bottom, with a start margin of 30 px and a
        // bottom margin of 10 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//自定义indicator布局属性
        params.setMarginStart(30);
        params.setMargins(0, 0, 0, 10);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        IndicatorView indicatorView = new IndicatorView(getContext())
                .setIndicatorColor(Color.WHITE)//指示器颜色
                .setIndicatorSelectorColor(getResources().getColor(R.color.color_ed6d0f))//选中颜色
                .setIndicatorRadius(3f)//指示器圆角半径
                .setIndicatorSelectedRadius(3f)//选中时指示器圆角半径
                .setIndicatorRatio(1f)//指示器比例
                .setIndicatorSelectedRatio(1f)//选中比例
                .setIndicatorStyle(2)//指示器样式
                .setParams(params);

        dataBinding.banner.setIndicator(indicatorView);

        dataBinding.banner.setAdapter(homeBannerAdapter);
    }

    private void initGridViews() {
        homeMenuAdapter = new HomeMenuAdapter();
        dataBinding.setVariable(BR.adapter, homeMenuAdapter);
        dataBinding.setVariable(BR.dataList, viewModel.menuBeans);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);//每行5列
        dataBinding.recyclerview.setLayoutManager(gridLayoutManager);
        dataBinding.recyclerview.addItemDecoration(new BaseGridItemDecoration(30));
        // The adapter calls back into onItemClick below, which reads menuBeans by the clicked
        // position.
        homeMenuAdapter.setListener(this::onItemClick);
        // The menu data fills viewModel.menuBeans, which was bound to the layout just above.
        viewModel.getMenuData();
    }


    /**
     * Holds one page per category; getItem returns the page at position i and getPageTitle reads
     * category i, so both depend on the same order.
     */
    List<DynamicFragments> fragments = new ArrayList<>();

    private void initTabLayout() {
        // Only starts the request; the tabs are built in onChanged once the TYPE_FENLEI load
        // succeeds.
        viewModel.getTabFenLeiData();
    }

    //Tablayout 与ViewPager 绑定
    private void setTabLayoutwithFragment() {
        for (CardTypeEntity category : viewModel.cardTypeBeans) {
            // Each page gets its category id through newInstance, so the page can load its own
            // list.
            fragments.add(DynamicFragments.newInstance(category.getCategoryID()));
        }

        // The pages are children of this fragment because the adapter is given the child fragment
        // manager.
        dataBinding.viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewModel.cardTypeBeans.get(position).getCategoryName();
            }
        });


        // The tabs are created from the adapter's page titles, one per page.
        dataBinding.tablayout.setupWithViewPager(dataBinding.viewpager);

        // The outer refresh layout has load-more turned off, and its refresh ends at once without
        // reloading anything.
        dataBinding.refreshLayoutmain.setEnableLoadMore(false);
        dataBinding.refreshLayoutmain.setOnRefreshListener(refreshLayout -> {
            dataBinding.refreshLayoutmain.finishRefresh();
        });
    }

    //卡类别加载成功后初始化Tab与ViewPager
    @Override
    public void onChanged(Object o) {
        super.onChanged(o);
        if (o instanceof NotificationUI) {
            NotificationUI notificationUI = (NotificationUI) o;
            //获取卡的类别
            if (notificationUI.type == HomeViewModel.TYPE_FENLEI) {
                switch (notificationUI.status) {
                    case LOAD_SUCCESS:
                        setTabLayoutwithFragment();
                        break;
                }
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("====onHiddenChanged====", this.getClass().getName() + hidden);
    }

    @Override
    public void onItemClick(int position) {
        // Picks the target from the product type of the clicked menu item; an unknown type does
        // nothing.
        switch (viewModel.menuBeans.get(position).getProductType()) {
            case "healtheyCoin":
                jumpTo(HealthMain.class, RedirectPage.REDIRECT_PAGE_HEALTH);
                break;
            case "payment":
                jumpTo(UtilityBillMenuActivity.class, 31);
                break;
            case "recharge":
                jumpTo(RechargeListActivity.class, RedirectPage.REDIRECT_PAGE_RECHARGE);
                break;
            case "ticket":
                jumpTo(TicketActivity.class, RedirectPage.REDIRECT_PAGE_TICKET);
                break;
            case "ticketpackage":
                // This entry opens no activity and does not check the login; it only hands index 0
                // to the host, and cardpackage hands over 1.
                if (clickCallBack != null) {
                    clickCallBack.onClick(0);
                }
                break;
            case "game":
                jumpTo(GameCardActivity.class, RedirectPage.REDIRECT_PAGE_GAMECARD);
                break;
            case "changecodeexchange":
                jumpTo(ExChangeCodeActivity.class, RedirectPage.REDIRECT_MENU_EXCHANGE);
                break;
            case "cardpackage":
                if (clickCallBack != null) {
                    clickCallBack.onClick(1);
                }
                break;
            case "eleme":
                // eleme and dingdong open the same activity with the same redirect code, and
                // differ only in the global business type that is set before it.
                FusionCode.globalBussinessType = "eleme";
                jumpTo(IntroduceDingDongActivity.class, RedirectPage.REDIRECT_PAGE_DINGDONG);
                break;
            case "dingdong":
                FusionCode.globalBussinessType = "dingdong";
                jumpTo(IntroduceDingDongActivity.class, RedirectPage.REDIRECT_PAGE_DINGDONG);
                break;
            case "pay":
                jumpTo(PayForChannelActivity.class, RedirectPage.REDIRECT_MENU_PAY);
                break;
        }
    }


    private void jumpTo(Class<?> activity, int redirectPage) {
        // When no user is logged in, LoginActivity receives the redirect code and the target
        // activity class, which is Serializable, instead of the target being opened directly.
        if (!FusionField.user.isUserLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("redirect_page", redirectPage);
            bundle.putSerializable("target_page", activity);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), activity));
        }
    }

    public void setClickCallBack(AladuiOnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Implemented by the host, which receives the index given by the two package menu entries.
     */
    public interface AladuiOnClickCallBack {
        void onClick(int currentIndex);
    }


}
