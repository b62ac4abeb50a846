/*
 * Holds an RPC error as an optional numeric code plus a description. The companion object lists
 * the predefined negative error codes.
 */
package tv.danmaku.rpc_api

import androidx.annotation.Keep

@Keep
class RpcException(val code: Int? = null, val description: String) {
    companion object {
        const val PACKAGE_MSG_FORMAT_ERROR = -6000
        const val PACKAGE_MSG_NOT_SUPPORT_METHOD = -6001
        const val NATIVE_RUNTIME_ERROR = -7000
        const val RESPONSE_PROCESS_RESULT_ERROR = -8000
    }
}
