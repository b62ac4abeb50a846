/*
 * Callback interface between the player and its host, where every method has a default no-op, null
 * or false body, so implementers override only the hooks they need.
 */
package com.galrator.tv.yst.widget

import bl.PlayerCore

import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.PreloadItem

interface PlayerListener {
    fun onInitPlayer(player: PlayerCore) {}

    fun getPreloadItem(position: Int): PreloadItem? { return null }

    fun isHideTopLayer(): Boolean { return false }

    fun isHideDanmaku(): Boolean { return false }

    fun getReportData(): CommonData.ReportData? { return null }

    fun onPlayNext() {}

    fun liveIsEnd(liveRoom: Int): Boolean { return false }

    fun onMenuShow(show: Boolean) {}

    fun onVideoPrepared() {}
}
