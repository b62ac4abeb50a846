/*
 * Tracks whether the app is in the foreground and which page is current. One AppLifecycle instance
 * serves two roles. As a process lifecycle observer, its ON_START and ON_STOP events go to the
 * registered listeners and to an app-wide broadcast. As activity callbacks, it keeps a list of
 * live activity names and a weak handle on the last resumed activity. getCurrentPageName reads
 * that handle, and both name lookups cache class simple names in maps keyed by class.
 */
package com.galrator.tv.yst.memory.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.IMain
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 应用前后台状态监听
 */
object AppLifecycleManager {

    private val listeners = mutableListOf<Listener>()
    /**
     * Must be initialized before appLifecycle, because AppLifecycle's init already resolves an
     * activity name through this cache.
     */
    private val activityNames = mutableMapOf<Class<Activity>?, String?>()
    private val appLifecycle = AppLifecycle()

    init {
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP after
        // the last one stops, so these events stand for app foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycle)
        FoundationAlias.getFapp().registerActivityLifecycleCallbacks(appLifecycle)
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    interface Listener {
        fun onForegroundChanged(isForegroundApp: Boolean)
    }

    private class AppLifecycle : Application.ActivityLifecycleCallbacks, LifecycleObserver {

        /**
         * 当前页面名字
         */
        private val activityNames = CopyOnWriteArrayList<String>()

        /**
         * Held weakly so the activity can be collected. Pausing does not clear it, so it keeps the
         * last resumed activity until that activity is collected.
         */
        private var resumedActivity: WeakReference<Activity>? = null

        init {
            // Callbacks registered after an activity is already shown do not replay its events, so
            // the visible activity is seeded here.
            ActivityStackManager.getInstance().getVisibleActivity()?.let {
                activityNames.add(it.getActivityName())
                resumedActivity = WeakReference(it)
            }
        }

        fun getActivityNames() = activityNames

        fun getResumedActivity() = resumedActivity

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            dispatchForegroundState(false)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
            dispatchForegroundState(true)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityNames.remove(activity.getActivityName())
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityNames.add(activity.getActivityName())
        }

        override fun onActivityResumed(activity: Activity) {
            resumedActivity = WeakReference(activity)
        }
    }

    fun getCurrentPageName(): String {
        val activity = appLifecycle.getResumedActivity()?.get()
        // With no resumed activity, the null receiver gives an empty string: the cache stores null
        // under the null key, and orEmpty turns that into "".
        return when (activity) {
            is IMain -> {
                // For IMain activities, the current fragment's simple class name is used first,
                // with the activity name as the fallback when it is null.
                activity.getCurrentFragment().getFragmentName()
                    ?: activity.getActivityName()
            }
            else -> activity.getActivityName()
        }
    }

    private val fragmentNames = mutableMapOf<Class<Fragment>?, String?>()
    private fun Fragment?.getFragmentName(): String? {
        val clazz = this?.javaClass
        var fragmentName = fragmentNames[clazz]
        if (fragmentName.isNullOrEmpty()) {
            fragmentName = clazz?.simpleName
            fragmentNames[clazz] = fragmentName
        }
        return fragmentName
    }

    fun getActivityNames(): List<String> = appLifecycle.getActivityNames()

    private fun Activity?.getActivityName(): String {
        val clazz = this?.javaClass
        var activityName = activityNames[clazz]
        if (activityName.isNullOrEmpty()) {
            activityName = clazz?.simpleName
            activityNames[clazz] = activityName
        }
        return activityName.orEmpty()
    }

    /**
     * 应用前后台时发出广播
     */
    private fun dispatchForegroundState(state: Boolean) {
        for (listener in listeners) {
            listener.onForegroundChanged(state)
        }
        val intent = Intent("action_lifecycle_cast_service_broadcast")
        // The type extra is 1 for foreground and 2 for background. Listeners are notified before
        // the broadcast is sent.
        intent.putExtra("type", if (state) 1 else 2)
        FoundationAlias.getFapp().sendBroadcast(intent)
    }
}
