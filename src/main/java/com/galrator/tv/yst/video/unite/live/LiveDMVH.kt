/*
 * Holds a danmaku row's view and caches its name text and emoticon image. isSelfDanmaku is fixed
 * at construction, and LiveChatList scans for it before deciding whether to fire its scroll
 * callback.
 */
package com.galrator.tv.yst.video.unite.live

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes9
import com.bilibili.lib.image2.view.BiliImageView

class LiveDMVH(itemView: View, val isSelfDanmaku: Boolean = false) :
    RecyclerView.ViewHolder(itemView) {
    val tvName: TextView = itemView.findViewById(IdRes9.tvDMName)
    val emoticonImage: BiliImageView = itemView.findViewById(IdRes9.ivDMEmoticon)
}
