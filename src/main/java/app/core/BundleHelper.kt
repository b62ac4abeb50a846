/*
 * Converts between Bundles and plain maps, and wraps single values in a one-entry Bundle under a
 * private return key. putAll and toMap move maps in and out: string sets are stored as string
 * array lists, and any ArrayList read back becomes a hash set. The from* helpers and getStringSet
 * write and read that same KEY_RETURN entry, so a reader only finds values written by these
 * helpers.
 */
package app.core

import android.os.Bundle
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun Bundle.putAll(map: Map<String, *>) {
    for (entry in map.entries) {
        val key = entry.key
        val value = entry.value
        // Only Int, Long, Float, String, Boolean, Set and null values are stored; any other type,
        // such as Double, is silently skipped. Null is written as a null String.
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Set<*> -> putStringArrayList(key, BundleConverters.setToArrayList(value))
            null -> putString(key, null)
        }
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun Bundle?.getStringSet(defValues: Set<String>?): Set<String>? {
    var defValues = defValues
    if (this != null) {
        val stringArrayList = getStringArrayList(KEY_RETURN)
        if (stringArrayList != null) {
            defValues = stringArrayList.toHashSet()
        }
        return defValues
    }
    return defValues
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun Bundle?.toMap(): Map<String, Any?> {
    if (this == null) {
        return emptyMap()
    } else {
        val map = HashMap<String, Any?>(size())
        for (key in keySet()) {
            val value = get(key)
            // Every ArrayList value, not only ones written from sets, is read back as a set, which
            // loses order and duplicates.
            if (value is ArrayList<*>) {
                map[key] = BundleConverters.listToHashSet(value)
            } else {
                map[key] = value
            }
        }
        return map
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun Map<String, *>?.toBundle(): Bundle {
    val bundle: Bundle
    if (this != null) {
        bundle = Bundle(this.size)
        bundle.putAll(this)
        return bundle
    } else {
        // A null map yields the shared Bundle.EMPTY instance, not a fresh Bundle, so that result
        // is not one to fill in.
        bundle = Bundle.EMPTY
        return bundle
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun fromStringSet(v: Set<*>?): Bundle? {
    // Each from* helper returns null for null input, so a missing value and a missing Bundle look
    // the same to callers.
    var value: Bundle? = null
    if (v != null) {
        value = Bundle(1)
        value.putStringArrayList(KEY_RETURN, BundleConverters.setToArrayList(v))
    }
    return value
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun fromBoolean(v: Boolean?): Bundle? {
    var value: Bundle? = null
    if (v != null) {
        value = Bundle(1)
        value.putBoolean(KEY_RETURN, v)
    }
    return value
}


@RestrictTo(RestrictTo.Scope.LIBRARY)
fun fromInt(v: Int?): Bundle? {
    var value: Bundle? = null
    if (v != null) {
        value = Bundle(1)
        value.putInt(KEY_RETURN, v)
    }
    return value
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun fromFloat(v: Float?): Bundle? {
    var value: Bundle? = null
    if (v != null) {
        value = Bundle(1)
        value.putFloat(KEY_RETURN, v)
    }
    return value
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun fromLong(v: Long?): Bundle? {
    var value: Bundle? = null
    if (v != null) {
        value = Bundle(1)
        value.putLong(KEY_RETURN, v)
    }
    return value
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun fromString(v: String?): Bundle? {
    var value: Bundle? = null
    if (v != null) {
        value = Bundle(1)
        value.putString(KEY_RETURN, v)
    }
    return value
}

/**
 * All single-value Bundles share this key; the backslash escapes the dollar sign, so the key
 * starts with a literal '$'.
 */
private const val KEY_RETURN = "\$xpref.ret"

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun Set<*>.toArrayList(): ArrayList<String?> {
    val newList = ArrayList<String?>()
    for (element in this) {
        // Non-String elements become null entries instead of being dropped or converted, e.g.
        // setOf("a", 1) gives ["a", null].
        newList.add(element as? String)
    }
    return newList
}


@RestrictTo(RestrictTo.Scope.LIBRARY)
fun ArrayList<*>.toStringHashSet(): HashSet<String?> {
    val newSet = HashSet<String?>()
    for (element in this) {
        // Non-String elements likewise turn into null, and since a set keeps a single null,
        // several of them collapse into one entry.
        newSet.add(element as? String)
    }
    return newSet
}
