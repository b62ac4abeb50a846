/*
 * Job-scheduler task that starts ProjectionScreenService when a check finds it is not running,
 * printing and swallowing any exception from the start attempt.
 */
package com.vallevan.projection.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import android.support.annotation.RequiresApi
import tv.danmaku.android.log.BLog

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class KeepLiveJob : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        BLog.d("KeepLiveService", "onStartJob")
        val name = ProjectionScreenService::class.java.name
        if (!ProjectionScreenService.isServiceRunning(this, name)) {
            try {
                BLog.e("KeepLiveService", "start ProjectionScreenService")
                ProjectionScreenService.startServiceSafely(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Returning false marks the work as finished synchronously, so no jobFinished call is
        // needed.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False tells the scheduler not to retry this job when it is stopped.
        return false
    }
}
