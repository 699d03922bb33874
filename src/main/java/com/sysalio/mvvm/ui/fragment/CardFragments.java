/*
 * Shows the gift-card list in a RecyclerView with pull-to-refresh and load-more. The adapter and
 * the list are handed to the layout through data binding, and the list is the one held by the
 * activity-scoped CardVoucherViewMode. The ViewModel does the loading, and each load reports a
 * NotificationUI status to onChanged. onChanged ends the refresh or load-more animation and marks
 * the end of the data when no more is left.
 */
package com.sysalio.mvvm.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.mobclient.BR;
import com.sysalio.mobclient.databinding.FragmentCardBinding;
import com.sysalio.mvvm.ui.adapter.CardBagAdapter;
import com.sysalio.mvvm.vm.CardVoucherViewMode;
import com.sysalio.mypush.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

//礼品卡Fragment
public class CardFragments extends IBaseFragment<FragmentCardBinding, CardVoucherViewMode> {
    private CardBagAdapter cardBagAdapter;

    @Override
    protected int getLayoutId() {
        // The layout comes from the mobclient R, while the imported R used for the divider color
        // is the one from another module.
        return com.sysalio.mobclient.R.layout.fragment_card;
    }

    @Override
    protected CardVoucherViewMode getViewModel() {
        //UI 控制器中实例化 ViewModel，需要根据生命周期声明 ViewModel ；如果activity 和 Fragment 中有同一个ViewModel 需要共享 ，那么必须用 getActivity()获取Activity的上下文
        viewModel = new ViewModelProvider(getActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(CardVoucherViewMode.class);
        return viewModel;
    }

    @Override
    protected void initDataView(Bundle savedInstanceState) {
        cardBagAdapter = new CardBagAdapter();
        dataBinding.setVariable(BR.adapter, cardBagAdapter);
        // The ViewModel's own cardbagList object is bound, so the layout shows whatever the
        // ViewModel puts in that list.
        dataBinding.setVariable(BR.dataList, viewModel.cardbagList);
        //分割线
        DefaultItemDecoration divider = new DefaultItemDecoration(getResources().getColor(R.color.gray), -1, 20);
        dataBinding.recyclerView.addItemDecoration(divider);
        //布局显示
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataBinding.refreshLayout.setEnableAutoLoadMore(false);//适配器未填满一屏幕时是否启用自动上拉加载更多数据的事件。
        // Neither listener ends its animation; that happens only when the matching status reaches
        // onChanged.
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.getCardList();
        });
        //加载更多
        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.getCardListMore();
        });
        // Starts the first load when the view is created; its result comes back as a status, not
        // as a return value.
        viewModel.getCardList();
    }

    //根据加载状态结束刷新/加载更多
    @Override
    public void onChanged(Object o) {
        super.onChanged(o);
        if (o instanceof NotificationUI) {
            NotificationUI notificationUI = (NotificationUI) o;

            /* notificationUI.status：
             * LOAD_SUCCESS:加载数据成功
             * LOAD_FAILED：加载数据失败
             * LOAD_MORE_SUCCESS：加载更多成功
             * LOAD_MORE_SUCCESS_NOT_ENOUGN:加载更多成功，但是数据不多了
             * LOAD_MORE_FAILED：加载更多失败
             * LOAD_SUCCESS_NOT_ENOUGN：加载成功，但是数据不足
             * NET_ERROR：网络出错
             * EMPTY:数据为空
             * */
            switch (notificationUI.status) {
                // Both cases end the refresh and turn on the no-more-data state, so pulling up no
                // longer asks for another page.
                case LOAD_SUCCESS_NOT_ENOUGN:
                case EMPTY:
                    dataBinding.refreshLayout.finishRefresh();
                    dataBinding.refreshLayout.setNoMoreData(true);
                    break;
                // Here noMoreData is not changed, so further pages can still be loaded.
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
                    // Passing false ends the refresh marked as failed instead of successful.
                    dataBinding.refreshLayout.finishRefresh(false);
                    break;
                case LOAD_MORE_FAILED:
                    dataBinding.refreshLayout.finishLoadMore(false);
                    break;
                // The status does not say which request failed, so both the refresh and the
                // load-more are ended as failed.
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
}
