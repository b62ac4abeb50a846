package com.galrator.tv.yst.video.widget.tripleConnect

import com.galrator.tv.yst.api.video.TripleConnectData
import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * The player's triple-connect (like, coin, favorite at once) service: shows and hides its widget.
 */
interface TripleConnectService : IPlayerService {
    fun showTripleConnect(connectData: TripleConnectData)

    /** Hides the widget; true when its own token was hidden, false when only held tokens were. */
    fun hideTripleConnect(): Boolean

    /** Whether the widget is showing for [showType]. */
    fun isShowingType(showType: Int?): Boolean
}
