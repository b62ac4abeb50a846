/*
 * Holds the settings a caller gathers before autoplay starts, passed on as an ACompatibleParam.
 * Every field is a mutable var with a default, so a caller builds an empty instance and sets only
 * the values it needs.
 */
package com.galrator.tv.yst.player.compatible

import android.app.Activity
import android.view.ViewGroup

import androidx.annotation.IdRes

import app.core.ViewIds

import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider

class AutoPlayParams : ACompatibleParam() {
    var activity: Activity? = null
    var observer: INormalPlayerObserver? = null
    var progressType = 0
    var ignorePreviewClip = false
    var loginAdContainerView: ViewGroup? = null
    var fragment: BaseFragment? = null
    var itemIndex = 0
    var hideDanmaku = false
    var videoPreloadProvider: IVideoPreloadProvider? = null
    var enableDefaultPreloadStrategy = false
    var hideBufferingViewWhenPreparing = false
    var home = false
    var extraInfoParam: PlayerExtraInfoParam? = null
    var autoProjectionNext = false
    var hideBottomProgress = false
    var forbiddenPlayTip: Boolean = false
    var playerForceParams: PlayerForceParams? = null
    /**
     * Marks container as a view id resource, not a ViewGroup; when unset it is
     * ViewIds.bangumi_play.
     */
    @IdRes
    var container = ViewIds.bangumi_play
    /**
     * progress is nullable, so null stays distinct from the default of 0.
     */
    var progress: Long? = 0
    var keepMute: Boolean = false
}
