/*
 * Shows a paged list of transactions with pull-to-refresh and pull-up loading. The ViewModel owns
 * the ObservableList bound to the RecyclerView and the number of the last page loaded. Each load
 * asks ConsumptionListModel for a page, merges the reply into the list, and rewrites the
 * NotificationUI status so it also says whether more pages remain. onChanged reads that status to
 * close the refresh or load-more animation and to turn no-more-data on or off.
 */
package com.sysalio.mvvm.ui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.ActivityConsumptionListBinding;
import com.sysalio.mvvm.bean.ConsumptionBean;
import com.sysalio.mvvm.model.ConsumptionListModel;
import com.sysalio.mvvm.ui.adapter.ConsumptionListActivityAdapter;
import com.sysalio.ui.common.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿拉兑交易明细：下拉刷新第一页，上拉加载下一页(每页20条)
 */
public class ConsumptionListActivity extends IBaseActivity<ActivityConsumptionListBinding, ConsumptionListActivity.ListViewModel> {

    /**
     * Static, so ViewModelProvider can build it through AndroidViewModelFactory, and the list and
     * page survive a configuration change.
     */
    public static class ListViewModel extends BaseViewModel {
        /** ConsumptionListModel asks for pages of 20. */
        private static final int PAGE_SIZE = 20;
        /**
         * Bound to the adapter in initDatas, so clear and addAll update the RecyclerView directly.
         */
        final ObservableList<ConsumptionBean> list = new ObservableArrayList<>();
        private final ConsumptionListModel model = new ConsumptionListModel();
        /**
         * Last page that loaded successfully. It is 0 until the first success.
         */
        private int page;

        public ListViewModel(@NonNull Application application) {
            super(application);
        }

        /** The first page replaces the list, the next one is added; a short page means there is no more. */
        void load(boolean more) {
            // Example: after pages 1 and 2, page is 2, so load-more asks for 3. A refresh always
            // asks for 1.
            int asked = more ? page + 1 : 1;
            model.getDetailsed(asked, ui -> {
                if (ui.status == ViewStatus.LOAD_SUCCESS) {
                    // page advances only on success, so a failed load-more asks for the same page
                    // next time.
                    page = asked;
                    // A missing body or transaction list counts as an empty page, not a failure.
                    List<ConsumptionBean> got = ui.getData() == null || ui.getData().transactionlist == null ? new ArrayList<>() : ui.getData().transactionlist;
                    if (!more) {
                        list.clear();
                    }
                    list.addAll(got);
                    // Traces: a refresh with 20 rows gives LOAD_SUCCESS, with 7 gives
                    // LOAD_SUCCESS_NOT_ENOUGN, and with 0 gives EMPTY. A load-more with 20 gives
                    // LOAD_MORE_SUCCESS, and with 0 gives LOAD_MORE_SUCCESS_NOT_ENOUGN, because
                    // EMPTY applies only to a refresh.
                    ui.status = !more && list.isEmpty() ? ViewStatus.EMPTY : got.size() < PAGE_SIZE
                            ? (more ? ViewStatus.LOAD_MORE_SUCCESS_NOT_ENOUGN : ViewStatus.LOAD_SUCCESS_NOT_ENOUGN)
                            : (more ? ViewStatus.LOAD_MORE_SUCCESS : ViewStatus.LOAD_SUCCESS);
                } else if (more && ui.status == ViewStatus.LOAD_FAILED) {
                    // Only a failed load-more is relabelled. A failed refresh keeps its status and
                    // reaches the default branch of onChanged.
                    ui.status = ViewStatus.LOAD_MORE_FAILED;
                }
                // setValue must run on the main thread, so this relies on the model calling back
                // there.
                viewData.setValue(ui);
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumption_list;
    }

    @Override
    protected ListViewModel getViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ListViewModel.class);
    }

    @Override
    protected void initDatas(Bundle savedInstanceState) {
        dataBinding.layoutToolbar.tvTitle.setText(R.string.consumption_list_title);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.setAdapter(new ConsumptionListActivityAdapter());
        dataBinding.setDataList(viewModel.list);
        // With auto load-more off, the next page loads only when the user pulls up.
        dataBinding.refreshLayout.setEnableAutoLoadMore(false);
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.load(false));
        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.load(true));
        // First page at start; later ones come from the refresh gesture.
        viewModel.load(false);
    }

    @Override
    public void onChanged(@Nullable Object object) {
        NotificationUI<?> ui = (NotificationUI<?>) object;
        switch (ui.status) {
            case EMPTY:
            case LOAD_SUCCESS_NOT_ENOUGN:
                dataBinding.refreshLayout.finishRefresh();
                // A short or empty first page turns off further load-more.
                dataBinding.refreshLayout.setNoMoreData(true);
                break;
            case LOAD_SUCCESS:
                dataBinding.refreshLayout.finishRefresh();
                // A full first page turns load-more back on, undoing an earlier
                // setNoMoreData(true).
                dataBinding.refreshLayout.setNoMoreData(false);
                break;
            case LOAD_MORE_SUCCESS:
                dataBinding.refreshLayout.finishLoadMore();
                break;
            case LOAD_MORE_SUCCESS_NOT_ENOUGN:
                dataBinding.refreshLayout.finishLoadMore();
                dataBinding.refreshLayout.setNoMoreData(true);
                break;
            case LOAD_MORE_FAILED:
                // Finishing as failed keeps the loaded rows and lets the user pull again, which
                // asks for the same page.
                dataBinding.refreshLayout.finishLoadMore(false);
                showToast(ui.msg);
                break;
            default:
                // The default branch covers a failed refresh and any other status. It cannot tell
                // which gesture started the load, so both animations are finished as failed, with
                // a fallback message when the reply has none.
                dataBinding.refreshLayout.finishRefresh(false);
                dataBinding.refreshLayout.finishLoadMore(false);
                showToast(ui.msg == null ? getString(R.string.exchange_password_fail) : ui.msg);
        }
    }

    @Override
    protected boolean showBottomBar() {
        return false;
    }

    @Override
    protected Class<?> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    protected boolean isHighlight() {
        return false;
    }

    @Override
    protected boolean isRegisterBus() {
        return false;
    }
}
