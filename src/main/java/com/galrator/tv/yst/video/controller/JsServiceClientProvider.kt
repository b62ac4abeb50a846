/*
 * Supplies a new, unbound client for DemandLiveCommerceService on each call, ready to be handed to
 * a bind such as BindServiceAction.
 */
package com.galrator.tv.yst.video.controller

import app.core.DemandLiveCommerceService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

internal object JsServiceClientProvider : Function0<PlayerServiceManager.Client<DemandLiveCommerceService>> {
    override fun invoke(): PlayerServiceManager.Client<DemandLiveCommerceService> = PlayerServiceManager.Client<DemandLiveCommerceService>()
}
