package app.core

import com.bilibili.lib.rpc.track.model.RpcSample

import com.bilibili.lib.rpc.track.model.Tunnel
import java.util.UUID

/**
 * Extra info of an RPC request.
 */
data class RpcExtra @JvmOverloads constructor(
    var tunnel: Tunnel,
    val traceId: String = UUID.randomUUID().toString(),
    var downgrade: Boolean = false,
    val persistent: Boolean = false,
    var sample: RpcSample? = null,
    var logicalUrl: String? = null,
    val method: String? = null,
    val xtraceId: String = "",
    var zone: String = ""
)
