package com.galrator.tv.yst.danmaku

import android.app.ActivityManager
import android.content.Context
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.ConfigDelegate
import tv.danmaku.biliplayerv2.danmaku.IDanmakuAbility

class ChronosConfigDelegate : ConfigDelegate {
    override fun getBenchmarkDetail() = ChronosBenchmark.getBenchmarkDetail() ?: ""

    /**
     * -1 means no score has been recorded.
     */
    override fun getBenchmarkScore(): Int = ChronosBenchmark.getBenchmarkScore() ?: -1

    override fun getDanmakuType(): String = BLRouter.get(IDanmakuAbility::class.java, "default")?.danmakuType?.toString() ?: ""

    private val glEsVersionLazy = lazy {
         // Computed once. Any failure or missing value becomes an empty string rather than an
         // exception.
         runCatching {
             (BiliContext.application()?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
         .let {
             it?.deviceConfigurationInfo?.glEsVersion
         } }.getOrNull() ?: ""
    }

    private val glEsVersion by glEsVersionLazy

    override fun getGlEsVersion(): String = glEsVersion
}
