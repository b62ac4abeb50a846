/*
 * Wraps the IDynamicInteractService that BLRouter registers under "default", forwarding each
 * overridden call unchanged, lifecycle hooks included, and returning its results as-is. No work is
 * added before or after any call, so ordering, listener bookkeeping and null handling all rest
 * with the delegate.
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

import android.view.KeyEvent
import android.view.View
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc
import tv.danmaku.biliplayerv2.service.chronos.ShipChainParam

/**
 * 装饰器模式
 */
class DynamicInteractService :
    IDynamicInteractService {

    /**
     * Resolved once at construction through the companion locator, whose !! makes construction
     * throw instead of leaving a null delegate; every later call reaches this same object.
     */
    private val service = IDynamicInteractService.getDynamicInteractService()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        service.bindPlayerContainer(playerContainer)
    }

    override fun onPlayerReset() {
        service.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return service.serviceConfig()
    }

    override fun onStart(playerSharingBundle: PlayerSharingBundle?) {
        service.onStart(playerSharingBundle)
    }

    override fun onStop() {
        service.onStop()
    }

    /**
     * Both collect overloads forward separately, so the delegate still sees whether a sharing type
     * was given.
     */
    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        service.onCollectSharedParams(bundle)
    }

    override fun onCollectSharedParams(
        sharingType: PlayerSharingType,
        bundle: PlayerSharingBundle
    ) {
        service.onCollectSharedParams(sharingType, bundle)
    }

    /**
     * Method name and payload pass through unparsed; any interpretation happens in the delegate.
     */
    override fun onReceiveDanmaku(
        method: String,
        data: String
    ) {
        service.onReceiveDanmaku(method, data)
    }

    override fun updateRelationshipChainChanged(param: ShipChainParam) {
        service.updateRelationshipChainChanged(param)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        service.onActivityResult(requestCode, resultCode)
    }

    override fun hide() {
        service.hide()
    }

    /**
     * This wrapper keeps no visibility or count state; both this and getInteractShownCount report
     * only what the delegate holds.
     */
    override fun isInteractShowing(): Boolean {
        return service.isInteractShowing()
    }

    override fun findFocusView(): View? {
        return service.findFocusView()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return service.dispatchKeyEvent(event)
    }

    /**
     * Listeners are stored by the delegate; add and remove reach the same resolved instance, so a
     * listener added here can be removed here.
     */
    override fun addInteractListener(listener: IDynamicInteractListener) {
        service.addInteractListener(listener)
    }

    override fun removeInteractListener(listener: IDynamicInteractListener) {
        service.removeInteractListener(listener)
    }

    override fun getInteractShownCount(): Int {
        return service.getInteractShownCount()
    }

    /**
     * A null param is forwarded unchanged; the delegate decides how to treat it.
     */
    override fun openShareViewController(param: DanmakuQrParam?, chronosVc: IChronosVc) {
        service.openShareViewController(param, chronosVc)
    }

    override fun openLotteryDanmaku(danmakuLotteryParam: DanmakuLotteryParam) {
        service.openLotteryDanmaku(danmakuLotteryParam)
    }

    override fun openLiveShareViewController(param: DanmakuLiveQrParam?, chronosVc: IChronosVc) {
        service.openLiveShareViewController(param, chronosVc)
    }
}
