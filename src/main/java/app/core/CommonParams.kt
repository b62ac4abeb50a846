/*
 * Collects app identity, channel, first-run and timing values from BiliIdManager and
 * EnvironmentManager into a fresh string map of common parameters.
 */
package app.core

import android.os.Process
import com.bilibili.lib.biliid.api.EnvironmentManager

/**
 * Builds common app and environment parameters.
 */
object CommonParams {

    /**
     * Returns a map of common parameters.
     */
    @JvmStatic
    fun getCommonParams(): Map<String, String> {
        val result = HashMap<String, String>()
        // The !! throws NullPointerException if getInstance() returns null.
        val deviceHelper = BiliIdManager.getInstance()!!
        val identifier = EnvironmentManager.getInstance()

        result["sdkver"] = "0.2.3"
        result["app_id"] = deviceHelper.getAppId().toString()
        result["app_version"] = deviceHelper.getAppVersion()
        result["app_version_code"] = deviceHelper.getAppVersionCode().toString()
        result["mid"] = deviceHelper.getMid()
        result["chid"] = deviceHelper.getChannel()
        result["fts"] = identifier.getFirstRunTime().toString()
        // Booleans and numbers are stored via toString(), so "first" becomes "true" or "false".
        result["first"] = identifier.isFirstStart().toString()
        result["guid"] = identifier.getGuid()
        result["t"] = deviceHelper.getServerTime().toString()
        // This is the Linux uid of the app process, not the account mid.
        result["uid"] = Process.myUid().toString()

        return result
    }
}
