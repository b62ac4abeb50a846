package app.core

/**
 * gRPC 连接通道类型
 */
enum class Protocol2(val protocol: String) {
    /**
     * gRPC HTTP/2 通道
     */
    GRPC_HTTP2("h2"),

    /**
     * 兼容 OkHttp HTTP/1.1 通道
     */
    OKHTTP_HTTP1_1("http1.1"),

    /**
     * Like the entries above, these carry a protocol string that differs from the constant name.
     */
    FAILOVER("failover"),

    STREAM("stream");
}
