/*
 * Chooses which episode of a timeline entry to play. An explicit playEpId is honored first if the
 * user may watch it, being VIP or the episode being all-free on TV. Season type 2 then takes a
 * fixed position chosen by status. Otherwise it walks the main episode list backwards from a
 * computed index, preferring anything for VIP or the newest free one for others. As a last resort
 * it takes the final episode of the flattened newSection lists.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.TimelineModule
import com.galrator.tv.yst.ui.account.AccountHelper

object TimelineHelper {
    fun getPlayEp(content: TimelineModule.TimelineContent, showToast: Boolean): BangumiUniformEpisode? {
        // Flattens every newSection's episodes into one list; a null newSection makes this null
        // and sectionCount 0.
        val sections = content.season.newSection?.flatMap { it.episodes.orEmpty() }
        val episodeCount = content.season?.episodes?.size ?: 0
        val sectionCount = sections?.size ?: 0
        // This is the last index of the flattened section list.
        val secondLastSectionIndex = sectionCount - 1
        // This is the index just before the trailing sectionCount entries. For example, 12
        // episodes and 2 section episodes give 9.
        val secondLastSeasonIndex = episodeCount - sectionCount - 1
        val isVip = AccountHelper.isTvVip()

        val s = content.season.episodes
        if (content.playEpId > 0) {
            // Searches from the end, so the last episode whose epid matches wins.
            for (i in (episodeCount - 1) downTo 0) {
                val episode = s?.get(i)
                if (episode != null && content.playEpId == episode.epid &&
                    (isVip || UniformSeasonHelper.isStatusAllFreeOnTv(episode))
                ) {
                    return episode
                }
            }
        }

        // For this season type the VIP/free check is skipped entirely.
        if (content.season?.seasonType == 2) {
            return if (content.status == 1) {
                sections?.get(secondLastSectionIndex)
            } else {
                content.season?.episodes?.get(secondLastSeasonIndex)
            }
        }

        // A VIP gets the first episode visited. Others get the newest all-free episode, with a
        // toast only when newer episodes were passed over and showToast is true.
        for (i in secondLastSeasonIndex downTo 0) {
            val episodeItem = content.season.episodes[i]
            if (isVip) {
                return episodeItem
            }

            if (UniformSeasonHelper.isStatusAllFreeOnTv(episodeItem)) {
                if (i != secondLastSeasonIndex && showToast) {
                    TvToastHelper.showToastLong(
                        FoundationAlias.getFapp(),
                        "已为你播放最新免费剧集，开通电视大会员畅快追番哦~"
                    )
                }
                return episodeItem
            }
        }

        // Returns null only when there are no section episodes.
        if (sectionCount > 0) {
            return sections?.get(secondLastSectionIndex)
        }
        return null
    }

    fun getPlayEp(content: TimelineModule.TimelineContent): BangumiUniformEpisode? {
        return getPlayEp(content, true)
    }

    /**
     * A null content counts as not bangumi.
     */
    fun isBangumi(content: TimelineModule.TimelineContent?): Boolean {
        return if (content == null) false else content.moduleType == 1
    }

    fun isBangumi(data: MainRecommendV3.Data?): Boolean {
        return if (data == null) false else data.timeline?.type == 1
    }
}
