/*
 * Binds a HorizontalPlayState row in a MultiType list to a NewHorizontalModuleView inflated from a
 * vertical recycler layout. The host item, play card pair and tab listener come in through the
 * constructor and go unchanged to every bound view, so rows differ only by the item's listData.
 * The IntValueHolder value reads and writes a private position field that binding itself does not
 * use.
 */
package com.galrator.tv.yst.video.unite.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.HorizontalPlayState
import app.core.IdRes9
import app.core.IntValueHolder
import app.core.LayoutRes10
import app.core.RecommendItem
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.unite.ui.TabModuleView

class VerticalPlayCardBinderV2(
    private val host: RecommendItem?,
    private val playCardPair: Pair<Boolean, AutoPlayCard?>,
    private val tabListener: TabModuleView.TabPlayInfo?
) : ItemViewBinder<HorizontalPlayState, VerticalPlayCardBinderV2.VerticalRecyclerViewHolder>(), IntValueHolder {
    /**
     * Backing store for value; starts at 0 until a caller sets it.
     */
    private var position: Int = 0

    override var value: Int
        get() = position
        set(value) {
            position = value
        }

    class VerticalRecyclerViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is built, so each bind reuses the found view instead of
         * searching the tree again.
         */
        val moduleView: NewHorizontalModuleView = itemView.findViewById(IdRes9.player_detail_horizontal_view)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VerticalRecyclerViewHolder {
        // Uses an inflater from parent.context rather than the one passed in; attachToRoot is
        // false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes10.layout_module_vertical_recycler_view, parent, false)

        return VerticalRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: VerticalRecyclerViewHolder,
        item: HorizontalPlayState
    ) {
        // Every bind passes the same constructor values, so only item.listData changes from row to
        // row.
        holder.moduleView.bindData(
            item = host,
            playCardPair = playCardPair,
            tabInfoProvider = tabListener,
            parent = item.listData
        )
    }
}
