/*
 * Sets up a store screen fragment whose toolbar shows a logo instead of a title and carries a
 * menu. Tapping the item with id icon_map shows a toast. The view model comes from a provider
 * scoped to this fragment, and initDataView only changes toolbar views of the binding.
 */
package com.sysalio.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.base_module.basemvvm.utils.IToast;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.FragmentStoreBinding;
import com.sysalio.mvvm.vm.MainViewModel;

public class StoreFragments extends IBaseFragment<FragmentStoreBinding, MainViewModel> implements  Toolbar.OnMenuItemClickListener {
    private RecyclerView recyclerview;

    @Override
    protected MainViewModel getViewModel() {
        // Scoped to this fragment, so each fragment instance gets its own MainViewModel.
        // getActivity() must be non-null here, which holds only while the fragment is attached.
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity()
                        .getApplication()))
                .get(MainViewModel.class);
        return viewModel;
    }

    @Override
    protected void initDataView(Bundle bundle) {
        dataBinding.layoutToolbar.toolbar.inflateMenu(R.menu.native_menu_store);//菜单引入
        dataBinding.layoutToolbar.toolbar.setNavigationIcon(null);
        // Registering this fragment routes every toolbar menu click to onMenuItemClick.
        dataBinding.layoutToolbar.toolbar.setOnMenuItemClickListener(this);
        dataBinding.layoutToolbar.ivLogo.setVisibility(View.VISIBLE);
        dataBinding.layoutToolbar.tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.icon_map) {
            IToast.showToast("地图");
        }
        // Returning false reports the click as not consumed, including for icon_map.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }
}
