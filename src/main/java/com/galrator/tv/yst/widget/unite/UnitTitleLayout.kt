/*
 * Vertical title block that inflates a layout holding a title TextView and a UniteCategoryLayout
 * subtitle, then fills both from an AutoPlayCard in setData.
 */
package com.galrator.tv.yst.widget.unite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.IdRes3
import app.core.LayoutRes3
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.util.AutoPlayUtils

class UnitTitleLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private var mTitle: TextView? = null
    private var mSubTitle: UniteCategoryLayout? = null

    init {
        View.inflate(context, LayoutRes3.unit_title_layout, this)
        orientation = VERTICAL
        mTitle = findViewById(IdRes3.video_title)
        mSubTitle = findViewById(IdRes3.subtitle)
    }

    /**
     * The title text comes from AutoPlayUtils using the section epoch. The subtitle receives only
     * labels whose labelType is 2 or 3, in their original order, plus whether the card type is
     * OGV. A null card or null labels passes null, while labels with no match pass an empty list.
     */
    fun setData(item: AutoPlayCard?, sectionEpoch: Int = 0) {
        mTitle?.let {
            it.text = AutoPlayUtils.getVideoMainTitleWithoutSplit(item, sectionEpoch)
        }

        mSubTitle?.let {
            val labels = item?.labels
            var finalLabels: MutableList<Label>? = null
            if (labels != null && item != null) {
                finalLabels = ArrayList()
                labels.forEach {
                    if (it.labelType == 2 || it.labelType == 3) {
                        finalLabels?.add(it)
                    }
                }
            }
            it.setNewStyleData(finalLabels, AutoPlayUtils.isOGV(item?.cardType))
        }
    }
}
