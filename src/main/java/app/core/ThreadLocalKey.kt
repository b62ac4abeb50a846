/*
 * Coroutine context key identified by the ThreadLocal it wraps, so two keys built for equal
 * ThreadLocals find the same context element.
 */
package app.core

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false

        return threadLocal == other.threadLocal
    }

    override fun hashCode(): Int = threadLocal.hashCode()

    override fun toString(): String = "ThreadLocalKey(threadLocal=$threadLocal)"
}
