/*
 * Shows the voucher bag list with pull to refresh and pull to load more, plus four header entries
 * that open other activities. Refresh and load more call into CardVoucherViewMode. The outcome
 * comes back through onChanged as a NotificationUI, and its status decides how the refresh layout
 * finishes. The first page is requested at the end of initDataView, after the list and listeners
 * are in place.
 */
package com.sysalio.mvvm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.mobclient.BR;
import com.sysalio.mobclient.databinding.FragmentVoucherBinding;
import com.sysalio.mvvm.ui.adapter.VoucherBagAdapter;
import com.sysalio.mvvm.vm.CardVoucherViewMode;
import com.sysalio.mypush.R;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.wallet.ConsumptionDetailsNewActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.VoucherPresentationActivity;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

public class VoucherFragments extends IBaseFragment<FragmentVoucherBinding, CardVoucherViewMode> {
    private VoucherBagAdapter voucherBagAdapter;
    @Override
    protected CardVoucherViewMode getViewModel() {
        // Scoped to the host activity rather than the fragment, so this instance is shared with
        // anything in that activity asking for the same class. voucherList outlives a recreated
        // fragment for as long as the activity lives.
        viewModel = new ViewModelProvider(getActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity()
                        .getApplication()))
                .get(CardVoucherViewMode.class);
        return viewModel;
    }

    @Override
    protected void initDataView(Bundle bundle) {
        voucherBagAdapter = new  VoucherBagAdapter ();

        dataBinding.setVariable(BR.adapter, voucherBagAdapter);
        dataBinding.setVariable(BR.dataList, viewModel.voucherList);
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.gray),-1,20);
        dataBinding.recyclerView.addItemDecoration(decoration);

        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load more then fires only when the user pulls up, not automatically on reaching the
        // bottom.
        dataBinding.refreshLayout.setEnableAutoLoadMore(false);
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.getVoucherList());
        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.getVoucherListMore());

        dataBinding.top4menu.layoutHeaderExchange.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ExChangeCodeActivity.class));
        });

        dataBinding.top4menu.layoutDetails.setOnClickListener(view -> {
            Bundle bundle1 = new Bundle();
            // Tells the details activity through the pagefrom extra that it was opened from this
            // page.
            bundle1.putString("pagefrom","page_from_details");
            startActivity(new Intent(getActivity(), ConsumptionDetailsNewActivity.class)
                    .putExtras(bundle1));
        });
        dataBinding.top4menu.layoutHeaderPay.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PayForChannelActivity.class));
        });

        dataBinding.top4menu.layoutHeaderGift.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), VoucherPresentationActivity.class));
        });
        // Triggers the first load. Its result arrives as a status in onChanged; for example,
        // LOAD_SUCCESS ends the refresh indicator.
        viewModel.getVoucherList();
    }

    @Override
    public void onChanged(Object o) {
        super.onChanged(o);
        if (o instanceof NotificationUI) {
            NotificationUI ui = (NotificationUI) o;
            // Each status ends the matching indicator: refresh statuses call finishRefresh and
            // load-more statuses call finishLoadMore, with false marking a failure. EMPTY and the
            // NOT_ENOUGN cases also set no more data, so further pulls up stop requesting pages.
            // NET_ERROR finishes both, since either request may have been in flight. Objects that
            // are not NotificationUI are left to super only.
            switch (ui.status) {
                case EMPTY:
                case LOAD_SUCCESS_NOT_ENOUGN:
                    dataBinding.refreshLayout.finishRefresh();
                    dataBinding.refreshLayout.setNoMoreData(true);
                    break;
                case LOAD_SUCCESS:
                    dataBinding.refreshLayout.finishRefresh();
                    break;
                case LOAD_MORE_SUCCESS:
                    dataBinding.refreshLayout.finishLoadMore();
                    break;
                case LOAD_MORE_SUCCESS_NOT_ENOUGN:
                    dataBinding.refreshLayout.finishLoadMore();
                    dataBinding.refreshLayout.setNoMoreData(true);
                    break;
                case LOAD_FAILED:
                    dataBinding.refreshLayout.finishRefresh(false);
                    break;
                case LOAD_MORE_FAILED:
                    dataBinding.refreshLayout.finishLoadMore(false);
                    break;
                case NET_ERROR:
                    dataBinding.refreshLayout.finishRefresh(false);
                    dataBinding.refreshLayout.finishLoadMore(false);
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return com.sysalio.mobclient.R.layout.fragment_voucher;
    }
}
