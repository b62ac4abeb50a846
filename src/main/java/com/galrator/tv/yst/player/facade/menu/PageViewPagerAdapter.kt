/*
 * Builds ViewPager pages from PageItem objects and tells each item when it becomes or stops being
 * the shown page. Subclasses supply items by position and a range check. instantiateItem adds the
 * item's fresh view to the container. setPrimaryItem deactivates the previously shown item before
 * activating the new one.
 */
package com.galrator.tv.yst.player.facade.menu

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class PageViewPagerAdapter<T : PageViewPagerAdapter.PageItem> : PagerAdapter() {
    private var selectedItem: ItemId? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    abstract fun getPageItem(position: Int): T

    abstract fun isOutOfRange(position: Int): Boolean

    /**
     * Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
     * pages rather than reuse views.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = getPageItem(position)
        val itemView = item.createView(container)
        container.addView(itemView)
        return itemView as Any
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key includes the page view's hash, so a recreated view at the same position counts
        // as a new selection and is activated again.
        val itemId = ItemId(position = position, id = "${`object`.hashCode()}")
        if (selectedItem == itemId) {
            return
        }
        selectedItem?.let {
            // The old position may no longer exist after the data shrinks, for example page 3 when
            // only 2 remain.
            if (!isOutOfRange(it.position)) {
                getPageItem(it.position).setActive(false)
            }
        }
        getPageItem(itemId.position).setActive(true)
        selectedItem = itemId
    }

    abstract class PageItem() {
        private var active = false

        fun setActive(active: Boolean) {
            this.active = active
            if (active) {
                onActivate()
            } else {
                onDeactivate()
            }
        }

        abstract fun createView(parent: ViewGroup): View

        abstract fun onDeactivate()

        abstract fun onActivate()
    }
}
