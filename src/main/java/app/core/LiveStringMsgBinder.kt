package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.video.unite.live.LiveCommonMsgVH

/**
 * A plain text line of the live chat list (the room's notice text), shown like a room message.
 */
class LiveStringMsgBinder : ItemViewBinder<String, LiveCommonMsgVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LiveCommonMsgVH {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes10.view_live_room_msg, parent, false)
        return LiveCommonMsgVH(view)
    }

    override fun onBindViewHolder(holder: LiveCommonMsgVH, item: String) {
        holder.tvTitle.text = item
    }
}
