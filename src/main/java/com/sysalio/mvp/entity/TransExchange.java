/*
 * Holds one exchange transaction record as text fields plus two nested lists, one of card entries
 * and one of voucher entries, and does nothing beyond storing and returning values. Every scalar
 * is a String, so amounts, dates, points and flags come and go exactly as given, and callers must
 * do any parsing, validation and defaulting. The outer object holds only references to its lists.
 * The nested bean classes are static, so their items can be built and filled before they are set
 * on the record. No call order is required, and any unset field reads back as null.
 */
package com.sysalio.mvp.entity;

import java.util.List;

/**
 * Accessors follow bean naming while the fields keep a leading capital, so getBussinessName
 * exposes the property bussinessName. A tool that maps by field name sees BussinessName instead,
 * and renaming only one side changes which name that tool uses.
 */
public class TransExchange {

    private String BussinessName;
    private String BussinessType;
    private String DisplayName;
    private String CorpatnerKey;
    /**
     * IsExpired and IsGift hold text rather than booleans. Any test on them is a string comparison
     * and must cope with null or an unexpected value, since nothing here rejects either.
     */
    private String IsExpired;
    private String OrderStatusId;
    /**
     * Point, TransAmount and LeftAmount are numbers kept as text, and nothing checks their format.
     * A caller doing arithmetic must parse them and handle null, empty or non-numeric input
     * itself.
     */
    private String Point;
    private String Mobile;
    private String Code;

    /**
     * Both list fields are null, not empty, until their setter runs, so a loop over
     * getExchangeCardInfos or getExchangeVoucherInfos needs a null check first.
     */
    private List<ExchangeCardInfosBean> ExchangeCardInfos;
    private List<ExchangeVoucherInfosBean> ExchangeVoucherInfos;
    private String IsGift;
    /**
     * ReceiveMobile/ReceiveName and GiveMobile/GiveName are separate pairs. Nothing here keeps
     * them consistent with IsGift or with Mobile, so each must be set on its own.
     */
    private String ReceiveMobile;
    private String ReceiveName;
    private String OrderNumber;
    private String TransAmount;
    /**
     * TransDate, ExpireDate and UseDate are raw strings and are never parsed here, so any date
     * ordering or expiry check must convert them first.
     */
    private String TransDate;
    private String NavID;
    private String GiveMobile;
    private String GiveName;
    private String BarCode;
    private String ExpireDate;
    private String UseDate;
    private String LeftAmount;

    public String getBussinessName() {
        return BussinessName;
    }

    public void setBussinessName(String bussinessName) {
        BussinessName = bussinessName;
    }

    public String getBussinessType() {
        return BussinessType;
    }

    public void setBussinessType(String bussinessType) {
        BussinessType = bussinessType;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getCorpatnerKey() {
        return CorpatnerKey;
    }

    public void setCorpatnerKey(String corpatnerKey) {
        CorpatnerKey = corpatnerKey;
    }

    public String getIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(String isExpired) {
        IsExpired = isExpired;
    }

    public String getOrderStatusId() {
        return OrderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        OrderStatusId = orderStatusId;
    }

    public String getPoint() {
        return Point;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIsGift() {
        return IsGift;
    }

    public void setIsGift(String isGift) {
        IsGift = isGift;
    }

    public String getReceiveMobile() {
        return ReceiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        ReceiveMobile = receiveMobile;
    }

    public String getReceiveName() {
        return ReceiveName;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getTransAmount() {
        return TransAmount;
    }

    public void setTransAmount(String transAmount) {
        TransAmount = transAmount;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    public String getNavID() {
        return NavID;
    }

    public void setNavID(String navID) {
        NavID = navID;
    }

    public String getGiveMobile() {
        return GiveMobile;
    }

    public void setGiveMobile(String giveMobile) {
        GiveMobile = giveMobile;
    }

    public String getGiveName() {
        return GiveName;
    }

    public void setGiveName(String giveName) {
        GiveName = giveName;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public String getUseDate() {
        return UseDate;
    }

    public void setUseDate(String useDate) {
        UseDate = useDate;
    }

    public String getLeftAmount() {
        return LeftAmount;
    }

    public void setLeftAmount(String leftAmount) {
        LeftAmount = leftAmount;
    }

    /**
     * Returns the stored list itself, not a copy. Adding, removing or editing items through the
     * result changes this record for every other holder of the same reference.
     */
    public List<ExchangeCardInfosBean> getExchangeCardInfos() {
        return ExchangeCardInfos;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up here too, and passing null clears the field.
     */
    public void setExchangeCardInfos(List<ExchangeCardInfosBean> exchangeCardInfos) {
        ExchangeCardInfos = exchangeCardInfos;
    }

    /**
     * The returned voucher list follows the same rule as the card list: it is this object's own
     * reference, not a copy.
     */
    public List<ExchangeVoucherInfosBean> getExchangeVoucherInfos() {
        return ExchangeVoucherInfos;
    }

    public void setExchangeVoucherInfos(List<ExchangeVoucherInfosBean> exchangeVoucherInfos) {
        ExchangeVoucherInfos = exchangeVoucherInfos;
    }

    /**
     * Describes one card entry in ExchangeCardInfos; as a static nested class it needs no
     * TransExchange instance. Like the outer class it stores only strings, including CardFacePrice
     * and UseEndTime, which callers must parse.
     */
    public static class ExchangeCardInfosBean {

        private String CardPackageID;
        private String CardPackageListPic;
        private String CardName;
        private String CardFacePrice;
        private String CardDetailUrl;
        private String UseEndTime;
        private String Address;
        /**
         * cardStatus is the only lowercase field here. Field-based mapping therefore uses
         * cardStatus, while its neighbours map under capitalized names such as CardName.
         */
        private String cardStatus;
        private String TicketItemName;
        private String IsTemplate;
        private String Title;
        private String CardFrom;
        /**
         * IsSupportSend, IsTemplate and SendStatus are kept as text. No check ties SendStatus to
         * IsSupportSend, so callers must test both.
         */
        private String IsSupportSend;
        private String SendStatus;

        public String getIsSupportSend() {
            return IsSupportSend;
        }

        public void setIsSupportSend(String isSupportSend) {
            IsSupportSend = isSupportSend;
        }

        public String getSendStatus() {
            return SendStatus;
        }

        public void setSendStatus(String sendStatus) {
            SendStatus = sendStatus;
        }

        public String getCardPackageID() {
            return CardPackageID;
        }

        public void setCardPackageID(String cardPackageID) {
            CardPackageID = cardPackageID;
        }

        public String getCardPackageListPic() {
            return CardPackageListPic;
        }

        public void setCardPackageListPic(String cardPackageListPic) {
            CardPackageListPic = cardPackageListPic;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public String getCardFacePrice() {
            return CardFacePrice;
        }

        public void setCardFacePrice(String cardFacePrice) {
            CardFacePrice = cardFacePrice;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getCardFrom() {
            return CardFrom;
        }

        public void setCardFrom(String cardFrom) {
            CardFrom = cardFrom;
        }

        public String getTicketItemName() {
            return TicketItemName;
        }

        public void setTicketItemName(String ticketItemName) {
            TicketItemName = ticketItemName;
        }

        public String getIsTemplate() {
            return IsTemplate;
        }

        public void setIsTemplate(String isTemplate) {
            IsTemplate = isTemplate;
        }

        public String getCardDetailUrl() {
            return CardDetailUrl;
        }

        public void setCardDetailUrl(String cardDetailUrl) {
            CardDetailUrl = cardDetailUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getUseEndTime() {
            return UseEndTime;
        }

        public void setUseEndTime(String useEndTime) {
            UseEndTime = useEndTime;
        }
    }

    /**
     * Describes one voucher entry in ExchangeVoucherInfos. It repeats DisplayName, ExpireDate,
     * OrderNumber, TransAmount and TransDate from the outer class, but nothing copies values
     * between the two levels, so each level is filled separately.
     */
    public static class ExchangeVoucherInfosBean {

        private String DisplayName;
        private String ExpireDate;
        private String OrderNumber;
        /**
         * Spelled OrderStatusID with a capital D, unlike the outer OrderStatusId. The accessors
         * are therefore getOrderStatusID here and getOrderStatusId outside, and code moving data
         * between them must use the matching name.
         */
        private String OrderStatusID;
        /**
         * OriginalFacePrice and TransAmount are both amounts held as text, and no relation between
         * them is computed or enforced here.
         */
        private String OriginalFacePrice;
        private String TransAmount;
        private String CreatedOn;
        /**
         * mobile, payTypeName and status begin lowercase while the other fields are capitalized.
         * This matters to anything that maps by field name rather than by accessor.
         */
        private String mobile;
        private String payTypeName;
        private String status;
        private String TransDate;
        private String exchangeStatus;//兑换状态
        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String expireDate) {
            ExpireDate = expireDate;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getOrderStatusID() {
            return OrderStatusID;
        }

        public void setOrderStatusID(String orderStatusID) {
            OrderStatusID = orderStatusID;
        }

        public String getOriginalFacePrice() {
            return OriginalFacePrice;
        }

        public void setOriginalFacePrice(String originalFacePrice) {
            OriginalFacePrice = originalFacePrice;
        }

        public String getTransAmount() {
            return TransAmount;
        }

        public void setTransAmount(String transAmount) {
            TransAmount = transAmount;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(String createdOn) {
            CreatedOn = createdOn;
        }

        /**
         * Returns exchangeStatus as stored. It is independent of status and OrderStatusID, and no
         * code here keeps the three in step.
         */
        public String getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(String exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTransDate() {
            return TransDate;
        }

        public void setTransDate(String transDate) {
            TransDate = transDate;
        }
    }
}
