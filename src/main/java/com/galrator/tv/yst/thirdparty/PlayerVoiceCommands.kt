/*
 * Turns voice commands into player actions and reports each outcome as a VoiceResult, or as a
 * Boolean or an episode index for some queries. The player container and controller are held
 * through weak references that setContainer and setController store, and every command reads them
 * again when it runs, so an unset or collected player sends the calls down their null-handling
 * branches. Each public command first runs guard checks in a fixed order (preview OGV, the two
 * full-screen signals, blocking widgets, live video, payment overlay), and the first guard that
 * matches decides the result. Only after the guards pass does a command call the player core, the
 * director service, the controller or a listener held by SelsarixVoiceControlManager. speedUp and
 * speedDown go through setPlaybackSpeed, so its guards and allowed values still apply to them.
 */
package com.galrator.tv.yst.thirdparty

import app.core.AutoPlayCardHelper
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.QnExtra
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.FragmentType
import java.lang.ref.WeakReference

/**
 * 语音控制命令处理器
 *
 * 统一管理语音控制命令的实现逻辑。
 *
 * @see SelsarixVoiceControlManager
 */
class PlayerVoiceCommands {

    /**
     * Held weakly, so this object does not keep the player container alive; once the container is
     * collected, getContainer returns null and the director-based checks below read as false or
     * null.
     */
    private var containerRef: WeakReference<IPlayerContainer>? = null
    private var controllerRef: WeakReference<IPlayerController>? = null

    /**
     * A null argument still replaces the old reference with an empty WeakReference, so a later
     * getContainer returns null instead of the previous container; setController behaves the same
     * way.
     */
    fun setContainer(container: IPlayerContainer?) {
        containerRef = WeakReference(container)
    }

    fun setController(controller: IPlayerController?) {
        controllerRef = WeakReference(controller)
    }

    private fun getContainer(): IPlayerContainer? = containerRef?.get()

    private fun getController(): IPlayerController? = controllerRef?.get()

    /**
     * Defaults to true when no full-screen listener is registered, so this guard passes; the
     * commands also check SelsarixVoiceControlManager.isFullScreen separately.
     */
    private fun isFullScreenMode(): Boolean {
        return SelsarixVoiceControlManager.fullScreenListener?.isFullScreenMode() ?: true
    }

    // ==================== 语音命令结果枚举 ====================

    enum class VoiceResult(val message: String) {
        SUCCESS(""),
        /**
         * Returned only by collectVideoForVoice after an add on a UGC or OGV video, and by then
         * the collect listener has already been called.
         */
        FAVORITE_FOLDER_REQUIRED("请选择收藏夹"),
        NOT_SUPPORT("当前场景不支持"),
        /**
         * Returned for a speed outside the six allowed values, for a seek target outside
         * 0..duration, or for an episode that the listener or the item count rejects.
         */
        OUT_OF_RANGE("操作超出范围"),
        /**
         * Returned only when removing a favourite and getFavoriteStatus is definitely false; a
         * status that cannot be determined does not trigger it.
         */
        NOT_FAVORITE("该视频未收藏"),
        /**
         * Returned only for class cards while the account is logged out.
         */
        NOT_LOGIN("请登录后再收藏"),
        /**
         * Returned when the payment check in isOverlayShowing holds, or when
         * checkQualityPermission denies the requested quality.
         */
        NO_PERMISSION("该视频为付费内容，付费后才可以支持该命令")
    }

    // ==================== 状态检查方法 ====================

    /**
     * 收藏状态检查器
     *
     * 检查当前播放视频的收藏状态，用于语音控制的收藏/取消收藏命令验证。
     *
     * @return true=已收藏, false=未收藏, null=无法确定（如视频信息不匹配）
     */
    private fun getFavoriteStatus(): Boolean? {
        // Only TvPlayableParams carry the card type and the ids compared below; any other params
        // make the status unknown.
        val params = getContainer()?.videoPlayDirectorService?.currentPlayableParamsV2
        if (params !is TvPlayableParams) return null
        
        // Both the interaction value and its stored video params must exist, and the favourite
        // flag is used only when those params describe the video now playing.
        val interactiveData = InteractionDolbyLiveData.getInstance().value ?: return null
        val currentVideoParams = InteractionDolbyLiveData.getInstance().getVideoParams() ?: return null
        
        // The type string must equal the one stored with the interaction data. The class check
        // comes first, so a class card maps to pugv whatever its other flags are; a bangumi that
        // is not a class card maps to pgc, and a video with none of the flags maps to ugc.
        val videoType = when {
            AutoPlayUtils.isClass(params.cardType) -> "pugv"
            params.isBangumi() || params.isProjectionBangumi() -> "pgc"
            params.isLive() || params.isProjectionLive() -> "live"
            params.isProjectionPugv() -> "pugv"
            else -> "ugc"
        }
        
        // All four fields must match. For example, the same aid and cid with a different epid
        // gives null, and collectVideoForVoice does not treat null as a reason to block a removal.
        return if (currentVideoParams.getAid() == params.getAvid() &&
            currentVideoParams.getCid() == params.getCid() &&
            currentVideoParams.getEpid() == params.getEpId() &&
            currentVideoParams.getType() == videoType
        ) {
            interactiveData.isHas_favorite()
        } else {
            null
        }
    }

    /**
     * 检查是否应阻止语音命令执行
     *
     * 综合检查：
     * - 互动弹窗或其他控件是否显示
     * - SelsarixVoiceControlManager 是否屏蔽语音命令
     *
     * @return true 表示应该阻止命令执行，false 表示可以执行
     */
    private fun isCommandBlocked(): Boolean {
        // A missing container or controller counts as nothing showing, so in that case only the
        // manager's block flag can still stop commands.
        val isInteractShowing = getContainer()?.functionWidgetService?.dynamicInteractService?.isInteractShowing() ?: false
        val isAnyWidgetShowing = getController()?.isAnyWidgetShowing() ?: false
        val isVoiceCommandBlocked = SelsarixVoiceControlManager.isVoiceCommandBlocked()
        return isAnyWidgetShowing || isInteractShowing || isVoiceCommandBlocked
    }

    /**
     * 检查当前视频是否为课程卡片
     */
    private fun isClassCard(): Boolean {
        // A missing container, or an extra that is not an AutoPlayCard, passes a null card type to
        // isClass.
        val card = getContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return AutoPlayUtils.isClass(card?.cardType)
    }

    /**
     * 检查当前视频是否为直播视频
     */
    private fun isLiveVideo(): Boolean {
        val params = getContainer()?.videoPlayDirectorService?.currentPlayableParamsV2
        // Returns false when there is no container or no params, so live-only guards let the
        // command through.
        return params?.isLive() ?: false
    }

    /**
     * 检查当前视频是否为 OGV 预览视频
     */
    private fun isPreviewOgv(): Boolean {
        val videoPlayDirectorService = getContainer()?.videoPlayDirectorService
        val params = videoPlayDirectorService?.currentPlayableParamsV2
        // Params take precedence; the card's preview flag is read only when the current params are
        // not TvPlayableParams.
        if (params is TvPlayableParams) {
            return AutoPlayUtils.isOGV(params.cardType) && params.isPreviewVideo
        }
        val card = videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // The card marks a preview with the string "1"; any other value, including null, means it
        // is not a preview.
        return AutoPlayUtils.isOGV(card?.cardType) && "1" == card?.isPreview
    }

    /**
     * 检查当前视频是否为 OGV
     */
    private fun isOgvVideo(): Boolean {
        val videoPlayDirectorService = getContainer()?.videoPlayDirectorService
        val params = videoPlayDirectorService?.currentPlayableParamsV2
        if (params is TvPlayableParams) {
            return AutoPlayUtils.isOGV(params.cardType)
        }
        val card = videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return AutoPlayUtils.isOGV(card?.cardType)
    }

    private fun isOverlayShowing(): Boolean {
        // With no container there is no payment check and commands go ahead; when the check
        // reports true, commands turn it into NO_PERMISSION instead of NOT_SUPPORT.
        val container = getContainer() ?: return false
        return AutoPlayCardHelper.isPaymentRequired(container)
    }

    /**
     * 检查当前视频是否为 UGC 视频
     */
    private fun isUgcVideo(): Boolean {
        val videoPlayDirectorService = getContainer()?.videoPlayDirectorService
        val params = videoPlayDirectorService?.currentPlayableParamsV2
        // TvPlayableParams decide through isUgc(); otherwise the card type is tested with
        // AutoPlayUtils.isUGC.
        if (params is TvPlayableParams) {
            return params.isUgc()
        }
        val card = videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return AutoPlayUtils.isUGC(card?.cardType)
    }

    /**
     * 检查画质需要的权限
     *
     * 从 mediaResource 的 qnExtras 中检查是否需要登录或VIP
     *
     * @return true 表示有权限，false 表示无权限
     */
    private fun checkQualityPermission(targetQn: Int, mediaResource: MediaResource): Boolean {
        // Permission is granted by default when qnExtras is missing or has no entry for targetQn.
        val qnExtras = mediaResource.qnExtras ?: return true
        val targetExtra = qnExtras.find { it.qn == targetQn } ?: return true

        // VIP right lifts both the login requirement and the VIP requirement. Example: needLogin
        // true, needVip false, logged out and no VIP make needLoginPermission true, so the result
        // is false; the same case while logged in returns true.
        val hasVipRight = TvUtils.isTvVipAndGuestVip()
        val needLoginPermission = targetExtra.needLogin &&
            !BiliAccount.get(FoundationAlias.getFapp()).isLogin && !hasVipRight
        val needVipPermission = targetExtra.needVip && !hasVipRight

        // The login state is read again here for the log, separately from the check above.
        BLog.i("Haier", "resolution permission, qn=$targetQn, needLogin=${targetExtra.needLogin}, " +
            "needVip=${targetExtra.needVip}, isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin}, " +
            "hasVipRight=$hasVipRight")

        return !needLoginPermission && !needVipPermission
    }

    // ==================== 语音命令实现方法 ====================

    /**
     * 暂停播放
     */
    fun pausePlayback(): VoiceResult {
        // The first matching branch wins, so a payment overlay outside full screen reports
        // NOT_SUPPORT, not NO_PERMISSION.
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            // Both full-screen signals must hold: the listener's mode, which is true when no
            // listener is registered, and the manager's isFullScreen flag.
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                // The pause widget is shown after the core pauses; with no controller the pause
                // still happens, just without the widget.
                getContainer()?.playerCoreService?.pause()
                getController()?.showPauseWidget()
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 恢复播放
     */
    fun resumePlayback(): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                // what the pause showed ends first, as the control bar's resume ends it: the pause ad, whose video holds the
                // core (resume() would play the ad); its end brings the video back
                getContainer()?.playerServiceManager?.getService(DecouplingPlayerControl::class.java)?.dismissUniteWidgets()
                getContainer()?.playerCoreService?.resume()
                // The control bars are hidden only after the core has resumed.
                getController()?.hideMediaControllers()
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 播放上一集
     */
    fun playPreviousEpisode(): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            // Previous and next check only the manager's isFullScreen flag, not isFullScreenMode,
            // and they do not reject live video or payment overlays.
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            // The != true test also rejects a missing container or director, because hasPrevious
            // then yields null; the same holds for hasNext below.
            getContainer()?.videoPlayDirectorService?.hasPrevious() != true -> VoiceResult.NOT_SUPPORT
            else -> {
                getContainer()?.videoPlayDirectorService?.playPrevious(false)
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 播放下一集
     */
    fun playNextEpisode(): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            getContainer()?.videoPlayDirectorService?.hasNext() != true -> VoiceResult.NOT_SUPPORT
            else -> {
                getContainer()?.videoPlayDirectorService?.playNext(false)
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 设置播放速度
     */
    fun setPlaybackSpeed(speed: Float): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isFullScreenMode() && isLiveVideo() -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            // Uses exact float comparison against six values: 1.25f passes, while 1.1f or 3.0f
            // give OUT_OF_RANGE.
            speed != 0.5f && speed != 0.75f && speed != 1.0f && speed != 1.25f && speed != 1.5f && speed != 2.0f -> VoiceResult.OUT_OF_RANGE
            else -> {
                getController()?.setSpeed(speed, true)
                getController()?.refreshTopMenu()
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 跳转播放进度（秒）
     */
    fun seekToSeconds(seconds: Long): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isFullScreenMode() && isLiveVideo() -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                // Without a player core the duration falls back to 0, which leaves 0 as the only
                // accepted target.
                val duration = getContainer()?.playerCoreService?.getDuration(FragmentType.TYPE_ALL) ?: 0
                val targetPositionMs = seconds * 1000L
                // Both bounds are inclusive, so seeking exactly to the duration succeeds. Example:
                // 90 seconds against a 60000 ms duration gives 90000 > 60000, so the result is
                // OUT_OF_RANGE.
                if (targetPositionMs < 0 || targetPositionMs > duration) {
                    VoiceResult.OUT_OF_RANGE
                } else {
                    getContainer()?.playerCoreService?.seekTo(targetPositionMs.toInt(), FragmentType.TYPE_ALL)
                    VoiceResult.SUCCESS
                }
            }
        }
    }

    /**
     * 快进/快退相对跳转（秒）
     */
    fun seekRelative(offsetSeconds: Long): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isFullScreenMode() && isLiveVideo() -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                val duration = getContainer()?.playerCoreService?.getDuration(FragmentType.TYPE_ALL) ?: 0
                val offsetMs = offsetSeconds * 1000L
                // The offset is added to the current position in milliseconds. Example: position
                // 30000 and offsetSeconds -45 give -15000, which is below 0, so the result is
                // OUT_OF_RANGE and no seek happens.
                val currentPositionMs = getContainer()?.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL)?.toLong() ?: 0L
                val targetPositionMs = currentPositionMs + offsetMs
                if (targetPositionMs < 0 || targetPositionMs > duration) {
                    VoiceResult.OUT_OF_RANGE
                } else {
                    getContainer()?.playerCoreService?.seekTo(targetPositionMs.toInt(), FragmentType.TYPE_ALL)
                    VoiceResult.SUCCESS
                }
            }
        }
    }

    /**
     * 查询当前选集索引
     *
     * @return 当前集索引（从0开始），null表示无法获取
     */
    fun getCurrentEpisodeIndex(): Int? {
        // Returns null under the same full-screen and blocking conditions that make other commands
        // NOT_SUPPORT; it does not check for preview or live video.
        if (!isFullScreenMode()) return null
        if (isCommandBlocked()) return null
        if (!SelsarixVoiceControlManager.isFullScreen) return null

        val container = getContainer() ?: return null
        val directorService = container.videoPlayDirectorService ?: return null

        (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.let { params ->
            val titleCandidates = listOf(params.title, params.epTitle, params.longTitle)
            // Titles are tried in the order title, epTitle, longTitle, and the first usable number
            // wins; once resolvedIndex is set, the remaining candidates are skipped.
            var resolvedIndex: Int? = null
            titleCandidates.forEach { candidate ->
                if (resolvedIndex != null) return@forEach
                // Matches digits followed by 集 or 话, optionally preceded by 第. Example: "第12集"
                // captures 12 and resolves to index 11; "0话" is ignored because the number must be
                // above 0.
                val match = Regex("(?:第\\s*)?(\\d+)\\s*[集话]").find(candidate.orEmpty())
                val number = match?.groupValues?.getOrNull(1)?.toIntOrNull()
                if (number != null && number > 0) {
                    resolvedIndex = number - 1
                }
            }
            // A title match returns at once and overrides every source below.
            if (resolvedIndex != null) {
                return resolvedIndex
            }
        }

        // Second source is the handler's current item, accepted only when its index is not
        // negative.
        directorService.normalVideoPlayHandler?.currentVideoItem?.let { item ->
            if (item.index >= 0) {
                return item.index
            }
        }

        // Third source is the position in the auto-play card's cidList. avid and epId are both
        // compared against item.videoId, cid against the item's playurlArgs.cid, and a zero id
        // never matches, so params whose ids are all 0 find nothing.
        val currentDataSource = directorService.playerDataSource as? AutoPlayDataSource
        val autoPlay = currentDataSource?.getAutoPlayCard()?.autoPlay
        val cidList = autoPlay?.cidList
        val avid = (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.videoId ?: 0L
        val epId = (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.epId ?: 0L
        val cid = (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.cid ?: 0L
        val indexFromCidList = cidList?.indexOfFirst { item ->
            (avid != 0L && item.videoId == avid) ||
            (epId != 0L && item.videoId == epId) ||
            (cid != 0L && item.playurlArgs?.cid == cid)
        } ?: -1
        // indexOfFirst gives -1 when nothing matches, and a null list is also mapped to -1.
        if (indexFromCidList >= 0) {
            return indexFromCidList
        }

        (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.let { params ->
            return params.page
        }

        // Reached only when the current params are not TvPlayableParams, because the block above
        // returns page for any such params; here the handler index is returned without the
        // non-negative test used earlier.
        directorService.normalVideoPlayHandler?.currentVideoItem?.let { item ->
            return item.index
        }

        // Last resort is the controller's current video index, or null when there is no controller
        // or no video.
        return getController()?.getCurrentVideo()?.let { resolvable ->
            resolvable.currentIndex
        }
    }

    /**
     * 跳转到指定集
     */
    fun playEpisode(numberInput: Int): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isFullScreenMode() && isLiveVideo() -> VoiceResult.NOT_SUPPORT
            else -> {
                val container = getContainer()
                val resolvable = container?.videoPlayDirectorService?.getCurrentVideo()
                // The item count comes from the data source for the director's current video; no
                // video or no data source counts as 0, and the command then returns NOT_SUPPORT.
                val videoCount = when (resolvable) {
                    null -> 0
                    else -> container?.videoPlayDirectorService
                        ?.playerDataSource
                        ?.getVideoItemCount(resolvable) ?: 0
                }
                if (videoCount <= 0) {
                    VoiceResult.NOT_SUPPORT
                } else {
                    // numberInput is 1-based. Example with 10 videos: -1 becomes 10 (the last) and
                    // -10 becomes 1 (the first); 0 stays 0 and later maps to index -1.
                    var index = numberInput
                    // 负数表示倒数第几集
                    if (index < 0) {
                        index += videoCount + 1
                    }
                    // When a media-control listener is registered, it takes over range checking
                    // and playback; the local 0 until videoCount test runs only when there is no
                    // listener.
                    val listener = SelsarixVoiceControlManager.voiceMediaControlListener
                    if (listener != null) {
                        // The listener receives a 0-based index, and success is reported only when
                        // it returns exactly "好嘞"; any other reply, including null, maps to
                        // OUT_OF_RANGE.
                        val resultMsg = listener.mediaGoToEpisode((index - 1).toLong())
                        if ("好嘞" == resultMsg) {
                            VoiceResult.SUCCESS
                        } else {
                            VoiceResult.OUT_OF_RANGE
                        }
                    } else {
                        val targetIndex = index - 1
                        // Example: 10 videos and input 11 give targetIndex 10, which is outside 0
                        // until 10, so the result is OUT_OF_RANGE.
                        if (targetIndex in 0 until videoCount) {
                            container?.videoPlayDirectorService?.play(0, targetIndex)
                            VoiceResult.SUCCESS
                        } else {
                            VoiceResult.OUT_OF_RANGE
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加/取消收藏（无返回值）
     */
    fun collectVideo(isAdd: Boolean) {
        // The guards only return silently and give no feedback. Unlike collectVideoForVoice, there
        // is no child-mode, class-login or favourite-status check, and a missing listener is
        // simply skipped.
        when {
            !isFullScreenMode() -> return
            isCommandBlocked() -> return
            !SelsarixVoiceControlManager.isFullScreen -> return
            isFullScreenMode() && isLiveVideo() -> return
            isOverlayShowing() -> return
        }
        SelsarixVoiceControlManager.collectListener?.collectVideo(isAdd)
    }

    /**
     * 添加/取消收藏（带反馈）
     *
     * @return VoiceResult 指示收藏操作的反馈结果
     */
    fun collectVideoForVoice(isAdd: Boolean): VoiceResult {
        return when {
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            // Child mode blocks collecting here, a check the plain collectVideo does not make.
            BiliConfig.isChildMode() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isFullScreenMode() && isLiveVideo() -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            // Login is required only for class cards; other videos reach the listener while logged
            // out.
            isClassCard() && !BiliAccount.get(FoundationAlias.getFapp()).isLogin -> VoiceResult.NOT_LOGIN
            // Only a status known to be false blocks a removal; a null from getFavoriteStatus lets
            // it go on to the listener.
            !isAdd && getFavoriteStatus() == false -> VoiceResult.NOT_FAVORITE
            else -> {
                // A missing listener returns NOT_SUPPORT before the control bars are touched.
                val listener = SelsarixVoiceControlManager.collectListener
                if (listener != null) {
                    // 调用收藏接口
                    listener.collectVideoForVoiceControl(isAdd)
                } else {
                    return VoiceResult.NOT_SUPPORT
                }
                // 隐藏播放控制栏
                getController()?.hideMediaControllers()
                // 添加动作：UGC/OGV 提示选择收藏夹
                // 取消动作：直接返回成功
                if (!isAdd) {
                    VoiceResult.SUCCESS
                } else if (isUgcVideo() || isOgvVideo()) {
                    // The favourite call has already been made when this is returned; adds on any
                    // other video type report SUCCESS.
                    VoiceResult.FAVORITE_FOLDER_REQUIRED
                } else {
                    VoiceResult.SUCCESS
                }
            }
        }
    }

    /**
     * 横竖屏切换
     */
    fun setFullScreen(isFullScreen: Boolean): VoiceResult {
        return when {
            // Blocking widgets stop both directions. Leaving full screen needs both full-screen
            // signals; entering is refused only for live video while the listener's mode is
            // already full screen.
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            (!isFullScreen && (!isFullScreenMode() || !SelsarixVoiceControlManager.isFullScreen)) -> VoiceResult.NOT_SUPPORT
            isFullScreen && isFullScreenMode() && isLiveVideo() -> VoiceResult.NOT_SUPPORT
            // The listener is checked after the other guards, so its absence is reported only when
            // they all pass.
            SelsarixVoiceControlManager.fullScreenListener == null -> VoiceResult.NOT_SUPPORT
            else -> {
                SelsarixVoiceControlManager.fullScreenListener?.onFullScreen(isFullScreen)
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 开启跳过片头片尾
     */
    fun applySkipCommand(commandType: String) {
        // The guards return silently, and there is no full-screen or preview check here.
        when {
            isCommandBlocked() -> return
            isLiveVideo() -> return
            isOverlayShowing() -> return
        }
        // All three command types set the same single setting to true, and the media cache is
        // cleared afterwards; any other string does nothing.
        when (commandType) {
            "skipBegining", "skipEnding", "skipBeginingEnding" -> {
                getContainer()?.playerSettingService?.putBoolean("SkipTitlesAndEndings", true)
                IMediaCacheManager.Factory.INSTANCE.clear()
            }
        }
    }

    /**
     * 播放过程中显示弹幕
     */
    fun showDanmaku(): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            BiliConfig.isChildMode() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                // When the controller is gone, the ?. call yields null and the elvis returns
                // NOT_SUPPORT before SUCCESS is reached; hideDanmaku below works the same way.
                getController()?.showDanmaku() ?: return VoiceResult.NOT_SUPPORT
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 播放过程中隐藏弹幕
     */
    fun hideDanmaku(): VoiceResult {
        return when {
            isPreviewOgv() -> VoiceResult.NOT_SUPPORT
            !isFullScreenMode() -> VoiceResult.NOT_SUPPORT
            isCommandBlocked() -> VoiceResult.NOT_SUPPORT
            BiliConfig.isChildMode() -> VoiceResult.NOT_SUPPORT
            !SelsarixVoiceControlManager.isFullScreen -> VoiceResult.NOT_SUPPORT
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                getController()?.hideDanmaku() ?: return VoiceResult.NOT_SUPPORT
                VoiceResult.SUCCESS
            }
        }
    }

    /**
     * 播放过程中切换分辨率
     */
    fun switchResolution(resolution: String): VoiceResult {
        // These guards are checked together and logged before returning NOT_SUPPORT; the overlay
        // check comes after them, so a payment overlay maps to NO_PERMISSION only in full screen.
        if (isPreviewOgv() || !isFullScreenMode() || isCommandBlocked() || !SelsarixVoiceControlManager.isFullScreen) {
            BLog.i("Haier", "HaierReceiver#onReceive() resolution：$resolution")
            return VoiceResult.NOT_SUPPORT
        }
        return when {
            isOverlayShowing() -> VoiceResult.NO_PERMISSION
            else -> {
                // The container here is taken from the controller, not from the reference set by
                // setContainer; any missing link in the chain gives NOT_SUPPORT.
                val controller = getController() ?: return VoiceResult.NOT_SUPPORT
                val playerContainer = controller.getPlayerContainer() ?: return VoiceResult.NOT_SUPPORT
                val playerCoreService = playerContainer.playerCoreService ?: return VoiceResult.NOT_SUPPORT
                val mediaResource = playerCoreService.mediaResource ?: return VoiceResult.NOT_SUPPORT

                // getQnForDesc signals no match with -1. The raw description is tried first, then
                // its converted form.
                val targetQn = QualityItem.getQnForDesc(resolution, mediaResource)
                BLog.i("Haier", "HaierReceiver#onReceive() switchRealQualityByUser：$resolution")
                if (targetQn != -1) {
                    // Permission is checked before switching, so a denied quality leaves the
                    // current one playing.
                    if (!checkQualityPermission(targetQn, mediaResource)) {
                        return VoiceResult.NO_PERMISSION
                    }
                    controller.switchRealQualityByUser(targetQn)
                    controller.refreshTopMenu()
                    return VoiceResult.SUCCESS
                }

                BLog.i("Haier", "HaierReceiver#onReceive() convertResolution：$resolution")
                // Example: if "蓝光" has no direct match, it is converted to "1080P" and looked up
                // again; a description with no mapping converts to itself and is simply looked up
                // a second time.
                val convertedDesc = convertResolution(resolution)
                val fallbackQn = QualityItem.getQnForDesc(convertedDesc, mediaResource)
                if (fallbackQn != -1) {
                    if (!checkQualityPermission(fallbackQn, mediaResource)) {
                        return VoiceResult.NO_PERMISSION
                    }
                    controller.switchRealQualityByUser(fallbackQn)
                    controller.refreshTopMenu()
                    return VoiceResult.SUCCESS
                }

                VoiceResult.NOT_SUPPORT
            }
        }
    }

    private fun convertResolution(resolution: String): String {
        // Matching uses the trimmed, lower-cased input, so " 4K " maps to "4K"; unmatched input is
        // returned as given, without trimming.
        return when (resolution.trim().lowercase()) {
            "4k" -> "4K"
            "蓝光" -> "1080P"
            "高清" -> "720P"
            "标清" -> "480P"
            "流畅" -> "360P"
            else -> resolution
        }
    }

    /**
     * 上调码率
     */
    fun switchToHigherResolution(): Boolean {
        // Moves to the next entry in qnExtras order. It runs none of the scene guards and no
        // checkQualityPermission, unlike switchResolution.
        val mediaResource = getContainer()?.playerCoreService?.mediaResource ?: return false
        val qnList = mediaResource.qnExtras
        val currentQn = getController()?.getCurrentQuality()
        // If the current quality is not in the list, or there is no controller, the index is -1
        // and the target becomes entry 0. Example: list [a, b, c] with current b gives index 1 and
        // target c; current c gives target 3, which is out of range, so the method returns false.
        val currentQnIndex = qnList?.indexOfFirst { it.qn == currentQn } ?: -1
        BLog.ifmt("jimi", "qnList:" + qnExtrasToString(qnList) + ", currQn:" + currentQn + ", currQnIndex:" + currentQnIndex)

        val qnListSize = qnList?.size ?: 0
        val targetIndex = currentQnIndex + 1
        if (targetIndex >= 0 && targetIndex < qnListSize) {
            val targetQn = qnList?.get(targetIndex)?.qn ?: -1
            if (targetQn != -1) {
                getController()?.switchRealQualityByUser(targetQn)
                getController()?.refreshTopMenu()
                BLog.ifmt("jimi", "higherResoluton, expecting qn $targetQn, current qn$currentQn, qnList:" + qnExtrasToString(qnList))
                return true
            }
        }
        return false
    }

    /**
     * 下调码率
     */
    fun switchToLowerResolution(): Boolean {
        // Moves to the previous entry in qnExtras order, again without scene guards or a
        // permission check.
        val mediaResource = getContainer()?.playerCoreService?.mediaResource ?: return false
        val qnList = mediaResource.qnExtras
        val currentQn = getController()?.getCurrentQuality()
        val currentQnIndex = qnList?.indexOfFirst { it.qn == currentQn } ?: -1
        BLog.ifmt("jimi", "qnList:" + qnExtrasToString(qnList) + ", currQn:" + currentQn + ", currQnIndex:" + currentQnIndex)

        val qnListSize = qnList?.size ?: 0
        // An unknown current quality gives index -1, so the target is -2 and the method returns
        // false; the first entry also has nothing below it.
        val targetIndex = currentQnIndex - 1
        if (targetIndex >= 0 && targetIndex < qnListSize) {
            val targetQn = qnList?.get(targetIndex)?.qn ?: -1
            if (targetQn != -1) {
                getController()?.switchRealQualityByUser(targetQn)
                getController()?.refreshTopMenu()
                BLog.ifmt("jimi", "lowerResoluton, expecting qn $targetQn, current qn$currentQn, qnList:" + qnExtrasToString(qnList))
                return true
            }
        }
        return false
    }

    /**
     * 下调倍速
     */
    fun speedDown(): Boolean {
        // A missing controller is treated as speed 1.0f. The lookup uses exact float equality
        // against TvUtils.PLAYBACK_SPEED, and the change goes through setPlaybackSpeed, so its
        // guards and six-value whitelist decide the Boolean result.
        val speed = getController()?.getSpeed() ?: 1.0f
        val speedList = TvUtils.PLAYBACK_SPEED
        val currentSpeedIndex = speedList.indexOfFirst { it == speed }
        // A speed not in the list gives -1, so lowerIndex is -2 and nothing changes.
        val lowerIndex = currentSpeedIndex - 1
        if (lowerIndex >= 0 && lowerIndex < TvUtils.PLAYBACK_SPEED.size) {
            val targetSpeed = TvUtils.PLAYBACK_SPEED[lowerIndex]
            return setPlaybackSpeed(targetSpeed) == VoiceResult.SUCCESS
        }
        return false
    }

    /**
     * 上调倍速
     */
    fun speedUp(): Boolean {
        val speed = getController()?.getSpeed() ?: 1.0f
        val speedList = TvUtils.PLAYBACK_SPEED
        val currentSpeedIndex = speedList.indexOfFirst { it == speed }
        // A speed not in the list gives -1, so higherIndex is 0 and the first listed speed is
        // requested.
        val higherIndex = currentSpeedIndex + 1
        if (higherIndex >= 0 && higherIndex < TvUtils.PLAYBACK_SPEED.size) {
            val targetSpeed = TvUtils.PLAYBACK_SPEED[higherIndex]
            return setPlaybackSpeed(targetSpeed) == VoiceResult.SUCCESS
        }
        return false
    }

    private fun qnExtrasToString(qnExtras: ArrayList<QnExtra>?): String {
        val sb = StringBuffer()
        // Each entry is followed by a comma, including the last; a null list appends nothing.
        qnExtras?.forEach { sb.append(it.toString()).append(",") }
        return sb.toString()
    }
}
