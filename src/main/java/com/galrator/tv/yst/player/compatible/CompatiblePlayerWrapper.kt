/*
 * Wraps another ICompatiblePlayer and forwards almost every call to it unchanged. It adds episode
 * stepping and per-episode resume progress for AutoPlayParams whose detail is an AutoPlayCard.
 * goPlay swaps the param's event bus for the wrapper's own bus, so events from the real player
 * first reach onEvent, which re-dispatches them to the caller's saved bus. playNext and playPrev
 * need a param first, from goPlay or setPlayParam. They then save progress, edit that same param
 * in place, restore the caller's bus and call goPlay again. State shared across calls:
 * currentParam, savedEventBus and the resumeProgress map.
 */
package com.galrator.tv.yst.player.compatible

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

/**
 * realPlayer receives every forwarded call; eventList holds the event ids the wrapper subscribes
 * to on its own bus.
 */
class CompatiblePlayerWrapper(
    private val eventList: MutableList<Int>,
    private val realPlayer: ICompatiblePlayer
) : ICompatiblePlayer, PlayerEventReceiver, PlayerEventListener {

    /**
     * The init block calls getEventBus, so in practice this bus is created during construction.
     */
    private val eventBusLazy: Lazy<PlayerEventBus> = lazy { PlayerEventBus() }

    /**
     * Set by goPlay and setPlayParam, mutated in place by playNext and playPrev, and set to null
     * by destroy.
     */
    private var currentParam: ACompatibleParam? = null

    /**
     * The bus the caller originally put on the param, kept so events can be forwarded to it and
     * put back before a replay.
     */
    private var savedEventBus: PlayerEventBus? = null

    /**
     * Maps episode index to resume position in seconds; filled by saveProgress and read by
     * getSavedProgress.
     */
    private val resumeProgress = HashMap<Int, Int>()

    init {
        getEventBus().register(this, eventList)
    }

    private fun getCidCount(): Int {
        // Returns 0 when the param is not AutoPlayParams, its detail is not an AutoPlayCard, or
        // autoPlay or cidList is null.
        return (currentParam as? AutoPlayParams)?.videoDetail?.let { it as? AutoPlayCard }?.autoPlay?.cidList?.size ?: 0
    }

    private fun canPlayNext(): Boolean {
        val cidCount = getCidCount()
        val playCard = (currentParam as? AutoPlayParams)?.videoDetail as? AutoPlayCard
        // On a non-detail card in PlayControl186Config's group 2, stepping forward is always
        // refused, whatever the index.
        if (playCard != null && !playCard.isDetail && PlayControl186Config.isExpGroup2(playCard)) {
            return false
        }
        // Needs at least two cids and a next index in range. With 3 cids, index 1 gives 2 < 3,
        // true; index 2 gives 3 < 3, false.
        return cidCount > 1 && getEpIndex() + 1 < cidCount
    }

    private fun canPlayPrev(): Boolean {
        val cidCount = getCidCount()
        val playCard = (currentParam as? AutoPlayParams)?.videoDetail as? AutoPlayCard
        // Backward stepping is refused under the same card and config condition as canPlayNext.
        if (playCard != null && !playCard.isDetail && PlayControl186Config.isExpGroup2(playCard)) {
            return false
        }
        // With 3 cids, index 0 gives -1 >= 0, false; any index of 1 or more passes.
        return cidCount > 1 && getEpIndex() - 1 >= 0
    }

    private fun isAtRecommendBoundary(): Boolean {
        val currentParam = currentParam
        // Hard cast. playNext only reaches this call after isAutoPlayParams and canPlayNext pass;
        // the && chain short-circuits. canPlayNext also ensures the list has at least two cids
        // before get runs.
        val autoPlayCard = (currentParam as AutoPlayParams).videoDetail as? AutoPlayCard

        val cidSize = getCidCount()
        val cidList = autoPlayCard?.autoPlay?.cidList

        val lastCid = cidList?.get(cidList.size - 1)
        if (lastCid?.isRecommend == true) {
            // True when the last cid is a recommendation and the current index is the second to
            // last. With 5 cids, index 3 equals 5 - 2, so playNext will not advance onto the
            // recommended entry.
            if (getEpIndex() == cidSize - 2) {
                return true
            }
        }
        return false
    }

    // Progress within 10 seconds of either end is stored as 0; values are kept in seconds.
    private fun saveProgress() {
        val curProgress = getProgress()
        // Example with a 600000 duration: 5000 becomes 0, 300500 stays, 595000 exceeds 590000 and
        // becomes 0.
        val skipProgress = if (curProgress < 10 * 1000 || curProgress > getDuration() - (10 * 1000)) 0 else curProgress
        // Stored under the index that is playing now, before any index change; integer division
        // drops the remainder, so 300500 becomes 300.
        resumeProgress[getEpIndex()] = skipProgress / 1000
    }

    private fun clearProgressIfCardChanged(
        oldParam: ACompatibleParam?,
        newParam: ACompatibleParam
    ) {
        val oldDetail = oldParam?.videoDetail
        val newDetail = newParam.videoDetail
        val oldCard = oldDetail as? AutoPlayCard
        val newCard = newDetail as? AutoPlayCard
        // If either card is missing, which includes the first goPlay when oldParam is null, saved
        // progress is kept.
        if (oldCard == null || newCard == null) return
        // A different cardId means a different card, so resume positions from the old card's
        // episodes are dropped.
        if (oldCard.cardId != newCard.cardId) {
            resumeProgress.clear()
        }
    }

    fun destroy() {
        // Stops receiving events before clearing state, so a late event cannot forward with a
        // stale param.
        unRegistEventBus()
        currentParam = null
        resumeProgress.clear()
    }

    override fun goPlay(param: ACompatibleParam) {
        BLog.i(TAG, "goPlay")
        // Must run before currentParam is overwritten, because it compares the previous param with
        // the new one.
        clearProgressIfCardChanged(currentParam, param)
        getEventBus().register(this, eventList)
        currentParam = param
        // Captures whatever bus the param carries now. playNext and playPrev call applyEventBus
        // first, so this is the caller's bus, not the wrapper's own.
        savedEventBus = param.playerEventBus
        // From here the real player posts on the wrapper's bus, so onEvent sees each subscribed
        // event.
        param.playerEventBus = getEventBus()
        realPlayer.goPlay(param)
    }

    override fun onEvent(event: Int, vararg args: Any) {
        // Every received event goes to the caller's bus first, whatever its type; nothing is
        // forwarded if no bus was saved.
        this.savedEventBus?.dispatchEvent(event, *args)
        if (event == BaseV2ExtraEvent.EVENT_EPISODE_SWITCH) {
            if (args.size > 1 && args[1] is Int) {
                // The second argument picks the autoplay value: 2 sets an empty string, any other
                // Int sets "6". Non-Int or missing arguments leave it unchanged.
                if (args[1] == 2) {
                    realPlayer.setAutoPlay("")
                } else {
                    realPlayer.setAutoPlay("6")
                }
            }
            // Only when the remote AB flag is true: if the player reports state 6, the current
            // index's stored progress becomes 0.
            if (ConfigManager.ab().get("player_progress_fix") == true) {
                if (realPlayer.getPlayerState() == 6) {
                    val epIndex = getEpIndex()
                    BLog.i(TAG, "onEvent: play complete,reset progress: $epIndex")
                    resumeProgress[epIndex] = 0
                }
            }
        }
    }

    override fun playNext(perfReportParams: BusinessPerfParams?): Boolean {
        // With no param there is nothing to step through, so the call reports failure.
        currentParam ?: return false
        // Progress is saved even when the step below is refused.
        saveProgress()
        if (isAutoPlayParams() && canPlayNext() && !isAtRecommendBoundary()) {
            val nextIndex = getEpIndex() + 1
            BLog.i(TAG, "playNext index=$nextIndex")
            (currentParam as? AutoPlayParams)?.let { param ->
                param.itemIndex = nextIndex
                // Progress is the saved seconds for the target episode, or 0 if none was stored.
                param.progress = getSavedProgress(nextIndex).toLong()
                // Outside the detail spmid, trackId is cleared and fromSpmid takes the current
                // spmid; on the detail page both stay.
                if (param.reportData?.spmid != "ott-platform.ott-detail.0.0") {
                    param.reportData?.trackId = null
                    param.reportData?.fromSpmid = param.reportData?.spmid
                }
                param.reportData?.perfParams = perfReportParams
                // Only playNext sets autoPlay to "6"; playPrev leaves it as it was.
                param.reportData?.autoPlay = "6"
                param.extraInfoParam?.fromOutSide = false
            }
            // Puts the caller's bus back on the param so the goPlay below saves it again instead
            // of the wrapper's bus.
            applyEventBus()
            // currentParam was checked non-null at the top and nothing in between clears it.
            goPlay(currentParam!!)
            return true
        }
        return false
    }

    override fun playPrev(perfReportParams: BusinessPerfParams?): Boolean {
        BLog.i(TAG, "playPrev()")
        currentParam ?: return false
        saveProgress()
        // Unlike playNext, there is no recommend-boundary check when stepping backward.
        if (isAutoPlayParams() && canPlayPrev()) {
            val prevIndex = getEpIndex() - 1
            BLog.i(TAG, "playPrev index=$prevIndex")
            (currentParam as? AutoPlayParams)?.let { param ->
                param.itemIndex = prevIndex
                param.progress = getSavedProgress(prevIndex).toLong()
                if (param.reportData?.spmid != "ott-platform.ott-detail.0.0") {
                    param.reportData?.fromSpmid = param.reportData?.spmid
                    param.reportData?.trackId = null
                }
                param.reportData?.perfParams = perfReportParams
                param.extraInfoParam?.fromOutSide = false
            }
            // Same bus restore as in playNext, needed for the same reason before goPlay.
            applyEventBus()
            goPlay(currentParam!!)
            return true
        }
        return false
    }

    /**
     * Records the param and its bus so stepping and event forwarding work. It neither swaps the
     * bus nor starts playback nor clears progress.
     */
    override fun setPlayParam(compatibleParam: ACompatibleParam, continuePosition: Int) {
        this.savedEventBus = compatibleParam.playerEventBus
        this.currentParam = compatibleParam
    }

    private fun getEventBus(): PlayerEventBus = eventBusLazy.value

    private fun isAutoPlayParams(): Boolean = currentParam is AutoPlayParams

    /**
     * Missing entries read as 0.
     */
    private fun getSavedProgress(epIndex: Int): Int = resumeProgress[epIndex] ?: 0

    private fun applyEventBus() {
        // Does nothing when currentParam is null.
        currentParam?.playerEventBus = savedEventBus
    }

    override fun addLivePayGuideCallBack(callback: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService? {
        return realPlayer.addLivePayGuideCallBack(callback)
    }

    override fun addProgressObserver(observer: IProgressObserver) {
        realPlayer.addProgressObserver(observer)
    }

    override fun addSeekOb(listener: (Int) -> Unit) {
        realPlayer.addSeekOb(listener)
    }

    override fun buildParams(block: ICompatiblePlayer.() -> Unit) {
        // The block runs with the wrapper as receiver, so setters called in it go through the
        // wrapper's forwards.
        this.block()
    }

    override fun canStartPlay(): Boolean {
        return realPlayer.canStartPlay()
    }

    override fun changeQuality(quality: Int, voice: Boolean) {
        realPlayer.changeQuality(quality, voice)
    }

    override fun disableLongPlayMsg(disable: Boolean) {
        realPlayer.disableLongPlayMsg(disable)
    }

    override fun enableSeek(enable: Boolean) {
        realPlayer.enableSeek(enable)
    }

    override fun getDuration(): Int {
        return realPlayer.getDuration()
    }

    /**
     * The index comes from the real player, so stepping and progress keys follow whatever index it
     * reports.
     */
    override fun getEpIndex(): Int {
        return realPlayer.getEpIndex()
    }

    override fun getExtraInfoParam(): PlayerExtraInfoParam? {
        return realPlayer.getExtraInfoParam()
    }

    override fun getFeedSession(): String? {
        return realPlayer.getFeedSession()
    }

    override fun getPlayCardData(): AbstractPlayCard? {
        return realPlayer.getPlayCardData()
    }

    override fun getPlayEnter(): Int? {
        return realPlayer.getPlayEnter()
    }

    override fun getPlayableParams(): TvPlayableParams? {
        return realPlayer.getPlayableParams()
    }

    override fun getPlayerContext(): Context? {
        return realPlayer.getPlayerContext()
    }

    /**
     * Returns the real player's bus, not the wrapper's own bus or savedEventBus.
     */
    override fun getPlayerEventBus(): PlayerEventBus? {
        return realPlayer.getPlayerEventBus()
    }

    override fun getPlayerState(): Int {
        return realPlayer.getPlayerState()
    }

    override fun getProgress(): Int {
        return realPlayer.getProgress()
    }

    override fun getProgress(type: FragmentType): Int {
        return realPlayer.getProgress(type)
    }

    override fun goProjection(context: Context, param: ACompatibleParam, projectionBody: ProjectionBody) {
        realPlayer.goProjection(context, param, projectionBody)
    }

    override fun handleLiveDecoration(decoration: LiveDecorationMessage) {
        realPlayer.handleLiveDecoration(decoration)
    }

    override fun handleLiveEndPage(showEndPage: Boolean, autoPlayCard: AutoPlayCard?) {
        realPlayer.handleLiveEndPage(showEndPage, autoPlayCard)
    }

    override fun hasPasterAd(): Boolean {
        return realPlayer.hasPasterAd()
    }

    override fun hideAndCancelAuditionWidget() {
        realPlayer.hideAndCancelAuditionWidget()
    }

    override fun hideLongTimePlayWidget(event: KeyEvent?) {
        realPlayer.hideLongTimePlayWidget(event)
    }

    override fun hideMediaControllers() {
        realPlayer.hideMediaControllers()
    }

    override fun hidePreviewTipWidget() {
        realPlayer.hidePreviewTipWidget()
    }

    override fun hideTripleConnect() {
        realPlayer.hideTripleConnect()
    }

    override fun hideUniteWidget() {
        realPlayer.hideUniteWidget()
    }

    override fun isBlockScreenListenShowing(): Boolean? {
        return realPlayer.isBlockScreenListenShowing()
    }

    override fun isChronosInteractShowing(): Boolean? {
        return realPlayer.isChronosInteractShowing()
    }

    override val isCompleted: Boolean
        get() = realPlayer.isCompleted

    override fun isControllerShowing(): Boolean {
        return realPlayer.isControllerShowing()
    }

    override fun isDynamicInteractShowing(): Boolean? {
        return realPlayer.isDynamicInteractShowing()
    }

    override fun isError(): Boolean {
        return realPlayer.isError()
    }

    override fun isFullScreen(): Boolean {
        return realPlayer.isFullScreen()
    }

    override fun isHalfScreen(): Boolean {
        return realPlayer.isHalfScreen()
    }

    override fun isIdle(): Boolean {
        return realPlayer.isIdle()
    }

    override fun isLongTimePlayWidgetShowing(): Boolean? {
        return realPlayer.isLongTimePlayWidgetShowing()
    }

    override fun isPaused(): Boolean {
        return realPlayer.isPaused()
    }

    override fun isPlaying(): Boolean {
        return realPlayer.isPlaying()
    }

    override val isPrepared: Boolean
        get() = realPlayer.isPrepared

    override fun isPreparing(): Boolean {
        return realPlayer.isPreparing()
    }

    override fun isTripleShowing(type: Int?): Boolean? {
        return realPlayer.isTripleShowing(type)
    }

    override fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver) {
        realPlayer.observeFullControllerVisibleChanged(observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        realPlayer.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        return realPlayer.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return realPlayer.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return realPlayer.onKeyUp(keyCode, event)
    }

    override fun pause() {
        realPlayer.pause()
    }

    override fun playEpisode(epIndex: Int, progress: Int?) {
        realPlayer.playEpisode(epIndex, progress)
    }

    override fun refreshPlayList(autoPlayCard: AutoPlayCard?) {
        realPlayer.refreshPlayList(autoPlayCard)
    }

    override fun refreshScore(autoPlayCard: AutoPlayCard?) {
        realPlayer.refreshScore(autoPlayCard)
    }

    override fun registEventBus() {
        // Registers on the wrapper's own bus, the one goPlay puts on the param; goPlay repeats
        // this registration each time.
        getEventBus().register(this, eventList)
    }

    override fun registerPlayerStateObserver(observer: PlayerStateObserver) {
        realPlayer.registerPlayerStateObserver(observer)
    }

    override fun release() {
        realPlayer.release()
    }

    override fun releaseIfNeed() {
        realPlayer.releaseIfNeed()
    }

    override fun releaseNativePlayer() {
        realPlayer.releaseNativePlayer()
    }

    override fun removeProgressObserver(observer: IProgressObserver) {
        realPlayer.removeProgressObserver(observer)
    }

    override fun removeUserSeekEventListener() {
        realPlayer.removeUserSeekEventListener()
    }

    override fun replay(param: ACompatibleParam) {
        realPlayer.replay(param)
    }

    override fun replay(canAutoRetry: Boolean, lastQuality: Int?) {
        realPlayer.replay(canAutoRetry, lastQuality)
    }

    override fun resetLongPlayTime() {
        realPlayer.resetLongPlayTime()
    }

    override fun resume() {
        realPlayer.resume()
    }

    override fun seekTo(pos: Int) {
        realPlayer.seekTo(pos)
    }

    override fun setAutoPlay(autoPlay: String?) {
        realPlayer.setAutoPlay(autoPlay)
    }

    override fun setCardStyle(style: Int) {
        realPlayer.setCardStyle(style)
    }

    override fun setFromSpmid(fromSpmid: String?) {
        realPlayer.setFromSpmid(fromSpmid)
    }

    override fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener) {
        realPlayer.setOnPlayListSelectListener(listener)
    }

    override fun setPlayEnter(playEnter: Int?) {
        realPlayer.setPlayEnter(playEnter)
    }

    override fun setPlayerEventBus(eventBus: PlayerEventBus) {
        // Goes straight to the real player and does not change savedEventBus or the bus on
        // currentParam.
        realPlayer.setPlayerEventBus(eventBus)
    }

    override fun setSectionId(sectionId: String?) {
        realPlayer.setSectionId(sectionId)
    }

    override fun setStartPlay(isStartPlay: Boolean) {
        realPlayer.setStartPlay(isStartPlay)
    }

    override fun setTrackId(trackId: String?) {
        realPlayer.setTrackId(trackId)
    }

    override fun shouldShowEndPage(isInit: Boolean, isPreload: Boolean, reason: String?) {
        realPlayer.shouldShowEndPage(isInit, isPreload, reason)
    }

    override fun show4kWidget(width: Int) {
        realPlayer.show4kWidget(width)
    }

    override fun showAdQr(ext: AdExt?) {
        realPlayer.showAdQr(ext)
    }

    override fun showBuyPreviewVideoSuccess() {
        realPlayer.showBuyPreviewVideoSuccess()
    }

    override fun showLiveMsg(msg: String) {
        realPlayer.showLiveMsg(msg)
    }

    override fun showTripleConnect(data: TripleConnectData) {
        realPlayer.showTripleConnect(data)
    }

    override fun splashSwitchInline() {
        realPlayer.splashSwitchInline()
    }

    override fun stop() {
        realPlayer.stop()
    }

    override fun syncQuickBtn(enable: Boolean) {
        realPlayer.syncQuickBtn(enable)
    }

    override fun takeCapture(callback: OnCaptureCallback) {
        realPlayer.takeCapture(callback)
    }

    override fun unRegistEventBus() {
        // Unregisters only from the wrapper's bus; the real player's buses are untouched.
        getEventBus().unregister(this)
    }

    override fun unregisterPlayerStateObserver(observer: PlayerStateObserver) {
        realPlayer.unregisterPlayerStateObserver(observer)
    }

    companion object {
        const val TAG = "CompatiblePlayerWrapper"
        /**
         * Builds a wrapper around a fresh real player from ICompatiblePlayer.create.
         */
        fun create(eventList: MutableList<Int>): ICompatiblePlayer = CompatiblePlayerWrapper(eventList, ICompatiblePlayer.create())
    }
}
