/*
 * Library-restricted static entry points for Java callers that forward to top-level helpers and
 * extension functions, which turn preference values, maps and string sets into Bundles, and
 * Bundles back into mutable maps, sets and lists. Nothing here holds state, and each call simply
 * returns or fills what the helper produces.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.RestrictTo

public object BundleConverters {

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun getContentUri(context: Context): Uri = getXprefUri(context)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun putValues(bundle: Bundle, map: Map<String, *>) {
        bundle.putAll(map)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun booleanToBundle(pref: Boolean?): Bundle? = fromBoolean(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun floatToBundle(pref: Float?): Bundle? = fromFloat(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun integerToBundle(pref: Int?): Bundle? = fromInt(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun longToBundle(pref: Long?): Bundle? = fromLong(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun stringToBundle(pref: String?): Bundle? = fromString(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun setToBundle(pref: Set<*>?): Bundle? = fromStringSet(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun filterKeys(bundle: Bundle?, allowedKeys: Set<String>?): MutableSet<String>? =
        bundle.getStringSet(allowedKeys)?.toMutableSet()

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun mapToBundle(value: Map<String, *>?): Bundle = value.toBundle()

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun bundleToMap(bundle: Bundle?): MutableMap<String, Any?> = bundle.toMap().toMutableMap()

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Suppress("UNCHECKED_CAST")
    public fun setToArrayList(bundle: Set<*>): ArrayList<String> = bundle.toArrayList() as ArrayList<String>

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Suppress("UNCHECKED_CAST")
    public fun listToHashSet(bundle: ArrayList<*>): HashSet<String> = bundle.toStringHashSet() as HashSet<String>
}
