package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * BLConfig feature flag accessor for network strategy toggles.
 *
 * Each flag returns null when the key is not configured.
 */
object NetworkFlags {

    /** Cronet Brotli switch. */
    val cronetBr: Boolean?
        get() = ConfigManager.ab().get("cronet_br") as Boolean?

    /** gRPC fallback switch. */
    val grpcFallback: Boolean?
        get() = ConfigManager.ab().get("grpc_fallback") as Boolean?

    /** Cronet NQE (network quality estimator) switch. */
    val cronetNqe: Boolean?
        get() = ConfigManager.ab().get("cronet_nqe") as Boolean?

    /** gRPC QUIC h3-29 switch. */
    val grpcQuic88H329Enabled: Boolean?
        get() = ConfigManager.ab().get("grpc_quic_88_h3-29_enabled") as Boolean?

    /** gRPC x86 fallback switch. */
    val grpcX86Fallback: Boolean?
        get() = ConfigManager.ab().get("grpc_x86_fallback") as Boolean?
}
