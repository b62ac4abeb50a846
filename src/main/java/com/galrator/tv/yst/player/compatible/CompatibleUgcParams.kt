/*
 * Mutable holder of UGC playback settings, passed around as an ACompatibleParam. It has the same
 * fields as the PGC parameters except the episode. Every field is a var with a default, so callers
 * assign only what they need.
 */
package com.galrator.tv.yst.player.compatible

import android.app.Activity

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.vallevan.lib.ViewIds

class CompatibleUgcParams: ACompatibleParam() {

    //======== 仅UGC所需的参数 ========

    var activity: Activity? = null

    var observer: INormalPlayerObserver? = null

    var fragment: Fragment? = null

    /**
     * A non-null Int here, whereas the PGC and projection holders use a nullable Int?.
     */
    var itemIndex: Int = 0

    var hideDanmaku: Boolean = false

    var videoPreloadProvider: IVideoPreloadProvider? = null

    var enableDefaultPreloadStrategy: Boolean = false

    var hideBufferingViewWhenPreparing: Boolean = false

    var home: Boolean = false

    var extraInfoParam: PlayerExtraInfoParam? = null

    var progress: Long? = 0

    @IdRes var container: Int = ViewIds.playerContainer

}
