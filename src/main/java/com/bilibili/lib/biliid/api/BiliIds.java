/*
 * Static facade over the identifier and fingerprint components. Each method delegates to a single
 * holder (Fingerprint, SharedBuvidStore, BuvidV2Helper, BuvidInitializer or EnvironmentManager)
 * and keeps no state of its own. The getters return whatever those holders currently contain.
 */
package com.bilibili.lib.biliid.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import bl.BuvidInitializer;
import bl.SharedBuvidStore;

import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper;
import com.bilibili.lib.biliid.internal.fingerprint.Fingerprint;

/**
 * 指纹/标识符相关接口。
 */
public final class BiliIds {

    /**
     * 初始化指纹信息。
     */
    public static void initFingerprint() {
        Fingerprint.init();
    }

    /**
     * 获取共享 buvid。
     */
    public static String getSharedBuvid() {
        return SharedBuvidStore.getInstance().getBuvid();
    }

    /**
     * 获取 buvid v2。
     */
    public static String getBuvidV2() {
        return BuvidV2Helper.getInstance().getBuvidV2();
    }

    /**
     * 获取应用内指纹信息。
     */
    @NonNull
    public static String fingerprint() {
        return Fingerprint.getFingerprint();
    }

    /**
     * 初始化标识符/指纹信息。
     * @param buvidInitConfig 标识符初始化配置
     */
    public static void initialize(BuvidInitializer.Config buvidInitConfig) {
        // Every call runs buvid setup first and environment setup second, in this order.
        BuvidInitializer.init(buvidInitConfig);
        EnvironmentManager.init();
    }

    /**
     * [测试用接口，勿用于正常业务逻辑]获取应用内本地生成的buvid。
     */
    @NonNull
    @VisibleForTesting
    public static String buvidLocal() {
        // This reads Fingerprint's static buvidStore field directly, not through a Fingerprint
        // method, and so does buvidServer.
        return Fingerprint.buvidStore.getBuvidLocal();
    }

    /**
     * [测试用接口，勿用于正常业务逻辑]获取应用内服务端生成的buvid。
     */
    @Nullable
    @VisibleForTesting
    public static String buvidServer() {
        return Fingerprint.buvidStore.getBuvidServer();
    }
}
