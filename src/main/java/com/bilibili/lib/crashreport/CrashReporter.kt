/*
 * Wraps the Bugly crash-report SDK behind one volatile flag. init passes the application context
 * to initBugly, which, under the object's lock, sets the flag only when CrashModule already
 * reports itself initialized. Each reporting method checks the flag first and returns early (or
 * -1) while it is false. Each one also swallows SDK exceptions, so reporting never throws into the
 * caller.
 */
package com.bilibili.lib.crashreport

import android.content.Context
import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport

object CrashReporter {
    /**
     * init and every reporting method read this without the lock, so volatile makes the write done
     * inside the synchronized block visible to other threads.
     */
    @Volatile
    private var initialized = false

    private fun initBugly(context: Context, config: CrashReportConfig) {
        // Locking on the object keeps concurrent init calls from running this check at the same
        // time.
        synchronized(this) {
            if (CrashModule.getInstance().hasInitialized()) {
                initialized = true
                return // early return for already initialized
            }
            CrashReport.UserStrategy(null)
            config.appId()
        }
    }

    fun close() {
        CrashReport.closeCrashReport()
        CrashReport.closeBugly()
    }

    fun init(context: Context, config: CrashReportConfig) {
        if (initialized) return // early return for already initialized
        val appContext = context.applicationContext
        initBugly(appContext, config)
    }

    fun postCaughtException(throwable: Throwable) {
        if (!initialized) {
            return
        }
        try {
            CrashReport.postCatchedException(throwable)
        } catch (ignored: Exception) {
            // ignored
        }

    }

    fun putUserData(context: Context, key: String, value: String) {
        if (!initialized) {
            return
        }
        try {
            CrashReport.putUserData(
                    context.applicationContext, key,
                    value
            )
        } catch (ignored: Exception) {
            // ignored
        }

    }

    fun setUserId(context: Context, id: String) {
        if (!initialized) {
            return
        }
        try {
            CrashReport.setUserId(context.applicationContext, id)
        } catch (ignored: Exception) {
            // ignored
        }

    }

    /**
     * Returns the scene tag id held before the call and writes the new tag only when it differs.
     * For example, a stored 5 with tag 7 sets 7 and returns 5, while tag 5 writes nothing and
     * still returns 5. A result of -1 means not initialized or the SDK threw.
     */
    fun setUserSceneTag(context: Context, tag: Int): Int {
        if (!initialized) {
            return -1
        }
        try {
            val id = CrashReport.getUserSceneTagId(context.applicationContext)
            if (id != tag) {
                CrashReport.setUserSceneTag(context.applicationContext, tag)
            }
            return id
        } catch (ignored: Exception) {
            // ignored
        }

        return -1
    }
}
