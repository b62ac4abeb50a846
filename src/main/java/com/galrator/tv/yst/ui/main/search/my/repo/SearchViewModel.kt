/*
 * Turns clicks on search result cards into route requests to the player, live room or uploader
 * pages, and sends analytics click and exposure reports that share one parameter map. onCardClick,
 * routeUpperSpace and routeUpperSpaceWithReport run their steps in the same order: route, send a
 * general InfoEyes report where the branch has one, save the search record, then send a Neuron
 * click report built by buildReportParams on top of buildBaseParams. Keyword text, keyword and
 * search source come from a WeakReference to a SearchLogProvider, so each value falls back to null
 * or "" once the provider is gone. The SingleLiveEvent fields carry page state and UI events
 * between the fragments that share the instance returned by getInstance.
 */
package com.galrator.tv.yst.ui.main.search.my.repo

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bl.ItemClickData
import app.core.SortItem
import bl.SearchShowEvent
import bl.SearchLogProvider
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.cts.IPrimaryUpdater
import com.galrator.tv.yst.cts.PrimaryLoadListener
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.chronos.SingleLiveEvent
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SearchCache
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import com.galrator.tv.yst.ui.search.my.SearchResultLayoutHelper

class SearchViewModel : ViewModel() {
    /**
     * Within this class these holders are written only by the set* methods at the end; observers
     * in the sharing fragments react to each new value.
     */
    val tabInfo = SingleLiveEvent<BiliTvSearchResult.TabInfo>()
    val pageState = SingleLiveEvent<PageState>()
    val showData = SingleLiveEvent<SearchShowEvent>()
    val autoPlayCardEvent = SingleLiveEvent<SortItem>()
    val clickEvent = SingleLiveEvent<SortItem>()
    val cardIdEvent = SingleLiveEvent<Long>()
    val clickDataEvent = SingleLiveEvent<ItemClickData>()

    /**
     * Adds card-level keys to the base map. Example: cardType 16 with a blank modularId and
     * searchWordPosition 0 gives card_type "16", location_detail "0", modular_id "1" and
     * search_word_position "1". The position argument is not written into the map.
     */
    private fun buildReportParams(
        requiresOption: Boolean,
        cardType: Int,
        position: Int,
        wrf: WeakReference<SearchLogProvider>,
        avid: String,
        ctype: String,
        option: String?,
        modularInsideLocation: String?,
        modularLocation: String?,
        partition: String?,
        is_Idea_map: String?,
        internal_track_id: String?,
        modularId: String?,
        modularName: String?
    ): Map<String, String> {
        // Copied into a mutable map because buildBaseParams may return the read-only map built by
        // mapOf.
        val base = buildBaseParams(
            requiresOption,
            wrf,
            avid,
            ctype,
            option,
            modularInsideLocation,
            modularLocation,
            partition,
            is_Idea_map
        ).toMutableMap()
        base["card_type"] = cardType.toString()
        // Card type 16 is also the type that onCardClick opens through its schema link; every
        // other type sends an empty location_detail.
        if (cardType == 16) {
            base["location_detail"] = "0"
        } else {
            base["location_detail"] = ""
        }
        // Serial cards report their content id a second time as collection_id.
        if (AutoPlayUtils.isSerial(cardType)) {
            base["collection_id"] = avid
        }
        // TextUtils.isEmpty treats null and "" alike, so the key is left out for either; the elvis
        // operator only satisfies the nullable type.
        if (!TextUtils.isEmpty(internal_track_id)) {
            base["internal_track_id"] = internal_track_id ?: ""
        }
        // modular_id is always present: a null or empty value becomes "1". modular_name, below, is
        // left out entirely when empty.
        if (!TextUtils.isEmpty(modularId)) {
            base["modular_id"] = modularId ?: ""
        } else {
            base["modular_id"] = "1"
        }
        if (!TextUtils.isEmpty(modularName)) {
            base["modular_name"] = modularName ?: ""
        }
        // 追加 trace_id
        base["trace_id"] = SearchTraceHelper.getSessionTraceId
        // The stored search word position is increased by one before reporting, so a stored 2 is
        // sent as "3".
        val searchWordTool = SearchTraceHelper.SearchWordTool
        base["search_word_type"] = searchWordTool.searchWordType.toString()
        base["search_word_position"] = (searchWordTool.searchWordPosition + 1).toString()
        return base
    }

    /**
     * Branches are tested top to bottom, so a type that passes several predicates gets the first
     * match: live "5", OGV "2", the three UGC kinds "3", and anything else, such as a serial card,
     * "1".
     */
    private fun getCardCategory(data: AutoPlayCard): String {
        return when {
            AutoPlayUtils.isLive(data.cardType) -> "5"
            AutoPlayUtils.isOGV(data.cardType) -> "2"
            AutoPlayUtils.isUGC(data.cardType) || AutoPlayUtils.isIntentUgc(data.cardType) || AutoPlayUtils.isIntentUpInnerUgc(
                data.cardType
            ) -> "3"
            else -> "1"
        }
    }

    /**
     * Yields "1" for intent UGC, intent up-inner UGC and intent up cards, otherwise "0"; callers
     * pass it as the is_Idea_map value.
     */
    private fun getIntentFlag(data: AutoPlayCard) =
        when {
            (AutoPlayUtils.isIntentUgc(data.cardType) || AutoPlayUtils.isIntentUpInnerUgc(data.cardType) || AutoPlayUtils.isIntentUp(
                data.cardType
            )) -> "1"
            else -> "0"
        }

    /**
     * Builds the keys every search report shares. Each null argument becomes "", and the provider
     * is read through wrf.get() on every lookup, so text and keyword are "" if it has been
     * collected. searchid comes from the current search trace, and sort_type from the SearchCache
     * singleton.
     */
    private fun buildBaseParams(
        requireOption: Boolean,
        wrf: WeakReference<SearchLogProvider>,
        avid: String,
        ctype: String,
        option: String?,
        modularInsideLocation: String?,
        modularLocation: String?,
        partition: String?,
        is_Idea_map: String?
    ): Map<String, String> {
        // mapOf keeps insertion order, so the keys come out in the order written here.
        val params = mapOf(
            "text" to (wrf.get()
                ?.getKeywordText() ?: ""),
            "contentid" to avid,
            "keyword" to (wrf.get()?.getKeyword() ?: ""),
            "searchid" to SearchTraceHelper.getTrace(),
            "contenttype" to (ctype ?: ""),
            "option" to (option ?: ""),
            "modular_inside_location" to (modularInsideLocation ?: ""),
            "is_Idea_map" to (is_Idea_map ?: ""),
            "modular_location" to (modularLocation ?: ""),
            "partition" to (partition ?: ""),
            "sort_type" to SearchCache.getInstance().sortType,
        )

        // When requireOption is false the option key is dropped rather than sent empty. Only
        // reportMoreClick passes true, so every other report built here omits option.
        if (!requireOption) {
            val map = params.toMutableMap()
            map.remove("option")
            return map
        } else {
            return params
        }
    }

    /**
     * Opens a live room by id with a fixed spmid. The trailing lambda, whose timing LiveJumpHelper
     * decides, routes to /live/normal with the same id and neuron source extras.
     */
    private fun jumpToLive(id: Long, context: Context) {
        LiveJumpHelper.jumpLiveSquareCompat(
            context,
            id.toString(),
            4,
            null,
            "ott-platform.ott-search.0.0",
            null,
            null,
            null,
            null
        ) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/live/normal"))
                    .extras {
                        // The live id travels under the season-id key as a string.
                        put("bundle_season_id", id.toString())
                        put(
                            "from",
                            InfoEyesReportHelper.generateLiveFrom(
                                "detail",
                                id.toString(),
                                null,
                                null
                            )
                        )
                        put("BUNDLE_LIVE_NEURON_FROM", "in")
                        put("BUNDLE_LIVE_NEURON_RESOURCE", "detail")
                        put("BUNDLE_LIVE_NEURON_SPMID_FROM", "ott-platform.ott-search.0.0")
                    }
                    .build(),
                context
            )
        }
    }

    /**
     * Dispatches on card type in this order: 16 opens the schema, then OGV, UGC or intent UGC,
     * serial, intent up-inner UGC, live. A type that passes several predicates takes the first
     * branch. A type that matches none routes nowhere but still saves the record and sends the
     * click report. A null card or activity returns before anything runs.
     */
    fun onCardClick(
        pos: Int,
        data: AutoPlayCard?,
        activity: FragmentActivity?,
        wrf: WeakReference<SearchLogProvider>,
        primaryListener: PrimaryLoadListener?,
        allCardList: List<AutoPlayCard>
    ) {
        val thisData = data ?: return
        val thisActivity = activity ?: return

        val cardId = thisData.cardId
        val cardType = thisData.cardType
        // Each of the three reads calls wrf.get() again, so any of them can be null on its own if
        // the provider is collected in between.
        val text = wrf.get()?.getKeywordText()
        val keyword = wrf.get()?.getKeyword()
        val keyword_from = wrf.get()?.getSearchSource()
        if (16 == cardType) {
            val schema = thisData.schema
            // A null or empty schema does nothing. Any exception from handStrUrl is caught, so the
            // record saving and click report below still run.
            if (schema != null && !TextUtils.isEmpty(schema)) {
                try {
                    RouteHelper(thisActivity).handStrUrl(schema)
                } catch (e: Exception) {
                }
            }
        } else if (AutoPlayUtils.isOGV(cardType)) {
            // OGV cards pass their cardId as a season id. The from string is generateFrom with
            // false plus the search spmid appended.
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_season_id", cardId.toString())
                        put(
                            "from",
                            InfoEyesReportHelper.generateFrom(
                                "search",
                                false,
                                cardId.toString(),
                                null
                            ) + "ott-platform.ott-search.0.0"
                        )
                        put("search_trace", SearchTraceHelper.getTrace())
                        put(
                            "bundle_search_key",
                            text ?: ""
                        )
                        put(
                            "bundle_search_input",
                            keyword ?: ""
                        )
                        put(
                            "bundle_keyword_from",
                            keyword_from ?: ""
                        )
                        put(
                            "internal_track_id",
                            thisData.internalTrackId ?: ""
                        )
                    }
                    .build(),
                thisActivity
            )
            // OGV reports its id through fetchSid; the UGC branch uses fetchAid and the uploader
            // branch uses fetchMid.
            InfoEyesReportHelper.reportGeneral(
                "tv_search_click",
                "5",
                InfoEyesReportHelper.fetchSid(cardId.toString())
            )
        } else if (AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isIntentUgc(cardType)) {
            // Only in the older full-screen style, the UGC cards filtered from the whole result
            // list are handed to IPrimaryUpdater with the listener before the player route is
            // issued.
            if (!BiliConfig.isNewFullScreenStyle) {
                val initPlayCards = SearchResultLayoutHelper.filterUgcCards(allCardList)
                IPrimaryUpdater.getInstance().setInitData(initPlayCards, primaryListener)
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_avid", cardId.toString())
                        put(
                            "from",
                            InfoEyesReportHelper.generateFrom(
                                "search",
                                true,
                                cardId.toString(),
                                null
                            ) + "ott-platform.ott-search.0.0"
                        )
                        put("search_trace", SearchTraceHelper.getTrace())
                        put(
                            "bundle_search_key",
                            text ?: ""
                        )
                        put(
                            "bundle_search_input",
                            keyword ?: ""
                        )
                        put(
                            "bundle_keyword_from",
                            keyword_from ?: ""
                        )
                        put(
                            "internal_track_id",
                            thisData.internalTrackId ?: ""
                        )
                    }
                    .build(),
                thisActivity
            )
            InfoEyesReportHelper.reportGeneral(
                "tv_search_click",
                "5",
                InfoEyesReportHelper.fetchAid(cardId.toString())
            )
        } else if (AutoPlayUtils.isSerial(cardType)) {
            // Serial cards send their id as bundle_serial_id and have no reportGeneral call. Their
            // keyword source is also put under the NeuronReportHelper key.
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_serial_id", cardId.toString())
                        put(
                            "from",
                            InfoEyesReportHelper.generateFrom(
                                "search",
                                false,
                                cardId.toString(),
                                null
                            ) + "ott-platform.ott-search.0.0"
                        )
                        put("search_trace", SearchTraceHelper.getTrace())
                        put(
                            "bundle_search_key",
                            text ?: ""
                        )
                        put(
                            "bundle_search_input",
                            keyword ?: ""
                        )
                        put(
                            "bundle_keyword_from",
                            keyword_from ?: ""
                        )
                        put("NeuronReportHelper", keyword_from ?: "")
                        put(
                            "internal_track_id",
                            thisData.internalTrackId ?: ""
                        )
                    }
                    .build(),
                thisActivity
            )
        } else if (AutoPlayUtils.isIntentUpInnerUgc(cardType)) {
            // A card with no uploader or mid returns here, so it gets no route, no saved search
            // record and no click report.
            val mid = thisData.uploader?.upMid ?: return
            val midStr = mid.toString() ?: return
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous"))
                    .extras {
                        put("mid", midStr)
                        put("start_aid", thisData.cardId.toString())
                        put("type", "up")
                        put(
                            "from_spmid",
                            "ott-platform.ott-search.0.0"
                        )
                        put("search_trace", SearchTraceHelper.getTrace())
                        put(
                            "bundle_search_key",
                            text ?: ""
                        )
                        put(
                            "bundle_search_input",
                            keyword ?: ""
                        )
                        put(
                            "bundle_keyword_from",
                            keyword_from ?: ""
                        )
                        // Only suggestion-sourced searches add bundle_sug_from, looked up in
                        // SearchCache by the keyword text; a missing entry is sent as "".
                        if ((keyword_from ?: "") == "suggest") {
                            val sugFromMap = SearchCache.getInstance().sugFromMap
                            val bundle_sug_from = sugFromMap[text ?: ""] ?: ""
                            put(
                                "bundle_sug_from",
                                bundle_sug_from
                            )
                        }
                    }
                    .build(),
                thisActivity
            )
            InfoEyesReportHelper.reportGeneral(
                "tv_search_click",
                "5",
                InfoEyesReportHelper.fetchMid(midStr)
            )
        } else if (AutoPlayUtils.isLive(cardType)) {
            // Live cards use their cardId as the room id.
            jumpToLive(cardId, thisActivity)
        }
        // Runs after every branch that did not return early; the record is saved only when the
        // host is SearchActivity and the provider supplied keyword text.
        if (thisActivity is SearchActivity && text != null) {
            thisActivity.saveSearchRecord(text)
        }
        // Values in logParams that are not Strings cast to null, which then makes modular_id fall
        // back to "1".
        val modularId = thisData.logParams["modular_id"] as? String
        val modularName = thisData.logParams["modular_name"] as? String
        // By argument position, the expand-button flag fills option (dropped because requireOption
        // is false), childPosition fills modular_inside_location, groupPosition fills
        // modular_location, and the intent flag fills is_Idea_map. Example: childPosition 2 and
        // groupPosition 0 give "2" and "0".
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.all.click",
            buildReportParams(
                false,
                thisData.cardType,
                pos,
                wrf,
                thisData.cardId.toString(),
                getCardCategory(thisData),
                if (thisData.searchType != "expand_btn_upper" && thisData.searchType != "expand_btn") null else "1",
                "" + thisData.childPosition,
                "" + thisData.groupPosition,
                "" + thisData.partition,
                getIntentFlag(thisData),
                thisData.internalTrackId,
                modularId,
                modularName
            )
        )
    }

    /**
     * sort_type is "1" for the first title literal, "2" for the second and "3" for any other
     * title. partition is "1" only when the partition index is 0; any other index, or a collected
     * provider (null), gives "4".
     */
    fun reportSortTypeClick(data: SortItem, wrf: WeakReference<SearchLogProvider>) {
        val text = wrf.get()?.getKeywordText() ?: ""
        val keyword = wrf.get()?.getKeyword() ?: ""
        val searchType = wrf.get()?.getPartitionIndex()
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
                "sort_type" to when (data.title) {
                    "默认排序" -> "1"
                    "新发布" -> "2"
                    else -> "3"
                },
                "partition" to when {
                    searchType == 0 -> "1"
                    else -> "4"
                }
            )
        )
    }

    /**
     * Uses the same sort_type and partition mapping as reportSortTypeClick but sends an exposure
     * event under its own id.
     */
    fun reportSortTypeExposure(data: SortItem, wrf: WeakReference<SearchLogProvider>) {
        val text = wrf.get()?.getKeywordText() ?: ""
        val keyword = wrf.get()?.getKeyword() ?: ""
        val searchType = wrf.get()?.getPartitionIndex()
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
                "sort_type" to when (data.title) {
                    "默认排序" -> "1"
                    "新发布" -> "2"
                    else -> "3"
                },
                "partition" to when {
                    searchType == 0 -> "1"
                    else -> "4"
                }
            )
        )
    }

    /**
     * A collected provider defaults to "all_tv", which reports partition "1". Known search types
     * map to 1, 2, 3 and 5, and any other to "4". This map has no sort_type key.
     */
    fun reportPartitionTabClick(wrf: WeakReference<SearchLogProvider>) {
        val text = wrf.get()?.getKeywordText() ?: ""
        val keyword = wrf.get()?.getKeyword() ?: ""
        val searchType = wrf.get()?.getSearchType() ?: "all_tv"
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
                "partition" to when {
                    searchType == "all_tv" -> "1"
                    searchType == "tv_user" -> "2"
                    searchType == "tv_pgc" -> "3"
                    searchType == "tv_live" -> "5"
                    else -> "4"
                }
            )
        )
    }

    /**
     * ctype is "2" only for the expand_btn search type; other types and a null card give "1". This
     * is the only report that keeps option, set to "1", and its contentid is empty.
     */
    fun reportMoreClick(wrf: WeakReference<SearchLogProvider>, data: AutoPlayCard?) {
        val ctype = if (data?.searchType == "expand_btn") {
            "2"
        } else {
            "1"
        }
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.more.click",
            buildBaseParams(true, wrf, "", ctype, "1", null, null, null, null)
        )
    }

    /**
     * Opens the uploader's continuous page from the card's uploader mid, without the start_aid
     * that the up-inner branch of onCardClick sends. Its click report fixes contenttype at "1" and
     * otherwise reuses onCardClick's arguments.
     */
    fun routeUpperSpace(
        pos: Int,
        data: AutoPlayCard?,
        activity: FragmentActivity?,
        wrf: WeakReference<SearchLogProvider>
    ) {
        val thisData = data ?: return
        val thisActivity = activity ?: return

        val text = wrf.get()?.getKeywordText()
        val keyword = wrf.get()?.getKeyword()
        val keyword_from = wrf.get()?.getSearchSource()
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", thisData.uploader?.upMid.toString())
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-search.0.0")
                    put("search_trace", SearchTraceHelper.getTrace())
                    put("bundle_search_key", text ?: "")
                    put("bundle_search_input", keyword ?: "")
                    put("bundle_keyword_from", keyword_from ?: "")
                    if ((keyword_from ?: "") == "suggest") {
                        val sugFromMap = SearchCache.getInstance().sugFromMap
                        val bundle_sug_from = sugFromMap[text ?: ""] ?: ""
                        put("bundle_sug_from", bundle_sug_from)
                    }
                }
                .build(),
            thisActivity
        )
        InfoEyesReportHelper.reportGeneral(
            "tv_search_click",
            "5",
            InfoEyesReportHelper.fetchMid(thisData.uploader?.upMid.toString())
        )
        if (thisActivity is SearchActivity && text != null) {
            thisActivity.saveSearchRecord(text)
        }

        val modularId = thisData.logParams["modular_id"] as? String
        val modularName = thisData.logParams["modular_name"] as? String
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.all.click",
            buildReportParams(
                false,
                thisData.cardType,
                pos,
                wrf,
                thisData.cardId.toString(),
                "1",
                if (thisData.searchType != "expand_btn_upper" && thisData.searchType != "expand_btn") null else "1",
                "" + thisData.childPosition,
                "" + thisData.groupPosition,
                "" + thisData.partition,
                getIntentFlag(thisData),
                thisData.internalTrackId,
                modularId,
                modularName
            )
        )
    }

    /**
     * Routes exactly like routeUpperSpace. Its click report uses the uploader mid as contentid,
     * and its intent flag counts only intent UGC and intent up-inner UGC, not intent up.
     */
    fun routeUpperSpaceWithReport(
        pos: Int,
        data: AutoPlayCard?,
        activity: FragmentActivity?,
        wrf: WeakReference<SearchLogProvider>
    ) {
        val thisData = data ?: return
        val thisActivity = activity ?: return

        val text = wrf.get()?.getKeywordText()
        val keyword = wrf.get()?.getKeyword()
        val keyword_from = wrf.get()?.getSearchSource()
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", thisData.uploader?.upMid.toString())
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-search.0.0")
                    put("search_trace", SearchTraceHelper.getTrace())
                    put("bundle_search_key", text ?: "")
                    put("bundle_search_input", keyword ?: "")
                    put("bundle_keyword_from", keyword_from ?: "")
                    if ((keyword_from ?: "") == "suggest") {
                        val sugFromMap = SearchCache.getInstance().sugFromMap
                        val bundle_sug_from = sugFromMap[text ?: ""] ?: ""
                        put("bundle_sug_from", bundle_sug_from)
                    }
                }
                .build(),
            thisActivity
        )
        InfoEyesReportHelper.reportGeneral(
            "tv_search_click",
            "5",
            InfoEyesReportHelper.fetchMid(thisData.uploader?.upMid.toString())
        )
        if (thisActivity is SearchActivity && text != null) {
            thisActivity.saveSearchRecord(text)
        }

        val modularId = thisData.logParams["modular_id"] as? String
        val modularName = thisData.logParams["modular_name"] as? String
        val cardType = thisData.cardType
        // For a serial cardType this mid is also copied into collection_id by buildReportParams.
        val collectionId = thisData.uploader?.upMid.toString()
        // Despite the local names, the arguments keep the positions used by the other click
        // reports: this value fills option, modularLocation fills modular_inside_location and
        // groupPosition fills modular_location.
        val modularInsideLocation =
            if (thisData.searchType != "expand_btn_upper" && thisData.searchType != "expand_btn") null else "1"
        val modularLocation = "" + thisData.childPosition
        val groupPosition = "" + thisData.groupPosition
        val partition = "" + thisData.partition
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchlist.all.click",
            buildReportParams(
                false,
                cardType,
                pos,
                wrf,
                collectionId,
                "1",
                modularInsideLocation,
                modularLocation,
                groupPosition,
                partition,
                if (AutoPlayUtils.isIntentUgc(thisData.cardType) || AutoPlayUtils.isIntentUpInnerUgc(
                        thisData.cardType
                    )
                ) "1" else "0",
                thisData.internalTrackId,
                modularId,
                modularName
            )
        )
    }


    /**
     * The isReport flag on the card sends at most one exposure per card object. It is set before
     * reporting, so a later call for the same object does nothing.
     */
    fun reportCardExposure(
        data: AutoPlayCard,
        pos: Int,
        type: SearchCardType,
        wrf: WeakReference<SearchLogProvider>
    ) {
        if (!data.isReport) {
            data.isReport = true
            //--- start:neuron搜索卡片展现事件
            val modularId = data.logParams["modular_id"] as? String
            val modularName = data.logParams["modular_name"] as? String
            val sessionTraceId = SearchTraceHelper.getSessionTraceId
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-search.searchlist.0.show",
                buildReportParams(
                    false,
                    data.cardType,
                    pos,
                    wrf,
                    data.cardId.toString(),
                    if (type == SearchCardType.Video) getCardCategory(data) else "1",
                    if (data.searchType != "expand_btn_upper" && data.searchType != "expand_btn") null else "1",
                    "" + data.childPosition,
                    "" + data.groupPosition,
                    "" + data.partition,
                    getIntentFlag(data),
                    data.internalTrackId,
                    modularId,
                    modularName
                )
            )
        }
    }

    fun setShowData(item: SearchShowEvent) {
        showData.value = item
    }

    fun setClickDataEvent(item: ItemClickData) {
        clickDataEvent.value = item
    }

    fun setClickEvent(item: SortItem) {
        clickEvent.value = item
    }

    fun setAutoPlayCardEvent(item: SortItem) {
        autoPlayCardEvent.value = item
    }

    fun setCardIdEvent(id: Long) {
        cardIdEvent.value = id
    }

    /**
     * pageState and tabInfo accept null, and that null is published to observers unchanged.
     */
    fun setPageState(state: PageState?) {
        pageState.value = state
    }

    fun setTabInfo(info: BiliTvSearchResult.TabInfo?) {
        tabInfo.value = info
    }

    companion object {

        /**
         * ViewModelProvider scoped to the activity returns the same instance for each fragment of
         * that activity, which is how they share these events.
         */
        @JvmStatic
        fun getInstance(activity: FragmentActivity): SearchViewModel =
            ViewModelProvider(activity).get(SearchViewModel::class.java)
    }
}
