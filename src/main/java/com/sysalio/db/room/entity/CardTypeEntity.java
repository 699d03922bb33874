/*
 * Holds one card category record as public fields with matching getters and setters on top of
 * BaseEntity. Callers can use the fields directly or go through the accessors, and each accessor
 * touches only the field it names.
 */
package com.sysalio.db.room.entity;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

public class CardTypeEntity extends BaseEntity {

    public String CategoryID;
    public String CategoryStatus;
    public String DefaultPiority;
    public String CardTypeVersion;
    /**
     * The only numeric field. It is a primitive int, so it reads 0 when never set, and an unset
     * record looks the same as one explicitly sorted at 0.
     */
    public int Sort;
    public String CategoryName;

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategoryStatus() {
        return CategoryStatus;
    }

    public void setCategoryStatus(String CategoryStatus) {
        this.CategoryStatus = CategoryStatus;
    }

    public String getDefaultPiority() {
        return DefaultPiority;
    }

    public void setDefaultPiority(String DefaultPiority) {
        this.DefaultPiority = DefaultPiority;
    }

    public String getCardTypeVersion() {
        return CardTypeVersion;
    }

    public void setCardTypeVersion(String CardTypeVersion) {
        this.CardTypeVersion = CardTypeVersion;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }
}
