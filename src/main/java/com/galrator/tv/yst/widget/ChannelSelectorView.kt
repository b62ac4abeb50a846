package com.galrator.tv.yst.widget

/**
 * File-private, so nothing outside ChannelSelectorView.kt can read it.
 */
private const val FROM_SPMID = "ott-loop.loop.0.0"
