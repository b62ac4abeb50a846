/*
 * Debug string helpers: a simple class name, an identity-hash hex, and a continuation label that
 * falls back to class name plus hex when its toString throws.
 */
package app.core

import kotlin.coroutines.Continuation

fun classSimpleName(obj: Any): String = obj.javaClass.simpleName

fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

fun describeContinuation(completion: Continuation<*>): String {
    // DispatchedContinuation uses its own toString unchanged.
    return if (completion is DispatchedContinuation<*>) {
        completion.toString()
    } else {
        runCatching { "$completion@${hexAddress(completion)}" }
            .getOrElse { completion::class.java.name + "@" + hexAddress(completion) }
    }
}
