/*
 * Base for a coroutine EventLoop tied to one worker thread; the suppressions let it extend kotlinx
 * internals. Subclasses name the thread. unpark wakes that thread from LockSupport parking, and
 * delayed tasks go to DefaultExecutor unless a subclass overrides this.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.core

import java.util.concurrent.locks.LockSupport

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.EventLoopImplBase
import kotlinx.coroutines.timeSource

abstract class ThreadBoundEventLoop: EventLoop() {
    /**
     * 获取当前绑定的线程
     *
     * @return 绑定的线程
     */
    protected abstract fun getWorkerThread(): Thread

    /**
     * 唤醒工作线程
     * 如果当前线程不是工作线程，则取消停放以唤醒等待中的线程
     */
    protected fun unpark() {
        // 获取当前绑定的线程
        val thread: Thread = getWorkerThread()

        // 如果当前线程不是工作线程，则取消停放以唤醒等待中的线程
        if (Thread.currentThread() !== thread) {
            timeSource
            // Skipped when called from the worker itself, because a thread that is running is not
            // parked.
            LockSupport.unpark(thread)
        }
    }

    /**
     * 安排一个延时任务
     *
     * @param now  当前时间
     * @param delayedTask 延时任务
     */
    protected open fun scheduleDelayedTask(now: Long, delayedTask: EventLoopImplBase.DelayedTask) {
        DefaultExecutor.schedule(now, delayedTask)
    }
}
