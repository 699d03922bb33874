/*
 * Wraps the home-page basic-service menu as a list of MenuEntity rows; because the field is named
 * getbasicutility, its bean accessors come out as getGetbasicutility and setGetbasicutility.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.sysalio.db.room.entity.MenuEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 主页基本服务
 */

public class MenuBean extends BaseEntity implements Serializable{

    public ArrayList<MenuEntity> getbasicutility;

    public ArrayList<MenuEntity> getGetbasicutility() {
        return getbasicutility;
    }

    public void setGetbasicutility(ArrayList<MenuEntity> getbasicutility) {
        this.getbasicutility = getbasicutility;
    }

}
