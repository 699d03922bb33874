/*
 * Uploads one image file as a multipart request together with signed text fields and reports the
 * server's response head to a view-model listener. The text fields are first put into an
 * HttpRequestParam only to compute the chkvalue signature, then rebuilt one by one as text/plain
 * parts through convertToRequestBody. On success the listener receives the head itself as its
 * data.
 */
package com.sysalio.mvvm.model;

import com.sysalio.SysalioApp;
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
import com.sysalio.util.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 头像编辑提交到服务器后拿到返回结果
 */

public class HeadSelectModel extends BaseModel {

    public void uploadIMG(File file, IViewModelListener<NotificationUI<ResponseBean.Head>> listener) {

        // A null file returns at once without calling the listener, so the caller gets no callback
        // in that case.
        if (null == file) {
            return;
        }

        // The image is sent under the form field img with its own file name, always declared as
        // image/jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestBody);

        HttpRequestParam param = new HttpRequestParam("userimageupdate");
        param.addParam("userid", FusionField.user.getMemberID());
        param.addParam("platform", "2");
        // platform is the fixed string "2", and format carries the app version looked up by
        // package name.
        param.addParam("format", AppConfig.getCurrentAppVersion(SysalioApp.getApplication().getPackageName(), SysalioApp.getApplication()));

        // The signature covers only what param holds. valuemap repeats the same userid, platform
        // and format values and adds action and chkvalue, so both sets have to carry identical
        // values.
        String chkvalue = HttpUtils.getCheckValue(param);//生成签名
        Map<String, RequestBody> valuemap = new HashMap<>();
        valuemap.put("action", convertToRequestBody("userimageupdate"));
        valuemap.put("userid", convertToRequestBody(FusionField.user.getMemberID()));
        valuemap.put("platform", convertToRequestBody("2"));
        valuemap.put("format", convertToRequestBody(AppConfig.getCurrentAppVersion(SysalioApp.getApplication().getPackageName(), SysalioApp.getApplication())));
        valuemap.put("chkvalue", convertToRequestBody(chkvalue));

        // This service is obtained with the extra true argument, unlike the requests in the other
        // models.
        NetworkApi.getInstance()
                .getService(Control.class, true)
                .uploadSingleImg(valuemap, part)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<ResponseBean>(new IBaseModelListener<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean bean) {
                        // When result is null, the listener is told the load failed.
                        if (bean.result != null) {
                            if (bean.result.head.code.equals("0000")) {
                                // On success the head, not a body, is passed as the data.
                                listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_SUCCESS, bean.result.head, ""));
                            } else {
                                listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, bean.result.head.detail));
                            }
                        } else {
                            // Unlike the other models, the message here is null instead of fixed
                            // text.
                            listener.onCallBack(new NotificationUI<>(ViewStatus.LOAD_FAILED, null, null));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        listener.onCallBack(new NotificationUI<>(ViewStatus.NET_ERROR, null, e.getMessage()));
                    }
                })));
    }


    /**
     * Wraps a plain string as a text/plain request body so it can sit in the multipart map beside
     * the image part.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

}
