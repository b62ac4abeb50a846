/*
 * Shows video through OpenGL: on the GL thread it gets an external texture from VideoGLRender,
 * wraps it in a SurfaceTexture and Surface, and hands that Surface to the bound player render
 * context as its display. Each frame the SurfaceTexture signals raises a pending count and wakes
 * the GL thread, through requestRender or, in continuous mode, through frameLock. onDrawFrame
 * latches at most one pending frame per call and draws it. Views registered as align layers are
 * measured and laid out to the fitted video rectangle, centred in this view, whenever the video
 * size, sample aspect, aspect ratio, viewport or layer set changes. Video size and aspect ratio
 * reach the renderer through queueEvent, on the GL thread.
 */
package tv.danmaku.biliplayerimpl.render

import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import app.core.FrameRateMonitor
import app.core.VideoRenderFrameScheduler
import com.bilibili.base.BiliContext
import com.bilibili.base.MainThread
import com.bilibili.lib.config.BLConfigManager
import java.util.LinkedList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.widget.TransformParams
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.VideoDisplay
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

class GLSurfaceVideoRenderLayer : GLSurfaceView, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,
    IVideoRenderLayer, IMediaPlayRenderContext.OnVideoSizeChangedListener {
    companion object {
        private var sequence: Long = 0

        /**
         * Instance ids come from one shared counter; the lock gives concurrent constructors
         * distinct values, starting at 1.
         */
        @Synchronized
        private fun next(): Long {
            sequence++
            return sequence
        }
    }

    private val instanceId: Long
    private var released: Boolean = false
    private var releaseQueued: Boolean = false
    private var mSurface: Surface? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Frames the SurfaceTexture has signalled but onDrawFrame has not yet latched. It is raised in
     * onFrameAvailable and lowered in onDrawFrame, both under the lock on this view, and is
     * volatile so onDrawFrame can read it without that lock first.
     */
    @Volatile
    private var mTextureValidNum: Int = 0
    private var mRenderContext: IMediaPlayRenderContext? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    override fun getBounds(): Rect {
        return Rect(left, top, right, bottom)
    }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var scale: Float = 1f
    private var rotation: Float = 0f
    private var translationX: Int = 0
    private var translationY: Int = 0
    /**
     * Set by every change that affects layout and cleared by flushLayout, which does nothing while
     * it is false.
     */
    private var layoutDirty: Boolean = false
    /**
     * Texture name from renderer.init; -1 until the first successful init. A value of 0 or more
     * tells onSurfaceCreated that objects from an earlier context must be released first.
     */
    private var textureId: Int = -1
    private var renderer: VideoGLRender = VideoGLRender()
    private var sarNum: Int = 1
    private var sarDen: Int = 1
    private val transformParams: TransformParams = TransformParams()
    /**
     * Views kept sized and positioned over the video rectangle by relayoutChildren2.
     */
    private val alignedViews: MutableList<View> = LinkedList()
    private var aspectRatio: AspectRatio = AspectRatio.RATIO_ADJUST_CONTENT
    private val viewPort: Rect = Rect()
    private val renderEventHub: VideoRenderFrameScheduler = VideoRenderFrameScheduler()
    private val videoSizeListeners: MutableList<IVideoRenderLayer.OnVideoSizeChangedListener> =
        LinkedList<IVideoRenderLayer.OnVideoSizeChangedListener>()
    /**
     * Filled by getTransformMatrix after each latched frame; when nothing is pending, onDrawFrame
     * draws with the last matrix.
     */
    private val transformMatrix: FloatArray = FloatArray(16)
    private val decodeThread: FrameRateMonitor = FrameRateMonitor("Decode")
    private val renderThread: FrameRateMonitor = FrameRateMonitor("Render")
    /**
     * Monitor for continuous mode: onDrawFrame waits on it between draws, onFrameAvailable wakes
     * it, and release and surfaceDestroyed set released and wake it so the wait ends at once.
     */
    private val frameLock: Object = Object()
    /**
     * Read once per instance; the render mode chosen in the constructor and the frame signalling
     * in onFrameAvailable and onDrawFrame both follow it.
     */
    private val continuousRender: Boolean = BLConfigManager.getBoolean("gl_render_cont", false)


    /**
     * Uses the application context. The client version must be set before setRenderer, and
     * GLSurfaceView needs a renderer before renderMode can be assigned, so this order is required.
     */
    constructor() : super(BiliContext.application()) {
        instanceId = next()
        setEGLContextClientVersion(2)
        setRenderer(this)
        if (continuousRender) {
            renderMode = RENDERMODE_CONTINUOUSLY
        } else {
            renderMode = RENDERMODE_WHEN_DIRTY
        }
    }

    /**
     * Makes this view exactly the parent's size and lays it out at 0,0. It does nothing when the
     * parent is not a View or has no size yet, or when its own size is non-zero and the cached
     * size matches; existing layoutParams are kept.
     */
    private fun relayoutToParent() {
        val parent = parent as? View ?: return
        val parentWidth = parent.width
        val parentHeight = parent.height
        if (parentWidth == 0 || parentHeight == 0) {
            return
        }
        if (width == 0 || height == 0 || parentHeight != viewHeight || parentWidth != viewWidth) {
            viewWidth = parentWidth
            viewHeight = parentHeight
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(viewWidth, viewHeight)
            }
            measure(
                MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
            )
            layout(0, 0, this.measuredWidth, this.measuredHeight)
            PlayerLog.i(
                "GLSurfaceVideoRenderLayer",
                "reLayoutThisView(), w: " + this.measuredWidth + ", h: " + this.measuredHeight
            )
        }
    }

    /**
     * Computes the video rectangle and gives it to every aligned view. With no known video size
     * the rectangle is the whole viewport; otherwise ViewLayoutUtils.calculate fills size from the
     * aspect ratio, viewport, video size and sample aspect.
     */
    private fun relayoutChildren2() {
        var videoWidth: Int
        var videoHeight: Int
        val size = Point()
        videoWidth = this.videoWidth
        videoHeight = this.videoHeight
        if (videoWidth == 0 || videoHeight == 0) {
            size.x = viewPort.width()
            size.y = viewPort.height()
        } else {
            ViewLayoutUtils.calculate(
                size,
                aspectRatio,
                viewPort,
                videoWidth,
                videoHeight,
                sarNum,
                sarDen,
                false
            )
        }
        // The locals are reused: first as exact measure specs, then below as pixel sizes.
        videoWidth = MeasureSpec.makeMeasureSpec(size.x, MeasureSpec.EXACTLY)
        videoHeight = MeasureSpec.makeMeasureSpec(size.y, MeasureSpec.EXACTLY)
        // Listeners hear the new size before any aligned view is measured.
        renderEventHub.dispatchPreChange(size.x, size.y)
        for (alignedView in alignedViews) {
            alignedView.measure(videoWidth, videoHeight)
        }
        videoWidth = size.x
        videoHeight = size.y
        val parentWidth = this.measuredWidth
        val parentHeight = this.measuredHeight
        // Centring uses this view's measured size, shifted by the viewport's origin. Example:
        // measured 1080x1920, size 1080x608, viewport at 0,0 gives left 0 and top (1920-608)/2 =
        // 656; integer division drops an odd pixel.
        val left = ((parentWidth - videoWidth) / 2) + viewPort.left
        val top = ((parentHeight - videoHeight) / 2) + viewPort.top
        for (alignedView in alignedViews) {
            alignedView.layout(left, top, videoWidth + left, videoHeight + top)
        }
        PlayerLog.i(
            "GLSurfaceVideoRenderLayer",
            "[" + instanceId + "]relayoutChildren(), l: " + left + ", t: " + top + ", w: " + videoWidth + ", h: " + videoHeight + ", sn:" + sarNum + ", sd:" + sarDen
        )
    }

    /**
     * Runs both layout passes at most once per dirty mark, then asks renderEventHub to schedule a
     * frame.
     */
    private fun flushLayout() {
        if (!layoutDirty) {
            return
        }
        layoutDirty = false
        relayoutToParent()
        relayoutChildren2()
        renderEventHub.scheduleFrame()
    }

    /**
     * Runs on the GL thread. The bound context first gets a null display, then the renderer, the
     * frame listener, the SurfaceTexture and the Surface are released, and the fields are cleared
     * so isValid then returns false.
     */
    private fun releaseSurface() {
        setSurface(null)
        renderer.release()
        if (mSurfaceTexture != null) mSurfaceTexture?.setOnFrameAvailableListener(null)
        mSurfaceTexture?.release()
        mSurface?.release()
        mSurfaceTexture = null
        mSurface = null
    }

    /**
     * Wraps the surface, or null to detach, in a VideoDisplay for the context bound at this
     * moment; with none bound nothing happens.
     */
    private fun setSurface(surface: Surface?) {
        val display = VideoDisplay(surface, null, 2, 2, null)
        mRenderContext?.setVideoDisPlay(display)
    }

    /**
     * Adding or removing a layer relays out every layer at once on the calling thread.
     */
    override fun addAlignLayer(layer: View) {
        alignedViews.add(layer)
        layoutDirty = true
        flushLayout()
    }

    override fun addVideoSizeChangedListener(listener: IVideoRenderLayer.OnVideoSizeChangedListener) {
        videoSizeListeners.add(listener)
    }


    /**
     * Registers this view for the context's video size changes, which drive relayout and the
     * renderer's video size.
     */
    override fun bindRenderContext(renderContext: IMediaPlayRenderContext) {
        renderContext.setOnVideoSizeChangedListener(this)
        mRenderContext = renderContext
    }
    override fun currentRotate(): Float {
        return rotation
    }

    override fun currentScale(): Float {
        return scale
    }

    override fun currentTranslate(): Pair<Int, Int> {
        return Pair(translationX, translationY)
    }

    override fun flipVideo(horizontal: Boolean) {
        renderer.setMirrored(horizontal)
    }

    override fun onActivityResume() {
        super.onResume()
    }

    override fun onActivityStop() {

    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun isValid(): Boolean {
        return mSurface?.isValid ?: false
    }

    override fun release() {
        PlayerLog.i("GLSurfaceVideoRenderLayer", "[" + instanceId + "]release()")
        // Ends any continuous-mode wait in onDrawFrame so the GL thread reaches the queued
        // release.
        synchronized(frameLock) {
            released = true
            frameLock.notifyAll()
        }
        // Texture, Surface and renderer are released on the GL thread, between frames. A GL thread
        // that exits first (the view is removed right after) drops this; onDetachedFromWindow then
        // releases the texture and Surface.
        releaseQueued = true
        queueEvent { releaseSurface() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The GL thread has exited here, and its GL objects went with its context.
        if (releaseQueued) {
            mSurfaceTexture?.release()
            mSurface?.release()
        }
    }

    override fun removeAlignLayer(layer: View) {
        alignedViews.remove(layer)
        layoutDirty = true
        flushLayout()
    }

    override fun removeVideoSizeChangedListener(listener: IVideoRenderLayer.OnVideoSizeChangedListener) {
        videoSizeListeners.remove(listener)
    }

    /**
     * Fills and returns the same TransformParams object on every call, so a caller that keeps it
     * sees later values. The one scale goes to both axes; the pivot is the View's.
     */
    override fun getTransformParams(): TransformParams {
        transformParams.pivotX = this.pivotX
        transformParams.pivotY = this.pivotY
        transformParams.rotation = currentRotate()
        transformParams.scaleX = currentScale()
        transformParams.scaleY = currentScale()

        val translate = currentTranslate()
        transformParams.translationX = translate.first.toFloat()
        transformParams.translationY = translate.second.toFloat()

        return transformParams
    }

    override fun rotate(rotation: Float) {
    }

    override fun scale(scale: Float) {
    }

    override fun setAspectRatio(ratio: AspectRatio) {
        if (ratio != this.aspectRatio) {
            this.aspectRatio = ratio
            layoutDirty = true
            flushLayout()
            // Layout is redone at once on the caller's thread; the renderer gets the ratio later,
            // on the GL thread between frames.
            queueEvent { renderer.setAspectRatio(ratio) }
        }
    }
    override fun setVideoRenderLayerChangedListener(listener: IVideoRenderLayer.OnVideoRenderLayerChangedListener?) {
        renderEventHub.setListener(listener)
    }

    /**
     * Clears released so continuous-mode draws wait between frames again after the surface is
     * recreated.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        PlayerLog.i("GLSurfaceVideoRenderLayer", "[" + instanceId + "]surfaceCreated()")
        synchronized(this.frameLock) {
            this.released = false
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        PlayerLog.i("GLSurfaceVideoRenderLayer", "[" + instanceId + "]surfaceDestroyed()")
        // This runs before super, which waits for the GL thread; without it that wait could
        // include up to 500 ms in frameLock.wait.
        synchronized(frameLock) {
            released = true
            frameLock.notifyAll()
        }
        super.surfaceDestroyed(holder)
    }

    override fun takeVideoCapture(callback: IMediaPlayRenderContext.OnTakeVideoCapture) {
        callback.onResult(null, 0)
    }

    override fun translate(x: Int, y: Int) {
    }

    override fun updateViewPort(viewPort: Rect) {
        PlayerLog.i(
            "GLSurfaceVideoRenderLayer",
            "[" + instanceId + "]updateViewPort(): [" + viewPort.left + ", " + viewPort.top + "] -> [" + viewPort.right + ", " + viewPort.bottom + "]"
        )
        // The rectangle is copied; an equal one causes no relayout.
        if (viewPort != this.viewPort) {
            this.viewPort.set(viewPort)
            this.layoutDirty = true
            this.flushLayout()
        }
    }

    override fun unbindRenderContext(renderContext: IMediaPlayRenderContext) {
        // Clears the listener on the context bound here, not on the argument.
        val boundContext = mRenderContext
        boundContext?.setOnVideoSizeChangedListener(null)
        mRenderContext = null
    }

    override fun useExternalRender(videoRatio: Int): Boolean {
        return false
    }

    override fun getView(): View {
        return this
    }

    /**
     * The unlocked check skips the lock when no frame is pending; the count is read again under
     * the lock that onFrameAvailable uses before one frame is latched.
     */
    override fun onDrawFrame(gl: GL10?) {
        if (mTextureValidNum > 0) {
            synchronized(this) {
                if (mTextureValidNum > 0) {
                    mSurfaceTexture?.updateTexImage()
                    mSurfaceTexture?.getTransformMatrix(transformMatrix)
                    mTextureValidNum--
                }
            }
        }
        // Draws on every call, even with no new frame, using the last transform matrix.
        renderer.drawFrame(transformMatrix)
        renderThread.recordFrame()
        // When-dirty mode: frames still pending after this one request another draw from the main
        // thread, so three frames signalled together give three draws.
        if (!continuousRender) {
            if (mTextureValidNum > 0) {
                MainThread.runOnMainThread {
                    requestRender()
                }
            }
        } else {
            // Continuous mode: after each draw the GL thread waits up to 33 ms while the decode
            // monitor reports a positive fps, else up to 500 ms. onFrameAvailable ends the wait
            // early, and released skips it.
            synchronized(frameLock) {
                if (released) {
                    return
                }
                if (decodeThread.fps > 0) {
                    frameLock.wait(33)
                } else {
                    frameLock.wait(500)
                }
            }
        }
    }

    /**
     * Counts the new frame and wakes the GL thread by the mode's signal. The log marks a frame
     * arriving while earlier ones are still unlatched.
     */
    override fun onFrameAvailable(texture: SurfaceTexture?) {
        decodeThread.recordFrame();
        synchronized(this) {
            if (mTextureValidNum > 0) {
                PlayerLog.d(
                    "GLSurfaceVideoRenderLayer",
                    "[" + instanceId + "]onFrameAvailable(), mTextureValidNum:" + mTextureValidNum
                )
            }
            mTextureValidNum++
            if (continuousRender) {
                synchronized(frameLock) {
                    frameLock.notify()
                }
            } else {
                requestRender()
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        PlayerLog.i(
            "GLSurfaceVideoRenderLayer",
            "[" + instanceId + "]onSurfaceChanged(), w:" + width + ", h:" + height
        )
        renderer.setSurfaceSize(width, height)
    }

    /**
     * Also runs after the EGL context is recreated, when the old texture is gone with it; a
     * non-negative textureId marks that case and releaseSurface drops the old objects first.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        PlayerLog.i(
            "GLSurfaceVideoRenderLayer",
            "[" + instanceId + "]onSurfaceCreated(), gl:" + gl + ", egl:" + config + ", w:" + width + ", h: " + height
        )
        if (textureId >= 0) {
            releaseSurface()
        }

        textureId = renderer.init(width, height)
        // A negative id means init failed; no SurfaceTexture or Surface is made and none is handed
        // to the player.
        if (textureId < 0) {
            PlayerLog.i("GLSurfaceVideoRenderLayer", "[" + instanceId + "]onSurfaceCreated(), texture create failed")
            return
        }
        mSurfaceTexture = SurfaceTexture(textureId).also {
            it.setOnFrameAvailableListener(this)
        }
        mSurface = Surface(mSurfaceTexture)
        setSurface(mSurface)
    }

    override fun onVideoSizeChanged(
        context: IMediaPlayRenderContext?,
        width: Int,
        height: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        // Any of the four values differing triggers relayout and a renderer update; the same size
        // with sample aspect going from 1:1 to 4:3 still does.
        if (videoHeight != height || videoWidth != width || this.sarDen != sarDen || this.sarNum != sarNum) {
            videoWidth = width
            videoHeight = height
            this.sarNum = sarNum
            this.sarDen = sarDen
            layoutDirty = true
            flushLayout()
            queueEvent {
                renderer.setVideoSize(
                    width,
                    height,
                    sarNum,
                    sarDen
                )
            }
        }
    }
}
