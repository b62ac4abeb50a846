/*
 * Holds a result together with a handler to run on cancellation, and compares instances by the
 * values of both fields.
 */
package app.core

class CancellableResult(
    @JvmField
    val result: Any?,
    @JvmField
    val onCancellation: (cause: Throwable) -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancellableResult) {
            return false
        }
        if (result != other.result) {
            return false
        }
        // Lambdas compare by reference, so two separately created handlers with identical bodies
        // make the objects unequal.
        if (onCancellation != other.onCancellation) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (result?.hashCode() ?: 0) * 31 + onCancellation.hashCode()
    }

    override fun toString(): String {
        return "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
    }
}
