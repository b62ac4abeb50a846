package tv.danmaku.biliplayerv2.service.chronos.dynamic

import com.bilibili.lib.blrouter.BLRouter

interface IDanmakuDynamicSwitch {
    companion object {
        fun getDanmakuDynamicSwitch(): IDanmakuDynamicSwitch {
            // The !! throws when no "default" implementation is registered, instead of returning
            // null.
            return BLRouter.get(IDanmakuDynamicSwitch::class.java, "default")!!
        }
    }

    fun dynamicDanmakuOpen(): Boolean
}
