/*
 * Holds the card list and the voucher list for the bag pages, and feeds each load result into both
 * the bound list and viewData. Each public method asks its own CardVoucherMode for a page and
 * sends the callback through show. show merges the page into the matching list, narrows the status
 * to EMPTY or a not-enough variant, and then posts it on the shared viewData.
 */
package com.sysalio.mvvm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.sysalio.base_module.basemvvm.base.BaseModel;
import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.mvvm.bean.CardBagBodyBean;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;
import com.sysalio.mvvm.model.CardVoucherMode;

import java.util.List;

/**
 * 卡包/券包：列表数据放在cardbagList/voucherList(页面绑定的列表)，加载结果经viewData通知页面
 */
public class CardVoucherViewMode extends BaseViewModel {
    public final ObservableList<CardBagBodyBean.CardBagEntity> cardbagList = new ObservableArrayList<>();
    public final ObservableList<VoucherBagBodyBean.VoucherBagEntity> voucherList = new ObservableArrayList<>();
    // 卡包和券包各用一个model，两个列表的页码互不影响
    private final CardVoucherMode cardMode = new CardVoucherMode();
    private final CardVoucherMode voucherMode = new CardVoucherMode();

    public CardVoucherViewMode(@NonNull Application application) {
        super(application);
    }

    /**
     * 刷新礼品卡(第一页)
     */
    public void getCardList() {
        // Page 1 comes back as LOAD_SUCCESS, so show clears cardbagList before adding. A null body
        // gives a null page, which show treats as size 0.
        cardMode.getCardList(1, ui -> show(ui, cardbagList, ui.getData() == null ? null : ui.getData().cardlist));
    }

    public void getCardListMore() {
        cardMode.getCardListMore(0, ui -> show(ui, cardbagList, ui.getData() == null ? null : ui.getData().cardlist));
    }

    /**
     * 刷新优惠券(第一页)
     */
    public void getVoucherList() {
        voucherMode.getVoucherList(1, ui -> show(ui, voucherList, ui.getData() == null ? null : ui.getData().walletlist));
    }

    public void getVoucherListMore() {
        voucherMode.getVoucherListMore(0, ui -> show(ui, voucherList, ui.getData() == null ? null : ui.getData().walletlist));
    }

    /**
     * 第一页替换列表，更多页追加；没有数据为EMPTY，不满一页说明没有更多了
     */
    private <E> void show(NotificationUI<?> ui, ObservableList<E> list, List<E> page) {
        // Example: a more-page of 3 items, fewer than PAGE_SIZE, appends 3 rows and becomes
        // LOAD_MORE_SUCCESS_NOT_ENOUGN. A first page of 0 items leaves the list empty and becomes
        // EMPTY.
        boolean more = ui.status == ViewStatus.LOAD_MORE_SUCCESS;
        if (ui.status == ViewStatus.LOAD_SUCCESS || more) {
            int size = page == null ? 0 : page.size();
            if (!more) {
                list.clear();
            }
            if (size > 0) {
                list.addAll(page);
            }
            if (!more && list.isEmpty()) {
                ui.status = ViewStatus.EMPTY;
            } else if (size < BaseModel.PAGE_SIZE) {
                ui.status = more ? ViewStatus.LOAD_MORE_SUCCESS_NOT_ENOUGN : ViewStatus.LOAD_SUCCESS_NOT_ENOUGN;
            }
        }
        // Any other status, such as a failure, is posted unchanged and leaves the list as it was.
        viewData.setValue(ui);
        // 券包和卡包两个页面观察同一个viewData：有活跃页面收到后即清空，后打开的页面不会收到另一个列表的旧结果(页面不处理null)；
        // 没有活跃页面时保留结果，页面恢复后才能收到
        if (viewData.hasActiveObservers()) {
            viewData.setValue(null);
        }
    }
}
