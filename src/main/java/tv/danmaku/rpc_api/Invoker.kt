/*
 * Pairs an RpcMessage with its result class, a logging flag that is on by default, and optional
 * extras.
 */
package tv.danmaku.rpc_api

import java.util.HashMap

class Invoker<T>(val message: RpcMessage, val resultType: Class<T>) {

    var invokeLog = true

    var extras: HashMap<String, ByteArray>? = null
}
