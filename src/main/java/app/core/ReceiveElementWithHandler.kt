/*
 * Extends ReceiveElement with an onUndeliveredElement callback. tryResume calls
 * callUndeliveredHandler only after the base resume succeeds. Otherwise it returns false without
 * calling it.
 */
package app.core

import kotlin.jvm.JvmField
import kotlinx.coroutines.CancellableContinuation

class ReceiveElementWithHandler<E>(
    pollResult: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : ReceiveElement<E>(pollResult, cont) {
    override fun tryResume(): Boolean {
        if (!super.tryResume()) return false
        callUndeliveredHandler()
        return true
    }

    override fun callUndeliveredHandler() {
        kotlinx.coroutines.internal.c.b(onUndeliveredElement, pollResult, cont.context)
    }
}
