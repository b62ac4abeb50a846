/*
 * Binds ZoneLabel items to ZoneCategoryAdapterHolder views inflated from item_zone_category. A
 * full bind passes the holder's adapter position. A partial bind reads only the first payload and
 * either refreshes the focus layout or updates the selected state.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.zone.ZoneLabel
import com.galrator.tv.yst.ui.index.v2.adapter.ZoneCategoryAdapterHolder

class ZoneCategoryBinder : ItemViewBinder<ZoneLabel, ZoneCategoryAdapterHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ZoneCategoryAdapterHolder {
        val view = inflater.inflate(LayoutRes6.item_zone_category, parent, false)
        return ZoneCategoryAdapterHolder(view)
    }

    override fun onBindViewHolder(holder: ZoneCategoryAdapterHolder, item: ZoneLabel) {
        holder.bind(item, holder.bindingAdapterPosition)
    }

    override fun onBindViewHolder(
        holder: ZoneCategoryAdapterHolder,
        item: ZoneLabel,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            val payload = payloads[0]
            // A first payload that is not a Bundle is ignored. Any Bundle without
            // key_refresh_layout shows the selected state.
            if (payload is Bundle) {
                if (payload.containsKey("key_refresh_layout")) {
                    holder.updateFocusLayout()
                } else {
                    holder.showSelectedState()
                }
            }
        }
    }
}
