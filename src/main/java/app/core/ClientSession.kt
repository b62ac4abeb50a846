/*
 * Declares a messaging session: endpoint, identity and status fields, a client flag, and
 * operations to send, reply to a sequence number and close, with listeners told of status changes,
 * failed or cancelled requests and responses, and asked whether to intercept a request.
 */
package app.core

import com.bilibili.lib.nirvana.api.NvaSessionStatus

interface ClientSession {
    val endPoint: String
    val name: String

    val uuid: String

    val sessionId: String

    val isClient: Boolean

    val status: NvaSessionStatus

    fun addListener(listener: SessionListener)

    fun send(attributes: Map<String, String>, body: ByteArray)

    fun reply(seq: Int, attributes: Map<String, String>, body: ByteArray)

    fun close()

    interface SessionListener {
        fun onStatusChanged2(status: NvaSessionStatus)

        fun onRequestFailed(req: TopicMessage, code: Int)

        fun onRequestCanceled(req: TopicMessage, code: Int)

        fun shouldIntercept(req: TopicMessage): Boolean

        fun onResponse(req: TopicMessage, resp: BodyCarrier)

        // Every callback here is empty and shouldIntercept returns false, so this listener can be
        // passed where one is required but nothing should react and no request is intercepted.
        companion object NoOpSessionListener : SessionListener {
            override fun onStatusChanged2(status: NvaSessionStatus) {}

            override fun onRequestFailed(req: TopicMessage, code: Int) {}

            override fun onRequestCanceled(req: TopicMessage, code: Int) {}

            override fun shouldIntercept(req: TopicMessage): Boolean {
                return false
            }

            override fun onResponse(req: TopicMessage, resp: BodyCarrier) {
            }
        }
    }
}
