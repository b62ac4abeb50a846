/*
 * Verifier exception carrying a numeric code (308 by default) that toString prints with the
 * message and cause.
 */
package app.core

public class InternalVerifierException @JvmOverloads constructor(
    public val code: Int = 308,
    message: String? = null,
    cause: Throwable? = null
) : VerifierException(message, cause) {
    override fun toString(): String {
        return "InternalVerifierException(code=$code, message=$message, cause=$cause)"
    }
}
