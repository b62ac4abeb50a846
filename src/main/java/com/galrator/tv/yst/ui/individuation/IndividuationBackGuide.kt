package com.galrator.tv.yst.ui.individuation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.galrator.tv.yst.R

/**
 * The back guide of the home feed (region 38): when a card starts playing full screen, a tip
 * says that back leaves the full-screen play (for a live card, the live stream). While the tip
 * is up [isActive] holds, and the back handling runs [action], which takes the tip away.
 * [cancel] (page hidden) and [release] (page stopped) take it away as well.
 */
internal class IndividuationBackGuide(private val contextProvider: () -> Context?) {

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }
    private var toast: Toast? = null

    /** Run by the back key while the tip is up. */
    val action: () -> Unit = { hide() }

    fun isShowing(): Boolean = toast != null

    fun isActive(): Boolean = isShowing()

    fun showGuide() = show(R.string.ystui_idv_back_guide)

    fun showLiveGuide() = show(R.string.ystui_idv_back_guide_live)

    fun cancel() = hide()

    fun release() = hide()

    private fun show(@StringRes text: Int) {
        val context = contextProvider() ?: return
        hide()
        val tipView = LayoutInflater.from(context).inflate(R.layout.ystui_layout_back_guide, null)
        (tipView as? TextView)?.setText(text)
        toast = Toast(context).apply {
            @Suppress("DEPRECATION")
            view = tipView
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            show()
        }
        handler.postDelayed(hideRunnable, GUIDE_DURATION_MS)
    }

    private fun hide() {
        handler.removeCallbacks(hideRunnable)
        toast?.cancel()
        toast = null
    }

    private companion object {
        /** As long as a long toast stays up. */
        const val GUIDE_DURATION_MS = 3500L
    }
}
