/*
 * Small standalone helpers for reading a file's first line, taking an Int max or min over mixed
 * arguments, checking permissions, formatting bytes as hex, validating ids and writing a flat JSON
 * object. They share no state, and the extension forms only delegate to the plain functions.
 */
package com.bilibili.lib.biliid.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core.StringValidator
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import tv.danmaku.android.log.BLog

/**
 * 辅助函数
 */

const val TAG = "biliid.mischelper"

/**
 * 读取 f 的第一行数据并去除首尾空白，读取后关闭文件
 */
fun fileGetLine(f: File): String {
    // An unreadable file gives "" just as an empty one does.
    if (!f.canRead()) {
        return ""
    }
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader(f))
        // readLine returns null for an empty file, which becomes "". The trim drops every char at
        // or below space, control characters included.
        return reader.readLine()?.trim { it <= ' ' } ?: ""
    } catch (e: IOException) {
        BLog.e(TAG, e.cause)
        return ""
    } finally {
        // errors while closing are ignored
        try {
            reader?.close()
        } catch (e: IOException) {
        }
    }
}

fun max(vararg args: Any): Int {
    // Arguments that are not Int are skipped, so max(3, "9", 7L) is 3, and with no Int at all the
    // result is Integer.MIN_VALUE.
    return args.fold(Integer.MIN_VALUE) { acc, ele -> if (ele is Int && ele > acc) ele else acc }
}

fun min(vararg args: Any): Int {
    return args.fold(Integer.MAX_VALUE) { acc, ele -> if (ele is Int && ele < acc) ele else acc }
}

fun hasPermission(context: Context, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

@JvmName("hasPermissionOf")
fun Context.hasPermission(permission: String): Boolean = hasPermission(this, permission)

fun Context.checkPermission(permission: String): Boolean = hasPermission(this, permission)

fun ByteArray.asMac(): String {
    // Each byte becomes two lowercase hex digits, with -1 giving ff, so six bytes give
    // aa:bb:cc:dd:ee:ff.
    return joinToString(":") { String.format("%02x", it) }
}

fun List<Byte>.asHex(): String {
    return joinToString("") { String.format("%02x", it) }
}

fun ByteArray.asHex(): String {
    return joinToString("") { String.format("%02x", it) }
}

/**
 * 校验 id 合法性
 */
fun validate(id: String?): String? {
    if (id == null) {
        return null
    }
    val len = id.length
    // Only ids of 1 to 64 characters, each an ASCII letter, a digit, '-' or '_', pass; any other
    // id returns null.
    if (len == 0 || len > 64) {
        return null
    }
    for (c in id) {
        val acc = (c in 'A'..'Z' ||
                c in 'a'..'z' ||
                c in '0'..'9' ||
                c == '-' || c == '_')
        if (!acc) {
            return null
        }
    }
    // An id that passes the character check must also pass StringValidator.isValid before it is
    // returned unchanged.
    return if (!StringValidator.isValid(id)) {
        null
    } else {
        id
    }
}

/**
 * The id when it is valid (see [validate]), else null.
 */
@JvmName("validateOrNull")
fun String?.validate(): String? = validate(this)

/**
 * Entries are joined with ", ", so {a=1, b=2} gives {"a":"1", "b":"2"}, and an empty map gives {}.
 */
fun Map<String, String>.toJsonString(): String {
    return entries.joinToString(prefix = "{", postfix = "}") {
        "\"${it.key}\":\"${it.value}\""
    }
}
