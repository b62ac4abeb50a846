/*
 * Shows one player toast inside the player's root FrameLayout, centred and 44 dp tall. The
 * constructor inflates the toast layout into that container once and keeps it invisible. showToast
 * fills in the text, size, boldness and background from a PlayerToast and schedules hideToast
 * through HandlerThreads; cancelHide drops a pending hide. refresh scales the toast by the
 * RatioAnimator ratio and also runs on every show.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.bilibili.base.util.HandlerThreads
import tv.danmaku.biliplayerv2.utils.DpUtils
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.biliplayerv2.widget.toast.PlayerToastConfig

/**
 * 播放器toast视图
 *
 */
class PlayerToastView(context: Context, rootView: ViewGroup) : RatioAnimator() {
    /**
     * Cast from rootView, so a root that is not a FrameLayout throws ClassCastException during
     * construction.
     */
    private val rootContainer: FrameLayout
    private val toastView: View?
    private val messageView: TextView?
    private var layoutParams: FrameLayout.LayoutParams
    /**
     * A single shared runnable lets remove() cancel exactly the hide that an earlier show
     * scheduled.
     */
    private val hideRunnable = Runnable { hideToast() }

    override fun refresh() {
        val toastView = toastView
        if (toastView != null) {
            ViewCompat.setScaleX(toastView, getRatio())
            ViewCompat.setScaleY(toastView, getRatio())
        }
    }

    /**
     * Only changes visibility. Text and background stay until the next showToast overwrites them.
     */
    fun hideToast() {
        if (this.toastView == null || this.messageView == null) {
            return
        }
        toastView.visibility = View.INVISIBLE
    }

    fun showToast(playerToast: PlayerToast?) {
        if (playerToast == null || this.toastView == null || this.messageView == null) {
            return
        }
        val title = PlayerToastConfig.getTitle(playerToast)
        if (TextUtils.isEmpty(title)) {
            return
        }
        messageView.text = title
        // A non-positive size falls back to 14 sp.
        val titleSize = playerToast.getExtraIntValue("extra_title_size")
        if (titleSize > 0) {
            messageView.textSize = titleSize.toFloat()
        } else {
            messageView.textSize = 14f
        }
        messageView.paint.isFakeBoldText = PlayerToastConfig.getTitleBold(playerToast, false)
        val bgResId =
            playerToast.getExtraIntValue("extra_background_drawable_res_id")
        // A non-positive resource id falls back to the default rounded black shape.
        if (bgResId > 0) {
            toastView.setBackgroundResource(bgResId)
        } else {
            toastView.setBackgroundResource(PlayerDrawableRes.shape_roundrect_player_black)
        }
        // A hide still pending from the previous toast is cancelled first, so the new toast is not
        // cut short by the old timer.
        HandlerThreads.remove(0, hideRunnable)
        // A duration of exactly 100000 ms schedules no hide. The toast then stays up until
        // hideToast runs or a later show sets a timer.
        if (playerToast.duration != 100000L) {
            HandlerThreads.postDelayed(
                0,
                hideRunnable,
                playerToast.duration,
            )
        }
        refresh()
        toastView.visibility = View.VISIBLE
    }

    fun cancelHide() {
        HandlerThreads.remove(0, hideRunnable)
    }

    /**
     * The layout is inflated with attachToRoot false and then added with explicit params. This
     * replaces its own root params with wrap-content width, 44 dp height and centre gravity.
     */
    init {
        rootContainer = rootView as FrameLayout
        toastView =
            (context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(LayoutRes8.bili_app_player_toast, rootContainer, false)
        val layoutParamHeight = DpUtils.dp2px(context, 44f).toInt()
        layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, layoutParamHeight)
        layoutParams.gravity = Gravity.CENTER
        rootContainer.addView(toastView, layoutParams)
        toastView!!.visibility = View.INVISIBLE
        messageView = toastView.findViewById(IdRes7.message)
    }
}
