/*
 * Player-service contract for the dynamic interaction layer: visibility and shown count, focus and
 * key dispatch, incoming danmaku by method name, relationship-chain and activity-result updates,
 * listener registration, and opening share, lottery and live-share controllers.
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

interface IDynamicInteractService : IPlayerService {

    fun hide()
    fun isInteractShowing(): Boolean

    fun findFocusView(): View?

    fun dispatchKeyEvent(event: KeyEvent?): Boolean

    fun onReceiveDanmaku(method: String, data: String)

    fun updateRelationshipChainChanged(param: ShipChainParam)

    fun onActivityResult(requestCode: Int, resultCode: Int)

    fun addInteractListener(listener: IDynamicInteractListener)

    fun removeInteractListener(listener: IDynamicInteractListener)

    fun getInteractShownCount(): Int

    /**
     * param may be null; chronosVc hands the implementation a hideWidget callback.
     */
    fun openShareViewController(param: DanmakuQrParam?, chronosVc: IChronosVc)

    fun openLotteryDanmaku(danmakuLotteryParam: DanmakuLotteryParam)

    fun openLiveShareViewController(param: DanmakuLiveQrParam?, chronosVc: IChronosVc)

    companion object DynamicInteractServiceLocator {
        fun getDynamicInteractService(): IDynamicInteractService {
            return BLRouter.get(IDynamicInteractService::class.java, "default")!!
        }
    }
}
