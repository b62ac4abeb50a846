/*
 * Converts route request fields to and from query parameters of a uniform URL. Reserved "-Bpt."
 * keys carry the request code, flags, forward and previous requests, data URI and runtime list.
 * Other "-A" keys carry attributes, other "-B" keys carry props, and all remaining keys become
 * string extras. Decoding builds one map with queryMap, and each parse function removes the
 * entries it uses from that map. Encoding adds every pair to one StringBuilder through
 * appendParam.
 */
package com.bilibili.lib.blrouter.internal

import android.net.Uri
import android.os.Bundle
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Runtime
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

private const val KEY_REQUEST_CODE = "-Bpt.reqCode"

private const val KEY_FLAGS = "-Bpt.flags"

private const val KEY_FORWARD = "-Bpt.forward"

private const val KEY_PREV = "-Bpt.prev"

private const val KEY_DATA = "-Bpt.data"

private const val KEY_RUNTIME = "-Bpt.rt"

internal fun String.decode() = Uri.decode(this)

// Splits the encoded query into decoded names, each mapped to all of its decoded values.
internal fun Uri.queryMap(): MutableMap<String, out List<String>>? {
    // A URL without a query gives null, not an empty map.
    val query = encodedQuery ?: return null

    var pos = 0

    val len = query.length
    val map = HashMap<String, MutableList<String>>()

    do {
        val next = query.indexOf('&', pos).let { if (it == -1) len else it }
        // An '=' that comes after the next '&' belongs to a later pair. For "a&b=1" at pos 0, next
        // is 1 and eq is 3, so eq becomes 1 and "a" gets the value "".
        val eq = query.indexOf('=', pos).let { if (it > next || it == -1) next else it }
        val key = query.substring(pos, eq).decode()
        val values = map.getOrPut(key) { mutableListOf() }
        values += if (eq == next) "" else query.substring(eq + 1, next).decode()
        // An empty query still runs the loop once and stores an empty key with an empty value.
        pos = next + 1
    } while (pos < len)
    return map
}

internal fun MutableMap<String, out List<String>>.parseAttrs(): InternalAttributeContainer {
    val iterator = entries.iterator()
    val attrs = LinkedHashMap<String, String>()

    while (iterator.hasNext()) {
        val (key, value) = iterator.next()
        if (key.startsWith("-A")) {
            val k = key.substring(2)
            // If an attribute name repeats, only its last value is kept.
            val v = value.last()
            attrs.put(k, v)
            // Removing through the iterator keeps attributes out of the maps used by later
            // parsers.
            iterator.remove()
        }
    }

    return DefaultAttributeContainer(attrs)
}

internal fun MutableMap<String, out List<String>>.parseProps(): Bundle {
    val iterator = entries.iterator()
    // The shared EMPTY bundle is returned when nothing matches, so a new Bundle is made only on
    // the first match.
    var props = Bundle.EMPTY

    while (iterator.hasNext()) {
        val entry = iterator.next()
        // Reserved "-Bpt." keys also match this prefix, so the reserved-key parsers must remove
        // them before this runs.
        if (entry.key.startsWith("-B")) {
            iterator.remove()

            if (props === Bundle.EMPTY) {
                props = Bundle()
            }

            val key = entry.key.substring(2)
            val value = entry.value
            props.putString(key, if (value.size == 1) value[0] else value.joinToString(",") { it })
        }
    }

    return props
}

internal fun MutableMap<String, out List<String>>.parseRequestCode(): Int {
    // Only the first value is read. A missing or non-numeric value gives -1.
    return remove(KEY_REQUEST_CODE)?.get(0)?.toIntOrNull() ?: -1
}

internal fun MutableMap<String, out List<String>>.parseFlags(): Int {
    // Each value is read as hex and ORed in, and unreadable values add 0. For example, "10" and
    // "4" give 0x14.
    return remove(KEY_FLAGS)?.fold(0) { acc, it -> acc or (it.toIntOrNull(16) ?: 0) } ?: 0
}

internal fun MutableMap<String, out List<String>>.parseForward(): RouteRequest? {
    return remove(KEY_FORWARD)?.let { RouteRequest(Uri.parse(it[0])) }
}

internal fun MutableMap<String, out List<String>>.parsePrev(): RouteRequest? {
    return remove(KEY_PREV)?.let { RouteRequest(Uri.parse(it[0])) }
}

internal fun MutableMap<String, out List<String>>.parseExtras(): Bundle {
    var bundle = Bundle.EMPTY

    // Takes every entry still in the map, so it must run after all the removing parsers.
    for ((key, values) in this) {
        if (bundle === Bundle.EMPTY) {
            bundle = Bundle()
        }
        bundle.putString(key, if (values.size == 1) values[0] else values.joinToString(",") { it })
    }

    return bundle
}

internal fun MutableMap<String, out List<String>>.parseData(): Uri? {
    return remove(KEY_DATA)?.let { Uri.parse(it[0]) }
}

internal fun MutableMap<String, out List<String>>.parseRuntime(): List<Runtime> {
    // Out-of-range ordinals are dropped. With three constants, "0,9,2" gives the constants at
    // index 0 and 2.
    return remove(KEY_RUNTIME)
        ?.flatMap { it.split(",").mapNotNull { that -> that.toIntOrNull() } }
        ?.let { ordinal -> Runtime.values().let { all -> ordinal.mapNotNull { v -> v.takeIf { v in all.indices }?.let(all::get) } } }
        ?: emptyList()
}

internal fun StringBuilder.appendProps(props: Bundle) {
    for (key in props.keySet()) {
        // Any value type is turned into text, and it is read back only as a String.
        appendParam(this, "-B$key", "${props[key]}")
    }
}

internal fun StringBuilder.appendRequestCode(requestCode: Int) {
    appendParam(this, KEY_REQUEST_CODE, requestCode.toString())
}

internal fun StringBuilder.appendFlags(flags: Int) {
    appendParam(this, KEY_FLAGS, flags.toString(16))
}

internal fun StringBuilder.appendForward(forward: RouteRequest) {
    appendParam(this, KEY_FORWARD, forward.uniformUrl.toString())
}

internal fun StringBuilder.appendPrev(prev: RouteRequest) {
    appendParam(this, KEY_PREV, prev.uniformUrl.toString())
}

internal fun StringBuilder.appendExtras(extras: Bundle) {
    for (key in extras.keySet()) {
        // Extras that are not Strings are not written.
        when (val value = extras[key]) {
            is String -> appendParam(this, key, value)
        }
    }
}

internal fun StringBuilder.appendData(data: Uri) {
    appendParam(this, KEY_DATA, data.toString())
}

internal fun StringBuilder.appendRuntime(runtime: List<Runtime>) {
    // Ordinals only round-trip while the order of the Runtime constants stays the same.
    appendParam(this, KEY_RUNTIME, runtime.joinToString(",", transform = { "${it.ordinal}" }))
}

internal fun StringBuilder.appendAttrs(attributes: InternalAttributeContainer) {
    for ((key, value) in attributes.asMap()) {
        appendParam(this, "-A$key", value)
    }
}

private fun appendParam(builder: StringBuilder, key: String, value: String) {
    if (builder.isNotEmpty()) {
        builder.append("&")
    }
    // Commas stay unescaped, and queryMap splits only on '&' and '=', so comma-joined lists
    // survive.
    builder.append(Uri.encode(key, ","))
    builder.append("=")
    builder.append(Uri.encode(value, ","))
}
