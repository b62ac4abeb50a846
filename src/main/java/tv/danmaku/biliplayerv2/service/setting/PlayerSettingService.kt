package tv.danmaku.biliplayerv2.service.setting

import android.content.Context
import android.content.SharedPreferences
import com.bilibili.lib.media.resource.PlayConfig
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Keeps the player settings in one SharedPreferences file shared by every player container.
 */
class PlayerSettingService : IPlayerSettingService {
    private lateinit var preferences: SharedPreferences
    private var playConfig: PlayConfig? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        preferences = playerContainer.context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun getFloat(key: String, defValue: Float): Float = preferences.getFloat(key, defValue)

    override fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    override fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun updatePlayConfig(playConfig: PlayConfig?) {
        this.playConfig = playConfig
    }

    override fun getPlayConfig(): PlayConfig? = playConfig

    companion object {
        private const val PREFS_NAME = "biliplayer_settings"
    }
}
