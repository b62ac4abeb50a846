/*
 * Holds process-wide Android state in one singleton: the attached Application, the current process
 * name, a named instance registry and activity lifecycle tracking. After attachApplication
 * registers the nested ActivityTracker, every lifecycle event first updates the tracker's created
 * and started counters and its top-activity reference. It then passes the event to registered
 * ActivityLifecycleCallbacks and ActivityStateCallback listeners. isVisible, isForeground,
 * activityCount and topActivitiy read that tracker state. AppActivityLifecycleListener turns count
 * transitions into first and last events. Process-name and Application lookups run on the main
 * thread through MainThread.blockOnMainThread.
 */
package com.bilibili.base

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RestrictTo
import androidx.core.os.TraceCompat
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

/**
 * 获取全局级别的对象
 */
object BiliContext {
    /**
     * Set only by attachApplication; application() returns it before trying the ActivityThread
     * lookup.
     */
    private var currentApplication: Application? = null
    /**
     * Kept for the object's lifetime: on re-attach it is unregistered from the old Application,
     * reset and registered with the new one.
     */
    private var activityTracker: ActivityTracker = ActivityTracker()
    /**
     * Resolved once, on first read, through loadProcessName; later attaches do not change it.
     */
    private val processName: String by lazy {
        loadProcessName()
    }
    private val registry: InstanceRegistry by lazy {
        InstanceRegistry()
    }

    /**
     * 以下部分功能使用到的 Handler 走这个提供
     */
    @JvmStatic
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * A secondary process declared with android:process has a ':' in its name, so "pkg:push" gives
     * false and "pkg" gives true.
     */
    private val mainProcessFlag: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        processName.indexOf(':') == -1
    }

    /**
     * 利用 ActivityThread 的 hide 方法尝试获取 Application 的负责方法
     */
    @JvmStatic
    fun application(): Application? {
        if (currentApplication != null) {
            return currentApplication
        }
        // The hidden ActivityThread call runs on the main thread, and any failure turns into null.
        // The result is not stored in currentApplication, so each call made before
        // attachApplication repeats the lookup.
        val app = MainThread.blockOnMainThread {
            try {
                ActivityThread.currentApplication()
            } catch (_: Throwable) {
                null
            }
        }
        return app
    }

    @androidx.annotation.MainThread
    @JvmStatic
    fun attachApplication(app: Application) {
        // Attaching the same instance again matches neither branch and does nothing. A different
        // instance first drops all tracker counts, listeners and registry entries.
        if (currentApplication == null) {
            app.registerActivityLifecycleCallbacks(activityTracker)
            currentApplication = app
        } else if (currentApplication !== app) {
            currentApplication!!.unregisterActivityLifecycleCallbacks(activityTracker)
            activityTracker.reset()
            registry.clear()
            Log.w(
                "BiliContext",
                "re-attach application! replace `${currentApplication}` to `$app`"
            )
            app.registerActivityLifecycleCallbacks(activityTracker)
            currentApplication = app
        }
    }

    /**
     * Tries the ActivityThread name on the main thread, then /proc/self/cmdline, then
     * fallbackProcessName. A null name makes the !! throw, which sends control to the next step.
     */
    private fun loadProcessName(): String {
        try {
            return MainThread.blockOnMainThread {
                ActivityThread.currentActivityThread().processName
            }!!
        } catch (t: Throwable) {
            try {
                // The cmdline file holds NUL-separated arguments, and the process name is the
                // bytes before the first NUL. If no NUL lies within the 2048 bytes read, indexOf
                // returns -1, the String constructor throws, and the fallback is used.
                FileInputStream(File("/proc/self/cmdline")).use { stream ->
                    val cmdline = ByteArray(2048)
                    stream.read(cmdline)
                    val p = cmdline.indexOf(0.toByte())
                    return String(cmdline, 0, p, Charsets.UTF_8)
                }
            } catch (e: Throwable) {
            }
        }
        // 以上方式都失败时的兜底
        return fallbackProcessName()
    }

    /**
     * On API 28 and above this asks the platform. Below that it uses the package name, which names
     * the main process, or "" if no Application is attached yet.
     */
    private fun fallbackProcessName(): String =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) Application.getProcessName()
        else currentApplication?.packageName ?: ""

    @JvmStatic
    fun <T> getInstance(clazz: Class<T>): T? {
        return registry.findInstance(clazz)
    }

    /**
     * 注册一个全局对象
     */
    @androidx.annotation.MainThread
    @JvmStatic
    fun <T : Any> registerInstance(name: String, o: T) {
        registry.register(name, o)
    }

    /**
     * 获取已经注册的对象，不存在就返回空啊。
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(ClassCastException::class)
    @JvmStatic
    fun <T> getInstance(name: String): T? {
        // Because T is erased, this cast is unchecked here, so a mismatched type surfaces as
        // ClassCastException where the caller uses the result.
        return registry[name] as T?
    }

    /**
     * 注册一个对象制造方法。
     */
    @androidx.annotation.MainThread
    @JvmStatic
    fun <T> registerInstance(name: String, supplier: () -> T) {
        registry.registerFactory(name, supplier)
    }

    /**
     * @return 已启动（可见）的 activity 数量
     */
    @JvmStatic
    fun activityCount(): Int {
        // Started minus stopped activities, i.e. the number currently visible.
        return activityTracker.getStartedCount()
    }

    @JvmStatic
    fun currentProcessName(): String {
        return processName
    }

    /**
     * @return 有没有该实例
     */
    @JvmStatic
    fun hasInstance(key: String): Boolean {
        return registry.contains(key)
    }

    /**
     * 判断是否在前台
     *
     * @return true appliction 中是否有存放 activity 没有就意味着不在前台
     */
    @JvmStatic
    val isForeground: Boolean
        get() = activityTracker.getCreatedCount() > 0

    /**
     * 判断是否是主进程
     *
     * @return true 是主进程 false 不是主进程
     */
    @JvmStatic
    fun isMainProcess(): Boolean
        = mainProcessFlag

    /**
     * 判断是否可见
     *
     * @return true 可见
     */
    @JvmStatic
    fun isVisible(): Boolean
        = activityTracker.getStartedCount() > 0

    /**
     * 获取上个 activity 的名字
     *
     * @return 上个 activity 名字
     */
    @JvmStatic
    fun lastActivityName(): String {
        // A null name, before any top activity has been replaced or destroyed, is returned as "".
        val name = activityTracker.lastActivityName
        return name ?: ""
    }

    /**
     * 注册一个 activity 生命周期回调
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @JvmStatic
    internal fun registerActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks?) {
        // A null callbacks argument is ignored by the tracker.
        activityTracker.addCallback(callbacks)
    }

    @JvmStatic
    fun registerActivityStateCallback(callback: ActivityStateCallback) {
        activityTracker.addStateCallback(callback)
    }

    /**
     * 移除指定名称的注册对象
     */
    @androidx.annotation.MainThread
    @JvmStatic
    fun removeInstance(name: String) {
        registry.unregister(name)
    }

    /**
     * 取掉一个已经注册的实例
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(ClassCastException::class)
    @androidx.annotation.MainThread
    @JvmStatic
    fun <T> takeInstance(name: String): T? {
        return registry.removeInstance(name) as T?
    }

    /**
     * 取得前台 Activity 对象
     *
     * @return 前台 Activity 对象
     *
     */
    @JvmStatic
    fun topActivitiy(): Activity? {
        // Null before the first resume, after the top activity was destroyed (its reference is
        // cleared) or once it has been garbage collected.
        val activityWeakReference = activityTracker.topActivity
        var topActivity: Activity? = null
        if (activityWeakReference != null) {
            topActivity = activityWeakReference.get()
        }
        return topActivity
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @JvmStatic
    internal fun unregisterActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks?) {
        activityTracker.removeCallback(callbacks)
    }

    @JvmStatic
    fun unregisterActivityStateCallback(callback: ActivityStateCallback) {
        activityTracker.removeStateCallback(callback)
    }

    /**
     * 专门给 Activity 状态的运行跟踪用的。
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Class name of the previous top activity, updated when a new activity resumes or when the
         * top one is destroyed.
         */
        @JvmField
        var lastActivityName: String? = null
        /**
         * Weak, so tracking the top activity does not keep it alive after it is gone.
         */
        @JvmField
        var topActivity: WeakReference<Activity>? = null

        /**
         * 通过计数来判断是否在最上层或者是否有 activity 显示
         */
        private var startedCount = 0
        private var createdCount = 0
        /**
         * Copy-on-write lists let a listener add or remove listeners during dispatch; the running
         * loop iterates a snapshot without ConcurrentModificationException.
         */
        private val callbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()
        private val stateCallbacks = CopyOnWriteArrayList<ActivityStateCallback>()
        /**
         * Called on re-attach; it also drops every registered listener, so callers must register
         * again with the new Application.
         */
        fun reset() {
            createdCount = 0
            startedCount = 0
            topActivity = null
            lastActivityName = null
            callbacks.clear()
            stateCallbacks.clear()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            try {
                TraceCompat.beginSection("ALC onActivityCreated")
                // Post-increment keeps the old value, so the first activity is reported as (0, 1).
                // Plain callbacks always run before state callbacks.
                val originalCount = createdCount++
                for (cb in callbacks) {
                    cb.onActivityCreated(activity, savedInstanceState)
                }
                for (cb in stateCallbacks) {
                    cb.onActivityCreated(activity)
                    cb.onForegroundActivitiesChanged(activity, originalCount, createdCount)
                }
            } finally {
                TraceCompat.endSection()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Decremented before dispatch so listeners see the new count: the last activity
            // reports (1, 0).
            val originalCount = createdCount--
            try {
                TraceCompat.beginSection("ALC onActivityDestroyed")
                for (cb in callbacks) {
                    cb.onActivityDestroyed(activity)
                }
                for (cb in stateCallbacks) {
                    cb.onActivityDestroyed(activity)
                    cb.onForegroundActivitiesChanged(activity, originalCount, createdCount)
                }
            } finally {
                TraceCompat.endSection()
            }

            // Only when the destroyed activity is the current top: its name becomes
            // lastActivityName and the reference is cleared, so topActivitiy returns null until
            // the next resume.
            if (topActivity != null && activity === topActivity!!.get()) {
                lastActivityName = topActivity!!.get()?.javaClass?.name
                topActivity!!.clear()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            try {
                TraceCompat.beginSection("ALC onActivityPaused")
                for (cb in callbacks) {
                    cb.onActivityPaused(activity)
                }
                for (cb in stateCallbacks) {
                    cb.onActivityPaused(activity)
                }
            } finally {
                TraceCompat.endSection()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Records the outgoing top's name before replacing it; if the same activity resumes
            // again, lastActivityName becomes its own name.
            lastActivityName = topActivity?.get()?.javaClass?.name
            topActivity = WeakReference(activity)
            try {
                TraceCompat.beginSection("ALC onActivityResumed")
                for (cb in callbacks) {
                    cb.onActivityResumed(activity)
                }
                for (cb in stateCallbacks) {
                    cb.onActivityResumed(activity)
                }
            } finally {
                TraceCompat.endSection()
            }
        }

        /**
         * Forwarded only to plain callbacks; ActivityStateCallback has no hook for this event.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            try {
                TraceCompat.beginSection("ALC onActivitySaveInstanceState")
                for (cb in callbacks) {
                    cb.onActivitySaveInstanceState(activity, outState)
                }
            } finally {
                TraceCompat.endSection()
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // For example, a second visible activity reports (1, 2) to onVisibleCountChanged.
            val originalCount = startedCount++
            try {
                TraceCompat.beginSection("ALC onActivityStarted")
                for (cb in callbacks) {
                    cb.onActivityStarted(activity)
                }
                for (cb in stateCallbacks) {
                    cb.onActivityStarted(activity)
                    cb.onVisibleCountChanged(activity, originalCount, startedCount)
                }
            } finally {
                TraceCompat.endSection()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            val originalCount = startedCount--
            try {
                TraceCompat.beginSection("ALC onActivityStopped")
                for (cb in callbacks) {
                    cb.onActivityStopped(activity)
                }
                for (cb in stateCallbacks) {
                    cb.onActivityStopped(activity)
                    cb.onVisibleCountChanged(activity, originalCount, startedCount)
                }
            } finally {
                TraceCompat.endSection()
            }
        }

        /**
         * Null is ignored, and duplicates are not checked, so a callback added twice is called
         * twice per event.
         */
        fun addCallback(callback: Application.ActivityLifecycleCallbacks?) {
            if (callback != null) {
                callbacks.add(callback)
            }
        }

        fun addStateCallback(callback: ActivityStateCallback) {
            stateCallbacks.add(callback)
        }

        /**
         * isForeground reads this, so it stays true while any activity exists, even when all are
         * stopped.
         */
        fun getCreatedCount(): Int {
            return createdCount
        }

        fun getStartedCount(): Int {
            return startedCount
        }

        /**
         * List remove drops only the first matching entry, so a callback added twice needs two
         * removals.
         */
        fun removeCallback(callback: Application.ActivityLifecycleCallbacks?) {
            if (callback != null) {
                callbacks.remove(callback)
            }
        }

        fun removeStateCallback(callback: ActivityStateCallback) {
            stateCallbacks.remove(callback)
        }
    }

    /**
     * 提供更加细粒度的 activity的状态回调
     */
    open class ActivityStateCallback {
        /**
         * 当 activity 创建时被调用。
         */
        open fun onActivityCreated(activity: Activity) {}

        /**
         * All hooks are no-ops; subclasses override only what they need.
         */
        open fun onActivityDestroyed(activity: Activity) {}
        open fun onActivityPaused(activity: Activity) {}
        open fun onActivityResumed(activity: Activity) {}
        open fun onActivityStopped(activity: Activity) {}
        open fun onActivityStarted(activity: Activity) {}

        /**
         * 当 Activity 启动或停止导致可见数量发生变化的时候会回调这个。
         */
        open fun onVisibleCountChanged(
            activity: Activity,
            previousVisibleCount: Int,
            currentCount: Int,
        ) {
        }

        /**
         * 当 Activity 创建或销毁导致 activity 总数发生变化时回调。
         */
        open fun onForegroundActivitiesChanged(
            activity: Activity,
            originalCount: Int,
            currentCount: Int,
        ) {
        }
    }

    /**
     * 提供常用的状态转换回调，这是整组机制的一种使用方式。
     */
    open class AppActivityLifecycleListener : ActivityStateCallback() {
        /**
         * Final so subclasses only see the derived events. A change from 0 to 1 means the first
         * activity was created, and any positive count dropping to 0 means the last one was
         * destroyed. Other changes are ignored.
         */
        final override fun onForegroundActivitiesChanged(
            activity: Activity,
            originalCount: Int,
            currentCount: Int,
        ) {
            if (originalCount == 0 && currentCount == 1) {
                onFirstActivityCreate()
            } else if (originalCount > 0 && currentCount == 0) {
                onLastActivityDestroy()
            }
        }

        /**
         * The same rule applied to started counts. Only the first-visible event carries the
         * activity that caused it.
         */
        final override fun onVisibleCountChanged(
            activity: Activity,
            originalCount: Int,
            currentCount: Int,
        ) {
            if (originalCount == 0 && currentCount == 1) {
                onFirstActivityVisible(activity)
            } else if (originalCount > 0 && currentCount == 0) {
                onLastActivityInvisible()
            }
        }

        /**
         * 第一个 activity 被创建时回调
         */
        open fun onFirstActivityCreate() {}

        /**
         * app 进入可见状态
         */
        open fun onFirstActivityVisible(activity: Activity?) {}

        /**
         * 所有的activity 被销毁了，
         */
        open fun onLastActivityDestroy() {}

        /**
         * app 进入不可见状态
         */
        open fun onLastActivityInvisible() {}
    }
}
