/*
 * Wraps a MainRecommendV3.Data as the large card's model, fixing ratio at 0.5 and exposing the
 * constructor's data as raw.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

class LargeCardItemViewData(private val _raw: MainRecommendV3.Data?) :
    ChoicenessCardItemModel(_raw) {
    init {
        ratio = 0.5f
    }

    override val raw: MainRecommendV3.Data? get() {
        return _raw
    }
}
