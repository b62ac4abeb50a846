/*
 * Exposes a BodyCarrier as an INvaRespMessage stub, passing sequence, attributes and body straight
 * through; a null attribute name yields null without asking the carrier.
 */
package app.core

import com.bilibili.lib.nirvana.dmr.link.INvaRespMessage

/**
 * 将 [BodyCarrier] 包装为 [INvaRespMessage]
 */
class ResponseMessageAdapter(
    private val resp: BodyCarrier
) : INvaRespMessage.Stub() {

    override fun getSeq(): Int = resp.seq

    override fun getAttribute(name: String?): String? = name?.let { resp.getAttribute(it) }

    override fun getBody(): ByteArray = resp.body
}
