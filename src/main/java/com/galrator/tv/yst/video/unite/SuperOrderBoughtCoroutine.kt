/*
 * Reacts to a purchase event by finding the current episode's buy button. If its type is 6, 8 or 9
 * and the event matches the playing episode, it records the event's jump type, and once the
 * episode is bought it hides the button on the main thread.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SuperOrderBuyBtnFlow
import com.galrator.tv.yst.util.SuperOrderBuyParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tv.danmaku.android.log.BLog

class SuperOrderBoughtCoroutine(
    private val param: SuperOrderBuyParam,
    private val presenter: DynamicTopMenuPresenter
) {
    suspend operator fun invoke() {
        BLog.i("listenSuperOrderBought", "withContext it = $param, finalAccess = ${param.finalAccess?.toJsonObject()}")
        val videoDetail = presenter.topGroupWidget.videoDetail
        val autoPlay = (videoDetail as? AutoPlayCard)?.autoPlay
        val cid = AutoPlayUtils.getCurrentEpInfo(param.epId, autoPlay)
        val buyButton = cid?.buyButton
        val isBuyBtn = buyButton?.type == 6
        val isBackPlay = buyButton?.type == 8 || buyButton?.type == 9
        if (isBuyBtn || isBackPlay) {
            val params = presenter.topGroupWidget.mTvPlayableParams
            val epId = params?.epId
            // A null event epId never matches, even when the playing params also lack one.
            val isSameBuyBtn = epId == param.epId && param.epId != null
            if (isSameBuyBtn) {
                // Without final access info the button's jump type falls back to 0, while
                // setLatestJumpType receives null.
                cid?.buyButton?.jumpType = param.finalAccess?.jumpType ?: 0
                SuperOrderBuyBtnFlow.setLatestJumpType(param.finalAccess?.jumpType)
            }
            if (param.epBought && isSameBuyBtn) {
                // The collector runs this on IO, so the view change is switched to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    HideSuperOrderBuyBtnCoroutine(presenter).invoke()
                }
            }
        }
    }
}
