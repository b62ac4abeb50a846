/*
 * Cover layout variant that inflates the older-UI cover layout, keeping everything else from
 * UniteTitleCoverLayout.
 */
package com.galrator.tv.yst.widget.unite

import android.content.Context
import android.util.AttributeSet
import com.galrator.tv.yst.api.AutoPlayCard
import com.vallevan.lib.LibLayouts

/**
 * 普通剧集封面 for 旧 ui
 */
class UniteTitleCoverLayoutForOld @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0) : UniteTitleCoverLayout(mContext, attrs, defStyleAttr) {
    /**
     * The card is ignored, so even a null card gets this layout.
     */
    override fun getLayoutRes(card: AutoPlayCard?): Int {
        return LibLayouts.uniteTitleCoverForOld
    }
}
