package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.RestrictTo

/**
 * Static wrappers over BundleHelper so Java callers can use them, limited to the same library.
 */
public object BundleConverters {

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun getContentUri(context: Context): Uri = getXprefUri(context)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun putValues(bundle: Bundle, map: Map<String, *>) {
        BundleHelper.putAll(bundle, map)
    }

    /**
     * Nullable values are handed to BundleHelper unchanged, and its result may be null.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun booleanToBundle(pref: Boolean?): Bundle? = BundleHelper.fromBoolean(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun floatToBundle(pref: Float?): Bundle? = BundleHelper.fromFloat(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun integerToBundle(pref: Int?): Bundle? = BundleHelper.fromInt(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun longToBundle(pref: Long?): Bundle? = BundleHelper.fromLong(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun stringToBundle(pref: String?): Bundle? = BundleHelper.fromString(pref)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun setToBundle(pref: Set<*>?): Bundle? = BundleHelper.fromStringSet(pref)

    /**
     * Both a null bundle and a null key set are passed straight to BundleHelper.getStringSet.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun filterKeys(bundle: Bundle?, allowedKeys: Set<String>?): Set<String>? =
        BundleHelper.getStringSet(bundle, allowedKeys)

    /**
     * Unlike the single-value converters, these two never return null, even for null input.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun mapToBundle(value: Map<String, *>?): Bundle = BundleHelper.toBundle(value)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun bundleToMap(bundle: Bundle?): Map<String, Any> = BundleHelper.toMap(bundle)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun setToArrayList(bundle: Set<*>): ArrayList<String> = BundleHelper.toArrayList(bundle)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public fun listToHashSet(bundle: ArrayList<*>): HashSet<String> = BundleHelper.toHashSet(bundle)
}
