/*
 * Keeps one shared preference object per app package and absolute file path, and links the
 * multi-process ones to the IPC delegate. On the first open it stores the application context and
 * has the delegate register broadcastCallback. Incoming key lists go through dispatchKeys to
 * whichever cached instance for that path is still reachable. Multi-process instances send their
 * own key changes out through the delegate after notifying locally.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.CommitRawKV
import app.core.KeyValueStore
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.blkv.toKvs
import java.io.File
import java.lang.ref.WeakReference

/**
 * Implementation notes:
 *
 * 1. SharedPrefX is cached with WeakReference.
 *    => On-heap cache size N is limited by how many SharedPrefX instances held in app.
 *    => System can GC any partial garbage to free up the on-heap memory.
 * 2. IPC state broadcasting has nothing to do with caching. IPC stuffs are delegated to [DefaultMultiProcessDelegate].
 *    => Replace the [multiProcessDelegate] to re-implement your custom logic to support IPC.
 */
internal object SharedPrefRegistry {
    /**
     * Keyed first by package name, then by absolute file path; the same path is the name sent in
     * broadcasts.
     */
    private val cache = HashMap<String, MutableMap<String, WeakReference<BatchedSpImpl>>>()
    var appContext: Context? = null
        private set
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val broadcastCallback: (ctx: Context, kvName: String, keys: ArrayList<String>) -> Unit={ctx, kvName, keys ->
        dispatchKeys(ctx, kvName, keys)
    }
    var multiProcessDelegate:KeyValueStore = DefaultMultiProcessDelegate()


    fun open(context: Context, file: File, multiProcess: Boolean): SharedPrefX {
        val absolutePath = file.absolutePath
        // Only the first call registers the delegate and sets appContext; later calls reuse the
        // stored context and ignore the one passed in.
        val ctx = appContext ?: run {
            val appCtx = context.applicationContext ?: context
            multiProcessDelegate.loadKeys(appCtx,broadcastCallback)
            appContext = appCtx
            appCtx
        }
        return getOrCreate(ctx, absolutePath) {
            val pfxContext = ctx
            if (multiProcess) {
                // The anonymous subclass reports keys to other processes after the local
                // notification has run.
                object : BatchedSpImpl(pfxContext, with(BLKV) { file.toKvs(multiProcess) } as CommitRawKV) {
                    init {
                        // Runs once for each new instance, including one rebuilt after its weak
                        // reference was cleared.
                        multiProcessDelegate.deleteKvStore(pfxContext, absolutePath)
                    }

                    override fun notifyKeysChanged(keys: ArrayList<String>, post: Boolean) {
                        super.notifyKeysChanged(keys, post)
                        multiProcessDelegate.commitKeys(pfxContext,keys,absolutePath,post)
                    }
                }
            } else {
                BatchedSpImpl(pfxContext, with(BLKV) { file.toKvs(multiProcess) } as CommitRawKV)
            }
        }
    }

    private fun getOrCreate(context: Context, name: String, creator: () -> BatchedSpImpl): BatchedSpImpl {
        // The outer lock only guards finding or adding the package map; lookups then lock that map
        // alone.
        val map = synchronized(cache) {
            val packageName = context.packageName
            var packageCache = cache[packageName]
            if (packageCache == null) {
                packageCache = HashMap()
                cache[packageName] = packageCache
            }
            packageCache
        }
        return synchronized(map) {
            var result = map[name]?.get()
            if (result == null) {
                // creator runs while the package map is locked, so two threads opening one path
                // get the same instance.
                result = creator()
                map[name] = WeakReference(result)
            }
            result!!
        }
    }

    private fun find(context: Context, name: String): BatchedSpImpl? {
        val packageCache = synchronized(cache) {
            cache[context.packageName]
        }
        // Returns null when the package has no map yet or the instance has been collected.
        return packageCache?.let { synchronized(packageCache) { it[name]?.get() } }
    }

    // For IPC callback
    fun dispatchKeys(context: Context, name: String, keys: ArrayList<String>) {
        // If no live instance exists for the path, the incoming key list is dropped.
        find(context, name)?.onKeysChanged(keys, false)
    }

}
