/*
 * Binds ZoneName items to ZoneChannelAdapterHolder rows in a multitype list. It inflates
 * item_zone_channel, hands all binding to the holder, and logs each attach to the window.
 */
package app.core

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.zone.ZoneName
import com.galrator.tv.yst.ui.index.v2.adapter.ZoneChannelAdapterHolder

class ZoneChannelBinder : ItemViewBinder<ZoneName, ZoneChannelAdapterHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ZoneChannelAdapterHolder {
        val view = inflater.inflate(LayoutRes2.item_zone_channel, parent, false)
        return ZoneChannelAdapterHolder(view)
    }

    override fun onViewAttachedToWindow(holder: ZoneChannelAdapterHolder) {
        super.onViewAttachedToWindow(holder)
        // This is a debug log only, and it runs again every time a reused holder is reattached.
        Log.d("_MyB", "channel attach")
    }

    override fun onBindViewHolder(holder: ZoneChannelAdapterHolder, item: ZoneName) {
        holder.bind(item)
    }
}
