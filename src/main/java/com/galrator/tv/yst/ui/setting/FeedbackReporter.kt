/*
 * Sends a user feedback report: it checks storage permission, optionally attaches an ANR trace
 * file, uploads through TVLaserClient, and on a returned URL passes the id, content and URL to a
 * FeedbackTask on a background executor. A report blocked by missing permission is kept in the
 * reporter's fields, and onRequestPermissionsResult replays it. The reporting flag and
 * lastReportTime, shared with FeedbackCallback, keep one upload in flight and keep upload starts
 * at least five seconds apart.
 */
package com.galrator.tv.yst.ui.setting

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ui.BaseFragment
import com.bilibili.lib.ui.PermissionsChecker
import com.common.bili.laser.internal.LaserUposCallback
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.util.TVLaserClient
import com.galrator.tv.yst.util.TVPermissionsChecker
import java.io.File
import java.lang.ref.WeakReference

class FeedbackReporter(private val host: Any?) {
    /**
     * Wall-clock milliseconds of the last upload start; it stays 0 until the first one, so the
     * first report is never throttled.
     */
    private var lastReportTime: Long = 0
    private var reporting = false
    private var reportId = ""
    private var reportContent = ""
    /**
     * The callback and toast choice are saved with a report that waits for permission, so
     * retryReport can pass them on.
     */
    private var pendingFunction: (() -> Unit)? = null
    private var pendingShowToast = true

    /**
     * Returns the host itself if it is an Activity, or a Fragment's context (null while the
     * fragment is detached); any other host, or a null host, gives null.
     */
    private fun resolveContext(): Context? = when (host) {
        is Activity -> host
        is Fragment -> host.context
        else -> null
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The result is -1 only when exactly two permissions came back and both were denied; any
        // other mix falls through to the retry check.
        val count = if (permissions.size == 2 && grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) -1 else 0
        // Only request code 16 triggers the retry, posted about 100 ms later; retryReport goes
        // back through submitReport, so a permission that is still missing is requested again.
        if (count == -1) {
            ToastHelper.showToastShort(resolveContext(), "反馈上报失败，请再次点击问题并允许权限获取")
        } else if (requestCode == 16) {
            // Permission granted: retry the report that was waiting for it
            HandlerThreads.postDelayed(0, Runnable { retryReport() }, 100L)
        }
    }

    fun submitReport(id: String, content: String, function: (() -> Unit)? = null, showToast: Boolean = true, requireStoragePermission: Boolean = true) {
        Log.e("feedback", "report start")
        val topActivity = ActivityStackManager.getInstance().topActivity
        // Falls back to the top activity when the host gives no context.
        val ctx = resolveContext() ?: topActivity
        val hasPermission = TVPermissionsChecker.checkSelfPermissions(ctx, PermissionsChecker.STORAGE_PERMISSIONS)
        // A missing context always defers the report, but missing permission defers it only when
        // requireStoragePermission is true.
        if (ctx == null || (requireStoragePermission && !hasPermission)) {
            // Remember the report so it can be retried once storage permission is granted
            reportId = id
            reportContent = content
            pendingFunction = function
            pendingShowToast = showToast
            // Permission is requested only if the host, or the top activity when the host is null,
            // is a FragmentActivity or BaseFragment; otherwise the report just stays stored.
            val targetHost = host ?: topActivity
            if (targetHost is FragmentActivity) {
                TVPermissionsChecker.grantExternalPermissions(targetHost)
            } else if (targetHost is BaseFragment) {
                TVPermissionsChecker.grantExternalPermissions(targetHost)
            }
        } else {
            val now = System.currentTimeMillis()
            // An upload already in flight refuses this report without storing it for later.
            if (reporting) {
                if (showToast) {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), "正在反馈，稍后再试~")
                }
            } else {
                // Example: a report started at 10000 ms and a new one at 14000 ms differ by 4000,
                // under 5000, so the new one is refused; at 15000 it proceeds.
                if (now - lastReportTime < 5000) {
                    if (showToast) {
                        ToastHelper.showToastShort(FoundationAlias.getFapp(), "反馈频率太频繁哦~")
                    }
                } else {
                    reporting = true
                    // FeedbackCallback sends the feedback with the report's type and option
                    reportId = id
                    reportContent = content
                    var files: ArrayList<File>? = null
                    // The trace file is attached only with storage permission and only if it
                    // exists and is readable; otherwise upload receives null.
                    if (hasPermission) {
                        val crash = File("/data/anr/traces.txt")
                        val list = ArrayList<File>()
                        if (crash.exists() && crash.canRead()) {
                            list.add(crash)
                            files = list
                        }
                    }
                    TVLaserClient.upload(files, FeedbackCallback(WeakReference(this), function, showToast), content)
                    // The time is stamped when the upload starts, so the five-second window counts
                    // from the start, not from completion.
                    lastReportTime = now
                    if (showToast) {
                        ToastHelper.showToastLong(FoundationAlias.getFapp(), "开始反馈")
                    }
                }
            }
        }
    }

    /**
     * Replays the stored report with the default requireStoragePermission of true.
     */
    private fun retryReport() {
        submitReport(reportId, reportContent, pendingFunction, pendingShowToast)
    }

    class FeedbackCallback(
        private val activityRef: WeakReference<FeedbackReporter>,
        private val onComplete: (() -> Unit)?,
        private val showToast: Boolean,
    ) : LaserUposCallback {
        /**
         * Each callback instance creates its own executor for the follow-up task.
         */
        private val executor = BThreadPoolExecutor("feedback")

        override fun onSuccess(code: Int, url: String) {
            // If the reporter has been garbage-collected, the whole success path, including
            // clearing reporting, is skipped.
            val reporter = activityRef.get() ?: return
            // An empty URL is handled as a failed upload.
            if (TextUtils.isEmpty(url)) {
                reporter.reporting = false
                if (!showToast) return
                MainThread.runOnMainThread {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), "上传失败！")
                }
                return
            }

            // A caller-supplied onComplete replaces the success toast; showToast matters here only
            // when onComplete is null.
            MainThread.runOnMainThread {
                if (onComplete != null) {
                    onComplete.invoke()
                } else if (showToast) {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), "问题已反馈，我们马上跟进！")
                }
            }

            // The task takes the reporter's reportId and reportContent as they are at this moment,
            // along with the returned URL.
            executor.execute(
                FeedbackTask(
                    FoundationAlias.getFapp(),
                    reporter.reportId,
                    reporter.reportContent,
                    url,
                    object : FeedbackTask.FeedbackCallback {
                        override fun onSuccess() = Unit

                        override fun onFailure(msg: String) {
                            if (!showToast) return
                            MainThread.runOnMainThread {
                                ToastHelper.showToastShort(FoundationAlias.getFapp(), msg)
                            }
                        }
                    },
                ),
            )
            // reporting is cleared right after the task is queued, so a new report may start while
            // the task is still running.
            reporter.reporting = false
        }

        override fun onFailed(code: Int, message: String?) {
            // The flag is cleared before the showToast check, so silent reports also release it.
            activityRef.get()?.reporting = false
            if (!showToast) return
            // A null message yields a toast that ends at the colon.
            val failMessage = message ?: ""
            MainThread.runOnMainThread {
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "上传失败：$failMessage")
            }
        }
    }
}
