/*
 * Converts OpMessage and Reply objects to byte arrays with Android Parcel, and back. An OpMessage
 * is written as a content-type byte, an opcode int, a from-server byte, then a body of raw bytes
 * or JSON. A Reply is a presence byte, the nested OpMessage bytes, then the error written with
 * writeValue. The decoders read the fields in the same order.
 */
package app.core

import android.os.Parcel
import android.util.SparseArray
import tv.danmaku.android.log.BLog

private fun checkParcelSize(parcel: Parcel) {
    // Above 500,000 bytes this only logs a warning; the data is still marshalled.
    if (parcel.dataSize() > 500_000) {
        BLog.w("write a large message to parcel! may lead binder over memory")
    }
}

/**
 * Encodes an OpMessage to bytes via Parcel.
 */
fun encodeOpMessage(message: OpMessage): ByteArray {
    val parcel = Parcel.obtain()
    parcel.writeByte(message.contentType.toByte())
    parcel.writeInt(message.opCode)
    // Write fromServer as byte
    parcel.writeByte(if (message.isFromServer) 1.toByte() else 0x00.toByte())

    // decodeOpMessage reads content type 0 as a JSON body and any other type as raw bytes. A round
    // trip therefore works only if JsonOpMessage carries type 0 and ByteArrayOpMessage a non-zero
    // type.
    when (message) {
        is ByteArrayOpMessage -> parcel.writeByteArray(message.body)
        is JsonOpMessage -> writeJsonObject(parcel, message.body)
        else -> throw UnsupportedOperationException("unsupported OpMessage")
    }
    checkParcelSize(parcel)
    return try {
        parcel.marshall()
    } finally {
        parcel.recycle()
    }
}

/**
 * Encodes a Reply (wrapping OpMessage) to bytes via Parcel.
 */
fun encodeWrapper(reply: Reply): ByteArray {
    val parcel = Parcel.obtain()
    val msg = reply.reply
    if (msg == null) {
        parcel.writeByte(0x00.toByte())
    } else {
        parcel.writeByte(1.toByte())
        // The message is marshalled into its own byte array and nested, so decodeWrapper can pass
        // that array straight to decodeOpMessage.
        val bytes = encodeOpMessage(msg)
        parcel.writeByteArray(bytes)
    }
    // The error is written after the message because decodeWrapper reads it last. The value read
    // back is kept only if it is a Throwable.
    parcel.writeValue(reply.error)
    checkParcelSize(parcel)
    return try {
        parcel.marshall()
    } finally {
        parcel.recycle()
    }
}

/**
 * Decodes bytes to an OpMessage via Parcel.
 */
fun decodeOpMessage(bs: ByteArray): OpMessage {
    val parcel = Parcel.obtain()
    parcel.unmarshall(bs, 0, bs.size)
    // unmarshall leaves the position at the end of the data, so it must be reset to 0 before
    // reading.
    parcel.setDataPosition(0)
    return try {
        val contentType = parcel.readByte().toInt()
        val opCode = parcel.readInt()
        // Only the byte 1 means from server, which matches the 1 or 0 written by encodeOpMessage.
        val fromServer = parcel.readByte().toInt() == 1

        if (contentType == 0) {
            // JSON body
            val json = readJsonObject(parcel)
            JsonOpMessage(opCode, json, fromServer)
        } else {
            // ByteArrayOpMessage
            val body = parcel.createByteArray()!!
            ByteArrayOpMessage(opCode, contentType, body, fromServer)
        }
    } finally {
        parcel.recycle()
    }
}

/**
 * Decodes bytes to a Reply via Parcel.
 */
fun decodeWrapper(bs: ByteArray): Reply {
    val parcel = Parcel.obtain()
    parcel.unmarshall(bs, 0, bs.size)
    parcel.setDataPosition(0)
    val hasMessage = parcel.readByte().toInt() == 1
    val opMessage = if (hasMessage) {
        val bytes = parcel.createByteArray()
        // A null nested array gives a Reply with no message, even though the presence byte was 1.
        bytes?.let { decodeOpMessage(it) }
    } else null
    val error = parcel.readValue(Reply::class.java.classLoader) as? Throwable
    return try {
        Reply(opMessage, error)
    } finally {
        parcel.recycle()
    }
}

/**
 * Returns all keys from a SparseArray as an IntArray.
 */
fun keysOf(array: SparseArray<*>): IntArray {
    // SparseArray stores keys in ascending order, so the result is sorted ascending.
    val size = array.size()
    val result = IntArray(size)
    for (i in 0 until size) {
        result[i] = array.keyAt(i)
    }
    return result
}
