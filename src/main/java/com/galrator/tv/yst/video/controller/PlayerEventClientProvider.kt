/*
 * Returns a fresh client for PeopleSumService on each call, to be filled in when the service is
 * bound.
 */
package com.galrator.tv.yst.video.controller

import com.galrator.tv.yst.video.service.PeopleSumService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

internal object PlayerEventClientProvider : Function0<PlayerServiceManager.Client<PeopleSumService>> {
    override fun invoke(): PlayerServiceManager.Client<PeopleSumService> = PlayerServiceManager.Client<PeopleSumService>()
}
