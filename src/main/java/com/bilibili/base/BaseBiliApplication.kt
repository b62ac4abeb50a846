/*
 * Connects an Android Application to an AppDelegate returned by the subclass's findApp.
 * attachBaseContext picks the real application: the incoming base if it is itself an Application,
 * otherwise this instance. It registers that application with BiliContext, then gets and attaches
 * the delegate before storing it in self. onCreate sets up per-process WebView data directories on
 * API 28+, forwards creation to the delegate, and posts a task to the front of the main queue that
 * later calls onApplicationCreated. Because self is lateinit, onCreate and onTrimMemory depend on
 * attachBaseContext having finished.
 */
package com.bilibili.base

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.os.TraceCompat

abstract class BaseBiliApplication constructor() : android.app.Application() {

    protected lateinit var realApplication: Application
    /**
     * Assigned only after onApplicationAttach returns, so if attach throws, self stays
     * uninitialized.
     */
    private lateinit var self: AppDelegate

    /**
     * Uses Application.getProcessName, which is API 28+; it is only reached inside the SDK 28
     * branch of onCreate, and an empty result falls back to BiliContext.
     */
    private fun resolveProcessName(): String {
        val process = Application.getProcessName()
        if (!TextUtils.isEmpty(process)) return process

        return BiliContext.currentProcessName()
    }

    /**
     * endSection runs in finally, so trace sections stay balanced even if the delegate throws.
     */
    private fun onApplicationCreated(application: BaseBiliApplication) {
        TraceCompat.beginSection("BLA onApplicationCreated")
        try {
            application.self.onApplicationCreated(application.realApplication)
        } finally {
            TraceCompat.endSection()
        }
    }

    override fun attachBaseContext(base: Context?) {
        realApplication = if (base is Application) base else this
        // When realApplication is this, its baseContext is not yet set, so the elvis falls back to
        // the incoming base.
        super.attachBaseContext(realApplication.baseContext ?: base)

        try {
            BiliContext.attachApplication(realApplication)
        } catch (e: NoClassDefFoundError) {
            // A NoClassDefFoundError here is rethrown as IllegalStateException, keeping the
            // original error as the cause.
            throw IllegalStateException("Error: please keep BiliContext in main-dex", e)
        }

        val temp: AppDelegate
        TraceCompat.beginSection("BLA findApp")
        try {
            temp = findApp()
        } finally {
            TraceCompat.endSection()
        }

        TraceCompat.beginSection("BLA onApplicationAttach")
        try {
            temp.onApplicationAttach(realApplication)
        } finally {
            TraceCompat.endSection()
        }
        self = temp
    }

    override fun getApplicationContext(): Context {
        // Before a base context is attached, this returns realApplication.
        return baseContext?.getApplicationContext() ?: realApplication
    }

    override fun onCreate() {
        super.onCreate()

        TraceCompat.beginSection("BLA onApplicationCreate")
        try {
            // WebView.setDataDirectorySuffix exists only from API 28, and it must be called before
            // any WebView is used in the process.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    val processName = resolveProcessName()
                    when {
                        // The ":web" test comes first; for example "pkg:web" gets suffix
                        // "pkg_web", a process name with no colon uses its full name, and any
                        // other colon process has WebView disabled.
                        processName.contains(":web") -> {
                            WebView.setDataDirectorySuffix(processName.replace(":", "_"))
                            Log.i("BaseBiliApplication", "WebView data suffix: ${processName.replace(":", "_")}")
                        }
                        processName.indexOf(":") == -1 -> {
                            WebView.setDataDirectorySuffix(processName)
                            Log.i("BaseBiliApplication", "$processName is main process")
                        }
                        else -> {
                            WebView.disableWebView()
                        }
                    }
                } catch (e: Throwable) {
                    // Failures are printed and swallowed, so the delegate's onApplicationCreate
                    // still runs.
                    e.printStackTrace()
                }
            }
            self.onApplicationCreate(realApplication)
        } finally {
            TraceCompat.endSection()
        }

        val app = this
        // Runs after onCreate returns, ahead of messages already queued on the main handler.
        BiliContext.getMainHandler().postAtFrontOfQueue {
            onApplicationCreated(app)
        }
    }

    override fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks?) {
        // Only BiliContext.ActivityLifecycleCallbacks reach the framework, through the real
        // application; every other callback is handed to BiliContext instead.
        if (callback is BiliContext.ActivityLifecycleCallbacks) {
            if (realApplication === this) super.unregisterActivityLifecycleCallbacks(callback)
            else realApplication.unregisterActivityLifecycleCallbacks(callback)
        } else {
            BiliContext.unregisterActivityLifecycleCallbacks(callback)
        }
    }

    override fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks?) {
        if (callback is BiliContext.ActivityLifecycleCallbacks) {
            if (realApplication === this) super.registerActivityLifecycleCallbacks(callback)
            else realApplication.registerActivityLifecycleCallbacks(callback)
        } else {
            BiliContext.registerActivityLifecycleCallbacks(callback)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        self.onTrimMemory(level)
    }

    override fun toString(): String {
        return "BiliApplication(" + packageName + ")@" + Integer.toHexString(hashCode())
    }

    /**
     * Called once, from attachBaseContext, after BiliContext.attachApplication and before self is
     * set.
     */
    abstract fun findApp(): AppDelegate
}
