/*
 * Serializable launch record: one of the three status constants (normal run, first install, update
 * install) plus the current and previous version numbers. The setters accept any int without
 * checks, and a fresh instance has status 0, which is NORMAL_RUN.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import java.io.Serializable;

public class AppStatus implements Serializable {
    public static final int NORMAL_RUN = 0;
    public static final int FIRST_INSTALL = 1;
    public static final int UPDATE_INSTALL = 2;

    // 0: 正常启动; 1 : 第一次安装; 2 : 更新安装
    int status;
    int version;
    int previousVersion;

    public int getPreviousVersion() {
        return previousVersion;
    }

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }

    public void setPreviousVersion(int previousVersion) {
        this.previousVersion = previousVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
