/*
 * Holds one advertisement's title, banner image address and link address as public fields, each
 * with a getter and a setter. It is Serializable, so instances can travel in bundles.
 * BannerAdapter loads BannerUrl into each item and calls the click listener only when LinkUrl is
 * non-empty.
 */
package com.sysalio.Health;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

import java.io.Serializable;

/*  Title      : 广告实体类
 *      Description: 广告实体类
 ******************************************************************************
 */
public class ADEntity extends BaseEntity implements Serializable {

    public String Title;
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }

    public String BannerUrl;
    public String getBannerUrl() {
        return BannerUrl;
    }
    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String LinkUrl;
    public String getLinkUrl() {
        return LinkUrl;
    }
    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
