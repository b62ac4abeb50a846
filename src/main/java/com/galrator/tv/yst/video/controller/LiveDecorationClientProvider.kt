/*
 * Creates a fresh client for LiveDecorationService each time it is invoked, so each bind receives
 * its own client instance.
 */
package com.galrator.tv.yst.video.controller

import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

internal object LiveDecorationClientProvider : Function0<PlayerServiceManager.Client<LiveDecorationService>> {
    override fun invoke(): PlayerServiceManager.Client<LiveDecorationService> = PlayerServiceManager.Client<LiveDecorationService>()
}
