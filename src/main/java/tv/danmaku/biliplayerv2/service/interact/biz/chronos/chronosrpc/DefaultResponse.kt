/*
 * Empty, subclassable type marked as an RPC response.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc

import androidx.annotation.Keep
import app.core.RpcResponse

@Keep
@RpcResponse
open class DefaultResponse
