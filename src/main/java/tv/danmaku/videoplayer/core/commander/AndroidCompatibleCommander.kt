/*
 * Drives the player returned by PlayerProxyUtils.getActualPlayer, which must be an
 * AndroidMediaCompatiblePlayer, through string commands. For GetRealCurrentPosition it returns
 * that player's current position. For SetMediaItem or ReplaceMediaItem it sets the item's media
 * source and calls prepareAsync. Every other command, and both load commands, return null.
 * Clock-change listeners go straight to that player, and require always yields the default.
 */
package tv.danmaku.videoplayer.core.commander

import android.os.Looper

import tv.danmaku.android.log.BLog
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.videoplayer.core.media.PlayerProxyUtils
import tv.danmaku.videoplayer.core.media.android.AndroidMediaCompatiblePlayer
import tv.danmaku.videoplayer.core.media.android.AndroidMediaItem

/**
 * @desc 系统控制(大部分按系统处理)
 */
class AndroidCompatibleCommander(val mediaPlayer: IMediaPlayer) : TextureCommander(mediaPlayer) {
    private var mCompatiblePlayer: AndroidMediaCompatiblePlayer?

    init {
        // The cast is non-null, so a null or differently typed player throws here. Once
        // construction succeeds, the safe calls below always reach the player.
        mCompatiblePlayer = PlayerProxyUtils.getActualPlayer(mediaPlayer) as AndroidMediaCompatiblePlayer
    }

    override fun <T> require(key: String?, defaultValue: T): T = defaultValue

    /**
     * command is nullable; null matches no branch and returns null.
     */
    override fun act(command: String?, vararg args: Any): Any? {
        when (command) {
            "GetRealCurrentPosition" -> return mCompatiblePlayer?.currentPosition
            "SetMediaItem", "ReplaceMediaItem" -> {
                if (args.isNotEmpty() && args[0] is AndroidMediaItem) {
                    BLog.i(TAG, "setMediaItem")
                    val mediaItem = args[0] as AndroidMediaItem
                    mCompatiblePlayer?.setDataSource(mediaItem.mediaSource)
                    mCompatiblePlayer?.prepareAsync()
                }
            }
        }
        return null
    }

    override fun setOnPlayerClockChangedListener(looper: Looper?, listener: IMediaPlayer.OnPlayerClockChangedListener?) {
        mCompatiblePlayer?.setOnPlayerClockChangedListener(looper, listener)
    }

    companion object {
        const val TAG = "AndroidCompatibleCommander"
    }
}
