/*
 * Supplies string and numeric values about the device, network, account and app on request. Every
 * method is a default that returns null, so an implementation overrides only the values it can
 * actually provide. Callers pull each value through these calls one at a time and must treat null
 * as "not available" for every one of them.
 */
package com.bilibili.cm.protocol;

import androidx.annotation.Nullable;

/**
 * 类描述: 广告相关依赖
 */
public interface IBCMProvider {
    @Nullable
    default String buvId() { return null; }
    /**
     * mid and build return boxed Long and Integer rather than primitives so that the default can
     * be null; unboxing the result without a null check throws NullPointerException.
     */
    @Nullable
    default Long mid() { return null; }
    @Nullable
    default Integer build() { return null; }
    /**
     * 操作系统版本
     */
    @Nullable
    default String osVersion() { return null; }
    /**
     * 获取客户端版本
     */
    @Nullable
    default String clientVersion() { return null; }

    @Nullable
    default String network() { return null; }
    @Nullable
    default String networkOperatorName() { return null; }
    @Nullable
    default String networkV2() { return null; }

    @Nullable
    default String imei() { return null; }
    @Nullable
    default String oaid() { return null; }
    @Nullable
    default String androidId() { return null; }
    @Nullable
    default String macAddress() { return null; }
    @Nullable
    default String wifiMacAddress() { return null; }

    /**
     * 连接的wifi名称
     */
    @Nullable
    default String wifiName() { return null; }
    default String dnsClientIp() { return null; }
    @Nullable
    default String ua() { return null; }
    @Nullable
    default String term() { return null; }

    @Nullable
    default String lbsTs() { return null; }
    @Nullable
    default String lat() { return null; }
    @Nullable
    default String lng() { return null; }
    @Nullable
    default String bootMark() { return null; }
    @Nullable
    default String updateMark() { return null; }
    @Nullable
    default String mobileApp() { return null; }
    /**
     * 获取device模型: 小米，三星等
     */
    @Nullable
    default String deviceModel() { return null; }
    /**
     * 获取screen size
     */
    @Nullable
    default String screenSize() { return null; }
    @Nullable
    default String appList() { return null; }
    /**
     * 游戏id
     */
    @Nullable
    default String gameId() { return null; }
}
