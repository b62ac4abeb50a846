/*
 * Builds and sends analytics and ad-tracking events for the cards of an autoplay recommendation
 * feed: card exposures, clicks, player entry, channel stay time, ad play progress and live-ad stay
 * time. Callers set the scene name, server info and channel id first, and later reports read them.
 * Exposures are deduplicated through exposedCardIds and inline ad clicks through clickedAdKeys.
 * Play progress flows from onPlayProgress into reportAdPercent, which steps the playPercent
 * threshold from 0 through 0.25, 0.5 and 0.75 to 1; reportAdPlayEnd sets it back to 0. A live ad
 * of sub-type "161" starts a one-second AdPauseTimer whose ticks feed reportLiveStay until
 * resetLiveAd or the next such live ad cancels it.
 */
package com.galrator.tv.yst.ui.individuation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AdPlaySupport
import app.core.AdReportHelper
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.FlexibleAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.support.ad.AdPauseTimer
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import java.util.concurrent.TimeUnit

class RecommendCardReporter {
    /**
     * Keys of cards that already got their exposure report. Ad cards with a shop flag use cardId
     * alone; other cards use cardId plus the current aid or item id. Nothing in this class clears
     * the set, so each key is reported once per reporter instance.
     */
    private val exposedCardIds = HashSet<String>()
    /**
     * Positions after the last fully visible item, saved by scheduleVisibleExposures and consumed
     * by reportPendingExposures; null means nothing is waiting.
     */
    private var pendingExposureIndexes: MutableList<Int>? = null
    /**
     * Next progress threshold that reportAdPercent waits for; 0f means the 0s event has not been
     * sent yet for the current video.
     */
    private var playPercent = 0f
    private val adCardReporter = AdReportHelper()
    private var sceneName: String? = null
    private var serverInfo: String? = null
    private var channelId: String? = null

    /**
     * Wall-clock millis when the channel was entered; null while no stay is open.
     */
    private var stayStartTime: Long? = null
    /**
     * Created on first use by trackListExposure or onPlayProgress.
     */
    private val tracker: AdPlaySupport by lazy { AdPlaySupport() }

    /**
     * Ticks once per second while a "161" live ad plays; cancelled before being replaced so two
     * timers never feed reportLiveStay at once.
     */
    private var pauseTimer: AdPauseTimer? = null
    /**
     * Ad whose stay seconds the timer reports; null stops reportLiveStay.
     */
    private var liveAd: AdExt? = null
    /**
     * Seconds already reported for liveAd, so a repeated tick value sends nothing.
     */
    private val reportedPlayTimes = mutableSetOf<Int>()
    /**
     * Keys from buildAdKey for "161"/"162" ads whose inline click was sent; a later click on the
     * same key is dropped.
     */
    private val clickedAdKeys = HashSet<String>()

    /**
     * Used by buildReportContext and passed to adCardReporter on exposure and click.
     */
    fun setSceneName(name: String?) {
        this.sceneName = name
    }

    /**
     * Read only by reportChannelStay; null becomes "".
     */
    fun setServerInfo(info: String?) {
        this.serverInfo = info
    }

    /**
     * Checked by IndividualHelper.isCompatibleChannel to decide whether channel-level stay, card
     * show and card click events are sent.
     */
    fun setChannelId(id: String?) {
        this.channelId = id
    }

    // ========== 广告工具 ==========


    fun trackListExposure(
        ext: AdExt?,
        listShowAcquirer: () -> Boolean,
    ) {
        // Hands the ad extension and a visibility callback to the lazily built tracker, which
        // later receives progress from onPlayProgress.
        tracker.setAdExt(ext, listShowAcquirer)
    }

    /**
     * Call with true on entering and false on leaving. The duration is sent in whole seconds by
     * integer division, so 12 500 ms reports "12" and 900 ms reports "0".
     */
    fun reportChannelStay(enter: Boolean) {
        if (enter) {
            stayStartTime = System.currentTimeMillis()
        } else {
            // Returns before stayStartTime is cleared, so for an incompatible channel the start
            // time stays until the next enter overwrites it.
            if (!IndividualHelper.isCompatibleChannel(channelId)) return
            // Leaving without a recorded enter sends nothing.
            val start = stayStartTime ?: return
            val dur = System.currentTimeMillis() - start
            stayStartTime = null
            NeuronReportHelper.reportExposure("ott-platform.ott-channel.tab.0.show", mapOf("stay_duration" to (dur / 1000).toString(), "server_info" to (serverInfo ?: "")))
        }
    }

    // ========== Live Ad ==========

    fun onLiveAdPlay(card: AutoPlayCard?) {
        // Only cards whose adExt passes isBiliAd and that AutoPlayUtils treats as live ads are
        // handled; anything else is ignored.
        if (card == null || card.adExt?.isBiliAd() != true || !AutoPlayUtils.isLiveAd(card)) return
        AdEventHandler.livePlay(card.adExt)
        // Every qualifying live ad gets the livePlay event, but only sub-type "161" gets
        // per-second stay tracking.
        if (card.adExt?.adSubType != "161") return
        liveAd = card.adExt
        // Clearing the reported seconds first lets 0s, 3s and so on be reported again for the new
        // ad.
        reportedPlayTimes.clear()
        pauseTimer?.cancel()
        pauseTimer =
            AdPauseTimer(1, TimeUnit.SECONDS).apply {
                // Each tick's value is converted to an Int second and checked in reportLiveStay.
                subscribe { second -> reportLiveStay(second.toInt()) }
                start()
            }
    }

    /**
     * Stops stay tracking and drops the current ad; pending timer ticks then find liveAd null and
     * send nothing.
     */
    fun resetLiveAd() {
        pauseTimer?.cancel()
        pauseTimer = null
        liveAd = null
        reportedPlayTimes.clear()
    }

    /**
     * Maps a tick second to its URL list and event name. Seconds 0, 3, 5, 10 and 15 use fixed
     * lists; any other second is reported only if customPlayUrls has an entry with that playTime,
     * otherwise the method returns.
     */
    private fun reportLiveStay(second: Int) {
        val ext = liveAd ?: return
        if (second in reportedPlayTimes) return
        val video = ext.video
        val (urls, key) =
            when (second) {
                0 -> video?.process0Urls to "live_stay_0s"
                3 -> video?.play3sUrls to "live_stay_3s"
                5 -> video?.play5sUrls to "live_stay_5s"
                10 -> video?.play10sUrls to "live_stay_10s"
                15 -> video?.play15sUrls to "live_stay_15s"
                // Custom stay times are only reported when the video defines them
                else -> (video?.customPlayUrls?.find { it.playTime == second } ?: return).urls to "live_stay_custom_time"
            }
        // The second is recorded only after it is sent, so a custom second with no entry is never
        // recorded and is rechecked if it ticks again.
        reportAdPlaySecond(ext, key, urls, second)
        reportedPlayTimes.add(second)
    }

    // ========== 播放进度 ==========

    fun reportAdPlayEnd(
        ext: AdExt?,
        duration: Int,
        complete: Boolean,
    ) {
        // Duration is sent for every isBiliAd ad; the complete event and the last progress URL
        // list (process4Urls) only when complete is true.
        if (ext != null && ext.isBiliAd()) {
            AdEventHandler.playDuration(ext, duration)
            if (complete) {
                AdEventHandler.playComplete(ext)
                AdEventHandler.playPercent(ext, ext.video?.process4Urls)
            }
        }
        // Reset runs even for non-ad or null cards, so the next video starts again from the 0s
        // threshold.
        playPercent = 0f
    }

    fun onPlayProgress(
        card: AutoPlayCard?,
        currentTimeMs: Long,
        totalTimeMs: Long,
    ) {
        // Live-play ads are skipped here because their stay time is driven by the pause timer
        // instead.
        if (card?.adExt?.isLivePlay() == true) return
        tracker.receivePlayProgress(currentTimeMs)
        reportAdPercent(currentTimeMs, totalTimeMs, card)
    }

    // ========== Exposure ==========

    fun scheduleVisibleExposures(
        recyclerView: RecyclerView?,
        presenter: AutoPlayPresenter,
        biliOpen: Boolean,
        pageName: String?,
        enableTabCards: Boolean,
    ) {
        // Works only with a LinearLayoutManager; other managers or a null view send nothing.
        val lm = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // The visibility query and reports are deferred through HandlerThreads.post instead of
        // running inside this call.
        HandlerThreads.post(0) {
            val last = lm.findLastCompletelyVisibleItemPosition()
            val list = presenter.playList
            // Reports positions 0..last only when last is at least 0 and inside the list. For
            // example, last = 3 reports 0, 1, 2 and 3. When last is -1 nothing is reported
            // here.
            if (last < list.size && last >= 0) {
                // Positions are reported with uiType "1" and page names split from
                // presenter.getSpmid(), where second is used as pageName and first as fromSpmid.
                for (i in 0..last) {
                    reportCardExposure(list[i], presenter.pageParams, i, "1", presenter.getSpmid().second ?: "", biliOpen, presenter.serverSpmid, presenter.getSpmid().first ?: "", pageName, enableTabCards)
                }
            }
            // Children after the last fully visible one are saved for later. Example: last = 3 and
            // childCount = 6 save [4, 5]; last = -1 and childCount = 3 save [0, 1, 2]. Any earlier
            // pending list is replaced.
            if (last < lm.childCount - 1) {
                pendingExposureIndexes = ((last + 1) until lm.childCount).toMutableList()
            }
        }
    }

    /**
     * Sends exposures for the positions saved by scheduleVisibleExposures, using the same
     * arguments as that method.
     */
    fun reportPendingExposures(
        presenter: AutoPlayPresenter,
        biliOpen: Boolean,
        pageName: String?,
        enableTabCards: Boolean,
    ) {
        pendingExposureIndexes?.let { indexes ->
            val list = presenter.playList
            // Indexes at or past the current list size are skipped.
            indexes.forEach { idx ->
                if (idx < list.size) {
                    reportCardExposure(list[idx], presenter.pageParams, idx, "1", presenter.getSpmid().second ?: "", biliOpen, presenter.serverSpmid, presenter.getSpmid().first ?: "", pageName, enableTabCards)
                }
            }
            // Cleared after one pass, so a second call sends nothing until new positions are
            // saved.
            pendingExposureIndexes = null
        }
    }

    fun reportPlayerEntry(
        fullscreen: Boolean,
        autoPlay: Boolean,
        presenter: AutoPlayPresenter,
        enableTabCards: Boolean,
    ) {
        // scenes is "3" for fullscreen and "2" otherwise; autoplay is "2" for auto and "1" for
        // manual.
        val scene = if (fullscreen) "3" else "2"
        val ap = if (autoPlay) "2" else "1"
        // getPlayItem(-1) supplies the previous item, whose aid and card type go into last_avid
        // and last_card_type.
        val lastItem = presenter.getPlayItem(-1)
        val params =
            mapOf(
                "scenes" to scene,
                "autoplay" to ap,
                "last_avid" to AutoPlayUtils.getAID(lastItem).toString(),
                "last_card_type" to (lastItem?.cardType?.toString() ?: ""),
            )

        val spmPage = presenter.getSpmid().second
        // A non-empty spm page is inserted before ".player" in the event id.
        val customPrefix =
            if (!spmPage.isNullOrEmpty()) {
                "ott-platform.ott-recommend.ott-recommend.0.$spmPage.player"
            } else {
                "ott-platform.ott-recommend.ott-recommend.0.player"
            }
        NeuronReportHelper.reportPlayer(customPrefix, params)

        // The channel card click is sent only for a compatible channel with tab cards off.
        if (IndividualHelper.isCompatibleChannel(channelId) && !enableTabCards) {
            val list = presenter.playList
            val position = presenter.listSize
            // The position comes from presenter.listSize and is sent 1-based; it is reported only
            // when it is a valid index into playList.
            if (position in list.indices) {
                val cardInfo = list[position]
                val fromSpmid = presenter.serverSpmid
                NeuronReportHelper.reportClick("ott-platform.ott-channel.feed.card.0.click", mapOf("from_spmid" to fromSpmid, "position" to (position + 1).toString(), "server_info" to cardInfo.serverInfo))
            }
        }
    }

    // ========== Click ==========

    fun reportRecommendTabClick(card: AutoPlayCard?) {
        // Sends the recommend-tab click with the card's aid and card type; a null card gives an
        // empty card_type.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-recommend.tv-recommend.recommend-tab.click",
            mapOf(
                "avid" to AutoPlayUtils.getAID(card).toString(),
                "card_type" to (card?.cardType?.toString() ?: ""),
            ),
        )
    }

    fun reportSwitchClick(
        item: AutoPlayCard,
        position: Int,
        pageName: String,
        enableTabCards: Boolean,
        targetState: Boolean,
        isBiliOpen: Boolean,
        prevItem: AutoPlayCard?,
    ) {
        // Builds the base params with collection fields included, then adds the switch and
        // previous-item fields.
        val params = buildCardParams(item, position, pageName, enableTabCards, true)
        // targetState takes priority over isBiliOpen: targetState true gives "3" whatever
        // isBiliOpen is; false with isBiliOpen true gives "2"; both false gives "1".
        val switchVal =
            when {
                targetState -> "3"
                isBiliOpen -> "2"
                else -> "1"
            }
        // Card type 28 replaces the type chosen by buildCardParams with "6".
        if (item.cardType == 28) {
            params["type"] = "6"
        }
        params["switch"] = switchVal
        // last_avid and last_card_type are added only when a previous item is given.
        if (prevItem != null) {
            params["last_avid"] = AutoPlayUtils.getAID(prevItem).toString()
            params["last_card_type"] = prevItem.cardType.toString()
        }
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.tv-recommend.1.click", params)
    }

    /**
     * Ad cards go to the ad branch and return early. Other cards are deduplicated by a key built
     * from the card and its continuous-play state, send list and content shows, and optionally a
     * channel show and an inline ad exposure. Inventory exposure runs for every non-ad call, even
     * when the exposure itself was a duplicate.
     */
    fun reportCardExposure(
        item: AutoPlayCard,
        pageParams: String?,
        position: Int,
        uiType: String,
        pageName: String,
        biliOpen: Boolean,
        serviceSpmid: String,
        fromSpmid: String,
        scmid: String?,
        enableTabCards: Boolean,
        extraParams: Map<String, String>? = null,
    ) {
        val ad = AutoPlayUtils.isAd(item.cardType)
        if (ad) {
            // adCardReporter gets the exposure on every call for ad cards; only the shop content
            // show below is deduplicated here.
            adCardReporter.reportExposure(item, position, uiType, buildReportContext(), sceneName)
            var cidBundle: Bundle? = null
            val adExt = item.adExt
            if (adExt != null && adExt.shop == true) {
                adExt.up_mid = item.uploader?.upMid?.toString() ?: ""
                // pos on the shared adExt is incremented each time this branch runs, before it is
                // put in the bundle; a null pos stays null and is sent as 0.
                adExt.pos = adExt.pos?.plus(1)
                cidBundle = Bundle()
                cidBundle.putLong("mid", BiliAccount.get(FoundationAlias.getFapp()).mid())
                cidBundle.putString("buvid", TvUtils.getBuvid())
                cidBundle.putLong("event_time", System.currentTimeMillis())
                cidBundle.putBoolean("is_commerce", adExt.shop ?: false)
                cidBundle.putString("up_mid", item.uploader?.upMid?.toString() ?: "")
                cidBundle.putString("item_url", adExt.item_url)
                cidBundle.putString("item_id", adExt.item_id)
                cidBundle.putLong("pos", adExt.pos ?: 0L)
                cidBundle.putString("cm_from_track_id", adExt.cm_from_track_id)
                cidBundle.putString("from_track_id", adExt.from_track_id)

                // Shop ad exposures are deduplicated by cardId alone.
                val dedupeKey = item.cardId.toString()
                if (!exposedCardIds.contains(dedupeKey)) {
                    val params = buildExposureParams(item, item.scenePage ?: pageParams, scmid, enableTabCards, position)
                    val video = adExt.video
                    params["cid"] = video?.cid?.toString() ?: ""
                    params["avid"] = video?.avid?.toString() ?: ""
                    params["up_mid"] = adExt.up_mid ?: ""
                    params["buvid"] = TvUtils.getBuvid()
                    params["is_take_goods"] = "true"
                    params["from_track_id"] = adExt.from_track_id ?: ""
                    params["cm_from_track_id"] = adExt.cm_from_track_id ?: ""
                    params["guest_id"] = BiliConfig.touristId.toString()
                    FlexibleAdReportHelper.appendRecommendCardParams(params, item, buildReportContext())
                    NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.content.show", params)
                    exposedCardIds.add(dedupeKey)
                }
            }
            // Sub-types "161" and "162" build their own bundle in reportInlineExposure; all others
            // use cidBundle, which is null unless the ad has the shop flag.
            if (adExt?.adSubType == "161" || adExt?.adSubType == "162") {
                reportInlineExposure(item)
            } else {
                AdEventHandler.inlineExposure(item.adExt, cidBundle, true)
            }
            // Ad cards stop here, so they skip the non-ad reports and reportInventoryExposure.
            return
        }
        // For multi-season continuous play the key uses the current item id; otherwise it uses the
        // current aid, or getAID when there is no state. Example: cardId 7 with sourceSeasonId 5
        // and currentItemId 42 gives "7_42"; cardId 7 with no state and aid 100 gives "7_100". A
        // card that moves to a new episode or aid is therefore exposed again.
        val serial = item.continuousPlayState
        val isMultiSeasonContinuousPlay = (serial?.sourceSeasonId ?: 0L) > 0L
        val cardKey = if (isMultiSeasonContinuousPlay) {
            "${item.cardId}_${serial?.currentItemId ?: 0L}"
        } else {
            val currentAid = serial?.currentAid ?: AutoPlayUtils.getAID(item)
            "${item.cardId}_$currentAid"
        }
        if (!exposedCardIds.contains(cardKey)) {
            // Collection fields are left out of the base params during multi-season play.
            val params = buildCardParams(item, position, pageName, biliOpen, !isMultiSeasonContinuousPlay)
            params["ui"] = uiType
            // Serial cards outside multi-season play get collection fields, with the title taken
            // from the state first and then from serialExt.
            if (AutoPlayUtils.isSerial(item.cardType) && !isMultiSeasonContinuousPlay) {
                params["collection_id"] = item.cardId.toString()
                params["collection_title"] = serial?.serialTitle ?: item.serialExt?.serialTitle ?: ""
                params["from_spmid"] = fromSpmid
                params["collection_play_index"] = (serial?.collectionPlayIndex ?: 0).toString()
            }
            // Same-season fields may overwrite position and card_type set above.
            fillContinuousExposureParams(item, fromSpmid, position, params)
            // Caller extras are applied after all built fields, so a caller can replace any of
            // them.
            extraParams?.let { params.putAll(it) }
            FlexibleAdReportHelper.appendRecommendCardParams(params, item, buildReportContext())
            NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.0.show", params)
            // Cards carrying a shop flag send a content show whose cid and avid come from the
            // first entry of cidList, or "" when the list is empty or missing.
            if (item.adExt?.shop == true) {
                item.adExt?.up_mid = item.uploader?.upMid?.toString() ?: ""
                val exposureParams = buildExposureParams(item, item.scenePage ?: pageParams, scmid, enableTabCards, position)
                exposureParams["cid"] = item.autoPlay?.cidList?.takeIf { it.isNotEmpty() }?.get(0)?.playurlArgs?.cid?.toString() ?: ""
                exposureParams["avid"] = item.autoPlay?.cidList?.takeIf { it.isNotEmpty() }?.get(0)?.playurlArgs?.objectId?.toString() ?: ""
                exposureParams["up_mid"] = item.adExt?.up_mid ?: ""
                exposureParams["buvid"] = TvUtils.getBuvid()
                exposureParams["is_take_goods"] = "true"
                exposureParams["from_track_id"] = item.adExt?.from_track_id ?: ""
                exposureParams["cm_from_track_id"] = item.adExt?.cm_from_track_id ?: ""
                exposureParams["guest_id"] = BiliConfig.touristId.toString()
                FlexibleAdReportHelper.appendRecommendCardParams(exposureParams, item, buildReportContext())
                NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.content.show", exposureParams)
            } else {
                val exposureParams = buildExposureParams(item, item.scenePage ?: pageParams, scmid, enableTabCards, position)
                // For card type 28, internal_track_id is read from the recommendSceneCard JSON; a
                // parse failure, a missing key or a null card string all give "".
                if (item.cardType == 28) {
                    val internalTrackId = runCatching {
                        item.recommendSceneCard?.let { JSON.parseObject(it).getString("internal_track_id") }
                    }.getOrNull().orEmpty()
                    exposureParams["internal_track_id"] = internalTrackId
                    exposureParams["internal_link_id"] = internalTrackId
                    exposureParams["card_type"] = item.cardType.toString()
                    exposureParams["card_entity"] = "vip"
                    exposureParams["card_entity_id"] = internalTrackId
                    exposureParams["card_entity_name"] = item.title
                }
                exposureParams["guest_id"] = BiliConfig.touristId.toString()
                // Any continuous-play state adds collection id, title and the last switch type.
                item.continuousPlayState?.let { state ->
                    exposureParams["collection_id"] = state.serialId.toString()
                    exposureParams["collection_title"] = state.serialTitle ?: ""
                    exposureParams["switch_type"] = state.lastSwitchType ?: ""
                }
                if (AutoPlayUtils.isCollection(item.cardType)) {
                    exposureParams["avid"] = AutoPlayUtils.getAID(item).toString()
                }
                extraParams?.let { exposureParams.putAll(it) }
                FlexibleAdReportHelper.appendRecommendCardParams(exposureParams, item, buildReportContext())
                NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.content.show", exposureParams)
            }
            // The channel card show uses a 1-based position, so position 0 is sent as "1".
            if (IndividualHelper.isCompatibleChannel(channelId)) {
                NeuronReportHelper.reportExposure("ott-platform.ott-channel.feed.card.0.show", mapOf("from_spmid" to serviceSpmid, "position" to (position + 1).toString(), "server_info" to item.serverInfo))
            }
            // Any non-ad card that carries an adExt also gets an inline exposure with the flag
            // false. pos is incremented only on a first exposure, because this block runs only for
            // a new key.
            if (item.adExt != null) {
                var cidBundle: Bundle? = null
                item.adExt?.up_mid = item.uploader?.upMid?.toString() ?: ""
                item.adExt?.pos = item.adExt?.pos?.plus(1)
                if (item.adExt?.shop == true) {
                    cidBundle = Bundle()
                    cidBundle.putLong("mid", BiliAccount.get(FoundationAlias.getFapp()).mid())
                    cidBundle.putString("buvid", TvUtils.getBuvid())
                    cidBundle.putLong("event_time", System.currentTimeMillis())
                    cidBundle.putBoolean("is_commerce", item.adExt?.shop ?: false)
                    cidBundle.putString("up_mid", item.uploader?.upMid?.toString() ?: "")
                    cidBundle.putString("item_url", item.adExt?.item_url)
                    cidBundle.putString("item_id", item.adExt?.item_id)
                    cidBundle.putLong("pos", item.adExt?.pos ?: 0L)
                    cidBundle.putString("cm_from_track_id", item.adExt?.cm_from_track_id)
                    cidBundle.putString("from_track_id", item.adExt?.from_track_id)
                }
                AdEventHandler.inlineExposure(item.adExt, cidBundle, false)
            }
            // The key is recorded only after every report above has been sent.
            exposedCardIds.add(cardKey)
        }
        // Runs on every call, including calls whose key was already recorded.
        adCardReporter.reportInventoryExposure(item, position)
    }

    /**
     * Sends the inline ad click when relevant, then the list click, the content click and
     * adCardReporter's click, in that order.
     */
    fun reportCardClick(
        item: AutoPlayCard,
        position: Int,
        pageName: String,
        enableTabCards: Boolean,
        isBiliOpen: Boolean,
        pageParams: String?,
        spmPage: String?,
        extraParams: Map<String, String>?,
    ) {
        // The shop bundle is built for any card with the shop flag, whether or not it is an ad
        // type; pos is not incremented on click.
        var cidBundle: Bundle? = null
        val adExt = item.adExt
        if (adExt?.shop == true) {
            adExt.up_mid = item.uploader?.upMid?.toString() ?: ""
            cidBundle = Bundle()
            cidBundle.putLong("mid", BiliAccount.get(FoundationAlias.getFapp()).mid())
            cidBundle.putString("buvid", TvUtils.getBuvid())
            cidBundle.putLong("event_time", System.currentTimeMillis())
            cidBundle.putBoolean("is_commerce", adExt.shop ?: false)
            cidBundle.putString("up_mid", item.uploader?.upMid?.toString() ?: "")
            cidBundle.putString("item_url", adExt.item_url)
            cidBundle.putString("item_id", adExt.item_id)
            cidBundle.putLong("pos", adExt.pos ?: 0L)
            cidBundle.putString("cm_from_track_id", adExt.cm_from_track_id)
            cidBundle.putString("from_track_id", adExt.from_track_id)
        }
        // Ad-type cards that pass isBiliAd send "161"/"162" clicks through reportInlineClick,
        // which drops repeats, and all other sub-types through inlineClick with cidBundle. Any
        // other card still sends inlineClick when it has the shop flag.
        if (AutoPlayUtils.isAd(item.cardType) && item.adExt?.isBiliAd() == true) {
            if (item.adExt?.adSubType == "161" || item.adExt?.adSubType == "162") {
                reportInlineClick(item)
            } else {
                AdEventHandler.inlineClick(item.adExt, "OTT_inline_click", true, cidBundle)
            }
        } else if (adExt?.shop == true) {
            AdEventHandler.inlineClick(item.adExt, "OTT_inline_click", true, cidBundle)
        }
        // Collection fields are left out here; continuous-play fields are added by
        // fillContinuousParams instead.
        val params = buildCardParams(item, position, pageName, enableTabCards, false)
        params["autoplay"] = if (isBiliOpen) "2" else "1"
        fillContinuousParams(item, params)
        extraParams?.let { params.putAll(it) }
        FlexibleAdReportHelper.appendRecommendCardParams(params, item, buildReportContext())
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.tv-recommend.0.click", params)
        // The card's own scenePage wins over the pageParams argument.
        val sceneParams = buildSceneParams(item.recommendSceneCard, item.scenePage ?: pageParams, spmPage, item)
        if (item.cardType == 28) {
            val internalTrackId = runCatching {
                item.recommendSceneCard?.let { JSON.parseObject(it).getString("internal_track_id") }
            }.getOrNull().orEmpty()
            sceneParams["card_type"] = item.cardType.toString()
            sceneParams["card_entity"] = "vip"
            sceneParams["card_entity_id"] = internalTrackId
            sceneParams["card_entity_name"] = item.title
        }
        // Only the first cross-share entry's link id is sent; an empty or missing list gives "".
        sceneParams["cross_link_id"] = item.crossShareList?.firstOrNull()?.crossLinkId ?: ""
        sceneParams["guest_id"] = BiliConfig.touristId.toString()
        // Continuous-play state replaces the avid set by buildSceneParams with the state's current
        // aid.
        item.continuousPlayState?.let { state ->
            sceneParams["avid"] = state.currentAid.toString()
            sceneParams["collection_id"] = state.serialId.toString()
            sceneParams["collection_title"] = state.serialTitle ?: ""
        }
        EffectAdReportHelper.appendEffectAdParams(sceneParams, item, true)
        FlexibleAdReportHelper.appendRecommendCardParams(sceneParams, item, buildReportContext())
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.tv-recommend.content.click", sceneParams)
        // The click goes to adCardReporter with ui "0" for every card, ad or not.
        adCardReporter.reportClick(item, position, "0", buildReportContext(), sceneName)
    }

    fun reportOgvClick(
        card: AutoPlayCard,
        spmidPage: String?,
    ) {
        // OGV cards send pgc_id as "3_" plus the first cid entry's videoId, or "3_0" when there is
        // none; other cards send ugc_id as "3_" plus cardId, so cardId 55 gives "3_55".
        val isOGV = AutoPlayUtils.isOGV(card.cardType)
        val map = if (isOGV) mapOf("pgc_id" to "3_${card.autoPlay?.cidList?.firstOrNull()?.videoId ?: 0L}") else mapOf("ugc_id" to "3_${card.cardId}")
        val spmid = if (!spmidPage.isNullOrEmpty()) "ott-platform.ott-recommend.ott-recommend.0.$spmidPage.click" else "ott-platform.ott-recommend.ott-recommend.0.click"
        NeuronReportHelper.reportClick(spmid, map)
    }

    fun reportFullScreenClick(
        item: AutoPlayCard,
        position: Int,
        pageName: String,
        enableTabCards: Boolean,
        pageParams: String?,
        spmPage: String?,
    ) {
        // Collection fields are included, and the scene card, scene page and spm page are added as
        // strings, with "" for null.
        val params = buildCardParams(item, position, pageName, enableTabCards, true)
        params["recommend_scene_card"] = item.recommendSceneCard ?: ""
        params["recommend_scene_page"] = item.scenePage ?: (pageParams ?: "")
        params["scmid"] = spmPage ?: ""
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.tv-recommend.enter-full-screen.click", params)
    }

    // ========== Helper Methods ==========

    private fun reportAdPlaySecond(
        ext: AdExt,
        eventEname: String,
        playUrl: List<String>?,
        playTime: Int,
    ) {
        // Material id depends on the video type: 1 uses avid, 21 uses url, 4 uses roomId, and any
        // other type gives "".
        val materialId =
            when (ext.video?.type) {
                1 -> ext.video?.avid.toString()
                21 -> ext.video?.url ?: ""
                4 -> ext.video?.roomId.toString()
                else -> ""
            }
        val map = Bundle()
        map.putString("brush", ext.feedPage.toString())
        map.putString("position", "1")
        map.putString("new_position", "1")
        map.putString("creative_id", ext.mCreativeId.toString())
        map.putString("request_id", ext.mRequestId ?: "")
        map.putString("splash_request_id", ext.splashRequestId ?: "")
        map.putString("track_id", ext.splashTrackId ?: "")
        map.putString("card_type", ext.adSubType ?: "")
        map.putString("ads_phase", "2")
        map.putString("material_type", ext.video?.type?.toString() ?: "")
        map.putString("material_id", materialId)
        map.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        map.putString("top_speed", BiliConfig.getTopSpeed())
        // stay_duration is added only for custom stay times; fixed seconds carry their time in the
        // event name.
        if (eventEname == "live_stay_custom_time") {
            map.putInt("stay_duration", playTime)
        }
        AdEventHandler.playSecond(ext, eventEname, map, playUrl)
    }

    /**
     * Builds the ad-identity bundle for inline exposure of "161"/"162" ads; unlike play events it
     * has no brush or position fields.
     */
    private fun reportInlineExposure(card: AutoPlayCard) {
        card.adExt ?: return
        val materialId =
            when (card.adExt?.video?.type) {
                1 -> card.adExt?.video?.avid.toString()
                21 -> card.adExt?.video?.url ?: ""
                4 -> card.adExt?.video?.roomId.toString()
                else -> ""
            }
        val map = Bundle()
        map.putString("creative_id", card.adExt?.mCreativeId.toString())
        map.putString("request_id", card.adExt?.mRequestId ?: "")
        map.putString("splash_request_id", card.adExt?.splashRequestId ?: "")
        map.putString("track_id", card.adExt?.splashTrackId ?: "")
        map.putString("card_type", card.adExt?.adSubType ?: "")
        map.putString("ads_phase", "2")
        map.putString("material_type", card.adExt?.video?.type?.toString() ?: "")
        map.putString("material_id", materialId)
        map.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        map.putString("top_speed", BiliConfig.getTopSpeed())
        AdEventHandler.inlineExposure(card.adExt, map, true)
    }

    /**
     * A click is sent at most once per key from buildAdKey; the key is added only after the click
     * is sent.
     */
    private fun reportInlineClick(card: AutoPlayCard) {
        val ext = card.adExt ?: return
        val key = buildAdKey(card)
        if (clickedAdKeys.contains(key)) return
        val materialId =
            when (ext.video?.type) {
                1 -> ext.video?.avid.toString()
                21 -> ext.video?.url ?: ""
                4 -> ext.video?.roomId.toString()
                else -> ""
            }
        val map = Bundle()
        map.putString("creative_id", ext.mCreativeId.toString())
        map.putString("request_id", ext.mRequestId ?: "")
        map.putString("splash_request_id", ext.splashRequestId ?: "")
        map.putString("track_id", ext.splashTrackId ?: "")
        map.putString("card_type", ext.adSubType ?: "")
        map.putString("ads_phase", "2")
        map.putString("click_from", "1")
        map.putString("material_type", ext.video?.type?.toString() ?: "")
        map.putString("material_id", materialId)
        map.putString("click_type", "3")
        map.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        map.putString("top_speed", BiliConfig.getTopSpeed())
        AdEventHandler.inlineClick(ext, "OTT_inline_click", true, map)
        clickedAdKeys.add(key)
    }

    private fun reportAdPercent(
        currentTimeMs: Long,
        totalTimeMs: Long,
        card: AutoPlayCard?,
    ) {
        // Progress as a fraction of total time, so 30 000 of 120 000 ms gives 0.25. A total of 0
        // with positive progress gives Infinity, which passes the check below.
        val percent = currentTimeMs * 1.0f / totalTimeMs
        // Written this way so that a NaN percent reports nothing
        if (!(percent >= playPercent)) return

        BLog.i("adPercentReport", "percent: $playPercent")
        // Each call moves at most one step, so a jump from 0 to 0.9 needs four calls to pass 0,
        // 0.25, 0.5 and 0.75. At 1f no branch matches and nothing more is sent until
        // reportAdPlayEnd resets the value.
        when (playPercent) {
            0f -> {
                // Non-ad cards still move the threshold forward without sending anything.
                if (card != null && card.adExt?.isBiliAd() == true) {
                    val subtype = card.adExt?.adSubType
                    // Sub-type "162", and "161" with video type 21, send the 0s event with the
                    // full identity bundle; all other ads send it through playSecond without a
                    // bundle.
                    if (subtype == "162") {
                        reportPlayEvent(card, "video_play_0s")
                    } else if (subtype == "161" && card.adExt?.video?.type == 21) {
                        reportPlayEvent(card, "video_play_0s")
                    } else {
                        AdEventHandler.playSecond(card.adExt, "video_play_0s", card.adExt?.video?.process0Urls)
                    }
                }
                playPercent = 0.25f
            }

            0.25f -> {
                if (card != null && card.adExt?.isBiliAd() == true) {
                    AdEventHandler.playPercent(card.adExt, card.adExt?.video?.process1Urls)
                }
                playPercent = 0.5f
            }

            0.5f -> {
                if (card != null && card.adExt?.isBiliAd() == true) {
                    AdEventHandler.playPercent(card.adExt, card.adExt?.video?.process2Urls)
                }
                playPercent = 0.75f
            }

            0.75f -> {
                if (card != null && card.adExt?.isBiliAd() == true) {
                    AdEventHandler.playPercent(card.adExt, card.adExt?.video?.process3Urls)
                }
                playPercent = 1f
            }
        }
    }

    /**
     * Sends a play-second event with the full ad bundle; the URL list is always process0Urls,
     * whatever the event name.
     */
    private fun reportPlayEvent(
        card: AutoPlayCard?,
        eventEname: String,
    ) {
        card ?: return
        card.adExt ?: return
        val materialId =
            when (card.adExt?.video?.type) {
                1 -> card.adExt?.video?.avid.toString()
                21 -> card.adExt?.video?.url ?: ""
                4 -> card.adExt?.video?.roomId.toString()
                else -> ""
            }
        val map = Bundle()
        map.putString("brush", card.adExt?.feedPage.toString())
        map.putString("position", "1")
        map.putString("new_position", "1")
        map.putString("creative_id", card.adExt?.mCreativeId.toString())
        map.putString("request_id", card.adExt?.mRequestId ?: "")
        map.putString("splash_request_id", card.adExt?.splashRequestId ?: "")
        map.putString("track_id", card.adExt?.splashTrackId ?: "")
        map.putString("card_type", card.adExt?.adSubType ?: "")
        map.putString("ads_phase", "2")
        map.putString("material_type", card.adExt?.video?.type?.toString() ?: "")
        map.putString("material_id", materialId)
        map.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        map.putString("top_speed", BiliConfig.getTopSpeed())
        AdEventHandler.playSecond(card.adExt, eventEname, map, card.adExt?.video?.process0Urls)
    }

    /**
     * Key is creative id plus feed position; ads that fail isBiliAd use an empty creative id, and
     * a missing feed position counts as 0.
     */
    private fun buildAdKey(card: AutoPlayCard): String {
        val adExt = card.adExt
        val cid = if (adExt?.isBiliAd() == true) adExt.mCreativeId.toString() else ""
        return "$cid _${adExt?.feedPosition ?: 0}"
    }

    private fun fillContinuousParams(
        card: AutoPlayCard,
        params: MutableMap<String, String>,
    ) {
        // Runs only when both source season and source episode ids are positive.
        val state = card.continuousPlayState?.takeIf { it.sourceSeasonId > 0L && it.sourceEpId > 0L } ?: return
        // sourcePosition - 1 is passed so that fillSameSeasonParams, which adds 1 back when
        // sourcePosition is not positive, ends up at sourcePosition either way; sourcePosition 3
        // is sent as "3".
        fillSameSeasonParams(card, state, state.sourcePosition!! - 1, params)
        // from_spmid is made present, as "" when missing, and spmid copies it.
        params["from_spmid"] = params["from_spmid"] ?: ""
        params["spmid"] = params["from_spmid"] ?: ""

        params["watch_right"] = findWatchRight(card, state)
        params["collection_play_index"] = state.collectionPlayIndex.toString()
        state.collectionExitType?.takeIf { it.isNotEmpty() }?.let { params["continuous_exit_type"] = it }
    }

    /**
     * Builds the shared click and exposure fields. position is sent 1-based. The type code follows
     * the first category that matches, checked as UGC, OGV, live, then class; other card types
     * send empty type and id.
     */
    private fun buildCardParams(
        item: AutoPlayCard,
        position: Int,
        perfixSpmid: String,
        enableTabCards: Boolean,
        includeCollection: Boolean,
    ): MutableMap<String, String> {
        val params =
            mutableMapOf(
                "position" to (position + 1).toString(),
                "pagename" to perfixSpmid,
            )
        var type = ""
        var id = ""
        var courseType = "0"
        when {
            AutoPlayUtils.isUGC(item.cardType) -> {
                type = "1"
                id = item.cardId.toString()
                val c = item.autoPlay?.cidList
                if (!c.isNullOrEmpty()) {
                    params["cid"] = c[0].videoId.toString()
                }
            }

            AutoPlayUtils.isOGV(item.cardType) -> {
                type = "2"
                id = item.cardId.toString()
                val c = item.autoPlay?.cidList
                if (!c.isNullOrEmpty()) {
                    params["epid"] = c[0].videoId.toString()
                }
            }

            AutoPlayUtils.isLive(item.cardType) -> {
                type = "3"
                id = item.cardId.toString()
            }

            AutoPlayUtils.isClass(item.cardType) -> {
                type = "6"
                id = item.cardId.toString()
                if (item.autoPlay?.cidList.orEmpty().isNotEmpty()) {
                    params["epid"] = item.autoPlay?.cidList?.get(0)?.videoId.toString()
                    params["seasonid"] = id
                    params["cid"] = item.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid?.toString() ?: ""
                }
            }
        }

        params["type"] = type
        params["id"] = id
        if (enableTabCards) params["card_from"] = item.cardFrom.toString()
        // avid starts from getAID and is replaced by the current aid when continuous-play state
        // exists.
        params["avid"] = AutoPlayUtils.getAID(item).toString()
        params["card_type"] = item.cardType.toString()
        item.continuousPlayState?.let { state ->
            if (includeCollection) {
                params["collection_id"] = state.serialId.toString()
                params["collection_title"] = state.serialTitle ?: ""
            }
            params["avid"] = state.currentAid.toString()
            // A non-zero current cid replaces any cid set by the category branch above.
            if (state.currentCid != 0L) {
                params["cid"] = state.currentCid.toString()
            }
        }
        // Class cards get course_type "2" when charging and "1" otherwise; all other cards send
        // "0".
        if (AutoPlayUtils.isClass(item.cardType)) {
            courseType = if (item.cheeseExt?.isCharging == true) "2" else "1"
        }
        params["course_type"] = courseType
        return params
    }

    private fun buildSceneParams(
        cardJson: String?,
        scenePage: String?,
        perfixSpmid: String?,
        card: AutoPlayCard,
    ): MutableMap<String, String> {
        // Base fields for the content-click event; null strings become "".
        return mutableMapOf(
            "recommend_scene_card" to (cardJson ?: ""),
            "recommend_scene_page" to (scenePage ?: ""),
            "scmid" to (perfixSpmid ?: ""),
            "avid" to AutoPlayUtils.getAID(card).toString(),
            "card_type" to card.cardType.toString(),
        )
    }

    /**
     * The flag picks action_type and action, full screen versus list show. Position is 1-based,
     * and the exposure time is the wall clock at build time.
     */
    private fun buildExposureParams(
        item: AutoPlayCard,
        pageParams: String?,
        perfixSpmid: String?,
        isBiliOpen: Boolean,
        position: Int,
    ): MutableMap<String, String> {
        val sceneCard = item.recommendSceneCard
        val brush = item.feedDisplayId?.toString() ?: ""
        val newPosition = item.feedDisplayPos?.toString() ?: ""
        return mutableMapOf(
            "recommend_scene_card" to (sceneCard ?: ""),
            "recommend_scene_page" to (pageParams ?: ""),
            "scmid" to (perfixSpmid ?: ""),
            "action_type" to if (isBiliOpen) "full_screen" else "list_show",
            "action" to if (isBiliOpen) "全屏曝光" else "列表曝光",
            "position" to (position + 1).toString(),
            "recommend_exposuretime" to System.currentTimeMillis().toString(),
            "brush" to brush,
            "new_position" to newPosition,
        )
    }

    private fun buildReportContext(): FlexibleAdReportHelper.ReportContext {
        // The scene name is used for both fields of the context.
        return FlexibleAdReportHelper.ReportContext(sceneName, sceneName)
    }

    /**
     * Overwrites position and card_type in params. A positive sourcePosition is sent as is,
     * otherwise position + 1. A null or 0 serial card type falls back to the card's own type.
     */
    private fun fillSameSeasonParams(
        item: AutoPlayCard,
        state: ContinuousPlayState,
        position: Int,
        params: MutableMap<String, String>,
    ) {
        params["continuous_play_type"] = "ogv_same_season"
        params["source_season_id"] = state.sourceSeasonId.toString()
        params["source_ep_id"] = state.sourceEpId.toString()
        params["season_id"] = state.currentSeasonId.toString()
        params["ep_id"] = state.currentItemId.toString()
        params["position"] = state.sourcePosition?.takeIf { it > 0 }?.toString() ?: (position + 1).toString()
        params["card_type"] = (state.serialCardType?.takeIf { it != 0 } ?: item.cardType).toString()
    }

    private fun fillContinuousExposureParams(
        item: AutoPlayCard,
        fromSpmid: String,
        position: Int,
        params: MutableMap<String, String>,
    ) {
        // Same gate as fillContinuousParams: both source ids must be positive.
        val state = item.continuousPlayState?.takeIf { it.sourceSeasonId > 0L && it.sourceEpId > 0L } ?: return
        fillSameSeasonParams(item, state, position, params)
        params["collection_play_index"] = state.collectionPlayIndex.toString()
        // collection_play_index 1 is sent as feed_click; any other value is sent as same_season.
        params["continuous_autoplay_type"] = if (state.collectionPlayIndex == 1) "feed_click" else "same_season"
        params["from_spmid"] = fromSpmid
        params["spmid"] = fromSpmid
        params["watch_right"] = findWatchRight(item, state)
    }

    private fun findWatchRight(
        item: AutoPlayCard,
        state: ContinuousPlayState,
    ): String {
        // Looks first in ogvCardsMutable for a card whose first cid entry has the current item id,
        // then in this card's own cidList; when neither matches, "" is returned.
        val target =
            item.ogvCardsMutable
                ?.firstOrNull { it.autoPlay?.cidList?.firstOrNull()?.videoId == state.currentItemId }
                ?.autoPlay
                ?.cidList
                ?.firstOrNull()
                ?: item.autoPlay?.cidList?.firstOrNull { it.videoId == state.currentItemId }
        return target?.watchRight?.toString().orEmpty()
    }
}
