package com.bilibili.lib.moss.model

/**
 * the network engine type
 *
 * @param protocol protocol identifier of the engine
 */
enum class EngineType(val protocol: String) {
    /**
     * protocol is the engine's identifier string, e.g. "h2" for GRPC_HTTP2.
     */
    GRPC_HTTP2("h2"),
    OKHTTP_HTTP1_1("http1.1"),
    FAILOVER("failover"),
    STREAM("stream")
}
