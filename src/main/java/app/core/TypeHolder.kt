/*
 * Holds a single CallType value, exposed read-only as type.
 */
package app.core

import com.bilibili.lib.rpc.track.model.CallType

/**
 * 封装 {@link RequestType}
 *
 */
class TypeHolder(val type: CallType) {

    companion object

}
