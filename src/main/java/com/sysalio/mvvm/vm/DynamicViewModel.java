/*
 * Fills cardTypeBeans, the list bound to one home category tab, from the local store through
 * DynamicModel. The whole category is loaded at once, on page 1.
 */
package com.sysalio.mvvm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.mvvm.bean.GiftTypeBean;
import com.sysalio.mvvm.model.DynamicModel;

/**
 * 首页某一分类下的礼品卡，数据来自本地库
 */
public class DynamicViewModel extends BaseViewModel {
    public final ObservableList<GiftTypeBean> cardTypeBeans = new ObservableArrayList<>();
    private final DynamicModel model = new DynamicModel();

    public DynamicViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * @param categoryId 分类ID，"all"为全部
     * @param page       页码；本地库一次给出整个分类，所以只有第一页有数据
     */
    public void getMenuData(String categoryId, int page) {
        // Later pages return without touching the list, so a load-more request keeps the rows
        // already shown.
        if (page > 1) {
            return;
        }
        cardTypeBeans.clear();
        cardTypeBeans.addAll(model.getData(categoryId));
    }
}
