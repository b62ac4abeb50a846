/*
 * Serves the search screen as an activity-scoped ViewModel with two jobs: turning taps on search
 * result cards into navigation, and sending click and exposure reports for cards, sort options,
 * partition tabs and the expand button. Each handler reads the current query, input and keyword
 * source from a WeakReference<SearchParams>. For card reports it then builds a map through
 * buildReportParams, which layers card-specific keys over buildBaseParams, before handing the map
 * to NeuronReportHelper. Seven SingleLiveEvent fields carry tab info, section, show data,
 * auto-play card, episode click, video id and click data between screens, and each getter and
 * setter only reads or assigns the event's value.
 */
package com.galrator.tv.yst.ui.search.my.repo

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.SearchClickData
import app.core.SearchMode
import app.core.SearchParams
import app.core.SearchShowData
import app.core.SortItem
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.cts.IPrimaryUpdater
import com.galrator.tv.yst.cts.PrimaryLoadListener
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.SearchRouteHelper
import com.galrator.tv.yst.ui.search.my.SearchResultLayoutHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SearchCache
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * Obtain instances through obtain() so that every caller under the same FragmentActivity shares
 * one ViewModel and therefore the same event fields below.
 */
class SearchViewModel : ViewModel() {
    /**
     * Written by setTabInfo, which also accepts null.
     */
    private val tabInfoEvent = SingleLiveEvent<BiliTvSearchResult.TabInfo>()
    /**
     * Written by setSection, which also accepts null.
     */
    private val sectionEvent = SingleLiveEvent<SearchTabType>()
    private val showDataEvent = SingleLiveEvent<SearchShowData>()
    private val autoPlayCardEvent = SingleLiveEvent<SortItem>()
    private val episodeClickEvent = SingleLiveEvent<SortItem>()
    private val videoIdEvent = SingleLiveEvent<Long>()
    private val clickDataEvent = SingleLiveEvent<SearchClickData>()

    /**
     * Builds the full map for searchlist click and exposure reports. It starts from
     * buildBaseParams, then adds or overwrites card, collection, tracking, modular, search-word,
     * source and mode keys. Callers may overwrite keys in the returned map afterwards, as the
     * 131313 handling does, so those overrides must run after this call.
     */
    private fun buildReportParams(
        isForceKeepOption: Boolean,
        cardType: Int,
        position: Int,
        searchLogInterface: WeakReference<SearchParams>,
        cardId: String,
        contentType: String,
        option: String?,
        modularInsideLocation: String?,
        modularLocation: String?,
        partition: String?,
        idea_map: String?,
        internal_track_id: String?,
        modularId: String?,
        modularName: String?,
        searchFrom: String?,
        listType: String?,
    ): Map<String, String> {
        val map =
            buildBaseParams(
                isForceKeepOption,
                searchLogInterface,
                cardId,
                contentType,
                option,
                modularInsideLocation,
                modularLocation,
                partition,
                idea_map,
            ).toMutableMap().apply {
                put("card_type", cardType.toString())
                // Only card type 16 gets location_detail "0"; every other type still carries the
                // key, with an empty value.
                if (cardType == 16) {
                    this["location_detail"] = "0"
                } else {
                    this["location_detail"] = ""
                }
                // Serial card types also report their card id a second time, as collection_id.
                if (AutoPlayUtils.isSerial(cardType)) {
                    this["collection_id"] = cardId
                }
                // TextUtils.isEmpty is true for both null and "", so an absent track id leaves the
                // key out entirely. The ?: "" only satisfies the non-null map type.
                if (!TextUtils.isEmpty(internal_track_id)) {
                    this["internal_track_id"] = internal_track_id ?: ""
                }
                // modular_id is always present: a null or empty id falls back to "1", so a card
                // whose logParams lack modular_id reports modular_id=1.
                if (!TextUtils.isEmpty(modularId)) {
                    this["modular_id"] = modularId ?: ""
                } else {
                    this["modular_id"] = "1"
                }

                // modular_name, unlike modular_id, is simply omitted when empty.
                if (!TextUtils.isEmpty(modularName)) {
                    this["modular_name"] = modularName ?: ""
                }
                this["trace_id"] = SearchTraceHelper.getSessionTraceId
                this["search_word_type"] = SearchTraceHelper.SearchWordTool.searchWordType.toString()
                // The stored position is sent plus one, so a searchWordPosition of 0 is reported
                // as "1" and 4 as "5".
                this["search_word_position"] = (SearchTraceHelper.SearchWordTool.searchWordPosition + 1).toString()
                // search_from and list_type are always present, empty when the caller passed null.
                this["search_from"] = searchFrom ?: ""
                this["list_type"] = listType ?: ""
                this["mode"] = SearchMode.currentMode()
            }
        return map
    }

    /**
     * Maps a card to the contenttype code used in reports. Branches are checked top to bottom, so
     * a type matched by an earlier predicate never reaches a later one, and a card matching none
     * reports "1".
     */
    private fun resolveCardReportType(card: AutoPlayCard): String {
        return when {
            AutoPlayUtils.isLive(card.cardType) -> {
                "5"
            }

            AutoPlayUtils.isOGV(card.cardType) -> {
                "2"
            }

            // Paid-course split: a PUGV card with isCharging true gives "7"; false, or a missing
            // cheeseExt, gives "8".
            AutoPlayUtils.isPUGV(card.cardType) && card.cheeseExt?.isCharging == true -> {
                "7"
            }

            AutoPlayUtils.isPUGV(card.cardType) && card.cheeseExt?.isCharging != true -> {
                "8"
            }

            AutoPlayUtils.isUGC(card.cardType)
                || AutoPlayUtils.isIntentUgc(card.cardType)
                || AutoPlayUtils.isIntentUpInnerUgc(card.cardType) -> {
                "3"
            }

            else -> {
                "1"
            }
        }
    }

    /**
     * Returns "1" for the intent UGC, intent up inner UGC and intent up card types, and "0" for
     * all others. Callers pass it as the is_Idea_map value.
     */
    private fun resolveIntentType(card: AutoPlayCard): String {
        return when {
            AutoPlayUtils.isIntentUgc(card.cardType)
                || AutoPlayUtils.isIntentUpInnerUgc(card.cardType)
                || AutoPlayUtils.isIntentUp(card.cardType) -> {
                "1"
            }

            else -> {
                "0"
            }
        }
    }

    /**
     * Produces the keys shared by searchlist reports: text from getExtra, keyword from getSource,
     * searchid from the current trace, sort_type from SearchCache, plus the caller's card fields.
     * Null optional arguments become empty strings, so every key except option is always present.
     */
    private fun buildBaseParams(
        isForceKeepOption: Boolean,
        searchLogInterface: WeakReference<SearchParams>,
        cardId: String,
        contentType: String,
        option: String?,
        modularInsideLocation: String?,
        modularLocation: String?,
        partition: String?,
        idea_map: String?,
    ): Map<String, String> {
        // Each get() on the weak reference returns null once the SearchParams has been collected,
        // and both reads then fall back to "".
        val text = searchLogInterface.get()?.getExtra() ?: ""
        val keyword = searchLogInterface.get()?.getSource() ?: ""
        val map =
            mapOf(
                "text" to text,
                "contentid" to cardId,
                "keyword" to keyword,
                "searchid" to SearchTraceHelper.getTrace(),
                "contenttype" to contentType,
                "option" to (option ?: ""),
                "modular_inside_location" to (modularInsideLocation ?: ""),
                "is_Idea_map" to (idea_map ?: ""),
                "modular_location" to (modularLocation ?: ""),
                "partition" to (partition ?: ""),
                "sort_type" to SearchCache.getInstance().sortType,
            )

        // option survives only when isForceKeepOption is true. In this class only reportMoreClick
        // passes true; every other caller goes through buildReportParams with false.
        if (!isForceKeepOption) {
            // 过滤无用参数
            return map.toMutableMap().apply {
                remove("option")
            }
        }

        return map
    }

    /**
     * Child position to report. For card type 131313 or searchType tv_pgc whose pgcIndexEntry has
     * hasCopyright "0", the stored position is shifted down by one, so childPosition 3 is reported
     * as 2. Every other card, and a null position, returns childPosition unchanged.
     */
    private fun getChildPositionForReport(card: AutoPlayCard): Int? {
        if (card.cardType == 131313 || card.searchType == "tv_pgc") {
            if (card.pgcIndexEntry?.hasCopyright == "0" && card.childPosition != null) {
                return card.childPosition!! - 1
            }
        }
        return card.childPosition
    }

    /**
     * Hands LiveJumpHelper the card id as a string together with the search page spmid. The lambda
     * builds a /live/normal route carrying the same id and spmid, so both paths send matching
     * source data.
     */
    private fun jumpToLiveSquare(
        cardId: Long,
        context: Context,
    ) {
        LiveJumpHelper.jumpLiveSquareCompat(
            context,
            cardId.toString(),
            4,
            null,
            "ott-platform.ott-search.0.0",
            null,
            null,
            null,
            null,
        ) {
            // Opens the live room page when invoked by the helper
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/live/normal"))
                    .extras {
                        put("bundle_season_id", cardId.toString())
                        // The from value is generated from "detail" and the card id, with no extra
                        // arguments.
                        put("from", InfoEyesReportHelper.generateLiveFrom("detail", cardId.toString(), null, null))
                        put("BUNDLE_LIVE_NEURON_FROM", "in")
                        put("BUNDLE_LIVE_NEURON_RESOURCE", "detail")
                        put("BUNDLE_LIVE_NEURON_SPMID_FROM", "ott-platform.ott-search.0.0")
                    }.build(),
                context,
            )
        }
    }

    /**
     * Handles a tap on a search result card: it navigates by card type, saves the query to search
     * history, then sends the searchlist click report. The first matching branch below wins, so
     * order matters where type predicates overlap. A type that matches no branch skips navigation
     * but is still recorded and reported. list and listener are used only by the UGC branch.
     */
    fun reportCardClick(
        position: Int,
        card: AutoPlayCard?,
        activity: FragmentActivity?,
        searchLogInterface: WeakReference<SearchParams>,
        listener: PrimaryLoadListener?,
        list: List<AutoPlayCard>,
        searchFrom: String?,
        listType: String?,
    ) {
        // Without both a card and an activity, nothing happens, not even reporting.
        if (card == null) return
        if (activity == null) return
        val cardId = card.cardId
        val cardType = card.cardType
        // Query, input and keyword source are read once here and reused by every route extra; each
        // is null if the SearchParams was collected.
        val currentQuery = searchLogInterface.get()?.getExtra()
        val currentSearchInput = searchLogInterface.get()?.getSource()
        val currentSearchFrom = searchLogInterface.get()?.getKeyword()
        if (16 == cardType) {
            // Card type 16 navigates through its own schema URL. A null or empty schema does
            // nothing, and any exception from RouteHelper is swallowed so that the history save
            // and report still run.
            card.schema?.takeIf { it.isNotEmpty() }?.also {
                try {
                    val routeHelper = RouteHelper(activity)
                    routeHelper.handStrUrl(it)
                } catch (e: Exception) {
                }
            }
        } else if (card.cardType == 131313) {
            // runCatching keeps a failure in category routing from skipping the history save and
            // report below.
            runCatching {
                SearchRouteHelper.routeToCategory(
                    activity,
                    card.pgcIndexEntry?.pgcIndexEntryGoTo?.category.toString(),
                    (card.pgcIndexEntry?.pgcIndexEntryGoTo?.searchParams ?: ""),
                    (card.pgcIndexEntry?.pgcIndexEntryGoTo?.customLabelId?.toString() ?: ""),
                    "ott-platform.ott-search.result-ranking-list.0",
                    card.pgcIndexEntry?.hasCopyright
                )
            }
        } else if (AutoPlayUtils.isOGV(cardType)) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_season_id", cardId.toString())
                        // The from value is the generated prefix with the search spmid appended
                        // directly after it.
                        put("from", InfoEyesReportHelper.generateFrom("search", false, cardId.toString(), null) + "ott-platform.ott-search.0.0")
                        put("search_trace", SearchTraceHelper.getTrace())
                        put("bundle_search_key", currentQuery ?: "")
                        put("bundle_search_input", currentSearchInput ?: "")
                        put("bundle_keyword_from", currentSearchFrom ?: "")
                        put("internal_track_id", card.internalTrackId ?: "")
                        put("bundle_search_has_copyright", card.pgcIndexEntry?.hasCopyright ?: "")
                    }.build(),
                activity,
            )
            // OGV taps also send a tv_search_click general report keyed by the season id.
            InfoEyesReportHelper.reportGeneral(
                "tv_search_click",
                "5",
                InfoEyesReportHelper.fetchSid(cardId.toString()),
            )
        } else if (AutoPlayUtils.isPUGV(cardType)) {
            // PUGV cards open the same player route by season id with bundle_is_class "true", and
            // they send no general report.
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_season_id", cardId.toString())
                        put("search_trace", SearchTraceHelper.getTrace())
                        put("bundle_search_key", currentQuery ?: "")
                        put("bundle_search_input", currentSearchInput ?: "")
                        put("bundle_keyword_from", currentSearchFrom ?: "")
                        put("from", InfoEyesReportHelper.generateFrom("search", false, cardId.toString(), null) + "ott-platform.ott-search.0.0")
                        put("bundle_is_class", "true")
                        put("internal_track_id", card.internalTrackId ?: "")
                    }.build(),
                activity,
            )
        } else if (AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isIntentUgc(cardType)) {
            // Under the older full-screen style, IPrimaryUpdater is first given init data built
            // from the whole result list, plus the listener. The new style skips this step.
            if (!BiliConfig.isNewFullScreenStyle) {
                IPrimaryUpdater
                    .getInstance()
                    .setInitData(SearchResultLayoutHelper.buildInitData(list), listener)
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        // UGC and intent UGC cards are opened by av id rather than by season id.
                        put("bundle_avid", cardId.toString())
                        put("from", InfoEyesReportHelper.generateFrom("search", true, cardId.toString(), null) + "ott-platform.ott-search.0.0")
                        put("search_trace", SearchTraceHelper.getTrace())
                        put("bundle_search_key", currentQuery ?: "")
                        put("bundle_search_input", currentSearchInput ?: "")
                        put("bundle_keyword_from", currentSearchFrom ?: "")
                        put("internal_track_id", card.internalTrackId ?: "")
                    }.build(),
                activity,
            )
            // The general report for UGC taps is keyed by av id.
            InfoEyesReportHelper.reportGeneral(
                "tv_search_click",
                "5",
                InfoEyesReportHelper.fetchAid(cardId.toString()),
            )
        } else if (AutoPlayUtils.isSerial(cardType)) {
            // Serial cards are opened by bundle_serial_id.
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_serial_id", cardId.toString())
                        put("from", InfoEyesReportHelper.generateFrom("search", false, cardId.toString(), null) + "ott-platform.ott-search.0.0")
                        put("search_trace", SearchTraceHelper.getTrace())
                        put("bundle_search_key", currentQuery ?: "")
                        put("bundle_search_input", currentSearchInput ?: "")
                        put("bundle_keyword_from", currentSearchFrom ?: "")
                        put("NeuronReportHelper", currentSearchFrom ?: "")
                        put("internal_track_id", card.internalTrackId ?: "")
                    }.build(),
                activity,
            )
        } else if (AutoPlayUtils.isIntentUpInnerUgc(cardType)) {
            // A card without an uploader returns here, which also skips the history save and the
            // click report.
            val uploader = card.uploader ?: return
            val mid = uploader.upMid.toString()
            // Opens the uploader's continuous page, starting at this card's video.
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous"))
                    .extras {
                        put("mid", mid)
                        put("start_aid", card.cardId.toString())
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-search.0.0")
                        put("search_trace", SearchTraceHelper.getTrace())
                        put("bundle_search_key", currentQuery ?: "")
                        put("bundle_search_input", currentSearchInput ?: "")
                        put("bundle_keyword_from", currentSearchFrom ?: "")
                        // For queries that came from suggestions, the suggestion source is looked
                        // up by query text in SearchCache; an unknown query sends an empty
                        // bundle_sug_from.
                        if ((currentSearchFrom ?: "") == "suggest") {
                            val sug_from = SearchCache.getInstance().sugFromMap[currentQuery ?: ""] ?: ""
                            put("bundle_sug_from", sug_from)
                        }
                    }.build(),
                activity,
            )
            InfoEyesReportHelper.reportGeneral("tv_search_click", "5", InfoEyesReportHelper.fetchMid(mid))
        } else if (AutoPlayUtils.isLive(cardType)) {
            jumpToLiveSquare(cardId, activity)
        }
        // History is saved only from SearchActivity and only when the query text could be read.
        if (activity is SearchActivity && currentQuery != null) {
            activity.saveSearchRecord(currentQuery)
        }
        // as? turns a missing or non-String log value into null, which buildReportParams then
        // treats as absent.
        val modularId = card.logParams["modular_id"] as? String
        val modularName = card.logParams["modular_name"] as? String
        val map =
            buildReportParams(
                false,
                card.cardType,
                position,
                searchLogInterface,
                card.cardId.toString(),
                resolveCardReportType(card),
                when {
                    // expand_btn_upper and expand_btn share option code "1".
                    card.searchType == "expand_btn_upper" || card.searchType == "expand_btn" -> "1"
                    card.searchType == "expand_btn_class" -> "2"
                    card.searchType == "expand_btn_pay" -> "3"
                    else -> null
                },
                "" + getChildPositionForReport(card),
                "" + card.groupPosition,
                "" + card.partition,
                resolveIntentType(card),
                card.internalTrackId,
                modularId?.takeIf { it.isNotEmpty() },
                modularName?.takeIf { it.isNotEmpty() },
                searchFrom,
                listType,
            ).toMutableMap()
        if (card.cardType == 131313) {
            map["search_word_type"] = "8"
            map["contenttype"] = "5"
            val hasCopyright = card.pgcIndexEntry?.hasCopyright ?: ""
            map["ogv_copyright_index"] = hasCopyright
        }

        if (card.searchType == "tv_pgc") {
            val hasCopyright = card.pgcIndexEntry?.hasCopyright ?: "1"
            map["ogv_copyright_index"] = hasCopyright
        }
        NeuronReportHelper.reportClick("ott-platform.ott-search.searchlist.all.click", map)
    }

    /**
     * Reports a tap on a sort option. It uses the shared key names, but the card fields are empty
     * and there is no contentid.
     */
    fun reportSortClick(
        data: SortItem,
        searchLogInterface: WeakReference<SearchParams>,
    ) {
        val text = searchLogInterface.get()?.getExtra() ?: ""
        val keyword = searchLogInterface.get()?.getSource() ?: ""
        // page is null when the reference is cleared. partition is "1" only for page 0, and "4"
        // for any other page or null.
        val page = searchLogInterface.get()?.getPage()
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.sort-type.all.click",
            mapOf(
                "text" to text,
                "keyword" to keyword,
                "searchid" to SearchTraceHelper.getTrace(),
                "contenttype" to "",
                "option" to "",
                "modular_inside_location" to "",
                "is_Idea_map" to "",
                "modular_location" to "",
                "sort_type" to
                    when {
                        // sort_type comes from the option title: the first literal gives "1", the
                        // second "2", and any other title, null included, "3".
                        data.title == "默认排序" -> {
                            "1"
                        }

                        data.title == "新发布" -> {
                            "2"
                        }

                        else -> {
                            "3"
                        }
                    },
                "partition" to
                    if (page != null && page == 0) {
                        "1"
                    } else {
                        "4"
                    },
            ),
        )
    }

    /**
     * Exposure counterpart of reportSortClick, with identical keys and value rules. Only the event
     * id and the reportExposure call differ.
     */
    fun reportSortExposure(
        data: SortItem,
        searchLogInterface: WeakReference<SearchParams>,
    ) {
        val text = searchLogInterface.get()?.getExtra() ?: ""
        val keyword = searchLogInterface.get()?.getSource() ?: ""
        val page = searchLogInterface.get()?.getPage()
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-search.sort-type.all.show",
            mapOf(
                "text" to text,
                "keyword" to keyword,
                "searchid" to SearchTraceHelper.getTrace(),
                "contenttype" to "",
                "option" to "",
                "modular_inside_location" to "",
                "is_Idea_map" to "",
                "modular_location" to "",
                "sort_type" to
                    when {
                        data.title == "默认排序" -> {
                            "1"
                        }

                        data.title == "新发布" -> {
                            "2"
                        }

                        else -> {
                            "3"
                        }
                    },
                "partition" to
                    if (page != null && page == 0) {
                        "1"
                    } else {
                        "4"
                    },
            ),
        )
    }

    /**
     * Reports a tap on a partition tab, deriving the partition code from the current search type.
     */
    fun reportPartitionTabClick(searchLogInterface: WeakReference<SearchParams>) {
        val text = searchLogInterface.get()?.getExtra() ?: ""
        val keyword = searchLogInterface.get()?.getSource() ?: ""
        // A missing SearchParams or search type counts as all_tv, so it reports partition "1"; a
        // type not listed below reports "4".
        val searchType = searchLogInterface.get()?.getSearchType() ?: "all_tv"

        val partition =
            when (searchType) {
                "tv_charging" -> "7"
                "all_tv" -> "1"
                "tv_pgc" -> "3"
                "tv_user" -> "2"
                "tv_class" -> "8"
                "tv_live" -> "5"
                else -> "4"
            }

        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.partition-tab.all.click",
            mapOf(
                "text" to text,
                "keyword" to keyword,
                "searchid" to SearchTraceHelper.getTrace(),
                "contenttype" to "",
                "option" to "",
                "modular_inside_location" to "",
                "is_Idea_map" to "",
                "modular_location" to "",
                "partition" to partition,
            ),
        )
    }

    /**
     * Reports a tap on an expand ("more") button.
     */
    fun reportMoreClick(
        wrf: WeakReference<SearchParams>,
        card: AutoPlayCard?,
    ) {
        // contenttype here has its own mapping: expand_btn gives "2", expand_btn_pay "7" and
        // expand_btn_class "8". expand_btn_upper, any other type and a null card give "1".
        val contentType =
            when {
                card?.searchType == "expand_btn_upper" -> "1"
                card?.searchType == "expand_btn" -> "2"
                card?.searchType == "expand_btn_pay" -> "7"
                card?.searchType == "expand_btn_class" -> "8"
                else -> "1"
            }
        // Passes isForceKeepOption true so option "1" stays in the map. contentid is empty, and
        // the location, idea-map and partition keys come out as "".
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.more.click",
            buildBaseParams(true, wrf, "", contentType, "1", null, null, null, null),
        )
    }

    /**
     * Tap handler for cards that always open the uploader's continuous page. Unlike
     * reportCardClick, it sends no start_aid, reports contenttype "1" and uses the unadjusted
     * childPosition.
     */
    fun reportCardClickSimple(
        position: Int,
        card: AutoPlayCard?,
        activity: FragmentActivity?,
        searchLogInterface: WeakReference<SearchParams>,
        searchFrom: String?,
        listType: String?,
    ) {
        if (card == null) return
        if (activity == null) return
        val currentQuery = searchLogInterface.get()?.getExtra()
        val currentSearchInput = searchLogInterface.get()?.getSource()
        val currentSearchFrom = searchLogInterface.get()?.getKeyword()

        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", card.uploader?.upMid.toString())
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-search.0.0")
                    put("search_trace", SearchTraceHelper.getTrace())
                    put("bundle_search_key", currentQuery ?: "")
                    put("bundle_search_input", currentSearchInput ?: "")
                    put("bundle_keyword_from", currentSearchFrom ?: "")
                    if ((currentSearchFrom ?: "") == "suggest") {
                        val sug_from = SearchCache.getInstance().sugFromMap[currentQuery ?: ""] ?: ""
                        put("bundle_sug_from", sug_from)
                    }
                }.build(),
            activity,
        )
        // The general report is keyed by the uploader mid rather than by the card id.
        InfoEyesReportHelper.reportGeneral("tv_search_click", "5", InfoEyesReportHelper.fetchMid(card.uploader?.upMid.toString()))
        if (activity is SearchActivity && currentQuery != null) {
            activity.saveSearchRecord(currentQuery)
        }
        val modularId = card.logParams["modular_id"] as? String
        val modularName = card.logParams["modular_name"] as? String
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.all.click",
            buildReportParams(
                false,
                card.cardType,
                position,
                searchLogInterface,
                card.cardId.toString(),
                "1",
                when {
                    card.searchType == "expand_btn_upper" || card.searchType == "expand_btn" -> "1"
                    card.searchType == "expand_btn_class" -> "2"
                    card.searchType == "expand_btn_pay" -> "3"
                    else -> null
                },
                "" + card.childPosition,
                "" + card.groupPosition,
                "" + card.partition,
                resolveIntentType(card),
                card.internalTrackId,
                modularId?.takeIf { it.isNotEmpty() },
                modularName?.takeIf { it.isNotEmpty() },
                searchFrom,
                listType,
            ),
        )
    }

    /**
     * Same navigation, history save and general report as reportCardClickSimple, but the click
     * report uses the uploader mid as contentid instead of the card id.
     */
    fun reportContinuousClick(
        position: Int,
        card: AutoPlayCard?,
        activity: FragmentActivity?,
        searchLogInterface: WeakReference<SearchParams>,
        searchFrom: String?,
        listType: String?,
    ) {
        if (card == null) return
        if (activity == null) return
        val currentQuery = searchLogInterface.get()?.getExtra()
        val currentSearchInput = searchLogInterface.get()?.getSource()
        val currentSearchFrom = searchLogInterface.get()?.getKeyword()
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", card.uploader?.upMid.toString())
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-search.0.0")
                    put("search_trace", SearchTraceHelper.getTrace())
                    put("bundle_search_key", currentQuery ?: "")
                    put("bundle_search_input", currentSearchInput ?: "")
                    put("bundle_keyword_from", currentSearchFrom ?: "")
                    if ((currentSearchFrom ?: "") == "suggest") {
                        val sug_from = SearchCache.getInstance().sugFromMap[currentQuery ?: ""] ?: ""
                        put("bundle_sug_from", sug_from)
                    }
                }.build(),
            activity,
        )
        InfoEyesReportHelper.reportGeneral("tv_search_click", "5", InfoEyesReportHelper.fetchMid(card.uploader?.upMid.toString()))
        if (activity is SearchActivity && currentQuery != null) {
            activity.saveSearchRecord(currentQuery)
        }
        val modularId = card.logParams["modular_id"] as? String
        val modularName = card.logParams["modular_name"] as? String
        // is_Idea_map is computed inline here: only intent UGC and intent up inner UGC give "1".
        // An intent up card therefore gives "0" here, where resolveIntentType would give "1".
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.all.click",
            buildReportParams(
                false,
                card.cardType,
                position,
                searchLogInterface,
                card.uploader?.upMid.toString(),
                "1",
                when {
                    card.searchType == "expand_btn_upper" || card.searchType == "expand_btn" -> "1"
                    card.searchType == "expand_btn_class" -> "2"
                    card.searchType == "expand_btn_pay" -> "3"
                    else -> null
                },
                "" + card.childPosition,
                "" + card.groupPosition,
                "" + card.partition,
                if (AutoPlayUtils.isIntentUgc(card.cardType) || AutoPlayUtils.isIntentUpInnerUgc(card.cardType)) {
                    "1"
                } else {
                    "0"
                },
                card.internalTrackId,
                modularId?.takeIf { it.isNotEmpty() },
                modularName?.takeIf { it.isNotEmpty() },
                searchFrom,
                listType,
            ),
        )
    }

    /**
     * Sends the searchlist show report for a card. The flag is set before the report is built, so
     * a later call on the same card object returns at once unless something clears isReport.
     */
    fun reportCardExposure(
        data: AutoPlayCard,
        position: Int,
        cardType: SearchResultState,
        searchLogInterface: WeakReference<SearchParams>,
        searchFrom: String?,
        listType: String?,
    ) {
        if (data.isReport) {
            return // 已上报，跳过
        }

        // 标记已上报，防止重复上报
        data.isReport = true

        // 提取上报相关参数
        val modularId = data.logParams["modular_id"] as? String
        val modularName = data.logParams["modular_name"] as? String
        val sessionTraceId = SearchTraceHelper.getSessionTraceId

        // 构建基础上报参数（抽取公共逻辑）
        val baseParams =
            buildReportParams(
                false,
                data.cardType,
                position,
                searchLogInterface,
                data.cardId.toString(),
                if (cardType == SearchResultState.EmptyState) resolveCardReportType(data) else "1",
                when {
                    data.searchType == "expand_btn_upper" || data.searchType == "expand_btn" -> "1"
                    data.searchType == "expand_btn_class" -> "2"
                    data.searchType == "expand_btn_pay" -> "3"
                    else -> null
                },
                "" + getChildPositionForReport(data),
                "" + data.groupPosition,
                "" + data.partition,
                resolveIntentType(data),
                data.internalTrackId,
                modularId?.takeIf { it.isNotEmpty() },
                modularName?.takeIf { it.isNotEmpty() },
                searchFrom,
                listType,
            )
        // baseParams already carries contenttype, which uses resolveCardReportType only in
        // EmptyState and "1" in every other state. The mutable copy lets the overrides below
        // replace keys.
        val map = baseParams.toMutableMap()
        // Same overrides as in reportCardClick, applied in the same order, so tv_pgc's default of
        // "1" again wins over "".
        if (data.cardType == 131313) {
            map["search_word_type"] = "8"
            map["contenttype"] = "5"
            val hasCopyright = data.pgcIndexEntry?.hasCopyright ?: ""
            map["ogv_copyright_index"] = hasCopyright
        }

        if (data.searchType == "tv_pgc") {
            val hasCopyright = data.pgcIndexEntry?.hasCopyright ?: "1"
            map["ogv_copyright_index"] = hasCopyright
        }

        NeuronReportHelper.reportExposure(
            "ott-platform.ott-search.searchlist.0.show",
            map,
        )
    }

    fun getTabInfoEvent(): SingleLiveEvent<BiliTvSearchResult.TabInfo> {
        return tabInfoEvent
    }

    /**
     * Passing null stores null as the event value.
     */
    fun setTabInfo(info: BiliTvSearchResult.TabInfo?) {
        tabInfoEvent.value = info
    }

    fun getEpisodeClickEvent(): SingleLiveEvent<SortItem> {
        return episodeClickEvent
    }

    fun getShowDataEvent(): SingleLiveEvent<SearchShowData> {
        return showDataEvent
    }

    fun setShowData(showData: SearchShowData) {
        showDataEvent.value = showData
    }

    fun getClickDataEvent(): SingleLiveEvent<SearchClickData> {
        return clickDataEvent
    }

    fun setClickData(clickData: SearchClickData) {
        clickDataEvent.value = clickData
    }

    fun setEpisodeClick(clickData: SortItem) {
        // Goes through the getter, which returns the same episodeClickEvent field.
        getEpisodeClickEvent().value = clickData
    }

    fun setAutoPlayCard(autoPlayCard: SortItem) {
        getAutoPlayCardEvent().value = autoPlayCard
    }

    fun getAutoPlayCardEvent(): SingleLiveEvent<SortItem> {
        return autoPlayCardEvent
    }

    fun setVideoId(movieId: Long) {
        getVideoIdEvent().value = movieId
    }

    fun getVideoIdEvent(): SingleLiveEvent<Long> {
        return videoIdEvent
    }

    fun getSectionLiveData(): SingleLiveEvent<SearchTabType> {
        return sectionEvent
    }

    /**
     * Passing null stores null as the section value.
     */
    fun setSection(section: SearchTabType?) {
        getSectionLiveData().value = section
    }

    companion object {
        @JvmStatic
        fun obtain(activity: FragmentActivity): SearchViewModel {
            // ViewModelProvider keyed on the activity returns the same instance to every caller
            // using that activity, until the activity is finished for good.
            return ViewModelProvider(activity).get(SearchViewModel::class.java)
        }
    }
}
