/*
 * Converts the compatible player parameter objects into the data the player facade uses.
 * AutoPlayParams become a CommonData, or a V2Param that wraps one. CompatibleProjectionParams
 * become a ProjectionV2Param. Each public entry point checks the runtime type with require, so a
 * wrong subclass throws IllegalArgumentException with "params is invalid!" before any field is
 * read.
 */
package app.core

import android.view.ViewGroup
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatibleProjectionParams
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.compatible.V2Param
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.util.AutoPlayUtils

object PlayerParamConverter {
    /**
     * Copies the autoplay fields across and marks the business type as autoplay; a null progress
     * becomes 0, and any other value is converted with toInt.
     */
    private fun buildCommonData(src: AutoPlayParams): CommonData {
        return CommonData().apply {
            mType = BusinessType.TYPE_AUTOPLAY
            mPlayCard = src.videoDetail
            itemIndex = src.itemIndex
            mPlayerEventBus = src.playerEventBus
            hideBufferingViewWhenPreparing = src.hideBufferingViewWhenPreparing
            extraInfoParam = src.extraInfoParam
            itemIndex = src.itemIndex
            progress = if (src.progress == null) 0 else src.progress!!.toInt()
            reportData = src.reportData
            mVideoPreloadProvider = src.videoPreloadProvider
            mEnableDefaultPreloadStrategy = src.enableDefaultPreloadStrategy
            hideDanmaku = src.hideDanmaku
            home = src.home
            autoNextProjection = src.autoProjectionNext
            hideBottomProgress = src.hideBottomProgress
            playerForceParam = src.playerForceParams
            progressType = src.progressType
            ignorePreviewClip = src.ignorePreviewClip//预告片段
            forbiddenPlayTip = src.forbiddenPlayTip
            keepMute = src.keepMute
        }
    }

    private fun buildV2Param(src: AutoPlayParams): V2Param {
        // The container is loginAdContainerView when set, otherwise the view found by the
        // container id in the activity; the !! throws NullPointerException when that fallback is
        // needed and the activity is null or has no such view.
        return V2Param(
            src.loginAdContainerView ?: src.activity?.findViewById<ViewGroup>(
                src.container
            )!!, buildCommonData(src),
            src.observer, src.param, src.fragment
        )
    }

    private fun buildProjectionParam(src: CompatibleProjectionParams): ProjectionV2Param {
        val commonData = CommonData()
        // The projection card must be an AutoPlayCard, because the business type is derived from
        // it; otherwise require throws with "videoDetail is invalid!".
        require(src.videoDetail is AutoPlayCard) { "videoDetail is invalid!" }
        val untyped = src.videoDetail as AutoPlayCard
        commonData.mType = AutoPlayUtils.translateProjectionBusinessType(untyped)
        commonData.mPlayCard = src.videoDetail
        // A null itemIndex defaults to 0, and progress for projection is always set to 0.
        commonData.itemIndex = src.itemIndex ?: 0
        commonData.progress = 0
        commonData.reportData = src.reportData
        commonData.mPlayerEventBus = src.playerEventBus
        val v2Param = ProjectionV2Param()
        v2Param.commonData = commonData
        v2Param.mobileAccessKey = src.mobileAccessKey
        return v2Param
    }

    fun toProjectionParam(src: ACompatibleParam): ProjectionV2Param {
        require(src is CompatibleProjectionParams) { "params is invalid!" }
        return buildProjectionParam(src)
    }

    fun toCommonData(src: ACompatibleParam): CommonData {
        require(src is AutoPlayParams) { "params is invalid!" }
        return buildCommonData(src)
    }

    fun toV2Param(src: ACompatibleParam): V2Param {
        require(src is AutoPlayParams) { "params is invalid!" }
        return buildV2Param(src)
    }
}
