package app.core

import android.view.View

/**
 * Scales the view to (scaleX, scaleY) when focused and back to 1 when not, over 150 ms.
 */
fun View.applyScale(focused: Boolean, scaleX: Float = 1f, scaleY: Float = 1f) {
    animate().cancel()
    animate()
        .scaleX(if (focused) scaleX else 1f)
        .scaleY(if (focused) scaleY else 1f)
        .setDuration(150L)
        .start()
}
