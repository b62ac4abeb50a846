package com.ralsadex.app.upgrade.service;

import java.util.List;

/**
 * The app with an update as the extended query (IQueryExCallback) sends it, parsed from JSON with
 * Gson: the AppUpgradeInfo fields plus the store details (name, size, apk notes, developer,
 * download count, permissions, categories, cover and new functions). Absent numbers read -1, so
 * callers can tell them from 0.
 */
public class ExAppUpgradeInfo {
    private String packageName;
    private long versionCode;
    private String versionName;
    private String updateInfo;
    private int updateMode;
    private long taskId;
    private String icon;
    private String appName;
    private long appSize = -1L;
    private String apkInfo;
    private String developer;
    private long downloadNum = -1L;
    private List<Permission> permissionsList;
    private List<AppType> typeList;
    private String cover;
    private String addFunction;

    public String getPackageName() {
        return packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public long getAppSize() {
        return appSize;
    }

    public String getApkInfo() {
        return apkInfo;
    }

    public String getDeveloper() {
        return developer;
    }

    public long getDownloadNum() {
        return downloadNum;
    }

    public List<Permission> getPermissionsList() {
        return permissionsList;
    }

    public List<AppType> getTypeList() {
        return typeList;
    }

    public String getCover() {
        return cover;
    }

    public String getAddFunction() {
        return addFunction;
    }
}
