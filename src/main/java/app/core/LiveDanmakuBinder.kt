/*
 * Binds live danmaku items into list rows: each row inflates the live danmaku layout with its
 * emoticon image hidden, and shows the sender name and message joined by a full-width colon.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.galrator.tv.yst.video.unite.live.LiveDMVH

class LiveDanmakuBinder : ItemViewBinder<DmLiveElemData, LiveDMVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LiveDMVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_live_dm, parent, false)
        val liveDMVH = LiveDMVH(view)
        // Hidden once at creation; binding never shows it again.
        liveDMVH.emoticonImage.visibility = View.GONE
        return liveDMVH
    }

    override fun onBindViewHolder(holder: LiveDMVH, item: DmLiveElemData) {
        holder.tvName.text = "${item.uname} ：${item.content}"
    }
}
