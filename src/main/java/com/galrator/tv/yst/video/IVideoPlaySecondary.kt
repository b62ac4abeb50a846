/*
 * Extends the secondary controller contract with detail and topic loading, charging info lookup
 * and continuous-play state for child entries.
 */
package com.galrator.tv.yst.video

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ChargingExt
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.secondary.ChildContinuousParams
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.ISecondaryController

interface IVideoPlaySecondary: ISecondaryController {
    fun setDetailRequestExtra(extraData: DetailApiModel.RequestExtraData)
    /**
     * playerStyleController and activityRoomId default to null, so callers may pass only the room,
     * aid, extra data and perf parameters.
     */
    fun acquireDetail(roomId: String, aid: String, extraData:DetailApiModel.RequestExtraData, businessPerfParams: BusinessPerfParams?, playerStyleController: IPlayerStyleController? = null, activityRoomId: String? = null)
    fun acquireTopic(id: String)
    fun requireChargingExt(): ChargingExt?
    val continusDetail: AutoPlayCard?
    val childContinuousParams: ChildContinuousParams?

    fun markChildContinuousEntry(params: ChildContinuousParams)
    /**
     * Takes the same optional perf and style parameters as acquireDetail, but gives them no
     * defaults, so both must be passed explicitly.
     */
    fun secondaryContinuous(businessPerfParams: BusinessPerfParams?, playerStyleController: IPlayerStyleController?)
}
