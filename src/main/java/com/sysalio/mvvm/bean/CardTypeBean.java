/*
 * Describes one gift-card category with its ID, status, display name, priority, version and sort
 * position, in the shape of the sample listing below; all accessors pass fields through unchanged.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

/**
 * 礼品卡类型
 *
 */

public class CardTypeBean extends BaseEntity {

    /**
     * CategoryID : 1
     * CategoryStatus : 1
     * CategoryName : 饰品
     * DefaultPiority:0,
     * CardTypeVersion:0
     * Sort:0
     */

    public String CategoryID;
    public String CategoryStatus;
    public String CategoryName;
    public String DefaultPiority;
    public String CardTypeVersion;
    /**
     * Sort is the only numeric field; ID, status, priority and version stay strings even when they
     * hold numbers, so comparisons on them must use string equality.
     */
    public int Sort;

    public CardTypeBean() {
    }

    /**
     * Builds a category with only a name, leaving every other string field null and Sort at 0.
     */
    public CardTypeBean(String categoryName) {
        CategoryName = categoryName;
    }


    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryStatus() {
        return CategoryStatus;
    }

    public void setCategoryStatus(String categoryStatus) {
        CategoryStatus = categoryStatus;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getDefaultPiority() {
        return DefaultPiority;
    }

    public void setDefaultPiority(String defaultPiority) {
        DefaultPiority = defaultPiority;
    }

    public String getCardTypeVersion() {
        return CardTypeVersion;
    }

    public void setCardTypeVersion(String cardTypeVersion) {
        CardTypeVersion = cardTypeVersion;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }
}
