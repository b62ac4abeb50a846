package tv.danmaku.biliplayerimpl.render

import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.LinkedList
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IRenderContainerService
import tv.danmaku.biliplayerv2.service.IRenderLayer
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.service.render.VideoRenderLayerFactory
import tv.danmaku.biliplayerv2.service.render.wholescene.WholeSceneModeChangeObserver
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

/**
 * The render container: a view group holding the video layer at the bottom and the render layers
 * over it. The video layer's kind comes from the player configuration; it is bound to the
 * player's render context and follows the view port, the aspect ratio and the flip setting. Layers
 * with align 2 take the view port's size, the others fill the container; all hear of view port
 * changes.
 */
class RenderContainerService : IRenderContainerService {

    private lateinit var playerContainer: PlayerContainer
    private val layerFactory: VideoRenderLayerFactory = DefaultVideoRenderLayerFactory()
    private var container: ViewGroup? = null
    private var videoLayer: IVideoRenderLayer? = null
    private var layerType: IVideoRenderLayer.Type = layerFactory.defaultLayerType
    private var renderContext: IMediaPlayRenderContext? = null
    private var aspectRatio: AspectRatio = AspectRatio.RATIO_ADJUST_CONTENT
    private var flipped = false
    private val viewPort = Rect()
    private val renderLayers = LinkedList<IRenderLayer>()
    private val sizeListeners = LinkedList<IVideoRenderLayer.OnVideoSizeChangedListener>()
    private val matrixObservers = LinkedList<RenderContainerMatrixChangedObserver>()
    private val wholeSceneObservers = LinkedList<WholeSceneModeChangeObserver>()

    /**
     * This player has no whole-scene (panorama) playback, so it is never in that mode.
     */
    private val wholeSceneMode = false

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        if (container != null && videoLayer == null) {
            createVideoLayer()
        }
    }

    override fun onStop() {
        releaseVideoLayer()
        renderLayers.forEach { container?.removeView(it.view()) }
        renderLayers.clear()
        renderContext = null
    }

    /**
     * The view group the container draws into.
     */
    fun setRenderLayer(renderLayer: ViewGroup) {
        container = renderLayer
        if (videoLayer == null && ::playerContainer.isInitialized) {
            createVideoLayer()
        }
    }

    private fun createVideoLayer() {
        val parent = container ?: return
        playerContainer.getPlayerParams().config.videoRenderLayerType?.let { layerType = it }
        val layer = layerFactory.create(layerType)
        parent.addView(layer.getView(), 0, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layer.setAspectRatio(aspectRatio)
        if (!viewPort.isEmpty) {
            layer.updateViewPort(viewPort)
        }
        sizeListeners.forEach { layer.addVideoSizeChangedListener(it) }
        if (flipped && layer.supportFlip(0)) {
            layer.flipVideo(true)
        }
        renderContext?.let { layer.bindRenderContext(it) }
        videoLayer = layer
        PlayerLog.i(TAG, "video layer created: $layerType")
    }

    private fun releaseVideoLayer() {
        val layer = videoLayer ?: return
        renderContext?.let { layer.unbindRenderContext(it) }
        sizeListeners.forEach { layer.removeVideoSizeChangedListener(it) }
        layer.release()
        container?.removeView(layer.getView())
        videoLayer = null
    }

    override fun bindRenderContext(renderContext: IMediaPlayRenderContext) {
        if (this.renderContext === renderContext) {
            return
        }
        val layer = videoLayer
        this.renderContext?.let { layer?.unbindRenderContext(it) }
        this.renderContext = renderContext
        layer?.bindRenderContext(renderContext)
    }

    override fun updateViewPort(viewPort: Rect) {
        this.viewPort.set(viewPort)
        videoLayer?.updateViewPort(viewPort)
        val parent = container
        val width = parent?.width ?: viewPort.width()
        val height = parent?.height ?: viewPort.height()
        for (layer in renderLayers) {
            applyAlign(layer)
            layer.onViewPortUpdate(Rect(viewPort), width, height)
        }
        notifyMatrixChanged()
    }

    private fun applyAlign(layer: IRenderLayer) {
        val view = layer.view()
        val params = view.layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (layer.align() == 2 && !viewPort.isEmpty) {
            params.width = viewPort.width()
            params.height = viewPort.height()
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.layoutParams = params
    }

    private fun notifyMatrixChanged() {
        val params = videoLayer?.getTransformParams() ?: return
        matrixObservers.forEach { it.onChanged(params) }
    }

    override fun getRenderViewBounds(): Rect {
        val layer = videoLayer
        if (layer != null && layer.getView().width > 0) {
            return layer.getBounds()
        }
        return Rect(viewPort)
    }

    override fun getCurrentLayer(): IVideoRenderLayer? = videoLayer

    override fun getCurrentLayerType(): IVideoRenderLayer.Type = layerType

    override fun resetVideoRenderLayer() {
        if (container == null) {
            return
        }
        PlayerLog.i(TAG, "reset video layer: $layerType")
        releaseVideoLayer()
        createVideoLayer()
    }

    override fun addRenderLayer(layer: IRenderLayer): IRenderLayer.Type = addRenderLayer(layer, -1)

    /**
     * A SurfaceView layer needs a video layer that is a surface too (so the two can be ordered);
     * over a texture video it is added as a normal view, or left out if it asks so.
     */
    override fun addRenderLayer(layer: IRenderLayer, index: Int): IRenderLayer.Type {
        val parent = container
        var type = layer.type()
        if (type == IRenderLayer.Type.SurfaceView && !isSurfaceVideoLayer()) {
            if (layer.interruptWhenTypeNotCompatible()) {
                PlayerLog.w(TAG, "render layer $layer not added: needs a surface video layer")
                return IRenderLayer.Type.Normal
            }
            type = IRenderLayer.Type.Normal
        }
        if (renderLayers.contains(layer)) {
            return type
        }
        val view = layer.view()
        (view as? SurfaceView)?.setZOrderMediaOverlay(true)
        (view.parent as? ViewGroup)?.removeView(view)
        if (parent != null) {
            val base = if (videoLayer != null) 1 else 0
            val position = if (index < 0 || index > renderLayers.size) -1 else base + index
            parent.addView(view, position)
        }
        if (index < 0 || index > renderLayers.size) renderLayers.add(layer) else renderLayers.add(index, layer)
        applyAlign(layer)
        if (!viewPort.isEmpty) {
            layer.onViewPortUpdate(Rect(viewPort), parent?.width ?: viewPort.width(), parent?.height ?: viewPort.height())
        }
        return type
    }

    private fun isSurfaceVideoLayer(): Boolean = layerType != IVideoRenderLayer.Type.TypeTextureView

    override fun removeRenderLayer(layer: IRenderLayer) {
        if (renderLayers.remove(layer)) {
            container?.removeView(layer.view())
        }
    }

    override fun getAspectRatio(): AspectRatio = aspectRatio

    override fun setAspectRatio(aspectRatio: AspectRatio) {
        this.aspectRatio = aspectRatio
        videoLayer?.setAspectRatio(aspectRatio)
        notifyMatrixChanged()
    }

    override fun supportFlipVideo(): Boolean = videoLayer?.supportFlip(0) ?: false

    override fun flipVideo(flip: Boolean) {
        flipped = flip
        videoLayer?.flipVideo(flip)
        notifyMatrixChanged()
    }

    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        container?.keepScreenOn = keepScreenOn
    }

    override fun addVideoSizeChangedListener(listener: IVideoRenderLayer.OnVideoSizeChangedListener) {
        if (!sizeListeners.contains(listener)) {
            sizeListeners.add(listener)
            videoLayer?.addVideoSizeChangedListener(listener)
        }
    }

    override fun removeVideoSizeChangedListener(listener: IVideoRenderLayer.OnVideoSizeChangedListener) {
        sizeListeners.remove(listener)
        videoLayer?.removeVideoSizeChangedListener(listener)
    }

    override fun addRenderContainerChangedObserver(observer: RenderContainerMatrixChangedObserver) {
        if (!matrixObservers.contains(observer)) {
            matrixObservers.add(observer)
        }
    }

    override fun removeRenderContainerChangedObserver(observer: RenderContainerMatrixChangedObserver) {
        matrixObservers.remove(observer)
    }

    override fun isInWholeSceneMode(): Boolean = wholeSceneMode

    override fun addWholeSceneModeChangeObserver(observer: WholeSceneModeChangeObserver) {
        if (!wholeSceneObservers.contains(observer)) {
            wholeSceneObservers.add(observer)
        }
    }

    override fun removeWholeSceneModeChangObserver(observer: WholeSceneModeChangeObserver) {
        wholeSceneObservers.remove(observer)
    }

    companion object {
        private const val TAG = "RenderContainerService"
    }
}

/**
 * Builds the video layers this player has: the GL layer (drawing through a texture) for the GL and
 * texture kinds, and the surface layer with offline capture for the surface kinds.
 */
internal class DefaultVideoRenderLayerFactory : VideoRenderLayerFactory() {
    override val defaultLayerType: IVideoRenderLayer.Type = IVideoRenderLayer.Type.TypeSurfaceView

    override fun match(type: IVideoRenderLayer.Type, layerView: IVideoRenderLayer): Boolean = type(layerView) == type ||
        (layerView is SurfaceOfflineRender && isSurfaceKind(type)) ||
        (layerView is GLSurfaceVideoRenderLayer && !isSurfaceKind(type))

    override fun type(layerView: IVideoRenderLayer): IVideoRenderLayer.Type = when (layerView) {
        is GLSurfaceVideoRenderLayer -> IVideoRenderLayer.Type.TypeGLSurfaceView
        is SurfaceOfflineRender -> IVideoRenderLayer.Type.TypeSurfaceViewWithOfflineRender
        else -> defaultLayerType
    }

    override fun create(type: IVideoRenderLayer.Type?): IVideoRenderLayer =
        if (isSurfaceKind(type ?: defaultLayerType)) SurfaceOfflineRender() else GLSurfaceVideoRenderLayer()

    private fun isSurfaceKind(type: IVideoRenderLayer.Type): Boolean = type == IVideoRenderLayer.Type.TypeSurfaceView ||
        type == IVideoRenderLayer.Type.TypeSurfaceViewWithExternalRender ||
        type == IVideoRenderLayer.Type.TypeSurfaceViewWithOfflineRender
}
