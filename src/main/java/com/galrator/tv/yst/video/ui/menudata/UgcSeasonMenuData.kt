/*
 * Flattens a UgcSeason's sections into one episode list for the selection menu and finds where the
 * playing video sits in it. loadData takes the season from the video detail and passes the current
 * playable's aid to buildEpisodeList, which writes the matching index into season.position.
 * loadData then copies that position into the current and focus positions. buildEpisodeList has to
 * run before season.position is read.
 */
package com.galrator.tv.yst.video.ui.menudata

import tv.danmaku.biliplayerv2.PlayerContainer

import com.galrator.tv.yst.api.pay.PayContent
import com.galrator.tv.yst.api.video.UgcSeason

/**
 * UgcSeason 选集.
 */
internal class UgcSeasonMenuData(id: Int, title: String, type: Int, mPlayerContainer: PlayerContainer) : EpMenuData(id, title, type, mPlayerContainer) {

    /**
     * @param currentAid 当前播放视频的 aid，其位置记录到 season.position
     */
    fun buildEpisodeList(season: UgcSeason?, currentAid: Long): ArrayList<EpMenuItem>? {

        // Returns null when the season or its sections are null.
        if (season?.sections == null) {
            return null
        }
        val sectionCount = season.sections?.size ?: 0
        val list = arrayListOf<EpMenuItem>()
        var index = -1
        repeat(sectionCount) { sectionIndex ->
            val section = season.sections!![sectionIndex] ?: return@repeat
            val episodes = section.episodes ?: return@repeat
            val episodeCount = episodes.size
            repeat(episodeCount) { episodeIndex ->
                val episode = episodes[episodeIndex]
                val payContent = PayContent()
                payContent.cover = episode.cover
                // The episode's aid goes into seasonId, and seasonType is set to -1.
                payContent.seasonId = "${episode.aid}"
                payContent.seasonType = -1

                list.add(
                    EpMenuItem(
                        itemType = -1,
                        title = episode.title,
                        badgeType = 0,
                        badgeContent = null,
                        payContent = payContent
                    ),
                )
                // The index runs across all sections. With sections of 2 and 3 episodes, the third
                // episode of the second section gets index 4.
                index++
                // 找到当前播放的视频位置
                if (episode.aid == currentAid) {
                    // If no aid matches, position is not written and keeps its earlier value. If
                    // several episodes match, the last one wins.
                    season.position = index
                }
            }
        }
        return list
    }

    override fun loadData(forceRefresh: Boolean): List<EpMenuItem>? {
        val ugcSeason = getVideoDetail().getCurrentResource() ?: return null
        // The expression `isEmpty() != false` is true for both null and empty sections, so both
        // cases return null.
        if (ugcSeason.sections?.isEmpty() != false) {
            return null
        }
        val item = getCurrentPlayable()
        // When there is no current playable, aid 0 is passed.
        val list = buildEpisodeList(ugcSeason, item?.getAid() ?: 0L)
        setCurrentPosition(ugcSeason.position)
        setFocusPosition(getCurrentPosition())
        return list
    }
}
