/*
 * Provides SharedPreferences-style storage on top of a CommitRawKV store. Reads go straight to
 * raw.get with a sentinel default, while a BatchedEditor buffers writes as LazyValue entries until
 * commit or apply hands them to the store in one call. String sets are stored as arrays and turned
 * back into sets on every read path. Changed keys flow through notifyKeysChanged to the registered
 * listeners on the main thread, and compatAndroidSp imports an Android preferences file once,
 * guarded by a marker key that getAll hides.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.core.CommitRawKV
import app.core.toFullKey
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.blkv.internal.kv.LazyValue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * notifyKeysChanged is open, so a subclass can intercept change delivery before onKeysChanged
 * runs.
 */
internal open class BatchedSpImpl(
    private val context: Context,
    val raw: CommitRawKV
) : SharedPrefX {

    /**
     * Guarded by its own monitor; delivery copies it to an array first, so callbacks run without
     * the lock held.
     */
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    inner class BatchedEditor : SharedPreferences.Editor {
        // Last write per key wins; remove stores LazyValue.create(null) under the key. The map and
        // the cleared flag are not reset after commit or apply, so a reused editor submits them
        // again.
        private val pending = HashMap<String, LazyValue>()
        // Set only by clear; the wipe itself happens inside raw during commit or apply.
        private var cleared = false

        @Synchronized
        private fun putValue(key: String?, value: Any?): SharedPreferences.Editor {
            // A null key is ignored, but the editor is still returned for chaining.
            if (key != null) {
                pending[key] = LazyValue.create(value)
            }
            return this
        }

        override fun putString(key: String?, value: String?) = putValue(key, value)

        override fun putInt(key: String?, value: Int) = putValue(key, value)

        override fun putLong(key: String?, value: Long) = putValue(key, value)

        override fun putFloat(key: String?, value: Float) = putValue(key, value)

        override fun putBoolean(key: String?, value: Boolean) = putValue(key, value)

        // Sets are stored as arrays; a null set stores a null value, the same as remove.
        override fun putStringSet(key: String?, values: MutableSet<String>?) =
            putValue(key, values?.toTypedArray())

        @Synchronized
        override fun apply() {
            // The commit runs on the shared single-threaded executor, and the callback passes
            // post=true, so listeners are always queued on the main handler.
            raw.commitAsync(cleared, pending, EXECUTOR) { keys -> notifyKeysChanged(keys, true) }
        }

        @Synchronized
        override fun commit(): Boolean {
            val keys = ArrayList<String>()
            // applyChanges fills keys with the keys it changed, and listeners hear only of a
            // successful, non-empty change.
            val result = raw.applyChanges(cleared, pending, keys)
            if (result && keys.isNotEmpty()) {
                notifyKeysChanged(keys, false)
            }
            return result
        }

        override fun clear(): SharedPreferences.Editor {
            cleared = true
            return this
        }

        override fun remove(key: String?) = putValue(key, null)
    }

    companion object {
        /**
         * A single thread shared by all instances runs async commits one at a time, in submission
         * order.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor(BlspThreadFactory.instance)

        // Sentinel that tells absent keys apart from stored values.
        private val missingValue: Any = Object()
    }

    private class BlspThreadFactory : ThreadFactory {

        override fun newThread(runnable: Runnable): Thread {
            return Executors.defaultThreadFactory().newThread(runnable).apply {
                name = "BLSP"
            }
        }

        companion object {
            val instance = BlspThreadFactory()
        }
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        synchronized(listeners) {
            // A null listener throws IllegalArgumentException; a listener added twice is called
            // twice.
            listeners.add(requireNotNull(listener))
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    open fun notifyKeysChanged(keys: ArrayList<String>, post: Boolean) {
        onKeysChanged(keys, post)
    }

    @Suppress("NAME_SHADOWING")
    fun onKeysChanged(
        keys: ArrayList<String>,
        post: Boolean,
        ls: Array<SharedPreferences.OnSharedPreferenceChangeListener>? = null
    ) {
        // The snapshot is passed into the posted call, so a listener removed after the change
        // still receives it.
        val ls = ls ?: synchronized(listeners) {
            listeners.toTypedArray()
        }
        // Listeners are always invoked on the main thread.
        if (post || Looper.myLooper() != Looper.getMainLooper()) {
            // The re-posted call uses post=false, so on the main looper it takes the direct
            // branch: apply on BLSP, then post, then delivery on main.
            val snapshot = ls
            SharedPrefRegistry.mainHandler.post {
                onKeysChanged(keys, post = false, snapshot)
            }
        } else {
            // Delivery is listener-major: listeners l1 and l2 with keys a and b give l1(a), l1(b),
            // l2(a), l2(b).
            ls.forEach { l ->
                keys.forEach { k ->
                    l.onSharedPreferenceChanged(this, k)
                }
            }
        }
    }

    override fun compatAndroidSp(name: String): SharedPrefX {
        // Marker key recording that the Android preferences file has already been imported.
        val markKey = "__compat_android_sp:".toFullKey(name)
        // The identity check on the sentinel means the import runs only while the marker is
        // absent.
        if (raw.get(markKey, missingValue) === missingValue) {
            val pref = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            @Suppress("UNCHECKED_CAST")
            val l = (pref.all as MutableMap<String, Any?>).apply {
                put(markKey, true)
            }.mapValues { (_, v) ->
                if (v is Set<*>) LazyValue.create(v.map { it.toString() }.toTypedArray()) else LazyValue.create(v)
            }
            // cleared=false merges into existing data; the changed-key list is discarded, so no
            // listener is notified.
            raw.applyChanges(false, l, ArrayList())
        }
        return this
    }

    override fun contains(key: String?): Boolean {
        // A key stored with a null value makes get return the sentinel, so it counts as absent.
        return key != null && get(key, missingValue) != missingValue
    }

    override fun edit(): SharedPreferences.Editor = BatchedEditor()

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String?, defVal: T?): T? {
        return if (key == null) {
            defVal
        } else {
            when (val value = raw.get(key, missingValue)) {
                missingValue -> defVal
                null -> defVal
                is Array<*> -> {
                    (value.toSet() as T?) ?: defVal
                }
                else -> {
                    (value as T?) ?: defVal
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): Map<String, *> {
        // raw.all is edited in place: marker keys are dropped and arrays are replaced by sets.
        return (raw.all as MutableMap<String, Any?>).apply {
            val itr = entries.iterator()
            while (itr.hasNext()) {
                val entry = itr.next()
                if (entry.key.startsWith("__compat_android_sp:")) {
                    itr.remove()
                    continue
                }

                val v = entry.value
                if (v is Array<*>) {
                    entry.setValue(v.toSet())
                }
            }
        }
    }

    /**
     * The stored value is cast unchecked to the default's type, so a key stored as another type
     * fails here instead of returning the default.
     */
    override fun getBoolean(key: String?, defValue: Boolean) = get(key, defValue)!!

    override fun getFloat(key: String?, defValue: Float) = get(key, defValue)!!.toFloat()

    override fun getInt(key: String?, defValue: Int) = get(key, defValue)!!.toInt()

    override fun getLong(key: String?, defValue: Long) = get(key, defValue)!!.toLong()

    override fun getString(key: String?, defValue: String?) = get(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?) =
        get(key, defValues)

    override fun toString(): String = "BatchedSpImpl(raw=$raw, listeners=$listeners)"
}
