/*
 * Shared string keys, device-type and channel values, upgrade-type numbers and error codes for the
 * update code.
 */
package com.ralsadex.commonupdate.utils;

/**
 * Holds constants only and keeps no state.
 */
public class CommonParameters {
    /**
     * These constants are the key names for device and app parameters, not the values sent under
     * them.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";
    public static final String APP_ID = "appId";
    public static final String CHANNEL_CODE = "channelCode";
    public static final String PACKAGE_NAME = "packageName";
    public static final String CLIENT_TYPE = "client_type";
    public static final String DNUM = "dnum";
    public static final String SYSVERSION = "sysVersion";
    public static final String MAC = "mac";
    public static final String EXT = "ext";
    /**
     * The device-type values are upper case, while most key constants above are mixed or lower
     * case.
     */
    public static final String TYPE_TV = "TV";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_PAD = "PAD";
    public static final String LAUNCHER_ID = "launcher_id";
    /**
     * Channel_MOBILE and Channel_TV hold the same string "tv", so a comparison against one also
     * matches the other.
     */
    public static final String Channel_MOBILE = "tv";
    public static final String Channel_S = "s";
    public static final String Channel_BUSINESS = "BUSINESS";
    public static final String Channel_TV = "tv";
    public static final String SP_FILE_NAME = "SP";

    //升级类型
    public static final int UPDATE_UNKNOWN = -100;
    /**
     * Upgrade types run from 0 to 2, and UPDATE_UNKNOWN at -100 lies outside that range. The error
     * codes that follow run from 1010 to 1018 without gaps.
     */
    public static final int UPDATE_TYPE_SILENCE = 0;
    public static final int UPDATE_TYPE_CHOICE = 1;
    public static final int UPDATE_TYPE_FORCE = 2;

    //下载失败。
    public static final int DOWNLOAD_FAILED = 1010;
    //下载超时。
    public static final int DOWNLOAD_TIMEOUT = 1011;
    //启动安装服务失败。
    public static final int START_INSTALL_SERVICE_FAILED = 1012;
    //获取升级信息失败。
    public static final int GET_UPDATE_INFO_FAILED = 1013;
    //获取升级信息没有完成。
    public static final int GET_UPDATE_INFO_NOT_COMPLETE = 1014;
    // 升级包校验MD5异常
    public static final int CERTIFY_SIGN_MD5_FAILED = 1015;
    // 空间不足
    public static final int NO_ENOUGH_MEMORY = 1016;
    // 当前系统不支持静默安装
    public static final int SILENCE_NOT_SUPPORT = 1017;
    //当前系统不支持自升级
    public static final int SELF_UPDATE_NOT_SUPPORT = 1018;
}
