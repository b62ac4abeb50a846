/*
 * Message made of an integer type code and an optional autoplay card; the companion constants list
 * the known codes.
 */
package com.galrator.tv.yst.model

import com.galrator.tv.yst.api.AutoPlayCard

data class LiveDecorationMessage(
    val messageType: Int,
    val autoPlayCard: AutoPlayCard? = null,
) {
    companion object {
        /**
         * 隐藏 Widget
         */
        const val HIDE_WIDGET = 1

        /**
         * 显示直播间封面标题
         */
        const val SHOW_COVER_TITLE = 2

        /**
         * 显示直播间聊天室
         */
        const val SHOW_LIVE_CHAT_ROOM = 3

        /**
         * 隐藏直播间封面
         */
        const val HIDE_COVER = 4

        /**
         * Codes run from 1 to 6, and each needs a distinct value so that a messageType maps to one
         * meaning.
         */
        const val DATA_COVER_TITLE = 5
        const val DATA_LIVE_CHAT_ROOM = 6
    }
}
