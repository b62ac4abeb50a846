package app.core

import kotlin.PublishedApi

/**
 * 请求结果：成功、错误或失败。
 */
sealed class Result2 <out T> (val value: Any?) {
    /**
     * Only Error carries error codes; Success and Failure return null, as does an Error built
     * without codes.
     */
    fun findErrorCodes(): List<Int>? {
        return when (val a = this) {
            is Error<*> -> a.errorCodes
            else -> null
        }
    }

    /**
     * Error and Failure can both hold a throwable, so callers need not check which kind failed.
     */
    fun findThrowable(): Throwable? {
        return when (val a = this) {
            is Failure<*> -> a.cause
            is Error<*> -> a.throwable
            else -> null
        }
    }

    fun findHttpCodes(): List<Int>? {
        return when (this) {
            is Error<*> -> this.httpCodes
            else -> null
        }
    }

    val isFailure get() = this is Failure<*>
    val isSuccess get() = this is Success<*>

    class Success<out T>(value: T) : Result2<T>(value)

    /**
     * The throwable also becomes value, so value is null when none is given; the codes are
     * reachable only through the find methods.
     */
    class Error<out T>(
        val throwable: Throwable?,
        val errorCodes: List<Int>?,
        val httpCodes: List<Int>?
    ) : Result2<T>(throwable)

    class Failure<out T> (val cause: Throwable?): Result2<T>(cause)

    companion object Factory {
        // Internal but published, so public inline functions may call it.
        @PublishedApi internal fun <T> findSuccess(value: T): Result2<T> {
            return Success(value)
        }

        @PublishedApi internal fun <T> findError(throwable: Throwable? = null, errorCodes: List<Int>? = null, httpCodes: List<Int>? = null): Result2<T> {
            return Error(throwable, errorCodes, httpCodes)
        }

        fun <T> findFailure(cause: Throwable? = null): Result2<T> {
            return Failure(cause)
        }

        // The download task's names for the same results (DownloadResult is this class).
        fun <T> success(value: T): Result2<T> = Success(value)

        // Worth another attempt: the runner's retry wrapper retries a Failure.
        fun <T> retry(cause: Throwable?): Result2<T> = Failure(cause)

        // The stream was interrupted without a pause or cancel: retryable, with no cause.
        fun <T> interrupted(): Result2<T> = Failure(null)

        // A rejected response; the codes are added back by the notifying wrapper.
        @Suppress("UNUSED_PARAMETER")
        fun <T> failure(cause: Throwable?, errorCodes: List<Int>?, httpCodes: List<Int>?): Result2<T> = Failure(cause)

        fun <T> error(throwable: Throwable?, errorCodes: List<Int>?, httpCodes: List<Int>?): Result2<T> =
            Error(throwable, errorCodes, httpCodes)
    }
}
