/*
 * Describes one store as public fields with getters and setters over BaseEntity. The fields cover
 * identifiers for its city, area and channel, a name and an EN name, logo, address, phone,
 * latitude and longitude, status and version. Each accessor reads or writes only its own field,
 * with no checks or change notifications, so setting a value does nothing beyond assigning the
 * field.
 */
package com.sysalio.db.room.entity;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

public class StoreEntity extends BaseEntity {

    public String StoreID;
    public String StoreName;
    public String StoreNameEN;
    public String CityID;
    public String AreaID;
    public String ChannelID;
    public String Logo;
    public String Address;
    public String Tel;
    /**
     * Lat and Lon are primitive doubles, so a store with no position set reads 0.0, 0.0 rather
     * than null. A caller cannot tell a missing position from that actual point.
     */
    public double Lat;
    public double Lon;
    /**
     * Status and Version are ints that read 0 until set.
     */
    public int Status;
    public int Version;
    /**
     * ChannelName is stored beside ChannelID, and nothing here keeps the two consistent, so
     * setting one leaves the other unchanged.
     */
    public String ChannelName;

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreNameEN() {
        return StoreNameEN;
    }

    public void setStoreNameEN(String storeNameEN) {
        StoreNameEN = storeNameEN;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }
}
