/*
 * Opens the membership guide shown on the play-end mask and sends its click reports. The first
 * entry of the current card's vipGuide jump pages picks the guide: a half-screen cashier, a SKU
 * pay point or a login flow. Every lookup goes through the player container given to
 * setPlayerContainer, so showGuide returns false until a container with a FragmentActivity context
 * is set. Playable params, report data and the card are read again from the director service on
 * each call and are not cached.
 */
package com.galrator.tv.yst.video.mask

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.player.log.LogParamsViewModel
import app.core.PlaybackCallback
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.jump.PayPointRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

// 播放遮罩上的会员引导（登录、SKU、收银台）跳转及埋点
class PlayEndMaskHelper(private val info: PlaybackCallback?) {
    /**
     * Source of all player lookups; while null, lookups fall back to null or defaults and
     * showGuide returns false.
     */
    private var playerContainer: PlayerContainer? = null

    private val scope by lazy { CoroutineScope(Dispatchers.Main) }
    private var job: Job? = null

    /** 获取当前播放参数 */
    private fun currentPlayableParams(): TvPlayableParams? {
        val directorService = playerContainer?.videoPlayDirectorService ?: return null
        // The check compares classes, not the current value, so it either passes on every call or
        // throws on every call once a director service exists.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Yields null when the current params are not TvPlayableParams.
        return directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
    }

    /** 获取上报数据 */
    private fun reportData(): CommonData.ReportData? {
        val dataSource = playerContainer?.videoPlayDirectorService?.getPlayerDataSource() as? CommonPlayerDataSource
        return dataSource?.reportData
    }

    /** 构建 sourceId */
    private fun buildSourceId(): String {
        // A UGC video with avid 100 and cid 200 gives "7_100_200". Otherwise seasonId and epId are
        // used, and missing params give "2__0".
        val params = currentPlayableParams()
        return if (params?.isUgc == true) {
            "7_${params.avid}_${params.cid}"
        } else {
            "2_${params?.seasonId ?: ""}_${params?.epId ?: 0}"
        }
    }

    /** 获取当前 AutoPlayCard */
    private fun currentAutoPlayCard(): AutoPlayCard? {
        return playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    }

    /** 判断是否详情页 */
    private fun isDetailPage(): Boolean {
        // Reads the card from an AutoPlayDataSource, not from the current video's extra; any other
        // data source gives false.
        return (playerContainer?.videoPlayDirectorService?.getPlayerDataSource() as? AutoPlayDataSource)
            ?.getAutoPlayCard()?.isDetail.orFalse()
    }

    /** 判断是否主推荐 */
    private fun isMainRecommend(): Boolean {
        val pageFrom = (playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
            ?.fromPage
        // A null pageFrom is passed to PlaySource unchanged.
        return PlaySource.isMainIndividuation(pageFrom, true)
    }

    /** 显示登录引导 */
    private fun showLoginGuide(fragmentActivity: FragmentActivity, card: AutoPlayCard) {
        val from = InfoEyesReportHelper.handleArgs3(mapOf("from" to "in", "resource" to "play"))
        currentPlayableParams()
        val extend = AccountHelper.buildLoginExtend(
            "ott-platform.play-control.resident-purchase-guide.0.click"
        )
        // The spm id passed as spmId depends on AccountHistory.exitLoginAccount().
        val operation = if (AccountHistory.get(FoundationAlias.getFapp()).exitLoginAccount()) {
            "ott-platform.account.line.login.show"
        } else {
            "ott-platform.ott-login.type.0.show"
        }
        // from_spmid falls back to "", but spmid below stays nullable.
        val from_spmid = (playerContainer?.videoPlayDirectorService?.getPlayerDataSource() as? CommonPlayerDataSource)?.reportData?.fromSpmid ?: ""
        val spmid = (playerContainer?.videoPlayDirectorService?.getPlayerDataSource() as? CommonPlayerDataSource)?.reportData?.spmid
        val text = card.vipGuide?.text
        // A missing vipGuide or loginDuration gives 0.
        val duration = card.vipGuide?.loginDuration ?: 0
        // Each guide uses its own request code: 2892 for login, 2893 for cashier and 2894 for SKU.
        AccountHelper.login(
            fragmentActivity, 2892, "ott-player.ott-play.0.0", from, extend,
            fromSpmid = from_spmid, spmid = spmid, spmId = operation, ogvTitle = text, guestLoginDuration = duration,
            situation = 1, source = buildSourceId(), card = card, tigger = "2"
        )
    }

    /** 显示 SKU 引导 */
    private fun showSkuGuide(fragmentActivity: FragmentActivity, card: AutoPlayCard) {
        val duration = card.vipGuide?.duration ?: ""
        // Null, blank or non-numeric text gives 0, so "" becomes 0 and "30" becomes 30.
        val intDuration = duration.ifBlank { "0" }.toIntOrNull() ?: 0
        val text = card.vipGuide?.text ?: ""
        BLRouter.routeTo(
            PayPointRouter.buildPayPointRequest(
                playerContainer,
                spmIdClick = "ott-platform.play-control.end-of-arouse-sneakpeek-cashier.0.click",
                tiggerType = 2,
                requestCode = 2894,
                ottTrackIdCard = null,
                ottTrackIdCashier = null,
            ).extras {
                put("left_title", text)
                put("left_duration", intDuration.toString())
            }.build(),
            fragmentActivity
        )
        // The SKU click is reported here, after routing. The cashier click is reported by
        // showGuide, and the login path sends no click report from this class.
        reportSkuClick()
    }

    /** 显示收银台引导 */
    private fun showCashierGuide(card: AutoPlayCard, activity: Activity) {
        // The result is null for an activity that is not a FragmentActivity; region and launch
        // track id then become "".
        val logParams = (activity as? FragmentActivity)?.let { LogParamsViewModel.get(it) }
        val launchTrackId = logParams?.launchTrackId?.value ?: ""
        val request = PlayRouteHelper.buildHalfScreenRequest(
            playerContainer,
            logParams?.getRegionId()?.value ?: "",
            launchTrackId,
            sectionId = getSectionId(card),
            situation = "1",
            ottTrackIdCard = launchTrackId,
            ottTrackIdCashier = null
        ).also { request ->
            val duration = card.vipGuide?.duration ?: ""
            val intDuration = duration.ifBlank { "0" }.toIntOrNull() ?: 0
            var text = card.vipGuide?.text ?: ""
            // A guide text is sent only with a positive duration. For example, duration "" gives 0
            // and clears the text.
            if (intDuration <= 0) text = ""
            request.extras {
                put("spmid_from", "ott-platform.play-control.end-of-trial-arouse-cashier.0.click")
                put("from", "super-preview-auto")
                // The code 2893 is set both as a string extra and on the request builder below.
                put("requestCode", "2893")
                put("vipGuideText", text)
                put("vipGuideDurition", intDuration.toString())
                put("guest_login_duration", (card.vipGuide?.loginDuration ?: 0).toString())
                put("bundle_search_has_copyright", reportData()?.hasSearchCopyright ?: "")
            }
        }.requestCode(2893).build()
        BLRouter.routeTo(request, activity)
    }

    /** 上报 SKU 点击埋点 */
    private fun reportSkuClick() {
        val card = currentAutoPlayCard()
        // Uses the PlayRouteHelper value unless it is null or blank, then the report data's
        // fromSpmid, and finally "".
        val fromSpmid = (PlayRouteHelper.getReportFromSpmid() ?: "").ifBlank { reportData()?.fromSpmid ?: "" }
        val spmid = reportData()?.spmid ?: ""
        val isTvVip = AccountHelper.isTvVip()
        val map = mapOf(
            "from_spmid" to fromSpmid,
            "spmid" to spmid,
            "source" to buildSourceId(),
            "user_type" to if (isTvVip) "1" else "0",
            "watch_right" to (card?.watchRight ?: ""),
            "section_type" to (card?.epExt?.sectionType ?: ""),
            "internal_track_id" to (info?.getTitle() ?: ""),
            "is_main_recommend" to (if (!isMainRecommend()) "2" else "1"),
            "is_login" to BiliAccount.get(FoundationAlias.getFapp()).isLogin().getIntValue().toString()
        )
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.play-control.end-of-arouse-sneakpeek-cashier.0.click",
            params = map
        )
    }

    /** 上报收银台点击埋点 */
    private fun reportCashierClick() {
        val params = currentPlayableParams()
        val card = currentAutoPlayCard()
        val spmid = reportData()?.spmid ?: ""
        val fromSpmid = (PlayRouteHelper.getReportFromSpmid() ?: "").ifBlank { reportData()?.fromSpmid ?: "" }
        // Absent params give "" for ids and enter type, and 0 for epid and avid.
        val enterType = params?.enterType?.toString() ?: ""
        val linkId1 = params?.internalLinkId ?: ""
        val linkId2 = params?.internalLinkId2 ?: ""
        val epId = params?.epId ?: 0L
        val avId = params?.avid ?: 0L
        val map = mapOf(
            "spmid" to spmid,
            "from_spmid" to fromSpmid,
            "enter_type" to enterType,
            "internal_link_id" to linkId1,
            "internal_link_id2" to linkId2,
            "is_main_recommend" to (if (isMainRecommend()) "1" else "2"),
            "video_type" to "1",
            "situation" to "2",
            "epid" to epId.toString(),
            "avid" to avId.toString(),
            "watch_right" to (card?.watchRight ?: ""),
            "section_type" to (card?.epExt?.sectionType ?: "")
        )
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.play-control.end-of-trial-arouse-cashier.0.click",
            params = map
        ) {
            // The callback sets watch_right and section_type to false on the report object.
            it.setParam("watch_right", false)
            it.setParam("section_type", false)
        }
    }

    /**
     * Returns true only when a guide was routed. The checks run in order: activity, availability,
     * card, then first jump page.
     */
    fun showGuide(): Boolean {
        val card = currentAutoPlayCard()
        val activity = playerContainer?.context as? FragmentActivity
        if (activity == null) return false
        // A null info makes orFalse give false, so the guide goes on. It stops only when info is
        // available and the page is not a detail page.
        if (info?.isAvailable().orFalse() && !isDetailPage()) return false

        if (card == null) return false
        // Only the first jump page counts: ["half_sku", "half_login"] opens the SKU guide, and an
        // empty list returns false.
        val type = card.vipGuide?.jumpPages?.getOrNull(0)
        if (type == null) return false
        when (type) {
            "half_cashier" -> {
                showCashierGuide(card, activity)
                // Reported after the cashier route is requested, using the same current params and
                // card.
                reportCashierClick()
            }
            "half_sku" -> {
                showSkuGuide(activity, card)
            }
            "half_login" -> {
                showLoginGuide(activity, card)
            }

            else -> return false
        }
        return true
    }

    fun cancelJob() {
        // Does nothing while job is null.
        job?.cancel()
    }

    /**
     * Must be called before showGuide; passing null turns every later showGuide call into false.
     */
    fun setPlayerContainer(playerContainer: PlayerContainer?) {
        this.playerContainer = playerContainer
    }
}
