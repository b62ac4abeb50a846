package com.galrator.tv.yst.startup

/**
 * TV 端启动态常量定义
 */
object StartupConstant {
    /**
     * Int startup types are the values returned by StartupHandler.getStartupType().
     */
    const val TYPE_COLD_STARTUP = 1 // 冷启动
    const val TYPE_WARM_STARTUP = 2 // 热启动
    const val SCENE_FEED = "main_feed" // 推荐feed场景
    const val SCENE_DYNAMIC = "main_dynamic" // 动态场景
}
