/*
 * Wraps a supplied CoroutineContext as a CoroutineScope, and its toString prints that context.
 */
package app.core

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
