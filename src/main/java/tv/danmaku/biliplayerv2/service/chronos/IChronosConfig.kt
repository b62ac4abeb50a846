/*
 * Reports whether chronos is open and devices closed; getChronosConfig fetches the default
 * implementation from BLRouter.
 */
package tv.danmaku.biliplayerv2.service.chronos

import com.bilibili.lib.blrouter.BLRouter

interface IChronosConfig {
    fun chronosOpen(): Boolean
    fun devicesClosed(): Boolean

    companion object {
        fun getChronosConfig(): IChronosConfig {
            return BLRouter.get(IChronosConfig::class.java, "default")!! as IChronosConfig
        }
    }

}
