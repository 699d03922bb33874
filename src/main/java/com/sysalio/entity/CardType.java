/*
 * Maps one gift category row of table_gift_category through xUtils, keyed by CategoryID, with
 * status, name, default priority, data version and a sort value. CateGoryCardType rows carry the
 * same CategoryID when linking categories to card types.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The fields are public and are also exposed through accessors, so code that changes either one
 * changes the same value.
 */
@Table(name = "table_gift_category")
public class CardType implements Serializable {
    /**
     * 	分类ID	数字字符型	Y
     */
    @Id
    @Column(column = "CategoryID")
    public String CategoryID;

    /**
     * 	终端分类状态	数字字符型	Y
     */
    @Column(column = "CategoryStatus")
    public String CategoryStatus;

    /**
     * 分类名称
     */
    @Column(column = "CategoryName")
    public String CategoryName;

    /**
     * 	默认优先级
     */
    @Column(column = "DefaultPiority")
    public String DefaultPiority;

    /**
     * 	CardPackage及Category数据存储版本号
     */
    @Column(column = "CardTypeVersion")
    public String CardTypeVersion;

    /**
     * Sort is the only int column and is 0 when unset. DefaultPiority is text, so ordering by it
     * as a String puts "10" before "9" unless it is parsed first.
     */
    @Column(column = "Sort")
    public int Sort;

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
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
}
