package tv.danmaku.biliplayerv2.service.setting

import com.bilibili.lib.media.resource.PlayConfig
import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * The player's settings, kept across runs, by key (Player holds the keys), and the play config
 * that came with the current media resource.
 */
interface IPlayerSettingService : IPlayerService {
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, defValue: Int): Int
    fun putInt(key: String, value: Int)
    fun getFloat(key: String, defValue: Float): Float
    fun putFloat(key: String, value: Float)
    fun getString(key: String, defValue: String?): String?
    fun putString(key: String, value: String?)
    fun updatePlayConfig(playConfig: PlayConfig?)
    fun getPlayConfig(): PlayConfig?
}
