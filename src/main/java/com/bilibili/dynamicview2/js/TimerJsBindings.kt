/*
 * Installs setTimeout, setInterval, clearTimeout, clearInterval, console.log and
 * generateNativeError on a JS runtime's global object. Scheduling launches a coroutine in the
 * DynamicContext's lifecycleScope, stores its Job in a top-level map under an id read from
 * System.nanoTime(), and returns that id to JS as a number. Clearing looks the id up, removes it
 * and cancels the job. When any job finishes, its completion handler removes its own entry and
 * prunes every other finished job from the same map. Both maps are top-level, so all runtimes and
 * contexts in the process share them.
 */
package com.bilibili.dynamicview2.js

import androidx.lifecycle.lifecycleScope
import app.core.ElementContainer
import app.core.ErrorLogger
import app.core.ExceptionReporter
import app.core.Identifiable
import app.core.JsCallable
import app.core.JsRuntime
import app.core.JsValueConverter2
import app.core.JsonConvertible
import app.core.NumericValue
import app.core.gson
import app.core.toJsonString
import com.bilibili.dynamicview2.DynamicContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * JS 绑定：定时器 (setTimeout / setInterval / clearTimeout / clearInterval)、console 与 generateNativeError。
 */
private val intervalJobs = mutableMapOf<Long, Job>()
private val timeoutJobs = mutableMapOf<Long, Job>()

/**
 * Removing the entry by id alone would leave other finished jobs behind, so the whole map is
 * pruned as well.
 */
private fun removeInterval(intervalId: Long) {
    intervalJobs.remove(intervalId)
    pruneJobs(intervalJobs)
}

private fun removeTimeout(timeoutId: Long) {
    timeoutJobs.remove(timeoutId)
    pruneJobs(timeoutJobs)
}

/**
 * A null delay is treated as 0; for example setTimeout(f, 100, a, b) waits 100 ms and then calls f
 * with a null receiver and the arguments [a, b].
 */
private fun scheduleTimeout(
    dynamicContext: DynamicContext,
    jsRuntime: JsRuntime,
    function: JsCallable,
    delayMillis: Long?,
    args: List<JsonConvertible>,
): NumericValue {
    val timeoutId = System.nanoTime()
    val job = dynamicContext.lifecycleScope.launch {
        try {
            delay(delayMillis ?: 0L)
            function.call(null, args)
        } catch (e: Exception) {
            // Cancellation from clearTimeout or from the lifecycle ending is expected and is not
            // reported.
            if (e is CancellationException) return@launch
            dynamicContext.reportError(
                "TimeoutFunctionExecuteError",
                "inject console function failed.",
                e,
            )
            ExceptionReporter.reportError(e)
        }
    }
    // The handler runs on normal completion, failure and cancellation alike. If the job has
    // already finished by now, it runs at once, before the insert below, and that entry is then
    // cleared by a later prune.
    job.invokeOnCompletion {
        onTimeoutCompleted(timeoutId, it)
    }
    timeoutJobs[timeoutId] = job
    return jsRuntime.createNumber(timeoutId)
}

private fun onTimeoutCompleted(id: Long, e: Throwable?) {
    removeTimeout(id)
}

/**
 * Jobs that are already finished or cancelled are left untouched.
 */
private fun cancelJob(job: Job) {
    if (job.isActive) {
        job.cancel(CancellationException("Cancelled by js call."))
    }
}

/**
 * Removal goes through the iterator, so the map can be changed while it is being walked.
 */
private fun pruneJobs(jobMap: MutableMap<Long, Job>) {
    val iterator = jobMap.iterator()
    while (iterator.hasNext()) {
        val (_, job) = iterator.next()
        if (job.isCancelled || job.isCompleted) {
            iterator.remove()
        }
    }
}

/**
 * Returns a view backed by the original list. For example, with four arguments and a count of 2 it
 * returns the last two, and with two arguments it returns an empty list.
 */
private fun <T> List<T>.skipArgs(count: Int): List<T> {
    if (count >= size) return emptyList()
    return subList(count, size)
}

/**
 * 注册 clearInterval。
 */
fun JsRuntime.registerClearInterval() {
    // The first argument must be present; its numeric value is truncated to a Long id. An unknown
    // id does nothing.
    createFunction { rt, args ->
        cancelInterval(JsValueConverter2.toNumber(args[0]).toLong())
        rt.createUndefined()
    }.also { getGlobalObject().addChild("clearInterval", it) }
}

/**
 * 注册 clearTimeout。
 */
fun JsRuntime.registerClearTimeout() {
    createFunction { rt, args ->
        cancelTimeout(JsValueConverter2.toNumber(args[0]).toLong())
        rt.createUndefined()
    }.also { getGlobalObject().addChild("clearTimeout", it) }
}

/**
 * 注册 console（包含 console.log）。
 */
fun JsRuntime.registerConsole() {
    // If the first argument is Identifiable, its identifier is used as a String.format pattern for
    // the remaining arguments, so a mismatched pattern throws. Otherwise each argument is logged
    // separately as JSON.
    createFunction { rt, args ->
        if (args.firstOrNull() is Identifiable) {
            if (args.size == 1) {
                ErrorLogger.info((args.first() as Identifiable).identifier)
            } else {
                val identifier = (args.first() as Identifiable).identifier
                val formattedMessage = String.format(
                    identifier,
                    *args.subList(1, args.size).map {
                        JsValueConverter2.toJavaValue(it)
                    }.toTypedArray()
                )
                ErrorLogger.info(formattedMessage)
            }
        } else {
            args.forEach {
                ErrorLogger.info(gson.toJsonString(it.toJson()))
            }
        }
        rt.createUndefined()
    }.also { functionValue ->
        val globalObject = this.getGlobalObject()
        // Reuses an existing console object so that its other members are kept, and creates and
        // attaches one only when none is present.
        val consoleValue = globalObject.getChild("console") as? ElementContainer ?: createObject().also {
            globalObject.addChild("console", it)
        }
        consoleValue.addChild("log", functionValue)
    }
}

/**
 * 注册 generateNativeError。
 */
fun JsRuntime.registerGenerateNativeError() {
    // Always throws when it is called.
    createFunction { _, _ -> throw UnsupportedOperationException("This function is for generating error from native.") }
        .also { getGlobalObject().addChild("generateNativeError", it) }
}

/**
 * 注册 setInterval。
 */
fun JsRuntime.registerSetInterval(dynamicContext: DynamicContext) {
    // A missing interval or one below 10 ms becomes 10 ms; for example setInterval(f, 0) runs
    // every 10 ms, and setInterval(f, 250) runs every 250 ms.
    createFunction { rt, args ->
        scheduleInterval(
            dynamicContext,
            rt,
            JsValueConverter2.toFunction(args[0]),
            (if (args.size > 1) JsValueConverter2.toNumber(args[1]).toLong() else 0L).coerceAtLeast(10L),
            args.skipArgs(2)
        )
    }.also { getGlobalObject().addChild("setInterval", it) }
}

/**
 * 注册 setTimeout。
 */
fun JsRuntime.registerSetTimeout(dynamicContext: DynamicContext) {
    // The delay is null when it is omitted or cannot be converted to a number, which later means
    // no wait.
    createFunction { rt, args ->
        scheduleTimeout(
            dynamicContext,
            rt,
            JsValueConverter2.toFunction(args[0]),
            if (args.size > 1) JsValueConverter2.toNumberOrNull(args[1])?.toLong() else null,
            args.skipArgs(2)
        )
    }.also { getGlobalObject().addChild("setTimeout", it) }
}

private fun scheduleInterval(
    dynamicContext: DynamicContext,
    jsRuntime: JsRuntime,
    function: JsCallable,
    interval: Long,
    args: List<JsonConvertible>,
): NumericValue {
    val intervalId = System.nanoTime()
    val job = dynamicContext.lifecycleScope.launch {
        // The first call waits one full interval. The loop stops on cancellation or when the
        // callback throws; a thrown error is reported and ends the interval.
        try {
            delay(interval)
            while (true) {
                function.call(null, args)
                delay(interval)
            }
        } catch (e: Exception) {
            if (e is CancellationException) return@launch
            ExceptionReporter.reportError(e)
        }
    }
    // Handles completion the same way as timeouts: the entry is removed whether the loop was
    // cancelled or failed.
    job.invokeOnCompletion {
        onIntervalCompleted(intervalId, it)
    }
    intervalJobs[intervalId] = job
    return jsRuntime.createNumber(intervalId)
}

private fun onIntervalCompleted(id: Long, e: Throwable?) {
    removeInterval(id)
}

/**
 * The entry is removed before the job is cancelled, so the completion handler finds nothing left
 * to remove; an unknown id is a no-op.
 */
private fun cancelInterval(id: Long) {
    intervalJobs.remove(id)?.run { cancelJob(this) }
}

private fun cancelTimeout(id: Long) {
    timeoutJobs.remove(id)?.run { cancelJob(this) }
}
