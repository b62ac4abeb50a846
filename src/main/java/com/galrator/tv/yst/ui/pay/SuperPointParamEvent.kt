/*
 * Holds an optional player container as an event payload, defaulting to null.
 */
package com.galrator.tv.yst.ui.pay

import tv.danmaku.biliplayerv2.PlayerContainer

data class SuperPointParamEvent(val playerContainer: PlayerContainer? = null)
