/*
 * Declares a delay scheduler whose implementers must supply scheduleResumeAfterDelay;
 * invokeOnTimeout by default forwards to whatever DelaySchedulers.getDefault() returns.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

public interface DelayScheduler {
  public fun invokeOnTimeout(
    timeMillis: Long,
    block: Runnable,
    context: CoroutineContext,
  ): DisposableHandle {
    return DelaySchedulers.getDefault().invokeOnTimeout(timeMillis, block, context)
  }

  public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)
}
