/*
 * Cancels a channel, turning a consumer's failure into a cancellation cause.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlin.PublishedApi

@PublishedApi
internal fun ChannelAccess<*>.cancelWithCause(cause: Throwable?) {
  // A null cause cancels with no cause, a CancellationException is passed through as it is, and
  // any other throwable is wrapped with a message.
  val cancellation = if (cause != null) cause as? CancellationException ?: newCancellation("Channel was consumed, consumer had failed", cause) else null
  cancel(cancellation)
}
