/*
 * Carries the device safe area: one optional field holding four float edges.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class DeviceInfoParam {

    var safe_area: SafeArea? = null

    /**
     * Edges default to 0F, so an edge that was never set reads as zero, not null.
     */
    @Keep
    class SafeArea {
        /**
         * 安全区上边界
         */
        var top: Float = 0F

        /**
         * 安全区右边界
         */
        var right: Float = 0F

        /**
         * 安全区下边界
         */
        var bottom: Float = 0F

        /**
         * 安全区左边界
         */
        var left: Float = 0F
    }
}
