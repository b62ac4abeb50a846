package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.lib.httpdns.Record
import com.bilibili.lib.httpdns.sp.RoutePolicy
import tv.danmaku.bili.httpdns.internal.configs.HttpDnsConfig
import tv.danmaku.bili.httpdns.internal.configs.RecordConfig

/**
 * The native HTTP DNS client's settings, read from HttpDnsConfig with its defaults where a value is
 * unset. An unset switch without a default turns its feature off (IPv4 stays on).
 */
object NativeDnsConfig {

    fun serviceProvider(): String =
        if (HttpDnsConfig.ownProviderEnabled ?: HttpDnsConfig.defaultOwnProviderEnabled) {
            HttpDnsConfig.ownProviderName
        } else {
            HttpDnsConfig.aliProviderName
        }

    fun hosts(): Array<String> = parseList(HttpDnsConfig.ownHostsV2)?.toTypedArray() ?: HttpDnsConfig.builtinHostsV2

    fun prefetchHosts(): Array<String> = parseList(HttpDnsConfig.prefetchHosts)?.toTypedArray() ?: HttpDnsConfig.emptyHosts

    fun optionalHosts(): Array<String> = parseList(HttpDnsConfig.optionalHosts)?.toTypedArray() ?: HttpDnsConfig.emptyHosts

    fun ttl(): Long = HttpDnsConfig.recordTtl ?: DEFAULT_TTL

    fun interval(): Long = HttpDnsConfig.reqInterval ?: HttpDnsConfig.defaultReqInterval

    fun disableResetInterval(): Boolean =
        HttpDnsConfig.disableResetReqInterval ?: HttpDnsConfig.defaultDisableResetReqInterval

    fun trackEnable(): Boolean = HttpDnsConfig.trackEnabled ?: true

    fun fallback(): Array<Record> = toRecords(HttpDnsConfig.fallbackRecords ?: HttpDnsConfig.emptyRecords)

    /** None when assigned records are switched off. */
    fun assign(): Array<Record> = if (HttpDnsConfig.assignRecordsEnabled == false) {
        emptyArray()
    } else {
        toRecords(HttpDnsConfig.assignRecords ?: HttpDnsConfig.emptyAssignRecords)
    }

    // IPv6 policy
    fun ipv4Enabled(): Boolean = HttpDnsConfig.ipv4Enabled ?: true

    fun ipv6Enabled(): Boolean = HttpDnsConfig.ipv6Enabled ?: false

    fun ipv6MobileFirst(): Boolean = HttpDnsConfig.mobileIpv6First ?: false

    fun ipv6WifiFirst(): Boolean = HttpDnsConfig.wifiIpv6First ?: false

    fun reqSkipInvalidIpv6(): Boolean = HttpDnsConfig.reqSkipInvalidIpv6 ?: false

    fun reqWifiIpv6Disabled(): Boolean = HttpDnsConfig.reqWifiIpv6Disabled ?: false

    // HTTP and record cache
    fun h2Enabled(): Boolean = HttpDnsConfig.h2Enabled ?: HttpDnsConfig.defaultH2Enabled

    fun h3Enabled(): Boolean = HttpDnsConfig.h3Enabled ?: HttpDnsConfig.defaultH3Enabled

    fun brEnabled(): Boolean = HttpDnsConfig.brEnabled ?: HttpDnsConfig.defaultBrEnabled

    fun clearDisabled(): Boolean = HttpDnsConfig.clearDisabled ?: HttpDnsConfig.defaultClearDisabled

    fun multiCachesEnabled(): Boolean = HttpDnsConfig.multiCachesEnabled ?: HttpDnsConfig.defaultMultiCachesEnabled

    // Ali service
    fun aliHosts(): List<String> = parseList(HttpDnsConfig.aliServiceIps) ?: HttpDnsConfig.defaultAliServiceIps

    fun aliHttpsGet(): Boolean = HttpDnsConfig.aliHttpsGet ?: HttpDnsConfig.defaultAliHttpsGet

    fun aliHttpsCertVerifyRules(): String = HttpDnsConfig.aliHttpsCertVerifyRules.orEmpty()

    // in-house service
    fun biliHosts(): List<String> = parseList(HttpDnsConfig.ownServiceIpsV2) ?: HttpDnsConfig.defaultOwnServiceIps

    fun biliRoutePolicy(): RoutePolicy =
        if (HttpDnsConfig.ownRoutePolicyDomain ?: HttpDnsConfig.defaultOwnRoutePolicyDomain) RoutePolicy.DOMAIN else RoutePolicy.ALI

    fun biliHttpsGet(): Boolean = HttpDnsConfig.ownHttpsGetV2 ?: HttpDnsConfig.defaultOwnHttpsGetV2

    fun biliHttpsCertVerifyRules(): String = HttpDnsConfig.ownHttpsCertVerifyRules ?: HttpDnsConfig.defaultOwnCertVerifyRules

    fun biliCheckRespSign(): Boolean = HttpDnsConfig.ownCheckRespSign ?: HttpDnsConfig.defaultOwnCheckRespSign

    fun biliFallbackProvider(): String = HttpDnsConfig.ownFallbackProvider ?: HttpDnsConfig.aliProviderName

    fun biliSingleIspDomain(): String = HttpDnsConfig.singleIspDomain ?: HttpDnsConfig.defaultSingleIspDomain

    fun biliSingleIspServices(): String = HttpDnsConfig.singleIspServices ?: HttpDnsConfig.defaultSingleIspServices

    // Tencent service
    fun tencentHosts(): String = HttpDnsConfig.tencentServiceIp.orEmpty()

    fun tencentUseHttps(): Boolean = HttpDnsConfig.tencentHttpsGet ?: HttpDnsConfig.defaultTencentHttpsGet

    fun tencentHttpsIp(): String = HttpDnsConfig.tencentHttpsIp.orEmpty()

    private const val DEFAULT_TTL = 300L

    /** A JSON array of strings, or values split by commas; null when unset or empty. */
    private fun parseList(value: String?): List<String>? {
        val text = value?.trim()
        if (text.isNullOrEmpty()) return null
        val items = if (text.startsWith("[")) {
            JSON.parseArray(text, String::class.java).orEmpty()
        } else {
            text.split(",")
        }
        return items.map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { null }
    }

    /** Malformed JSON gives no records; records without an IP are dropped by parseRecords. */
    private fun toRecords(json: String): Array<Record> =
        RecordConfig.parseRecords(json).orEmpty().map { Record(it.host, it.ips.orEmpty().toTypedArray(), null) }.toTypedArray()
}
