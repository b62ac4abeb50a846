package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/**
 * A gRPC call from the package: the method path goes in args, the protobuf request bytes in the
 * binary part "request"; the reply carries the status code, the bytes go back under "response".
 */
class GrpcRequest {
    @Invokable(method = "GRPCRequest")
    @Keep
    class Request {
        @JSONField(name = "method_name")
        var methodName: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "code")
        var code: Int? = null
    }
}
