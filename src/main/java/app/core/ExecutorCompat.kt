/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once, by reflection, and lets
 * callers switch it on for an executor. Success is reported as a Boolean and nothing is thrown.
 */
@file:JvmName("ExecutorCompat")

package app.core

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

private val removeOnCancelMethod = try {
    ScheduledThreadPoolExecutor::class.java
            .getMethod("setRemoveOnCancelPolicy", java.lang.Boolean.TYPE)
} catch (e: Throwable) {
    null
}

/**
 * Retrieves ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy through reflection and invokes it safely.
 */
internal fun setRemoveOnCancel(executor: Executor): Boolean {
    try {
        // Executors that are not ScheduledThreadPoolExecutor, and a failed lookup, both return
        // false without invoking anything.
        val s = executor as? ScheduledThreadPoolExecutor ?: return false
        val method = removeOnCancelMethod ?: return false
        method.invoke(s, true)
        return true
    } catch (e: Throwable) {
        return false
    }
}
