/*
 * Exposes a TopicMessage through the INvaReqMessage stub by forwarding attribute, body, sequence
 * and topic reads to it. A null attribute key returns null without asking the message.
 */
package app.core

import com.bilibili.lib.nirvana.dmr.link.INvaReqMessage

class NvaRequestMessageAdapter(private val request: TopicMessage) :
    INvaReqMessage.Stub() {
    override fun getAttribute(key: String?): String? {
        return key?.let { request.getAttribute(it) }
    }

    override fun getBody(): ByteArray {
        return request.body
    }

    override fun getSeq(): Int {
        return request.seq
    }

    override fun getTopic(): String? {
        return request.topic
    }
}
