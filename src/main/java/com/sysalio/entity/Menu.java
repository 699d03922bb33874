/*
 * Maps one menu entry to the xUtils table table_menu_config. It adds stored fields such as
 * version, status, order, image, on/off-line times and template config to the ID and title kept in
 * BaseMenu. A menu built from an ID gets its sort order, title and template config from MenuUtil,
 * keyed by that ID parsed as an integer. The image resource and next-page class are @Transient:
 * they are set in code and never stored, so entries read from the table carry 0 and null for them.
 */
package com.sysalio.entity;

import android.text.TextUtils;

import com.sysalio.util.MenuUtil;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "table_menu_config")
public class Menu extends BaseMenu implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(column = "version")
    private int mVersion;

    @Column(column = "is_on_off")
    private int mMenuStatus;

    @Column(column = "sort_order")
    private int mSortOrder;

    @Column(column = "image_url")
    private String mImageUrl;

    @Column(column = "product_type")
    private String mProductType;

    @Column(column = "on_line_time")
    private String mOnLineTime;

    @Column(column = "off_line_time")
    private String mOffLineTime;

    @Column(column = "create_time")
    private String mCreateTime;

    /**
     * The only stored boolean column; mMenuStatus and mIsDelete are stored as ints.
     */
    @Column(column = "is_folder")
    private boolean mIsFolder;

    @Column(column = "is_delete")
    private int mIsDelete;

    @Column(column = "template_config")
    private String mTemplateConfig;

    /**
     * Leaves every field at its default.
     */
    public Menu() {
        super();
    }

    @Transient
    private int mImageResource = 0;

    /**
     * 下一个页面的class
     */
    @Transient
    private Class<?> mNextPageClass;

    public Menu(String navId) {
        super();
        // Rejects null or empty IDs before they reach Integer.valueOf.
        if (TextUtils.isEmpty(navId)) {
            throw new IllegalArgumentException("菜单ID不能为空");
        }
        mNavId = navId;
        // A non-numeric ID throws NumberFormatException here, after mNavId has already been set.
        int iD = Integer.valueOf(navId);
        mSortOrder = MenuUtil.getMenuSort(iD);
        mNavTitle = MenuUtil.getMenuTitle(iD);
        mTemplateConfig = MenuUtil.getMenuConfig(iD);
    }

    public void setIsDelete(int isDelete) {
        mIsDelete = isDelete;
    }

    public String getTemplateConfig() {
        return mTemplateConfig;
    }

    public void setTemplateConfig(String templateConfig) {
        mTemplateConfig = templateConfig;
    }

    public boolean getIsFolder() {
        return mIsFolder;
    }

    public void setIsFolder(boolean isFolder) {
        mIsFolder = isFolder;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(String productType) {
        mProductType = productType;
    }

    /**
     * 获取排序int值
     * 
     * @return
     */
    public int getSortOrder() {
        return mSortOrder;
    }

    /**
     * 设置排序int值
     * 
     * @param sortOrder
     */
    public void setSortOrder(int sortOrder) {
        mSortOrder = sortOrder;
    }

    /**
     * Reads mIsDelete; the matching setter is named setIsDelete.
     */
    public int getIsDeleted() {
        return mIsDelete;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public String getOnLineTime() {
        return mOnLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        mOnLineTime = onLineTime;
    }

    public String getOffLineTime() {
        return mOffLineTime;
    }

    public void setOffLineTime(String offLineTime) {
        mOffLineTime = offLineTime;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getImageResource() {
        return mImageResource;
    }

    public Class<?> getNextPageClassName() {
        return mNextPageClass;
    }

    public void setImageResource(int resPic) {
        mImageResource = resPic;
    }

    public void setNextPageClassName(Class<?> nextPageclass) {
        mNextPageClass = nextPageclass;
    }

    /**
     * Parses mNavId again on every call, so it throws if the ID is null or non-numeric.
     */
    public int getMenuIntId() {
        return Integer.valueOf(mNavId);
    }

    public int getMenuStatus() {
        return mMenuStatus;
    }

    public void setMenuStatus(int menuStatus) {
        mMenuStatus = menuStatus;
    }

    @Override
    public String toString() {
        // Prints the ID, title and next-page class, for example "12:Home<null>" when no class is
        // set.
        return (mNavId + ":" + mNavTitle + "<" + mNextPageClass + ">");
    }

}
