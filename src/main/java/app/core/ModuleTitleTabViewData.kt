package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Only raw is read-only. It is also passed to MultiTypeItem.
 */
data class ModuleTitleTabViewData(
    var name: String?,
    var selected: Boolean,
    var focused: Boolean = false,
    var showDivider: Boolean = true,
    var data: Any?,
    val raw: MainRecommendV3?
) : MultiTypeItem(raw)
