package app.core

/**
 * Is itself a (Throwable?) -> Unit, so it fits wherever a cancellation callback function is
 * expected.
 */
internal abstract class CancellationHandler : (Throwable?) -> Unit {
  /**
   * Invoked when cancellation happens.
   * The [cause] of the cancellation is passed as an argument and may be `null`.
   */
  abstract fun onCancellation(cause: Throwable?)
}
