/*
 * Starts a super order purchase from the player's top menu. tryBuySuperOrder moves the work onto
 * an IO coroutine, sends a logged-out user to login, and otherwise picks a route from
 * SuperOrderBuyBtnFlow.latestJumpType. The two private helpers read the current AutoPlayCard and
 * playable params off the widget's player container on the IO thread. They switch to
 * Dispatchers.Main only to route or to start login, both with request code 1014. Errors are caught
 * and written to BLog rather than thrown to the caller.
 */
package com.galrator.tv.yst.video.ui.unite

import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayCardHelper
import app.core.ChildModeGuard
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SuperOrderBuyBtnFlow
import com.galrator.tv.yst.video.jump.PayPointRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

/**
 * Copies watch right and section type from the current episode's contract info onto the playing
 * card in place, so the card carries them when the pay-point page opens. A null value leaves the
 * matching card field untouched.
 */
private suspend fun goBuySuperOrder(
    widget: DynamicTopGroupWidget,
    menu: PlayerPanelTopMenu,
    isExtraEpBonus: Boolean = false
) {
    val cardview =
        widget.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    var contractJson =
        AutoPlayUtils.getCurrentEpInfo(widget.mTvPlayableParams?.epId, cardview?.autoPlay)
    if (contractJson?.watchRight != null) {
        cardview?.watchRight = contractJson.watchRight.toString()
    }

    if (contractJson?.sectionType != null) {
        // epExt is created only when missing, so an existing one keeps its other fields.
        if (cardview?.epExt == null) cardview?.epExt = GuideData.EpExt()
        cardview?.epExt?.sectionType = contractJson.sectionType.toString()
    }
    withContext(Dispatchers.Main) {
        // The card is read again on the main thread. Its track id goes to trackId, while the id
        // read earlier is passed first, so the two come from separate reads.
        val currentCard =
            widget.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val request = PayPointRouter.buildPayPointRequest(
            widget.mPlayerContainer,
            cardview?.internalTrackId ?: "",
            "ott-platform.play-control.purchase-resident-entrance.0.click",
            trackId = currentCard?.internalTrackId ?: "",
            menuTrackId = menu.internalTrackId,
            isExtraEpBonus = if (isExtraEpBonus) "1" else "0",
        ).requestCode(1014).build()
        // Nothing is routed when no wrapper activity is found for the widget's context.
        TvUtils.getWrapperActivity(widget.context)?.let { BLRouter.routeTo(request, it) }
    }
}

/**
 * Only starts login; no purchase request is built here. Missing params fall back to an empty epId
 * and an avid of 0.
 */
private suspend fun goLoginThenBuySuperOrder(widget: DynamicTopGroupWidget) {
    try {
        val mTvPlayableParams =
            widget.mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val seasonId = mTvPlayableParams?.seasonId
        val epId = mTvPlayableParams?.epId?.toString() ?: ""
        val avid = mTvPlayableParams?.avid ?: 0L
        val videoExtra =
            widget.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // A failure to find the cid is logged and leaves cid null instead of ending the login
        // path.
        val cid = try {
            videoExtra?.run { AutoPlayCardHelper.findCid(widget.mPlayerContainer, this).first }
        } catch (e: Throwable) {
            BLog.e(
                "super_order_buy", "cid get fail, $e"
            )
            null
        }
        // Example: a UGC video with avid 100 and cid 5 gives "7_100_5", and season 20 with episode
        // 30 gives "2_20_30". A null cid or seasonId is written into the text as null.
        val source = (if (mTvPlayableParams?.isUgc == true) "7_${avid}_$cid" else "2_${seasonId}_$epId")
        val ds =
            widget.mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val reportData = ds?.reportData
        withContext(Dispatchers.Main) {
            try {
                // A null context throws here and is caught just below, so login is skipped with
                // only a log line.
                AccountHelper.login(
                    widget.context!!,
                    1014,
                    "ott-player.ott-play.0.0",
                    fromSpmid = reportData?.fromSpmid ?: "",
                    spmid = reportData?.spmid ?: "",
                    spmidFrom = "ott-platform.play-control.purchase-resident-entrance.0.click",
                    id = source,
                    trackId = videoExtra,
                    enterFrom = "1",
                )
            } catch (th: Throwable) {
                BLog.e("super_order_buy", "AccountHelper.login fail, $th")
            }
        }
    } catch (th: Throwable) {
        BLog.e("super_order_buy", "goLoginThenBuySuperOrder fail, $th")
    }
}

/**
 * True when either the TV VIP check or the guest VIP check passes.
 */
fun isTvOrGuestVip() = TvUtils.isTvVip() || AccountHelper.isTvGuestVip()

fun DynamicTopGroupWidget.tryBuySuperOrder(menu: PlayerPanelTopMenu) {
    // The scope is made fresh on each call and has no parent, so it is not cancelled along with
    // the widget.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val accountInfo = BiliAccount.get(FoundationAlias.getFapp())
            BLog.i(
                "SuperOrderBuyHelper",
                "SuperOrderBuyBtnFlow.latestJumpType = " + SuperOrderBuyBtnFlow.latestJumpType + ", accountInfo.isLogin = " + accountInfo.isLogin()
            )
            // A logged-out user gets only the login flow, and the jump type is not checked.
            if (!accountInfo.isLogin()) {
                goLoginThenBuySuperOrder(this@tryBuySuperOrder)
                return@launch
            }
            val mPlayerController =
                mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            // This episode info is used only by the log line in the else branch.
            var contractJson = AutoPlayUtils.getCurrentEpInfo(
                mTvPlayableParams?.epId,
                mPlayerController?.autoPlay
            )

            // 1: routed page with request code 1004; 2 and 3: super order purchase, 3 with extra episode bonus
            when (SuperOrderBuyBtnFlow.latestJumpType) {
                1 -> {
                    // context must be a FragmentActivity; otherwise the cast throws and the outer
                    // catch logs it. A missing region id becomes an empty string.
                    val regionContent = LogParamsViewModel.get(context as FragmentActivity).regionId.value ?: ""
                    val id = (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
                        ?.internalTrackId ?: ""

                    val request = PlayRouteHelper.buildHalfScreenRequest(
                        mPlayerContainer,
                        regionContent,
                        fromSpmd = "4",
                        trackId = id,
                        internalTrackId = menu.internalTrackId
                    ).apply {
                        // The child mode guard is enabled while the request is being built, before
                        // any routing happens.
                        ChildModeGuard.state.setEnabled(true)
                        val reportData =
                            (mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)
                                ?.reportData
                        this.extras {
                            put("from", "playep")
                            put("requestCode", "1004")
                            put("spmid_from", "ott-platform.play-control.purchase-resident-entrance.0.click")
                            put("bundle_search_has_copyright", reportData?.hasSearchCopyright ?: "")
                        }
                        requestCode(1004)
                    }
                    // Routing is done on the main thread, like the other routes in this file.
                    withContext(Dispatchers.Main) {
                        BLRouter.routeTo(request.build(), TvUtils.getWrapperActivity(this@tryBuySuperOrder.context))
                    }
                }
                2 -> {
                    goBuySuperOrder(this@tryBuySuperOrder, menu)
                }
                3 -> {
                    goBuySuperOrder(this@tryBuySuperOrder, menu, true)
                }
                else -> {
                    // Logs the jump type from the episode's buy button rather than latestJumpType,
                    // and routes nothing.
                    BLog.e("super_order_buy", "unknown jumpType=${contractJson?.buyButton?.jumpType}")
                }
            }
        } catch (th: Throwable) {
            // Any exception from the branches, including the cast in case 1, ends here and is only
            // logged.
            BLog.e("super_order_buy", "fail, $th")
        }
    }
}
