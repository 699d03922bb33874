/*
 * Carries unread counters for several message categories, plus a consumption count and a Details
 * value, all as ints with plain accessors. None of these setters calls notifyPropertyChanged, so a
 * view bound to these values sees changes only after it is rebound.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

/**
 * 阿拉丁服务
 * */
public class UnReadMessageBodyBean extends BaseEntity {
    /**
     * Counts are 0 on a new instance, so an unset counter reads the same as having no unread
     * items.
     */
    public int unreadTipInfoCount;
    public int unreadSystemInfoCount;
    public int unreadcardPackageCount;
    public int unreadvoucherPackageCount;
    public int unreadpersonMessageCount;
    /**
     * UserBodyBean has a field of the same name; the two are separate copies, and nothing here
     * keeps them in step.
     */
    public int RateConsumeTimes;

    /**
     * An int with no comment or binding; its accessors pass it through unchanged.
     */
    public int Details;

    public int getDetails() {
        return Details;
    }

    public void setDetails(int details) {
        Details = details;
    }

    public int getUnreadTipInfoCount() {
        return unreadTipInfoCount;
    }

    public void setUnreadTipInfoCount(int unreadTipInfoCount) {
        this.unreadTipInfoCount = unreadTipInfoCount;
    }

    public int getUnreadSystemInfoCount() {
        return unreadSystemInfoCount;
    }

    public void setUnreadSystemInfoCount(int unreadSystemInfoCount) {
        this.unreadSystemInfoCount = unreadSystemInfoCount;
    }

    public int getUnreadcardPackageCount() {
        return unreadcardPackageCount;
    }

    public void setUnreadcardPackageCount(int unreadcardPackageCount) {
        this.unreadcardPackageCount = unreadcardPackageCount;
    }

    public int getUnreadvoucherPackageCount() {
        return unreadvoucherPackageCount;
    }

    public void setUnreadvoucherPackageCount(int unreadvoucherPackageCount) {
        this.unreadvoucherPackageCount = unreadvoucherPackageCount;
    }

    public int getUnreadpersonMessageCount() {
        return unreadpersonMessageCount;
    }

    public void setUnreadpersonMessageCount(int unreadpersonMessageCount) {
        this.unreadpersonMessageCount = unreadpersonMessageCount;
    }

    public int getRateConsumeTimes() {
        return RateConsumeTimes;
    }

    public void setRateConsumeTimes(int rateConsumeTimes) {
        RateConsumeTimes = rateConsumeTimes;
    }
}
