/*
 * MultiType binder that inflates the live-room message layout into a LiveCommonMsgVH and puts the
 * message text into its title.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.video.unite.live.LiveCommonMsgVH
import com.galrator.tv.yst.video.unite.live.LiveRoomMsg

class LiveRoomMsgViewBinder : ItemViewBinder<LiveRoomMsg, LiveCommonMsgVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LiveCommonMsgVH {
        // attachToRoot is false, so the list attaches the view itself while the parent still
        // supplies the layout params.
        var view = LayoutInflater.from(parent.context).inflate(LayoutRes10.view_live_room_msg, parent, false)
        return LiveCommonMsgVH(view)
    }

    override fun onBindViewHolder(holder: LiveCommonMsgVH, item: LiveRoomMsg) {
        holder.tvTitle.text = item.msg
    }
}
