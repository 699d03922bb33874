/*
 * Models one transaction-detail record and its nested parts as plain mutable beans. The top-level
 * class holds the order's scalar values as text, plus a recipient address and four lists, and
 * static nested classes describe the list elements and the address's key metadata. Data goes in
 * only through setters and comes out through getters, and each of these is a direct field
 * assignment or read with no validation, copying or defaults. The objects link by reference:
 * TransDetails points to a UserRecipientBean, which points to an EntityKeyBean holding
 * EntityKeyValuesBean entries. Each class's toString renders its own fields on one line and hands
 * nested objects and lists to their own toString.
 */
package com.sysalio.mvp.entity;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the public no-argument one. An instance starts with
 * every field null and is filled afterwards through the setters, in any order, since no setter
 * reads another field.
 */
public class TransDetails {

    /**
     * Every scalar field in this class is a String, including amounts, fees, dates and yes/no
     * flags. Nothing here parses, rounds or range-checks them, so a caller that adds or compares
     * amounts must convert the text first, and a value never set stays null.
     */
    private String BussinessName;// : "--操作类型
    private String BussinessType;// : "--操作类型ID
    private String DisplayName;// : "--操作类型名称",
    /**
     * The flag is text rather than a boolean, so tests on it must compare string content with
     * equals. Null is a separate third state that no flag value matches.
     */
    private String IsExpired;// : "--是否过期",
    private String OrderStatusId;// : "--订单状态",
    /**
     * This and ReceiveMobile and GiveMobile are three independent phone fields; nothing in this
     * class copies one into another or checks that they agree.
     */
    private String Mobile;// : "--给对方的手机号",
    private String OrderNumber;// : "--交易记录编号",
    private String PayType;// : "--支付方式",
    /**
     * This order-level amount is separate from the TransAmount fields inside AladuiVouchersBean
     * and ExchangeVoucherInfosBean; each list element carries its own value, and none of them is
     * summed into this one here.
     */
    private String TransAmount;// : "--订单总金额",
    private String TransDate;// : "--操作日期",
    private String ReceiveMobile;// : "接收方手机号
    private String ReceiveName;// : "接收方姓名
    private String GiveMobile;// : "赠送方手机号
    private String GiveName;// : "赠送方姓名
    /**
     * The AlaDui amounts here, together with OtherPayMoney and ChargeMoney, are stored
     * independently. Nothing in this class checks that the payment parts add up to TransAmount.
     */
    private String AlaDuiFaceMoney;// : "--阿拉兑面值",
    private String TradeName;// : "--贸易商
    private String TradeType;// : "--贸易类型
    private String GiftCategory;// : "--礼品卡面值
    private String TransactionRecordID;// : "--交易记录ID
    private String SubBusinessId;// : "--子操作类型对应Id
    /**
     * Both fee totals are stored exactly as set. The per-option fee rules in PayTypeFeeEntityBean
     * are not used to compute them anywhere in this class.
     */
    private String BusinessFee;// : "--交易平台收取的手续费
    private String PayTypeFee;// : "--运营商收取的手续费
    private String ChargeMoney;// : "--充值的金额
    private String AlaDuiMoney;// : "--阿拉币对面额
    /**
     * This is the only lowercase scalar field of the outer class, which is why its setter needs a
     * this. qualifier while the capitalized ones do not.
     */
    private String availableMoney;// : "--可用余额
    private String AllowUseEndTime;// : "--可用券、卡的截止使用日期
    /**
     * This field holds the whole nested address object and prints through
     * UserRecipientBean.toString. It is unrelated to the String field of the same name inside
     * UserRecipientBean.
     */
    private UserRecipientBean UserRecipient;// : "--用户地址信息",
    private String OtherPayMoney;// : "--使用第三方支付的金额
    private String AlaDuiPayMoney;// : "--使用阿拉兑的金额
    /**
     * The four list fields start as null, not as empty lists, and their getters return whatever
     * was last set. Callers must check for null before iterating.
     */
    private List<AladuiVouchersBean> AladuiVouchers; // "--用户可用阿拉兑列表",
    /**
     * Each element describes one payment option with its own fee fields. The scalar PayType above
     * is a single string and is not matched against this list here.
     */
    private List<PayTypeFeeEntityBean> PayTypeFeeEntity;// : "--可支持的支付方式
    private List<ExchangeVoucherInfosBean> ExchangeVoucherInfos;
    private List<ExchangeCardInfosBean> ExchangeCardInfos;


    /**
     * Getters return the stored reference directly, with no fallback value, so a field that was
     * never set comes back as null.
     */
    public String getBussinessName() {
        return BussinessName;
    }

    /**
     * Setters assign without checking or trimming, so passing null clears the field, and a later
     * call overwrites an earlier one.
     */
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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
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

    public String getAlaDuiFaceMoney() {
        return AlaDuiFaceMoney;
    }

    public void setAlaDuiFaceMoney(String alaDuiFaceMoney) {
        AlaDuiFaceMoney = alaDuiFaceMoney;
    }

    public String getTradeName() {
        return TradeName;
    }

    public void setTradeName(String tradeName) {
        TradeName = tradeName;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
    }

    public String getGiftCategory() {
        return GiftCategory;
    }

    public void setGiftCategory(String giftCategory) {
        GiftCategory = giftCategory;
    }

    public String getTransactionRecordID() {
        return TransactionRecordID;
    }

    public void setTransactionRecordID(String transactionRecordID) {
        TransactionRecordID = transactionRecordID;
    }

    public String getSubBusinessId() {
        return SubBusinessId;
    }

    public void setSubBusinessId(String subBusinessId) {
        SubBusinessId = subBusinessId;
    }

    public String getBusinessFee() {
        return BusinessFee;
    }

    public void setBusinessFee(String businessFee) {
        BusinessFee = businessFee;
    }

    public String getPayTypeFee() {
        return PayTypeFee;
    }

    public void setPayTypeFee(String payTypeFee) {
        PayTypeFee = payTypeFee;
    }

    public String getChargeMoney() {
        return ChargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        ChargeMoney = chargeMoney;
    }

    public String getAlaDuiMoney() {
        return AlaDuiMoney;
    }

    public void setAlaDuiMoney(String alaDuiMoney) {
        AlaDuiMoney = alaDuiMoney;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        // The parameter has the same name as the field, so this. is required. Without it the
        // parameter would be assigned to itself and the field would stay unchanged.
        this.availableMoney = availableMoney;
    }

    public String getAllowUseEndTime() {
        return AllowUseEndTime;
    }

    public void setAllowUseEndTime(String allowUseEndTime) {
        AllowUseEndTime = allowUseEndTime;
    }

    public UserRecipientBean getUserRecipient() {
        return UserRecipient;
    }

    public void setUserRecipient(UserRecipientBean userRecipient) {
        UserRecipient = userRecipient;
    }

    public String getOtherPayMoney() {
        return OtherPayMoney;
    }

    public void setOtherPayMoney(String otherPayMoney) {
        OtherPayMoney = otherPayMoney;
    }

    public String getAlaDuiPayMoney() {
        return AlaDuiPayMoney;
    }

    public void setAlaDuiPayMoney(String alaDuiPayMoney) {
        AlaDuiPayMoney = alaDuiPayMoney;
    }

    /**
     * This returns the live list reference, so an element added through the returned list appears
     * in this object and in its toString output.
     */
    public List<AladuiVouchersBean> getAladuiVouchers() {
        return AladuiVouchers;
    }

    public void setAladuiVouchers(List<AladuiVouchersBean> aladuiVouchers) {
        // The caller's list is stored itself, not a copy, so later changes the caller makes to
        // that list show through getAladuiVouchers.
        AladuiVouchers = aladuiVouchers;
    }

    public List<PayTypeFeeEntityBean> getPayTypeFeeEntity() {
        return PayTypeFeeEntity;
    }

    public void setPayTypeFeeEntity(List<PayTypeFeeEntityBean> payTypeFeeEntity) {
        PayTypeFeeEntity = payTypeFeeEntity;
    }

    public List<ExchangeVoucherInfosBean> getExchangeVoucherInfos() {
        return ExchangeVoucherInfos;
    }

    public void setExchangeVoucherInfos(List<ExchangeVoucherInfosBean> exchangeVoucherInfos) {
        ExchangeVoucherInfos = exchangeVoucherInfos;
    }

    public List<ExchangeCardInfosBean> getExchangeCardInfos() {
        return ExchangeCardInfos;
    }

    public void setExchangeCardInfos(List<ExchangeCardInfosBean> exchangeCardInfos) {
        ExchangeCardInfos = exchangeCardInfos;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. A null String field prints as null inside quotes, and
        // nested beans and lists print without quotes through their own toString. For example,
        // with only OrderNumber set to A1, the output contains OrderNumber='A1',
        // BussinessName='null' and AladuiVouchers=null.
        return "TransDetails{" +
                "BussinessName='" + BussinessName + '\'' +
                ", BussinessType='" + BussinessType + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", IsExpired='" + IsExpired + '\'' +
                ", OrderStatusId='" + OrderStatusId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", PayType='" + PayType + '\'' +
                ", TransAmount='" + TransAmount + '\'' +
                ", TransDate='" + TransDate + '\'' +
                ", ReceiveMobile='" + ReceiveMobile + '\'' +
                ", ReceiveName='" + ReceiveName + '\'' +
                ", GiveMobile='" + GiveMobile + '\'' +
                ", GiveName='" + GiveName + '\'' +
                ", AlaDuiFaceMoney='" + AlaDuiFaceMoney + '\'' +
                ", TradeName='" + TradeName + '\'' +
                ", TradeType='" + TradeType + '\'' +
                ", GiftCategory='" + GiftCategory + '\'' +
                ", TransactionRecordID='" + TransactionRecordID + '\'' +
                ", SubBusinessId='" + SubBusinessId + '\'' +
                ", BusinessFee='" + BusinessFee + '\'' +
                ", PayTypeFee='" + PayTypeFee + '\'' +
                ", ChargeMoney='" + ChargeMoney + '\'' +
                ", AlaDuiMoney='" + AlaDuiMoney + '\'' +
                ", availableMoney='" + availableMoney + '\'' +
                ", AllowUseEndTime='" + AllowUseEndTime + '\'' +
                ", UserRecipient=" + UserRecipient +
                ", OtherPayMoney='" + OtherPayMoney + '\'' +
                ", AlaDuiPayMoney='" + AlaDuiPayMoney + '\'' +
                ", AladuiVouchers=" + AladuiVouchers +
                ", PayTypeFeeEntity=" + PayTypeFeeEntity +
                ", ExchangeVoucherInfos=" + ExchangeVoucherInfos +
                ", ExchangeCardInfos=" + ExchangeCardInfos +
                '}';
    }

    /**
     * This is one element of the AladuiVouchers list. It is static, so it can be instantiated
     * without an enclosing TransDetails object, and it keeps its own amounts, fee pair and
     * selection flags as strings.
     */
    public static class AladuiVouchersBean {

        private String VoucherTransactionRecordID;
        /**
         * IsSupport and IsChoose are text flags, like the outer class's IsExpired, so they are
         * compared by string content, and null means the value is unset.
         */
        private String IsSupport;
        private String TransAmount;
        private String UserID;
        private String DisplayName;
        private String OrderNumber;
        private String ExpireDate;
        private String ImgUrl;
        /**
         * The accessor names getVoucherid and setVoucherid follow this field's lowercase i
         * exactly, unlike VoucherTransactionRecordID above.
         */
        private String Voucherid;
        /**
         * PercentFee and Fixedfee are kept as raw text. This class never combines them into a fee
         * amount or applies them to TransAmount.
         */
        private String PercentFee;
        private String Fixedfee;
        /**
         * This value is stored separately from TransAmount, and nothing here keeps it at or below
         * that amount.
         */
        private String AvailableAmount;
        private String IsChoose;
        private String Tip;

        public String getVoucherTransactionRecordID() {
            return VoucherTransactionRecordID;
        }

        public void setVoucherTransactionRecordID(String voucherTransactionRecordID) {
            VoucherTransactionRecordID = voucherTransactionRecordID;
        }

        public String getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(String isSupport) {
            IsSupport = isSupport;
        }

        public String getTransAmount() {
            return TransAmount;
        }

        public void setTransAmount(String transAmount) {
            TransAmount = transAmount;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String expireDate) {
            ExpireDate = expireDate;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getVoucherid() {
            return Voucherid;
        }

        public void setVoucherid(String voucherid) {
            Voucherid = voucherid;
        }

        public String getPercentFee() {
            return PercentFee;
        }

        public void setPercentFee(String percentFee) {
            PercentFee = percentFee;
        }

        public String getFixedfee() {
            return Fixedfee;
        }

        public void setFixedfee(String fixedfee) {
            Fixedfee = fixedfee;
        }

        public String getAvailableAmount() {
            return AvailableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            AvailableAmount = availableAmount;
        }

        public String getIsChoose() {
            return IsChoose;
        }

        public void setIsChoose(String isChoose) {
            IsChoose = isChoose;
        }

        public String getTip() {
            return Tip;
        }

        public void setTip(String tip) {
            Tip = tip;
        }

        @Override
        public String toString() {
            // The voucher fields print in declaration order, with null fields shown as 'null'.
            // Reordering the fields does not change this output, because the order is fixed by
            // this method's concatenation.
            return "AladuiVouchersBean{" +
                    "VoucherTransactionRecordID='" + VoucherTransactionRecordID + '\'' +
                    ", IsSupport='" + IsSupport + '\'' +
                    ", TransAmount='" + TransAmount + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", DisplayName='" + DisplayName + '\'' +
                    ", OrderNumber='" + OrderNumber + '\'' +
                    ", ExpireDate='" + ExpireDate + '\'' +
                    ", ImgUrl='" + ImgUrl + '\'' +
                    ", Voucherid='" + Voucherid + '\'' +
                    ", PercentFee='" + PercentFee + '\'' +
                    ", Fixedfee='" + Fixedfee + '\'' +
                    ", AvailableAmount='" + AvailableAmount + '\'' +
                    ", IsChoose='" + IsChoose + '\'' +
                    ", Tip='" + Tip + '\'' +
                    '}';
        }
    }

    /**
     * This is one element of PayTypeFeeEntity. The sample in the Javadoc below lists keys that
     * match these field names one for one.
     */
    public static class PayTypeFeeEntityBean {
        /**
         * PayType : 100000000000
         * PayTypePercentFee : 0:0
         * PayTypeFixedFee : 0:0
         * Name : 免费,不发生费用
         * Remark :
         * PayTypeImageUrl :
         * Status : 0
         * SortOrder : 500010
         */

        private String PayType;
        /**
         * Both fee fields keep the raw text form shown in the sample. This class neither splits
         * nor parses them, so any interpretation belongs to the code that reads them.
         */
        private String PayTypePercentFee;
        private String PayTypeFixedFee;
        private String Name;
        private String Remark;
        private String PayTypeImageUrl;
        /**
         * Status and SortOrder are strings, so sorting on SortOrder directly is lexicographic. For
         * example, "500010" sorts before "90" because '5' comes before '9', so numeric ordering
         * needs the text parsed first.
         */
        private String Status;
        private String SortOrder;

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public String getPayTypePercentFee() {
            return PayTypePercentFee;
        }

        public void setPayTypePercentFee(String payTypePercentFee) {
            PayTypePercentFee = payTypePercentFee;
        }

        public String getPayTypeFixedFee() {
            return PayTypeFixedFee;
        }

        public void setPayTypeFixedFee(String payTypeFixedFee) {
            PayTypeFixedFee = payTypeFixedFee;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getPayTypeImageUrl() {
            return PayTypeImageUrl;
        }

        public void setPayTypeImageUrl(String payTypeImageUrl) {
            PayTypeImageUrl = payTypeImageUrl;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(String sortOrder) {
            SortOrder = sortOrder;
        }

        @Override
        public String toString() {
            // The payment option prints with every field quoted, including PayType and SortOrder,
            // which reflects that they are held as text.
            return "PayTypeFeeEntityBean{" +
                    "PayType='" + PayType + '\'' +
                    ", PayTypePercentFee='" + PayTypePercentFee + '\'' +
                    ", PayTypeFixedFee='" + PayTypeFixedFee + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", PayTypeImageUrl='" + PayTypeImageUrl + '\'' +
                    ", Status='" + Status + '\'' +
                    ", SortOrder='" + SortOrder + '\'' +
                    '}';
        }
    }


    /**
     * This is the address record nested in TransDetails. It pairs each region ID with a region
     * name for country, province, city and location, and it holds an EntityKeyBean with key
     * metadata.
     */
    public static class UserRecipientBean {

        /**
         * This value is printed under the label $id in toString, not Id, so log output does not
         * show it under its field name.
         */
        private String Id;
        /**
         * This String field is distinct from TransDetails.UserRecipient, which holds this whole
         * bean.
         */
        private String UserRecipient;
        private String OrderNumber;
        private String RecpID;
        private String UserID;
        private String Receiver;
        /**
         * Mobile and Phone are separate fields; neither is used as a fallback for the other here.
         */
        private String Mobile;
        private String Phone;
        /**
         * Each ID and its name are set independently, so nothing keeps a name consistent with its
         * ID. Changing one means setting both.
         */
        private String CountryID;
        private String CountryName;
        private String ProvinceID;
        private String ProvinceName;
        private String CityID;
        private String CityName;
        private String LocationID;
        private String LocationName;
        private String Address;
        private String PostCode;
        /**
         * The default marker is text, not a boolean, and is compared by string content like the
         * other Is fields.
         */
        private String IsDefault;
        /**
         * The nested key object is null until it is set, and toString then prints EntityKey=null.
         */
        private EntityKeyBean EntityKey;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getUserRecipient() {
            return UserRecipient;
        }

        public void setUserRecipient(String userRecipient) {
            UserRecipient = userRecipient;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getRecpID() {
            return RecpID;
        }

        public void setRecpID(String recpID) {
            RecpID = recpID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String receiver) {
            Receiver = receiver;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getCountryID() {
            return CountryID;
        }

        public void setCountryID(String countryID) {
            CountryID = countryID;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String countryName) {
            CountryName = countryName;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String provinceID) {
            ProvinceID = provinceID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String locationID) {
            LocationID = locationID;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String postCode) {
            PostCode = postCode;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String isDefault) {
            IsDefault = isDefault;
        }

        public EntityKeyBean getEntityKey() {
            return EntityKey;
        }

        public void setEntityKey(EntityKeyBean entityKey) {
            EntityKey = entityKey;
        }

        @Override
        public String toString() {
            // Prints Id under the label $id, so a log search for Id= will not find this value.
            // EntityKey is delegated to EntityKeyBean.toString, which in turn prints its list of
            // key values.
            return "UserRecipientBean{" +
                    "$id='" + Id + '\'' +
                    ", UserRecipient='" + UserRecipient + '\'' +
                    ", OrderNumber='" + OrderNumber + '\'' +
                    ", RecpID='" + RecpID + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", Receiver='" + Receiver + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", Phone='" + Phone + '\'' +
                    ", CountryID='" + CountryID + '\'' +
                    ", CountryName='" + CountryName + '\'' +
                    ", ProvinceID='" + ProvinceID + '\'' +
                    ", ProvinceName='" + ProvinceName + '\'' +
                    ", CityID='" + CityID + '\'' +
                    ", CityName='" + CityName + '\'' +
                    ", LocationID='" + LocationID + '\'' +
                    ", LocationName='" + LocationName + '\'' +
                    ", Address='" + Address + '\'' +
                    ", PostCode='" + PostCode + '\'' +
                    ", IsDefault='" + IsDefault + '\'' +
                    ", EntityKey=" + EntityKey +
                    '}';
        }

        /**
         * This holds the key metadata for a recipient. Its Javadoc sample shows a set name, a
         * container name and a list of key, type and value triples, all of which are kept as
         * strings or a list of strings.
         */
        public static class EntityKeyBean {
            /**
             * $id : 2
             * EntitySetName : UserRecipients
             * EntityContainerName : DefaultContainer
             * EntityKeyValues : [{"Key":"Id","Type":"Int32","Value":"591"}]
             */

            private String $id;
            /**
             * EntitySetName and EntityContainerName are plain text. Nothing in this class checks
             * them against the sample values.
             */
            private String EntitySetName;
            private String EntityContainerName;
            private List<EntityKeyValuesBean> EntityKeyValues;

            /**
             * $ is a legal character in Java identifiers, so the field name and the accessor names
             * get$id and set$id use it verbatim.
             */
            public String get$id() {
                return $id;
            }

            public void set$id(String $id) {
                // The parameter shares the field's name $id, so this. is needed for the value to
                // reach the field.
                this.$id = $id;
            }

            public String getEntitySetName() {
                return EntitySetName;
            }

            public void setEntitySetName(String entitySetName) {
                EntitySetName = entitySetName;
            }

            public String getEntityContainerName() {
                return EntityContainerName;
            }

            public void setEntityContainerName(String entityContainerName) {
                EntityContainerName = entityContainerName;
            }

            /**
             * This returns the live list, or null if none was set. Elements changed through it
             * alter this key object directly.
             */
            public List<EntityKeyValuesBean> getEntityKeyValues() {
                return EntityKeyValues;
            }

            public void setEntityKeyValues(List<EntityKeyValuesBean> entityKeyValues) {
                EntityKeyValues = entityKeyValues;
            }

            @Override
            public String toString() {
                // The key list prints through the list's own toString, which for standard List
                // implementations lists each EntityKeyValuesBean's text in brackets.
                return "EntityKeyBean{" +
                        "$id='" + $id + '\'' +
                        ", EntitySetName='" + EntitySetName + '\'' +
                        ", EntityContainerName='" + EntityContainerName + '\'' +
                        ", EntityKeyValues=" + EntityKeyValues +
                        '}';
            }

            /**
             * This is one key entry. Type and Value are both strings, so a numeric key value stays
             * as text and is not converted according to Type here.
             */
            public static class EntityKeyValuesBean {
                /**
                 * Key : Id
                 * Type : Int32
                 * Value : 591
                 */

                private String Key;
                /**
                 * Type only records a name as text. No code in this class uses it to parse Value.
                 */
                private String Type;
                private String Value;

                public String getKey() {
                    return Key;
                }

                public void setKey(String key) {
                    Key = key;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String type) {
                    Type = type;
                }

                public String getValue() {
                    return Value;
                }

                public void setValue(String value) {
                    Value = value;
                }

                @Override
                public String toString() {
                    return "EntityKeyValuesBean{" +
                            "Key='" + Key + '\'' +
                            ", Type='" + Type + '\'' +
                            ", Value='" + Value + '\'' +
                            '}';
                }
            }
        }
    }

    /**
     * This is one element of ExchangeVoucherInfos. It mixes capitalized fields with the lowercase
     * exchangeStatus, mobile, payTypeName and status, and only the lowercase ones need this. in
     * their setters.
     */
    public static class ExchangeVoucherInfosBean {
        /**
         * ImgUrl : --券图片地址
         * DisplayName : --券名称
         * ExpireDate : --过期时间
         * OrderNumber : --券编号
         * OrderStatusID : --订单状态
         * OriginalFacePrice : --原始面值
         * TransAmount : --交易金额(可用面值)
         * CreatedOn : --创建时间
         * exchangeStatus : --兑换状态
         * mobile : --兑换人手机号
         * payTypeName : --支付方式
         * status : --状态
         * TransDate : --开通时间
         */

        private String ImgUrl;
        private String DisplayName;
        private String ExpireDate;
        private String OrderNumber;
        private String OrderStatusID;
        /**
         * The original face value and TransAmount are independent strings, and nothing here checks
         * that the available amount does not exceed the original.
         */
        private String OriginalFacePrice;
        private String TransAmount;
        /**
         * CreatedOn, ExpireDate and TransDate are all kept as text, so ordering or comparing them
         * requires parsing first, because this class does no date handling.
         */
        private String CreatedOn;
        /**
         * exchangeStatus, status and OrderStatusID are three separate status strings. Setting one
         * never changes the others.
         */
        private String exchangeStatus;
        private String mobile;
        private String payTypeName;
        private String status;
        private String TransDate;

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

        public String getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(String exchangeStatus) {
            // The parameter has the same name as the lowercase field, so this. is needed. The same
            // holds for mobile, payTypeName and status below.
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

        @Override
        public String toString() {
            // The fields print in declaration order, lowercase names included, so the labels in
            // this output match the field names exactly.
            return "ExchangeVoucherInfosBean{" +
                    "ImgUrl='" + ImgUrl + '\'' +
                    ", DisplayName='" + DisplayName + '\'' +
                    ", ExpireDate='" + ExpireDate + '\'' +
                    ", OrderNumber='" + OrderNumber + '\'' +
                    ", OrderStatusID='" + OrderStatusID + '\'' +
                    ", OriginalFacePrice='" + OriginalFacePrice + '\'' +
                    ", TransAmount='" + TransAmount + '\'' +
                    ", CreatedOn='" + CreatedOn + '\'' +
                    ", exchangeStatus='" + exchangeStatus + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", payTypeName='" + payTypeName + '\'' +
                    ", status='" + status + '\'' +
                    ", TransDate='" + TransDate + '\'' +
                    '}';
        }
    }

    /**
     * This is one element of ExchangeCardInfos. Every field is a String, including the face price,
     * flags and dates, and its Javadoc gives the meaning of each key.
     */
    public static class ExchangeCardInfosBean {
        /**
         * CardPackageID : --卡包ID
         * CardPackageListPic : --卡包列表图片
         * CardName : --名称
         * CardFacePrice : --面值
         * Address : --地址
         * cardStatus : --卡状态
         * CardFrom : --券来源于卡
         * TicketItemName : --票券名称
         * IsTemplate : --是否是模板
         * CardDetailUrl : --详情url
         * Title : --名称
         * UseEndTime : --过期时间
         */

        private String CardPackageID;
        private String CardPackageListPic;
        private String CardName;
        /**
         * The face price is text, so any arithmetic on it needs parsing, and a null value stays
         * null.
         */
        private String CardFacePrice;
        private String Address;
        /**
         * This is the only lowercase field of this class, which is why setCardStatus uses this.
         * while the other setters here do not.
         */
        private String cardStatus;
        private String CardFrom;
        private String TicketItemName;
        /**
         * IsTemplate is a text flag and is compared by string content, not as a boolean.
         */
        private String IsTemplate;
        private String CardDetailUrl;
        /**
         * Title and CardName are stored independently, and neither is derived from the other here.
         */
        private String Title;
        /**
         * UseEndTime is text with no parsing, so any expiry check against it must convert it
         * first.
         */
        private String UseEndTime;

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
            // Without the this. qualifier, the parameter cardStatus would be assigned to itself
            // and the field would remain null.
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

        @Override
        public String toString() {
            // Each card field prints quoted in declaration order. Null values appear as 'null', so
            // a missing key and a literal null string look the same in this output.
            return "ExchangeCardInfosBean{" +
                    "CardPackageID='" + CardPackageID + '\'' +
                    ", CardPackageListPic='" + CardPackageListPic + '\'' +
                    ", CardName='" + CardName + '\'' +
                    ", CardFacePrice='" + CardFacePrice + '\'' +
                    ", Address='" + Address + '\'' +
                    ", cardStatus='" + cardStatus + '\'' +
                    ", CardFrom='" + CardFrom + '\'' +
                    ", TicketItemName='" + TicketItemName + '\'' +
                    ", IsTemplate='" + IsTemplate + '\'' +
                    ", CardDetailUrl='" + CardDetailUrl + '\'' +
                    ", Title='" + Title + '\'' +
                    ", UseEndTime='" + UseEndTime + '\'' +
                    '}';
        }
    }
}
