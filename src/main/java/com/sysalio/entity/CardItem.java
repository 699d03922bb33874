/*
 * Holds display data for one card package entry as plain Strings with getters, setters and a
 * readable toString. The data covers cover picture, name, face value, source, validity, place of
 * use, status and transfer flags. It has no persistence annotations and is not Serializable,
 * unlike the other entities here.
 */
package com.sysalio.entity;

public class CardItem {

    private String CardPackageListPic;//产品封面
    private String CardName;//卡包名称
    private String CardFacePrice;//面值
    private String cardFrom;//来源
    private String UseEndTime;//有效期
    private String Address;// 使用地点
    private String cardStatus;//卡包状态
    /**
     * This flag and the transfer flags below are kept as text, so checks must compare against
     * strings such as "0" and "1", and an absent value is null.
     */
    private String IsTemplate;//是否不是礼品卡1不是0是
    private String CardPackageID;//卡包ID
    private String CardDetailUrl;//详情连接
    private String TicketItemName;//电子票名称
    private String IsSupportSend;//是否支持转赠 0-禁止 1-允许
    /**
     * SendStatus has three documented states, so it cannot be reduced to a boolean the way
     * IsSupportSend can.
     */
    private String SendStatus;//0:禁止;1:允许自己使用;2:赠送后置灰

    public String getIsSupportSend() {
        return IsSupportSend;
    }

    public void setIsSupportSend(String isSupportSend) {
        // The field names start with a capital letter and the parameters do not, which is the only
        // reason this unqualified assignment reaches the field. If the parameter were renamed to
        // match the field exactly, the line would assign the parameter to itself.
        IsSupportSend = isSupportSend;
    }

    public String getSendStatus() {
        return SendStatus;
    }

    public void setSendStatus(String sendStatus) {
        SendStatus = sendStatus;
    }

    public String getTicketItemName() {
        return TicketItemName;
    }

    public void setTicketItemName(String ticketItemName) {
        TicketItemName = ticketItemName;
    }

    public String getCardFrom() {
        return cardFrom;
    }

    public void setCardFrom(String cardFrom) {
        this.cardFrom = cardFrom;
    }

    public String getIsTemplate() {
        return IsTemplate;
    }

    public void setIsTemplate(String isTemplate) {
        IsTemplate = isTemplate;
    }

    public String getCardPackageID() {
        return CardPackageID;
    }

    public void setCardPackageID(String cardPackageID) {
        CardPackageID = cardPackageID;
    }

    public String getCardDetailUrl() {
        return CardDetailUrl;
    }

    public void setCardDetailUrl(String cardDetailUrl) {
        CardDetailUrl = cardDetailUrl;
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

    public String getUseEndTime() {
        return UseEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        UseEndTime = useEndTime;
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

    /**
     * Builds a single-line summary. It lists cardStatus before cardFrom, unlike the declaration
     * order, and leaves out IsSupportSend and SendStatus.
     */
    @Override
    public String toString() {
        return "CardItem{" +
                "CardPackageListPic='" + CardPackageListPic + '\'' +
                ", CardName='" + CardName + '\'' +
                ", CardFacePrice='" + CardFacePrice + '\'' +
                ", UseEndTime='" + UseEndTime + '\'' +
                ", Address='" + Address + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                ", cardFrom='" + cardFrom + '\'' +
                ", IsTemplate='" + IsTemplate + '\'' +
                ", CardPackageID='" + CardPackageID + '\'' +
                ", CardDetailUrl='" + CardDetailUrl + '\'' +
                ", TicketItemName='" + TicketItemName + '\'' +
                '}';
    }
}
