/*
 * Wraps a disposable handle as a cancellation callback: invoking it with any cause, including
 * null, disposes the handle.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

/**
 * Disposes [handle] on cancellation.
 */
private class DisposeOnCancelHandler(private val handle: DisposableHandle) : ScheduledTaskBase() {
    override fun onCancellation(cause: Throwable?) {
        handle.dispose()
    }

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    override fun toString() = "DisposeOnCancel[$handle]"
}
