package com.bilibili.common.chronoscommon.message

import app.core.MediaDataSource

/**
 * Binds the argument class to the invoker that receives values of it.
 */
class MethodHandler<T>(
    val type: Class<T>,
    val invoker: (MediaDataSource?, Class<T>, T, Map<String, ByteArray>?, (Any?, Map<String, ByteArray>?) -> Unit, (Int?, String?) -> Unit) -> Unit,
)
