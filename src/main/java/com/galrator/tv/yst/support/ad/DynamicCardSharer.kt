/*
 * Passes one card's data and one play time from whoever sets them to whoever reads them next. Each
 * getter returns the stored value and then clears it, so a second read gets null or 0 until the
 * next update, and an unread value is overwritten by a later update.
 */
package com.galrator.tv.yst.support.ad

import com.galrator.tv.yst.api.main.MainRecommendV3

object DynamicCardSharer {
    data class ShareData(
            val data: MainRecommendV3.Data,
            val isReportDuration: Boolean,
            val cardPosition: Int
    )

    private var pendingCardData: ShareData? = null
    private var pendingPlayTime: Long = 0L

    val cardData: ShareData?
        get() = pendingCardData?.also {
            pendingCardData = null
        }

    fun updateCardData(data: MainRecommendV3.Data, reportDuration: Boolean, cardPosition: Int) {
        pendingCardData = ShareData(data, reportDuration, cardPosition)
    }

    /**
     * A return of 0 also means nothing was stored, so it can't be told apart from a real 0.
     */
    val playTime: Long
        get() = pendingPlayTime.also { pendingPlayTime = 0L }


    fun updatePlayTime(time: Long) {
        pendingPlayTime = time
    }
}
