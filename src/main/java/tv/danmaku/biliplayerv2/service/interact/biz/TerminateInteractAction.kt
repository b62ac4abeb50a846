/*
 * Stops the interact container only once, and stays stopped until RestoreInteractAction clears the
 * observer's flag.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

internal class TerminateInteractAction(private val observer: MediaCenterObserver, private val service: InteractLayerService) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (!observer.terminated) {
            service.interactContainer.stop(false)
            observer.terminated = true
        }
    }
}
