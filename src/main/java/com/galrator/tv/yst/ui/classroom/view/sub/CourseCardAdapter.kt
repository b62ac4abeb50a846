/*
 * A multi-type list adapter whose one registered card type depends on the tab type. "history"
 * binds CourseHistoryItem to SmallCardDelegate, and any other value binds NormalCourseItemViewData
 * to SecondaryCourseCardDelegate.
 */
package com.galrator.tv.yst.ui.classroom.view.sub

import app.core.CourseHistoryItem
import app.core.FlaggedPayload
import app.core.NormalCourseItemViewData
import app.core.SecondaryCourseCardDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.classroom.view.sub.cardDelegate.SmallCardDelegate
import com.vallevan.lib.base.ItemActionListener

class CourseCardAdapter(
    val itemActionListener: ItemActionListener<FlaggedPayload>?,
    private val type: String
) : MultiTypeAdapter() {
    /**
     * Only one item class is registered, so the other class has no delegate and lists must hold
     * only the class chosen here.
     */
    init {
        items = ArrayList()
        if (type == "history") {
            register(
                CourseHistoryItem::class.java,
                SmallCardDelegate()
            )
        } else {
            register(
                NormalCourseItemViewData::class.java,
                SecondaryCourseCardDelegate()
            )
        }
    }
}
