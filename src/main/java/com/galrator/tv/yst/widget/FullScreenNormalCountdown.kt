/*
 * Holds a countdown as the seconds left when the server data arrived, plus the local time it
 * arrived. Later readings subtract the local time that has passed since then, so server and device
 * clocks never need to agree. The factories return null when the data gives no time left.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.vip.VipPanel
import java.util.Locale

class FullScreenNormalCountdown private constructor(
    private val seconds: Long,
    private val receivedAtMillis: Long,
    val prefix: String
) {
    fun timeText(nowMillis: Long): String {
        val remainingSeconds = remainingSeconds(nowMillis)
        return when {
            remainingSeconds == 0L -> "已失效"
            // More than a day is shown as days rounded half up. For example, 129600 s gives 1 + 1
            // = 2 days, while 100000 s gives 1 day. Exactly 86400 s falls through and shows
            // 24:00:00.
            remainingSeconds > 24 * 60 * 60 -> {
                val days = remainingSeconds / (24 * 60 * 60) +
                    if (remainingSeconds % (24 * 60 * 60) < 12 * 60 * 60) 0 else 1
                "${days}天后结束"
            }
            else -> {
                val hours = remainingSeconds / 3600
                val minutes = (remainingSeconds / 60) % 60
                val secs = remainingSeconds % 60
                String.format(Locale.US, "%02d:%02d:%02d后结束", hours, minutes, secs)
            }
        }
    }

    fun remainingSeconds(nowMillis: Long): Long {
        // A clock that went backwards counts as zero elapsed time. Whole seconds are truncated.
        val elapsedSeconds = (nowMillis - receivedAtMillis).coerceAtLeast(0) / 1000
        return (seconds - elapsedSeconds).coerceAtLeast(0)
    }

    companion object {
        fun from(countdown: VipPanel.Countdown?, receivedAtMillis: Long): FullScreenNormalCountdown? {
            val data = countdown ?: return null
            // Only types 1 and 2 are accepted, and endTime must be after serverTime.
            if (data.type !in 1..2 || data.serverTime <= 0 || data.endTime <= data.serverTime) return null
            return FullScreenNormalCountdown(data.endTime - data.serverTime, receivedAtMillis, data.prefixText.orEmpty())
        }

        fun fromPromotion(promotion: VipPanel.Promotion?, receivedAtMillis: Long): FullScreenNormalCountdown? {
            val data = promotion ?: return null
            if (data.serverTime <= 0 || data.endTime <= data.serverTime) return null
            return FullScreenNormalCountdown(data.endTime - data.serverTime, receivedAtMillis, data.countdownText.orEmpty())
        }
    }
}
