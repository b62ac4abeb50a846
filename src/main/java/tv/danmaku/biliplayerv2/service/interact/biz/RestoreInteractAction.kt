/*
 * Resumes the interact container only while the shared observer flag marks it terminated, then
 * clears that flag.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

internal class RestoreInteractAction(private val observer: MediaCenterObserver, private val service: InteractLayerService) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (observer.terminated) {
            service.interactContainer.resume()
            observer.terminated = false
        }
    }
}
