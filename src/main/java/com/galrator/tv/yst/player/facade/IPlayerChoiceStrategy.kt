/*
 * Playback contract for player implementations. It covers transport control (pause, stop, seek,
 * replay, episode switching), state queries, progress and state observer registration, and key and
 * back-press handling. It also covers widget visibility and setters for tracking fields such as
 * spmid, track id, section id and card style. A few members have empty, false or null defaults, so
 * implementers may leave those alone.
 */
package com.galrator.tv.yst.player.facade

import android.content.Intent
import android.view.KeyEvent
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

interface IPlayerChoiceStrategy {

    fun resume()

    fun hideMediaControllers()

    fun isControllerShowing(): Boolean

    fun seekTo(position: Int)

    fun releaseIfNeed()

    fun onBackPressed(): Boolean

    fun isPlaying(): Boolean

    fun isPaused(): Boolean

    fun takeCapture(callback: OnCaptureCallback)

    fun getPlayerState(): Int

    fun getPlayerEventBus(): PlayerEventBus?

    fun getEpIndex(): Int

    fun splashSwitchInline()

    fun releaseNativePlayer()

    fun isError(): Boolean

    val isCompleted: Boolean

    fun isIdle(): Boolean

    val isPrepared: Boolean

    fun getDuration(): Int

    fun showLiveMsg(msg: String)

    fun addProgressObserver(ob: IProgressObserver)

    fun addSeekOb(listener:(Int)->Unit)

    fun getProgress(): Int

    fun getProgress(type: FragmentType): Int

    fun removeUserSeekEventListener()

    fun removeProgressObserver(ob: IProgressObserver)

    fun getPlayableParams(): TvPlayableParams?

    fun hideLongTimePlayWidget(event: KeyEvent?)

    fun isFullScreen(): Boolean

    /**
     * Defaults to false rather than null, unlike the other nullable showing checks, which
     * implementers must answer.
     */
    fun isBlockScreenListenShowing(): Boolean? = false

    fun isLongTimePlayWidgetShowing(): Boolean?
    fun resetLongPlayTime()

    fun isChronosInteractShowing(): Boolean?

    fun isDynamicInteractShowing(): Boolean?

    fun isTripleShowing(cardStyle: Int?): Boolean?

    fun onKeyUp(keyCode: Int = -1, keyEvent: KeyEvent): Boolean

    /**
     * As with onKeyUp, keyCode comes first and defaults to -1, so a caller passing only the
     * KeyEvent must name it as keyEvent.
     */
    fun onKeyDown(keyCode: Int = -1, keyEvent: KeyEvent): Boolean

    fun disableLongPlayMsg(disable: Boolean)

    fun pause()

    fun stop()

    fun release()

    fun registerPlayerStateObserver(ob: PlayerStateObserver)

    fun unregisterPlayerStateObserver(ob: PlayerStateObserver)

    fun getPlayEnter(): Int?

    fun playEpisode(
            index: Int,
            playEnter: Int? = null,
    )

    /**
     * Both arguments have defaults, so replay() with no arguments means isTriggerByUser is false
     * and no play-enter value is given. ICompatiblePlayer's replay(ACompatibleParam) overload is
     * told apart from this one by argument type.
     */
    fun replay(
            isTriggerByUser: Boolean = false,
            playEnter: Int? = null,
    )

    fun isPreparing(): Boolean

    fun hideUniteWidget()

    fun enableSeek(bol: Boolean)

    fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun hasPasterAd(): Boolean

    /**
     * This and the triple-connect pair below have empty bodies, so implementations without a play
     * list or triple-connect UI need not override them.
     */
    fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener) {}

    fun showTripleConnect(data: TripleConnectData) {}

    fun hideTripleConnect() {}

    fun syncQuickBtn(Bol: Boolean)

    fun refreshScore(autoCard: AutoPlayCard?)

    fun refreshPlayList(autoCard: AutoPlayCard?)

    fun isHalfScreen(): Boolean

    /**
     * Returns null unless an implementation overrides it to expose its card data.
     */
    fun getPlayCardData(): AbstractPlayCard? = null

    fun setPlayEnter(enter: Int?)

    fun setFromSpmid(spmid: String?)

    fun setTrackId(trackId: String?)

    fun setSectionId(sectionId: String?)

    fun setAutoPlay(autoPlay: String?)

    fun setCardStyle(i: Int)

    fun setPlayerEventBus(bus: PlayerEventBus)

    fun showAdQr(ad: AdExt?)
}
