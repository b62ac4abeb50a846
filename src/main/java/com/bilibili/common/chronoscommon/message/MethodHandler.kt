package com.bilibili.common.chronoscommon.message

import app.core.MediaDataSource

/**
 * Binds the argument class to the invoker that receives values of it.
 */
class MethodHandler<T>(
    val type: Class<T>,
    val invoker: (MediaDataSource?, Class<T>, T?, Map<String, ByteArray>?, (Any?, Map<String, ByteArray>?) -> Unit, (Int?, String?) -> Unit) -> Unit,
)

/**
 * A handler of one message type, as registered on the runner: host, type, parsed args (null when
 * absent), binary parts, then the reply and the error callbacks.
 */
typealias MessageHandlerV3<T> =
    (MediaDataSource?, Class<T>, T?, Map<String, ByteArray>?, (Any?, Map<String, ByteArray>?) -> Unit, (Int?, String?) -> Unit) -> Unit
