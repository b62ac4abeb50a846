/*
 * Runs work on the main looper through BiliContext.mainHandler. The blocking variants run inline
 * when already on the main thread; otherwise they post a FutureTask and wait, rethrowing the
 * task's own exception. The run variants run inline or post, and the post variants always post.
 */
package com.bilibili.base

import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * 主线程辅助方法
 */
object MainThread {
    /**
     * 在主线程上执行并阻塞等待完成
     */
    @JvmStatic
    fun blockOnMainThread(action: Runnable) {
        // Running inline avoids waiting on a task queued to the very thread that is waiting.
        if (isMainThread) {
            action.run()
            return
        }
        // Unit is the fixed result, since a Runnable returns nothing.
        val ft = FutureTask(action, Unit)
        BiliContext.mainHandler.post(ft)
        try {
            ft.get()
        } catch (e: ExecutionException) {
            // Unwraps the task's failure, so callers see the exception the action itself threw.
            throw e.cause ?: e
        } catch (e: InterruptedException) {
            // An interrupt while waiting is reported as IllegalStateException with the
            // interruption as its cause.
            throw IllegalStateException(e)
        }
    }

    @JvmStatic
    fun postOnMainThread(action: Runnable) {
        // Always posts, even from the main thread, so the action runs after the current message.
        BiliContext.mainHandler.post(action)
    }

    @JvmStatic
    fun runOnMainThread(action: Runnable) {
        if (isMainThread) {
            action.run()
        } else {
            BiliContext.mainHandler.post(action)
        }
    }

    @JvmStatic
    fun postOnMainThread(action: () -> Unit) {
        BiliContext.mainHandler.post { action() }
    }

    @JvmStatic
    fun runOnMainThread(action: () -> Unit) {
        if (isMainThread) {
            action()
        } else {
            BiliContext.mainHandler.post { action() }
        }
    }

    @JvmStatic
    fun <T> blockOnMainThread(call: Callable<T>): T {
        if (isMainThread) {
            return call.call()
        }
        val ft = FutureTask(call)
        BiliContext.mainHandler.post(ft)
        try {
            return ft.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        } catch (e: InterruptedException) {
            throw IllegalStateException(e)
        }
    }

    @JvmStatic
    fun <T> blockOnMainThread(block: () -> T): T {
        if (isMainThread) {
            return block()
        }
        val ft = FutureTask(Callable<T> { block() })
        BiliContext.mainHandler.post(ft)
        try {
            return ft.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        } catch (e: InterruptedException) {
            throw IllegalStateException(e)
        }
    }

    /**
     * True only on the thread whose Looper is the main looper.
     */
    @JvmStatic
    val isMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()
}
