package app.core

import kotlin.jvm.JvmInline

/**
 * The result of a channel operation that does not throw an exception
 * if the operation fails.
 */
@JvmInline
public value class ChannelResult<out T>
/**
 * holder is either the value itself, the shared Failed, or a Closed.
 */
@PublishedApi
internal constructor(private val holder: Any?) {
    /**
     * Returns `true` if this instance represents a successful operation.
     */
    public val isSuccess: Boolean
        get() = holder !is Failed

    /**
     * Returns `true` if this instance represents a channel being closed.
     */
    public val isClosed: Boolean
        get() = holder is Closed

    /**
     * Returns the encapsulated value if this channel result is successful, `null` otherwise.
     */
    public fun getOrNull(): T? = (if (holder is Failed) null else holder) as T?

    /**
     * Returns the encapsulated value if this channel result is successful, throws encapsulated corresponding exception
     * if operation has failed.
     */
    public fun getOrThrow(): T {
        // A null holder is not Failed, so a stored null is returned as a successful value.
        if (holder !is Failed) return holder as T
        // Closed with a cause rethrows that cause. A bare failure or a cause-less close falls
        // through to error().
        if (holder is Closed) holder.cause?.let { throw it }
        error("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    /**
     * Returns the encapsulated exception if operation has failed, `null` otherwise.
     */
    public fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    /**
     * Returns the string representation of the closed state, or the wrapped value otherwise.
     */
    override fun toString(): String =
        if (holder is Closed) holder.toString()
        else "Value($holder)"

    /**
     * Represents a failed operation.
     */
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * Represents channel closed state, with an optional cause.
     */
    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Any?.hashCode, which matches equals.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        /**
         * Every failure() call shares this one instance.
         */
        private val failure: Failed = Failed()

        public fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))

        public fun <E> failure(): ChannelResult<E> = ChannelResult(failure)
    }
}
