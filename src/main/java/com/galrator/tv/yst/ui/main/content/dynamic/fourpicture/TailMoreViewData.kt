/*
 * Holds one tail card's recommendation data, the top margin for its focus frame, and a history
 * flag.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

data class TailMoreViewData(
    override var raw: MainRecommendV3.Data? = null,
    var topMargin: Int = 0,
    var isHistory : Boolean = false
):ChoicenessCardItemModel(raw)
