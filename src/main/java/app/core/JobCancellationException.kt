package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobCancellationException(
    message: String,
    @JvmField @Transient val coroutine: Job?
) : CancellationException(message) {

    constructor(message: String) : this(message, null)

    /**
     * Creates a [JobCancellationException] with the specified message and this exception as its cause.
     */
    fun createCopy(): JobCancellationException {
        // A null message becomes an empty string in the copy.
        val copy = JobCancellationException(message ?: "", coroutine)
        copy.initCause(this)
        return copy
    }
}
