/*
 * Runs the inline ad overlay inside a host ConstraintLayout. Each updateView call works out
 * whether the card is an ad, inflates the overlay (ad mark, forbid/skip view, button bar) into the
 * host if it is empty, and fills it from the card. List, control and title visibility changes then
 * show or hide the overlay. The button bar is either resident or transient: a transient bar is
 * shown by the back key and hidden after UniteTitleCoverLayout.HIDE_INTERVAL by a delayed runnable
 * on HandlerThreads. setDependency must be called before updateView, because the lateinit lambdas
 * are used there and in setAdMark.
 */
package com.galrator.tv.yst.widget.ad

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.Dimens
import app.core.Layouts
import app.core.ViewIds
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.util.setVisible

class InlineAdCoverBarV2(private val realView: ConstraintLayout) : IInlineAdContainer {
    private var isAd = false
    /**
     * True while a delayed hide is pending, so passTitleHide does not cut short a countdown
     * already running.
     */
    private var isBtnBarHiding = false
    internal var isListVisible = false
    private var isControlVisible = false
    private var isBtnResident = false
    private var tvAdMark: TextView? = null
    private var forbidView: AdForbidOpView? = null
    internal var btnBar: InlineAdBtnBar? = null
    private lateinit var handleTitle: (show: Boolean) -> Unit
    private lateinit var enableOp: (enable: Boolean) -> Unit

    /**
     * A single lazily created instance, so HandlerThreads.remove cancels the same object that
     * postDelayed queued.
     */
    private val hideRunnable: Runnable by lazy { Runnable { setBtnBarVisible(false) } }

    override fun setDependency(enableOp: (enable: Boolean) -> Unit, handleTitle: (show: Boolean) -> Unit) {
        this.enableOp = enableOp
        this.handleTitle = handleTitle
    }

    /**
     * Non-ad cards hide the whole overlay, clear the bar, hide the title and re-enable operations
     * through the injected lambdas.
     */
    override fun updateView(card: AutoPlayCard?, isListVisible: Boolean, freqCtrlTip: String?, cardResponse: String?) {
        isAd = AutoPlayUtils.isAd(card?.cardType)
        if (isAd) {
            // A resident button bar is never auto-hidden
            isBtnResident = AutoPlayUtils.isUriAd(card) ||
                (adStyleV186() && card?.adExt?.canGotoPage() == true) ||
                BLConfigManager.getIntLatency("ad_jump_menu_160", 0) == 2
            initView()
            setAdMark(card?.adExt)
            forbidView?.setData(card?.adExt)
            // Cards with a link QR code get an emptied bar instead of filled buttons.
            if (card?.adExt?.hasLinkQrCode() != true) {
                btnBar?.setData(card, freqCtrlTip, cardResponse)
                btnBar?.setVisible(true)
            } else {
                btnBar?.clearView()
            }
            // Stored before setFullVisible because its visibility block reads isListVisible to
            // decide whether to focus the bar.
            this.isListVisible = isListVisible
            setFullVisible(!isListVisible)
        } else {
            btnBar?.clearView()
            setFullVisible(false)
            handleTitle(false)
            enableOp(true)
        }
        // Drops any hide countdown left from the previous card. It does nothing for a resident
        // bar, whose hide is never scheduled.
        cancelHideBtn()
    }

    /**
     * Returns the ad mark's natural width plus px_16 spacing. A dismissControl of 1 or 2 sets the
     * bottom margin to px_126 or px_180, and any other value keeps the margin. It returns 0 when
     * the mark is absent or lacks margin params.
     */
    override fun adjustAdMark(dismissControl: Int): Int {
        val params = tvAdMark?.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        when (dismissControl) {
            1 -> params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_126)
            2 -> params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_180)
        }
        // The UNSPECIFIED specs give the text's unconstrained width even before layout.
        tvAdMark?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return (tvAdMark?.measuredWidth ?: 0) + TvUtils.getDimensionPixelSize(Dimens.px_16)
    }

    override fun passProgressChange(progress: Int) {
        forbidView?.passProgressChange(progress)
    }

    override fun passListVisibleChange(visible: Boolean) {
        if (!isAd) return
        this.isListVisible = visible
        setFullVisible(!visible)
    }

    /**
     * Visible controls hide the overlay, and a non-resident bar is hidden at once with its
     * countdown cancelled.
     */
    override fun passControlVisibleChange(visible: Boolean) {
        if (!isAd) return
        isControlVisible = visible
        setFullVisible(!visible)
        if (!isBtnResident && visible) {
            setBtnBarVisible(false)
        }
    }

    /**
     * Runs whether or not the card is an ad.
     */
    override fun passTitleHide() {
        if (!isBtnResident) {
            tvAdMark?.visibility = View.GONE
            if (!isBtnBarHiding) {
                setBtnBarVisible(false)
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-up events are considered, and only for ad cards.
        if (isAd && event?.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    // Back or Escape shows a hidden, non-empty, non-resident bar while controls
                    // are hidden and consumes the key. A null btnBar fails the isShown check.
                    if (!isBtnResident && !isControlVisible && btnBar?.isShown == false && btnBar?.childCount != 0) {
                        setBtnBarVisible(true)
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Left or right while the bar has focus restarts the auto-hide countdown.
                    if (btnBar?.hasFocus() == true) {
                        autoHideBtn()
                    }
                }
            }
        }
        return false
    }

    private fun initView() {
        warpRealView {
            // A host that already has children is left as is, so the layout is inflated only into
            // an empty host and the view fields are assigned only on that run.
            if (childCount != 0) return@warpRealView
            View.inflate(context, Layouts.inline_ad_cover_bar_v2, this)
            tvAdMark = findViewById(ViewIds.tv_ad_mark)
            forbidView = findViewById(ViewIds.tv_skip_tip)
            btnBar = findViewById(ViewIds.btn_bar)
            forbidView?.setDependency(enableOp)
            btnBar?.consumeDownKey = false
            btnBar?.scene = 2
        }
    }

    private fun setAdMark(adExt: AdExt?) {
        // The mark text shows only for URI ads with a full-play tag that are neither subtype 161
        // with video type 21 nor subtype 162, and the title handler learns which case applies.
        val isUpTopV4 = adExt?.adSubType == "161" && adExt?.video?.type == 21
        val isUpTopV5 = adExt?.adSubType == "162"
        val isUriAd = adExt?.isUriAd() == true && adExt.hasFullPlayTag()
        if (isUpTopV4.not() && isUpTopV5.not() && isUriAd) {
            tvAdMark?.text = adExt?.adTag?.fullPlayText
            tvAdMark?.visibility = View.VISIBLE
            handleTitle(true)
        } else {
            tvAdMark?.visibility = View.GONE
            handleTitle(false)
        }
    }

    private fun setFullVisible(isShow: Boolean) {
        warpRealView {
            setVisible(isShow) {
                // Inside the block given to setVisible, focus goes to the bar only when the list
                // is hidden and the bar is visible.
                if (isListVisible.not() && btnBar?.visibility == View.VISIBLE) {
                    btnBar?.requestDefaultFocus()
                }
            }
        }
    }

    private fun autoHideBtn() {
        if (!isBtnResident) {
            // Removing before posting keeps at most one hide pending, so repeated calls restart
            // the interval rather than stacking.
            HandlerThreads.remove(0, hideRunnable)
            HandlerThreads.postDelayed(0, hideRunnable, UniteTitleCoverLayout.HIDE_INTERVAL)
            isBtnBarHiding = true
        }
    }

    private fun cancelHideBtn() {
        if (isBtnResident.not()) {
            HandlerThreads.remove(0, hideRunnable)
            isBtnBarHiding = false
        }
    }

    /**
     * Showing focuses the bar and starts the countdown; hiding clears focus and cancels it.
     */
    private fun setBtnBarVisible(show: Boolean) {
        if (show) {
            btnBar?.setVisible(true)
            btnBar?.requestDefaultFocus()
            autoHideBtn()
        } else {
            btnBar?.setVisible(false)
            btnBar?.clearFocus()
            cancelHideBtn()
        }
    }

    /**
     * Runs the block with realView as receiver, so context, childCount and findViewById refer to
     * the host.
     */
    private fun warpRealView(block: ConstraintLayout.() -> Unit) {
        block.invoke(realView)
    }
}
