/*
 * Models a user profile record with identity, contact details, account figures and voucher flags.
 * Most fields are stored raw, but two getters rewrite values on read: getMobile adds a country
 * prefix, and getImage turns a bare file name into a full URL. Views bound to them show
 * display-ready values while the fields keep what was set. Setters for the bound fields notify
 * data binding so those views refresh.
 */
package com.sysalio.mvvm.bean;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BR;

/**
 * userbody
 * */
public class UserBodyBean extends BaseEntity {
    public String UserID;
    public String Telephone;
    public String Mobile;
    public String RechargeMoney;
    public String Password;
    public String PasswordSalt;
    public String Balance;
    public String Image;
    public String Name;
    public String Email;
    public String BirthDay;
    public String IDCardNumber;
    public String RealityName;
    public String EdmMail;
    public String Edmopen;
    public String MobileLink;
    public int IsFreeRateVoucherUser;
    /**
     * 是否显示消费贰囍团红包提示
     */
    public int IsShowFreeRateVoucherMember;
    /**
     * 消费次数
     */
    public int RateConsumeTimes;
    /**
     * 性别
     */
    public int Sex;

    @Bindable
    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
        // Each setter behind a @Bindable getter fires its BR field id. Setters for Telephone,
        // Password, Balance and the other unbound fields fire nothing.
        notifyPropertyChanged(BR.userID);
    }

    @Bindable
    public String getMobile() {
        // Null and empty both yield an empty string, so bound text never shows null.
        if(TextUtils.isEmpty(Mobile))
            return "";
        // A number that already starts with + is returned as is, and any other gets +86- in front,
        // so 12345 reads +86-12345. The prefixed form starts with +, so writing getMobile's result
        // back through setMobile does not add the prefix twice.
        return Mobile.startsWith("+") ? Mobile :"+86-"+Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
        notifyPropertyChanged(BR.mobile);
    }

    /**
     * Telephone is separate from Mobile and is returned without any prefixing.
     */
    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    @Bindable
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getRealityName() {
        return RealityName;
    }

    public void setRealityName(String realityName) {
        RealityName = realityName;
        notifyPropertyChanged(BR.realityName);
    }

    @Bindable
    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
        notifyPropertyChanged(BR.birthDay);
    }

    @Bindable
    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
        // Data binding derives the id from getIDCardNumber by lower-casing only the first letter,
        // which gives iDCardNumber.
        notifyPropertyChanged(BR.iDCardNumber);
    }

    @Bindable
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
        notifyPropertyChanged(BR.sex);
    }

    /**
     * Password and salt are plain string fields, with no binding and no transformation in this
     * class.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPasswordSalt() {
        return PasswordSalt;
    }

    public void setPasswordSalt(String passwordSalt) {
        PasswordSalt = passwordSalt;
    }

    public String getRechargeMoney() {
        return RechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        RechargeMoney = rechargeMoney;
    }

    /**
     * Balance and RechargeMoney are strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    @Bindable
    public String getImage() {
        if(TextUtils.isEmpty(Image))
            return "";
        // Any value that begins with http, which also covers https, is treated as a complete URL.
        // Anything else is taken as a path under the server's image folder, so a.png becomes
        // SERVER_URL_PATH + "image/a.png". The full URL starts with http, so setting it back
        // leaves it unchanged.
        return Image.startsWith("http") ? Image :ServerInfo. SERVER_URL_PATH+"image/"+Image;
    }

    /**
     * Stores the value as given; the URL is built only on read.
     */
    public void setImage(String image) {
        Image = image;
        notifyPropertyChanged(BR.image);
    }

    public String getEdmMail() {
        return EdmMail;
    }

    public void setEdmMail(String edmMail) {
        EdmMail = edmMail;
    }

    public String getEdmopen() {
        return Edmopen;
    }

    public void setEdmopen(String edmopen) {
        Edmopen = edmopen;
    }

    public String getMobileLink() {
        return MobileLink;
    }

    public void setMobileLink(String mobileLink) {
        MobileLink = mobileLink;
    }

    @Bindable
    public int getIsFreeRateVoucherUser() {
        return IsFreeRateVoucherUser;
    }

    public void setIsFreeRateVoucherUser(int isFreeRateVoucherUser) {
        IsFreeRateVoucherUser = isFreeRateVoucherUser;
        notifyPropertyChanged(BR.isFreeRateVoucherUser);
    }

    public int getIsShowFreeRateVoucherMember() {
        return IsShowFreeRateVoucherMember;
    }

    public void setIsShowFreeRateVoucherMember(int isShowFreeRateVoucherMember) {
        IsShowFreeRateVoucherMember = isShowFreeRateVoucherMember;
    }

    public int getRateConsumeTimes() {
        return RateConsumeTimes;
    }

    public void setRateConsumeTimes(int rateConsumeTimes) {
        RateConsumeTimes = rateConsumeTimes;
    }
}
