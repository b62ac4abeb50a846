package tv.danmaku.biliplayerimpl.gesture

import android.content.Context
import android.media.AudioManager
import android.view.View
import kotlin.math.roundToInt

/**
 * Changes the stream volume for a right-side vertical drag and shows the level on the widget.
 * changeVolume takes the drag since the gesture started as a fraction of the player height
 * (upwards positive), applied to the volume the gesture started from.
 */
internal class VolumeController(context: Context, private val streamType: Int, private val widget: PlayerVolumeWidget) {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume = audioManager.getStreamMaxVolume(streamType)
    private var startVolume = 0

    fun show() {
        startVolume = audioManager.getStreamVolume(streamType)
        widget.setVolumeLevel(startVolume, maxVolume)
        widget.visibility = View.VISIBLE
    }

    fun hide() {
        widget.visibility = View.GONE
    }

    fun changeVolume(percent: Float) {
        val volume = (startVolume + percent * maxVolume).roundToInt().coerceIn(0, maxVolume)
        audioManager.setStreamVolume(streamType, volume, 0)
        widget.setVolumeLevel(volume, maxVolume)
    }
}
