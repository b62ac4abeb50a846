/*
 * Declares shared mutable state about channel entry, stay handling, guide data and timing,
 * obtained as a single router-provided instance.
 */
package com.vallevan.lib.tribe

import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.channelStay.GuideV2

interface IChannelReturnConfig {
    var mIsFromChannel: Boolean
    var mIsFromChannelNew: Boolean
    var mStay: String?
    var channelReturnData: GuideV2?
    var bootUrl: String?
    var mIsStayWindowCllick: Boolean
    var mLastTime: Long
    val channelStayTimeOut: Long?

    companion object {
        @JvmName("get")
        fun get(): IChannelReturnConfig? {
            // Looks up the implementation bound under the name "default" through BLRouter; the
            // result is nullable, so callers must handle a missing binding.
            return BLRouter.get(IChannelReturnConfig::class.java, "default")
        }
    }
}
