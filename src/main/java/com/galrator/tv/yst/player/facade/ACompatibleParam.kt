/*
 * Mutable bundle passed to goPlay, replay and goProjection. It carries player params, an event
 * bus, card details, report data and an access key, plus a simpleMode flag that starts false.
 */
package com.galrator.tv.yst.player.facade

import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.player.facade.data.CommonData
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus

abstract class ACompatibleParam {

    var param = PlayerParamsV2()

    var playerEventBus: PlayerEventBus? = null

    var videoDetail: AbstractPlayCard? = null

    var reportData: CommonData.ReportData? = null

    var mobileAccessKey: String? = null

    var simpleMode = false

}
