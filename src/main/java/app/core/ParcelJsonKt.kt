/*
 * Writes org.json objects and arrays into a Parcel and reads them back. Each value gets a one-byte
 * type tag, and each object or array is preceded by its element count. Reading and writing recurse
 * through readJsonValue and writeJsonValue, so reads must mirror the write order exactly.
 * Unsupported types and JSONObject.NULL are written with the null tag and come back as null.
 */
package app.core

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONObject

internal fun readJsonArray(parcel: Parcel): JSONArray {
    val size = parcel.readInt()
    val jsonArray = JSONArray()
    // A count of zero or less leaves the array empty and reads nothing more.
    if (size > 0) {
        repeat(size) {
            jsonArray.put(readJsonValue(parcel))
        }
    }
    return jsonArray
}

internal fun readJsonObject(parcel: Parcel): JSONObject {
    val size = parcel.readInt()
    val jsonObject = JSONObject()
    if (size > 0) {
        repeat(size) {
            val key = parcel.readString()
            val value = readJsonValue(parcel)
            // JSONObject.put with a null value removes the key, so keys that held null do not
            // reappear after a round trip.
            jsonObject.put(key, value)
        }
    }
    return jsonObject
}

internal fun readJsonValue(parcel: Parcel): Any? {
    return when (parcel.readByte().toInt()) {
        0 -> null
        1 -> parcel.readString()
        2 -> parcel.readInt()
        3 -> parcel.readDouble()
        // Booleans travel as one byte; only 1 reads as true.
        4 -> parcel.readByte() == 1.toByte()
        5 -> parcel.readLong()
        6 -> readJsonObject(parcel)
        7 -> readJsonArray(parcel)
        else -> null
    }
}

internal fun writeJsonArray(parcel: Parcel, jsonArray: JSONArray) {
    val len = jsonArray.length()
    parcel.writeInt(len)
    if (len == 0) {
        return
    }

    repeat(len) { index ->
        val value: Any? = if (jsonArray.isNull(index)) null else jsonArray.get(index)
        writeJsonValue(parcel, value)
    }
}

internal fun writeJsonObject(parcel: Parcel, jsonObject: JSONObject) {
    val len = jsonObject.length()
    parcel.writeInt(len)
    // An empty object writes only its count of 0, which the reader then skips.
    if (len <= 0) {
        return
    }
    val iterator = jsonObject.keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        val value = jsonObject.opt(key)
        parcel.writeString(key)
        writeJsonValue(parcel, value)
    }
}

internal fun writeJsonValue(parcel: Parcel, value: Any?) {
    // Int and Long keep separate tags, so their types survive a round trip: 5L is written as tag 5
    // followed by an 8-byte long. Other types, such as Float, fall to the null tag.
    when (value) {
        null -> parcel.writeByte(0)
        is String -> {
            parcel.writeByte(1)
            parcel.writeString(value)
        }

        is Int -> {
            parcel.writeByte(2)
            parcel.writeInt(value)
        }

        is Double -> {
            parcel.writeByte(3)
            parcel.writeDouble(value)
        }

        is Boolean -> {
            parcel.writeByte(4)
            parcel.writeByte(if (value) 1 else 0)
        }

        is Long -> {
            parcel.writeByte(5)
            parcel.writeLong(value)
        }

        is JSONObject -> {
            parcel.writeByte(6)
            writeJsonObject(parcel, value)
        }

        is JSONArray -> {
            parcel.writeByte(7)
            writeJsonArray(parcel, value)
        }

        else -> parcel.writeByte(0)
    }
}
