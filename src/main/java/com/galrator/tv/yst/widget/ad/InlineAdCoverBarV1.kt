/*
 * Shows an ad overlay bar in the given ConstraintLayout when an autoplay card is a non-PGC ad,
 * inflating its layout on first use. updateView picks the ad or non-ad path, fills the mark, OK
 * tip and forbid view, and reports through the callbacks from setDependency. setDependency must
 * run before updateView because those callbacks are lateinit. isAd gates the later visibility and
 * background calls, and hasBackground records whether passTitleHide set a background so the non-ad
 * path can clear it.
 */
package com.galrator.tv.yst.widget.ad

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutRes

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils

import com.vallevan.lib.util.setVisible

class InlineAdCoverBarV1(var realView: ConstraintLayout) : IInlineAdContainer {

    private var tvAdMark: TextView? = null
    private var tvOkTip: TextView? = null
    private var forbidView: AdForbidOpView? = null
    /**
     * 是否是广告视频
     */
    private var isAd = false
    /**
     * 是否显示了遮罩
     */
    private var hasBackground = false
    /**
     * Set by setDependency; it is also handed to forbidView when the layout is first inflated.
     */
    private lateinit var enableOp: (Boolean) -> Unit
    private lateinit var handleTitle: (Boolean) -> Unit

    /**
     * Never consumes key events.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    private fun warpRealView(function: (ViewGroup) -> Unit) {
        function(realView)
    }

    override fun setDependency(
        enableOp: (Boolean) -> Unit,
        handleTitle: (Boolean) -> Unit
    ) {
        this.enableOp = enableOp
        this.handleTitle = handleTitle
    }

    override fun updateView(
        card: AutoPlayCard?,
        hidden: Boolean,
        text1: String?,
        text2: String?
    ) {
        // Only ad-type cards that are not PGC ads yield an adExt; every other card takes the
        // non-ad path below.
        val adExt = if (AutoPlayUtils.isAd(card?.cardType) && !AutoPlayUtils.isPgcAd(card)) {
            card?.adExt
        } else {
            null
        }

        if (adExt != null) {
            initView()
            setAdMark(adExt)
            setOkTip(adExt)
            forbidView?.setData(adExt)
            // An ad card is still hidden when hidden is true.
            setVisible(!hidden)
            handleTitle(true)
            isAd = true
        } else {
            setVisible(false)
            if (hasBackground) {
                // Resource id 0 removes the background that passTitleHide applied.
                setBackgroundResource(0)
                hasBackground = false
            }
            enableOp(true)
            forbidView?.resetView()
            handleTitle(false)
            isAd = false
        }
    }

    private fun initView() {
        warpRealView {
            // Inflates only into an empty container, so repeated updateView calls reuse the views
            // found the first time.
            if (it.childCount == 0) {
                View.inflate(it.context, LayoutRes.inline_ad_cover_bar_v1, it)
                tvAdMark = it.findViewById(IdRes.tv_ad_mark)
                tvOkTip = it.findViewById(IdRes.tv_ok_tip)
                forbidView = it.findViewById(IdRes.tv_skip_tip)
                forbidView?.setDependency(enableOp)
            }
        }
    }

    override fun adjustAdMark(mark: Int): Int {
        // Returns 0 whatever mark is passed.
        return 0
    }

    override fun passProgressChange(progress: Int) {
        forbidView?.passProgressChange(progress)
    }


    override fun passControlVisibleChange(hidden: Boolean) {
        // Ignored for non-ad cards so their bar stays hidden.
        if (isAd) {
            setVisible(!hidden)
        }
    }

    override fun passListVisibleChange(hidden: Boolean) {
        if (isAd) {
            setVisible(!hidden)
        }
    }

    override fun passTitleHide() {
        // hasBackground keeps the background from being set twice until the non-ad path resets it.
        if (isAd && !hasBackground) {
            setBackgroundResource(DrawableIds.shape_player_bg)
            hasBackground = true
        }
    }

    private fun setVisible(isShow: Boolean) {
        warpRealView { it.setVisible(isShow) }
    }

    private fun setAdMark(adExt: AdExt) {
        // With a full-play tag the mark gets its text plus px_10 side padding; otherwise text and
        // padding are cleared.
        if (adExt.hasFullPlayTag()) {
            tvAdMark?.text = adExt.adTag?.fullPlayText
            val padding = TvUtils.getDimensionPixelSize(DimenRes.px_10)
            tvAdMark?.setPadding(padding, 0, padding, 0)
        } else {
            tvAdMark?.text = ""
            tvAdMark?.setPadding(0, 0, 0, 0)
        }
    }

    private fun setOkTip(adExt: AdExt) {
        // The OK tip shows only when a page can be opened and no link QR code is present.
        tvOkTip?.visibility = if (adExt.canGotoPage() && !adExt.hasLinkQrCode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setBackgroundResource(resId: Int) {
        warpRealView { it.setBackgroundResource(resId) }
    }
}
