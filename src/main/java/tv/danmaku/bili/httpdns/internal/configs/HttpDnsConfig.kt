/*
 * Supplies HttpDNS settings from remote A/B flags (ConfigManager.ab()) and key-value config
 * (ConfigManager.config()), or from fixed defaults when the thin-config flag is set. The thin flag
 * is read once and cached. Every other getter queries ConfigManager again on each access, so
 * non-thin values follow the current remote config. Most getters return nullable values because
 * the remote lookup can yield null. A few getters ignore thin mode, and a few return null in thin
 * mode instead of a default.
 */
package tv.danmaku.bili.httpdns.internal.configs

import app.core.BuiltinHosts
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

/**
 * HttpDNS settings. In thin-config mode the built-in defaults are used instead of remote config.
 */
object HttpDnsConfig {
    val defaultAliHttpsGet: Boolean = false

    val defaultTencentHttpsGet: Boolean = false

    /**
     * Read on first access and cached for the life of the process, so a later change to
     * "yst.thinconfig" is not seen. A null lookup counts as false.
     */
    private val thinConfigLazy = lazy {
        ConfigManager.ab().get("yst.thinconfig") ?: false
    }

    /**
     * This block must stay below thinConfigLazy. Object initializers run top to bottom, so placing
     * it earlier would make isThinConfig read a field that is not yet assigned. It also forces the
     * thin flag to be read as soon as the object loads.
     */
    init {
        BLog.d("NativeHttpDnsConfig", "thinConfig=$isThinConfig")
    }

    private val enabledByDefault: Boolean = true

    val ownProviderName: String = "inhouse"

    val builtinHosts: Array<String> = BuiltinHosts.hosts()

    /**
     * Unlike the getters below, this is read once when the object initializes and is never
     * refreshed. It comes from remote config even in thin mode.
     */
    val ownHostsV2: String? = ConfigManager.config().get("httpdns.hosts_bili_v2")

    val builtinHostsV2: Array<String> = BuiltinHosts.hosts()

    val emptyRecords: String = "[]"

    /**
     * Returned by assignRecords in thin mode. RecordConfig.parseRecords turns "[]" into an empty
     * list.
     */
    val emptyAssignRecords: String = "[]"

    val defaultAliServiceIps: List<String> = listOf("203.107.1.65", "203.107.1.34", "203.107.1.66", "203.107.1.33")

    val ipPatterns: String = "203.107.1.* 203.107.1.1"

    val emptyHosts: Array<String> = emptyArray()

    val shortReqInterval: Long = 90

    /**
     * Returned by reqInterval in thin mode in place of the remote "httpdns.req_interval" value.
     */
    val defaultReqInterval: Long = 300

    val defaultDisableResetReqInterval: Boolean = true

    val defaultH2Enabled: Boolean = true

    val defaultH3Enabled: Boolean = true

    val defaultBrEnabled: Boolean = true

    val defaultClearDisabled: Boolean = true

    val defaultMultiCachesEnabled: Boolean = true

    val defaultOwnServiceIps: List<String> = listOf("203.0.113.1", "203.0.113.2")

    private val roundRobinStrategy: String = "rr"

    val defaultOwnHttpsGetV2: Boolean = true

    val defaultOwnCheckRespSign: Boolean = true

    val defaultOwnCertVerifyRules: String = ""

    val aliProviderName: String = "ali"

    val defaultOwnProviderEnabled: Boolean = true

    val defaultOwnRoutePolicyDomain: Boolean = true

    val defaultSingleIspDomain: String = "httpdns.isp-service.example"

    val defaultSingleIspServices: String = "{\"ct\":[\"203.0.113.2\",\"203.0.113.1\"],\"cu\":[\"203.0.113.3\",\"203.0.113.4\",\"203.0.113.5\",\"203.0.113.6\",\"203.0.113.7\"],\"cm\":[\"203.0.113.8\"]}"

    val isThinConfig: Boolean
        get() = thinConfigLazy.value

    /**
     * Most getters follow this pattern: the named default in thin mode, otherwise the remote
     * value, which may be null.
     */
    val h2Enabled: Boolean?
        get() = if(isThinConfig) defaultH2Enabled else ConfigManager.ab().get("httpdns_native_h2_enabled")

    val h3Enabled: Boolean?
        get() = if(isThinConfig) defaultH3Enabled else ConfigManager.ab().get("httpdns_native_h3_enabled")

    val brEnabled: Boolean?
        get() = if(isThinConfig) defaultBrEnabled else ConfigManager.ab().get("httpdns_native_br_enabled")

    val clearDisabled: Boolean?
        get() = if(isThinConfig) defaultClearDisabled else ConfigManager.ab().get("httpdns_native_clear_disabled")

    val multiCachesEnabled: Boolean?
        get() = if(isThinConfig) defaultMultiCachesEnabled else ConfigManager.ab().get("httpdns_native_multi_caches_enabled")

    val aliHttpsGet: Boolean?
        get() = if(isThinConfig) defaultAliHttpsGet else ConfigManager.ab().get("httpdns_native_ali_https_get")

    val tencentHttpsGet: Boolean?
        get() = if(isThinConfig) defaultTencentHttpsGet else ConfigManager.ab().get("httpdns_native_tencent_https_get")

    val tencentHttpsIp: String?
        get() = if(isThinConfig) "119.29.29.99" else ConfigManager.config().get("httpdns.tencent_https_ip")

    val tencentServiceIp: String?
        get() = if(isThinConfig) "119.29.29.98" else ConfigManager.config().get("httpdns.tencent_service_ip")

    val disableResetReqInterval: Boolean?
        get() = if(isThinConfig) defaultDisableResetReqInterval else ConfigManager.ab().get("httpdns_native_disable_reset_req_interval")

    val assignRecordsEnabled: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_assign_records_enabled")

    val reqWifiIpv6Disabled: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_native_req_wifi_ipv6_disabled")

    val reqSkipInvalidIpv6: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_native_req_skip_invalid_ipv6")

    val ownProviderEnabled: Boolean?
        get() = if(isThinConfig) defaultOwnProviderEnabled else ConfigManager.ab().get("httpdns_provider_bili")

    val ownHttpsGetV2: Boolean?
        get() = if(isThinConfig) defaultOwnHttpsGetV2 else ConfigManager.ab().get("httpdns_native_bili_https_get_v2")

    val ownCheckRespSign: Boolean?
        get() = if(isThinConfig) defaultOwnCheckRespSign else ConfigManager.ab().get("httpdns_native_bili_check_resp_sign")

    /**
     * In thin mode the fallback provider is aliProviderName, that is "ali".
     */
    val ownFallbackProvider: String?
        get() = if(isThinConfig) aliProviderName else ConfigManager.config().get("httpdns.bili_fallback_provider")

    val ownRoutePolicyDomain: Boolean?
        get() = if(isThinConfig) defaultOwnRoutePolicyDomain else ConfigManager.ab().get("httpdns_native_bili_route_policy_domain")

    val singleIspDomain: String?
        get() = if(isThinConfig) defaultSingleIspDomain else ConfigManager.config().get("httpdns.bili_single_isp_domain")

    /**
     * Ignores thin mode, so defaultSingleIspServices is never substituted here and the result may
     * be null.
     */
    val singleIspServices: String?
        get() = ConfigManager.config().get("httpdns.bili_single_isp_services")

    /**
     * Unlike most getters, thin mode yields null here rather than a default.
     */
    val prefetchHosts: String?
        get() = if(!isThinConfig) ConfigManager.config().get("httpdns.prefetch_hosts") else null

    /**
     * The remote value is converted with String.toLong, so it must be a plain integer string. A
     * null lookup stays null.
     */
    val reqInterval: Long?
        get() = if(isThinConfig) defaultReqInterval else ConfigManager.config().get("httpdns.req_interval")?.toLong()

    val assignRecords: String?
        get() = if(isThinConfig) emptyAssignRecords else ConfigManager.config().get("httpdns.assign_records")

    /**
     * Read remotely regardless of thin mode, as are ownServiceIpsV2, aliHttpsCertVerifyRules and
     * optionalHosts.
     */
    val fallbackRecords: String?
        get() = ConfigManager.config().get("httpdns.fallback_records")

    /**
     * Thin mode yields null here; defaultAliServiceIps is not substituted.
     */
    val aliServiceIps: String?
        get() = if(!isThinConfig) ConfigManager.config().get("httpdns.ali_service_ips") else null

    val ownServiceIpsV2: String?
        get() = ConfigManager.config().get("httpdns.bili_service_ips_v2")

    val aliHttpsCertVerifyRules: String?
        get() = ConfigManager.config().get("httpdns.ali_https_cert_verify_rules")

    val ownHttpsCertVerifyRules: String?
        get() = if(isThinConfig) defaultOwnCertVerifyRules else ConfigManager.config().get("httpdns.bili_https_cert_verify_rules")

    /**
     * Both on/off switches ignore thin mode and can be null.
     */
    val nativeHttpDnsEnabled: Boolean?
        get() = ConfigManager.ab().get("native_httpdns_enabled")

    val nativeEnable: Boolean?
        get() = ConfigManager.ab().get("httpdns_native_enable")

    val optionalHosts: String?
        get() = ConfigManager.config().get("httpdns.optional_hosts")

    val ipv4Enabled: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_native_ipv4_enabled")

    val ipv6Enabled: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_native_ipv6_enabled")

    val mobileIpv6First: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_native_mobile_ipv6_first")

    /**
     * Ignores thin mode, whereas mobileIpv6First is forced to true in thin mode.
     */
    val wifiIpv6First: Boolean?
        get() = ConfigManager.ab().get("httpdns_native_wifi_ipv6_first")

    /**
     * The thin-mode value 300L matches defaultReqInterval numerically but is a separate literal.
     */
    val recordTtl: Long?
        get() = if(isThinConfig) 300L else ConfigManager.config().get("httpdns.record_ttl")?.toLong()

    val trackEnabled: Boolean?
        get() = if(isThinConfig) true else ConfigManager.ab().get("httpdns_native_track_enabled")
}
