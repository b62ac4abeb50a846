/*
 * Pairs an RPC method name with optional arguments of any type.
 */
package tv.danmaku.rpc_api

import androidx.annotation.Keep

@Keep
class RpcMessage(val method: String, val args: Any? = null)
