/*
 * Top-bar view data for a folded small icon; its red-dot flag is set by the Boolean callback
 * result.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

data class SmallIconFoldedViewData(
    private val raw: TopBarData? = null,
    override val uiBizType: ClickActionTypes,
    val iconUrl: String?,
    val defaultIconResId: Int = R.color.grey_70,
    var showRedDot: Boolean = false
) : TopBarViewData(raw, uiBizType = uiBizType), BoolCallback {
    /**
     * Exposes the raw TopBarData passed to the constructor, which is null by default.
     */
    override val topBarData: TopBarData?
        get() = raw

    override fun onResult(value: Boolean) {
        this.showRedDot = value
    }
}
