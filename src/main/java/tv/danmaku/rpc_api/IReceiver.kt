/*
 * Callback where onCompleted takes a value and extras that default to null, and onError takes an
 * RpcException.
 */
package tv.danmaku.rpc_api

import java.util.HashMap

interface IReceiver {

    fun onCompleted(value: Any?, extras: HashMap<String, ByteArray>? = null)

    fun onError(error: RpcException?)
}
