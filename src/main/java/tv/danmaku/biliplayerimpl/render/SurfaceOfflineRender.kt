/*
 * Shows video on a SurfaceView and takes screenshots by asking a FrameDumpRenderer to dump the
 * current picture. After a media render context is bound, its size callbacks feed
 * onVideoSizeChanged, which stores the video and sample aspect sizes and calls relayout to size
 * and center this view and every aligned layer inside the view port. SurfaceHolder callbacks
 * create a dump renderer with its render thread, and onSurfaceReady passes the given surface to
 * the render context as a VideoDisplay on the main thread. A capture request keeps its callback
 * until onFinished decodes the first dumped frame into a bitmap. Rotation, scale, translation and
 * flip requests only log an error.
 */
package tv.danmaku.biliplayerimpl.render

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.util.Pair
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.core.VideoRenderFrameScheduler
import com.bilibili.base.BiliContext
import com.bilibili.base.MainThread
import java.util.LinkedList
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.widget.TransformParams
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.VideoDisplay
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

/**
 * 基于 SurfaceView 的渲染层，截图由 [FrameDumpRenderer] dump 当前画面完成，不支持旋转、缩放、平移和翻转。
 */
class SurfaceOfflineRender :
    SurfaceView(BiliContext.application()),
    IVideoRenderLayer,
    IMediaPlayRenderContext.OnVideoSizeChangedListener,
    SurfaceHolder.Callback,
    FrameDumpRenderer.DumpListener,
    FrameDumpRenderer.PositionProvider {

    /**
     * Set by bindRenderContext and cleared by unbindRenderContext; every use goes through a safe
     * call, so a missing context makes display and listener updates no-ops.
     */
    private var renderContext: IMediaPlayRenderContext? = null

    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * rotation, translationX, translationY and scale keep their initial values here, because
     * rotate, translate and scale only log, so getTransformParams reports rotation 0, scale 1 and
     * translation 0.
     */
    private var rotation = 0.0f
    private var translationX = 0
    private var translationY = 0
    /**
     * Guards relayout: each setter raises it before calling relayout, and relayout clears it
     * before computing, so repeated calls with unchanged input do no layout work.
     */
    private var layoutDirty = false

    private var surface: Surface? = null
    private var offlineRenderer: FrameDumpRenderer? = null
    /**
     * Frames handed over by the last finished dump; only the first one is decoded for the capture
     * callback.
     */
    private var capturedFrames: List<Pair<Long /* 捕获画面的时间戳 */, ByteArray /* 捕获图片 */>>? = null
    @Volatile
    private var captureFinished: Boolean = false
    /**
     * Single slot, so a second takeVideoCapture before the dump finishes replaces the earlier
     * callback, which then never hears a result.
     */
    private var captureCallback: IMediaPlayRenderContext.OnTakeVideoCapture? = null
    private var positionProvider: IVideoRenderLayer.IVideoPositionProvider? = null
    private val sizeChangedListeners = LinkedList<IVideoRenderLayer.OnVideoSizeChangedListener>()
    private val alignLayers = LinkedList<View>()

    /**
     * Sample aspect ratio of the video, starting at 1:1, passed to ViewLayoutUtils.calculate
     * together with the pixel size.
     */
    private var sarNum: Int = 1
    private var sarDen: Int = 1
    private var scale = 1.0f

    private var aspectRatio: AspectRatio = AspectRatio.RATIO_ADJUST_CONTENT
    private var viewPort = Rect()
    private val transformParams = TransformParams()

    private val renderLayerHelper = VideoRenderFrameScheduler()

    override fun updateViewPort(viewPort: Rect) {
        // Rect equality compares the four edges, so an identical view port skips the copy and the
        // relayout.
        if (viewPort == this.viewPort) {
            return
        }
        this.viewPort.set(viewPort)
        layoutDirty = true
        relayout()
    }

    override fun setAspectRatio(ratio: AspectRatio) {
        if (ratio == aspectRatio) {
            return
        }
        aspectRatio = ratio
        layoutDirty = true
        relayout()
    }

    override fun addAlignLayer(layer: View) {
        alignLayers.add(layer)
        layoutDirty = true
        relayout()

    }

    override fun supportCaptureVideo(): Boolean {
        return true
    }

    override fun takeVideoCapture(callback: IMediaPlayRenderContext.OnTakeVideoCapture) {
        // Both the holder's surface and the surface from onSurfaceReady must be valid; otherwise
        // the callback gets a null bitmap and timestamp 0 at once.
        if (!holder.surface.isValid || surface?.isValid != true) {
            PlayerLog.w(TAG, "surface is invalid, cannot take capture!")
            callback.onResult(null, 0)
            return
        }
        captureCallback = callback
        // With no dump renderer yet (no surface has been created), the callback gets null and 0;
        // otherwise the result arrives later through onFinished.
        offlineRenderer?.let {
            it.startDump()
        } ?: callback.onResult(null, 0)
    }

    override fun removeAlignLayer(layer: View) {
        alignLayers.remove(layer)
        layoutDirty = true
        relayout()
    }

    override fun bindRenderContext(renderContext: IMediaPlayRenderContext) {
        // The listener is registered before the current size is read, so a size reported after
        // this point still reaches onVideoSizeChanged.
        renderContext.setOnVideoSizeChangedListener(this)
        this.renderContext = renderContext
        getHolder().addCallback(this)
        val width = renderContext.videoWidth
        val height = renderContext.videoHeight
        val den = renderContext.videoSarDen
        val num = renderContext.videoSarNum
        // Replays a size the context already knows, with a null context argument; a 0x0 size is
        // skipped and the layout stays at the full view port.
        if (height > 0 || width > 0) {
            onVideoSizeChanged(null, width, height, num, den)
        }
        renderContext.invokeOp<Any>(IMediaPlayAdapter.Ops.CloseExternalRender, null)
    }

    override fun unbindRenderContext(renderContext: IMediaPlayRenderContext) {
        // Gives the player a VideoDisplay with no surface so it stops drawing into this view; the
        // parameter is not used, only the stored context.
        this.renderContext?.setVideoDisPlay(
            VideoDisplay(null, null, 2, 2, null)
        )
        this.renderContext?.setOnVideoSizeChangedListener(null)
        this.renderContext = null
    }

    override fun useExternalRender(type: Int): Boolean  = false

    override fun supportFlip(type: Int): Boolean  = false

    override fun supportTransform(): Boolean  = false

    override fun getTransformParams(): TransformParams {
        // Refreshes the shared TransformParams instance in place and returns it, so callers see it
        // change on the next call.
        transformParams.pivotX = pivotX
        transformParams.pivotY = pivotY
        transformParams.rotation = currentRotate()
        transformParams.scaleX = currentScale()
        transformParams.scaleY = currentScale()

        val translate = currentTranslate()
        transformParams.translationX = translate.first.toFloat()
        transformParams.translationY = translate.second.toFloat()

        return transformParams
    }

    override fun getView(): View = this

    override fun addVideoSizeChangedListener(listener: IVideoRenderLayer.OnVideoSizeChangedListener) {
        sizeChangedListeners.add(listener)
    }

    override fun currentRotate(): Float  = rotation

    override fun currentScale(): Float = scale

    override fun currentTranslate(): kotlin.Pair<Int, Int>  = kotlin.Pair(translationX, translationY)

    override fun flipVideo(flip: Boolean) {
        PlayerLog.e(TAG, "do not support flip video")
    }

    /**
     * Reports the last layout position set by relayout, in the parent's coordinates.
     */
    override fun getBounds(): Rect = Rect(getLeft(), getTop(), getRight(), getBottom())

    override fun getCurrentPosition(): Long {
        // Serves FrameDumpRenderer as its PositionProvider; with no provider set the position is
        // 0.
        return positionProvider?.currentVideoPosition ?: 0
    }

    override fun getVideoHeight(): Int  = videoHeight

    override fun getVideoWidth(): Int  = videoWidth

    override fun isValid(): Boolean  = holder?.surface?.isValid == true && surface?.isValid == true

    override fun removeVideoSizeChangedListener(listener: IVideoRenderLayer.OnVideoSizeChangedListener) {
        sizeChangedListeners.remove(listener)
    }

    override fun rotate(degree: Float) {
        PlayerLog.e(TAG, "do not support degree")
    }

    override fun scale(scale: Float) {
        PlayerLog.e(TAG, "do not support scale")
    }

    override fun setVideoPositionProvider(provider: IVideoRenderLayer.IVideoPositionProvider?) {
        this.positionProvider = provider
    }

    override fun setVideoRenderLayerChangedListener(listener: IVideoRenderLayer.OnVideoRenderLayerChangedListener?) {
        renderLayerHelper.setListener(listener)
    }

    override fun translate(x: Int, y: Int) {
        PlayerLog.e(TAG, "do not support translate")
    }

    override fun onVideoSizeChanged(
        context: IMediaPlayRenderContext?,
        width: Int,
        height: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        // Listeners hear every report, even one equal to the stored size, before the early return
        // below.
        val iterator = sizeChangedListeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onChanged(width, height)
        }
        if (videoHeight == height && videoWidth == width && this.sarDen == sarDen && this.sarNum == sarNum) {
            return
        }
        // The dump renderer gets the new size before the fields change, so it matches the video
        // being decoded.
        offlineRenderer?.setOffset(width, height)
        videoWidth = width
        videoHeight = height
        this.sarNum = sarNum
        this.sarDen = sarDen
        layoutDirty = true
        relayout()
        renderLayerHelper.scheduleFrame()
    }

    private fun relayout() {
        if (!layoutDirty) {
            return
        }
        layoutDirty = false
        var lp = layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(0, 0)
            layoutParams = lp
        }
        val sz = Point()
        // Before any video size is known the surface fills the whole view port instead of keeping
        // a ratio.
        if (videoWidth == 0 || videoHeight == 0) {
            sz.x = viewPort.width()
            sz.y = viewPort.height()
        } else {
            ViewLayoutUtils.calculate(
                sz,
                aspectRatio,
                viewPort,
                videoWidth,
                videoHeight,
                sarNum,
                sarDen,
                true
            )
        }
        lp.width = sz.x
        lp.height = sz.y
        // Both specs are EXACTLY, so this view and each aligned layer measure to the same computed
        // size.
        val tw = View.MeasureSpec.makeMeasureSpec(sz.x, View.MeasureSpec.EXACTLY)
        val th = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        measure(tw, th)
        val measureLayers = alignLayers.iterator()
        while (measureLayers.hasNext()) {
            measureLayers.next().measure(tw, th)
        }
        val s_width: Int = getMeasuredWidth()
        val s_height: Int = getMeasuredHeight()
        val v_width: Int = viewPort.width()
        val v_height: Int = viewPort.height()
        // Centers the measured box in the view port; for a 1080x1920 port at 0,0 and a 1080x608
        // result, left is 0, top is (1920-608)/2 = 656 and bottom is 1264.
        val super_left: Int = (v_width - s_width) / 2 + viewPort.left
        val super_top: Int = (v_height - s_height) / 2 + viewPort.top
        val super_right: Int = s_width + super_left
        val super_bottom: Int = s_height + super_top
        layout(super_left, super_top, super_right, super_bottom)
        val layoutLayers = alignLayers.iterator()
        while (layoutLayers.hasNext()) {
            // Aligned layers receive the same bounds as the video, so overlays cover exactly the
            // drawn picture.
            layoutLayers.next().layout(super_left, super_top, super_right, super_bottom)
        }
        // Every completed relayout, and every changed video size, requests a frame from the
        // scheduler, which passes it to the layer-changed listener.
        renderLayerHelper.scheduleFrame()
    }

    override fun release() {
        // Stops the dump and drops stored frames and the pending callback, so a later onFinished
        // finds no callback to answer.
        offlineRenderer?.stopDumping()
        @Suppress("UNCHECKED_CAST")
        (capturedFrames as MutableList<Pair<Long, ByteArray>>?)?.clear()
        capturedFrames = null
        captureCallback = null
    }

    override fun onSurfaceReady(surface: Surface?) {
        // A null surface is only logged; it is still stored and sent on, which leaves the player
        // with no output surface.
        if (surface == null) {
            PlayerLog.e(TAG, "onInitialized(), some error happened, surface == null")
        }
        // 建立Surface表示该Renderer的显示buffer.
        this.surface = surface
        // The display is set on the main thread, since this callback may arrive from another
        // thread.
        MainThread.runOnMainThread {
            val videoDisplay = VideoDisplay(surface, null, 2, 2, null)
            renderContext?.setVideoDisPlay(videoDisplay)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        PlayerLog.i(TAG, "surfaceChanged(), holder:$holder, format:$format, width:$width, height:$height")
        // Fixes the buffer size to the size reported for the surface.
        holder.setFixedSize(width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        PlayerLog.i(TAG, "surfaceCreated(), holder:$holder")
        // A new dump renderer, with this object as both its dump listener and position provider,
        // is built on each surface creation; the old one is stopped in surfaceDestroyed.
        offlineRenderer = FrameDumpRenderer(holder, 1, this, this)
        offlineRenderer?.startRenderThread()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        PlayerLog.i(TAG, "surfaceDestroyed(), holder:$holder")
        offlineRenderer?.stopDumping()
        // Takes the surface away from the player before the holder's surface goes away.
        val videoDisplay = VideoDisplay(null, null, 2, 2, null)
        renderContext?.setVideoDisPlay(videoDisplay)
    }

    override fun onFinished(frames: List<Pair<Long, ByteArray>>?) {
        // Marked volatile because the dump may finish on the render thread while other threads
        // read this flag.
        captureFinished = true
        capturedFrames = frames
        val callback = captureCallback
        // Only the first frame is used; its bytes are decoded with BitmapFactory and its timestamp
        // goes to the callback, and an empty or missing list reports null and 0.
        if (frames?.isNotEmpty() == true && frames[0].second != null) {
            PlayerLog.i(TAG, "onFinished(), dump succeed, ${frames[0].first}, callback:$callback")
            callback?.onResult(BitmapFactory.decodeByteArray(frames[0].second, 0, frames[0].second!!.size), frames[0].first)
        } else {
            PlayerLog.i(TAG, "onFinished(), dump failed, callback:$callback")
            callback?.onResult(null, 0)
        }
    }

    companion object {
        private const val TAG = "Render::SurfaceOfflineRender"
    }
}
