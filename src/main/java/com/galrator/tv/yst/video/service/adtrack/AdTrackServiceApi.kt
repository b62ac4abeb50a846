/*
 * Player service contract that adds ad-tracker event notification and a splash-to-inline tracker
 * switch.
 */
package com.galrator.tv.yst.video.service.adtrack

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * @ClassName AdTrackServiceApi
 */
interface AdTrackServiceApi : IPlayerService {

    fun notifyTrackers(eventName: String?)
    fun splashSwitchInline()
}
