/*
 * Menu tab for related live rooms: it supplies a RelatedLiveAdapter over its menu data and turns
 * an item click into a player event plus click reports.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.pay.PayContent
import com.galrator.tv.yst.video.ui.menuadapter.RelatedLiveAdapter
import com.galrator.tv.yst.video.ui.menudata.RelatedLiveMenuData

internal class RelatedLiveMenuItem(relatedLiveMenuData: RelatedLiveMenuData) :
    ReportingMenuTab<RelatedLiveMenuData>(relatedLiveMenuData) {
    override fun createAdapter(): RecyclerView.Adapter<*> {
        return RelatedLiveAdapter(menuData)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Position must be a valid index into a non-null loadItems list holding a non-null entry.
        val data = menuData.loadItems()?.get(position)
        onRelatedLiveClick(itemView, position, data!!, menuData)
    }

    /**
     * 客户端打点：点击直播间
     */
    fun onRelatedLiveClick(
        view: View?,
        adapterPosition: Int,
        item: EpisodeItem,
        relatedLiveMenudata: RelatedLiveMenuData
    ) {
        val payContent = view?.tag
        // The event fires only when the clicked view's tag is a PayContent; otherwise only the
        // reports are sent.
        if (payContent is PayContent) {
            val model = relatedLiveMenudata.playerContainer?.videoPlayDirectorService?.playerEventBus
            // Skipped when the container, the director service or the event bus is null.
            if (model != null) {
                model.dispatchEvent(
                    10032,
                    payContent.roomId,
                    adapterPosition
                )
            }
        }
        // Both reports are sent whether or not the event was dispatched.
        reportPlayClick("12")
        onNeuronClickReport("4", "")
    }
}
