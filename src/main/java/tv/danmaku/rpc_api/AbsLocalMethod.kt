/*
 * Base for a named method whose invoke gets params and extras and answers through an IReceiver.
 */
package tv.danmaku.rpc_api

import java.util.HashMap

abstract class AbsLocalMethod {

    var name: String? = null

    var paramType: Class<*>? = null

    abstract fun invoke(params: Any, extras: HashMap<String, ByteArray>?, receiver: IReceiver)
}
