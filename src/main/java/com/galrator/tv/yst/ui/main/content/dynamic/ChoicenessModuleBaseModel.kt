/*
 * Module model wrapping an optional, overridable and mutable raw MainRecommendV3 value.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.api.main.MainRecommendV3

open class ChoicenessModuleBaseModel(open var raw: MainRecommendV3? = null)
