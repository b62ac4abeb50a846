package com.bilibili.common.chronoscommon.plugins

import android.media.MediaPlayer
import android.os.Build
import android.view.Surface

/**
 * The video players a Chronos package creates through the message hub (Video_* messages), one
 * MediaPlayer per key. Times are in seconds; a rate of 0 means paused.
 */
object PluginManager {

    /** Where a package's resource path points: a URL, or a file under the package's search dirs. */
    enum class Source(val value: Int) {
        URL(0),
        FILE(1),
    }

    class Player internal constructor(internal val mediaPlayer: MediaPlayer) {
        internal var rate = 1f

        fun getDuration(): Float = mediaPlayer.duration / 1000f

        fun getWidth(): Int = mediaPlayer.videoWidth

        fun getHeight(): Int = mediaPlayer.videoHeight
    }

    /**
     * Players are registered once prepared, so a key is known to the package only for a player
     * that can play. Callbacks run on the thread MediaPlayer uses for its listeners.
     */
    class Registry {
        private val players = LinkedHashMap<String, Player>()
        private var nextId = 0
        private var dataSourceCallback: ((String) -> Unit)? = null
        private var onPlayerReady: ((String?) -> Unit)? = null
        private var onPlayerComplete: ((String?) -> Unit)? = null
        private var onPlayerStatus: ((String?, String?) -> Unit)? = null
        private var onPlayerProgress: ((String?, Float?, Float?) -> Unit)? = null

        fun createPlayer(url: String, onCreated: (String, Player) -> Unit, onError: (String) -> Unit) {
            val key = "chronos_player_${nextId++}"
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(url)
                mediaPlayer.setOnPreparedListener {
                    val player = Player(it)
                    players[key] = player
                    onCreated(key, player)
                    onPlayerReady?.invoke(key)
                }
                mediaPlayer.setOnCompletionListener { onPlayerComplete?.invoke(key) }
                mediaPlayer.setOnErrorListener { mp, what, extra ->
                    onPlayerStatus?.invoke(key, "media player error, what: $what, extra: $extra")
                    if (!players.containsKey(key)) mp.release()
                    true
                }
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                mediaPlayer.release()
                onError("create player failed: ${e.message}")
            }
        }

        fun hasPlayer(key: String): Boolean = players.containsKey(key)

        /** Releases the player and tells the host, which frees the key's input surface. */
        fun destroy(key: String) {
            val player = players.remove(key) ?: return
            player.mediaPlayer.release()
            dataSourceCallback?.invoke(key)
        }

        fun play(key: String) {
            val player = players[key] ?: return
            player.mediaPlayer.start()
            notifyProgress(key, player)
        }

        fun pause(key: String) {
            val player = players[key] ?: return
            if (player.mediaPlayer.isPlaying) player.mediaPlayer.pause()
            notifyProgress(key, player)
        }

        fun seekTo(key: String, time: Float) {
            val player = players[key] ?: return
            player.mediaPlayer.seekTo((time * 1000).toInt())
            notifyProgress(key, player)
        }

        /** Playback speed needs API 23; below it the rate stays 1. */
        fun setRate(key: String, rate: Float) {
            val player = players[key] ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val wasPlaying = player.mediaPlayer.isPlaying
                player.mediaPlayer.playbackParams = player.mediaPlayer.playbackParams.setSpeed(rate)
                player.rate = rate
                // Setting a speed starts a paused player; the previous state is kept.
                if (!wasPlaying) player.mediaPlayer.pause()
            }
        }

        fun getTime(key: String): Float? = players[key]?.let { it.mediaPlayer.currentPosition / 1000f }

        fun getRate(key: String): Float? = players[key]?.let { if (it.mediaPlayer.isPlaying) it.rate else 0f }

        fun setSurface(key: String, surface: Surface) {
            players[key]?.mediaPlayer?.setSurface(surface)
        }

        fun setVolume(key: String, volume: Float) {
            players[key]?.mediaPlayer?.setVolume(volume, volume)
        }

        fun setScreenOn(key: String, screenOn: Boolean) {
            players[key]?.mediaPlayer?.setScreenOnWhilePlaying(screenOn)
        }

        /** Releases every player, each reported to the host like destroy. */
        fun release() {
            ArrayList(players.keys).forEach { destroy(it) }
        }

        /** Starts a new session: players left from the previous package are released. */
        fun start() = release()

        fun setDataSourceCallback(callback: ((String) -> Unit)?) {
            dataSourceCallback = callback
        }

        fun setOnPlayerReady(listener: ((String?) -> Unit)?) {
            onPlayerReady = listener
        }

        fun setOnPlayerComplete(listener: ((String?) -> Unit)?) {
            onPlayerComplete = listener
        }

        fun setOnPlayerStatus(listener: ((String?, String?) -> Unit)?) {
            onPlayerStatus = listener
        }

        fun setOnPlayerProgress(listener: ((String?, Float?, Float?) -> Unit)?) {
            onPlayerProgress = listener
        }

        private fun notifyProgress(key: String, player: Player) {
            onPlayerProgress?.invoke(key, getTime(key), if (player.mediaPlayer.isPlaying) player.rate else 0f)
        }
    }
}
