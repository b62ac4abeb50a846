/*
 * Scales the focused view by 1.05 and sets the episode view's dot focus in the same listener call,
 * so the item's size and dot change together.
 */
package com.galrator.tv.yst.ui.egLive

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.ui.bangumi.BangumiEpImageTextViewV2

class BottomEgLiveVH protected constructor() : RecyclerView.ViewHolder(null), View.OnFocusChangeListener {
    private lateinit var episodeView: BangumiEpImageTextViewV2

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocus(view, 1.05f, hasFocus)
        episodeView.setDotFocus(hasFocus)
    }

    companion object {
    }
}
