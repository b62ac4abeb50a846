/*
 * Declares a player service that controls background playback: an enable flag, whether the
 * background playback setup is available, and whether it is running.
 */
package tv.danmaku.biliplayerv2.service.business.background

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * 后台
 */
interface IBackgroundPlayService : IPlayerService {

    fun setEnable(flag: Boolean, startTransitive: Boolean = false)

    fun isEnable(): Boolean

    /**
     * 后台播放的架构是否可用
     */
    fun isAvailable():Boolean

    /**
     * 是否处于后台播放运行中
     */
    fun isBackgroundRunning(): Boolean
}
