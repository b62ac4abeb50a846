/*
 * Pairs the raw recommendation data with a mutable subscribed flag, which the schedule delegate
 * reads to pick the button text and colours.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.schedule

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

data class ScheduleCardViewData(
    override var raw: MainRecommendV3.Data? = null,
    var subscribed: Boolean = false
) : ChoicenessCardItemModel(raw)
