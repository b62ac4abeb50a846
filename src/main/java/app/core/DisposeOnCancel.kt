/*
 * A job completion node that disposes the wrapped handle whenever it is invoked, whatever the
 * cause.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

class DisposeOnCancel(private val handle: DisposableHandle) : JobNode() {

    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}
