/*
 * A top-bar entry with an icon, a focused icon, a fallback resource and text, exposing its raw
 * TopBarData.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

data class IconTextExpandedViewData(
    private val raw: TopBarData? = null,
    override val uiBizType: ClickActionTypes,
    var requireFocus: Boolean = false,
    val iconUrl: String?,
    val focusedIconUrl: String? = null,
    val defaultIconResId: Int = R.color.grey_70,
    val text: String?,
    var showRedDot: Boolean = false,
) : TopBarItem(raw, uiBizType = uiBizType), BoolCallback {

    override val topBarData: TopBarData?
        get() = raw

    /**
     * Uses the boolean callback result directly as the red-dot visibility.
     */
    override fun onResult(r: Boolean) {
        showRedDot = r
    }
}
