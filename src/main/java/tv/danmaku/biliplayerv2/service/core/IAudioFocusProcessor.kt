/*
 * Declares the setup, acquire, give-up, manual-pause and release steps for audio focus.
 */
package tv.danmaku.biliplayerv2.service.core

/**
 * 音频焦点处理
 */
interface IAudioFocusProcessor {
    fun init()
    fun onManualPause()
    fun tryToGetAudioFocus()
    fun giveUpAudioFocus()
    fun release()
}
