package app.core

import kotlin.jvm.JvmOverloads

/**
 * Runtime exception with a required message and an optional cause.
 */
open class AppException2 @JvmOverloads constructor(
    message: String,
    cause: Throwable? = null
) : RuntimeException(message, cause)
