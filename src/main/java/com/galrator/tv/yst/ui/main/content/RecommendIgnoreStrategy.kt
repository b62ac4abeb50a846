package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy

/**
 * Skip sub-content rows (view type 3) when reporting; their items are exposed by their own helper.
 */
class RecommendIgnoreStrategy(
    private val fragment: MainOtherFragment,
) : IgnoreVisibilityStrategy {
    /**
     * A missing adapter or out-of-range index yields false, so that row is still reported.
     */
    override fun ignore(visibleItemIndex: Int): Boolean =
        fragment.getAdapter()?.sections?.getOrNull(visibleItemIndex)?.viewType == 3
}
