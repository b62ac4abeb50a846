package app.core

import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite

/**
 * Forwards each received message to the client under the target path.
 */
class MossStreamSender<Req : GeneratedMessageLite<*, *>>(
    private val targetPath: String,
    private val client: BroadcastClient
) : MossResponseHandler<Req> {

    /**
     * Null messages are dropped; each other message is forwarded on its own to targetPath.
     */
    override fun onNext(message: Req?) {
        message?.let {
            client.sendBidiRequest(targetPath, it)
        }
    }

    /**
     * Errors and completion are ignored here, so the client gets no end-of-stream signal from this
     * handler.
     */
    override fun onError(t: MossException?) {
        // no-op
    }

    override fun onCompleted() {
        // no-op
    }
}
