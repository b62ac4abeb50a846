/*
 * Feeds ViewPager2 one CourseListFragment per CoursePage, passing the page's tab type, banner
 * refresh flag, official flag and home tab. As the getItemId note explains, ids must change when
 * the list is replaced, so updatePages advances idOffset by the old page count and containsItem
 * accepts only the current id range.
 */
package com.galrator.tv.yst.ui.classroom.view.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import bl.CoursePage

import com.galrator.tv.yst.ui.classroom.view.sub.CourseListFragment

/**
 * ViewPager2 的适配器，负责为一级 Tab 的每一页创建对应的 Fragment
 */
internal class CoursePagerAdapter(
    act: FragmentActivity
) : FragmentStateAdapter(act) {

    private var idOffset = 0L
    private val pages = mutableListOf<CoursePage>()

    fun updatePages(newPages: List<CoursePage>?) {
        if (newPages != null) {
            // Must run before clear because it needs the old size. Example: 4 pages at offset 0
            // used ids 0 to 3; after a swap the offset is 4.
            idOffset += pages.size
            pages.clear()
            pages.addAll(newPages)
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        val tab = page.getTab()
        return CourseListFragment.newInstance(
            tab?.tabType,
            page.getRefreshBanner(),
            page.getIsOfficial(),
            page.getHomeTab()
        )
    }

    override fun getItemCount(): Int = pages.size

    /**
     * ViewPager2 通过 [getItemId] 判断 Item 是否已经变化。
     * 也就是当调用 [notifyDataSetChanged] 时，虽然此处的 [pages] 已经变化了，但是
     * ViewPager2 判断出来 Item 并没有变化的话，便会继续使用老的 fragment。这导致即便这里
     * 返回了长度不同的新的列表，也不会显示新的 page。
     */
    override fun getItemId(position: Int): Long {
        return idOffset + position
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId >= idOffset && itemId < idOffset + pages.size
    }
}
