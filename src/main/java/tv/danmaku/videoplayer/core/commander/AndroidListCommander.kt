/*
 * Same command handling as the other Android commanders, aimed at the AndroidMediaListPlayer that
 * PlayerProxyUtils.getActualPlayer yields for the given IMediaPlayer. A position query returns its
 * current position. Set or replace commands with an AndroidMediaItem first set the source and then
 * call prepareAsync, in that order. All other input returns null.
 */
package tv.danmaku.videoplayer.core.commander

import android.os.Looper

import tv.danmaku.android.log.BLog
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.videoplayer.core.media.PlayerProxyUtils
import tv.danmaku.videoplayer.core.media.android.AndroidMediaItem
import tv.danmaku.videoplayer.core.media.android.list.AndroidMediaListPlayer

/**
 * @desc AndroidMediaListPlayer(系统控制)
 */
class AndroidListCommander(val mediaPlayer: IMediaPlayer) : TextureCommander(mediaPlayer) {
    private var mListPlayer: AndroidMediaListPlayer?

    init {
        // Throws at construction if the player is null or is not an AndroidMediaListPlayer.
        mListPlayer = PlayerProxyUtils.getActualPlayer(mediaPlayer) as AndroidMediaListPlayer
    }

    override fun act(command: String?, vararg args: Any): Any? {
        when (command) {
            "GetRealCurrentPosition" -> return mListPlayer?.currentPosition
            "SetMediaItem", "ReplaceMediaItem" -> {
                // Arguments that are empty or of the wrong type leave the player untouched.
                if (args.isNotEmpty() && args[0] is AndroidMediaItem) {
                    BLog.i(TAG, "setMediaItem")
                    val mediaItem = args[0] as AndroidMediaItem
                    mListPlayer?.setDataSource(mediaItem.mediaSource)
                    mListPlayer?.prepareAsync()
                }
            }
        }
        return null
    }

    override fun setOnPlayerClockChangedListener(looper: Looper?, listener: IMediaPlayer.OnPlayerClockChangedListener?) {
        mListPlayer?.setOnPlayerClockChangedListener(looper, listener)
    }

    override fun <T> require(key: String?, defaultValue: T): T = defaultValue

    companion object {
        const val TAG = "AndroidListCommander"
    }
}
