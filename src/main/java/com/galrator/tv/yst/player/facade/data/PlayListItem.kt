package com.galrator.tv.yst.player.facade.data

/**
 * 播放列表项
 */
open class PlayListItem
