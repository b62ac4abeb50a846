/*
 * Contract for a player surface that shows and plays AutoPlayCard content, stops or pauses it, and
 * reports to an owner held by weak reference.
 */
package com.galrator.tv.yst.widget

import android.view.View
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import java.lang.ref.WeakReference

interface IMainPlay {
    val content: AutoPlayCard?
    fun playContent(card: AutoPlayCard, data: Pair<Int, Long>? = null) //play a specific video
    fun autoPlay()
    fun manualPlay()//手动播放
    fun stopPlaying(fromUser:Boolean = false, force:Boolean = false)
    fun pausePlay()
    fun getRealTitle(): String?
    fun hideCoverAndTitle()
    fun showContent(auto: AutoPlayCard, progress: Pair<Int, Long>, isAuto: Boolean, fragment: View?=null)
    //auto: the content
    fun showContent(auto: AutoPlayCard, isAuto: Boolean, isReplace: Boolean, fragment: View?= null)
    fun getPlayOwner(): WeakReference<IPlayOwner>?
    fun setPlayOwner(owner: WeakReference<IPlayOwner>)
    fun enableListenProgress(enable: Boolean)
    fun setPlaceholderPlayer(player: ICompatiblePlayer?, card: AutoPlayCard?)
    /**
     * The default does nothing, so enableOp is never called unless an implementation overrides
     * this.
     */
    fun supportInlineAd(enableInline: Boolean, enableOp: (Boolean) -> Unit) {}

}
