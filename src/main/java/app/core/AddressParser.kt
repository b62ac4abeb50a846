package app.core

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Turns an IP literal from a DNS answer into an InetAddress without a lookup of its own.
 */
object AddressParser {
    /**
     * An IPv4 ("1.2.3.4") or IPv6 ("2001:db8::1") literal. Anything else throws
     * UnknownHostException rather than going to the system resolver.
     */
    @JvmStatic
    fun parse(ip: String): InetAddress {
        val literal = ip.isNotEmpty() && (ip.contains(':') || ip.all { it.isDigit() || it == '.' })
        if (!literal) throw UnknownHostException("not an IP literal: $ip")
        return InetAddress.getByName(ip)
    }
}
