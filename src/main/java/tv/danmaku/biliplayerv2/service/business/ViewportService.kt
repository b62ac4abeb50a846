/*
 * Deprecated player service that relays single taps to an optional click listener and pushes a
 * stored viewport rectangle into the PlayerContainer. bindPlayerContainer must run before onStart,
 * onStop or updateViewPort, since each of them reads the lateinit container. onStart registers the
 * tap listener with the gesture service, and onStop removes it. updateViewPort copies a new rect
 * into the shared viewport field, fills an empty one from the panel view's size, and then forwards
 * it.
 */
package tv.danmaku.biliplayerv2.service.business

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.gesture.OnSingleTapListener

@Deprecated("should not start this service, use PlayerContainer#updateViewPort update viewPort")
class ViewportService : IViewportService {
    private var clickListener: IViewportClickListener? = null
    private lateinit var playerContainer: PlayerContainer
    private val tapListener: ViewportService.ViewportTapListener
    /**
     * refreshViewport may overwrite this with the panel size, so later updates are compared
     * against that size.
     */
    private val viewport: Rect = Rect()

    private inner class ViewportTapListener : OnSingleTapListener {
        override fun onTap(event: MotionEvent?): Boolean {
            this@ViewportService.clickListener?.onClicked()
            // Returning false reports the tap as not handled.
            return false
        }
    }

    init {
        tapListener = ViewportTapListener()
    }

    // An empty viewport falls back to the panel view's full size.
    private fun refreshViewport() {
        // Example: an update of (0, 0, 0, 720) has zero width, so it becomes (0, 0, panel width,
        // panel height).
        if (this.viewport.width() == 0 || this.viewport.height() == 0) {
            val view: View = playerContainer.panelContainer?.view ?: return
            this.viewport.left = 0
            this.viewport.top = 0
            this.viewport.right = view.width
            this.viewport.bottom = view.height
            // If the panel view itself has zero size, nothing is pushed to the container.
            if (this.viewport.width() == 0 || this.viewport.height() == 0) {
                return
            }
        }
        playerContainer.updateViewPort(this.viewport)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.gestureService.addOnSingleTapListener(tapListener)
        playerContainer.controlContainerService.screenModeType
    }

    override fun onStop() {
        playerContainer.gestureService.removeOnSingleTapListener(tapListener)
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return PlayerServiceManager.ServiceConfig.obtain(true)
    }

    override fun setViewportClickListener(listener: IViewportClickListener?) {
        this.clickListener = listener
    }

    override fun updateViewPort(rect: Rect?) {
        // Rect equality compares all four edges, so an identical update triggers no refresh.
        if (rect != null && rect != this.viewport) {
            // set copies the values, so later changes to the caller's rect leave the stored
            // viewport unchanged.
            this.viewport.set(rect)
            refreshViewport()
        }
    }
}
