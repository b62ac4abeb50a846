/*
 * Callback that plays an episode at its overall index and returns a Boolean.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode

interface EpisodeListener {
    fun onPlayEpisode(episode: BangumiUniformEpisode, totalIndex: Int, isPositive: Boolean): Boolean
}
