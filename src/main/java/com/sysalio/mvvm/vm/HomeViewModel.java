/*
 * Loads the two halves of the home screen and reports each through viewData. getMenuData asks the
 * server for the navigation menu and keeps only the top-level, undeleted entries in menuBeans.
 * getTabFenLeiData reads the enabled gift-card categories from the local database into
 * cardTypeBeans. It tags its notification with TYPE_FENLEI so the page can tell it from the menu
 * result. The two methods share no state and can be called in either order.
 */
package com.sysalio.mvvm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.base_module.basemvvm.base.IBaseModelListener;
import com.sysalio.base_module.basemvvm.base.ResponseBean;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.base_module.basemvvm.https.NetworkApi;
import com.sysalio.base_module.basemvvm.https.base.BaseObserver;
import com.sysalio.db.room.entity.CardTypeEntity;
import com.sysalio.db.room.entity.MenuEntity;
import com.sysalio.entity.CardType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.SvcNames;
import com.sysalio.mvp.util.HttpUtils;
import com.sysalio.mvvm.api.Control;
import com.sysalio.mvvm.bean.MenuBean;
import com.sysalio.util.DbHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：基本服务菜单(服务器)和礼品卡分类(本地库)
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * 分类加载完成的通知类型
     */
    public static final int TYPE_FENLEI = 3;
    public final ObservableList<MenuEntity> menuBeans = new ObservableArrayList<>();
    /**
     * This is a plain list, not an observable one: the page gets the categories from the
     * TYPE_FENLEI notification, whose data is this same list.
     */
    public final List<CardTypeEntity> cardTypeBeans = new ArrayList<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 取全部导航菜单(版本0)，未删除的一级菜单(ParentId为0，同旧首页)放进menuBeans
     */
    public void getMenuData() {
        HttpRequestParam param = new HttpRequestParam(SvcNames.WSN_GET_BASIC_DATA);
        param.addParam("keycode", "ViewNavigation");
        param.addParam("version", "0");
        NetworkApi.getInstance().getService(Control.class).getMenu(HttpUtils.getRequestBody(param))
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<>(new IBaseModelListener<ResponseBean<MenuBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<MenuBean> bean) {
                        // A missing result or head, or any head code other than "0000", counts as
                        // a failure, and the old menu list is left as it was.
                        if (bean.result == null || bean.result.head == null || !"0000".equals(bean.result.head.code)) {
                            viewData.setValue(new NotificationUI<>(ViewStatus.LOAD_FAILED, null,
                                    bean.result == null || bean.result.head == null ? "服务器数据异常" : bean.result.head.detail));
                            return;
                        }
                        // The list is cleared only after a good reply, so a success with a null
                        // body or no menu entries still shows an empty menu.
                        menuBeans.clear();
                        if (bean.result.body != null && bean.result.body.getbasicutility != null) {
                            for (MenuEntity menu : bean.result.body.getbasicutility) {
                                // ParentId is compared as a string, so a top-level entry must
                                // carry exactly "0".
                                if (menu.getIsDeleted() == 0 && "0".equals(menu.getParentId())) {
                                    menuBeans.add(menu);
                                }
                            }
                        }
                        // The status is LOAD_SUCCESS even when no entry passed the filter; the raw
                        // body goes along as the data.
                        viewData.setValue(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, bean.result.body, ""));
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // The throwable's message becomes the text shown to the page.
                        viewData.setValue(new NotificationUI<>(ViewStatus.NET_ERROR, null, t.getMessage()));
                    }
                })));
    }

    /**
     * 读取启用的礼品卡分类(CategoryStatus为0，按Sort排序)，结果以type 3通知页面
     */
    public void getTabFenLeiData() {
        NotificationUI<List<CardTypeEntity>> ui;
        try {
            List<CardType> types = DbHelp.getDbUtils(getApplication())
                    .findAll(Selector.from(CardType.class).where("CategoryStatus", "=", 0).orderBy("Sort"));
            // The list is cleared after findAll, so a database error thrown there keeps the
            // previous categories while the page is told LOAD_FAILED.
            cardTypeBeans.clear();
            if (types != null) {
                for (CardType type : types) {
                    // Each CardType row is copied field by field into a CardTypeEntity, the type
                    // that cardTypeBeans holds.
                    CardTypeEntity entity = new CardTypeEntity();
                    entity.setCategoryID(type.getCategoryID());
                    entity.setCategoryName(type.getCategoryName());
                    entity.setCategoryStatus(type.getCategoryStatus());
                    entity.setDefaultPiority(type.getDefaultPiority());
                    entity.setCardTypeVersion(type.getCardTypeVersion());
                    entity.setSort(type.getSort());
                    cardTypeBeans.add(entity);
                }
            }
            ui = new NotificationUI<>(ViewStatus.LOAD_SUCCESS, cardTypeBeans, "");
        } catch (DbException e) {
            ui = new NotificationUI<>(ViewStatus.LOAD_FAILED, null, e.getMessage());
        }
        // The type is set on both outcomes, so the page routes success and failure alike to the
        // category tabs.
        ui.type = TYPE_FENLEI;
        viewData.setValue(ui);
    }
}
