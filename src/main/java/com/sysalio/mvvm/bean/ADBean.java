/*
 * Holds one carousel advertisement entry as a plain data object that can also be Java-serialized.
 * Only the picture URL takes part in data binding: its getter is @Bindable and its setter fires
 * BR.adPicUrl, so a bound image refreshes when the URL changes. Changes to title, link, order or
 * version reach no listener until the view is rebound.
 */
package com.sysalio.mvvm.bean;

import androidx.databinding.Bindable;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.sysalio.mobclient.BR;

import java.io.Serializable;

/**
 * 轮播Bean
 * */
public class ADBean extends BaseEntity implements Serializable {

    public String adId;//广告位ID，该广告位每条广告数据不同
    public String adTitle;//广告名称
    public String adPicUrl;//移动端轮播广告图片地址
    public String adLinkUrl;//移动端轮播广告链接
    /**
     * adOrder and adVersion are plain ints, so an instance built without them holds 0 for each.
     */
    public int adOrder;//顺序
    public int adVersion;//广告版本号
    public String adPicName;//移动端轮播广告名称

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    @Bindable
    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
        notifyPropertyChanged(BR.adPicUrl);
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }

    public int getAdOrder() {
        return adOrder;
    }

    public void setAdOrder(int adOrder) {
        this.adOrder = adOrder;
    }

    public int getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(int adVersion) {
        this.adVersion = adVersion;
    }

    public String getAdPicName() {
        return adPicName;
    }

    public void setAdPicName(String adPicName) {
        this.adPicName = adPicName;
    }
}
