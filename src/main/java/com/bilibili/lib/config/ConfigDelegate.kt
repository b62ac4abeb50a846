package com.bilibili.lib.config

/**
 * Supplies device details to RemoteConfigFacade through BLConfigManager.init.
 */
interface ConfigDelegate {

    /**
     * OpenGL ES 版本
     */
    val glEsVersion: String

    /**
     * 跑分值
     */
    val benchmarkScore: Int

    /**
     * 跑分详情
     */
    val benchmarkDetail: String

    /**
     * 弹幕引擎类型
     */
    val danmakuType: String
}
