/*
 * Adapts the ICompatiblePlayer interface onto one lazily created VideoPlayer, forwarding most
 * calls to it and returning false, 0, -1 or null when no player exists. goPlay and replay convert
 * the caller's ACompatibleParam into a V2Param, create and attach a player on first use, and
 * afterwards only swap that player's data source. release tears the player down and clears the
 * held params, so the next play call builds a fresh player. goProjection instead routes the
 * converted param to a separate projection screen and leaves the local player alone. A one-shot
 * start flag lets callers pass a pending play request between calls.
 */
package com.galrator.tv.yst.video.compatible

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.core.PlayerParamConverter
import app.core.ProjectionSourceChecker
import app.core.VideoPlayer
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.compatible.V2Param
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.IPlayerParam
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class V2CompatiblePlayer : ICompatiblePlayer {
    /**
     * Null until the first goPlay or replay and again after release; while null, every forwarding
     * call below does nothing or returns its fallback.
     */
    private var corePlayer: VideoPlayer? = null
    /**
     * One-shot flag: set by setStartPlay and cleared by the first canStartPlay that reads it.
     */
    private var startPlay = false
    /**
     * Set only when a new VideoPlayer is created, so it keeps the param the player was first
     * attached with even after later data-source swaps.
     */
    private var playerParam: IPlayerParam? = null
    /**
     * Latest converted param, replaced on every goPlay and replay; getPlayCardData and
     * getExtraInfoParam read from it.
     */
    private var v2Param: V2Param? = null

    // Player state codes as reported by the core player
    override fun isPlaying(): Boolean = getPlayerState() == 4

    /**
     * getPlayerState returns -1 without a core player, so none of these state checks can be true
     * before the first play call or after release.
     */
    override fun isIdle(): Boolean = getPlayerState() == 0

    override fun isPaused(): Boolean = getPlayerState() == 5

    override fun isPreparing(): Boolean = getPlayerState() == 2

    override val isPrepared: Boolean get() = getPlayerState() == 3

    override val isCompleted: Boolean get() = getPlayerState() == 6

    override fun isError(): Boolean = getPlayerState() == 8

    /**
     * Runs the block at once with this player as its receiver, so the setters it calls apply
     * before buildParams returns.
     */
    override fun buildParams(action: ICompatiblePlayer.() -> Unit) {
        action(this)
    }

    override fun pause() {
        corePlayer?.pause()
    }

    override fun resume() {
        corePlayer?.resume()
    }

    override fun refreshPlayList(card: AutoPlayCard?) {
        corePlayer?.refreshPlayList(card)
    }

    override fun handleLiveEndPage(
        auto: Boolean,
        card: AutoPlayCard?
    ) {
        corePlayer?.handleLiveEndPage(auto, card)
    }

    override fun shouldShowEndPage(showEnd: Boolean, showNext: Boolean, from: String?) {
        corePlayer?.shouldShowEndPage(showEnd, showNext, from)
    }

    override fun isTripleShowing(type: Int?): Boolean? {
        return corePlayer?.isTripleShowing(type)
    }

    override fun isBlockScreenListenShowing(): Boolean? {
        return corePlayer?.isBlockScreenListenShowing()
    }

    override fun isChronosInteractShowing(): Boolean? {
        return corePlayer?.isChronosInteractShowing()
    }

    override fun isDynamicInteractShowing(): Boolean? {
        return corePlayer?.isDynamicInteractShowing()
    }

    override fun isLongTimePlayWidgetShowing(): Boolean? {
        return corePlayer?.isLongTimePlayWidgetShowing()
    }

    override fun releaseNativePlayer() {
        // The speed is put back to 1x after the native player is released, so a speed chosen
        // earlier does not carry over to the next playback.
        corePlayer?.releaseNativePlayer()
        corePlayer?.setSpeed(1f, false)
    }

    override fun disableLongPlayMsg(disable: Boolean) {
        corePlayer?.disableLongPlayMsg(disable)
    }

    override fun syncQuickBtn(sync: Boolean) {
        corePlayer?.syncQuickBtn(sync)
    }

    override fun setAutoPlay(autoPlay: String?) {
        corePlayer?.updateReportAutoPlay(autoPlay)
    }

    override fun enableSeek(enable: Boolean) {
        corePlayer?.enableSeek(enable)
    }

    override fun getPlayerContext(): Context? {
        return corePlayer?.playerContext
    }

    override fun getPlayerState(): Int {
        return corePlayer?.playerState ?: -1
    }

    override fun getDuration(): Int {
        return corePlayer?.duration ?: 0
    }

    override fun getProgress(): Int {
        return corePlayer?.progress ?: 0
    }

    override fun getProgress(type: FragmentType): Int {
        return corePlayer?.getProgress(type) ?: 0
    }

    /**
     * Reads the page of the current playable params and falls back to 0 when there is no player or
     * no params.
     */
    override fun getEpIndex(): Int {
        return corePlayer?.currentPlayableParams?.page ?: 0
    }

    override fun getPlayCardData(): AbstractPlayCard? {
        return v2Param?.data?.mPlayCard
    }

    override fun getPlayEnter(): Int? {
        return corePlayer?.currentPlayableParams?.enterType
    }

    override fun getFeedSession(): String? {
        return corePlayer?.feedSession
    }

    override fun setPlayEnter(value: Int?) {
        corePlayer?.currentPlayableParams?.enterType = value
    }

    override fun stop() {
        corePlayer?.stop()
    }

    override fun hasPasterAd(): Boolean {
        return corePlayer?.hasPasterAd() ?: false
    }

    override fun splashSwitchInline() {
        corePlayer?.splashSwitchInline()
    }

    override fun onBackPressed(): Boolean {
        return corePlayer?.onBackPressed() ?: false
    }

    override fun getPlayableParams(): TvPlayableParams? {
        return corePlayer?.currentPlayableParams
    }

    override fun replay(seekable: Boolean, startOffset: Int?) {
        corePlayer?.replay(seekable)
    }

    // Returns the pending start flag and clears it
    override fun canStartPlay(): Boolean {
        // The flag is read, then cleared before returning. For example, after setStartPlay(true)
        // the first canStartPlay returns true and a second returns false.
        val r = startPlay
        setStartPlay(false)
        return r
    }

    override fun setStartPlay(start: Boolean) {
        this.startPlay = start
    }

    override fun getExtraInfoParam(): PlayerExtraInfoParam? {
        return v2Param?.data?.extraInfoParam
    }

    override fun goProjection(
        context: Context,
        param: ACompatibleParam,
        body: ProjectionBody
    ) {
        // The conversion produces a projection param that is separate from any V2Param this
        // wrapper holds, so projecting changes no local player state.
        val projection = PlayerParamConverter.toProjectionParam(param)
        // Sources the checker rejects end the call silently, with no navigation and no callback.
        if (!ProjectionSourceChecker.isProjectionSource(projection)) return
        // The projected content gets its own new event bus and does not share the bus of the local
        // player.
        projection.commonData?.mPlayerEventBus = PlayerEventBus()
        val args = Bundle()
        // These three entries travel inside one bundle, stored under the router's default
        // extra-bundle key below.
        args.putBoolean("compat_cloud", true)
        args.putParcelable("projection", projection)
        args.putParcelable("body", body)
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP reuses an existing
        // projection screen in the task instead of stacking a second one.
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/projectionv2"))
                .extras {
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, args)
                }
                .requestCode(0)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build(),
            context
        )
    }

    override fun goPlay(params: ACompatibleParam) {
        // The enter type is read before the data source changes, because updateDataSource or play
        // may replace the current playable params; it is written back at the end.
        val startPlay = getPlayEnter()
        val v2Param = PlayerParamConverter.toV2Param(params)
        this.v2Param = v2Param
        val report = params.reportData
        // Reuse the caller's perf params, or create and attach new ones
        val perfParams = report?.perfParams as? BusinessPerfParams ?: run {
            val p = BusinessPerfParams()
            // When reportData is null this assignment does nothing, and the new perf params are
            // used only locally to time this call.
            params.reportData?.perfParams = p
            p
        }
        // The goPlay node is started here and ended after the player is created or updated, so the
        // timing covers conversion of the simple-mode flag and the player setup.
        perfParams.goPlayNode?.start()
        v2Param.data.simpleMode = params.simpleMode
        // On the first call a VideoPlayer is built and attached. Later calls keep the same player
        // and its view, fragment and observers, and only replace the data.
        val exists = corePlayer
        if (exists == null) {
            playerParam = v2Param
            val player = VideoPlayer()
            corePlayer = player
            attachPlayer(v2Param, player)
        } else {
            exists.updateDataSource(v2Param.data)
        }
        perfParams.goPlayNode?.end()
        // Restore the enter type read before the data source changed
        setPlayEnter(startPlay)
    }

    /**
     * Same create-or-update path as goPlay, but it skips the simple-mode copy, the perf timing and
     * the restoring of the enter type.
     */
    override fun replay(data: ACompatibleParam) {
        val v2Param = PlayerParamConverter.toV2Param(data)
        this.v2Param = v2Param
        val exists = corePlayer
        if (exists == null) {
            playerParam = v2Param
            val player = VideoPlayer()
            corePlayer = player
            attachPlayer(v2Param, player)
        } else {
            exists.updateDataSource(v2Param.data)
        }
    }

    private fun attachPlayer(playerParam: IPlayerParam, player: VideoPlayer) {
        // Params that are not a V2Param are ignored, which leaves the new player unattached and
        // not playing.
        val v2Param = playerParam as? V2Param ?: return
        val observer = v2Param.observer
        if (observer != null) {
            // The observer is registered before play so it is already listening when playback
            // begins.
            player.addNormalPlayerObserver(observer)
        }
        // The view container and fragment are set before play, which starts playback with the
        // converted data and options.
        player.onAttachView(v2Param.container)
        player.setFragment(v2Param.fragment)
        player.play(v2Param.data, v2Param.params)
    }

    override fun release() {
        // The listeners' observers are cleared before the player is released, so none of them hold
        // on to the old player's callbacks.
        v2Param?.data?.extraInfoParam?.playerInTopListener?.clearObserver()
        v2Param?.data?.extraInfoParam?.externalTitleEvent?.clearObserver()
        corePlayer?.release()
        // Nulling all three references makes the next goPlay or replay create and attach a new
        // VideoPlayer.
        corePlayer = null
        v2Param = null
        playerParam = null
    }

    /**
     * This releases only the native player and keeps the wrapper's references, unlike release; it
     * does nothing without a player context.
     */
    override fun releaseIfNeed() {
        val context = getPlayerContext() ?: return
        if (context is Activity && context.isFinishing) {
            // The config switch defaults to true, so the release happens unless the config turns
            // it off explicitly.
            if (BLConfigManager.getBoolean("release_if_exit", true)) {
                releaseNativePlayer()
            }
        }
    }

    /**
     * The callback is invoked either way, so a caller waiting on a capture gets an answer even
     * when there is no player.
     */
    override fun takeCapture(callback: OnCaptureCallback) {
        val player = corePlayer
        if (player != null) {
            player.takeCapture(callback)
        } else {
            // Without a player the callback runs synchronously with a null capture and 0L.
            callback.onCapture(null, 0L)
        }
    }

    override fun isControllerShowing(): Boolean = corePlayer?.isControllerShowing() ?: false

    override fun isHalfScreen(): Boolean = corePlayer?.isHalfScreen ?: false

    override fun isFullScreen(): Boolean = corePlayer?.isFullScreen ?: false

    override fun hideMediaControllers() {
        corePlayer?.dispatchHideMediaControllers()
    }

    /**
     * Keys go to the player only in full screen; otherwise false is returned, so the host handles
     * the key itself.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (isFullScreen()) corePlayer?.dispatchKeyEvent(event) ?: false else false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (isFullScreen()) corePlayer?.dispatchKeyEvent(event) ?: false else false
    }

    override fun changeQuality(clarity: Int, caller: Boolean) {
        corePlayer?.changeQuality(clarity, caller)
    }

    override fun getPlayerEventBus(): PlayerEventBus? {
        return corePlayer?.playerEventBus
    }

    /**
     * The bus is not stored here, so one set before the first play call is dropped.
     */
    override fun setPlayerEventBus(playerEventBus: PlayerEventBus) {
        corePlayer?.setPlayerEventBus(playerEventBus)
    }

    /**
     * Observers added while there is no player are not kept, and they do not carry over to a
     * player created later.
     */
    override fun addProgressObserver(o: IProgressObserver) {
        corePlayer?.addProgressObserver(o)
    }

    override fun removeProgressObserver(o: IProgressObserver) {
        corePlayer?.removeProgressObserver(o)
    }

    override fun hideTripleConnect() {
        corePlayer?.hideTripleConnect()
    }

    override fun showTripleConnect(data: TripleConnectData) {
        corePlayer?.showTripleConnect(data)
    }

    override fun hidePreviewTipWidget() {
        corePlayer?.hidePreviewTipWidget()
    }

    override fun setTrackId(trackId: String?) {
        corePlayer?.updateReportLaunchTrack(trackId)
    }

    override fun setCardStyle(style: Int) {
        corePlayer?.setCardStyle(style)
    }

    override fun setFromSpmid(fromSpmid: String?) {
        corePlayer?.updateReportSpmid(fromSpmid)
    }

    override fun registerPlayerStateObserver(o: PlayerStateObserver) {
        corePlayer?.registerPlayerStateObserver(o)
    }

    override fun unregisterPlayerStateObserver(o: PlayerStateObserver) {
        corePlayer?.unregisterPlayerStateObserver(o)
    }

    override fun showLiveMsg(text: String) {
        corePlayer?.showLiveMsg(text)
    }

    override fun hideAndCancelAuditionWidget() {
        corePlayer?.hideAndCancelAuditionWidget()
    }

    override fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener) {
        corePlayer?.setOnPlayListSelectListener(listener)
    }

    override fun playEpisode(index: Int, seek: Int?) {
        corePlayer?.playEpisode(index, seek)
    }

    override fun show4kWidget(ar: Int) {
        corePlayer?.show4kWidget(ar)
    }

    override fun hideUniteWidget() {
        corePlayer?.hideUniteControlWidget(0L)
    }

    override fun refreshScore(autoPlayCard: AutoPlayCard?) {
        corePlayer?.refreshScore(autoPlayCard)
    }

    override fun removeUserSeekEventListener() {
        corePlayer?.removeUserSeekEventListener()
    }

    override fun addLivePayGuideCallBack(cb: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService? {
        return corePlayer?.addLivePayGuideCallBack(cb)
    }

    override fun handleLiveDecoration(message: LiveDecorationMessage) {
        corePlayer?.handleLiveDecoration(message)
    }

    override fun resetLongPlayTime() {
        corePlayer?.resetLongPlayTime()
    }

    override fun hideLongTimePlayWidget(event: KeyEvent?) {
        corePlayer?.hideLongPlayWidget(event)
    }

    override fun setSectionId(paySectionId: String?) {
        corePlayer?.setSectionId(paySectionId)
    }

    override fun seekTo(msec: Int) {
        corePlayer?.seekTo(msec)
    }

    override fun addSeekOb(block: (Int) -> Unit) {
        corePlayer?.addSeekOb(block)
    }

    override fun observeFullControllerVisibleChanged(listener: FullControlVisibleObserver) {
        corePlayer?.observeFullControllerVisibleChanged(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        corePlayer?.onActivityResultForward(requestCode, resultCode, data)
    }

    override fun showAdQr(ext: AdExt?) {
        corePlayer?.showAdQr(ext)
    }

    override fun showBuyPreviewVideoSuccess() {
        corePlayer?.showBuyPreviewVideoSuccess()
    }
}
