/*
 * Supplies environment-dependent hosts and debug switches. Host methods choose among release, UAT,
 * pre and default names using EnvConfig; the release stream host comes from remote config with a
 * fallback. Debug flags read SharedPreferences only when isToolEnable holds, which needs a
 * customized session and the tool flag. testPolicy and timeoutInSeconds turn those flags into call
 * settings.
 */
package com.bilibili.lib.moss.api.test

import app.core.GrpcFallbackConfig
import app.core.Protocol2
import app.core.SessionManager
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.app.EnvConfig

@Suppress("MemberVisibilityCanBePrivate")
object Dev {

    /**
     * Built on first use of Dev; the !! throws if BiliContext has no application yet.
     */
    private val helper = SharedPreferencesHelper(BiliContext.application()!!)

    fun h2Host(): String {
        return if (EnvConfig.isBuildRelease()) {
            "rpc.tvapp.example"
        } else {
            if (EnvConfig.isUat()) {
                "uat-rpc.videoapi.example"
            } else {
                if (EnvConfig.isPre()) "pre-rpc.videoapi.example" else "rpc.videoapi.example"
            }
        }
    }

    fun h2SteamHost(): String {
        return if (EnvConfig.isBuildRelease()) {
            // The elvis covers a null from config by using the same fallback host as the default.
            ConfigManager.config()
                .get(
                    "grpc.broadcast_stream_host",
                    "push-service.tvapp.example"
                ) ?: "push-service.tvapp.example"
        } else {
           if(EnvConfig.isUat()){
                "uat-push.chat.videosite.example"
           }else if(EnvConfig.isPre()){
               "pre-push.chat.videosite.example"
           } else {
               "push.chat.videosite.example"
           }
        }
    }

    fun http1Host(): String {
        return if (EnvConfig.isBuildRelease()) {
            "app.tvapp.example"
        } else {
            if (EnvConfig.isUat()) {
                "uat-app.videosite.example"
            } else {
                if (EnvConfig.isPre()) "pre-app.videosite.example" else "app.videosite.example"
            }
        }
    }

    fun testPolicy(): Protocol2 {
        // Failover is checked first, so with both debug flags set FAILOVER wins over the HTTP/1.1
        // downgrade.
        return when {
            isTestFailover() -> {
                Protocol2.FAILOVER
            }
            isTestBrpcDowngrade() -> {
                Protocol2.OKHTTP_HTTP1_1
            }
            else -> {
                Protocol2.GRPC_HTTP2
            }
        }
    }

    /**
     * Gate for every debug flag below: when false each flag method returns false, testPolicy gives
     * GRPC_HTTP2 and timeoutInSeconds uses the non-debug values.
     */
    fun isToolEnable(): Boolean {
        return SessionManager.instance.isCustomized() && helper.optBoolean(
            "brpc_debug_tool_enable",
            false
        )
    }

    fun isTestBrpcDowngrade(): Boolean {
        return isToolEnable() && helper.optBoolean(
            "brpc_debug_downgrade",
            false
        )
    }

    fun isTestFailover(): Boolean {
        return isToolEnable() && helper.optBoolean(
            "brpc_debug_failover",
            false
        )
    }

    fun isTestQuicEnable(): Boolean {
        return isToolEnable() && helper.optBoolean(
            "brpc_debug_test_quic",
            false
        )
    }

    fun newChannel(): Boolean {
        return isToolEnable() && helper.optBoolean(
            "brpc_debug_test_new_channel",
            false
        )
    }

    /**
     * With the tool enabled, the stored value or 60 applies; otherwise the fallback config's
     * default, or 18 when that is null.
     */
    fun timeoutInSeconds(): Long {
        return if (isToolEnable()) {
            helper.optLong("brpc_debug_test_timeout_in_seconds", 60)
        } else GrpcFallbackConfig.instance.defTimeoutSeconds ?: 18
    }

    /**
     * This flag and the next default to true, so once the tool is enabled they are on unless
     * stored as false.
     */
    fun isTestNativeHttpDnsEnable(): Boolean {
        return isToolEnable() && helper.optBoolean(
            "brpc_debug_test_native_httpdns",
            true
        )
    }

    fun testFallbackGrpcEncodingEnabled(): Boolean {
        return isToolEnable() && helper.optBoolean(
            "brpc_debug_test_fallback_grpc_encoding",
            true
        )
    }
}
