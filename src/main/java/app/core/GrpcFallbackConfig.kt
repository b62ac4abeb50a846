/*
 * Reads gRPC fallback and tuning switches from ConfigManager's remote config and A/B flags on
 * every property access, caching nothing. A device whose model is in the configured model list
 * forces both fallback switches on before any A/B flag is consulted.
 */
package app.core

import android.os.Build
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

object GrpcFallbackConfig {

    @JvmStatic
    val instance: GrpcFallbackConfig
        get() = this

    val isFallbackModel: Boolean
        get() {
            var fallbackGrpcModelEnabled = false
            val models = ConfigManager.config().get("grpc.grpc_fallback_models")
            if (models != null) {
                // Entries must equal Build.MODEL exactly, because split keeps spaces: "A,B"
                // matches model B, but "A, B" does not.
                fallbackGrpcModelEnabled = models.split(",").contains(Build.MODEL)
            }
            BLog.i("MossConfig", "fallbackGrpcModelEnabled = $fallbackGrpcModelEnabled")
            return fallbackGrpcModelEnabled

        }

    val fallbackList: String?
        get() = ConfigManager.config().get("grpc.fallback_list")

    val isFallbackEnabled: Boolean?
        get() {
            if (isFallbackModel) {
                return true
            }
            // A missing A/B value gives false, so this never returns null despite its type.
            return ConfigManager.ab().get("grpc_fallback") ?: false
        }

    val defTimeoutSeconds: Long?
        get() = ConfigManager.config().get("grpc.def_timeout_seconds")?.toLongOrNull()

    val isX86FallbackEnabled: Boolean?
        get() {
            if (isFallbackModel) {
                return true
            }
            return ConfigManager.ab().get("grpc_x86_fallback") ?: false
        }

    val grpcEncodingEnabled: Boolean?
        get() = ConfigManager.ab().get("grpc_fallback_grpc_encoding_enabled")

    val isCronetNativeHttpdnsEnabled: Boolean?
        get() = ConfigManager.ab().get("grpc_cronet_native_httpdns_enabled")

    val isPrintProto: Boolean?
        get() = ConfigManager.ab().get("grpc_print_proto")
}
