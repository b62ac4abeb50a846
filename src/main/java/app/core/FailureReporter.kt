/*
 * Passes this channel access and the error, possibly null, to ChannelCancelUtil.cancelWithCause.
 */
package app.core

import kotlin.PublishedApi

@PublishedApi
internal fun ChannelAccess<*>.reportFailure(error: Throwable?) {
  ChannelCancelUtil.cancelWithCause(this, error)
}
