/*
 * Caches one BatchedSpImpl per package name and absolute file path, held weakly so an unused
 * instance can be collected and rebuilt on the next request. For multi-process files, each
 * instance announces changed keys in a permission-guarded broadcast that carries its path and
 * process name. dispatchBroadcast handles such an intent: it ignores ones from its own process and
 * passes the keys to the live cached instance for that path.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import bl.BLFileOpener
import bl.BLSharedPreferences
import com.bilibili.droid.ProcessUtils
import com.bilibili.lib.blkv.internal.Batchable
import java.io.File
import java.lang.ref.WeakReference

/**
 * 负责管理 SharedPreferences
 */
object BLPrefManager {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The outer key is the package name and the inner key is the absolute path. The values are
     * weak, so the cache never keeps an instance alive.
     */
    private val spCache = HashMap<String, MutableMap<String, WeakReference<BatchedSpImpl>>>()
    /**
     * Packages that already have the broadcast receiver registered, guarded by locking this map.
     */
    private val registeredPackages = HashMap<String, Boolean>()
    private val receiver = BLSPReceiver()

    /**
     * 权限生成器，如果设置了多进程共享，就需要设置该权限
     */
    private fun buildPermissionName(context: Context) = "${context.packageName}.permission.BLKV"

    /**
     * 获得 sp
     */
    private fun getOrCreateSp(
        context: Context,
        path: String,
        builder: () -> BatchedSpImpl
    ): BatchedSpImpl {
        val pkgSp: MutableMap<String, WeakReference<BatchedSpImpl>>

        // The outer lock only covers finding or creating the package map. Lookups inside it lock
        // that map instead, so different packages do not contend.
        synchronized(spCache) {
            pkgSp = spCache[context.packageName]
                    ?: HashMap<String, WeakReference<BatchedSpImpl>>().also {
                        spCache[context.packageName] = it
                    }
        }

        synchronized(pkgSp) {
            val spRef = pkgSp[path]
            val sp = spRef?.get()
            // A collected referent leaves a stale entry whose get() returns null. That entry is
            // overwritten below with a fresh instance.
            if (spRef != null && sp != null) {
                return sp
            }

            // builder runs inside the map's lock, so two threads asking for the same path get the
            // same instance. Builds for other paths in the same package wait meanwhile.
            val iSp = builder()
            pkgSp[path] = WeakReference(iSp)
            return iSp
        }
    }

    private fun findSp(context: Context, path: String): BatchedSpImpl? {
        val pkgSp: Map<String, WeakReference<BatchedSpImpl>>?

        synchronized(spCache) {
            pkgSp = spCache[context.packageName]
        }

        // Returns null without building anything if the package or path has no live instance.
        return pkgSp?.let {
            synchronized(pkgSp) {
                it[path]?.get()
            }
        }
    }

    fun dispatchBroadcast(context: Context, intent: Intent) {
        // The sending process already ran super.dispatchKeysChanged before broadcasting, so its
        // own broadcast is skipped here.
        if (intent.getStringExtra("extra:process") == ProcessUtils.getProcessName(context)) {
            return
        }

        val name = intent.getStringExtra("extra:name")
        val keys = intent.getStringArrayListExtra("extra:keys")
        if (name != null && keys != null) {
            val impl = findSp(context, name)
            // Changes from another process are passed with false as the hard flag.
            impl?.onKeysChanged(keys, false)
        }
    }

    fun getBLSharedPreferences(context: Context, file: File, multiProcess: Boolean): BLSharedPreferences {
        val path = file.absolutePath
        // The application context is cached with the instance, so no shorter-lived context is
        // kept. It falls back to context if there is none.
        val applicationContext = context.applicationContext ?: context
        return getOrCreateSp(applicationContext, path) {
            return@getOrCreateSp if (multiProcess) {
                val permissionName = buildPermissionName(applicationContext)
                val provider = BLFileOpener.open(file, multiProcess = multiProcess)
                        as Batchable

                object : BatchedSpImpl(applicationContext, provider) {
                    init {
                        synchronized(registeredPackages) {
                            // Registration happens once per package, on the first multi-process
                            // instance built. Later instances reuse it.
                            if (registeredPackages[applicationContext.packageName] != true) {
                                registeredPackages[applicationContext.packageName] = true
                                applicationContext.registerReceiver(
                                        receiver,
                                        IntentFilter(permissionName),
                                        permissionName,
                                        null)
                            }
                        }
                    }

                    override fun dispatchKeysChanged(keys: ArrayList<String>, hard: Boolean) {
                        super.dispatchKeysChanged(keys, hard)
                        // The permission is required on both send and receive. The path names the
                        // file, and the process name lets receivers drop their own echo.
                        applicationContext.sendBroadcast(
                                Intent(permissionName)
                                        .putExtra("extra:name", path)
                                        .putExtra("extra:process", ProcessUtils.getProcessName(applicationContext))
                                        .putStringArrayListExtra("extra:keys", keys),
                                permissionName
                        )
                    }
                }
            } else {
                val provider = BLFileOpener.open(file, multiProcess = multiProcess)
                        as Batchable
                BatchedSpImpl(applicationContext, provider)
            }
        }
    }
}
