package app.core

import okio.ByteString

class ByteArrayOpMessage(
    private val op: Int,
    private val contentType: Int,
    private val body: ByteArray,
    private val empty: Boolean = false,
) : OpMessage() {
    override fun getHeader(): IndexedSource {
        // An empty message exposes no header source, even when body holds bytes.
        if (empty) return SourceConstants.EMPTY
        return BufferedSource2(body.size, ByteArraySource(body))
    }

    override fun getBody(): ByteArray {
        return body
    }

    override fun getOpCode(): Int = op

    override fun getContentType(): Int = contentType

    /**
     * Only messages built with empty = true report as coming from the server.
     */
    override fun isFromServer(): Boolean = empty

    override fun toString(): String {
        return "ByteArrayOpMessage(op=${getOpCode()}, contentType=$contentType, body=${ByteString.of(*body).utf8()}})"
    }
}
