/*
 * Holds one gift-card type as a plain data object: identifiers, validity window, display and image
 * settings, pricing text and recharge target. Every getter and setter passes its field through
 * unchanged. Any mapping of codes to meanings, date parsing or price formatting therefore has to
 * happen in the callers.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

/**
 * @description 专题区礼品卡
 */

public class GiftTypeBean extends BaseEntity{

    /**
     * Identifiers and times are kept as the raw strings supplied; no format checks happen when
     * they are set.
     */
    public String cardTypeId;//卡类Id
    public String cardEffectiveStartTime;//开始时间
    public String cardEffectiveEndTime;//结束时间
    /**
     * sort is a long, unlike the int Sort in CardTypeBean, so ordering code must compare it as a
     * long.
     */
    public long sort;//排序
    public String cardTypeCode;//卡类在异地的标识,报表查询交易明细用到
    public String  cardTypeName;//卡类中文名
    public String cardTypeDesc;//卡类英文名
    /**
     * The category, deletion and display flags are int codes, and a new instance holds 0 for each,
     * which reads as a gift card that is not deleted and is shown.
     */
    public int giftCategory;//礼品卡分类：0：礼品卡；1：券类；2：特权卡；3：邀请码；4：博饼币
    public String imagePath;//礼品卡图片路径
    public int isDeleted;//卡类是否被删除：0：未删除，1：删除
    public String userTip;//用户须知
    public String useTip;//使用说明
    public int displayMode;//显示方式：0：展示；1：不展示
    public String bannerImgUrl;//banner图链接
    public String listImgUrl;//列表图链接
    /**
     * Price and its suffix are strings, so any arithmetic on them needs parsing by the caller.
     */
    public String MinPrice;//最低价格
    public String MinPriceSuffix;//最低价格附加说明
    /**
     * Unlike the int codes above, this code is a string, so checks must compare it against "0" to
     * "3" with equals rather than ==.
     */
    public String RechargeObjectType;//充值对象类型(0表示固定账号，1表示固定终端类型，2表示未定账号，3表示未定终端)
    public String RechargeObjectName;//充值对象名称
    public int isSupportAladui;//是否支持阿拉贷
    public String defaultValue;//缺省值
    public String businessId;
    public String subbusinessId;

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    /**
     * Returns the start time string untouched; unlike CardBagEntity.getUseEndTime, nothing here
     * parses it or trims it to a day.
     */
    public String getCardEffectiveStartTime() {
        return cardEffectiveStartTime;
    }

    public void setCardEffectiveStartTime(String cardEffectiveStartTime) {
        this.cardEffectiveStartTime = cardEffectiveStartTime;
    }

    public String getCardEffectiveEndTime() {
        return cardEffectiveEndTime;
    }

    public void setCardEffectiveEndTime(String cardEffectiveEndTime) {
        this.cardEffectiveEndTime = cardEffectiveEndTime;
    }

    /**
     * Returns the long sort key as set; a narrowing cast to int would drop the high bits of values
     * beyond the int range.
     */
    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public int getGiftCategory() {
        return giftCategory;
    }

    public void setGiftCategory(int giftCategory) {
        this.giftCategory = giftCategory;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getUserTip() {
        return userTip;
    }

    public void setUserTip(String userTip) {
        this.userTip = userTip;
    }

    public String getUseTip() {
        return useTip;
    }

    public void setUseTip(String useTip) {
        this.useTip = useTip;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getListImgUrl() {
        return listImgUrl;
    }

    public void setListImgUrl(String listImgUrl) {
        this.listImgUrl = listImgUrl;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public String getMinPriceSuffix() {
        return MinPriceSuffix;
    }

    public void setMinPriceSuffix(String minPriceSuffix) {
        MinPriceSuffix = minPriceSuffix;
    }

    /**
     * Returns the raw string code, which is null if it was never set.
     */
    public String getRechargeObjectType() {
        return RechargeObjectType;
    }

    public void setRechargeObjectType(String rechargeObjectType) {
        RechargeObjectType = rechargeObjectType;
    }

    public String getRechargeObjectName() {
        return RechargeObjectName;
    }

    public void setRechargeObjectName(String rechargeObjectName) {
        RechargeObjectName = rechargeObjectName;
    }

    public int getIsSupportAladui() {
        return isSupportAladui;
    }

    public void setIsSupportAladui(int isSupportAladui) {
        this.isSupportAladui = isSupportAladui;
    }

    /**
     * Both business IDs are passed through without validation.
     */
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getSubbusinessId() {
        return subbusinessId;
    }

    public void setSubbusinessId(String subbusinessId) {
        this.subbusinessId = subbusinessId;
    }

    /**
     * Stored verbatim as a string and null when not set.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
