/*
 * Supplies share data, an interaction service and the resumed state to a player share feature, and
 * can hide its widget.
 */
package app.core

import com.galrator.tv.yst.api.LiveShareData
import com.galrator.tv.yst.api.ShareText
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

interface PlayerShareHost {

    /**
     * Both data getters return null unless an implementation overrides them.
     */
    fun getData(): ShareText? = null

    fun getLiveShareData(): LiveShareData? = null

    fun getInteractService(): DynamicInteractService?

    val isResumed: Boolean

    fun hideWidget()

}
