package tv.danmaku.biliplayerimpl.toast

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IToastService
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.biliplayerv2.widget.toast.PlayerToastConfig

/**
 * Shows one toast at a time in the toast layer of the player view: its title, at the bottom
 * left, or centred when its location is 33, for its duration.
 */
class ToastService : IToastService {
    private var layer: FrameLayout? = null
    private var textView: TextView? = null
    private var current: PlayerToast? = null
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { current?.let { dismissToast(it) } }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
    }

    /** The container gives the layer in which toasts are shown. */
    fun setToastLayer(layer: FrameLayout?) {
        this.layer = layer
    }

    override fun showToast(toast: PlayerToast) {
        val layer = layer ?: return
        val title = PlayerToastConfig.getTitle(toast)
        if (title.isNullOrEmpty()) return
        val view = textView ?: TextView(layer.context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            textView = this
        }
        view.text = title
        view.paint.isFakeBoldText = PlayerToastConfig.getTitleBold(toast, false)
        val gravity = if (toast.location == LOCATION_CENTER) Gravity.CENTER else Gravity.START or Gravity.BOTTOM
        if (view.parent == null) {
            layer.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity))
        } else {
            (view.layoutParams as FrameLayout.LayoutParams).gravity = gravity
            view.requestLayout()
        }
        view.visibility = View.VISIBLE
        current = toast
        handler.removeCallbacks(hideRunnable)
        if (toast.duration > 0) handler.postDelayed(hideRunnable, toast.duration)
    }

    override fun dismissToast(toast: PlayerToast) {
        if (current !== toast) return
        handler.removeCallbacks(hideRunnable)
        textView?.visibility = View.GONE
        current = null
    }

    override fun removeAllToast() {
        current?.let { dismissToast(it) }
    }

    override fun onStop() {
        removeAllToast()
        textView?.let { layer?.removeView(it) }
        textView = null
    }

    companion object {
        private const val LOCATION_CENTER = 33
    }
}
