/*
 * Pairs a Follow with the type that picks the click's from suffix.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import com.galrator.tv.yst.api.follow.Follow

data class FollowCardViewData(
    val type: Int?, override val raw: Follow?
) : BaseFollowViewData(raw)
