/*
 * Keeps one process-wide holder for the Application and an activity lifecycle tracker. attach
 * registers the tracker with the application, and from then on the framework drives the tracker's
 * callbacks. Each tracker callback forwards the event to its own registered lifecycle callbacks
 * and ActivityListener instances. Along the way the tracker counts created and started activities,
 * and keeps a weak reference to the most recently resumed activity plus the class name of the one
 * before it. Re-attaching with another application moves the registration over and wipes the
 * tracker's state.
 */
package com.bilibili.infra.base.droid

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object InfraContext {
    /**
     * Null until the first attach; afterwards it holds whichever application was attached most
     * recently.
     */
    private var application: Application? = null

    /**
     * One tracker instance is kept across re-attaches; it is reset in place rather than replaced.
     */
    private var lifecycleTracker: ActivityTracker = ActivityTracker()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Attaching a different application moves the tracker over to it and drops the old state.
    @JvmStatic
    @MainThread
    fun attach(app: Application) {
        // Compared by identity: attaching the same instance again matches neither branch and has
        // no effect, so repeated calls change nothing.
        val current = application
        if (current == null) {
            app.registerActivityLifecycleCallbacks(lifecycleTracker)
            application = app
        } else if (current !== app) {
            // Unregister from the old application before the reset so the old application can no
            // longer push events into the cleared tracker.
            current.unregisterActivityLifecycleCallbacks(lifecycleTracker)
            lifecycleTracker.reset()
            Log.w("InfraContext", "re-attach application! replace `$current` to `$app`")
            app.registerActivityLifecycleCallbacks(lifecycleTracker)
            application = app
        }
    }

    /**
     * Receives lifecycle events from the framework and updates its counters and the
     * resumed-activity reference. It then passes each event to the callbacks first and the
     * listeners second.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Exposed as a plain Java field so Java callers read it without a getter.
         */
        @JvmField
        var lastActivityName: String? = null
        @JvmField
        var activityRef: WeakReference<Activity>? = null
        /**
         * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts the
         * activities currently between start and stop.
         */
        private var startedCount = 0
        /**
         * Incremented in onActivityCreated and decremented in onActivityDestroyed, so it counts
         * the activities created and not yet destroyed.
         */
        private var createdCount = 0

        /**
         * Copy-on-write lists iterate over a snapshot, so a callback or listener may add or remove
         * entries during dispatch without a ConcurrentModificationException.
         */
        private val callbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()
        private val listeners = CopyOnWriteArrayList<ActivityListener>()
        /**
         * Returns the tracker to its just-constructed state, which includes dropping every
         * registered callback and listener.
         */
        fun reset() {
            createdCount = 0
            startedCount = 0
            activityRef = null
            lastActivityName = null
            callbacks.clear()
            listeners.clear()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Post-increment keeps the old value: creating the first activity gives last 0 and
            // createdCount 1, so listeners see (0, 1).
            val last = createdCount++
            callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
            listeners.forEach {
                it.onCreated(activity)
                it.onForegroundCountChanged(activity, last, createdCount)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Post-decrement: destroying the only live activity gives last 1 and createdCount 0,
            // so listeners see (1, 0).
            val last = createdCount--
            callbacks.forEach { it.onActivityDestroyed(activity) }
            listeners.forEach {
                it.onDestroyed(activity)
                it.onForegroundCountChanged(activity, last, createdCount)
            }
            // Runs only when the destroyed activity is the tracked resumed one: it stores that
            // activity's class name and clears the weak reference. activityRef itself stays
            // non-null, but its get() then returns null.
            if (activityRef != null && activity === activityRef?.get()) {
                lastActivityName = activityRef?.get()?.javaClass?.name
                activityRef?.clear()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            callbacks.forEach { it.onActivityPaused(activity) }
            listeners.forEach { it.onPaused(activity) }
        }

        override fun onActivityPostResumed(activity: Activity) {
            callbacks.forEach {
                // The Pre and Post lifecycle callbacks exist only from API 29, so this forwarding
                // and the same check in each Pre/Post method below are skipped on older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPostResumed(activity)
                }
            }
        }

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPreCreated(activity, savedInstanceState)
                }
            }
        }

        override fun onActivityPreDestroyed(activity: Activity) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPreDestroyed(activity)
                }
            }
        }

        override fun onActivityPrePaused(activity: Activity) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPrePaused(activity)
                }
            }
        }

        override fun onActivityPreResumed(activity: Activity) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPreResumed(activity)
                }
            }
        }

        override fun onActivityPreStarted(activity: Activity) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPreStarted(activity)
                }
            }
        }

        override fun onActivityPreStopped(activity: Activity) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.onActivityPreStopped(activity)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Remember the previously resumed activity before tracking the new one.
            lastActivityName = activityRef?.get()?.javaClass?.name
            // For example, resuming B while A is tracked sets lastActivityName to A's class name
            // and then tracks B. A paused activity stays tracked until another activity resumes.
            activityRef = WeakReference(activity)
            callbacks.forEach { it.onActivityResumed(activity) }
            listeners.forEach { it.onResumed(activity) }
        }

        /**
         * Only raw callbacks receive this event; ActivityListener has no matching hook.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityStarted(activity: Activity) {
            // For example, starting a second visible activity gives last 1 and startedCount 2, so
            // onVisibleCountChanged receives (1, 2).
            val last = startedCount++
            callbacks.forEach { it.onActivityStarted(activity) }
            listeners.forEach {
                it.onStarted(activity)
                it.onVisibleCountChanged(activity, last, startedCount)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Mirrors onActivityStarted: stopping the only started activity makes listeners see
            // (1, 0).
            val last = startedCount--
            callbacks.forEach { it.onActivityStopped(activity) }
            listeners.forEach {
                it.onStopped(activity)
                it.onVisibleCountChanged(activity, last, startedCount)
            }
        }
    }

    /**
     * Every method has an empty body, so a subclass overrides only the hooks it needs. The two
     * count hooks receive the tracker's created count and started count as before and after
     * values.
     */
    open class ActivityListener {
        open fun onCreated(activity: Activity) {}
        open fun onDestroyed(activity: Activity) {}
        open fun onForegroundCountChanged(
            activity: Activity,
            lastForegroundCount: Int,
            currentForegroundCount: Int
        ) {
        }

        open fun onVisibleCountChanged(
            activity: Activity,
            lastVisibleCount: Int,
            currentVisibleCount: Int
        ) {
        }

        open fun onPaused(activity: Activity) {}
        open fun onStarted(activity: Activity) {}
        open fun onStopped(activity: Activity) {}
        open fun onResumed(activity: Activity) {}
    }
}
