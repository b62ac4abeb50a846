package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse

/** Unzips a file of the package. */
class UnzipFile {
    @Invokable(method = "UnzipFile")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response
}
