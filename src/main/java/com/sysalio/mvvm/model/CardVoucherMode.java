/*
 * Loads the user's voucher list and card list page by page from the server and reports each
 * outcome to a view-model listener. First-page calls reset the inherited pageIndex counter to 1.
 * Load-more calls advance it, remember the page they asked for, and step it back through
 * rollBackPage when that request fails. Voucher and card calls share this one counter, so the page
 * a load-more call requests depends on whichever list call ran last. Each request carries the
 * member id and udid from FusionField.user, and each reply becomes a NotificationUI whose
 * ViewStatus separates first-page results from load-more results.
 */
package com.sysalio.mvvm.model;

import com.sysalio.base_module.basemvvm.base.BaseModel;
import com.sysalio.base_module.basemvvm.base.IBaseModelListener;
import com.sysalio.base_module.basemvvm.base.IViewModelListener;
import com.sysalio.base_module.basemvvm.base.ResponseBean;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.base_module.basemvvm.https.NetworkApi;
import com.sysalio.base_module.basemvvm.https.base.BaseObserver;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionField;
import com.sysalio.mvp.util.HttpUtils;
import com.sysalio.mvvm.api.Control;
import com.sysalio.mvvm.bean.CardBagBodyBean;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;

import okhttp3.RequestBody;

/**
 * 卡包/券包
 */

public class CardVoucherMode extends BaseModel {

    /**
     * 获取券包的数据
     *
     * @param isDownRefresh 是否刷新
     */
    public void getVoucherList(int isDownRefresh,
                               IViewModelListener<NotificationUI<VoucherBagBodyBean>> listener) {

        // Resetting the shared counter here is what lets a later getVoucherListMore ask for page
        // 2.
        pageIndex = 1;
        HttpRequestParam param = new HttpRequestParam("getuseraladuivoucherpackagev61");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        // isDownRefresh is sent twice: raw as fromdb and folded to 0 or 1 as isdownrefresh. For
        // example, 2 sends fromdb=2 and isdownrefresh=0, while 1 sends 1 for both.
        param.addParam("fromdb", isDownRefresh);
        param.addParam("isdownrefresh", (isDownRefresh == 1) ? 1 : 0);
        RequestBody requestBody = HttpUtils.getRequestBody(param);

        // The request goes through the Control service, and applySchedulers wraps a BaseObserver
        // that hands the parsed ResponseBean to onSuccess or the error to onFail.
        NetworkApi.getInstance()
                .getService(Control.class)
                .getVoucherBag(requestBody)
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<>(new IBaseModelListener<ResponseBean<VoucherBagBodyBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<VoucherBagBodyBean> bagBodyBackBean) {
                        // Three outcomes reach the listener. Head code "0000" gives LOAD_SUCCESS
                        // with the body, any other code gives LOAD_FAILED with head.detail, and a
                        // missing result gives LOAD_FAILED with a fixed message.
                        if (bagBodyBackBean.result != null) {
                            if (bagBodyBackBean.result.head.code.equals("0000")) {
                                listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, bagBodyBackBean.result.body, ""));
                            } else {
                                listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, bagBodyBackBean.result.head.detail));
                            }
                        } else {
                            listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, "服务器数据异常"));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport errors are reported as NET_ERROR with the exception message,
                        // which can be null.
                        listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                    }
                })));

    }

    /**
     * The page it requests is one past the counter, so after getVoucherList it asks for 2, then 3,
     * and so on.
     */
    public void getVoucherListMore(int isDownRefresh,
                                   IViewModelListener<NotificationUI<VoucherBagBodyBean>> listener) {

        // The shared counter is advanced before the request is built. It is moved back if the
        // request fails, unless another call has moved it meanwhile.
        pageIndex++;
        // requestedPage records the page this call sent, so rollBackPage can tell whether the
        // counter has moved since.
        final int requestedPage = pageIndex;
        HttpRequestParam param = new HttpRequestParam("getuseraladuivoucherpackagev61");
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", isDownRefresh);
        param.addParam("isdownrefresh", (isDownRefresh == 1) ? 1 : 0);
        RequestBody requestBody = HttpUtils.getRequestBody(param);

        NetworkApi.getInstance()
                .getService(Control.class)
                .getVoucherBag(requestBody)
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<>(new IBaseModelListener<ResponseBean<VoucherBagBodyBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<VoucherBagBodyBean> bagBodyBackBean) {
                        // Unlike the first-page call, both failure branches report
                        // LOAD_MORE_FAILED and undo the advance; only the success branch keeps the
                        // new page.
                        if (bagBodyBackBean.result == null) {
                            rollBackPage(requestedPage);
                            listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_MORE_FAILED, null, "服务器数据异常"));
                        } else if (bagBodyBackBean.result.head.code.equals("0000")) {
                            listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_MORE_SUCCESS, bagBodyBackBean.result.body, ""));
                        } else {
                            rollBackPage(requestedPage);
                            listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_MORE_FAILED, null, bagBodyBackBean.result.head.detail));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Network errors also undo the advance, but they are reported as
                        // NET_ERROR, the same status the first-page call uses.
                        rollBackPage(requestedPage);
                        listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                    }
                })));
    }



    /**
     * 页码加一
     */
    public void getDataMore() {
        // Advances the shared counter without sending any request, so the next load-more call
        // skips a page. For example, with pageIndex at 1, calling getDataMore and then
        // getVoucherListMore requests page 3.
        pageIndex++;

    }

    /**
     * Steps the counter back by one only if it still equals the page the failed call requested.
     * Example: pageIndex is 3, a load-more moves it to 4 and then fails, so it returns to 3. If a
     * second load-more had already moved it to 5, or a first-page call had reset it to 1, it is
     * left alone.
     */
    private void rollBackPage(int requestedPage) {
        if (pageIndex == requestedPage) {
            pageIndex--;
        }
    }

    /**
     * Card counterpart of getVoucherList: the same counter reset and parameters are sent to the
     * card action, and outcomes map to the same statuses.
     */
    public void getCardList(int isDownRefresh,
                            IViewModelListener<NotificationUI<CardBagBodyBean>> listener) {

        pageIndex = 1;
        HttpRequestParam param = new HttpRequestParam("getuseraladuicardpackagelistv355");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", isDownRefresh);
        param.addParam("isdownrefresh", (isDownRefresh == 1) ? 1 : 0);
        RequestBody requestBody = HttpUtils.getRequestBody(param);

        NetworkApi.getInstance().getService(Control.class).getCardBag(requestBody)
                .compose(NetworkApi.getInstance().applySchedulers(
                        new BaseObserver<>(new IBaseModelListener<ResponseBean<CardBagBodyBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<CardBagBodyBean> cardBagBackBean) {
                                if (cardBagBackBean.result != null) {
                                    if (cardBagBackBean.result.head.code.equals("0000")) {
                                        listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, cardBagBackBean.result.body, ""));
                                    } else {
                                        listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, cardBagBackBean.result.head.detail));
                                    }
                                } else {
                                    listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, "服务器数据异常"));
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                            }
                        })
                ));
    }

    public void getCardListMore(int isDownRefresh,
                                IViewModelListener<NotificationUI<CardBagBodyBean>> listener) {

        // Continues from whatever page the shared counter holds, including one left by a voucher
        // call. It is moved back if the request fails, as in getVoucherListMore.
        pageIndex++;
        // Captured for rollBackPage, as in getVoucherListMore.
        final int requestedPage = pageIndex;
        HttpRequestParam param = new HttpRequestParam("getuseraladuicardpackagelistv355");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("pagesize", PAGE_SIZE);
        param.addParam("pageindex", pageIndex);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("fromdb", isDownRefresh);
        param.addParam("isdownrefresh", (isDownRefresh == 1) ? 1 : 0);
        RequestBody requestBody = HttpUtils.getRequestBody(param);

        NetworkApi.getInstance().getService(Control.class).getCardBag(requestBody)
                .compose(NetworkApi.getInstance().applySchedulers(
                        new BaseObserver<>(new IBaseModelListener<ResponseBean<CardBagBodyBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<CardBagBodyBean> cardBagBackBean) {
                                // Same outcome table as getVoucherListMore: only head code "0000"
                                // keeps the advanced page.
                                if (cardBagBackBean.result == null) {
                                    rollBackPage(requestedPage);
                                    listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_MORE_FAILED, null, "服务器数据异常"));
                                } else if (cardBagBackBean.result.head.code.equals("0000")) {
                                    listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_MORE_SUCCESS, cardBagBackBean.result.body, ""));
                                } else {
                                    rollBackPage(requestedPage);
                                    listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_MORE_FAILED, null, cardBagBackBean.result.head.detail));
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                rollBackPage(requestedPage);
                                listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                            }
                        })
                ));
    }
}
