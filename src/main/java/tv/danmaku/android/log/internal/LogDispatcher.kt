/*
 * Fans each log call out to a list of LogAdapter instances. Every method wraps its work in a block
 * that returns the message length, or -1 when formatting fails, and hands it with priority and tag
 * to the replaceable invoker, which decides when the block runs. Adapters live in a copy-on-write
 * list, so adding or clearing them never disturbs a loop already in progress.
 */
package tv.danmaku.android.log.internal

import app.core.LogAdapter
import java.util.concurrent.CopyOnWriteArrayList

internal class LogDispatcher {
    /**
     * Each loop walks a snapshot, so an adapter added mid-dispatch is reached only by later calls.
     */
    private val adapters = CopyOnWriteArrayList<LogAdapter>()

    fun addAdapter(adapter: LogAdapter): Boolean {
        return adapters.add(adapter)
    }

    fun flush() {
        for (adapter in adapters) {
            adapter.flush()
        }
    }

    /**
     * Prints to every adapter without an isLoggable check, and a null message is sent as the text
     * "null".
     */
    fun info(tag: String?, message: String?) {
        invoker(4, tag) {
            message.toString().also {
                for (adapter in adapters) {
                    adapter.print(tag, it)
                }
            }.length
        }
    }

    fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
        invoker(priority, tag) {
            message.toString().also {
                for (adapter in adapters) {
                    if (adapter.isLoggable(priority, tag)) {
                        adapter.log(priority, tag, it, t)
                    }
                }
            }.length
        }
    }

    fun log(priority: Int, tag: String?, t: Throwable?, lazyMsg: () -> Any) {
        invoker(priority, tag) {
            // The lambda runs at most once, and all adapters share its result.
            val message by lazy { lazyMsg().toString() }
            for (adapter in adapters) {
                if (adapter.isLoggable(priority, tag)) {
                    adapter.log(priority, tag, message, t)
                }
            }
            message.length
        }
    }

    fun logFormatted(priority: Int, tag: String, fmt: String, vararg args: Any?) {
        invoker(priority, tag) format@{
            // A bad format string throws only when message is first read, inside adapter.log or
            // the final length.
            val message by lazy { String.format(fmt, *args) }
            for (adapter in adapters) {
                if (adapter.isLoggable(priority, tag)) {
                    try {
                        adapter.log(priority, tag, message, null)
                    } catch (e: RuntimeException) {
                        log(6, tag, e, "Format log string failed.")
                        // Stops at the first failure, so the remaining adapters receive nothing.
                        return@format -1
                    }
                }
            }
            try {
                message.length
            } catch (e: RuntimeException) {
                log(6, tag, e, "Format log string failed.")
                -1
            }
        }
    }

    fun clear() {
        adapters.clear()
    }

    // Wraps every dispatch; the default runs the block right away.
    var invoker: (Int, String?, () -> Int) -> Unit = DirectInvoker

    /**
     * Runs the block on the calling thread and discards the length it returns.
     */
    private object DirectInvoker : (Int, String?, () -> Int) -> Unit {
        override fun invoke(priority: Int, tag: String?, invoker: () -> Int) {
            invoker()
        }
    }

}
