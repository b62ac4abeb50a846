/*
 * Holds the outcome of an upgrade query as a list of UpdateInfo entries. Each entry is a mutable
 * bean for one available package: its identity and version, a task id, display data, and lists of
 * AppType and Permission records. Setters store the given references as they are and getters
 * return them, so lists are shared with whoever set them rather than copied. Nothing here
 * validates values or fills defaults.
 */
package com.ralsadex.upgrade.sdk.core;

import com.ralsadex.app.upgrade.service.AppType;
import com.ralsadex.app.upgrade.service.Permission;

import java.util.List;

public class QueryResult {
    /**
     * Stays null until setUpdateInfoList is called, so readers must handle null as well as an
     * empty list.
     */
    private List<UpdateInfo> updateInfoList;

    public List<UpdateInfo> getUpdateInfoList() {
        return updateInfoList;
    }

    public void setUpdateInfoList(List<UpdateInfo> updateInfoList) {
        this.updateInfoList = updateInfoList;
    }

    /**
     * Static nested, so entries can be built and filled without an enclosing QueryResult;
     * primitive fields read as zero and object fields as null until set.
     */
    public static class UpdateInfo {

        private String packageName;
        private String versionName;
        private long versionCode;
        private String updateInfo;
        /**
         * Kept as a raw int; this class neither checks nor names its values.
         */
        private int updateMode;
        /**
         * A long, the same type as the taskId held by DownloadRequest and
         * InstallWithTaskIdRequest; nothing in this class copies it there.
         */
        private long taskId;
        private String icon;
        private String appName;
        /**
         * A long, so sizes beyond the int range fit without overflow; the same holds for
         * downloadNum.
         */
        private long appSize;
        private String apkInfo;
        private String developer;
        private long downloadNum;
        private List<AppType> typeList;
        private List<Permission> permissionsList;
        private String cover;
        private String addFunction;

        public String getAddFunction() {
            return addFunction;
        }

        public String getApkInfo() {
            return apkInfo;
        }

        public String getAppName() {
            return appName;
        }

        public long getAppSize() {
            return appSize;
        }

        public String getCover() {
            return cover;
        }

        public String getDeveloper() {
            return developer;
        }

        public long getDownloadNum() {
            return downloadNum;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<Permission> getPermissionsList() {
            return permissionsList;
        }

        public long getTaskId() {
            return taskId;
        }

        public List<AppType> getTypeList() {
            return typeList;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public int getUpdateMode() {
            return updateMode;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAddFunction(String addFunction) {
            this.addFunction = addFunction;
        }

        public void setApkInfo(String apkInfo) {
            this.apkInfo = apkInfo;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppSize(long appSize) {
            this.appSize = appSize;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setDownloadNum(long downloadNum) {
            this.downloadNum = downloadNum;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPermissionsList(List<Permission> permissionsList) {
            this.permissionsList = permissionsList;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public void setTypeList(List<AppType> typeList) {
            this.typeList = typeList;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setUpdateMode(int updateMode) {
            this.updateMode = updateMode;
        }

        public void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        @Override
        public String toString() {
            // Builds a debug string of every field. String fields are wrapped in quotes, so a null
            // one prints as 'null' in quotes, while a null list prints as the bare word null and a
            // filled list uses its own toString.
            return "UpdateInfo{" +
                    "packageName='" + packageName + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", updateInfo='" + updateInfo + '\'' +
                    ", updateMode=" + updateMode +
                    ", taskId=" + taskId +
                    ", icon='" + icon + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appSize=" + appSize +
                    ", apkInfo='" + apkInfo + '\'' +
                    ", developer='" + developer + '\'' +
                    ", downloadNum=" + downloadNum +
                    ", typeList=" + typeList +
                    ", permissionsList=" + permissionsList +
                    ", cover='" + cover + '\'' +
                    ", addFunction='" + addFunction + '\'' +
                    '}';
        }
    }
}
