/*
 * Process-wide entry point that builds the download machinery once and hands out request
 * factories. getInstance uses double-checked locking on the volatile instance and keeps only the
 * application context. Construction creates a DownloadClient on the serial executor, initializes
 * the shared DownloadPool with a factory, and then runs the tracker list. Cancelling goes to both
 * the pool and the client, because a task id may be known to either one.
 */
package com.bilibili.lib.okdownloader

import android.content.Context
import android.os.AsyncTask
import app.core.ActivityTaskTracker
import app.core.DownloadRequestFactory
import app.core.DownloadTaskFactoryImpl
import app.core.TrackerList
import com.bilibili.lib.okdownloader.internal.core.DownloadPool
import com.bilibili.lib.okdownloader.internal.process.DownloadClient
import java.util.concurrent.atomic.AtomicBoolean

class OkDownloader private constructor(private val appContext: Context) {
    companion object {
        @Volatile
        private var instance: OkDownloader? = null

        private val initialized = AtomicBoolean(false)
        @JvmStatic
        fun getInstance(context: Context): OkDownloader {
            return instance
                ?: synchronized(this@Companion) {
                    instance ?: OkDownloader(context.applicationContext)
                        .also {
                            instance = it
                        }
                }
        }

        @JvmStatic
        fun getDownloadService(context: Context): DownloadRequestFactory {
            return getInstance(context).buildService(context)
        }
    }

    private val delegatingTracker by lazy {
        TrackerList(appContext)
    }

    private val downloadClient: DownloadClient

    init {
        downloadClient = DownloadClient(appContext, AsyncTask.SERIAL_EXECUTOR)
        // buildService reads delegatingTracker first, so this call creates the TrackerList.
        // perform() runs only after the pool has its factory.
        DownloadPool.getInstance().init(appContext, buildService(appContext))
        delegatingTracker.perform()
    }

    private fun buildService(context: Context): DownloadRequestFactory {
        // Matches only a tracker whose runtime class is exactly ActivityTaskTracker, so subclasses
        // are skipped. If none matches, the factory gets null.
        val activityTracker = delegatingTracker.trackers.find {
            it::class.java == ActivityTaskTracker::class.java
        } as? ActivityTaskTracker
        return DownloadTaskFactoryImpl(context, activityTracker)
    }

    fun cancel(taskId: String): Boolean {
        // `or` evaluates both sides, so the pool and the client are each asked to cancel even when
        // the first one succeeds. The result is true if either of them knew the task.
        return DownloadPool.getInstance().cancelTask(taskId) or downloadClient.cancel(taskId)
    }
}
