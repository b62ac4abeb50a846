/*
 * Gates every HTTP DNS lookup, sort, prefetch and debug call behind two flags read once when the
 * object is first used. When HTTP DNS is off, each entry point short-circuits with a neutral
 * result and never reaches NativeHttpDnsHolder. The native-host check also needs the second flag,
 * which requires explicit config plus platform support.
 */
package app.core

import okhttp3.DnsRecord
import tv.danmaku.android.log.BLog
import tv.danmaku.bili.httpdns.api.impl.native_.NativeHttpDnsHolder
import tv.danmaku.bili.httpdns.internal.configs.HttpDnsConfig

object HttpDnsOkHttpWrapper {
    /**
     * Initialized in declaration order, so this flag is set and logged before the native flag.
     * Neither is read again, so config changes after first use have no effect.
     */
    private val httpDnsEnabled: Boolean = checkHttpDnsEnabled()
    private val nativeHttpDnsEnabled: Boolean = checkNativeHttpDnsEnabled()

    @JvmStatic
    fun resolve(result: DnsRecord?): DnsRecord? {
        // When disabled, passes the record through unchanged instead of returning null.
        if (!httpDnsEnabled) return result
        return NativeHttpDnsHolder.sortAddresses(result)
    }

    @JvmStatic
    fun isHttpDnsHost(host: String): Boolean {
        if (!httpDnsEnabled) return false
        return NativeHttpDnsHolder.isCached(host)
    }

    @JvmStatic
    fun lookup(host: String): DnsRecord? {
        if (!httpDnsEnabled) return null
        return NativeHttpDnsHolder.fallbackLookup(host)
    }

    @JvmStatic
    fun isNativeHost(host: String): Boolean {
        // Requires both flags, so native resolution never applies while HTTP DNS as a whole is
        // off.
        if (!httpDnsEnabled || !nativeHttpDnsEnabled) return false
        return NativeHttpDnsHolder.isResolvable(host)
    }

    private fun checkNativeHttpDnsEnabled(): Boolean {
        // Only an explicit TRUE counts; a null config value leaves native support off.
        val configEnabled = java.lang.Boolean.TRUE == HttpDnsConfig.nativeEnable
        val isSupported = NativeHttpDnsSupport.isSupported()
        val enable = configEnabled && isSupported
        if (enable) {
            BLog.i("httpdns.okhttp.wrapper", "OkHttp native httpdns enabled.")
        } else {
            BLog.w("httpdns.okhttp.wrapper", "OkHttp native httpdns disabled.")
        }
        return enable
    }

    @JvmStatic
    fun refresh() {
        if (!httpDnsEnabled) return
        NativeHttpDnsHolder.prefetch()
    }

    @JvmStatic
    fun getDebugInfo(): String {
        if (!httpDnsEnabled) return ""
        return NativeHttpDnsHolder.getProvider()
    }

    @JvmStatic
    fun lookupRecord(host: String): DnsRecord? {
        if (!httpDnsEnabled) return null
        return NativeHttpDnsHolder.lookup(host)
    }

    private fun checkHttpDnsEnabled(): Boolean {
        // A null config value counts as enabled.
        val enabled = app.core.HttpDnsConfig.isHttpDnsEnabled() ?: true
        if (enabled) {
            BLog.i("httpdns.okhttp.wrapper", "OkHttp httpdns enabled.")
        } else {
            BLog.w("httpdns.okhttp.wrapper", "OkHttp httpdns disabled.")
        }
        return enabled
    }
}
