/*
 * Serves the main screen and its tabs in two ways: it asks the server for the logged-in user's
 * unread message counts, and it builds the fixed rows of the personal center. getUnReadMessage
 * posts to viewData only when there is at least one unread message or the request failed.
 * initItems rebuilds personalItemList from scratch each time it runs, so a second call does not
 * duplicate rows.
 */
package com.sysalio.mvvm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.base_module.basemvvm.base.IBaseModelListener;
import com.sysalio.base_module.basemvvm.base.ResponseBean;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.base_module.basemvvm.https.NetworkApi;
import com.sysalio.base_module.basemvvm.https.base.BaseObserver;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.SvcNames;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.util.HttpUtils;
import com.sysalio.mvvm.api.Control;
import com.sysalio.mvvm.bean.PersonalCenterItemBean;
import com.sysalio.mvvm.bean.UnReadMessageBodyBean;
import com.sysalio.mvvm.bean.UserBodyBean;

/**
 * 主页面、阿拉兑、门店和个人中心：未读消息、用户信息和个人中心的列表
 */
public class MainViewModel extends BaseViewModel {
    public final UserBodyBean userBodyBean = new UserBodyBean();
    public final ObservableList<PersonalCenterItemBean> personalItemList = new ObservableArrayList<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查询登录用户的未读消息；有未读的个人或系统消息时把body通知页面
     */
    public void getUnReadMessage() {
        // With no user, or a user who is not logged in, nothing is requested and nothing is
        // posted.
        if (FusionField.user == null || !FusionField.user.isUserLogin()) {
            return;
        }
        HttpRequestParam param = new HttpRequestParam(SvcNames.WSN_GET_GIFT_UNREAD_NUMBER);
        // The request is keyed by the mobile number and member ID taken from FusionField.user.
        param.addParam("mobile", FusionField.user.getMobile());
        param.addParam("userid", FusionField.user.getMemberID());
        NetworkApi.getInstance().getService(Control.class).getUnReadMessage(HttpUtils.getRequestBody(param))
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<>(new IBaseModelListener<ResponseBean<UnReadMessageBodyBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<UnReadMessageBodyBean> bean) {
                        // A missing result, head or body, or a code other than "0000", is dropped
                        // silently; unlike a network failure, the page hears nothing.
                        if (bean.result == null || bean.result.head == null || !"0000".equals(bean.result.head.code)
                                || bean.result.body == null) {
                            return;
                        }
                        UnReadMessageBodyBean body = bean.result.body;
                        // Example: 0 personal and 2 system messages sum to 2, so the body is
                        // posted; 0 and 0 post nothing. A LOAD_SUCCESS from this method therefore
                        // always means at least one unread message.
                        if (body.getUnreadpersonMessageCount() + body.getUnreadSystemInfoCount() > 0) {
                            viewData.setValue(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, body, ""));
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // Failures are posted, so observers see NET_ERROR even though a bad reply
                        // stays silent.
                        viewData.setValue(new NotificationUI<>(ViewStatus.NET_ERROR, null, t.getMessage()));
                    }
                })));
    }

    /**
     * 个人中心的各行
     */
    public void initItems() {
        // Cleared first so that repeated calls leave one copy of each row.
        personalItemList.clear();
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "交易记录", "", "", true));
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "我的消息", "", "", false));
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "意见反馈", "", "", true));
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "邀请好友", "", "", false));
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "使用帮助", "", "", true));
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "使用规则", "", "", false));
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "联系方式", "", "", false));
        // The version row passes "V" plus BuildConfig.VERSION_NAME as its fourth value, where the
        // other rows pass an empty string.
        personalItemList.add(new PersonalCenterItemBean(R.drawable.personal_center_item_icon, "检查新版本", "", "V" + BuildConfig.VERSION_NAME, false));
    }
}
