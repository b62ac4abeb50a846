/*
 * Base for handlers that test a flow and return its continuations.
 */
package app.core

import kotlin.coroutines.Continuation

public abstract class FlowHandler<F> {
    public abstract fun canHandle(flow: F): Boolean
    public abstract fun getContinuations(flow: F): Array<Continuation<Unit>>
}
