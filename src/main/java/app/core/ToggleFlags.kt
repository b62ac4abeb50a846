package app.core

import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.vallevan.projection.remote.LaunchStatusInfo

/**
 * Switches that this build fixes, and the launch state that LaunchStatusTracker stored for the
 * current launch.
 */
object ToggleFlags {

    @JvmStatic
    fun constantFalse(): Boolean = false

    @JvmStatic
    fun constantTrue(): Boolean = true

    private fun launchInfo(): LaunchStatusInfo? =
        TvPreferenceHelper.getLaunchInfo(LaunchStatusInfo::class.java) as? LaunchStatusInfo

    /**
     * A cold launch; true when no launch was recorded yet.
     */
    @JvmStatic
    fun isFirstLaunch(): Boolean = launchInfo()?.isColdLaunch ?: true

    /**
     * 1 launcher, 2 deep link, 3 projection (see LaunchStatusTracker); 1 when none was recorded.
     */
    @JvmStatic
    fun getLaunchType(): Int = launchInfo()?.launchType ?: 1
}
