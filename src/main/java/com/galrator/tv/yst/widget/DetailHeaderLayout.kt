/*
 * Header of the detail screen that inflates layout_detail_header and handles D-pad focus moves
 * inside it itself. dispatchKeyEvent acts only on key-down presses. It first lets the episode view
 * consume the move, then steps through the visible members of the button row, counting the share
 * frame as one slot, and finally falls back to FocusFinder limited to this layout. When focus
 * should leave upward, it sets a true detail_top_bar tag on itself and returns false. The public
 * request methods pick a starting focus for callers.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class DetailHeaderLayout : FrameLayout {
    /**
     * Button row; the left and right key handling compares the focused view's parent against it by
     * id.
     */
    private var mLlBt: View? = null
    private var mBangumiShareLayout: LinearLayout? = null
    private var mBangumiPlayLayout: FrameLayout? = null
    private var mFullscreenLayout: LinearLayout? = null
    private var mFollowLayout: LinearLayout? = null
    private var mVipLayout: LinearLayout? = null

    private var mPayLayout: LinearLayout? = null
    private var mTagRv: RecyclerView? = null

    private var mAdSite: ScalableImageView? = null

    private var mCommonDescribeLayout: CommonDescribeLayout? = null

    private var episodeView: DetailEpisodeView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    /**
     * Shared by every constructor. It inflates into this layout and caches the child views it
     * finds.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_detail_header, this)
        mBangumiShareLayout = findViewById(R.id.bangumi_share_layout)
        mBangumiPlayLayout = findViewById(R.id.bangumi_play_layout)
        mFullscreenLayout = findViewById(R.id.bangumi_fullscreen_layout)
        mFollowLayout = findViewById(R.id.bangumi_follow_layout)
        mVipLayout = findViewById(R.id.bangumi_badge_layout)
        mPayLayout = findViewById(R.id.bangumi_pay_layout)
        mLlBt = findViewById(R.id.ll_bt)
        mTagRv = findViewById(R.id.rv_tag)
        episodeView = findViewById(R.id.episode_view)
        mCommonDescribeLayout = findViewById(R.id.common_describe_layout)
        mAdSite = findViewById(R.id.ad_site)
        // Negative margins pull the episode view out by px_78 on the left and px_70 on the right,
        // but only when its parent is a RelativeLayout.
        val params = episodeView?.layoutParams
        if (params is RelativeLayout.LayoutParams) {
            params.leftMargin = -TvUtils.getDimensionPixelSize(R.dimen.px_78)
            params.rightMargin = -TvUtils.getDimensionPixelSize(R.dimen.px_70)
        }
        // With clipping off, children that reach past this layout's bounds are still drawn.
        clipChildren = false
        clipToPadding = false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        // Key-up and other non-down actions skip the custom logic, so each press moves focus only
        // once.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // With no focus inside, an up press is left unhandled here.
                val focus = this.findFocus() ?: return false
                // The episode view gets the first try. If it declines, focus jumps to the play
                // button, and the press is consumed either way.
                if (episodeView?.hasFocus() == true) {
                    if (episodeView?.processFocus(event) != true) mBangumiPlayLayout?.requestFocus()
                    return true
                }
                // leave the focus to the top bar
                if (focus.parent == mTagRv && mCommonDescribeLayout?.isMoreVisible == false) {
                    // The hand-off happens only while the describe layout's "more" control is
                    // hidden; otherwise the FocusFinder search below runs.
                    setTag(R.id.detail_top_bar, true)
                    return false
                }
                // The play button and direct children of the describe layout are also treated as
                // the top edge of the header.
                if (focus == mBangumiPlayLayout || focus.parent == mCommonDescribeLayout) {
                    setTag(R.id.detail_top_bar, true)
                    return false
                }
                // If nothing lies above within this layout, control falls through to the default
                // dispatch at the end.
                FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_UP)?.let {
                    it.requestFocus()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val focus = this.findFocus()
                // With no focus inside, the fullscreen button takes focus only when this layout's
                // top edge is at 0 in its parent; otherwise the press is left unhandled.
                if (focus == null) {
                    if (this.top == 0) {
                        mFullscreenLayout?.requestFocus()
                        BLog.i("DetailHeaderLayout requestFocus")
                        return true
                    }
                    return false
                }
                // From the button row, the share or play buttons, or the episode view itself, the
                // episode view may take the down move first. If it declines, FocusFinder decides.
                if (focus.parent == mLlBt || focus == mBangumiShareLayout || focus == mBangumiPlayLayout || episodeView?.hasFocus() == true) {
                    if (episodeView?.processFocus(event) == true) return true
                }
                FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN)?.let {
                    it.requestFocus()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Unlike up, a left press with no focus inside is consumed.
                val focus = this.findFocus() ?: return true
                if (episodeView?.hasFocus() == true) {
                    // If the episode view does not consume the event, the row scan is skipped and
                    // the FocusFinder fallback below runs.
                    if (episodeView?.dispatchKeyEvent(event) == true) return true
                } else if ((focus.parent as ViewGroup).id == R.id.ll_bt || (focus.parent as ViewGroup).id == R.id.bangumi_share_frame) {
                    // a button inside the share frame counts as the frame itself within the row
                    val firstChild =
                        if ((focus.parent as ViewGroup).id == R.id.bangumi_share_frame) {
                            focus.parent as View
                        } else {
                            focus
                        }
                    // In both cases this is the row, and firstChild is the focused slot in it.
                    val parent = firstChild.parent as ViewGroup
                    val index = parent.indexOfChild(firstChild)
                    // Scans leftward for the nearest visible slot. For example, with row [A, share
                    // frame, B gone, C] and focus on C at index 3, B is skipped and the share
                    // frame's first child gets focus. The press counts as handled whatever
                    // requestFocus returns.
                    if (index > 0) {
                        for (i in (index - 1) downTo 0) {
                            parent.getChildAt(i).run {
                                if (visibility == View.VISIBLE) {
                                    if (id == R.id.bangumi_share_frame) {
                                        (this as ViewGroup).getChildAt(0).requestFocus()
                                    } else {
                                        requestFocus()
                                    }
                                    return true
                                }
                            }
                        }
                    }
                }
                // Results equal to the current focus or not visible are ignored, and the default
                // dispatch runs instead.
                FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_LEFT)?.let {
                    if (it != focus && it.visibility == View.VISIBLE) {
                        it.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Like left, a right press with no focus inside is consumed.
                val focus = this.findFocus() ?: return true
                if (episodeView?.hasFocus() == true) {
                    if (episodeView?.dispatchKeyEvent(event) == true) return true
                } else if (focus.parent == mTagRv) {
                    // At the last tag on the right the press is swallowed so focus stays in the
                    // tag list. Otherwise the layout-wide search below picks the target.
                    if (FocusFinder.getInstance().findNextFocus(mTagRv, focus, View.FOCUS_RIGHT) == null) return true
                } else if ((focus.parent as ViewGroup).id == R.id.ll_bt || (focus.parent as ViewGroup).id == R.id.bangumi_share_frame) {
                    // a button inside the share frame counts as the frame itself within the row
                    val firstChild =
                        if ((focus.parent as ViewGroup).id == R.id.bangumi_share_frame) {
                            focus.parent as View
                        } else {
                            focus
                        }
                    val parent = firstChild.parent as ViewGroup
                    val index = parent.indexOfChild(firstChild)
                    // A right neighbour is only possible when index is below childCount - 1. For
                    // example, index 2 in a row of 4 checks only index 3, while the last slot
                    // skips to the FocusFinder fallback.
                    if (index in 0 until (parent.childCount - 1)) {
                        for (i in index + 1 until parent.childCount) {
                            parent.getChildAt(i).run {
                                if (visibility == View.VISIBLE) {
                                    if (id == R.id.bangumi_share_frame) {
                                        (this as ViewGroup).getChildAt(0).requestFocus()
                                    } else {
                                        requestFocus()
                                    }
                                    return true
                                }
                            }
                        }
                    }
                }
                FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_RIGHT)?.let {
                    if (it != focus && it.visibility == View.VISIBLE) {
                        it.requestFocus()
                        return true
                    }
                }
            }
        }
        // Also reached when no custom branch found a target, so the platform's default focus
        // search gets the press.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Falls back to the follow button when the fullscreen button is not visible.
     */
    fun requestFocusDefault() {
        if (mFullscreenLayout?.visibility == View.VISIBLE) {
            mFullscreenLayout?.requestFocus()
        } else {
            mFollowLayout?.requestFocus()
        }
    }

    /**
     * Used when focus comes up from below: the episode view's bottom focus is tried first, then
     * the play button.
     */
    fun requestFocusFromBottom() {
        if (episodeView?.requestBottomFocus() != true) {
            mBangumiPlayLayout?.requestFocus()
        }
    }

    /**
     * Does nothing if the episode view was not found at inflation.
     */
    fun requestPartEpisodeFocus(currentEpisodeIndex: Int) {
        episodeView?.requestPartEpisodeFocus(currentEpisodeIndex)
    }
}
