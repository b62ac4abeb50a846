/*
 * Carries the title, subtitle and type that the full-list card displays.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import com.galrator.tv.yst.api.follow.Follow

class FollowAllViewData(var title: String? = null, var subTitle: String? = null, var type: Int? = null, override val raw: Follow?) : BaseFollowViewData(raw)
