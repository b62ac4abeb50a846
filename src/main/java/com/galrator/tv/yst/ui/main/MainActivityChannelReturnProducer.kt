/*
 * Supplies a new ChannelReturnHelper on each call, acting as a no-argument factory function.
 */
package com.galrator.tv.yst.ui.main

import com.galrator.tv.yst.ui.channelReturn.ChannelReturnHelper

internal object MainActivityChannelReturnProducer : () -> ChannelReturnHelper {
    override fun invoke(): ChannelReturnHelper {
        return ChannelReturnHelper()
    }
}
