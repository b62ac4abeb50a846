/*
 * A dimmed full-screen overlay shows a login-prompt image over an anchor view, plus a confirm
 * button, once the caller has already added it to a parent. show() hides the given views and
 * records their old visibility. It then places and loads the image, rescales it a few times while
 * the image arrives, and holds focus on the confirm button. dismiss() is reached from the button,
 * the back key or a direct call. It restores the hidden views and detaches the overlay. Key
 * handling works only when a caller passes events to onKeyEvent, since it is not a View override.
 */
package com.galrator.tv.yst.ui.favorite.view

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringResIds
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import kotlin.math.roundToInt
import tv.danmaku.android.log.BLog

class FavoriteLoginMaskView(context: Context) : ConstraintLayout(context) {
    /**
     * Resolved on first access, which is resetImagePosition inside init, after inflate has added
     * the layout, so the lookup finds the child.
     */
    private val imageViewLazy: Lazy<BiliImageView> = lazy {
        findViewById(IdRes.iv_history_fav_mask_tips)
    }

    private val imageView: BiliImageView by imageViewLazy

    private val confirmViewLazy: Lazy<TextView> = lazy {
        findViewById(IdRes.tv_history_fav_mask_confirm)
    }

    private val confirmView: TextView by confirmViewLazy

    /**
     * Each pair is a view hidden by show and the visibility it had before; dismiss restores these
     * and clears the list.
     */
    private val hiddenViews = mutableListOf<Pair<View, Int>>()

    /**
     * Set by dismiss and cleared by show; the delayed refocus in show checks it so a closed mask
     * does not take focus back.
     */
    private var dismissed = false
    private var fragment: Fragment? = null

    init {
        inflate(context, LayoutRes.view_history_fav_filter_mask, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isFocusable = false
        isFocusableInTouchMode = false
        isClickable = true
        clipChildren = false
        clipToPadding = false
        setBackgroundColor(TvUtils.getColor(ColorRes.black_70))
        resetImagePosition()
        // show replaces this listener with one that also runs onConfirm.
        confirmView.setOnClickListener { _ ->
            dismiss()
            NeuronReportHelper.reportClick(
                "ott-platform.history-and-favourite.guide.mask.click",
                mapOf("session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)
            )
        }
    }

    /**
     * Showing means attached to a parent; show never attaches the view itself.
     */
    fun isShowing(): Boolean = parent != null

    fun show(
        fragment: Fragment?,
        anchorView: View?,
        loginWall: LoginWall?,
        onShown: (() -> Unit)?,
        onConfirm: (() -> Unit)?,
        hideWhileShowing: List<View?>,
    ) {
        this.fragment = fragment
        // Without a parent show does nothing beyond storing the fragment, so the caller must add
        // the view to a ViewGroup first.
        if (parent == null) {
            return
        }
        dismissed = false
        hideWhileShowing.forEach { view ->
            if (view == null) {
                return@forEach
            }
            // Compared by identity, so a repeated show cannot record GONE as a view's original
            // visibility.
            if (hiddenViews.any { it.first === view }) {
                return@forEach
            }
            hiddenViews.add(view to view.visibility)
            view.visibility = View.GONE
        }
        positionAtAnchor(anchorView)
        BiliImageLoader.with(context)
            .url(loginWall?.maskUrl)
            .enableAnimate(false)
            .into(imageView)
        // Repeated after a frame because on the first call the anchor may not be laid out yet and
        // positionAtAnchor falls back to default margins.
        imageView.post { positionAtAnchor(anchorView) }
        scheduleImageScaling()
        // A null or empty button text from the server falls back to the string resource.
        confirmView.text = loginWall?.maskButtonText?.takeIf { it.isNotEmpty() }
            ?: context.getString(StringResIds.favorite_login_mask_confirm)
        confirmView.setOnClickListener { view ->
            dismiss()
            NeuronReportHelper.reportClick(
                "ott-platform.history-and-favourite.guide.mask.click",
                mapOf("session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)
            )
            onConfirm?.invoke()
        }
        onShown?.invoke()
        confirmView.requestFocus()
        BLog.i("FavoriteLoginMaskView", "confirm refocus,confirmView=${confirmView}")
        // After 1.5 s, focus is asked for again only if the mask is still attached, not dismissed,
        // visible and has lost focus.
        confirmView.postDelayed({
            if (!dismissed && parent != null && !confirmView.isFocused && confirmView.isShown) {
                confirmView.requestFocus()
            }
        }, 1500)
    }

    fun onKeyEvent(event: KeyEvent?): Boolean {
        // A null event also returns false here, since null never equals ACTION_DOWN.
        if (event?.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        when {
            event.keyCode == KeyEvent.KEYCODE_BACK -> {
                dismiss()
                return true
            }
            // HOME and enter keys are reported as unhandled, so the caller's normal dispatch
            // continues.
            event.keyCode == KeyEvent.KEYCODE_HOME || TvUtils.isKeycodeEnter(event.keyCode) -> return false
            else -> {
                // Every other key is consumed while the confirm button has focus, so directional
                // keys cannot move focus out of the mask.
                return confirmView.hasFocus()
            }
        }
    }

    /**
     * Safe to call twice: the list is already empty, and removeView is skipped once there is no
     * parent.
     */
    fun dismiss() {
        dismissed = true
        hiddenViews.forEach { (view, visibility) ->
            view.visibility = visibility
        }
        hiddenViews.clear()
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun positionAtAnchor(anchorView: View?) {
        // The anchor must be shown and have a nonzero size; otherwise the default margins apply.
        val safeAnchor = anchorView?.takeIf { it.isShown && it.width > 0 && it.height > 0 }
        if (safeAnchor == null) {
            resetImagePosition()
            return
        }
        val rootView = parent as? View
        if (rootView == null) {
            resetImagePosition()
            return
        }
        val rootLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        rootView.getLocationOnScreen(rootLocation)
        safeAnchor.getLocationOnScreen(anchorLocation)
        val lp = imageView.layoutParams as? MarginLayoutParams ?: return
        // Margins are the anchor's screen offset from the parent, e.g. anchor at (400,300) with
        // parent at (0,60) gives left 400, top 240.
        lp.leftMargin = anchorLocation[0] - rootLocation[0]
        lp.topMargin = anchorLocation[1] - rootLocation[1]
        imageView.layoutParams = lp
        BLog.i(
            "FavoriteLoginMaskView",
            "apply anchor mask image position left=${lp.leftMargin} top=${lp.topMargin}"
        )
    }

    private fun scaleImage(){
        // 放大规则
        val drawable = imageView.drawable ?: return
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return
        }
        val lp = imageView.layoutParams as? MarginLayoutParams ?: return
        // Halving and then taking two thirds gives one third of the intrinsic size, e.g. a 600x300
        // drawable becomes 200x100, never below 1.
        lp.width = (drawableWidth / 2f * 2f / 3f).roundToInt().coerceAtLeast(1)
        lp.height = (drawableHeight / 2f * 2f / 3f).roundToInt().coerceAtLeast(1)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = lp

    }

    private fun resetImagePosition() {
        val lp = imageView.layoutParams as? MarginLayoutParams ?: return
        lp.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.px_73)
        lp.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_85)
        imageView.layoutParams = lp
    }


    /**
     * The image loads asynchronously, so scaling is tried at 0, 80 and 200 ms, and each try
     * returns early while no drawable is set.
     */
    private fun scheduleImageScaling() {
        imageView.post {
            scaleImage()
        }
        imageView.postDelayed({
            scaleImage()
        }, 80)
        imageView.postDelayed({
            scaleImage()
        }, 200)
    }
}
