package tv.danmaku.biliplayerv2.service.chronos.dynamic

import com.bilibili.lib.blrouter.BLRouter

interface IDanmakuDynamicSwitch {
    companion object {
        fun getDanmakuDynamicSwitch(): IDanmakuDynamicSwitch {
            // The !! throws when no "default" implementation is registered, instead of returning
            // null.
            return BLRouter.get(IDanmakuDynamicSwitch::class.java, "default")!!
        }

        // Kotlin callers read it as a property as well; the JVM name keeps the two apart.
        @get:JvmName("danmakuDynamicSwitch")
        val danmakuDynamicSwitch: IDanmakuDynamicSwitch
            get() = getDanmakuDynamicSwitch()
    }

    fun dynamicDanmakuOpen(): Boolean
}
