package com.galrator.tv.yst.ui.continuous.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.feed.DynamicUpers
import com.galrator.tv.yst.ui.continuous.adapter.FeedUperVh
import com.vallevan.cts.ViewIds

/**
 * The feed page's list area: the up list (ViewIds.upperList), the feed list (ViewIds.feedList) and
 * the title above them. It keeps which list holds focus (state) and whether the feed shows every
 * followed up or one up only (mode).
 */
class FeedAndUpList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mode = MODE_ALL
    private var state = STATE_INIT
    private var callBack: FeedCallback? = null
    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        setSingleLine()
    }

    /** Focus entering the up list or the feed list moves the state, except without ups. */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        val target = when {
            newFocus == null -> null
            isInside(newFocus, ViewIds.upperList) -> STATE_UPPER_LIST
            isInside(newFocus, ViewIds.feedList) -> STATE_FEED
            else -> null
        }
        if (target != null) {
            if (state != STATE_NO_UPPER) {
                setState(target)
            }
            callBack?.restartHideTimer()
        }
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    fun setCallBack(callBack: FeedCallback?) {
        this.callBack = callBack
    }

    fun getMode(): Int = mode

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getState(): Int = state

    /** The ups' dimming follows the state (FeedUperVh.updateAlpha). */
    fun setState(state: Int) {
        if (this.state == state) return
        this.state = state
        val upList = findList(ViewIds.upperList) ?: return
        for (i in 0 until upList.childCount) {
            (upList.getChildViewHolder(upList.getChildAt(i)) as? FeedUperVh)?.let {
                if (!it.itemView.hasFocus()) it.updateAlpha()
            }
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title.orEmpty()
    }

    fun setTitle(upInfo: DynamicUpers.UpInfo?) {
        setTitle(upInfo?.name)
    }

    fun setTitle(user: DynamicUpers.User?) {
        setTitle(user?.title)
    }

    /** True while the feed shows one up's cards in place of the primary list. */
    fun isShowingTempUpper(): Boolean = mode == MODE_UPPER

    /** Back to the primary list of every followed up. */
    fun restoreUpper() {
        mode = MODE_ALL
    }

    /** As freshly created: primary list, nothing focused, no title. */
    fun reset() {
        animate().cancel()
        alpha = 1f
        mode = MODE_ALL
        setState(STATE_INIT)
        setTitle(null as String?)
    }

    /**
     * Fades the list out, lets [listener] swap the feed, then fades it back in.
     */
    fun fadeOut(listener: FadeOutListener) {
        animate().cancel()
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            listener.onFadeOut()
            animate().alpha(1f).setDuration(FADE_DURATION).start()
        }.start()
    }

    /** Focuses the feed card at [position] (the first shown card when it is not laid out). */
    fun requestFeedFocus(position: Int) {
        val feed = findList(ViewIds.feedList) ?: return
        val view = feed.layoutManager?.findViewByPosition(position) ?: feed.getChildAt(0)
        view?.requestFocus()
        callBack?.refreshPlayStates(position)
    }

    /** The list with [id], inside this view or beside it in the page. */
    private fun findList(id: Int): RecyclerView? =
        findViewById(id) ?: (parent as? View)?.findViewById(id)

    private fun isInside(view: View, id: Int): Boolean {
        var current: View? = view
        while (current != null) {
            if (current.id == id) return true
            current = current.parent as? View
        }
        return false
    }

    companion object {
        /** The feed shows every followed up's cards. */
        const val MODE_ALL = 0
        /** The feed shows one up's cards. */
        const val MODE_UPPER = 1

        /** Nothing in the lists has had focus yet. */
        const val STATE_INIT = 0
        /** Focus is in the feed list. */
        const val STATE_FEED = 1
        /** The page has no up list. */
        const val STATE_NO_UPPER = 2
        /** Focus is in the up list. */
        const val STATE_UPPER_LIST = 3

        private const val FADE_DURATION = 150L
    }
}
