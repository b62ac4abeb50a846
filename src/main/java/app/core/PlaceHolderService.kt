/*
 * Covers the player with a full-size PlayerPreparingWidget while a video is switching and removes
 * it when the next video starts rendering. onStart registers the video-change listener, the render
 * observer and the lifecycle observer, and binds ThumbnailPreviewFeature; onStop undoes each of
 * these. showHolder and hideHolder share the isShowing flag and the widget token. While the holder
 * shows, preview widgets are disabled, and setHolderMessage also turns TipService key events off.
 * bindPlayerContainer must run before onStart, or every container call is skipped by the safe
 * calls.
 */
package app.core

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoChangeListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

class PlaceHolderService : SharingPlayerService {

    /**
     * Set only by bindPlayerContainer, and every use goes through a safe call.
     */
    private var playerContainer: PlayerContainer? = null
    /**
     * Created by the first showWidget call and reused afterwards, so later shows reveal the same
     * widget instance; hideHolder and setHolderMessage expect it to exist once showHolderWidget
     * has run.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * True from showHolder until hideHolder, so repeated render starts re-enable widgets and reset
     * the message only once.
     */
    private var isShowing = false
    /**
     * This client stays bound from onStart to onStop so widget toggling reaches ThumbnailPreviewFeature.
     */
    private val serviceClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    /**
     * Bound lazily by setPlayerVisible, and onStop unbinds it only if that binding happened.
     */
    private val tipServiceClient = PlayerServiceManager.Client<TipService>()
    private val renderStartObserver = RenderStartObserver()
    private val lifecycleObserver = LifecycleListener()
    private val videoChangeListener = VideoChangeListener()

    /**
     * Sets the flag even when the holder is already showing; a second call just reveals the widget
     * again through the stored token.
     */
    private fun showHolder() {
        isShowing = true
        // ThumbnailPreviewFeature widgets are disabled while the holder covers the player, and hideHolder
        // re-enables them.
        serviceClient.service?.disableWidget()
        showHolderWidget()
    }

    /**
     * Passing false blocks key events while a message covers the player, and passing true restores
     * them.
     */
    private fun setPlayerVisible(visible: Boolean) {
        // One client is reused, and it binds TipService only while it is not yet bound.
        val  playerCoreClient: PlayerServiceManager.Client<TipService> = tipServiceClient
        if (playerCoreClient.service == null) {
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), playerCoreClient)
        }
        playerCoreClient.service?.setKeyEventsEnabled(visible)
    }

    /**
     * Does nothing when no widget has ever been shown.
     */
    private fun hideHolderWidget() {
        if (widgetToken != null) {
            playerContainer?.functionWidgetService?.hideWidget(widgetToken!!)
        }
    }

    /**
     * Resets the widget to an empty message so the next show starts blank, then restores key
     * events.
     */
    private fun hideHolder() {
        if (isShowing) {
            serviceClient.service?.enableWidget()
            hideHolderWidget()
            isShowing = false
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                widgetToken!!, PlayerPreparingWidget.LoadingConfiguration(""))
            setPlayerVisible(true)
        }
    }


    /**
     * Creates a MATCH_PARENT-sized widget with function type 0 on the first call and stores its
     * token; later calls reshow the widget by that token.
     */
    private fun showHolderWidget() {
        val params = IFunctionContainer.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        params.setFunctionType(0)
        if (widgetToken == null) {
            widgetToken = playerContainer?.functionWidgetService?.showWidget(
                PlayerPreparingWidget::class.java, params
            )
        } else {
            playerContainer?.functionWidgetService?.showWidget(widgetToken!!)
        }
    }


    /**
     * Public entry that leaves the holder alone when it is not showing.
     */
    fun dismissHolder() {
        hideHolder()
    }


    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    /**
     * Puts the holder up before each video switch so the old frame stays covered.
     */
    inner class VideoChangeListener: IVideoChangeListener {
        override fun onVideoWillChange(old: Video, video: Video) {
            BLog.i("PlaceHolderService" ,"onVideoWillChange , showHolderWidget")
            showHolder()
        }
    }
    /**
     * The first video frame of the new video removes the holder; audio render start leaves it in
     * place.
     */
    inner class RenderStartObserver: IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            BLog.i("PlaceHolderService" ,"onVideoRenderStart , hideHolderWidget")
            hideHolder()
        }

        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }
    }
    class LifecycleListener: LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when(state) {
                LifecycleState.ACTIVITY_RESUME -> {}
                else -> {}
            }
        }

    }

    /**
     * Each registration made here has a matching removal in onStop.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoChangeListener(
            videoChangeListener
        )
        playerContainer?.playerCoreService?.addRenderStartObserver(renderStartObserver)
        playerContainer?.activityStateService?.registerLifecycle(lifecycleObserver, LifecycleState.ACTIVITY_RESUME)
        playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java), serviceClient)
    }

    /**
     * Unbinds TipService only when setPlayerVisible bound it earlier.
     */
    override fun onStop() {
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoChangeListener(
            videoChangeListener
        )
        playerContainer?.playerCoreService?.removeRenderStartObserver(renderStartObserver)
        playerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java), serviceClient)
        if (tipServiceClient.service != null) {
            playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), tipServiceClient)
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    /**
     * For example, "Loading" shows the holder, puts that text in the widget and blocks key events;
     * "   " is blank, so it hides the holder as dismissHolder does.
     */
    fun setHolderMessage(msg: String) {
        if (msg.isNotBlank()) {
            showHolder()
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                widgetToken!!, PlayerPreparingWidget.LoadingConfiguration(msg))
            setPlayerVisible(false)
        } else {
            hideHolder()
        }
    }

    companion object
}
