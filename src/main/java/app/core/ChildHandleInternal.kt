/*
 * Disposable handle with a nullable parent Job and a Boolean childCancelled(cause) hook;
 * ERROR-level deprecation turns every reference into a compile error.
 */
package app.core

import kotlin.DeprecationLevel

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
internal interface ChildHandleInternal : DisposableHandle {
    val parent: Job?

    fun childCancelled(cause: Throwable): Boolean
}
