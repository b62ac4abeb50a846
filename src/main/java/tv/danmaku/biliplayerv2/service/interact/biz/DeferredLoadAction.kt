/*
 * Runnable action that loads the service's interact data only when on-demand loading is off.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

internal class DeferredLoadAction(private val service: InteractLayerService) : () -> Unit {
    override fun invoke() {
        if (!service.isOnDemandLoad) {
            service.loadInteractData()
        }
    }

}
