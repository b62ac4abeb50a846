/*
 * Helpers that turn dynamic-view attribute strings into usable values: map lookups, asset path
 * resolution, number parsing that reports failures to the DynamicContext instead of throwing, and
 * mapping alignment words to Gravity flags.
 */
package app.core

import android.view.Gravity
import com.bilibili.dynamicview2.DynamicContext
import java.io.File

/**
 * Returns null both when the key is absent and when its value is not a String.
 */
internal fun Map<String, Any?>.getString(key: String): String? {
    return this[key] as? String
}

internal fun String.resolveAssetFile(dir: String): File? {
    if (startsWith("assets://")) {
        val file = File(dir, "assets/${removePrefix("assets://")}")
        // also passes when the path is a directory
        return if (file.exists()) file else null
    }
    return null
}

internal fun String.parseIntOrReport(dynamicContext: DynamicContext,
        errorDomain: String): Int? {
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        // The reported description is the unparsable string itself, unlike the float variant,
        // which takes a description from the caller.
        dynamicContext.reportError(errorDomain, this)
        null
    }
}

internal fun String.parseFloatOrReport(dynamicContext: DynamicContext,
        errorDomain: String, errorDesc: String): Float? {
    return try {
        toFloat()
    } catch (e: NumberFormatException) {
        dynamicContext.reportError(errorDomain, errorDesc)
        null
    }
}

/**
 * The default is used only after the failure has already been reported.
 */
internal fun String.parseFloatOrDefault(dynamicContext: DynamicContext,
        default: Float, errorDomain: String, errorDesc: String): Float {
    return parseFloatOrReport(dynamicContext, errorDomain, errorDesc) ?: default
}

/**
 * Unknown or empty values fall back to horizontal centering, the same as "center".
 */
internal fun String.horizontalAlignmentCode(): Int {
    return when (this) {
        "center" -> Gravity.CENTER_HORIZONTAL
        "left" -> Gravity.LEFT
        "right" -> Gravity.RIGHT
        else -> Gravity.CENTER_HORIZONTAL
    }
}

/**
 * Unknown or empty values fall back to vertical centering, the same as "center".
 */
internal fun String.verticalAlignmentCode(): Int {
    return when (this) {
        "top" -> Gravity.TOP
        "center" -> Gravity.CENTER_VERTICAL
        "bottom" -> Gravity.BOTTOM
        else -> Gravity.CENTER_VERTICAL
    }
}
