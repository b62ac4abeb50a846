/*
 * Card item wrapping optional raw MainRecommendV3.Data plus a mutable ratio, 0f by default.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.api.main.MainRecommendV3

open class ChoicenessCardItemModel(open val raw: MainRecommendV3.Data? = null, var ratio: Float = 0f)
