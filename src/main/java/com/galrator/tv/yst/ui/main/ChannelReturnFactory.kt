/*
 * Each call builds and returns a new ChannelReturnHelper instance.
 */
package com.galrator.tv.yst.ui.main

import com.galrator.tv.yst.ui.channelReturn.ChannelReturnHelper

object ChannelReturnFactory : Function0<ChannelReturnHelper> {
    override fun invoke(): ChannelReturnHelper{
        return ChannelReturnHelper()
    }
}
