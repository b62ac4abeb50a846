package app.core

import okio.Source

/**
 * The body Source is handed out as is, so a read through one getBody caller advances it for all.
 */
class HeadersAndBody(private val header: PacketHeader, private val body: Source) {
    fun getHeader(): PacketHeader {
        return header
    }

    fun getBody(): Source {
        return body
    }
}
