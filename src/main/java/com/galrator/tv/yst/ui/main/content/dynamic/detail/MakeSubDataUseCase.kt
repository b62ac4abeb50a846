/*
 * Turns a module's raw items into card view models, choosing the card type from each item's
 * dataType and dropping null items; a null list gives null. Type-19 items become a plain card when
 * their uri is a popular landing entrance. Otherwise they become a tail "more" card whose layout
 * depends on whether the list holds a schedule card.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import app.core.DimenR
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.LargeCardItemViewData
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.TailMoreViewData
import com.galrator.tv.yst.ui.main.content.dynamic.schedule.ScheduleCardViewData
import com.vallevan.lib.util.res2Dimension

class MakeSubDataUseCase(
    private val isPopularEntrance: (String) -> Boolean = ::isPopularLandingEntrance
) {
    operator fun invoke(list: List<MainRecommendV3.Data?>?): List<ChoicenessCardItemModel>? {
        // Checked over the whole list before mapping, so a type-19 item placed before the schedule
        // card still sees it.
        val hasDateCard = list?.firstOrNull { it?.dataType == 27 } != null
        return list?.map {
            it?.run {
                when (dataType) {
                    31 -> LargeCardItemViewData(it)
                    27 -> ScheduleCardViewData(it, button?.status == 1L)
                    19 -> {
                        if (isPopularEntrance(it.uri))
                            ChoicenessCardItemModel(it)
                        else
                            TailMoreViewData(it, if (hasDateCard) DimenR.px_58.res2Dimension()
                            else 0, hasDateCard.not())
                    }
                    else -> ChoicenessCardItemModel(it)
                }
            }
        }?.filterNotNull()

    }
}
