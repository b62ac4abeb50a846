package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc

import androidx.annotation.Keep
import app.misc.RpcResponse

@Keep
@RpcResponse
open class DefaultResponse
