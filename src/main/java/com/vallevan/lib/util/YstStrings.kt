/*
 * Wraps Base64 coding, fastjson parsing and serialization, and TV toasts so that failures return a
 * fallback value instead of throwing. Each top-level function has an extension twin with its own
 * JvmName, so Java callers reach the two forms under separate names.
 */
package com.vallevan.lib.util

import android.graphics.Color
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.support.TvToastHelper

@JvmOverloads
public fun <T> encode2String(str: T, flags: Int = Base64.NO_WRAP): String {
    return try {
        // A null value is encoded as the empty string; any exception returns "".
        Base64.encodeToString((str?.toString() ?: "").toByteArray(Charsets.UTF_8), flags)
    } catch (e: Exception) {
        ""
    }
}

@JvmName("encode2StringOf")
public fun String?.encode2String(flags: Int = Base64.NO_WRAP): String = encode2String(this, flags)

public fun parseColor(str: String?, defaultColor: Int = Color.WHITE): Int {
    return nullOr(
        try {
            // Null or malformed input such as "#12" throws here, is turned into null, and is then
            // passed to nullOr together with defaultColor.
            Color.parseColor(str)
        } catch (e: Throwable) {
            null
        }, defaultColor
    )
}

@JvmOverloads
public fun <T> parseObject(content: String?, clazz: Class<T>?, default: T? = null): T? {
    // A null content and malformed JSON both return default, so callers cannot tell them apart.
    if (content == null) {
        return default
    }
    return try {
        JSON.parseObject(content, clazz)
    } catch (e: Exception) {
        default
    }
}

@JvmOverloads
public fun <T> parseObject(
    content: String?,
    reference: TypeReference<T>?,
    default: T? = null
): T? {
    if (content == null) {
        return default
    }
    // Same contract as the Class overload, but the TypeReference keeps generic arguments such as
    // List<Item>.
    return try {
        JSON.parseObject(content, reference)
    } catch (e: Exception) {
        default
    }
}

/** Extension form of [parseObject]: `json.parseObject(X::class.java)`. */
@JvmName("parseObjectOf")
public fun <T> String?.parseObject(clazz: Class<T>?, default: T? = null): T? = parseObject(this, clazz, default)

@JvmName("parseObjectOf")
public fun <T> String?.parseObject(reference: TypeReference<T>?, default: T? = null): T? =
    parseObject(this, reference, default)

public fun asLongToastShown(msg: String?) {
    // A null message is shown as an empty toast, with fapp as the context.
    TvToastHelper.showToastLong(fapp, msg ?: "")
}

public fun asShortToastShown(msg: String?) {
    TvToastHelper.showToastShort(fapp, msg ?: "")
}

@JvmName("asLongToastShownOf")
public fun String?.asLongToastShown() = asLongToastShown(this)

@JvmName("asShortToastShownOf")
public fun String?.asShortToastShown() = asShortToastShown(this)

@JvmOverloads
public fun decode(str: String?, flags: Int = Base64.NO_WRAP): String {
    return try {
        // "aGk=" decodes to "hi"; invalid Base64 throws and returns "".
        String(Base64.decode(str ?: "", flags), Charsets.UTF_8)
    } catch (e: Exception) {
        ""
    }
}

@JvmOverloads
public fun <T> toJSONString(obj: T?, default: String? = "{}") : String? {
    // Without calling fastjson, a null object returns default, which is "{}" unless overridden; a
    // failed serialization also returns default.
    if (obj == null) {
        return default
    }
    return try {
        JSON.toJSONString(obj)
    } catch (e: Throwable) {
        default
    }
}

/** Extension form of [toJSONString]: `value.toJSONString()`. */
@JvmName("toJSONStringOf")
public fun <T> T?.toJSONString(): String? = toJSONString(this, "{}")
