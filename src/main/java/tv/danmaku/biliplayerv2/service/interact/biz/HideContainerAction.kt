/*
 * Hides the interact panel only if the observer records it as shown, then clears that flag so
 * repeated runs do nothing.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

internal class HideContainerAction(private val observer: MediaCenterObserver, private val service: InteractLayerService): () -> Unit {
    override fun invoke() {
        if (observer.panelShown) {
            service.interactContainer.hidePanel()
            observer.panelShown = false
        }
    }

}
