/*
 * Shows the interact panel only if the observer records it as hidden, then sets that flag so
 * repeated runs do nothing.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

internal class ShowContainerAction(private val observer: MediaCenterObserver, private val service: InteractLayerService): ()->Unit {
    override fun invoke() {
        if (!observer.panelShown) {
            service.interactContainer.showPanel(false)
            observer.panelShown = true
        }
    }

}
