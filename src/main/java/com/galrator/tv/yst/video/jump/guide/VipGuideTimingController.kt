/*
 * Turns the timing list in GuideData into playback trigger points, then opens a VIP or course
 * cashier screen when playback reaches one of them. attach stores the data, builds the point sets
 * and registers this object as a progress listener only when points exist. reset unregisters it,
 * bumps the shown counter if a guide was opened, and clears the sets. Calling attach again without
 * reset adds to the existing sets. Each progress callback goes through findDueTiming and then a
 * per-episode count check before startGuideJob launches the route on the main dispatcher.
 */
package com.galrator.tv.yst.video.jump.guide

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.player.log.LogParamsViewModel
import app.core.CounterRegistry
import app.core.GuidePointMatchResult
import app.core.GuideTimingPoint
import app.core.PlaybackCallback
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * VIP引导 定时触发控制器，定时逻辑全部在这里维护，外部只需 reset/attach 传数据
 */
class VipGuideTimingController(
    private val host: PlaybackCallback?,
) : IProgressObserver {

    /**
     * Source of context, core service and director service; while it is null the safe calls turn
     * listener registration, reads and routing into no-ops.
     */
    private var playerContainer: PlayerContainer? = null
    /**
     * Captured once in attach and used for the "epid" report value and the class-card guided key,
     * while reset and onProgressChanged read currentEpId() afresh.
     */
    private var epId: Long = 0
    private var guideData: GuideData? = null

    /**
     * Set once a guide route has been requested; reset turns it into a single counter increment
     * per attach cycle, however many guides opened.
     */
    private var guideShown: Boolean = false
    /**
     * -1 means no second has been checked yet, so the first callback after attach is always
     * evaluated.
     */
    private var lastSecond: Long = -1L

    // 全部触发点
    private val timingPoints: MutableSet<GuideTimingPoint> = mutableSetOf()

    // 待触发: 逐步移除
    private val activeTimings: MutableSet<GuideTimingPoint> = mutableSetOf()

    /**
     * Only the latest launch is kept; startGuideJob and reset cancel it before anything else.
     */
    private var job: Job? = null
    /**
     * Created on first use; launches run on Dispatchers.Main, so the routing calls happen on the
     * UI thread.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }

    // 未命中触发点时的结果
    companion object {
        /**
         * Returned for every non-match, so no result object is allocated per progress callback.
         */
        private val NO_TRIGGER = GuidePointMatchResult()
    }

    fun attach(guideData: GuideData?, playerContainer: PlayerContainer?) {
        this.guideData = guideData
        this.playerContainer = playerContainer
        // Must follow the playerContainer assignment, because currentEpId reads from it.
        epId = currentEpId()
        collectTimings(guideData)
        // With no collected points no listener is added, and findDueTiming is never reached.
        if (activeTimings.isNotEmpty()) {
            this.playerContainer?.playerCoreService?.addProgressListener(this)
        }

    }

    fun reset() {
        job?.cancel()
        // Stops further progress callbacks before the point sets are cleared.
        playerContainer?.playerCoreService?.removeProgressListener(this)

        if (guideShown) {
            val uniqueKey = this.currentEpId().toString()
            // -1 stands in when no group is set; this is the same key pair onProgressChanged
            // reads, so increments and the limit check line up.
            val groupKey = this.guideData?.vipGuide?.showCountGroup ?: -1L
            CounterRegistry.increment(uniqueKey, groupKey.toString())
            this.guideShown = false
        }

        // Both sets are emptied, so points from the previous video cannot fire after the next
        // attach.
        timingPoints.clear()
        activeTimings.clear()

        this.lastSecond = -1L
        // Clears the state consulted by PaymentGuides.paymentGuided in findDueTiming, so
        // exact-second points on the next video are not suppressed.
        PaymentGuides.resetPaymentGuided()
    }

    /**
     *
     * 检查是否存在视频结束时触发的引导点
     *
     * @return 是否有结束点引导
     */
    fun hasPendingGuide(): Boolean {
        // Reads timingPoints, not activeTimings, so an end point still counts after it has fired
        // and left the active set.
        return timingPoints.any { it.shown }
    }

    /**
     *
     * 显示VIP引导
     *
     * @param isFinish 是否为结束页
     */
    private fun showVipGuide(isFinish: Boolean) {
        showGuideFor(isFinish)
        // Set right after the route is requested, even when the context was null and nothing was
        // routed.
        guideShown = true
    }

    private fun showGuideFor(isFinish: Boolean) {
        // 2891 for the finish case and 2889 otherwise, the same pair openAutoPlayGuide uses.
        val logicRequestCode = if (isFinish) 2891 else 2889
        playerContainer?.context?.let { context ->
            launchCashier(
                context = context,
                requestCode = logicRequestCode,
                guide = guideData?.vipGuide,
                finishTime = null,
                extraSpmid = "",
                desk = null,
                entry = null,
                isFinish = isFinish
            )
        }
    }

    /**
     *
     * 显示课程收银台引导
     *
     * @param isFinish 是否为结束页
     */
    private fun showCashierPage(isFinish: Boolean) {
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard
        val catalogId = autoPlayCard?.catalog?.catalogId ?: 0
        val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        // 请求收银台数据后跳转
        val accessKey = BiliAccount.get(playerContainer?.context).accessKey
        val content = autoPlayCard?.cardId?.toString()
        val internalLinkId2 = playableParams?.internalLinkId2 ?: ""
        // Routing happens only inside the callback, after desk data has been requested for the
        // card and catalog.
        CashierRouter.requestCashierDesk(
            container = playerContainer,
            type = 0,
            accessKey = accessKey,
            seasonId = content,
            pageNum = catalogId,
            internalTrackId2 = internalLinkId2
        ) { cashierDesk ->

            openAutoPlayGuide(cashierDesk, isFinish)
            // guideShown is set only if the callback runs, and also when openAutoPlayGuide routed
            // nothing.
            guideShown = true
        }
    }

    private fun openAutoPlayGuide(desk: CashierDesk?, isFinish: Boolean) {
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
        val video = currentVideo?.extra
        val playableParams = playerContainer?.videoPlayDirectorService
            ?.currentPlayableParamsV2 as? TvPlayableParams
        val spmid: String = playableParams?.spmid ?: ""
        // Extras that are not an AutoPlayCard produce no route at all.
        if (video is AutoPlayCard) {
            val sectionId = getSectionId(video)
            val isClass = AutoPlayUtils.isClass(video.cardType)
            val aid = video.cardId.toString()
            val cover = video.verticalUrl
            val coverHorizontal = video.horizontalUrl
            val catalogId = video.catalog?.catalogId ?: 0
            val title = video.title
            val expireAt = video.payment?.originalAmount ?: ""
            val price = video.payment?.payAmount ?: ""
            val text = video.payment?.desc ?: ""
            val discountInfo = video.payment?.showExt
            val history = host?.getTitle() ?: ""
            // Course cards give "charging" when cheeseExt.isCharging is true and "class"
            // otherwise; all other cards give "".
            val epType = if (AutoPlayUtils.isClass(video.cardType)) {
                if (video.cheeseExt?.isCharging == true) {
                    "charging"
                } else {
                    "class"
                }
            } else {
                ""
            }
            // "2" for the finish case and "1" mid-play, matching the situation value in
            // launchCashier.
            val situation = if (isFinish) "2" else "1"

            val build = CashierRouter.buildPayRoute(
                container = playerContainer,
                isLesson = isClass,
                seasonId = aid,
                horizontalUrl = coverHorizontal,
                verticalUrl = cover, // 竖版封面
                seasonType = catalogId,
                title = title,
                seasonPrice = expireAt,
                vipPrice = price,
                desc = text,
                fromPage = null,
                showExt = discountInfo,
                internalTrackId = history,
                sectionId = sectionId,
                desk = desk,
                isVideoPlayFinished = isFinish,
                showLeftGuide = true,
                isFreeEp = true,
                classSubType = epType,
                jumpSource = "guide-timing",
                isAuto = true,
                situation = situation,
                ottTrackIdCard = host?.getTitle(),
                ottTrackIdCashier = null
            )
            // The request code follows the same finish/mid-play split as showGuideFor.
            build.extras {
                put("purchase_guide_style", video.guideStyle?.toString() ?: "")
                put("purchase_guide_version", video.guideVersion?.toString() ?: "")
                put("spmid_from", "ott-platform.ott-recommend.course-cashier.0.show")
            }.requestCode(if (isFinish) 2891 else 2889)

            playerContainer?.context?.let { context ->
                BLRouter.routeTo(build.build(), TvUtils.getWrapperActivity(context))
            }
        }
    }

    private fun launchCashier(
        context: android.content.Context,
        requestCode: Int,
        guide: GuideData.VipGuide?,
        finishTime: Long?,
        extraSpmid: String?,
        desk: CashierDesk?,
        entry: Int?,
        isFinish: Boolean,
    ) {
        // reportData is null when the data source is not a CommonPlayerDataSource, so spmid falls
        // back to "".
        val dataSource = playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val reportData = dataSource?.reportData

        // When the class check fails, the IllegalArgumentException leaves launchCashier before
        // anything is reported or routed.
        val playable = playerContainer?.videoPlayDirectorService?.let { svc ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            @Suppress("UNCHECKED_CAST")
            svc.currentPlayableParamsV2 as? TvPlayableParams
        }

        val fromPage = playable?.fromPage?.toString()
        // fromPage "11" maps to 1; any other value, including null, maps to 2.
        val isMainRecommend = if (fromPage == "11") 1 else 2
        // from_spmid prefers PlayRouteHelper's value, then reportData.fromSpmid, then "".
        val params: HashMap<String, String> = hashMapOf(
            "spmid" to (reportData?.spmid ?: ""),
            "from_spmid" to (
                PlayRouteHelper.getReportFromSpmid()
                    ?: reportData?.fromSpmid
                    ?: ""
                ),
            "enter_type" to (playable?.enterType?.toString() ?: ""),
            "internal_link_id" to (playable?.internalLinkId ?: ""),
            "internal_link_id2" to (playable?.internalLinkId2 ?: ""),
            "is_main_recommend" to isMainRecommend.toString(),
            "video_type" to "2",
            "situation" to if (!isFinish) "1" else "2",
            "epid" to epId.toString(),
            "avid" to (playable?.avid ?: 0L).toString()
        )
        // The click report is sent on every launch, before the route is built.
        NeuronReportHelper.reportClick("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", params)

        // When the context is not a FragmentActivity, regionId and launchTrackId both become "".
        val logParams = (context as? FragmentActivity)?.let { LogParamsViewModel.get(it) }
        val regionId = logParams?.getRegionId()?.value ?: ""
        val launchTrackId = logParams?.launchTrackId?.value ?: ""
        val builder = PlayRouteHelper.buildHalfScreenRequest(
            container = playerContainer,
            regionId = regionId,
            internalTrackIdForRecommend = launchTrackId,
            situation = if (isFinish) "2" else "1",
            ottTrackIdCard = launchTrackId,
            ottTrackIdCashier = null
        )
        builder.extras {
            put("spmid_from", "ott-platform.play-control.end-of-trial-arouse-cashier.0.click")
            put("from", "individuation")
            put("requestCode", requestCode.toString())
            finishTime?.let { ft -> put("finish_time", ft.toString()) }

            // With no guide, none of these extras are set; second_page is added only when
            // jumpPages has at least two entries, and it takes index 1.
            guide?.let { g ->
                put("vipGuideText", g.text)
                put("vipGuideDurition", g.duration)
                put("guest_login_duration", g.loginDuration.toString())
                if ((g.jumpPages?.size ?: 0) > 1) {
                    put("second_page", g.jumpPages?.get(1) ?: "")
                }
            }
            desk?.loginIcon?.let { icon ->
                put("guest_btn_text", icon.iconText ?: "")
                put("guest_bubble", icon.iconBubble ?: "")
            }
            entry?.let { e -> put("entry", e.toString()) }
            // "true" for a mid-play launch and "false" for the finish case.
            put("middleOpen", (!isFinish).toString())
            put("jump_source", "guide-timing")
            put("is_auto", "true")
        }.requestCode(requestCode)
        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    /**
     * 查找当前秒命中的 timing
     */
    private fun findDueTiming(posMs: Long): GuidePointMatchResult {
        // Once every point has fired, callbacks return at once without touching lastSecond.
        if (activeTimings.isEmpty()) return NO_TRIGGER
        // Integer division truncates, e.g. 12999 ms gives second 12.
        val sec = posMs / 1000
        // Progress callbacks arrive several times per second, so each second is checked once;
        // reset sets lastSecond back to -1 so a reattached video can match again.
        if (lastSecond == sec) return NO_TRIGGER
        // Updated before matching, so a second with no match is not retried on later callbacks.
        lastSecond = sec

        // firstOrNull takes the first match in insertion order, so at most one point is removed
        // per checked second.
        val point = activeTimings.firstOrNull {
            if (it.shown) {
                // 结束点允许前后 1 秒误差
                val lowerBound = it.guideSeconds - 1L
                val upperBound = it.guideSeconds + 1L
                sec in lowerBound..upperBound
            } else {
                // 否则匹配精确秒数
                val autoPlayCard =
                    playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                // Course cards key the guided check by epId; all other cards use "".
                val guidedKey = if (AutoPlayUtils.isClass(autoPlayCard?.cardType)) epId.toString() else ""
                sec == it.guideSeconds && !PaymentGuides.paymentGuided(guidedKey)
            }
        }

        return if (point != null) {
            // Removal makes each point fire at most once per attach.
            activeTimings.remove(point)
            GuidePointMatchResult(point, true)
        } else {
            NO_TRIGGER
        }
    }

    /**
     * 采集定时触发点
     *
     * @param data 引导数据
     */
    private fun collectTimings(data: GuideData?) {
        // Without a core service, start and end both fall back to 0.
        val core = playerContainer?.playerCoreService

        // 起始位置与总时长
        var startSeconds = core?.getStartPosition(FragmentType.TYPE_MAIN)?.toLong() ?: 0L
        var endSeconds = core?.getDuration(true)?.toInt() ?: 0

        // A missing timing list adds no points.
        data?.vipGuide?.timing?.forEach { temp ->
            when {
                // Values from 0 to endSeconds are stored unchanged; values above endSeconds and
                // negatives other than -1 and -2 are dropped.
                temp in 0..endSeconds -> activeTimings.add(GuideTimingPoint(temp))
                // 处理视频结束时间点
                temp == -1L -> {
                    // The end point is marked shown, so findDueTiming uses the ±1 window and
                    // startGuideJob passes isFinish true.
                    val timingPoint = GuideTimingPoint(endSeconds / 1000L)
                    timingPoint.shown = true
                    activeTimings.add(timingPoint)
                }
                // 处理自定义的百分比
                temp == -2L -> {
                    val percent = data.vipGuide?.percentTiming ?: -1L
                    // A missing percentage (-1) or one outside 0..100 adds nothing.
                    if (percent in 0..100) {
                        val totalTime = endSeconds - startSeconds
                        // e.g. start 10000, end 610000, percent 50: total 600000, sec 10000 +
                        // 300000 = 310000, giving point 310.
                        val sec = startSeconds + (totalTime * percent / 100L)
                        activeTimings.add(GuideTimingPoint(sec / 1000L))
                    }
                }

                else -> {}
            }
        }
        // Keeps every collected point after activeTimings shrinks; hasPendingGuide reads this
        // copy.
        timingPoints.addAll(activeTimings)
    }

    /**
     * Gives 0 when the current params are not TvPlayableParams.
     */
    private fun currentEpId(): Long {
        val playable = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        return playable?.epId ?: 0L
    }

    // 启动协程，显示引导
    private fun startGuideJob(isFinish: Boolean) {
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard

        // 取消当前任务
        host?.clear2()
        // A newer trigger replaces any launch still pending.
        job?.cancel()
        val context = playerContainer?.context
        // Outside a FragmentActivity nothing is launched, and guideShown stays false.
        if (context is FragmentActivity) {
            job = scope.launch {
                // Course cards go through the desk request; all other cards open the VIP guide
                // directly.
                if (AutoPlayUtils.isClass(autoPlayCard?.cardType)) {
                    showCashierPage(isFinish)
                } else {
                    showVipGuide(isFinish)
                }
            }
        }
    }

    /* *** IProgressObserver *** */

    override fun onProgressChanged(currentPos: Int, total: Int, arg2: Float) {
        val timingPoint = findDueTiming(currentPos.toLong())
        if (!timingPoint.matched) return

        // 超过最大引导次数则不再触发
        val uniqueKey = this.currentEpId().toString()
        val groupKey = this.guideData?.vipGuide?.showCountGroup ?: -1L
        val currentCount = CounterRegistry.getCount(uniqueKey, groupKey.toString())
        val maxLimit = this.guideData?.vipGuide?.maxGuideCount?.toLong() ?: 0L

        // The matched point has already left activeTimings, so a blocked point never retries; a
        // missing maxGuideCount gives 0, which blocks any non-negative count.
        if (currentCount >= maxLimit) return

        val point = timingPoint.time
        // Only end points (shown true) take the finish path.
        startGuideJob(point?.shown == true)
    }
}
