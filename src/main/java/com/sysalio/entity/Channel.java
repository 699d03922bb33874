/*
 * Plain bean for one partner channel: its id, Chinese and English names, sort order, status,
 * version and image URL, each held in a private field behind accessors.
 */
package com.sysalio.entity;

/**
 * A partner channel (merchant brand) of the store screens, stored in DataModel.TableChannel.
 */
public class Channel {
    private String channelId;
    private String channelName;
    private String channelNameEn;
    private int order;
    private int status;
    private int version;
    private String imgurl;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelNameEn() {
        return channelNameEn;
    }

    public void setChannelNameEn(String channelNameEn) {
        this.channelNameEn = channelNameEn;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
