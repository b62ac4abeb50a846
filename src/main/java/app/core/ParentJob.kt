/*
 * Job that can supply the cancellation exception handed to its children. Its deprecation level
 * makes any use a compile error.
 */
package app.core

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
internal interface ParentJob : Job {
    fun childCancellationException(): CancellationException
}
