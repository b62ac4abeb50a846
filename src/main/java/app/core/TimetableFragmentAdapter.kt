/*
 * Supplies one TimeTableFragment per timeline label to a BaseSideFragmentAdapter, with page titles
 * from label names. A null label list gives zero pages.
 */
package app.core

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galrator.tv.yst.ui.bangumi.timetable.TimeTableFragment
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimelineItemBean
import com.galrator.tv.yst.widget.base.BaseSideFragmentAdapter

class TimetableFragmentAdapter(private val labels: List<TimelineItemBean>?, fragmentManager: FragmentManager, @IdRes containerId: Int, private val category: String?) : BaseSideFragmentAdapter(fragmentManager, containerId) {


    override fun getItem(position: Int): Fragment? {
        // With a non-null list, a position outside it makes get throw; only a null list gives a
        // null bean.
        val bean: TimelineItemBean? = labels?.get(position)
        // labelType is parsed as a decimal Int, e.g. "3" gives 3; a null bean or labelType gives
        // 0, and a non-numeric string throws NumberFormatException.
        val labelId: Int = bean?.labelType?.let { Integer.parseInt(it) } ?: 0
        return TimeTableFragment.newInstance(labelId, category)
    }

    override val count: Int get() {
        return labels?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        val labelName: String? = labels?.get(position)?.labelName
        // A missing label or name gives an empty title.
        return labelName ?: ""
    }
}
