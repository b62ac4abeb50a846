/*
 * A menu tab backed by ChildRecommendationVisibleMenuData: its list uses
 * ChildRecommendationVisibleAdapter, its title falls back to the data's title when none is given,
 * and a click saves the child-mode recommendation visibility flag through TvPreferenceHelper after
 * refresh() has run.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.video.ui.menuadapter.ChildRecommendationVisibleAdapter
import com.galrator.tv.yst.video.ui.menudata.ChildRecommendationVisibleMenuData

class ChildRecommendationVisibleItem(
    private val title: String?,
    menuData: ChildRecommendationVisibleMenuData,
) : ReportingMenuTab<ChildRecommendationVisibleMenuData>(menuData) {
    override fun createAdapter(): RecyclerView.Adapter<*> = ChildRecommendationVisibleAdapter(menuData)

    override fun getTitle(): String = title ?: menuData.title

    override fun getSubtitle(): String? = menuData?.subtitle

    fun getName(): String = menuData.title

    override fun onItemClick(
        itemView: View,
        position: Int,
    ) {
        val items = menuData.loadItems()
        // 该位置必须有子菜单
        items?.get(position)!!
        val ctx = itemView.context
        TvPreferenceHelper.getChildModeRecommendationVisible(ctx)
        refresh()

        // Only position 1 means hidden: clicking 1 saves false, while 0 or 2 save true.
        val visible = isVisibleAt(position)
        TvPreferenceHelper.setChildModeRecommendationVisible(ctx, visible)
    }

    private fun isVisibleAt(position: Int): Boolean = position != 1
}
