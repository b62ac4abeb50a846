/*
 * Supplies one NewHorizontalModuleView page per HorizontalPlayState in the item's horizontalList.
 * Each page is bound with the shared item, play-card pair and listener plus its own list data, and
 * is titled with that list's name. The list is copied once at construction, and a null item gives
 * zero pages. ViewPager reports the page it shows through setPrimaryItem, and getPrimaryView
 * returns that page to the focus, refresh and measure code in this package.
 */
package com.galrator.tv.yst.video.unite.v2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.core.HorizontalPlayState
import app.core.RecommendItem
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.unite.ui.TabModuleView
import kotlin.Pair

class MultiTabPagerAdapter(
    private val module: RecommendItem?,
    private val playCardPair: Pair<Boolean, AutoPlayCard?>,
    private val listener: TabModuleView.TabPlayInfo?,
) : PagerAdapter() {
    private var currentView: View? = null
    private val tabs: MutableList<HorizontalPlayState> = ArrayList()

    init {
        setTabs(module?.horizontalList ?: listOf())
    }

    private fun setTabs(list: List<HorizontalPlayState>) {
        tabs.clear()
        tabs.addAll(list)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = NewHorizontalModuleView(context, hideTop = true)
        // Position comes from ViewPager and stays below getCount, the size of the copied list.
        val state = tabs[position]
        view.bindData(module, playCardPair, listener, state.listData)
        container.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return view
    }

    fun getPrimaryView(): View? = currentView

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].listData.listName
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // This stays null until ViewPager first calls setPrimaryItem. The safe cast turns an
        // object that is not a View into null.
        currentView = `object` as? View
    }

}
