/*
 * Holds the optional heading text shown above the recommended feed.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

data class FollowTitleViewData(
    var title: String? = null
) : BaseFollowViewData(null)
