package app.core

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils3 {
    /** The whole screen in pixels (system bars included), falling back to the resources' metrics. */
    @Suppress("DEPRECATION")
    fun getScreenSize(context: Context): PackedSize {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm != null) {
            wm.defaultDisplay.getRealMetrics(metrics)
        } else {
            metrics.setTo(context.resources.displayMetrics)
        }
        return PackedSize(metrics.widthPixels, metrics.heightPixels)
    }
}
