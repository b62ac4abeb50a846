/*
 * A focusable player list menu row holding a title, a badge and a playing animation. Selection and
 * focus both feed setTextTypeface: a selected row stays bold with its animation playing, while
 * focus alone bolds it only while focused. A bold title switches to marquee after a delay through
 * delayMarquee, and unbolding cancels that switch.
 */
package com.galrator.tv.yst.video.ui.menuviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes

import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.MenuBadgeView

class PlayerMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    val px_48 = TvUtils.getDimensionPixelSize(DimenRes.px_48)
    private var titleView: TextView? = null
    private var badgeView: MenuBadgeView? = null
    private var animationView: LottieAnimationView? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this row and
        // the findViewById lookups below resolve against them.
        LayoutInflater.from(context).inflate(LayoutRes.player_list_menu_item, this, true)
        animationView = findViewById(IdRes.animation_playing_focus)
        titleView = findViewById(IdRes.title)
        badgeView = findViewById(IdRes.menuBadge)
        clipToPadding = false
        clipChildren = false
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = TvUtils.getDimensionPixelSize(DimenRes.px_24)
        }
        isFocusableInTouchMode = true//当在触屏模式下的时候，是否要求View可触摸时就获得焦点。
        isFocusable = true
    }

    /**
     * With a non-empty badge, episodes use setBadge only when cornerText contains 出品 or 独家 and
     * setNegationBadge otherwise, for example a null cornerText gives setNegationBadge;
     * non-episodes always use setBadge. The return exits updateBadge itself, so GONE applies only
     * to a null or empty badge.
     */
    fun updateBadge(badge: BadgeContent?, isEpisode: Boolean) {
        badgeView?.apply {
            badge?.let {
                if (!it.isEmpty()) {
                    if (isEpisode) {
                        val cornerText = it.cornerText
                        if (cornerText != null && (cornerText.contains("出品") || cornerText.contains("独家"))) {
                            setBadge(it)
                        } else {
                            setNegationBadge(it)
                        }
                    } else {
                        setBadge(it)
                    }
                    return
                }
            }
            visibility = GONE
        }
    }

    /**
     * A selected row keeps its bold title after losing focus; an unselected row is bold only while
     * focused.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (isSelected) {
            setTextTypeface(true)
        } else {
            setTextTypeface(gainFocus)
        }
    }

    /**
     * The inflated layout must contain the animation view, since each !! throws otherwise.
     */
    fun setDotPlaying(playing: Boolean) {
        if (playing) {
            animationView!!.visibility = VISIBLE
            animationView!!.playAnimation()
        } else {
            animationView!!.visibility = GONE
            animationView!!.pauseAnimation()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setDotPlaying(selected)
        setTextTypeface(selected)
    }

    /**
     * Bold schedules delayMarquee through HandlerThreads with a delay of 1000; unbold removes any
     * pending delayMarquee first, so a late run cannot switch back to marquee, then restores END
     * ellipsizing.
     */
    fun setTextTypeface(bold: Boolean) {
        if (bold) {
            HandlerThreads.postDelayed(
                0,
                delayMarquee,
                1000
            )
            if (titleView != null) {
                titleView?.boldStyle()
            }
        } else {
            HandlerThreads.remove(0, delayMarquee)
            titleView?.ellipsize = android.text.TextUtils.TruncateAt.END
            if (titleView != null) {
                titleView?.normalStyle()
            }
        }
        // A TextView marquee scrolls only while the view is selected, so the title's selection
        // tracks the bold state.
        titleView?.isSelected = bold
    }

    private fun startMarquee(view: PlayerMenuItem) {
        view?.titleView?.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
    }

    /**
     * Kept as one instance so remove in setTextTypeface gets the same Runnable that postDelayed
     * scheduled.
     */
    val delayMarquee = Runnable { startMarquee(this) }

    fun setLiveBadge(isLive: Boolean) {
        badgeView?.setLiveBadge(isLive)
    }
}
