/*
 * Deprecated holder of an optional IP and DNS provider, with an empty companion.
 */
package app.core

@Deprecated("Deprecated with custom okhttp")
class OkHttpDnsConfig(private var ip: String?, private var dnsProvider: String?) {

    companion object

}
