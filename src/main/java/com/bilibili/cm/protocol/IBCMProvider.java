package com.bilibili.cm.protocol;

import androidx.annotation.Nullable;

/**
 * 类描述: 广告相关依赖
 */
public interface IBCMProvider {
    /**
     * Every value here is optional. Reference getters may return null, and mid and build are boxed
     * so that they can be absent too.
     */
    @Nullable
    String buvId();
    @Nullable
    Long mid();
    @Nullable
    Integer build();
    /**
     * 操作系统版本
     */
    @Nullable
    String osVersion();
    /**
     * 获取客户端版本
     */
    @Nullable
    String clientVersion();

    @Nullable
    String network();
    @Nullable
    String networkOperatorName();
    @Nullable
    String networkV2();

    @Nullable
    String imei();
    @Nullable
    String oaid();
    @Nullable
    String androidId();
    @Nullable
    String macAddress();
    @Nullable
    String wifiMacAddress();

    /**
     * 连接的wifi名称
     */
    @Nullable
    String wifiName();
    String dnsClientIp();
    @Nullable
    String ua();
    @Nullable
    String term();

    @Nullable
    String lbsTs();
    @Nullable
    String lat();
    @Nullable
    String lng();
    @Nullable
    String bootMark();
    @Nullable
    String updateMark();
    @Nullable
    String mobileApp();
    /**
     * 获取device模型: 小米，三星等
     */
    @Nullable
    String deviceModel();
    /**
     * 获取screen size
     */
    @Nullable
    String screenSize();
    @Nullable
    String appList();
    /**
     * 游戏id
     */
    @Nullable
    String gameId();
}
