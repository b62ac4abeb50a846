/*
 * Job that restarts ProjectionScreenService with its loaded server params whenever the job runs
 * and the service is not already running.
 */
package com.galrator.tv.yst.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import android.support.annotation.RequiresApi
import tv.danmaku.android.log.BLog

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class KeepLiveJob : JobService() {

     override fun onStartJob(params: JobParameters?): Boolean {
          BLog.d("KeepLiveService", "onStartJob")
          val start = ProjectionScreenService::class.java.name

          // The running check is keyed on the service's class name.
          if (!ProjectionScreenService.isServiceRunning(this, start)) {
               try {
                    BLog.e("KeepLiveService", "start ProjectionScreenService")
                    ProjectionScreenService.startService2(this, ProjectionScreenService.loadServerParams(this))
               }catch (e: Exception) {
                    e.printStackTrace()
               }
          }
          // Returning false reports the work as done synchronously, so no `jobFinished` call is
          // expected.
          return false
     }

     override fun onStopJob(params: JobParameters?): Boolean {
          return false
     }
}
