/*
 * Decides whether one event is sampled, using a rate read from remote config, and returns the
 * decision together with the rate used.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.lib.blconfig.ConfigManager
import kotlin.random.Random

class CardViewSampler {
    companion object SampleDecision {
        /**
         * (0,1] 有效, <=0 全关, >1 全开
         */
        val SampleRate: Float = ConfigManager.config().get("yst.cardview_grpc_report_sample")
            ?.toFloatOrNull() ?: 0.01F /*默认1%采样*/

        fun sample(): Pair<Boolean, Float> {
            // nextFloat is in [0,1), so a rate of 0 never samples and a rate of 1 always does. For
            // example, 0.01 gives about one true in a hundred calls.
            return Pair(Random.nextFloat() < SampleRate, SampleRate)
        }
    }
}
