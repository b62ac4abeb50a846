package app.core

import java.util.concurrent.Executor

/**
 * Hands a reply on to the wrapped callback on the given executor, so the broadcast client's
 * thread never runs business callbacks.
 */
class DispatchingReplyCallback(
    private val executor: Executor,
    private val delegate: ReplyCallback,
) : ReplyCallback {
    override fun onReply(r: Reply) {
        executor.execute { delegate.onReply(r) }
    }
}
