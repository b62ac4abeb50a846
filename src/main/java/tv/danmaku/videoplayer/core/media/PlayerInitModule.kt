/*
 * Provides player startup hooks. In debug builds, or when the player.backdoor switch is on, it
 * prepares the test-file replacement directory and then parses the backdoor file. Logging depends
 * on mIsBlog. While that flag is true, logDir returns an empty string and flushLog does nothing.
 * LogB is used only when the flag is false.
 */
package tv.danmaku.videoplayer.core.media

import com.bilibili.base.BiliContext
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import javax.inject.Singleton
import tv.danmaku.android.log.LogSetting
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.ijk.media.player.foundation.LogB
import tv.danmaku.ijk.media.player.utils.BackdoorConfig
import tv.danmaku.ijk.media.player.utils.ReplaceTestFileManager
import tv.danmaku.videoplayer.core.api.media.IPlayerInitModule

@Singleton
class PlayerInitModule : IPlayerInitModule {
    private var mIsBlog = true
    override val logDir: String get() {
        return if (mIsBlog) {
            ""
        } else {
            // A null directory from LogB is turned into an empty string, so callers always get a
            // non-null value.
            LogB.getlogdir() ?: ""
        }
    }

    override fun initFoundation(setting: LogSetting) {
        // The value is compared with == true, so a null or non-boolean value counts as off.
        if (AppBuildConfig.DEBUG
                || ConfigManager.ab().get("player.backdoor") == true) {

            ReplaceTestFileManager.initDir(BiliContext.application())
            BackdoorConfig.parseBackdoorFile()
        }
    }

    override fun flushLog() {
        if(!mIsBlog){
            LogB.flush_end()
        }
    }

    private fun ensureLogDir(): String {
        var dir = FoundationAlias.getFapp()
                .getDir(LOG_DIR, 0)
        return dir.absolutePath
    }

    companion object {
        private const val LOG_DIR = "logan"
    }

}
