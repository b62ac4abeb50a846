/*
 * Lets callers refresh bangumi content or push a new PlayHistoryList into an implementer.
 */
package com.vallevan.lib

import com.galrator.tv.yst.api.history.PlayHistoryList

interface IRecommend {
    fun refreshBangumi()
    fun refreshHistory(history: PlayHistoryList)
}
