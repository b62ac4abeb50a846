package com.ralsadex.app.upgrade.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app that has an update, as the upgrade service sends it through IQueryCallback: package,
 * version, update notes, update mode, the service's task id and the icon. The parcel order is the
 * field order below.
 */
public class AppUpgradeInfo implements Parcelable {
    private String packageName;
    private long versionCode;
    private String versionName;
    private String updateInfo;
    private int updateMode;
    private long taskId;
    private String icon;

    public AppUpgradeInfo() {
    }

    protected AppUpgradeInfo(Parcel in) {
        packageName = in.readString();
        versionCode = in.readLong();
        versionName = in.readString();
        updateInfo = in.readString();
        updateMode = in.readInt();
        taskId = in.readLong();
        icon = in.readString();
    }

    public static final Creator<AppUpgradeInfo> CREATOR = new Creator<AppUpgradeInfo>() {
        @Override
        public AppUpgradeInfo createFromParcel(Parcel in) {
            return new AppUpgradeInfo(in);
        }

        @Override
        public AppUpgradeInfo[] newArray(int size) {
            return new AppUpgradeInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeString(updateInfo);
        dest.writeInt(updateMode);
        dest.writeLong(taskId);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    @Override
    public String toString() {
        return "AppUpgradeInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", updateMode=" + updateMode +
                ", taskId=" + taskId +
                '}';
    }
}
