/*
 * Finds which apps from a fixed set are installed and reports their indexes. startLoad submits a
 * one-shot FutureTask to the SDK executor. When the task finishes, done() stores its result in a
 * shared list guarded by that list's own monitor. getIndexList reads the same list, so it returns
 * an empty string until loading completes.
 */
package com.bilibili.cm.core.utils

import android.content.Context
import android.content.pm.PackageManager
import app.core.CmSdkManager
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
object ShoppingAppDetector {

    enum class ShoppingApp(val index: Int, val apkName: String, val packageName: String) {
        TAOBAO(packageName = "com.taobao.taobao", apkName = "淘宝", index = 1),
        TMALL(packageName = "com.tmall.wireless", apkName = "天猫", index = 2),
        JD(packageName = "com.jingdong.app.mall", apkName = "京东", index = 3),
        SUNING(packageName = "com.suning.mobile.ebuy", apkName = "苏宁", index = 4),
        ELEME(packageName = "me.ele", apkName = "饿了么", index = 5),
        VIPSHOP(packageName = "com.achievo.vipshop", apkName = "唯品会", index = 6)
    }

    /**
     * A null or blank name counts as not installed, and a lookup that throws NameNotFoundException
     * also means the app is absent.
     */
    private fun isInstalled(context: Context, packageName: String?): Boolean {
        return when {
            packageName.isNullOrBlank() -> false
            else -> try {
                context.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES
                )
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    private fun findInstalledApps(context: Context) =
        ArrayList<ShoppingApp>().also { result ->
            ShoppingApp.values().forEach { app ->
                if (isInstalled(
                        context,
                        app.packageName
                    )
                ) result.add(app)
            }
        }


    private val apps = mutableListOf<ShoppingApp>()

    /**
     * A null result, which means the task failed, leaves the previous list unchanged.
     */
    private fun setApps(apps: List<ShoppingApp>?) {
        if (apps != null) {
            synchronized(this.apps) {
                this.apps.clear()
                this.apps.addAll(apps)
            }
        }
    }

    private val loading = AtomicBoolean(false)

    private class AppListTask : Callable<List<ShoppingApp>> {
        override fun call(): List<ShoppingApp> {
            return findInstalledApps(CmSdkManager.context)
        }
    }

    private val loadTask = object : FutureTask<List<ShoppingApp>>(AppListTask()) {
        // Runs once the task ends, including on failure or cancellation, where get() throws and
        // null is passed on.
        override fun done() {
            val result = try {
                get()
            } catch (e: Exception) {
                null
            }
            setApps(result)
        }
    }

    fun startLoad() {
        // Only the first call submits the task, since loading is never set back to false.
        if (loading.compareAndSet(false, true)) {
            try {
                CmSdkManager.defaultExecutor.submit(loadTask)
            } catch (e: RejectedExecutionException) {
                CmLoggerHolder.logger.warn("线程池执行失败:${e.localizedMessage}")
            }
        }
    }

    /**
     * Indexes follow enum order, so with the first and third apps installed this gives "1,3".
     */
    fun getIndexList() = synchronized(apps) { apps.joinToString(",") { app -> app.index.toString() } }

}
