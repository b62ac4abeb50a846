/*
 * Defines an empty Param and a Result with an optional SafeArea whose four float insets each
 * default to 0f.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class DeviceInfo {
    @Keep
    class Param

    @Keep
    class Result{
        var safe_area: SafeArea? = null
    }

    @Keep
    class SafeArea {
        var left: Float = 0f
        var right: Float = 0f
        var top: Float = 0f
        var bottom: Float = 0f
    }
}
