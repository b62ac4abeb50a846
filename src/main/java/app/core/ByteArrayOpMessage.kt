/*
 * Wraps an op code and a byte array body as an OpMessage. When the empty flag is set, the header
 * is the shared empty source and isFromServer reports true.
 */
package app.core

import okio.ByteString

class ByteArrayOpMessage(
    private val op: Int,
    override val contentType: Int,
    override val body: ByteArray,
    private val empty: Boolean = false,
) : OpMessage() {
    override fun getHeader(): IndexedSource {
        if (empty) return SourceConstants.EMPTY
        return BufferedSource2(body.size, ByteArraySource(body))
    }

    override val opCode: Int get() = op

    override val isFromServer: Boolean get() = empty

    override fun toString(): String {
        // The body is decoded as UTF-8 for display, whatever the contentType is.
        return "ByteArrayOpMessage(op=$opCode, contentType=$contentType, body=${ByteString.of(*body).utf8()}})"
    }
}
