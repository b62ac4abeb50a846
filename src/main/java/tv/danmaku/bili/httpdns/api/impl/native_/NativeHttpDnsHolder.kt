/*
 * Wraps a single HttpDns client for the app. The policy and config objects are read from
 * NativeDnsConfig once, when the object is created. initialize() then assembles the per-provider
 * service configs and builds the client, and the lookup, prefetch and cache methods delegate to
 * that client. Each public method except getHttpDns and sortAddresses checks the device support
 * flag first. When the flag is off, or initialize has not run, these methods give null, false, an
 * empty string or nothing. Successful lookups also append their IP strings to an in-memory
 * per-host list, and sortAddresses reorders a record's addresses by the IPv6 policy for the
 * current network.
 */
package tv.danmaku.bili.httpdns.api.impl.native_

import androidx.annotation.AnyThread

import app.core.NativeDnsConfig
import app.core.NativeDnsTrack
import app.core.NativeHttpDnsSupport
import app.core.shouldUseIpv4
import app.core.isIpv6Enabled

import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.httpdns.HttpDns
import com.bilibili.lib.httpdns.cache.RecordCachePolicy
import com.bilibili.lib.httpdns.http.HttpConfig
import com.bilibili.lib.httpdns.ipv6.IPv6Policy
import com.bilibili.lib.httpdns.sp.AliServiceConfig
import com.bilibili.lib.httpdns.sp.BiliServiceConfig
import com.bilibili.lib.httpdns.sp.GoogleServiceConfig
import com.bilibili.lib.httpdns.sp.RoutePolicy
import com.bilibili.lib.httpdns.sp.TencentServiceConfig
import com.bilibili.lib.httpdns.utils.InetUtil

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import okhttp3.DnsRecord

import tv.danmaku.android.log.BLog

object NativeHttpDnsHolder {
    private const val TAG = "httpdns.holder.native"

    /**
     * Read once, on first access to the object. The public methods that check it return early on
     * false, so initialize never builds a client on unsupported devices.
     */
    private val enabled = NativeHttpDnsSupport.isSupported()

    private var provider: String = NativeDnsConfig.serviceProvider()

    /**
     * Built once from NativeDnsConfig. It is handed to the client in initialize and is also read
     * directly by sortAddresses.
     */
    private val ipv6Policy = IPv6Policy(
        NativeDnsConfig.ipv4Enabled(),
        NativeDnsConfig.ipv6Enabled(),
        NativeDnsConfig.ipv6MobileFirst(),
        NativeDnsConfig.ipv6WifiFirst(),
        NativeDnsConfig.reqSkipInvalidIpv6(),
        NativeDnsConfig.reqWifiIpv6Disabled(),

        "",
        ""
    )

    private val httpConfig = HttpConfig(
        NativeDnsConfig.h2Enabled(),
        NativeDnsConfig.h3Enabled(),
        NativeDnsConfig.brEnabled()
    )

    private val recordCachePolicy = RecordCachePolicy(
        NativeDnsConfig.clearDisabled(),
        NativeDnsConfig.multiCachesEnabled()
    )

    /**
     * Null until initialize runs on a supported device. Until then, safe calls turn lookups and
     * queries into null, false or empty results.
     */
    private var httpDns: HttpDns? = null

    /** _Thread-Safe._ */
    private val hostCache: ConcurrentHashMap<String, ArrayList<String>> by lazy {
        // Maps each host to the IP strings from every lookup, with each batch followed by a
        // separator. Only lookup adds entries, and clearCache empties the map.
        ConcurrentHashMap()
    }

    /**
     * Initializes the native HttpDns client.
     */
    fun initialize() {
        if (!enabled) {
            BLog.w(TAG, "Native httpdns disabled on this device.")
            return
        }

        // Converted to an array so that its size can also be passed next to it.
        val aliHosts = NativeDnsConfig.aliHosts().toTypedArray()
        val aliConfig = AliServiceConfig(
            aliHosts,
            RoutePolicy.ALI,
            "ALI_ACCOUNT_ID",
            aliHosts.size,
            NativeDnsConfig.aliHttpsGet(),
            NativeDnsConfig.aliHttpsCertVerifyRules()
        )
        val biliConfig = BiliServiceConfig(
            NativeDnsConfig.biliHosts().toTypedArray(),
            NativeDnsConfig.biliRoutePolicy(),
            NativeDnsConfig.biliHttpsGet(),
            NativeDnsConfig.biliHttpsCertVerifyRules(),
            NativeDnsConfig.biliCheckRespSign(),
            NativeDnsConfig.biliFallbackProvider(),
            NativeDnsConfig.biliSingleIspDomain(),
            NativeDnsConfig.biliSingleIspServices()
        )
        val tencentConfig = TencentServiceConfig(
            NativeDnsConfig.tencentHosts(),
            "TENCENT_DNS_ID",
            "TENCENT_DNS_KEY",
            NativeDnsConfig.tencentUseHttps(),
            NativeDnsConfig.tencentHttpsIp(),
            "TENCENT_DNS_TOKEN"
        )
        val googleConfig = GoogleServiceConfig()

        // Calling initialize again builds a new client and replaces the previous reference.
        httpDns = HttpDns.Builder(FoundationAlias.getFapp())
            .enable(true)
            .hosts(NativeDnsConfig.hosts())
            .serviceProvider(provider)
            .aliService(aliConfig)
            .biliService(biliConfig)
            .tencentService(tencentConfig)
            .googleService(googleConfig)
            .track(NativeDnsTrack())
            .prefetchHosts(NativeDnsConfig.prefetchHosts())
            .optionalHosts(NativeDnsConfig.optionalHosts())
            .ttl(NativeDnsConfig.ttl())
            .interval(NativeDnsConfig.interval())
            .disableResetInterval(NativeDnsConfig.disableResetInterval())
            .recordCachePolicy(recordCachePolicy)
            .fallback(NativeDnsConfig.fallback())
            .assign(NativeDnsConfig.assign())
            .trackEnable(NativeDnsConfig.trackEnable())
            .ipv6Policy(ipv6Policy)
            .httpConfig(httpConfig)
            .build()

        BLog.ifmt(TAG, "Init native httpdns with provider %s.", provider)
    }

    /**
     * Prefetches the configured hosts.
     */
    fun prefetch() {
        if (!enabled) return
        // A local copy lets the null check and the call use the same value.
        val httpDns = httpDns ?: return
        httpDns.prefetch()
    }

    fun getProvider(): String {
        if (!enabled) return ""
        return provider
    }

    /**
     * Resolve from HttpDns.
     */
    fun lookup(host: String): DnsRecord? {
        if (!enabled) return null
        // A missing client or a failed resolution returns null before anything is cached.
        val record = httpDns?.resolve(host, "okhttp") ?: return null
        return try {
            record.ips?.let {
                // Reading, appending to and storing the list is not atomic, so concurrent lookups
                // lock the map around it.
                synchronized(hostCache) {
                    val list = hostCache.getOrElse(host) { arrayListOf() }
                    list += it
                    list += "---" // 分隔标记
                    hostCache[host] = list
                }
            }
            // Parse errors go to the catch below, which logs and returns null. By then the host
            // list may already have been extended.
            InetUtil.parseInetAddress(record.host, record.ips?.toMutableList(), record.provider)
        } catch (e: Exception) {
            BLog.e(TAG, e)
            null
        }
    }

    fun fallbackLookup(host: String): DnsRecord? {
        if (!enabled) return null
        // Asks the client's fallback path and leaves hostCache untouched.
        val record = httpDns?.fallback(host, "okhttp") ?: return null
        return try {
            InetUtil.parseInetAddress(record.host, record.ips?.toMutableList(), record.provider)
        } catch (e: Exception) {
            BLog.e(TAG, e)
            null
        }
    }

    @AnyThread
    fun getClientIp(): String = if (!enabled) {
        ""
    } else {
        httpDns?.getClientIp()
            .orEmpty()
    }

    fun clearCache() {
        if (!enabled) return
        hostCache.clear()
        httpDns?.clearCache()
    }

    /**
     * False both when disabled and before initialize.
     */
    fun isCached(host: String): Boolean = enabled && (httpDns?.contains(host) ?: false)

    fun isResolvable(host: String): Boolean {
        if (!enabled) return false
        // Runs a full resolve and keeps only whether a record came back. The result is neither
        // parsed nor cached.
        return httpDns?.resolve(host, "okhttp") != null
    }

    fun getHttpDns(): HttpDns? {
        return httpDns
    }

    /**
     * Orders the record's addresses by the current network's IPv6-first preference,
     * dropping address families the policy does not allow.
     */
    fun sortAddresses(record: DnsRecord?): DnsRecord? {
        record ?: return null
        // An empty record is returned as is, not as null.
        if (record.addresses.isEmpty()) return record

        val ipv4Usable = ipv6Policy.shouldUseIpv4()
        val ipv6Enabled = ipv6Policy.isIpv6Enabled
        // A network value of 2 selects the mobile flag, and any other value selects the wifi flag.
        val mobileIPv6First = if (ConnectivityMonitor.getInstance().network == 2) {
            ipv6Policy.mobileIPv6First
        } else {
            ipv6Policy.wifiIPv6First
        }

        // The preferred family is pushed to the front and the other to the back. Example with IPv6
        // first and input [v4 A, v6 B, v4 C]: A goes last [A], B goes first [B, A], and C goes
        // last [B, A, C]. With IPv4 first, the same input gives [C, A, B], so front-pushed
        // addresses end up in reverse input order.
        val addresses = LinkedList<InetAddress>()
        record.addresses.forEach { address ->
            if (address is Inet4Address && ipv4Usable) {
                if (mobileIPv6First) {
                    addresses.addLast(address)
                } else {
                    addresses.addFirst(address)
                }
            }
            else if (address is Inet6Address && ipv6Enabled) {
                if (mobileIPv6First) {
                    addresses.addFirst(address)
                } else {
                    addresses.addLast(address)
                }
            }
        }
        // Null when the policy filtered out every address.
        if (addresses.isEmpty()) return null

        return DnsRecord(record.host, addresses, record.provider)
    }
}
