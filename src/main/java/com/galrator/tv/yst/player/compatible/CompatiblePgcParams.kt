/*
 * Mutable holder of PGC playback settings, passed around as an ACompatibleParam. It carries the
 * episode, the host activity or fragment, an observer, preload options and a start position. Each
 * field is a var with a default, so callers assign only what they need after construction.
 */
package com.galrator.tv.yst.player.compatible

import android.app.Activity

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.vallevan.lib.ViewIds

class CompatiblePgcParams: ACompatibleParam() {

    //======== 仅PGC所需的参数 ========

    var activity: Activity? = null

    var ep: BangumiUniformEpisode? = null

    var observer: INormalPlayerObserver? = null

    var fragment: Fragment? = null

    var hideDanmaku: Boolean = false

    var videoPreloadProvider: IVideoPreloadProvider? = null

    var enableDefaultPreloadStrategy: Boolean = false

    var hideBufferingViewWhenPreparing: Boolean = false

    var home: Boolean = false

    var extraInfoParam: PlayerExtraInfoParam? = null

    /**
     * Nullable despite its default of 0, so readers must handle null as well as zero.
     */
    var itemIndex: Int? = 0

    var progress: Long? = 0

    @IdRes var container: Int = ViewIds.playerContainer


}
