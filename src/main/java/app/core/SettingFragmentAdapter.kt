package app.core

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.widget.base.BaseSideFragmentAdapter

/**
 * Right-hand pages of the settings screen: one page per left tab, shown in the activity's
 * container. The page list is set once by the activity.
 */
class SettingFragmentAdapter(
    activity: FragmentActivity,
    @IdRes containerId: Int,
) : BaseSideFragmentAdapter(activity.supportFragmentManager, containerId) {

    private val pages = ArrayList<SettingPageItemData>()

    fun setPages(list: List<SettingPageItemData>) {
        pages.clear()
        pages.addAll(list)
    }

    override fun getItem(position: Int): Fragment? = pages.getOrNull(position)?.fragment

    /** The tab titles live in the left list; the pages carry none. */
    override fun getPageTitle(position: Int): CharSequence = ""

    override val count: Int
        get() = pages.size
}
