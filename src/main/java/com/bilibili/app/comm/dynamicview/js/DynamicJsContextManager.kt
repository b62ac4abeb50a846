package com.bilibili.app.comm.dynamicview.js

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bilibili.app.comm.dynamicview.DynamicContext
import java.io.Closeable

object DynamicJsContextManager {
    /**
     * At most one runtime per DynamicContext. Entries leave only through removeContext, which also
     * closes them.
     */
    private val runtimes = mutableMapOf<DynamicContext, JsContextWithCloseCallback>()

    private fun autoClearReference(context: DynamicContext, lifecycle: Lifecycle) {
        // The runtime is torn down on pause as well as destroy, so the next call after resume
        // builds a fresh one and reruns the initializer. The observer removes itself once it fires,
        // and removes with no entry are no-ops.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                removeContext(context)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                removeContext(context)
            }
        })
    }

    private fun removeContext(context: DynamicContext) {
        runtimes.remove(context)?.close()
    }

    fun getOrCreateRuntime(
        dynamicContext: DynamicContext,
        lifecycle: Lifecycle,
        initializer: (JsRuntime) -> Unit,
        closer: (JsRuntime) -> Unit
    ): JsRuntime? {
        // A destroyed lifecycle never fires its observers again, so no runtime is created here.
        // Any leftover one is dropped.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            removeContext(dynamicContext)
            return null
        }
        val jsContextWithLifecycle = runtimes[dynamicContext]
        if (jsContextWithLifecycle != null) {
            return jsContextWithLifecycle.jsRuntime
        }
        // On failure nothing is stored, so the next call tries again.
        val runtime = try {
            JsRuntimeFactory.create()
        } catch (e: Exception) {
            dynamicContext.reportError("JsRuntimeInitException", e.message)
            return null
        }
        // The entry is stored only after the initializer returns, so a call for the same context
        // made from inside it finds no entry.
        initializer(runtime)
        runtimes[dynamicContext] = JsContextWithCloseCallback(runtime, closer)
        // A new observer is added for every runtime created; it removes itself on pause or
        // destroy, so at most one stays on the lifecycle.
        autoClearReference(dynamicContext, lifecycle)
        return runtime
    }

    data class JsContextWithCloseCallback(val jsRuntime: JsRuntime, val closeCallback: (JsRuntime) -> Unit) :
        Closeable {
        /**
         * The callback runs first so that it can still evaluate JS before the runtime closes.
         */
        override fun close() {
            closeCallback(jsRuntime)
            jsRuntime.close()
        }
    }
}
