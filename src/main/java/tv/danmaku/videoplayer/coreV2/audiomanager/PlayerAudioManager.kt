package tv.danmaku.videoplayer.coreV2.audiomanager

import android.content.Context
import android.media.AudioManager
import com.bilibili.base.BiliContext
import java.util.LinkedList
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Audio focus for all players of the app. The players' listeners form a stack: the top one holds
 * the system focus and hears its changes. A player that asks for focus takes it from the one
 * before (which hears a loss); when the top player gives focus up, the one below hears
 * [FOCUS_REQUEST_AGAIN] and may ask for it again.
 */
class PlayerAudioManager private constructor() {

    private val listeners = LinkedList<AudioManager.OnAudioFocusChangeListener>()

    private val systemListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        val top = synchronized(listeners) { listeners.peekLast() }
        top?.onAudioFocusChange(focusChange)
    }

    private fun audioManager(): AudioManager? =
        BiliContext.application()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * @return the system's answer, AUDIOFOCUS_REQUEST_GRANTED or _FAILED
     */
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener, streamType: Int, durationHint: Int): Int {
        val previous: AudioManager.OnAudioFocusChangeListener?
        synchronized(listeners) {
            previous = listeners.peekLast()
            listeners.remove(listener)
            listeners.addLast(listener)
        }
        if (previous != null && previous !== listener) {
            previous.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        }
        @Suppress("DEPRECATION")
        val result = audioManager()?.requestAudioFocus(systemListener, streamType, durationHint)
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
        PlayerLog.i(TAG, "requestAudioFocus(), result: $result, players: ${listeners.size}")
        return result
    }

    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener) {
        val wasTop: Boolean
        val next: AudioManager.OnAudioFocusChangeListener?
        synchronized(listeners) {
            wasTop = listeners.peekLast() === listener
            listeners.remove(listener)
            next = listeners.peekLast()
        }
        if (!wasTop) {
            return
        }
        @Suppress("DEPRECATION")
        audioManager()?.abandonAudioFocus(systemListener)
        PlayerLog.i(TAG, "abandonAudioFocus(), players left: ${listeners.size}")
        next?.onAudioFocusChange(FOCUS_REQUEST_AGAIN)
    }

    companion object {
        private const val TAG = "PlayerAudioManager"

        /** Told to the player below when the top one gave focus up. */
        const val FOCUS_REQUEST_AGAIN = 101

        private val sInstance by lazy { PlayerAudioManager() }

        @JvmStatic
        fun getInstance(): PlayerAudioManager = sInstance
    }
}
