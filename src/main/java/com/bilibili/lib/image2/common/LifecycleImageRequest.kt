/*
 * Wraps another Presenter so that its start, restore and stop follow a Lifecycle. onRestore
 * registers an observer and, only if the lifecycle has reached the threshold state, gives the
 * wrapped request a DetachHandle and the bundle. Lifecycle events and detach() all go through
 * updateAttached, and onStop2 unregisters the observer and drops the wrapped request.
 */
package com.bilibili.lib.image2.common

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.DetachHandle
import app.core.Presenter
import app.core.SizeUtils
import app.core.ThreadHandlers
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.ImageLogger
import java.lang.ref.WeakReference

/**
 * 基于 Lifecycle 管理的加载请求
 *
 * - 在生命周期为活动状态时可进行操作，当销毁时将被取消
 * - 用于派发对应的生命周期行为
 * - 采用代理包装
 */
class LifecycleImageRequest constructor(
    private var wrappedRequest: Presenter?,
    private val lifecycle: Lifecycle,
    private val identityId: String
) : Presenter() {
    /**
     * Starts null so that the first update, even to false, counts as a change: restoring on a
     * DESTROYED lifecycle still runs onStop2.
     */
    private var attached: Boolean? = null
    /**
     * A single lazy instance, so removeObserver gets the same object that addObserver registered.
     * The weak reference keeps the lifecycle from holding this request alive.
     */
    private val lifecycleObserver: LifecycleObserver by lazy { LifecycleObserver(WeakReference(this)) }

    override fun onStart2() {
        wrappedRequest?.onStart2()
    }

    override fun onStop2() {
        lifecycle.removeObserver(lifecycleObserver)
        wrappedRequest?.onStop2()
        // Dropped so that a later stop or start no longer reaches the wrapped request.
        wrappedRequest = null
    }

    internal fun tag(): String {
        return "LifecycleImageRequest"
    }

    override fun onRestore(bundle: Bundle?) {
        // initialize calls addObserver, so when not on the main thread the call is handed to
        // ThreadHandlers.post(0) instead of running here.
        if (SizeUtils.isNotMainThread()) {
            ThreadHandlers.post(0) {
                initialize(bundle)
            }
        } else {
            initialize(bundle)
        }
    }

    private fun updateAttached(value: Boolean?) {
        if (attached != value) {
            attached = value

            if (attached == true) {
                onStart2()
            } else {
                onStop2()
            }
        }
    }

    private fun initialize(bundle: Bundle?) {
        lifecycle.addObserver(lifecycleObserver)
        val state =
            if (BiliImageLoader.isEnableLifecycleAtLeastInitialized()) Lifecycle.State.INITIALIZED else Lifecycle.State.CREATED
        // If addObserver already delivered onCreate, this call finds the value unchanged and does
        // not start the request a second time.
        updateAttached(lifecycle.currentState.isAtLeast(state))

        if (attached == true) {
            wrappedRequest?.presenter = (object : DetachHandle {
                override fun detach() {
                    ImageLogger.debug(tag(), "{${identityId}} initiative detach lifecycle")
                    updateAttached(false)
                }
            })
            wrappedRequest?.onRestore(bundle)
        } else {
            ImageLogger.verbose(
                tag(),
                "{${identityId}} image request holder has been destroy"
            )
        }
    }

    class LifecycleObserver constructor(
        private val wrRequest: WeakReference<LifecycleImageRequest>
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            // Does nothing once the request has been garbage-collected.
            wrRequest.get()?.apply {
                updateAttached(true)
                ImageLogger.debug(tag(), "{${identityId}} attach lifecycle")
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            wrRequest.get()?.apply {
                updateAttached(false)
                ImageLogger.debug(tag(), "{${identityId}} detach lifecycle")
            }
        }
    }
}
