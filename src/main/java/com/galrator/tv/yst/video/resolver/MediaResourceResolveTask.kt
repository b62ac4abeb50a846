/*
 * Resolves one playable item into a cached, playable media source and reports start, success or
 * error through the base task's dispatch methods. run() first reuses a source the task already
 * holds or a cache hit. Otherwise it builds a MediaResource, either from a simple URL or through a
 * resolver chosen by business type, and then edits it in place. It drops quality levels whose
 * codecs the 4K flag does not allow, points oversized DASH streams at lower levels' URLs and
 * inserts a quality-0 auto entry before caching the result. Failures become an ErrorInfo, and live
 * items may fall back to a degraded cached live source.
 */
package com.galrator.tv.yst.video.resolver

import android.content.Context
import app.core.OgvResolver
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException
import com.bilibili.lib.media.resolver.params.DeviceInfo
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra
import com.bilibili.lib.media.resolver.params.TokenParam
import com.bilibili.lib.media.resolver.resolve.IMediaResolver
import com.bilibili.lib.media.resource.AdInfo
import com.bilibili.lib.media.resource.DashMediaIndex
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex
import com.bilibili.lib.media.resource.Segment
import com.bilibili.lib.media.resource.VodIndex
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.util.SuperOrderBuyBtnFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.CachedSource
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.ResolveTaskParams

/**
 * The business type picks the resolver in buildMediaResource and gates auto quality in
 * applyAutoQn; taskParams carries the per-run options such as start progress, forceUpdate and the
 * auto-quality switches.
 */
class MediaResourceResolveTask(
    private val context: Context,
    private val businessType: BusinessType,
    private val playableParams: Video.PlayableParams,
    private val taskParams: ResolveTaskParams
) : AbsMediaResourceResolveTask() {

    /**
     * Replaced on every non-simple-URL build, so the second build after a 4K downgrade gets a new
     * resolver instance.
     */
    private var mediaResolver: IMediaResolver? = null
    /**
     * Filled only in the catch path of run(); it stays null when the resolver simply returns null.
     */
    private var errorInfo: ErrorInfo? = null
    /**
     * This is the task's result, and run() also reads it first: a rerun succeeds at once while the
     * held source is still playable.
     */
    private var cachedSource: CachedSource? = null
    private var cancelled = false

    override fun getDescription(): String = TAG

    override fun getResult(): CachedSource? = cachedSource

    override fun getError(): ErrorInfo? = errorInfo

    override fun cancel() {
        cancelled = true
    }

    /**
     * Any error whose HTTP code is outside 200..299 is retried, e.g. 404 / 100 = 4 → true and 204
     * / 100 = 2 → false; for a null info the base class decides.
     */
    override fun shouldRetry(info: ErrorInfo?): Boolean {
        return if (info != null) {
            info.httpCode / 100 != 2
        } else {
            super.shouldRetry(info)
        }
    }

    override fun run() {
        dispatchTaskStart()
        if (cachedSource?.mPlayable?.isPlayable() == true) {
            dispatchTaskSucceed()
            return
        }
        try {
            // The same start position is applied to a cache hit and to a freshly resolved
            // resource.
            val startPos = taskParams.progress
            BLog.i(getDescription(), "startPos:$startPos, mForceUpdate:${taskParams.forceUpdate}")
            // 查看缓存是否命中
            val source =
                if (!taskParams.forceUpdate) IMediaCacheManager.Factory.INSTANCE.getCachedSource(
                    playableParams,
                    taskParams.fragmentData
                ) else {
                    // forceUpdate clears the whole cache manager, not just this item, and then
                    // forces a fresh resolve.
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    null
                }
            if (source != null) {
                BLog.i(
                    getDescription(),
                    "found source in cache for cid:${playableParams.cid}, epId:${playableParams.epId}," +
                            " liveId:${playableParams.roomId}"
                )
                // The cached playable is reused, but its start position and preview flag are taken
                // from this run's params.
                source.mPlayable.updateStartPosition(startPos)
                source.mPlayable.mediaResource?.isPreviewProgressInvalidate = taskParams.previewProgressInvalidate
                cachedSource = source
                // Success is dispatched before the purchase update, which runs later on an IO
                // coroutine and reads cachedSource at that time.
                dispatchTaskSucceed()
                CoroutineScope(Dispatchers.IO).launch {
                    // A preview value of 1 is passed to updateBought as false; any other value,
                    // including a null resource, is passed as true.
                    val isSuperAccess = cachedSource?.mPlayable?.mediaResource?.preview == 1
                    val finalAccess = cachedSource?.mPlayable?.mediaResource?.finalAccess
                    BLog.i(TAG, "${playableParams.epId}, ${!isSuperAccess}, ${finalAccess?.toJsonObject()}")
                    SuperOrderBuyBtnFlow.updateBought(
                        playableParams.epId,
                        !isSuperAccess,
                        finalAccess
                    )
                }
                return
            }

            // 解析媒体资源
            // 获取本地缓存的广告信息
            val localAdInfo = getLocalAdInfo()
            var resource = buildMediaResource(localAdInfo)

            // Only a null resource skips the check. A result of -1 comes only from a non-DASH
            // resource whose selected level is 120 or above while codec 7 is not allowed by the 4K
            // flag.
            val needTransform = if (resource != null) checkFourKDowngrade(resource) else 0
            if (needTransform == -1) {
                // 当前机器不支持4K H264, 而且返回的视频不是DASH视频,此时应该降低清晰度
                BLog.w(TAG, "non dash video, and the device not support 4K H264, should downgrade quality")
                // Expected quality 116 is below the 120 threshold that produced -1. The rebuilt
                // resource is not checked for -1 again.
                playableParams.setExpectedQuality(116)
                resource = buildMediaResource(localAdInfo)
            }

            resource?.let { media ->
                media.setStartPosition(startPos)
                media.isPreviewProgressInvalidate = taskParams.previewProgressInvalidate
                media.uniqueId = playableParams.id()
                if (localAdInfo != null) {
                    // buildMediaResource already told the resolver to disable ads in this case, so
                    // only the local ad is attached.
                    media.setAdInfo(localAdInfo)
                }
                // For a first build this repeats the earlier pass on the same resource; for a
                // rebuilt one it is the first pass. The return value is ignored.
                checkFourKDowngrade(media)
                downgradeOversizedVideo(media)
                // Runs last, so the quality-0 entry it puts at the list head is never touched by
                // the 4K trimming, and its resolvedIndex shift applies to the final list.
                applyAutoQn(media)
                // The built source is both stored in the media cache and kept as this task's
                // result.
                cachedSource = IMediaCacheManager.Factory.INSTANCE.buildCacheSource(
                    playableParams,
                    media,
                    taskParams.fragmentData
                )
                dispatchTaskSucceed()
            } ?: dispatchTaskError()
        } catch (e: Exception) {
            e.printStackTrace()
            // On success tryDegradeLive has already stored the degraded cached live source in
            // cachedSource.
            if (tryDegradeLive(e)) {
                dispatchTaskSucceed()
            } else {
                // This code marks the live status as -1 and reports the error without building an
                // ErrorInfo.
                if (e is ResolveMediaSourceException && e.code == -11) {
                    playableParams.setLiveStatus(-1)
                    dispatchTaskError()
                    return
                }
                errorInfo = ErrorInfo().also { info ->
                    val errMsg = e.message
                    // The message is split on ':'. With three or more parts the first part and its
                    // colon are dropped, so "a:b:c" → "b:c"; with two parts the second is used, so
                    // "a:b" → "b"; with no colon the whole message is used.
                    errMsg?.split(":")?.also {
                        it.size.let { len ->
                            info.setActionMsg(
                                if (len > 2) errMsg.removePrefix(it[0] + ":")
                                else if (len > 1) it[1] else it[0]
                            )
                        }
                    }
                    // Error and HTTP codes are set only for ResolveMediaSourceException; for other
                    // exceptions shouldRetry sees an ErrorInfo whose codes were never set here.
                    info.setActionType(ActionType.RELOAD)
                    if (e is ResolveMediaSourceException) {
                        info.setErrorCode(e.code)
                        info.setHttpCode(e.httpCode)
                    }
                }
                dispatchTaskError()
            }
        }
    }

    /**
     * Edits the VOD list and qnExtras in place and returns 0 in every case but one. It acts only
     * when the first index's level is 120 or more and the last is below 120: e.g. first 120 and
     * last 16 proceeds, while first 80 returns 0 at once.
     */
    private fun checkFourKDowngrade(resource: MediaResource): Int {
        // 如果无需降级,则直接返回
        val firstQuality = resource.mVodIndex?.firstPlayIndex?.mQuality ?: return 0
        val lastQuality = resource.mVodIndex?.lastPlayIndex?.mQuality ?: return 0
        if (firstQuality < 120 || lastQuality >= 120) {
            return 0
        }

        // 记录4K档位的数量,-1表示列表中不存在该档位
        val headMap: MutableMap<Int, Int> = mutableMapOf(
            120 to -1,
            122 to -1,
            128 to -1,
            127 to -1,
            125 to -1
        )

        // Bit 1 allows codec 7, bit 2 codec 12 and bit 4 codec 13, and any nonzero flag allows
        // other codecs, as supportsCodec reads them.
        val expectFlag4k =
            playableParams.getResolveResourceExtra(taskParams.fragmentData).getFlag4K()
        // Non-DASH resources are judged only by codec 7. If it is not allowed, all five levels are
        // stripped when the selected level is below 120; otherwise -1 asks run() to rebuild at a
        // lower expected quality.
        if (resource.dashResource == null) {
            if (!supportsCodec(7, expectFlag4k)) {
                if ((resource.playIndex?.mQuality ?: 0) < 120) {
                    headMap.entries.forEach {
                        removePlayIndex(resource, it.key)
                        removeQnExtra(resource, it.key)
                    }
                } else {
                    return -1
                }
            }
            return 0
        }

        val videoList = resource.dashResource?.videoList ?: return 0
        val supportH265 =
            playableParams.getResolveResourceExtra(taskParams.fragmentData).supportH265()
        val iterator = videoList.iterator()
        // The loop stops once one stream remains, so it never empties the DASH list; any streams
        // after that point are kept unchecked.
        while (iterator.hasNext() && videoList.size > 1) {
            val item = iterator.next()
            val id = item.id
            val codecId = item.codecId
            if (id == 120 || id == 122 || id in 125..128) {
                if (headMap[id] != null && headMap[id] == -1) {
                    headMap[id] = 0
                }
                // 查看是否能支持当前的codecId
                if (!supportsCodec(codecId, expectFlag4k) || (codecId == 12 && !supportH265)) {
                    iterator.remove()
                    continue
                }
                headMap[id] = (headMap[id] ?: 0) + 1
            }
        }

        headMap.entries.forEach {
            // When bit 2 is clear every level in the map is removed, seen or not; when it is set
            // only levels that lost all their streams are removed. E.g. flag 3 with one 120 stream
            // of codec 13: that stream goes, headMap[120] becomes 0, and level 120 is removed.
            if (it.value == 0 || (expectFlag4k and 2) == 0) {
                // 如果集合中不能包含4k的某一项,则移除索引
                removePlayIndex(resource, it.key)
                removeQnExtra(resource, it.key)
            }
        }
        return 0
    }

    /**
     * Example: with flag 5, codec 7 → true, 12 → false, 13 → true, and any other codec → true.
     */
    private fun supportsCodec(codecId: Int, expectFlag4k: Int): Boolean {
        return when (codecId) {
            7 -> (expectFlag4k and 1) != 0
            12 -> (expectFlag4k and 2) != 0
            13 -> (expectFlag4k and 4) != 0
            else -> expectFlag4k != 0
        }
    }

    /**
     * Each failed gate clears both auto flags. Auto quality needs a PGC or UGC business, standard
     * stream sizes (unless the config key turns that check off), enableAutoQn, player type 2 and a
     * resource not from "snm".
     */
    private fun applyAutoQn(mediaResource: MediaResource) {
        BLog.i(
            getDescription(),
            "addAutoQn(), business:${businessType}, enableAutoQn:${taskParams.enableAutoQn}, useAutoQn:${taskParams.useAutoQn}"
        )
        if (businessType != BusinessType.TYPE_PGC && businessType != BusinessType.TYPE_UGC) {
            mediaResource.setEnableAutoQn(false)
            mediaResource.setUseAutoQn(false)
            return
        }

        // isStandardSize returns false for non-DASH resources, so those lose auto quality unless
        // disable_ijk_check_video_size is set.
        if (!isStandardSize(mediaResource) && !BLConfigManager.getBoolean(
                "disable_ijk_check_video_size",
                false
            )
        ) {
            BLog.i(getDescription(), "addAutoQn(), non-standard media, disable auto-qn")
            mediaResource.setEnableAutoQn(false)
            mediaResource.setUseAutoQn(false)
            return
        }

        if (!taskParams.enableAutoQn || playableParams.getPlayerType() != 2 || isSnmResource(
                mediaResource
            )
        ) {
            mediaResource.setEnableAutoQn(false)
            mediaResource.setUseAutoQn(false)
            return
        }

        mediaResource.setEnableAutoQn(taskParams.enableAutoQn)
        mediaResource.setUseAutoQn(taskParams.useAutoQn)
        val autoPlayIndex = PlayIndex().also {
            it.mQuality = 0
            it.mDescription = "自动清晰度"
            it.mNeedVip = false
            it.mNeedLogin = false
            it.isPreview = 0
        }
        mediaResource.mVodIndex?.mVodList?.also { it.add(0, autoPlayIndex) }
        // The head insert moves every existing entry down by one, so resolvedIndex is raised to
        // keep pointing at the same entry.
        mediaResource.setResolvedIndex(mediaResource.resolvedIndex + 1)

        // 启动预加载时,应该根据预加载的清晰度尝试自动降级至预加载清晰度.
        // Tip1: 后面加载自动清晰度时,发现需要使用预加载时的清晰度,对应清晰度必须存在
        // Tip2: 自动清晰度作为默认选择,若预加载不符合,则降级至预加载
        val preloadQuality = BLConfigManager.getInt("preload_qn", 0)
        val currentQuality = mediaResource.playIndex?.mQuality ?: 0
        val isDash = mediaResource.dashResource != null
        mediaResource.setEnableRecommendQn(taskParams.useAutoQn)
        // Example: preload 64 and current 80 → the list is searched for 64 and resolvedIndex is
        // set to its position, which already counts the auto entry. If 64 is not listed, nothing
        // changes and recommend stays equal to useAutoQn.
        if (taskParams.isPreload
            && taskParams.useAutoQn
            && isDash //并且播放的是dash
            && preloadQuality >= 1
            && preloadQuality < currentQuality
        ) {
            mediaResource.mVodIndex?.mVodList?.forEachIndexed { idx, item ->
                if (item.mQuality == preloadQuality) {
                    // 命中预加载的清晰度档位时,关闭推荐清晰度并切换到该档位
                    mediaResource.setEnableRecommendQn(false)
                    mediaResource.setResolvedIndex(idx)
                    BLog.i(getDescription(), "addAutoQn(), preload item's qn downgrade to $preloadQuality")
                }
            }
        }
    }

    private fun isSnmResource(mediaResource: MediaResource): Boolean {
        return "snm" == mediaResource.resourceFrom
    }

    /**
     * The fallback is used only for live items whose resolve exception has code other than 76373
     * and either an HTTP code below 200, a 5xx HTTP code or a nonzero code. degrade() changes the
     * cached live source's index in place before that source becomes the result.
     */
    private fun tryDegradeLive(e: Exception): Boolean {
        if (!playableParams.isLive || e !is ResolveMediaSourceException) {
            return false
        }
        if (!((e.httpCode < 200 || e.httpCode / 100 == 5 || e.code != 0 || e.code == -5) && e.code != 76373)) {
            return false
        }
        val cached = IMediaCacheManager.Factory.INSTANCE.getCachedLive(playableParams)
        val mediaResource = cached?.mPlayable?.mediaResource
        if (mediaResource?.isPlayable == true && mediaResource.playIndex?.allowDegrade() == true) {
            mediaResource.playIndex?.degrade()
            cachedSource = cached
            return true
        }
        return false
    }

    /**
     * Skipped when player type is 2 and enable_retry_codec_size is on, or when enable_downgrade_qn
     * is off (it defaults to on). Non-DASH resources are left alone.
     */
    private fun downgradeOversizedVideo(mediaResource: MediaResource) {
        if (playableParams.getPlayerType() == 2 && BLConfigManager.getBoolean(
                "enable_retry_codec_size",
                false
            )
        ) {
            return
        }
        if (!BLConfigManager.getBoolean("enable_downgrade_qn", true)) {
            return
        }
        val dashVideoList = mediaResource.dashResource?.videoList ?: return

        // 此处重复一次key会被覆盖掉
        val idxAvc: MutableMap<Int, DashMediaIndex> = mutableMapOf()
        val idxHevc: MutableMap<Int, DashMediaIndex> = mutableMapOf()
        val idxAv1: MutableMap<Int, DashMediaIndex> = mutableMapOf()
        // Codec 12 goes to idxHevc, 13 to idxAv1 and everything else to idxAvc, so a stream is
        // only ever redirected to a level using the same codec group.
        dashVideoList.forEach {
            when (it.codecId) {
                12 -> idxHevc[it.id] = it
                13 -> idxAv1[it.id] = it
                else -> idxAvc[it.id] = it
            }
        }
        // 3840x2160以上尺寸的视频,折叠至1080P
        forceReplaceIndex(idxAvc[128], idxAvc[80], 3840, 2160)
        forceReplaceIndex(idxHevc[128], idxHevc[80], 3840, 2160)
        forceReplaceIndex(idxAv1[128], idxAv1[80], 3840, 2160)
        forceReplaceIndex(idxAvc[120], idxAvc[80], 3840, 2160)
        forceReplaceIndex(idxHevc[120], idxHevc[80], 3840, 2160)
        forceReplaceIndex(idxAv1[120], idxAv1[80], 3840, 2160)
        // 1920x1080以上尺寸的视频,折叠至720P
        forceReplaceIndex(idxAvc[80], idxAvc[64], 1920, 1080)
        forceReplaceIndex(idxHevc[80], idxHevc[64], 1920, 1080)
        forceReplaceIndex(idxAv1[80], idxAv1[64], 1920, 1080)
        forceReplaceIndex(idxAvc[112], idxAvc[64], 1920, 1080)
        forceReplaceIndex(idxHevc[112], idxHevc[64], 1920, 1080)
        forceReplaceIndex(idxAv1[112], idxAv1[64], 1920, 1080)
        // 1280x720以上尺寸的视频,折叠至480P
        forceReplaceIndex(idxAvc[64], idxAvc[32], 1280, 720)
        forceReplaceIndex(idxHevc[64], idxHevc[32], 1280, 720)
        forceReplaceIndex(idxAv1[64], idxAv1[32], 1280, 720)
    }

    /**
     * Nothing happens when either level is missing. Example with bounds 3840x2160: a 4096x2160
     * source has a longer side of 4096 > 3840 and takes the target's URLs, while 3840x1600 is left
     * as it is.
     */
    private fun forceReplaceIndex(
        source: DashMediaIndex?,
        target: DashMediaIndex?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        var max = maxWidth
        var min = maxHeight
        if (source == null || target == null) return

        if (maxWidth < maxHeight) {
            max = maxHeight
            min = maxWidth
        }
        // Both the bounds and the source are put into landscape order, so a 1080x1920 stream is
        // judged as 1920x1080.
        if (maxOf(source.getWidth(), source.getHeight()) > max || minOf(source.getWidth(), source.getHeight()) > min) {
            BLog.i(
                getDescription(),
                "force ${source.id}(${target.codecId}) -> ${target.id}(${target.codecId}), " +
                        "size:${source.getWidth()}x${source.getHeight()} -> ${target.getWidth()}x${target.getHeight()}"
            )
            source.setBaseUrl(target.baseUrl)
            source.setBackupUrl(target.backupUrl)
        }
    }

    /**
     * A simple URL bypasses the resolver and leaves the extra untouched. An unsupported business
     * type throws IllegalArgumentException, which run() turns into a RELOAD ErrorInfo.
     */
    private fun buildMediaResource(localAd: AdInfo?): MediaResource? {
        val params = playableParams.getResolveMediaResourceParams(
            taskParams.fragmentData,
            taskParams.playCause
        )
        if (params.simpleUrl != null) {
            return buildFromSimpleUrl(params)
        }
        val extra: ResolveResourceExtra =
            playableParams.getResolveResourceExtra(taskParams.fragmentData)

        mediaResolver = when (businessType) {
            BusinessType.TYPE_UGC -> NormalResolver(1)
            BusinessType.TYPE_PGC -> NormalResolver(2)
            BusinessType.TYPE_LIVE -> NormalResolver(4)
            BusinessType.TYPE_PROJECTION_UGC, BusinessType.TYPE_PROJECTION_PGC, BusinessType.TYPE_PROJECTION_PUGV, BusinessType.TYPE_PROJECTION_LIVE, BusinessType.TYPE_PROJECTION_LIST, BusinessType.TYPE_PROJECTION_GOODS -> OgvResolver(
                extra.playurlType
            )

            else -> throw IllegalArgumentException("buildMediaResource mBusinessType invalid!!!")
        }

        extra.setExpectedVideoFormat(taskParams.videoFormat)
        // Switching quality is sent as 1, reload as 2 and any other cause as 0.
        extra.setPlayCause(
            when (taskParams.playCause) {
                PlayCause.SWITCH_QUALITY -> 1
                PlayCause.RELOAD -> 2
                else -> 0
            }
        )
        extra.setIsDefaultQn(taskParams.isDefaultQuality)
        // Ads are disabled when a local ad exists, because run() attaches that ad itself, or when
        // the item itself disables ads.
        extra.setDisableAd(localAd != null || playableParams.disableAd())
        // forceH264 can only clear H265 support; when it is false the extra's own setting is kept.
        if (taskParams.forceH264) {
            extra.setSupportH265(false)
        }

        return mediaResolver?.resolveMediaResource(
            context,
            params,
            DeviceInfo.getCurrent(context),
            buildTokenParam(),
            extra
        )
    }

    /**
     * Removes the first entry with the given quality, but only when the list's last level is below
     * it: last 16 and quality 120 proceeds, last 120 does nothing. It also stops when no index is
     * selected.
     */
    private fun removePlayIndex(mediaResource: MediaResource, quality: Int) {
        val lastQuality = mediaResource.mVodIndex?.lastPlayIndex?.mQuality ?: return
        if (lastQuality >= quality) return

        mediaResource.mVodIndex?.mVodList?.also { playList ->
            val iterator = playList.iterator()
            val prevQuality = mediaResource.playIndex?.mQuality ?: return@also
            var removeQuality = -1
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.mQuality == quality) {
                    iterator.remove()
                    removeQuality = quality
                    BLog.i(TAG, "removePlayIndex $quality")
                    break
                }
            }
            if (removeQuality == -1) return
            // If the selected level is below the removed one, resolvedIndex is lowered by one.
            // This keeps it on the same entry when higher levels sit earlier in the list.
            if (prevQuality < removeQuality && mediaResource.resolvedIndex > 0) {
                mediaResource.setResolvedIndex(mediaResource.resolvedIndex - 1)
            }

            val curQuality = mediaResource.playIndex?.mQuality
            if (curQuality == null || prevQuality != curQuality) {
                BLog.w(TAG, "resolved quality changed from $prevQuality to $curQuality")
            }
        }
    }

    /**
     * Removes only the first extra whose qn matches; a null qnExtras list is skipped.
     */
    private fun removeQnExtra(mediaResource: MediaResource, quality: Int) {
        mediaResource.qnExtras?.also { qnExtras ->
            val iterator = qnExtras.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.qn == quality) {
                    iterator.remove()
                    BLog.i(TAG, "removeQnExtra $quality")
                    break
                }
            }
        }
    }

    /**
     * A cached local ad is used only when both the task and the item allow it.
     */
    private fun getLocalAdInfo(): AdInfo? {
        return if (taskParams.allowLocalAd && playableParams.useLocalAd()) {
            IMediaCacheManager.Factory.INSTANCE.getCachedAd(playableParams)
        } else {
            null
        }
    }

    /**
     * When not logged in, the token carries no key, mid or expiry.
     */
    private fun buildTokenParam(): TokenParam {
        val param = TokenParam()
        val account = BiliAccount.get(FoundationAlias.getFapp())
        if (account.isLogin) {
            param.accessKey = account.getAccessKey()
            param.mid = account.mid()
            param.expires = account.getTokenExpires()
        }
        return param
    }

    /**
     * Each DASH stream is checked against its level's bound in landscape order, e.g. level 64
     * allows 1280x720 but not 1366x768. Unlisted levels pass, and a resource without DASH streams
     * counts as non-standard.
     */
    private fun isStandardSize(mr: MediaResource): Boolean {
        return mr.dashResource?.videoList?.let {
            for (item in it) {
                val maxWidth: Int
                val maxHeight: Int
                if (item.getWidth() >= item.getHeight()) {
                    maxWidth = item.getWidth()
                    maxHeight = item.getHeight()
                } else {
                    maxWidth = item.getHeight()
                    maxHeight = item.getWidth()
                }
                when (item.id) {
                    32 -> if (maxWidth > 854 || maxHeight > 480) return false
                    64 -> if (maxWidth > 1280 || maxHeight > 720) return false
                    80, 112, 116 -> if (maxWidth > 1920 || maxHeight > 1080) return false
                    120, 128 -> if (maxWidth > 3840 || maxHeight > 2160) return false
                    else -> {}
                }
            }
            return true
        } ?: false
    }

    /**
     * A null or empty URL yields null, which run() reports as an error.
     */
    private fun buildFromSimpleUrl(params: ResolveMediaResourceParams): MediaResource? {
        val url = params.simpleUrl
        return if (url.isNullOrEmpty()) {
            null
        } else if ("ad_url" == params.from) {
            buildAdResource(url)
        } else {
            buildUrlResource(url)
        }
    }

    private fun buildUrlResource(url: String) = MediaResource()
        .also { mediaResource ->
            mediaResource.mVodIndex = VodIndex().also { vodIndex ->
                vodIndex.mVodList.add(
                    PlayIndex().also { playIndex ->
                        playIndex.mFormat = "flv"
                        playIndex.mNormalMrl = url
                        // The match is case-sensitive; only a URL containing "rtsp" switches the
                        // resource to the ijk media-resource path.
                        if (url.contains("rtsp", false)) {
                            mediaResource.setIjkUseMediaResource(true)
                        }
                        playIndex.mDescription = null
                        playIndex.mSegmentList.add(Segment(playIndex.mNormalMrl))
                    }
                )
            }
        }


    /**
     * Like buildUrlResource but tagged with mFrom "ad_url" and without the rtsp check.
     */
    private fun buildAdResource(url: String) = MediaResource()
        .also {
            it.mFrom = "ad_url"
            it.mVodIndex = VodIndex()
                .also { vodIndex ->
                    vodIndex.mVodList.add(
                        PlayIndex().also { playIndex ->
                            playIndex.mFormat = "flv"
                            playIndex.mNormalMrl = url
                            playIndex.mDescription = null
                            playIndex.mSegmentList.add(Segment(playIndex.mNormalMrl))
                        }
                    )
                }
        }

    companion object {

        private const val TAG = "MediaResourceResolveTask"
    }
}
