package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

/**
 * A folded top-bar item shown as one large logo (an avatar, or a lottie animation when lottieUrl
 * is set), with an optional right-bottom badge and a red dot. LargeLogoItemDelegate binds it.
 * A rightBottomFailureResId of -1 means no badge fallback.
 */
class LargeLogoItem(
    raw: TopBarData? = null,
    uiBizType: ClickActionTypes,
    val logoUrl: String?,
    val lottieUrl: String? = null,
    val logoFailureResId: Int = R.color.grey_70,
    val rightBottomIconUrl: String? = null,
    val rightBottomFailureResId: Int = -1,
    val isRoundCorner: Boolean = false,
    var showRedDot: Boolean = false
) : TopBarViewData(raw, uiBizType = uiBizType), BoolCallback {

    /**
     * The red-dot check result shows or hides the dot.
     */
    override fun onResult(value: Boolean) {
        showRedDot = value
    }
}
