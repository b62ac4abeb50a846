/*
 * A ConstraintLayout that forwards every IInlineAdContainer call to a helper that draws into this
 * same layout. On each updateView it picks InlineAdCoverBarV2 when either ad style flag is on or
 * the card's ad subtype is 161 or 162, and InlineAdCoverBarV1 otherwise. When the choice changes,
 * the layout's children are removed and a new helper is given the stored dependencies. Key events
 * go to the helper first and fall back to normal dispatch.
 */
package com.galrator.tv.yst.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186

class InlineAdCoverLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr), IInlineAdContainer {
    /**
     * Starts as V1 during construction, before any dependencies exist.
     */
    private var adContainer: IInlineAdContainer = createContainer(false)
    private lateinit var handleTitle: (show: Boolean) -> Unit
    private lateinit var enableOp: (enable: Boolean) -> Unit
    private fun isTopAd(card: AutoPlayCard?): Boolean {
        val subType = card?.adExt?.adSubType
        return subType == "161" || subType == "162"
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A key consumed by the helper stops here and skips the normal child dispatch.
        if (adContainer.dispatchKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun setDependency(enableOp: (enable: Boolean) -> Unit, handleTitle: (show: Boolean) -> Unit) {
        this.enableOp = enableOp
        this.handleTitle = handleTitle
        // The lambdas are kept so that a helper created later by updateView gets the same
        // callbacks. A swap before this call would throw on the lateinit reads.
        adContainer.setDependency(enableOp, handleTitle)
    }

    override fun updateView(card: AutoPlayCard?, isListVisible: Boolean, freqCtrlTip: String?, cardResponse: String?) {
        val isV2 = needV2(card)
        // Swap the container implementation when the required style changes
        if (isV2 != adContainer is InlineAdCoverBarV2) {
            // Clearing the old helper's views leaves the layout empty, which V2's initView needs
            // before it will inflate its own layout.
            removeAllViews()
            adContainer = createContainer(isV2)
            adContainer.setDependency(enableOp, handleTitle)
        }
        adContainer.updateView(card, isListVisible, freqCtrlTip, cardResponse)
    }

    private fun createContainer(isV2: Boolean): IInlineAdContainer {
        return if (isV2) InlineAdCoverBarV2(this) else InlineAdCoverBarV1(this)
    }

    private fun needV2(card: AutoPlayCard?): Boolean {
        // The style flags apply to every card, so only the subtype check differs from one card to
        // the next.
        return adStyleV186() || adStyleV160() || isTopAd(card)
    }

    override fun adjustAdMark(dismissControl: Int): Int {
        return adContainer.adjustAdMark(dismissControl)
    }

    override fun passProgressChange(progress: Int) {
        adContainer.passProgressChange(progress)
    }

    override fun passListVisibleChange(visible: Boolean) {
        adContainer.passListVisibleChange(visible)
    }

    override fun passControlVisibleChange(visible: Boolean) {
        adContainer.passControlVisibleChange(visible)
    }

    override fun passTitleHide() {
        adContainer.passTitleHide()
    }
}
