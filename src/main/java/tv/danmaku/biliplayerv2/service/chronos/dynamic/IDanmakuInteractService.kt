/*
 * Defines a player service for interactive danmaku overlays, covering share and live-share QR
 * views, lottery danmaku and relationship-chain updates, plus hiding, visibility checks, key
 * dispatch and focus lookup. Callers get the implementation through the router-backed getService.
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

import android.view.KeyEvent
import android.view.View
import com.bilibili.lib.blrouter.BLRouter
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc
import tv.danmaku.biliplayerv2.service.chronos.ShipChainParam

interface IDanmakuInteractService : IPlayerService {

    fun openShareViewController(
        danmakuQrParam: DanmakuQrParam?,
        chronosVc: IChronosVc
    )

    fun openLiveShareViewController(danmakuQrParam: DanmakuLiveQrParam?, chronosVc: IChronosVc)

    fun updateRelationshipChainChanged(param: ShipChainParam)

    fun openLotteryDanmaku(danmakuLotteryParam: DanmakuLotteryParam)

    fun hide()

    fun isInteractShowing(): Boolean

    fun dispatchKeyEvent(event: KeyEvent?): Boolean

    fun findFocusView(): View?

    companion object {
        // Looks up the implementation registered under the name "default" and asserts it non-null,
        // so a missing registration throws NullPointerException here instead of returning null.
        fun getService(): IDanmakuInteractService {
            return BLRouter.get<IDanmakuInteractService>(
                IDanmakuInteractService::class.java,
                "default"
            )!!
        }
    }
}
