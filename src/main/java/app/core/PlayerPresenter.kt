/*
 * Defines the presenter contract for a player screen bound to PlayerView: it holds auto-play and
 * source-page state, reports playback status, handles activity results and playing the previous
 * item, and takes or releases an ICompatiblePlayer.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.ChildContinuousParams
import com.galrator.tv.yst.ui.base.mvp.BasePresenter

interface PlayerPresenter : BasePresenter<PlayerView> {

    fun setAutoPlay(autoPlay: Boolean)

    fun getAutoPlayCard(): AutoPlayCard?

    val childContinuousParams: ChildContinuousParams?

    val fromSpmid: String?

    fun setFromSpmid(fromSpmid: String?)

    /**
     * Unlike the other properties, the report data is never null.
     */
    fun getReportData(): CommonData.ReportData

    fun isPlaybackPaused(): Boolean

    fun isCompleted(): Boolean

    fun isFinished(): Boolean

    fun isPerfTracked(params: BusinessPerfParams?): Boolean

    fun playPrev(params: BusinessPerfParams?)

    /**
     * Returns a Boolean for the given request code, result code and optional data intent.
     */
    fun onActResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean

    fun setPlayer(player: ICompatiblePlayer?)

    fun releasePlayer(player: ICompatiblePlayer?)

    /**
     * Always yields a non-null title read from the given bundle.
     */
    fun readTitle(bundle: Bundle): String
}
