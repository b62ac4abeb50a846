/*
 * One page of episodes: the range start until end, with end excluded, and the episodes in it.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode

data class Page(
    var start: Int,
    var end: Int,
    var level: Int,
    var ep: List<BangumiUniformEpisode>
)
