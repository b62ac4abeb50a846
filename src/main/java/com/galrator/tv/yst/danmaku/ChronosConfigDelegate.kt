/*
 * Supplies the config library with benchmark results, the danmaku type and the device's OpenGL ES
 * version, substituting "" or -1 when a value is missing.
 */
package com.galrator.tv.yst.danmaku

import android.app.ActivityManager
import android.content.Context
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.ConfigDelegate
import tv.danmaku.biliplayerv2.danmaku.IDanmakuAbility

class ChronosConfigDelegate : ConfigDelegate {
    override val benchmarkDetail: String get() = ChronosBenchmark.benchmarkDetail ?: ""

    /**
     * -1 stands in for a null score.
     */
    override val benchmarkScore: Int get() = ChronosBenchmark.benchmarkScore ?: -1

    override val danmakuType: String get() = BLRouter.get(IDanmakuAbility::class.java, "default")?.danmakuType?.toString() ?: ""

    /**
     * Computed only on first access; a missing application or service, or any exception, yields ""
     * instead of failing.
     */
    private val glEsVersionLazy = lazy {
         runCatching {
             (BiliContext.application()?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
         .let {
             it?.deviceConfigurationInfo?.glEsVersion
         } }.getOrNull() ?: ""
    }

    override val glEsVersion: String by glEsVersionLazy

}
