/*
 * Posts an empty marker event on the default EventBus, but only when the config integer that
 * isSupport reads equals 1.
 */
package com.galrator.tv.yst.individuation

import com.bilibili.lib.config.BLConfigManager
import org.greenrobot.eventbus.EventBus

class UserInteractionEvent {
    companion object {
        /**
         * 判断AB开关
         * */
        public fun isSupport(): Boolean {
            return BLConfigManager.getIntLatency("history_ab_184") == 1
        }

        public fun post() {
            if (isSupport()) {
                EventBus.getDefault().post(UserInteractionEvent())
            }
        }
    }

}
