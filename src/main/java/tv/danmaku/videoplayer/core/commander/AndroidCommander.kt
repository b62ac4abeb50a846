/*
 * Adapts an AndroidMediaPlayer to string commands on top of TextureCommander. act answers two
 * cases: the current position, and loading a media item by setting its source and starting
 * asynchronous preparation. Every other command returns null. require ignores its key and always
 * returns the default.
 */
package tv.danmaku.videoplayer.core.commander

import android.os.Looper

import tv.danmaku.android.log.BLog
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.videoplayer.core.media.android.AndroidMediaItem
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayer

/**
 * @desc AndroidMediaPlayer(系统控制)
 */
class AndroidCommander(val mediaPlayer: IMediaPlayer) : TextureCommander(mediaPlayer) {
    /**
     * The base class's mMediaPlayer must be an AndroidMediaPlayer, or construction throws
     * ClassCastException.
     */
    private val mAndroidPlayer: AndroidMediaPlayer = mMediaPlayer as AndroidMediaPlayer

    override fun act(command: String, vararg args: Any): Any? {
        when (command) {
            "GetRealCurrentPosition" -> return mAndroidPlayer.currentPosition
            "SetMediaItem", "ReplaceMediaItem" -> {
                // A missing or differently typed argument is ignored and the call returns null.
                if (args.isNotEmpty() && args[0] is AndroidMediaItem) {
                    val mediaItem = args[0] as AndroidMediaItem
                    mAndroidPlayer.setDataSource(mediaItem.mediaSource)
                    mAndroidPlayer.prepareAsync()
                    BLog.i(TAG, "setMediaItem ${mediaItem.mediaSource}")
                }
            }
        }
        return null
    }

    override fun setOnPlayerClockChangedListener(looper: Looper?, l: IMediaPlayer.OnPlayerClockChangedListener?) {
        mAndroidPlayer.setOnPlayerClockChangedListener(looper, l)
    }

    override fun <T> require(key: String?, defaultValue: T): T = defaultValue

    companion object {
        const val TAG = "AndroidCommander"
    }
}
