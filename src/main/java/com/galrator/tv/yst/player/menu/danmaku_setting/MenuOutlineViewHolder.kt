/*
 * View holder for one danmaku setting section row; it binds the item view through the outline
 * layout's generated binding class.
 */
package com.galrator.tv.yst.player.menu.danmaku_setting

import android.view.View
import com.galrator.tv.yst.video.databinding.PlayerDanmakuSettingOutlineBinding
import com.galrator.tv.yst.widget.BaseViewHolder

class MenuOutlineViewHolder(itemView: View) :
    BaseViewHolder<PlayerDanmakuSettingOutlineBinding>(itemView,
        PlayerDanmakuSettingOutlineBinding::class.java)
