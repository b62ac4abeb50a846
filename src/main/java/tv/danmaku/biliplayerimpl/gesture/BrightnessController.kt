package tv.danmaku.biliplayerimpl.gesture

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings
import android.view.View

/**
 * Changes the window brightness for a left-side vertical drag and shows the level on the widget.
 * scroll takes the drag step in pixels (upwards positive); a drag over the screen height goes from
 * dark to full. Only the activity window changes, not the system setting.
 */
internal class BrightnessController(private val context: Context, private val widget: PlayerBrightnessWidget) {
    private val activity: Activity? = findActivity(context)
    private val screenHeight = context.resources.displayMetrics.heightPixels.coerceAtLeast(1)
    private var brightness = 0f

    fun show() {
        brightness = currentBrightness()
        widget.setBrightness((brightness * MAX).toInt(), MAX)
        widget.visibility = View.VISIBLE
    }

    fun hide() {
        widget.visibility = View.GONE
    }

    fun scroll(delta: Float) {
        val window = activity?.window ?: return
        brightness = (brightness + delta / screenHeight).coerceIn(MIN_BRIGHTNESS, 1f)
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
        widget.setBrightness((brightness * MAX).toInt(), MAX)
    }

    /** The window's own brightness, or the system's when the window follows it (a negative value). */
    private fun currentBrightness(): Float {
        val own = activity?.window?.attributes?.screenBrightness ?: -1f
        if (own >= 0f) return own
        val system = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        return (system / 255f).coerceIn(0f, 1f)
    }

    private companion object {
        const val MAX = 100
        /** A zero window brightness would turn the screen off. */
        const val MIN_BRIGHTNESS = 0.01f

        fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
