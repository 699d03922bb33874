/*
 * Models one page of the card-bag response: paging counts plus the list of cards, each one a
 * CardBagEntity. Every accessor returns or stores its field as is, except getUseEndTime, which
 * rewrites the raw end-time string to a day-only form on read. The fields are public, so code that
 * reads them directly gets the raw values and bypasses that rewrite.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 卡包
 * */
public class CardBagBodyBean extends BaseEntity {
    /**
     * Paging values are ints here, whereas ConsumptionBodyBean keeps the same three as strings, so
     * the two cannot share paging code without conversion.
     */
    public int recordcount;
    public int isshowmore;
    public int totalpages;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public ArrayList<CardBagEntity> cardlist;

    public int getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(int recordcount) {
        this.recordcount = recordcount;
    }

    public int getIsshowmore() {
        return isshowmore;
    }

    public void setIsshowmore(int isshowmore) {
        this.isshowmore = isshowmore;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public ArrayList<CardBagEntity> getCardlist() {
        return cardlist;
    }

    public void setCardlist(ArrayList<CardBagEntity> cardlist) {
        this.cardlist = cardlist;
    }

    public static class CardBagEntity extends BaseEntity{
        public String CardPackageID;
        public String CardPackageListPic;
        public String CardName;
        public String CardFacePrice;
        public String Address;
        public int cardStatus;
        public String UseEndTime;
        public int CardFrom;
        public String TicketItemName;//优票名称
        public String CardDetailUrl;
        public String Title;
        public int IsTemplate;//是否模板卡，0：否，1：是(帖心意)
        public int fromdb=0;

        public int SendStatus;//转赠状态：0：可转赠，1：转赠中，2：已转赠
        public int IsSupportSend;//是否支持转赠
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

        public int getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getUseEndTime() {
            // A fresh formatter on each call means this getter shares no SimpleDateFormat state,
            // and that class is not thread-safe to share.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A null end time yields an empty string rather than null, so bound text shows
            // nothing.
            if (UseEndTime == null) {
                return "";
            }
            try {
                // parse reads only as much of the string as the pattern needs and ignores the
                // rest, so a value that carries a time after the day comes back as just its
                // year-month-day part. Default lenient parsing also rolls an out-of-range month
                // such as 13 into the next year instead of failing.
                Date date = simpleDateFormat.parse(UseEndTime);
                return simpleDateFormat.format(date);
            } catch (ParseException e) {
                // Text that does not begin with a parseable date is logged here and then becomes
                // an empty string, the same result as a null input.
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Stores the raw value; the rewrite to a day-only form happens only on read.
         */
        public void setUseEndTime(String useEndTime) {
            UseEndTime = useEndTime;
        }

        public int getCardFrom() {
            return CardFrom;
        }

        public void setCardFrom(int cardFrom) {
            CardFrom = cardFrom;
        }

        public String getTicketItemName() {
            return TicketItemName;
        }

        public void setTicketItemName(String ticketItemName) {
            TicketItemName = ticketItemName;
        }

        public int getIsTemplate() {
            return IsTemplate;
        }

        public void setIsTemplate(int isTemplate) {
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

        public int getSendStatus() {
            return SendStatus;
        }

        public void setSendStatus(int sendStatus) {
            SendStatus = sendStatus;
        }

        public int getIsSupportSend() {
            return IsSupportSend;
        }

        public void setIsSupportSend(int isSupportSend) {
            IsSupportSend = isSupportSend;
        }

        public int getFromdb() {
            return fromdb;
        }

        public void setFromdb(int fromdb) {
            this.fromdb = fromdb;
        }
    }
}
