/*
 * Creates a new unbound client for LiveRoomService each time it is invoked.
 */
package com.galrator.tv.yst.video.controller

import app.core.LiveRoomService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

internal object OkServiceClientProvider : Function0<PlayerServiceManager.Client<LiveRoomService>> {
    override fun invoke(): PlayerServiceManager.Client<LiveRoomService> = PlayerServiceManager.Client<LiveRoomService>()
}
