/*
 * Couples a SendChannel with a coroutine scope and exposes the channel it sends through.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

interface ChannelHolder<E> : SendChannel<E>, CoroutineScope {
    val channel: SendChannel<E>
}
