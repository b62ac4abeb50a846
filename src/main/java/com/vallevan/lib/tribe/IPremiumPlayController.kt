/*
 * Declares control of a premium preview player: the caller sets a callback, binds a host, starts
 * play from either data source with PlayParams, then stops, pauses or releases it.
 */
package com.vallevan.lib.tribe

import android.content.Intent
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface IPremiumPlayController {
    fun setPlayerCallback(callback: IPremiumPlayCallback)
    fun setExternalTitleShowState(isShow:Boolean)
    /**
     * The host is typed Any, so the compiler does not check that a fragment or activity is passed.
     */
    fun bindFragmentOrActivity(fragment: Any)
    fun getPlayer():ICompatiblePlayer?
    fun startPlay(autoData: AutoPlayCard?, params: PlayParams?)
    /**
     * Overloads startPlay for recommendation data; both overloads accept nullable data and params.
     */
    fun startPlay(recommendData: MainRecommendV3.Data?, params: PlayParams?)
    fun stopPlay()
    fun release()
    fun pauseOrRelease()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
