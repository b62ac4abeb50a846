package com.galrator.tv.yst.report.moss.consume.misaka.sample

import com.bilibili.lib.blconfig.ConfigManager
import kotlin.random.Random

/**
 * Samples the moss business events that go to Misaka: the "moss.misaka_sample" config lists a
 * percentage per host and path (MossBizSample); an endpoint it does not list is not sampled.
 */
object MisakaSampler {
    private val samples: List<MossBizSample> by lazy {
        MossBizSample.parseSamples(ConfigManager.config()["moss.misaka_sample", "[]"] ?: "[]") ?: emptyList()
    }

    fun shouldSample(host: String?, path: String?): Boolean {
        val rate = MossBizSample.findSample(host ?: "", path ?: "", samples)?.sample ?: 0
        return rate > 0 && Random.nextInt(100) < rate
    }
}
