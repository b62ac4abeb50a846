/*
 * Collects every value of the danmaku button flow into DanmakuBtnCollector, suspending the caller
 * while collection runs.
 */
package com.galrator.tv.yst.video.unite

import tv.danmaku.biliplayerv2.DanmakuBtnFlow

internal object DanmakuBtnCollectJob {
    suspend operator fun invoke() {
        DanmakuBtnFlow.danmakuBtnFlow.collect(DanmakuBtnCollector)
    }
}
