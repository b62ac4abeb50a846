/*
 * Drives a Chronos renderer engine that draws into an output surface, either from a frame ticker
 * or from direct drawFrame calls. Access to the engine's output surface goes through the main
 * looper: other threads post to the main handler, and reads block until that post has run.
 */
package com.bilibili.common.chronoscommon

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import app.core.FrameTicker
import com.bilibili.common.chronosinterface.IChronosRenderer
import java.util.concurrent.CountDownLatch

class OutputSurfaceRenderer constructor(
    context: Context,
    discardEnabled: Boolean = true,
    reuseEnabled: Boolean = false,
) : ChronosPackageRunner<IChronosRenderer>(
    ChronosInstanceManager.obtainRenderer(context, null),
    discardEnabled,
    reuseEnabled
) {
    override fun getAppContext(): Context? = null

    override fun getCurrentFps(): Float? = null

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var running = false

    /**
     * Divides by 1,000,000,000, so 2,500,000,000 becomes 2.5, and never forces an update.
     */
    private val frameListener: FrameTicker = FrameTicker { frametimeNanos ->
        drawFrame(frametimeNanos / 1000000000.0f, false)
    }

    // Reads the output surface on the main thread, blocking the caller until it is available.
    fun getOutputSurfaceBlocking(): Surface? {
        // On the main thread the read happens directly, since posting and then awaiting here would
        // block the looper that must run the post.
        if (Looper.myLooper() == Looper.getMainLooper()){
            return engine.outputSurface
        }

        var surface: Surface? = null
        val blockWait = CountDownLatch(1)

        mainHandler.post {
            surface = engine.outputSurface
            blockWait.countDown()
        }
        // There is no timeout, so this returns only after the main looper runs the posted read.
        blockWait.await()

        return surface
    }

    fun setRunning(running: Boolean) {
        // Repeated values return early, so the ticker is not started or stopped twice in a row.
        if (running == this.running){
            return
        }

        this.running = running
        if (running){
            this.frameListener.start()
        } else {
            this.frameListener.stop()
        }
    }

    fun isRunning(): Boolean = running

    fun setOutputSurface2(surface: Surface?){
        if (Looper.myLooper() == Looper.getMainLooper()){
            applyOutputSurface(surface)
        } else {
            mainHandler.post{
                applyOutputSurface(surface)
            }
        }
    }

    private fun applyOutputSurface(surface: Surface?) {
        engine.outputSurface = surface
    }

    override fun release() {
        // Stops the ticks before the base release.
        this.setRunning(false)
        super.release()
    }

    fun drawFrame(frameTime: Float, forceUpdate: Boolean){
        if (this.isValid){
            engine.updateAndDraw(frameTime, forceUpdate)
        }
    }
}
