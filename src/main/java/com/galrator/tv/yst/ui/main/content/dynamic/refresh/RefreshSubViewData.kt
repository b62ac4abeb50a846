/*
 * Wraps one MainRecommendV3 data entry as a card item sent on refresh clicks.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.refresh

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

class RefreshSubViewData(
    override val raw: MainRecommendV3.Data?
) : ChoicenessCardItemModel(raw)
