package com.galrator.tv.ystdynamicview.mod

/**
 * 创建一个封装了 [exception] 的失败值。
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun createFailure(exception: Throwable): Any =
    ModResult.Failure(exception)

/** Throws the exception if the [ModResult] is a failure. */
@SinceKotlin("1.3")
@PublishedApi
internal fun ModResult<*>.throwOnFailure() {
    // Rethrows the stored exception itself, so its original stack trace is kept.
    if (value is ModResult.Failure) throw value.exception
}
