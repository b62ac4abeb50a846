/*
 * Registers a Neurons tracking predicate from the ff_misaka_main_enable AB value read once,
 * defaulting to true.
 */
package com.galrator.tv.yst.report

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons

object TrackingSetup {
    @JvmStatic
    fun setup() {
        val isMain = (ConfigManager.ab().get("ff_misaka_main_enable") as Boolean?) ?: true
        Neurons.trackSetup { isMain }
    }
}
