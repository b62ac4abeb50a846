/*
 * Gives the device model: the config's model except on channel "tcl", where Build.MODEL is used,
 * and "" when null.
 */
package app.core

import android.os.Build
import com.bilibili.api.BiliConfig

object DeviceModelProvider {
    val model: String
        get() = (if (BiliConfig.getChannel() != "tcl") BiliConfig.getModel() else Build.MODEL) ?: ""
}
