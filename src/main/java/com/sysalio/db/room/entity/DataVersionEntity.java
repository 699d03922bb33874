/*
 * Carries a version record as three public fields with plain accessors over BaseEntity, and no
 * accessor checks or converts its value.
 */
package com.sysalio.db.room.entity;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

public class DataVersionEntity extends BaseEntity {

    public String VersionCode;
    /**
     * This is a primitive int, so it reads 0 until set, while the two string fields read null.
     */
    public int VersionValue;
    public String AppVersion;

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public int getVersionValue() {
        return VersionValue;
    }

    public void setVersionValue(int VersionValue) {
        this.VersionValue = VersionValue;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String AppVersion) {
        this.AppVersion = AppVersion;
    }
}
