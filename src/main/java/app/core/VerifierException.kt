/*
 * Exception for verification failures whose toString shows both the message and the cause.
 */
package app.core

open class VerifierException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {

    override fun toString(): String = "VerifierException(message=$message, cause=$cause)"
}
