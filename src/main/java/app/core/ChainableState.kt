/*
 * Coroutine thread-context element that can copy itself and combine with an overriding element.
 */
package app.core

import kotlin.coroutines.CoroutineContext

interface ChainableState<S> : kotlinx.coroutines.ThreadContextElement<S> {
    fun withElement(overwritingElement: CoroutineContext.Element): CoroutineContext
    fun copy(): ChainableState<S>
}
