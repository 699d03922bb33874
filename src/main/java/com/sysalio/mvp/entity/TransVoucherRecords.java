/*
 * Holds one transaction or order record as plain string values, together with nested static bean
 * types for vouchers, purchase lines, exchanged vouchers, logistics, the recipient address,
 * payment options, refund details and usage details. The outer object holds lists and single
 * instances of these beans in private fields, reached through getters and setters. A few fields
 * are public, and two of them, RechargeItemName and RechargeItemValue, have no accessors at all.
 * No method computes anything: each accessor returns or stores its field unchanged, and only the
 * two toString overrides build new strings. Several string flags start at "0", and fastjson
 * @JSONField annotations fix the JSON keys in two of the nested beans.
 */
package com.sysalio.mvp.entity;

import com.sysalio.entity.GiftDetailInfo;
import com.sysalio.entity.VoucherRecord;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable. Java serialization writes every object reachable from non-transient
 * fields, so each nested bean and each list element type (GiftDetailInfo, VoucherRecord,
 * TransCardRecords.ExchangeCardInfosBean) must also be Serializable, or writeObject throws
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or renaming a field changes it.
 */
public class TransVoucherRecords implements Serializable {
    /**
     * Public, with no getter or setter anywhere in the class, so code reads and writes
     * RechargeItemName and the next field directly.
     */
    public String RechargeItemName;//套餐包名称
    public String RechargeItemValue;//套餐包面值 多少面值套餐
    /**
     * Public, yet also exposed through getThirdBusinessOrderNo and setThirdBusinessOrderNo, so
     * direct writes and setter writes reach the same storage. The same holds for
     * OrderStatusDisplayName and ThirdDetailTip.
     */
    public String ThirdBusinessOrderNo;//机票用该字段 标示  市场订单号
    public String OrderStatusDisplayName;//机票用该字段 标示  旅游订单状态
    public String ThirdDetailTip;//第三方业务提示
    private String ThirdDetailUrl;//第三方业务详情URL
    private String ThirdOrderID;//第三方订单id
    /**
     * This ImgUrl belongs to the record itself. AladuiVouchersBean and ExchangeVoucherInfosBean
     * each have their own ImgUrl with separate accessors.
     */
    private String ImgUrl;//房间图片 保卡图片
    /**
     * A list of LogisticsInfoBean entries, each a courier company and tracking number pair, held
     * apart from the single LogisticsStatus snapshot below. It is null until set, so check it
     * before iterating.
     */
    private List<LogisticsInfoBean> LogisticsInfo;
    private LogisticsStatusBean LogisticsStatus;//物流信息
    /**
     * Null until setListUserBuyDetail stores a list, because no default empty list is created. It
     * is reached only through accessors named ListUserBuyDetail, so search for those names to
     * trace where it is filled or read.
     */
    private List<UserBuyDetailsBean> UserBuyDetails;//订单中面值以及购买数量信息
    /**
     * Kept as a string like every other scalar here, so an absent value is null rather than 0, and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private String BuyCount;//买几个
    private String FacePrice;//面值
    /**
     * The element type is the nested ExchangeCardInfosBean of TransCardRecords, resolved from this
     * package because no import names it. ExchangeVoucherInfos on the next line carries the same
     * description but holds this class's own ExchangeVoucherInfosBean.
     */
    private List<TransCardRecords.ExchangeCardInfosBean> ExchangeCardInfos;//卡券兑换详细列表
    private List<ExchangeVoucherInfosBean> ExchangeVoucherInfos;//卡券兑换详细列表
    private String PayTypeName;//支付方式名称
    private String DiscountAmt;//折扣金额
    private String Shop_Sign;//商品标题
    /**
     * Distinct from AlaDuiFaceMoney further down. Each has its own accessor pair, and neither is
     * derived from the other in this class.
     */
    private String OldAlaDuiFaceMoney;

    private String BussinessName;//业务名称
    private String BussinessType;//业务类型编号
    private String DisplayName;//订单中商品显示名称（商品的名称）
    /**
     * A string, not a boolean. ExpiredNote holds the description separately, and neither is
     * computed from TransDate or any other date here.
     */
    private String IsExpired;//是否过期
    /**
     * Compare with string equality. For example, "2".equals(getOrderStatusId()) is true only for
     * exactly "2"; "02" or " 2" would not match, because nothing here trims or parses the value.
     */
    private String OrderStatusId;//订单状态。1.待支付 2.已支付 3.待兑换 4.已兑换 6.支付失败 8.订单关闭 14.已过期 95.交易成功 100.等待确认 101.完结 102.退款 103.已发货 104.待发货 105.待测试 106.待处理
    private String Mobile;//用户手机号码
    private String OrderNumber;//订单编号
    /**
     * Stored as a string code. PayTypeFeeEntityBean uses the same field name for each offered
     * payment option, but nothing in this class links the two.
     */
    private String PayType;//支付类型，1=系统，2=支付宝，3=微信，4=支付宝委托代扣
    private String TransAmount;//金额
    private String TransDate;//创建时间
    private String ReceiveMobile;//收手机号被赠送者手机号码）
    private String ReceiveName;//收礼人
    private String GiveMobile;//送手机号码
    private String GiveName;//送礼人
    /**
     * AlaDuiFaceMoney, TradeName, TradeType and GiftCategory are plain strings. TradeType is
     * described as an id yet stored as text, so compare it with equals rather than ==, which
     * compares references.
     */
    private String AlaDuiFaceMoney;//阿拉钱包面值
    private String TradeName;//商品昵称
    private String TradeType;//商品id
    private String GiftCategory;//商品所属类型
    private String SubBusinessId;
    private String ExpiredNote;//过期描述

    private String TransactionRecordID;//新增充值时会带有这个字段，保存这次充值的流水号

    /**
     * BusinessFee, PayTypeFee, ChargeMoney and AlaDuiMoney are independent strings. No method here
     * derives one from the others, so each holds whatever was stored.
     */
    private String BusinessFee;//保卡充值流水 订单信息 手续费
    private String PayTypeFee;
    private String ChargeMoney;//保卡充值流水 订单信息 实际充值金额
    private String AlaDuiMoney;//保卡充值流水 订单信息 充入的面值

    /**
     * Starts lower-case, unlike its neighbours. Its accessors are getAvailableMoney and
     * setAvailableMoney, and the setter needs this. because its parameter has the same name.
     */
    private String availableMoney;//可兑换积分


    private String AllowUseEndTime;//保卡可用日期必填

    /**
     * Holds a UserRecipientBean, which itself has a String field also named UserRecipient. Inside
     * that nested class the name means the String; here it means the bean.
     */
    private UserRecipientBean UserRecipient;//快递签收人

    /**
     * Stored apart from TransAmount. This class neither adds OtherPayMoney and AlaDuiPayMoney nor
     * compares their sum with any total.
     */
    private String OtherPayMoney;

    private String AlaDuiPayMoney;

    /**
     * Null until set. Calling toString on each element dumps all 17 of its fields, which helps
     * when logging the list.
     */
    private List<AladuiVouchersBean> AladuiVouchers;//代金券信息

    /**
     * Despite the singular name, this holds a list of PayTypeFeeEntityBean options, not a single
     * entry.
     */
    private List<PayTypeFeeEntityBean> PayTypeFeeEntity;//支付方式

    /**
     * Shares its type with RefundableInfo below. Both are null until set, and each is paired with
     * its own IsShow flag, so the two can be filled independently.
     */
    private RefundInfoBean RefundInfo;//退款信息

    private String RefundableAmount;//可退款金额

    private RefundInfoBean RefundableInfo;//可退款信息

    /**
     * Each IsShow flag starts at "0" through a field initializer, which runs when an instance is
     * constructed. A flag stays "0" unless a setter or direct write stores "1", though a setter
     * can also store null.
     */
    private String IsShowRefundableInfo = "0"; //是否显示 可退款信息,1=显示,0=隐藏
    private String IsShowRefundInfo = "0"; //是否显示 退款信息,1=显示,0=隐藏
    /**
     * Read and written through getIsShowUserInfo and setIsShowUserInfo, whose names say User while
     * the field says Use.
     */
    private String IsShowUseInfo = "0"; //是否显示 使用信息,1=显示,0=隐藏
    /**
     * Holds a UserInfoBean (use time, merchant name, amount used). Its accessors are getUseInfo
     * and setUseInfo.
     */
    private UserInfoBean UseInfo;//使用信息
    private String IsShowVoucherButton = "0"; //是否显示 兑换按钮,1=显示,0=隐藏

    private String IsShowRefundVoucherButton = "0"; //是否显示 退款去兑换,1=显示,0=隐藏

    /**
     * Lower-case, unlike most fields here, so its setter must assign through this. to get past the
     * parameter of the same name.
     */
    private String bussinesscode;//游卡充值类型

    public String getBussinesscode() {
        return bussinesscode;
    }

    /**
     * The parameter has exactly the field's name, so without this. the assignment would set the
     * parameter to itself and leave the field null.
     */
    public void setBussinesscode(String bussinesscode) {
        this.bussinesscode = bussinesscode;
    }

    public String getIsShowRefundVoucherButton() {
        return IsShowRefundVoucherButton;
    }

    /**
     * The parameter starts lower-case while the field starts upper-case. Java names are
     * case-sensitive, so the bare assignment reaches the field without this.
     */
    public void setIsShowRefundVoucherButton(String isShowRefundVoucherButton) {
        IsShowRefundVoucherButton = isShowRefundVoucherButton;
    }

    public String getExpiredNote() {
        return ExpiredNote;
    }

    public void setExpiredNote(String expiredNote) {
        ExpiredNote = expiredNote;
    }

    public String getHelpUrl() {
        return HelpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        HelpUrl = helpUrl;
    }

    /**
     * Declared below its getter and setter. Instance methods may use a field declared anywhere in
     * the class body, so moving this line changes nothing.
     */
    private String HelpUrl;

    public String getIsShowVoucherButton() {
        return IsShowVoucherButton;
    }

    public void setIsShowVoucherButton(String isShowVoucherButton) {
        IsShowVoucherButton = isShowVoucherButton;
    }

    /**
     * Returns the stored string unchanged. Nothing here checks it against TransAmount or against
     * the refund details.
     */
    public String getRefundableAmount() {
        return RefundableAmount;
    }

    public void setRefundableAmount(String refundableAmount) {
        RefundableAmount = refundableAmount;
    }

    public RefundInfoBean getRefundInfo() {
        return RefundInfo;
    }

    public void setRefundInfo(RefundInfoBean refundInfo) {
        RefundInfo = refundInfo;
    }

    public String getThirdDetailTip() {
        return ThirdDetailTip;
    }

    public void setThirdDetailTip(String thirdDetailTip) {
        ThirdDetailTip = thirdDetailTip;
    }

    /**
     * Returns the same bean type as getRefundInfo. To know which of the two to display, read
     * getIsShowRefundableInfo and getIsShowRefundInfo.
     */
    public RefundInfoBean getRefundableInfo() {
        return RefundableInfo;
    }

    public void setRefundableInfo(RefundInfoBean refundableInfo) {
        RefundableInfo = refundableInfo;
    }

    public String getIsShowRefundableInfo() {
        return IsShowRefundableInfo;
    }

    public void setIsShowRefundableInfo(String isShowRefundableInfo) {
        IsShowRefundableInfo = isShowRefundableInfo;
    }

    public String getIsShowRefundInfo() {
        return IsShowRefundInfo;
    }

    public void setIsShowRefundInfo(String isShowRefundInfo) {
        IsShowRefundInfo = isShowRefundInfo;
    }

    /**
     * The name differs from the field: this returns IsShowUseInfo, which is "0" on a fresh
     * instance.
     */
    public String getIsShowUserInfo() {
        return IsShowUseInfo;
    }

    public void setIsShowUserInfo(String isShowUseInfo) {
        IsShowUseInfo = isShowUseInfo;
    }

    public UserInfoBean getUseInfo() {
        return UseInfo;
    }

    public void setUseInfo(UserInfoBean useInfo) {
        UseInfo = useInfo;
    }


    public static class AladuiVouchersBean implements Serializable {
        /**
         * PercentFee : 0.0200
         * Fixedfee : 0.00
         * AvailableAmount : 6400.00
         * IsChoose : 1
         * Tip :
         */
        @JSONField(name = "VoucherTransactionRecordID")
        private String VoucherTransactionRecordID;
        /**
         * Per its trailing comment, "1" means usable. Compare with "1".equals(getIsSupport()),
         * which returns false rather than throwing when the value is null.
         */
        @JSONField(name = "IsSupport")
        private String IsSupport;//0 不可用 1 可用
        @JSONField(name = "TransAmount")
        private String TransAmount;//面额
        @JSONField(name = "UserID")
        private String UserID;
        @JSONField(name = "DisplayName")
        private String DisplayName;//名称
        @JSONField(name = "OrderNumber")
        private String OrderNumber;//订单号
        @JSONField(name = "ExpireDate")
        private String ExpireDate;
        @JSONField(name = "ImgUrl")
        private String ImgUrl;
        @JSONField(name = "Voucherid")
        private String Voucherid;
        @JSONField(name = "PercentFee")
        private String PercentFee;
        @JSONField(name = "Fixedfee")
        private String Fixedfee;
        @JSONField(name = "AvailableAmount")
        private String AvailableAmount;//可用额度 (面值、额度、余额，这三个属性，没有区别)
        /**
         * Independent of IsSupport. The sample value "1" marks the voucher as chosen, and nothing
         * in this bean stops a chosen flag and an unsupported flag from being stored together.
         */
        @JSONField(name = "IsChoose")
        private String IsChoose;//0 是否选中 1 选中 0 不选
        @JSONField(name = "Tip")
        private String Tip;//不可用的提示

        /**
         * Stored as a string flag, not a Boolean, so whatever text the JSON carries is kept as is.
         */
        @JSONField(name = "IsHealthyCoin")
        private String IsHealthyCoin;//是否是健康币
        @JSONField(name = "DeductionMoney")
        private String DeductionMoney;//健康币可抵扣面值

        @JSONField(name = "VoucherDesc")
        private String VoucherDesc;

        /**
         * Concatenates every declared field of this bean, 17 in all. A null field prints as the
         * word null inside quotes, such as IsSupport='null', because string concatenation turns a
         * null reference into "null".
         */
        @Override
        public String toString() {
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
                    ", IsHealthyCoin='" + IsHealthyCoin + '\'' +
                    ", DeductionMoney='" + DeductionMoney + '\'' +
                    ", VoucherDesc='" + VoucherDesc + '\'' +
                    '}';
        }

        public String getIsHealthyCoin() {
            return IsHealthyCoin;
        }

        public void setIsHealthyCoin(String isHealthyCoin) {
            IsHealthyCoin = isHealthyCoin;
        }

        public String getDeductionMoney() {
            return DeductionMoney;
        }

        public void setDeductionMoney(String deductionMoney) {
            DeductionMoney = deductionMoney;
        }

        public String getVoucherDesc() {
            return VoucherDesc;
        }

        public void setVoucherDesc(String voucherDesc) {
            VoucherDesc = voucherDesc;
        }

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
    }

    /**
     * One purchase line: how many of which denomination. The fields have no access modifier, so
     * other classes in com.sysalio.mvp.entity can read them directly as well as through the
     * accessors.
     */
    public static class UserBuyDetailsBean implements Serializable {
        /**
         * BuyCount : 1
         * Denomination : 100.0000
         * DenominationName : 百货通100元电子面值卡
         */

        String BuyCount;
        /**
         * The sample "100.0000" has four decimals, so Integer.parseInt throws
         * NumberFormatException on it. By contrast, new BigDecimal("100.0000") keeps scale 4, and
         * Double.parseDouble returns 100.0.
         */
        String Denomination;
        String DenominationName;

        public String getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(String buyCount) {
            BuyCount = buyCount;
        }

        public String getDenomination() {
            return Denomination;
        }

        public void setDenomination(String denomination) {
            Denomination = denomination;
        }

        public String getDenominationName() {
            return DenominationName;
        }

        public void setDenominationName(String denominationName) {
            DenominationName = denominationName;
        }
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Reads the UserBuyDetails field under a different name. It returns the stored list itself, so
     * any change the caller makes to that list shows up in this record.
     */
    public List<UserBuyDetailsBean> getListUserBuyDetail() {
        return UserBuyDetails;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list are
     * visible here.
     */
    public void setListUserBuyDetail(List<UserBuyDetailsBean> userBuyDetails) {
        UserBuyDetails = userBuyDetails;
    }

    public String getBuyCount() {
        return BuyCount;
    }

    public String getOrderStatusDisplayName() {
        return OrderStatusDisplayName;
    }

    public void setOrderStatusDisplayName(String orderStatusDisplayName) {
        OrderStatusDisplayName = orderStatusDisplayName;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        PayTypeName = payTypeName;
    }

    public String getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        DiscountAmt = discountAmt;
    }

    public void setBuyCount(String buyCount) {
        BuyCount = buyCount;
    }

    /**
     * One exchanged voucher entry. Field case is mixed: ImgUrl, DisplayName and others start
     * upper-case, while exchangeStatus, mobile, payTypeName and status start lower-case. That is
     * why only the lower-case setters use this.
     */
    public static class ExchangeVoucherInfosBean implements Serializable {
        private String ImgUrl;
        private String DisplayName;
        private String ExpireDate;
        private String OrderNumber;
        /**
         * Spelled OrderStatusID here, with ID in capitals, while the outer record uses
         * OrderStatusId. The accessor names follow each spelling.
         */
        private String OrderStatusID;
        /**
         * Kept apart from TransAmount. Both are strings, and no method here relates them.
         */
        private String OriginalFacePrice;
        private String TransAmount;
        private String CreatedOn;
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

    /**
     * A single logistics status snapshot: node URL, status text, remark and time, all strings. The
     * fields are package-private, as in UserBuyDetailsBean, so code in the same package can bypass
     * the accessors.
     */
    public static class LogisticsStatusBean implements Serializable {
        String LogisticsNodeUrl;
        String status;
        String remark;
        /**
         * A plain string; no time format is parsed or enforced here.
         */
        String time;

        public String getLogisticsNodeUrl() {
            return LogisticsNodeUrl;
        }

        public void setLogisticsNodeUrl(String logisticsNodeUrl) {
            LogisticsNodeUrl = logisticsNodeUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    public List<ExchangeVoucherInfosBean> getExchangeVoucherInfos() {
        return ExchangeVoucherInfos;
    }

    public void setExchangeVoucherInfos(List<ExchangeVoucherInfosBean> exchangeVoucherInfos) {
        ExchangeVoucherInfos = exchangeVoucherInfos;
    }

    public List<TransCardRecords.ExchangeCardInfosBean> getExchangeCardInfos() {
        return ExchangeCardInfos;
    }

    public void setExchangeCardInfos(List<TransCardRecords.ExchangeCardInfosBean> exchangeCardInfos) {
        ExchangeCardInfos = exchangeCardInfos;
    }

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

    /**
     * One recipient address record. Each setter parameter has the exact capitalized name of its
     * field, so each assignment needs this. to reach the field. CourierCompany and TrackingNumber
     * repeat the pair that LogisticsInfoBean also holds.
     */
    public static class UserRecipientBean implements Serializable {
        /**
         * $ is a legal character in Java identifiers, so the accessors for this field are get$id
         * and set$id.
         */
        private String $id;
        /**
         * A String, unlike the outer field of the same name, which holds this bean. Within this
         * class, the simple name UserRecipient means this String.
         */
        private String UserRecipient;
        private String OrderNumber;
        private String RecpID;
        private String UserID;
        private String Receiver;
        private String Mobile;
        private String Phone;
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
         * A string flag whose value is not checked here.
         */
        private String IsDefault;
        private String CourierCompany;//物流公司
        private String TrackingNumber;//快递号

        public String getTrackingNumber() {
            return TrackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            TrackingNumber = trackingNumber;
        }

        public String getCourierCompany() {
            return CourierCompany;
        }

        public void setCourierCompany(String courierCompany) {
            CourierCompany = courierCompany;
        }

        public String get$id() {
            return $id;
        }

        public void set$id(String $id) {
            this.$id = $id;
        }

        public String getUserRecipient() {
            return UserRecipient;
        }

        public void setUserRecipient(String UserRecipient) {
            this.UserRecipient = UserRecipient;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getRecpID() {
            return RecpID;
        }

        public void setRecpID(String RecpID) {
            this.RecpID = RecpID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String Receiver) {
            this.Receiver = Receiver;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCountryID() {
            return CountryID;
        }

        public void setCountryID(String CountryID) {
            this.CountryID = CountryID;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String CountryName) {
            this.CountryName = CountryName;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String LocationID) {
            this.LocationID = LocationID;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String LocationName) {
            this.LocationName = LocationName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }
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
     * Returns the stored list reference, so sorting or removing entries through it changes this
     * record's own list.
     */
    public List<AladuiVouchersBean> getAladuiVouchers() {
        return AladuiVouchers;
    }

    public void setAladuiVouchers(List<AladuiVouchersBean> aladuiVouchers) {
        AladuiVouchers = aladuiVouchers;
    }

    public String getFacePrice() {
        return FacePrice;
    }

    public void setFacePrice(String facePrice) {
        FacePrice = facePrice;
    }

    public String getShop_Sign() {
        return Shop_Sign;
    }

    public void setShop_Sign(String shop_Sign) {
        Shop_Sign = shop_Sign;
    }

    public String getOldAlaDuiFaceMoney() {
        return OldAlaDuiFaceMoney;
    }

    public void setOldAlaDuiFaceMoney(String oldAlaDuiFaceMoney) {
        OldAlaDuiFaceMoney = oldAlaDuiFaceMoney;
    }

    //支付方式返回
    public static class PayTypeFeeEntityBean implements Serializable {
        /**
         * PayType : 2
         * PayTypePercentFee : 0.0000
         * PayTypeFixedFee : 0.0000
         * Name : 阿拉钱包
         * Remark :
         * PayTypeImageUrl : /Content/UserCenter/images/yhk.png
         * Status : UnopenedState
         * SortOrder : 6
         */
        @JSONField(name = "ActivityDesc")
        private String ActivityDesc;
        /**
         * ActivityDesc and ActivityImgUrl are declared ahead of the other keys and are left out of
         * the toString below, which prints only the remaining eight fields.
         */
        @JSONField(name = "ActivityImgUrl")
        private String ActivityImgUrl;

        public String getActivityImgUrl() {
            return ActivityImgUrl;
        }

        public void setActivityImgUrl(String activityImgUrl) {
            ActivityImgUrl = activityImgUrl;
        }

        public String getActivityDesc() {
            return ActivityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            ActivityDesc = activityDesc;
        }

        @JSONField(name = "PayType")
        private String PayType;
        @JSONField(name = "PayTypePercentFee")
        private String PayTypePercentFee;
        @JSONField(name = "PayTypeFixedFee")
        private String PayTypeFixedFee;
        @JSONField(name = "Name")
        private String Name;
        @JSONField(name = "Remark")
        private String Remark;
        @JSONField(name = "PayTypeImageUrl")
        private String PayTypeImageUrl;
        @JSONField(name = "Status")
        private String Status;
        /**
         * A string, so sorting on it directly is lexical: "10" comes before "6". Parse it with
         * Integer.parseInt for numeric order.
         */
        @JSONField(name = "SortOrder")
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

        /**
         * The parameter is named exactly like the field, hence this.; the PayType setter above
         * uses a lower-case parameter and needs none.
         */
        public void setPayTypePercentFee(String PayTypePercentFee) {
            this.PayTypePercentFee = PayTypePercentFee;
        }

        public String getPayTypeFixedFee() {
            return PayTypeFixedFee;
        }

        public void setPayTypeFixedFee(String PayTypeFixedFee) {
            this.PayTypeFixedFee = PayTypeFixedFee;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getPayTypeImageUrl() {
            return PayTypeImageUrl;
        }

        public void setPayTypeImageUrl(String PayTypeImageUrl) {
            this.PayTypeImageUrl = PayTypeImageUrl;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(String SortOrder) {
            this.SortOrder = SortOrder;
        }

        /**
         * An empty Remark, as in the sample, prints Remark='' while a null one prints
         * Remark='null', so a log line tells the two apart.
         */
        @Override
        public String toString() {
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

    public List<PayTypeFeeEntityBean> getPayTypeFeeEntity() {
        return PayTypeFeeEntity;
    }

    public void setPayTypeFeeEntity(List<PayTypeFeeEntityBean> payTypeFeeEntity) {
        PayTypeFeeEntity = payTypeFeeEntity;
    }


    /**
     * One courier and tracking number pair. UserRecipientBean carries the same two fields, with no
     * link between the copies.
     */
    public static class LogisticsInfoBean implements Serializable {
        private String CourierCompany;//物流公司
        private String TrackingNumber;//物流单号

        public String getCourierCompany() {
            return CourierCompany;
        }

        public void setCourierCompany(String courierCompany) {
            CourierCompany = courierCompany;
        }

        public String getTrackingNumber() {
            return TrackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            TrackingNumber = trackingNumber;
        }
    }

    public List<LogisticsInfoBean> getLogisticsInfo() {
        return LogisticsInfo;
    }

    public void setLogisticsInfo(List<LogisticsInfoBean> logisticsInfo) {
        LogisticsInfo = logisticsInfo;
    }

    public LogisticsStatusBean getLogisticsStatus() {
        return LogisticsStatus;
    }

    public void setLogisticsStatus(LogisticsStatusBean logisticsStatus) {
        LogisticsStatus = logisticsStatus;
    }

    public List<GiftDetailInfo> getDetailInfo() {
        return DetailInfo;
    }

    public void setDetailInfo(List<GiftDetailInfo> detailInfo) {
        DetailInfo = detailInfo;
    }

    /**
     * Like HelpUrl, this field sits after its accessors. The element type is GiftDetailInfo from
     * com.sysalio.entity.
     */
    private List<GiftDetailInfo> DetailInfo;

    public String getThirdBusinessOrderNo() {
        return ThirdBusinessOrderNo;
    }

    public void setThirdBusinessOrderNo(String thirdBusinessOrderNo) {
        ThirdBusinessOrderNo = thirdBusinessOrderNo;
    }

    /**
     * ThirdOrderID and ThirdDetailUrl are private and reached only through these accessors, unlike
     * the public ThirdBusinessOrderNo above.
     */
    public String getThirdOrderID() {
        return ThirdOrderID;
    }

    public void setThirdOrderID(String thirdOrderID) {
        ThirdOrderID = thirdOrderID;
    }

    public String getThirdDetailUrl() {
        return ThirdDetailUrl;
    }

    public void setThirdDetailUrl(String thirdDetailUrl) {
        ThirdDetailUrl = thirdDetailUrl;
    }

    /**
     * Refund details for one record. IsShowRefundAladui and IsShowRefundVoucher start at "0",
     * RefundVoucherName at "" and RefundVoucherAmount at "0". A freshly built bean therefore shows
     * nothing and reports a zero amount until setters store values, while the other strings and
     * the list start null.
     */
    public static class RefundInfoBean implements Serializable {
        /**
         * Declared as ArrayList rather than List, so setListRefundInfo accepts only an ArrayList
         * or a subclass. A list from List.of or Arrays.asList must first be copied into new
         * ArrayList<>(...).
         */
        private ArrayList<RefundInfo> ListRefundInfo; //阿拉钱包退款
        private String IsShowRefundAladui = "0";
        private String RefundAladuiAvailableMoney;
        private String RefundDesc;
        private String RefundAladuiFaceMoney;

        private String IsShowRefundVoucher = "0";
        private String RefundVoucherName = "";//阿拉钱包面值 名称
        /**
         * The "0" default is a string. Parse it with new BigDecimal before arithmetic, which
         * yields zero with scale 0.
         */
        private String RefundVoucherAmount = "0"; //阿拉钱包面值 额度

        public String getIsShowRefundVoucher() {
            return IsShowRefundVoucher;
        }

        public void setIsShowRefundVoucher(String isShowRefundVoucher) {
            IsShowRefundVoucher = isShowRefundVoucher;
        }

        public String getRefundVoucherName() {
            return RefundVoucherName;
        }

        public void setRefundVoucherName(String refundVoucherName) {
            RefundVoucherName = refundVoucherName;
        }

        public String getRefundVoucherAmount() {
            return RefundVoucherAmount;
        }

        public void setRefundVoucherAmount(String refundVoucherAmount) {
            RefundVoucherAmount = refundVoucherAmount;
        }

        public String getIsShowRefundAladui() {
            return IsShowRefundAladui;
        }

        public void setIsShowRefundAladui(String isShowRefundAladui) {
            IsShowRefundAladui = isShowRefundAladui;
        }

        public String getRefundAladuiAvailableMoney() {
            return RefundAladuiAvailableMoney;
        }

        public void setRefundAladuiAvailableMoney(String refundAladuiAvailableMoney) {
            RefundAladuiAvailableMoney = refundAladuiAvailableMoney;
        }

        public String getRefundDesc() {
            return RefundDesc;
        }

        public void setRefundDesc(String refundDesc) {
            RefundDesc = refundDesc;
        }

        public String getRefundAladuiFaceMoney() {
            return RefundAladuiFaceMoney;
        }

        public void setRefundAladuiFaceMoney(String refundAladuiFaceMoney) {
            RefundAladuiFaceMoney = refundAladuiFaceMoney;
        }

        /**
         * Returns the stored ArrayList itself, or null if it was never set.
         */
        public ArrayList<RefundInfo> getListRefundInfo() {
            return ListRefundInfo;
        }

        public void setListRefundInfo(ArrayList<RefundInfo> listRefundInfo) {
            ListRefundInfo = listRefundInfo;
        }
    }

    /**
     * Within this class, the simple name VoucherRecord used as an expression refers to the field,
     * not the type, because a variable wins over a type of the same name. Static members of the
     * type need the qualified com.sysalio.entity.VoucherRecord. The class name RefundInfo also
     * matches the outer field RefundInfo, which holds a RefundInfoBean rather than this type.
     */
    public static class RefundInfo implements Serializable {
        /**
         * One refund entry: name, order number, time and amount, all strings, plus the
         * VoucherRecord it refers to.
         */
        private String RefundName;
        private String RefundOrderNumber;
        private String RefundTime;
        private String RefundAmount;
        /**
         * Its type comes from the com.sysalio.entity.VoucherRecord import. getVoucherRecord
         * returns it as stored, or null if it was never set.
         */
        private VoucherRecord VoucherRecord;

        public String getRefundOrderNumber() {
            return RefundOrderNumber;
        }

        public void setRefundOrderNumber(String refundOrderNumber) {
            RefundOrderNumber = refundOrderNumber;
        }

        public String getRefundTime() {
            return RefundTime;
        }

        public void setRefundTime(String refundTime) {
            RefundTime = refundTime;
        }

        public String getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            RefundAmount = refundAmount;
        }

        public String getRefundName() {
            return RefundName;
        }

        public void setRefundName(String refundName) {
            RefundName = refundName;
        }

        public VoucherRecord getVoucherRecord() {
            return VoucherRecord;
        }

        public void setVoucherRecord(VoucherRecord voucherRecord) {
            VoucherRecord = voucherRecord;
        }
    }

    /**
     * Usage details held by the outer UseInfo field: when the voucher was used, at which merchant
     * and for how much. All three are strings with no format checks.
     */
    public static class UserInfoBean implements Serializable {
        private String VoucherUseTime;
        private String MerchantName;
        private String VoucherUseMoney;

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getVoucherUseTime() {
            return VoucherUseTime;
        }

        public void setVoucherUseTime(String voucherUseTime) {
            VoucherUseTime = voucherUseTime;
        }

        public String getVoucherUseMoney() {
            return VoucherUseMoney;
        }

        public void setVoucherUseMoney(String voucherUseMoney) {
            VoucherUseMoney = voucherUseMoney;
        }
    }
}
