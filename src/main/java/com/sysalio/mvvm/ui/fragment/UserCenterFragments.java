/*
 * Builds the personal center screen from three parts: a toolbar with a fixed title, a login area
 * bound to the view model's user bean, and a list of personal center items. The adapter and item
 * list are handed to the layout as binding variables, and the list is filled last by
 * viewModel.initItems(). The view model is scoped to this fragment.
 */
package com.sysalio.mvvm.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.mobclient.BR;
import com.sysalio.mobclient.databinding.FragmentUsercenterBinding;
import com.sysalio.mvvm.ui.adapter.PersonalCenterItemAdapter;
import com.sysalio.mvvm.vm.MainViewModel;
import com.sysalio.mypush.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

public class UserCenterFragments extends IBaseFragment<FragmentUsercenterBinding, MainViewModel> {
     private PersonalCenterItemAdapter adapter;

    @Override
    protected MainViewModel getViewModel() {
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity()
                        .getApplication()))
                .get(MainViewModel.class);
        return viewModel;
    }

    @Override
    protected void initDataView(Bundle bundle) {
        dataBinding.layoutToolbar.toolbar.setNavigationIcon(null);
        dataBinding.layoutToolbar.tvTitle.setText("我的");
        // Binds the same bean object that the login button writes to, so the layout reads whatever
        // fields the click sets.
        dataBinding.setUserBean(viewModel.userBodyBean);
        // Fills the bean in place with fixed sample values and makes no request.
        dataBinding.layoutViewPersonalLogin.btnLogin.setOnClickListener( view -> {
            viewModel.userBodyBean.setUserID("111");
            viewModel.userBodyBean.setName("示例用户");
            viewModel.userBodyBean.setMobile("13800000000");
            viewModel.userBodyBean.setImage("https://alifei03.cfp.cn/creative/vcg/800/new/VCG41N860387544.jpg");
            viewModel.userBodyBean.setIsFreeRateVoucherUser(0);
        });
        adapter = new PersonalCenterItemAdapter();
        dataBinding.setVariable(BR.adapter,adapter);
        // This is the list that initItems fills at the end of this method.
        dataBinding.setVariable(BR.dataList,viewModel.personalItemList);

        // R here is the com.sysalio.mypush.R import. The layout id in getLayoutId is qualified
        // with mobclient R.
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.gray),-1,1);
        dataBinding.recyclerView.addItemDecoration(decoration);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the list out of nested scrolling, so an enclosing scrolling parent moves the whole
        // page.
        dataBinding.recyclerView.setNestedScrollingEnabled(false);
        viewModel.initItems();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs at error level on every show or hide, with the class name followed by true or
        // false.
        Log.e("====onHiddenChanged====" ,getClass().getName()+hidden);
    }

    @Override
    protected int getLayoutId() {
        return com.sysalio.mobclient.R.layout.fragment_usercenter;
    }
}
