/*
 * Formats a broadcast frame as a log string, cutting the target path and body type URL down to
 * their last dot segment, and adds a get-then-delete helper for LongSparseArray.
 */
package app.core

import android.util.LongSparseArray
import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame

fun BroadcastFrame.describe(): String {
    return "<msgId, seq, targetPath, anyUrl>=<${options.messageId}, ${options.sequence}, " +
            "${targetPath.substringAfterLast('.')}, ${body.typeUrl.substringAfterLast('.')}>" +
            ", body=$body"
}

fun <E> LongSparseArray<E>.popValue(key: Long): E? {
    val value = this[key]
    delete(key)
    return value
}
