/*
 * Wraps an optional auto-play card as a follow-list item without raw data.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import com.galrator.tv.yst.api.AutoPlayCard

data class FollowFeedViewData(
    val card: AutoPlayCard? = null,
) : BaseFollowViewData(null)
