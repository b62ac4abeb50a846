/*
 * Shows ad overlay elements (an ad tag, an OK hint and a countdown until the ad can be skipped)
 * over an autoplay card, but only when the card is an ad type that is not a PGC ad. The host must
 * call setDependency before updateView or notifyPlayProgress, because both use the lateinit
 * callbacks it stores. updateView decides between ad and non-ad and sets isAd, which in turn gates
 * setShow and addBackground. setSkip stores a countdown in seconds that notifyPlayProgress checks
 * against the playback position, calling enableOp to block or allow operations.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.WidgetDrawables
import com.vallevan.lib.WidgetIds
import com.vallevan.lib.WidgetLayouts
import com.vallevan.lib.WidgetStrings
import com.vallevan.lib.util.setVisible

class InlineAdWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), IInlineAdContainer {

    /**
     * Countdown length in seconds of playback during which enableOp(false) is reported; 0 means
     * there is no countdown.
     */
    private var unSkipTime = 0
    private var config: MainIndividuation.Config? = null
    /**
     * Ensures the ad background is applied only once and is cleared only when it was actually set.
     */
    private var hasBackground = false
    private var isAd = false
    private var tvAdMark: TextView? = null
    private var tvOkTip: TextView? = null
    private var tvSkipTip: TextView? = null

    /**
     * Assigned only in setDependency; reading either callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enableOp: (Boolean) -> Unit
    private lateinit var fillCategoryTitle: (Boolean) -> Unit

    private fun initView() {
        // Inflates the layout only on the first ad card; later calls reuse the views that were
        // already found.
        if (childCount == 0) {
            inflate(context, WidgetLayouts.layout_inline_ad_widget, this)
            tvAdMark = findViewById(WidgetIds.tv_ad_mark)
            tvOkTip = findViewById(WidgetIds.tv_ok_tip)
            tvSkipTip = findViewById(WidgetIds.tv_skip_tip)
        }
    }

    private fun setAdMark(data: AdExt) {
        if (data.hasFullPlayTag()) {
            tvAdMark?.text = data.adTag?.fullPlayText
            tvAdMark?.visibility = View.VISIBLE
        } else {
            tvAdMark?.visibility = View.GONE
        }
    }

    private fun setOkTip(data: AdExt) {
        tvOkTip?.visibility = if (data.canGotoPage()){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun setSkip(adExt: AdExt, config: MainIndividuation.Config?) {
        // A null config, or an ad that is neither of the two types, yields 0, which means no
        // countdown.
        val time = config?.let {
            when {
                adExt.isBiliAd() -> it.biUnSkipTime
                adExt.isYPFAd() -> it.ypfUnSkipTime
                else -> 0
            }
        } ?: 0

        if (time > 0) {
            // The seconds value is inserted into the string resource's format placeholder.
            tvSkipTip?.text = java.lang.String.format(fapp.getString(WidgetStrings.xs_later_skip_ad),time)
            tvSkipTip?.visibility = View.VISIBLE
            unSkipTime = time
        } else {
            tvSkipTip?.visibility = View.GONE
            unSkipTime = 0
        }
    }

    override fun addBackground() {
        if (this@InlineAdWidget.isAd && !this@InlineAdWidget.hasBackground) {
            this.setBackgroundResource(WidgetDrawables.inline_ad_background)
            this@InlineAdWidget.hasBackground = true
        }
    }

    override fun notifyPlayProgress(position: Int) {
        // Does nothing once unSkipTime is 0. Because it is not reset on expiry, every later
        // progress call hides the tip and enables operations again.
        if (unSkipTime > 0) {
            // Position is in milliseconds and integer division truncates it: position 2500 with
            // unSkipTime 5 gives nowTime 2, so the tip shows 3.
            val nowTime = position / 1000
            if (nowTime < unSkipTime) {
                tvSkipTip?.text = java.lang.String.format(fapp.getString(WidgetStrings.xs_later_skip_ad),unSkipTime - nowTime)
                tvSkipTip?.visibility = View.VISIBLE
                enableOp(false)
            }else{
                tvSkipTip?.visibility = View.GONE
                enableOp(true)
            }
        }
    }

    override fun setDependency(
        config: MainIndividuation.Config?,
        enableOp: (Boolean) -> Unit,
        fillCategoryTitle: (Boolean) -> Unit
    ) {
        this.config = config
        this.enableOp = enableOp
        this.fillCategoryTitle = fillCategoryTitle
    }

    override fun setShow(isShow: Boolean) {
        // Non-ad cards stay hidden whatever isShow is.
        if (isAd) setVisible(isShow)
    }

    override fun updateView(card: AutoPlayCard?, isShow: Boolean) {
        // The adExt is used only for ad card types that are not PGC ads; a null card also gives
        // null.
        val data = if (AutoPlayUtils.isAd(card?.cardType) && !AutoPlayUtils.isPgcAd(card)) card?.adExt else null
        if (data != null) {
            initView()
            setAdMark(data)
            setOkTip(data)
            setSkip(data, config)
            setVisible(isShow)
            // Operations are allowed immediately only when setSkip found no countdown.
            enableOp(unSkipTime <= 0)
            fillCategoryTitle(true)
            isAd = true
        } else {
            this@InlineAdWidget.setVisible(false)
            // Removes the ad background so the widget, when reused for a non-ad card, does not
            // keep it.
            if (hasBackground) {
                this@InlineAdWidget.setBackgroundResource(0)
                hasBackground = false
            }
            enableOp(true)
            fillCategoryTitle(false)
            isAd = false
        }
    }
}
