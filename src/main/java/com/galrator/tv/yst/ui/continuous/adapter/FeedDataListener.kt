package com.galrator.tv.yst.ui.continuous.adapter

import com.galrator.tv.yst.api.feed.DynamicUpers

/**
 * The feed page, told by the up list (FeedUperVh) which up the user has moved to.
 */
interface FeedDataListener {
    fun onUpperClick(data: DynamicUpers.UpInfo)
}
