package com.galrator.tv.ystdynamicview.mod

/**
 * 手搓一个 Kotlin 标准库的 Result 类。
 */
@SinceKotlin("1.3")
class ModResult<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) {

    /**
     * value holds T directly on success, or a Failure wrapper on failure. Only the wrapper type
     * marks failure, so success(null) is still a success.
     */
    fun isFailure() = value is Failure

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    public val isSuccess: Boolean get() = value !is Failure

    /**
     * Returns the encapsulated value if this instance represents [success][isSuccess] or throws the encapsulated [Throwable] exception
     * if it is [failure][isFailure].
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        throwOnFailure()
        // Reached only after throwOnFailure, so value cannot be a Failure here.
        return value as T
    }

    /**
     * Returns the encapsulated value if this instance represents [success][isSuccess] or `null`
     * if it is [failure][isFailure].
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? =
        when {
            // Returns null both for a failure and for a success whose value is null.
            isFailure() -> null
            else -> value as T
        }

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents [failure][isFailure] or `null`
     * if it is [success][isSuccess].
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns a string `Success(v)` if this instance represents [success][isSuccess]
     * where `v` is a string representation of the value or a string `Failure(x)` if
     * it is [failure][isFailure] where `x` is a string representation of the exception.
     */
    public override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    // companion with constructors
    public companion object {
        /**
         * Returns an instance that encapsulates the given [value] as successful value.
         */
        public fun <T> success(value: T): ModResult<T> =
            ModResult(value)

        /**
         * Returns an instance that encapsulates the given [exception] as failure.
         */
        public fun <T> failure(exception: Throwable): ModResult<T> =
            ModResult(createFailure(exception))
    }

    /**
     * Holds a failure encapsulating the `exception`.
     */
    @PublishedApi
    internal class Failure(
        @JvmField
        val exception: Throwable
    ) {
        /**
         * Two failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
