/*
 * Records how the app was entered by building a LaunchStatusInfo from the current activity and
 * saving it to TvPreferenceHelper. Cold launches come through onActivityCreate, only when status
 * is 0, and are reported only if the pop-live preference is set. Warm launches come through
 * onActivityStart and are always reported.
 */
package app.core

import android.app.Activity
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.tracer.ILaunchLifecycle
import com.vallevan.projection.remote.LaunchStatusInfo
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
class LaunchStatusTracker : ILaunchLifecycle {

    private val tag = "LaunchStatusImpl"

    // 构建 LaunchStatusInfo
    private fun buildLaunchStatus(coldLaunch: Boolean, activity: Activity): LaunchStatusInfo {
        val launchInfo = LaunchStatusInfo()
        launchInfo.isColdLaunch = coldLaunch
        // Matches by substring of the simple class name: TransitionActivity gives type 2 and keeps
        // the intent's data URI as the outer scheme, ProjectionPlayerActivityV2 gives 3, and
        // anything else gives 1.
        val actName = activity.javaClass.simpleName
        if (actName.contains("TransitionActivity")) {
            val scheme = activity.intent?.data?.run {
                toString()
            }
            if (null != scheme) launchInfo.outerScheme = scheme
            launchInfo.launchType = 2
        } else if (actName.contains("ProjectionPlayerActivityV2")) {
            launchInfo.launchType = 3
        } else {
            launchInfo.launchType = 1
        }
        // Every built status is saved here, whether or not it is reported afterwards.
        TvPreferenceHelper.setLaunchInfo(launchInfo)
        return launchInfo
    }

    override fun onActivityCreate(status: Int, currentAct: Activity) {
        if (status == 0) {
            val launchInfo = buildLaunchStatus(true, currentAct)
            val popLiveStatus = TvPreferenceHelper.getPopLiveStatus()
            if (popLiveStatus) {
                reportLaunchStatus(launchInfo)
            }
            BLog.i(tag, "onActivityCreate launchType ${launchInfo.launchType} isColdLaunch true PopLiveStatus $popLiveStatus")
        }
    }

    override fun onActivityStart(coldLaunch: Boolean, currentAct: Activity) {
        if (!coldLaunch) {
            val launchInfo = buildLaunchStatus(false, currentAct)
            reportLaunchStatus(launchInfo)
            BLog.i(tag, "onActivityStart launchType ${launchInfo.launchType} isColdLaunch false")
        }
    }
}
