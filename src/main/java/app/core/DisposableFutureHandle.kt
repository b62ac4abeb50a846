/*
 * Lets a Future be treated as a coroutine DisposableHandle.
 */
package app.core

import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

internal class DisposableFutureHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        // Passing false lets a task that is already running finish instead of interrupting its
        // thread.
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
