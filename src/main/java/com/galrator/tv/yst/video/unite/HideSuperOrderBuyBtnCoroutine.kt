/*
 * Removes the purchase button from the top button group; any exception is logged and returned as a
 * failed Result rather than thrown.
 */
package com.galrator.tv.yst.video.unite

import tv.danmaku.android.log.BLog

class HideSuperOrderBuyBtnCoroutine(
    private val presenter: DynamicTopMenuPresenter
) {
    operator fun invoke(): Result<Unit> = runCatching {
        val buyButton = presenter.findBuyButtonView()
        if (buyButton != null) {
            // Focus moves before removal so it is not left on a detached view.
            if (buyButton.hasFocus()) {
                presenter.fallbackFocusView?.requestFocus()
            }
            presenter.topGroupWidget.llTopButtonGroup?.removeView(buyButton)
        }
    }.onFailure { e ->
        BLog.e("SuperOrderBuyBtnFlow", "listenSuperOrderBought, hide super order buy btn fail: $e")
    }
}
