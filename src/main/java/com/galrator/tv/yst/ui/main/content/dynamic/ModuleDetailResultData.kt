/*
 * Pairs a module-detail network result, possibly null, with a flag marking it as cached.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.vallevan.lib.network.Result

data class ModuleDetailResultData(
    val cache: Boolean,
    val result: Result<ModDetailModel>?,
)
