package app.core

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.auth.ILaunchAuth
import com.vallevan.lib.snm_manager.DataManager

/**
 * The launch authorisation of the device with the TV platform's passport (SNM): the same device
 * login check the transition page runs, on background thread 2.
 */
class SnmLaunchAuth : ILaunchAuth {
    override fun startAuth() {
        HandlerThreads.post(2) {
            DataManager.checkLoginSmn()
        }
    }
}
