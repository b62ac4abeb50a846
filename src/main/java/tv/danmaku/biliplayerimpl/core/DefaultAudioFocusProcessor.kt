/*
 * Turns system audio-focus changes and the audio-becoming-noisy broadcast into pause and resume
 * calls on the container's playerCoreService. tryToGetAudioFocus requests focus through
 * PlayerAudioManager and registers the noisy receiver. giveUpAudioFocus, which release also
 * reaches, abandons focus, unregisters the receiver and clears the pending resume. A focus loss
 * pauses only from state 4 and sets resumeOnFocusGain, so a later AUDIOFOCUS_GAIN resumes only
 * from state 5 and only while that flag is still set. pausingInternally is raised around each
 * internal pause so that an onManualPause call reached during that pause does not clear the flag.
 */
package tv.danmaku.biliplayerimpl.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.bilibili.base.util.HandlerThreads
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.core.IAudioFocusProcessor
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.coreV2.audiomanager.PlayerAudioManager

/**
 * Bridges focus changes and headphone-unplug broadcasts into playerCoreService, pausing only from
 * state 4 and resuming later only if this class paused on focus loss.
 */
class DefaultAudioFocusProcessor(private val mPlayerContainer: PlayerContainer, private val mContext: Context): IAudioFocusProcessor {
    /**
     * Keeps registerReceiver and unregisterReceiver paired, so repeated tryToGetAudioFocus or
     * giveUpAudioFocus calls register or unregister the receiver at most once.
     */
    private var isReceiverRegistered: Boolean = false
    /**
     * Set only when a focus loss pauses playback. It is cleared by the noisy broadcast, by an
     * outside manual pause, by giveUpAudioFocus, and by the focus gain that uses it.
     */
    private var resumeOnFocusGain = false
    /**
     * True only while this class's own pause() call runs. The finally blocks reset it even if
     * pause throws.
     */
    private var pausingInternally = false

    private val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PlayerLog.i("DefaultAudioFocusProcessor", "onReceive(), action: ${intent?.action}")
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
                // Only state 4 is paused; a pause on unplug is never resumed on focus gain.
                if (mPlayerContainer.playerCoreService.getState() == 4) {
                    resumeOnFocusGain = false
                    // Raised before pausing so that a manual-pause hook reached from inside
                    // pause() leaves resumeOnFocusGain as just set.
                    pausingInternally = true
                    try {
                        mPlayerContainer.playerCoreService.pause()
                    } finally {
                        pausingInternally = false
                    }
                }
            }
        }
    }

    override fun init() {

    }

    override fun release() {
        giveUpAudioFocus()
    }

    override fun giveUpAudioFocus() {
        resumeOnFocusGain = false
        abandonAudioFocus2()
        unregisterNoisyReceiver()
    }

    /**
     * A pause that did not come from this class cancels any pending resume. For example, if the
     * user pauses during a transient focus loss, playback stays paused when focus comes back.
     */
    override fun onManualPause() {
        if (!pausingInternally) { // 是外部主动调用才应该
            resumeOnFocusGain = false
        }
    }

    override fun tryToGetAudioFocus() {
        requestAudioFocus2()
        registerNoisyReceiver()
    }

    private fun registerNoisyReceiver() {
        if (!isReceiverRegistered) {
            mContext.registerReceiver(noisyReceiver, noisyIntentFilter)
            isReceiverRegistered = true
        }
    }

    /**
     * An IllegalArgumentException from unregisterReceiver is logged and swallowed, and the flag is
     * still cleared, so later registration starts from a known state.
     */
    private fun unregisterNoisyReceiver() {
        if (isReceiverRegistered) {
            try {
                mContext.unregisterReceiver(noisyReceiver)
            } catch (e: IllegalArgumentException) {
                PlayerLog.w("PlaybackV2", e)
            }
            isReceiverRegistered = false
        }
    }

    /**
     * Registered and abandoned as the same instance, so abandonAudioFocus2 releases exactly the
     * request that requestAudioFocus2 made.
     */
    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            PlayerLog.i(
                "DefaultAudioFocusProcessor",
                "OnAudioFocusChange(), focus= " + focusChange + ", player state=" + mPlayerContainer.playerCoreService.getState()
            )

            // The change is logged on the calling thread, but the reaction runs through
            // HandlerThreads id 0. State checks therefore see the player state at the time the
            // reaction runs, not at the time focus changed.
            HandlerThreads.runOn(0) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> // resume playback
                        if (resumeOnFocusGain && mPlayerContainer.playerCoreService.getState() == 5) {
                            resumeOnFocusGain = false
                            mPlayerContainer.playerCoreService.resume()
                        }

                    // Permanent and transient losses are handled alike. Any focus code not matched
                    // here, such as a duck-able transient loss, leaves playback untouched.
                    AudioManager.AUDIOFOCUS_LOSS,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (mPlayerContainer.playerCoreService.getState() == 4) {
                        resumeOnFocusGain = true
                        pausingInternally = true // 避免 resumeOnFocusGain被修改
                        try {
                            mPlayerContainer.playerCoreService.pause()
                        } finally {
                            pausingInternally = false
                        }
                    }

                    // Focus code 101 asks for focus again through requestAudioFocus2, so the
                    // processAudioFocusEnable check still applies.
                    101 -> {
                        requestAudioFocus2()

                    }
                }
            }
        }


    private fun requestAudioFocus2() {

        // When the config disables focus handling, no focus is requested, but tryToGetAudioFocus
        // still registers the noisy receiver and abandon still runs.
        if (!mPlayerContainer.playerParams.config.processAudioFocusEnable) {
            return
        }
        PlayerAudioManager.getInstance()
            .requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, FORCE_PLAY_FLAG)
    }

    private fun abandonAudioFocus2() {

        PlayerAudioManager.getInstance().abandonAudioFocus(this.audioFocusListener)
    }

    companion object {
        private const val FORCE_PLAY_FLAG: Int = 1
    }
}
