/*
 * Ties one drawee controller to an ImagePipelineInfoListener, which is added as a forwarding
 * target when reporting is enabled. The controller is held weakly. Equality and hash follow the
 * controller while it is alive, so listeners bound to the same controller compare equal. When
 * reporting is disabled, the query and release methods do nothing.
 */
package com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info

import com.facebook.imagepipeline.listener.ForwardingRequestListener
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import java.lang.ref.WeakReference

internal class ControllerRequestListener : ForwardingRequestListener() {
    private var controllerRef: WeakReference<PipelineDraweeController?>? = null
    private val requestInfo: ImagePipelineInfoListener? =
        ImagePipelineInfoListener.createIfEnabled().also {
            it?.let { it1 -> addRequestListener(it1) }
        }
    override fun equals(other: Any?): Boolean {
        val o = (other as? ControllerRequestListener)?.controllerRef?.get()
        val c = controllerRef?.get()
        if (c != null && o != null) {
            return c == o
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        val c = controllerRef?.get() ?: return super.hashCode()
        return c.hashCode()
    }

    /**
     * Removing before adding relies on controller-based equality, so repeated calls leave one
     * registration on the controller.
     */
    fun setController(controller: PipelineDraweeController?) {
        controllerRef = controller?.let { WeakReference(it) }
        controller?.removeRequestListener(this)
        controller?.addRequestListener(this)
    }

    fun isMemoryCacheMiss(requestId: String): Boolean {
        return requestInfo?.isMemoryCacheMiss(requestId) ?: false
    }

    fun releaseRequest(requestId: String?) {
        requestId?.let { requestInfo?.release(it) }
    }
}
