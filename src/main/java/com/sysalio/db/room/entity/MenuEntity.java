/*
 * Holds one menu entry: public fields for identity, parent link, ordering, flags, time strings and
 * an optional nested template, plus accessors. Only the name and image URL are observable for data
 * binding. Their getters carry @Bindable and their setters call notifyPropertyChanged, inherited
 * from BaseEntity, so bound views refresh when those two change. Writing the public fields
 * directly or calling any other setter sends no change notice. Both this class and its nested
 * template type are Serializable, so an entry can be serialized whole.
 */
package com.sysalio.db.room.entity;

import androidx.databinding.Bindable;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

import java.io.Serializable;

public class MenuEntity extends BaseEntity implements Serializable {

    public String navId;
    public String Name;
    public String ParentId;
    public String ProductType;
    public int SortOrder;
    public int IsDeleted;
    public int Version;
    public String ImgUrl;
    public String OnlineTime;
    public String OfflineTime;
    public String CreateTime;
    public String Remark;
    public String NavType;
    public int IsOnOff;
    /**
     * Null unless assigned. Its type must stay Serializable, or serializing a MenuEntity that has
     * a template set throws NotSerializableException.
     */
    public TemplateInfoEntity TemplateInfo;

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    @Bindable
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // The field is stored before the notice, so a listener that re-reads getName sees the new
        // value.
        Name = name;
        // generated data binding id of the "name" property
        notifyPropertyChanged(17);
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String ProductType) {
        this.ProductType = ProductType;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int SortOrder) {
        this.SortOrder = SortOrder;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getIsOnOff() {
        return IsOnOff;
    }

    public void setIsOnOff(int isOnOff) {
        IsOnOff = isOnOff;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    @Bindable
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        // Same order as setName: store first, then notify, so a binding that re-reads getImgUrl
        // gets the new URL.
        this.ImgUrl = ImgUrl;
        // generated data binding id of the "imgUrl" property
        notifyPropertyChanged(13);
    }

    public String getOnlineTime() {
        return OnlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        OnlineTime = onlineTime;
    }

    public String getOfflineTime() {
        return OfflineTime;
    }

    public void setOfflineTime(String offlineTime) {
        OfflineTime = offlineTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getNavType() {
        return NavType;
    }

    public void setNavType(String NavType) {
        this.NavType = NavType;
    }


    /**
     * This type is Serializable because it sits in a field of MenuEntity. It holds only a template
     * ID, set and read through its accessors.
     */
    public static class TemplateInfoEntity extends BaseEntity implements Serializable{

        private String TemplateID;

        public String getTemplateID() {
            return TemplateID;
        }

        public void setTemplateID(String TemplateID) {
            this.TemplateID = TemplateID;
        }
    }

}
