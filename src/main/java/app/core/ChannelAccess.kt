/*
 * Declares the receiving side of a channel: cancelling, suspending receives that report closure,
 * iteration, and select clauses for receiving.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1

interface ChannelAccess<E: Any> {
    val onSend: Any
    fun cancel(cause: CancellationException? = null)
    suspend fun receiveCatching(): ChannelResult<E>
    fun iterator(): SuspendIterator<E>
    val onReceive: SelectClause1<E>
    val onReceiveCatching: SelectClause1<ChannelResult<E>>
}
