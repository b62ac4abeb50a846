/*
 * Top-bar item state for the profile entry that exposes the raw data as topBarData and, as a
 * BoolCallback, stores each result in showRedDot.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

data class ProfileExpandedViewData(
    private val raw: TopBarData? = null,
    private var requireFocus: Boolean = false,
    val profileUrl: String? = null,
    val superIconUrl: String? = null,
    val profileText: String?,
    var showRedDot: Boolean = false,
    val defaultProfileResId: Int = R.drawable.user_circle_background,
    val defaultSuperIconResId: Int = -1,
) : TopBarItem(raw, uiBizType = ClickActionTypes.Profile.instance), BoolCallback {

    override fun onResult(maybeNeedShow: Boolean) {
        showRedDot = maybeNeedShow
    }

    override val topBarData: TopBarData? get() = raw

    /**
     * Badge state lives in the private constructor parameter requireFocus, so it also takes part
     * in equality and copy.
     */
    override var isShowBadge: Boolean
        get() = requireFocus
        set(requestRedDot) {
            requireFocus = requestRedDot
        }
}
