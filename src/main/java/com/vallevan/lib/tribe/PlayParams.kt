/*
 * Holds options for one playback start; only playerContainerRes and reportData lack defaults, so
 * every caller must supply both.
 */
package com.vallevan.lib.tribe

import androidx.annotation.IdRes
import com.galrator.tv.yst.player.facade.data.CommonData

data class PlayParams(
    @IdRes
    val playerContainerRes: Int,
    val sweep: Boolean = false,
    val sweepDelayMillis: Long = 0L,
    val quality: Int? = null,
    val fromOutSide: Boolean = false,
    // 隐藏进度条
    val hideBottomProgress: Boolean = false,
    val reportData: CommonData.ReportData,
    val forbiddenPlayTip: Boolean? = false
)
