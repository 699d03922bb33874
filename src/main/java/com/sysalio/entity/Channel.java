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

    public int getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
