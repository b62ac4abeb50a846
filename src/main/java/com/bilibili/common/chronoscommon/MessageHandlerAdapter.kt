/*
 * Wraps a byte-array lambda as a MessageHandledCallback, turning a null result into an empty
 * array; adapters compare equal when their lambdas are equal.
 */
package com.bilibili.common.chronoscommon

import com.bilibili.common.chronosinterface.MessageHandledCallback

private class MessageHandlerAdapter(
    private val function: (ByteArray) -> Unit,
) : MessageHandledCallback {
    override fun onComplete(result: ByteArray?) {
        function(result ?: ByteArray(0))
    }

    override fun equals(other: Any?): Boolean {
        return other is MessageHandlerAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
