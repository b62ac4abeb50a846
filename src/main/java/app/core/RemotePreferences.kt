/*
 * Implements SharedPreferences over a ContentProvider. Every read calls ContentResolver.call on
 * one content URI with a method code, putting the preference name in the extras, and reads the
 * value from the returned Bundle under a fixed result key. Edits collect in a Bundle inside
 * RemoteEditor and go out in one call. Change listeners sit in a weak map. Registering one
 * installs a ContentObserver on the URI plus the preference name. That observer forwards the
 * changed key, taken from the last path segment, to each listener, and removes itself once no
 * listener remains.
 */
package app.core

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RestrictTo
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Any failing provider call is logged and treated as an absent value, so getters return their
 * defaults.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class RemotePreferences(context: Context, private val prefName: String) : SharedPreferences {
    private val resolver: ContentResolver = context.contentResolver
    private val uri: Uri = BundleConverters.getContentUri(context)
    /**
     * Reused for every call made without caller extras; it carries only the preference name.
     */
    private val defaultExtras: Bundle = Bundle(1).apply { putString("\$xpref.name", prefName) }
    /**
     * Keys are held weakly, so a listener not referenced elsewhere can be collected and silently
     * drop out. Values are unused, and the map serves as a set.
     */
    private val listeners: MutableMap<SharedPreferences.OnSharedPreferenceChangeListener, Any?> =
        WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Any?>()
    /**
     * Set by registerObserver and cleared once the listener map is found empty; accessed under
     * this object's lock.
     */
    private var observer: ContentObserver? = null

    /**
     * Holds its owner weakly, so the registered observer does not keep the preferences object
     * alive. Callbacks run on the main looper.
     */
    private class PrefsObserver(
        private var resolver: ContentResolver?,
        owner: RemotePreferences
    ) : ContentObserver(Handler(Looper.getMainLooper())) {
        private val owner: WeakReference<RemotePreferences> = WeakReference(owner)
        override fun onChange(selfChange: Boolean, uri: Uri) {
            val self = owner.get()
            // Unregisters itself if the owner was collected or has no listeners left. It clears
            // the owner's field only when that field still points at this instance, so a newer
            // observer stays in place.
            if (self == null || synchronized(self) {
                    self.listeners.isEmpty().also { if (it && self.observer === this) self.observer = null }
                }) {
                resolver?.unregisterContentObserver(this)
                resolver = null
            } else {
                val key = uri.lastPathSegment
                // The provider's placeholder segment for a null key is turned back into null for
                // listeners.
                val validKey = if ("\$xpref.NULL" != key) key else null
                // Keys are copied under the lock, and listeners are called outside it, so a
                // listener may register or unregister during the callback without a concurrent
                // modification error.
                val iter = synchronized(self) { self.listeners.keys.toList() }.iterator()
                while (iter.hasNext()) {
                    iter.next().onSharedPreferenceChanged(self, validKey)
                }
            }
        }
    }

    @Synchronized
    private fun registerObserver() {
        if (observer == null) {
            // Observes the preference path with descendants, so a notification for a URI under it,
            // such as one ending in a key, reaches this observer.
            val path = uri.buildUpon().appendPath(prefName).build()
            observer = PrefsObserver(resolver, this).also {
                resolver.registerContentObserver(path, true, it)
            }
        }
    }

    @Synchronized
    private fun unregisterObserver() {
        if (listeners.isEmpty()) {
            if (observer != null) resolver.unregisterContentObserver(observer!!)
            observer = null
        }
    }

    /**
     * Caller extras are modified in place to add the preference name. Any exception is logged and
     * yields null.
     */
    fun callProvider(method: String, arg: String?, extras: Bundle?): Bundle? {
        return try {
            val ext: Bundle = if (extras != null) {
                extras.putString("\$xpref.name", prefName)
                extras
            } else {
                defaultExtras
            }
            resolver.call(uri, method, arg, ext)
        } catch (e: Exception) {
            Log.w("Silhouette", e)
            null
        }
    }

    override fun getAll(): MutableMap<String, *> {
        return BundleConverters.bundleToMap(callProvider("\$1", null, null))
    }

    override fun getString(key: String?, defValue: String?): String? {
        // Reads the result key. A missing bundle, a missing key or a value of another type returns
        // defValue; for example, a Long stored under the key makes getInt return defValue.
        return (callProvider("\$2", key, null)
            ?.get("\$xpref.ret") as? String)
            ?: defValue.also { return it }
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return BundleConverters.filterKeys(callProvider("\$3", key, null), defValues)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return (callProvider("\$4", key, null)
            ?.get("\$xpref.ret") as? Int)
            ?: defValue.also { return it }
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return (callProvider("\$5", key, null)
            ?.get("\$xpref.ret") as? Long)
            ?: defValue.also { return it }
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return (callProvider("\$6", key, null)
            ?.get("\$xpref.ret") as? Float)
            ?: defValue.also { return it }
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return (callProvider("\$7", key, null)
            ?.get("\$xpref.ret") as? Boolean)
            ?: defValue.also { return it }
    }

    override fun contains(key: String?): Boolean {
        // True whenever the provider returned any bundle, without looking at its contents.
        return callProvider("\$8", key, null) != null
    }

    override fun edit(): SharedPreferences.Editor {
        // Each call gets a fresh, empty editor, and pending changes are not shared between
        // editors.
        return RemoteEditor()
    }

    @Synchronized
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Registering the same listener twice keeps one entry.
        listeners[listener] = null
        registerObserver()
    }

    @Synchronized
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
        unregisterObserver()
    }

    private inner class RemoteEditor : SharedPreferences.Editor {
        /**
         * Pending changes keyed by preference key; this bundle itself is sent as the call's extras
         * on commit.
         */
        private val editor: Bundle = Bundle()

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            editor.putString(key, value)
            return this
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // Bundle has no set type, so sets travel as string array lists, and a null set stores
            // a null entry.
            editor.putStringArrayList(key,
                if (values != null) BundleConverters.setToArrayList(values) else null
            )
            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            editor.putInt(key, value)
            return this
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            editor.putLong(key, value)
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            editor.putFloat(key, value)
            return this
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            editor.putBoolean(key, value)
            return this
        }

        /**
         * Drops any pending put and records a null string, so the key still reaches the provider
         * with a null value.
         */
        override fun remove(key: String?): SharedPreferences.Editor {
            editor.remove(key)
            editor.putString(key, null)
            return this
        }

        /**
         * Discards puts made earlier on this editor and adds a clear flag; later puts are kept.
         * For example, putInt("a",1).clear().putInt("b",2) sends only b and the flag.
         */
        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            editor.putBoolean("\$xpref.clear", true)
            return this
        }

        override fun commit(): Boolean {
            return try {
                // Returns true whenever the call does not throw, whatever the provider returns.
                editor.putString("\$xpref.name", prefName)
                resolver.call(uri, "\$9", null, editor)
                true
            } catch (e: Exception) {
                Log.w("Silhouette", e)
                false
            }
        }

        override fun apply() {
            // Runs synchronously through commit, and the boolean result is discarded.
            commit()
        }
    }

    companion object
}
