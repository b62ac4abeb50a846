/*
 * Builds and gates a broadcast intent with a fixed action string. A caller stores video params
 * through setEntireVideoParams. createIntent then copies their from value into the "chid" extra.
 * canSend reads a remote config flag, with true as the default, and logs it before allowing the
 * send.
 */
package app.core

import android.content.Intent
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.player.feature.report.broadcasts.BroadcastEvent2
import com.galrator.tv.yst.player.feature.report.broadcasts.beans.EntireVideoParams
import tv.danmaku.android.log.BLog

class AppStartBroadcast : BroadcastEvent2() {
    private var entireVideoParams: EntireVideoParams? = null

    /**
     * Always returns null. It only stores the params for the next createIntent call.
     */
    fun setEntireVideoParams(bundle: EntireVideoParams?): BroadcastResult? {
        entireVideoParams = bundle
        return null
    }

    override fun createIntent() =
        Intent().apply {
            action = getActionName()
            putExtra("chid", entireVideoParams?.from)
        }

    fun getActionName(): String = "com.galrator.tv.yst.app_start_up"

    override fun canSend(): Boolean {
        val isOpen = BLConfigManager.getBoolean("enable_launch_broadcast", true)
        BLog.i("CommonBroadcast", "pass launchBroadcastEnabled: $isOpen")
        return isOpen
    }

    companion object {

    }
}
