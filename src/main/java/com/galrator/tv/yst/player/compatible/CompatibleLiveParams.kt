/*
 * Mutable holder of live-playback settings, passed around as an ACompatibleParam. Every field is a
 * var with a default, so callers construct it empty and then assign only the fields they need.
 */
package com.galrator.tv.yst.player.compatible

import android.app.Activity

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.vallevan.lib.ViewIds

class CompatibleLiveParams: ACompatibleParam() {

    var activity: Activity? = null

    var observer: INormalPlayerObserver? = null

    var fragment: Fragment? = null

    var hideBufferingViewWhenPreparing: Boolean = false

    var extraInfoParam: PlayerExtraInfoParam? = null

    /**
     * Defaults to ViewIds.playerContainer when left unset.
     */
    @IdRes var container: Int = ViewIds.playerContainer

    /**
     * 是否隐藏底部进度条
     */
    var hideBottomProgress: Boolean = true

}
