/*
 * Ties held data to a Lifecycle: the holder is attached while the lifecycle is at or past a
 * threshold state, and it detaches on onDestroy or on close(). Every change of the flag goes
 * through setAttached, which passes the change to the single AttachStateListener through
 * SizeUtils.runOnMainThread.
 */
package com.bilibili.lib.image2.common

import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.SizeUtils
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.ImageLogger
import java.io.Closeable

/**
 * lifecycleObserver: 数据持有对象的生命周期与父对象生命周期进行关联，生命周期销毁时自动 close
 * 当手动调用 close() 后，数据自动销毁
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class AbstractDataHolder<T>(
    internal val lifecycle: Lifecycle,
    internal val identityId: String
) : Closeable {
    /**
     * Volatile so that a write from a lifecycle callback or from close() is seen by isClosed on
     * any thread.
     */
    @Volatile
    private var attached: Boolean = false
    private var attachListener: AttachStateListener? = null

    interface AttachStateListener {

        fun onAttach()

        fun onDetach()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            setAttached(true)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            setAttached(false)
        }
    }

    init {
        lifecycle.addObserver(lifecycleObserver)
        // Lifecycle.State orders DESTROYED < INITIALIZED < CREATED. With the flag on, only a
        // DESTROYED lifecycle starts detached; with it off, an INITIALIZED lifecycle also starts
        // detached until onCreate arrives.
        val state =
            if (BiliImageLoader.isEnableLifecycleAtLeastInitialized()) Lifecycle.State.INITIALIZED else Lifecycle.State.CREATED
        setAttached(lifecycle.currentState.isAtLeast(state))
    }

    abstract fun tag(): String

    abstract fun isValid(): Boolean

    abstract fun get(): T?

    fun isClosed(): Boolean {
        return !attached
    }

    private fun notifyAttach() {
        ImageLogger.debug(tag(), "{$identityId} image data holder is onAttach")
        SizeUtils.runOnMainThread {
            attachListener?.onAttach()
        }
    }

    private fun notifyDetach() {
        ImageLogger.debug(tag(), "{$identityId} image data holder is onDetach")
        SizeUtils.runOnMainThread {
            // Once the holder detaches, the observer is removed, so later lifecycle events no
            // longer reach it.
            lifecycle.removeObserver(lifecycleObserver)
            attachListener?.onDetach()
        }
    }

    private fun setAttached(value: Boolean) {
        // Only a real change notifies, so calling close() twice logs twice but detaches once.
        if (this.attached != value) {
            this.attached = value

            if (attached) {
                notifyAttach()
            } else {
                notifyDetach()
            }
        }
    }

    protected fun addOnAttachStateListener(listener: AttachStateListener) {
        attachListener = listener
        // Replays the current state at once, so a listener added after the flag was set still
        // learns it. Unlike notifyAttach and notifyDetach, this call is direct and does not go
        // through runOnMainThread.
        if (attached) {
            attachListener?.onAttach()
        } else {
            attachListener?.onDetach()
        }
    }

    override fun close() {
        ImageLogger.debug(tag(), "{$identityId} image data holder is closed by outer caller")
        setAttached(false)
    }
}
