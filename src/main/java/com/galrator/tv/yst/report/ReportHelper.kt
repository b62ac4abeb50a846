package com.galrator.tv.yst.report

import com.alibaba.fastjson.JSON

/**
 * The screens' reporting calls, in two kinds: InfoEyes rows (an event id such as "tv_me_click", a
 * value and an optional extra, through InfoEyesReportHelper) and Neurons events (an
 * "ott-platform..." id with a map of parameters, through NeuronReportHelper). The build* helpers
 * make the "from" and extra JSON strings that InfoEyesReportHelper defines.
 */
object ReportHelper {

    // region InfoEyes rows
    @JvmStatic
    @JvmOverloads
    fun reportEvent(eventId: String, value: String?, extra: String? = "") {
        InfoEyesReportHelper.reportGeneral(eventId, value, extra)
    }

    /**
     * Four columns: value, extra and a fourth argument such as the position.
     */
    @JvmStatic
    fun reportEvent(eventId: String, value: String?, extra: String?, args4: String) {
        InfoEyesReportHelper.reportGeneral(eventId, value, extra, args4)
    }

    /**
     * A page view ("tv_detail_view"), with the "from" of the page that opened it when known.
     */
    @JvmStatic
    fun reportVisit(eventId: String) {
        InfoEyesReportHelper.reportVisit(eventId)
    }

    @JvmStatic
    fun reportVisit(eventId: String, source: String?) {
        InfoEyesReportHelper.reportVisit(eventId, source)
    }

    /**
     * The result of a command sent by a remote device (casting phone, voice assistant).
     */
    @JvmStatic
    fun reportRemoteFeedback(action: String, code: String) {
        InfoEyesReportHelper.reportRemoteFeedback(action, code)
    }

    /**
     * A poster opened straight into playback ("tv_poster_click" 1) or into the detail page (2).
     */
    @JvmStatic
    fun reportSeasonPlay(seasonId: String) {
        InfoEyesReportHelper.reportGeneral("tv_poster_click", "1", buildSeasonParams(seasonId))
    }

    @JvmStatic
    fun reportSeasonDetail(seasonId: String) {
        InfoEyesReportHelper.reportGeneral("tv_poster_click", "2", buildSeasonParams(seasonId))
    }
    // endregion

    // region Neurons events
    /**
     * Without parameters NeuronReportHelper adds the login state and mid itself.
     */
    @JvmStatic
    fun reportClick(eventId: String?) {
        NeuronReportHelper.reportClick(eventId)
    }

    @JvmStatic
    fun reportClick(eventId: String?, params: Map<String, String>) {
        NeuronReportHelper.reportClick(eventId, params)
    }

    @JvmStatic
    @JvmOverloads
    fun reportExposure(eventId: String?, params: Map<String, String> = emptyMap()) {
        NeuronReportHelper.reportExposure(eventId, params)
    }

    @JvmStatic
    fun reportPlayer(eventId: String?, params: Map<String, String>) {
        NeuronReportHelper.reportPlayer(eventId, params)
    }

    /**
     * A click on the detail page: type "1" for a video (id the avid), "2" for a season (id the
     * season id), and the option clicked.
     */
    @JvmStatic
    fun reportDetailClick(type: String, id: String?, option: String) {
        NeuronReportHelper.detailClickReport(type, id, option)
    }
    // endregion

    // region "from" and extra strings
    @JvmStatic
    fun buildFrom(page: String): String = InfoEyesReportHelper.generateFrom(page)

    /**
     * The "from" of a page opened from a region tab: the tid goes in the zone slot.
     */
    @JvmStatic
    fun buildFrom(tid: Int): String = InfoEyesReportHelper.generateFrom(tid)

    /**
     * The id goes in the aid slot when isAid is true, otherwise (false or null) in the season slot.
     */
    @JvmStatic
    fun buildFrom(resource: String?, isAid: Boolean?, id: String?, zoneId: String?): String =
        InfoEyesReportHelper.generateFrom(resource, isAid == true, id, zoneId)

    @JvmStatic
    fun buildParams(mid: String): String = InfoEyesReportHelper.fetchMid(mid)

    @JvmStatic
    fun buildAvidParams(avid: String): String = InfoEyesReportHelper.fetchAid(avid)

    @JvmStatic
    fun buildSeasonParams(seasonId: String): String = InfoEyesReportHelper.fetchSid(seasonId)

    /**
     * The extra of a home pop-up window row.
     */
    @JvmStatic
    fun buildWindowParams(id: String): String = InfoEyesReportHelper.fetchDialog(id)

    /**
     * Type 1 is a season (pgc), any other an archive (ugc).
     */
    @JvmStatic
    fun reportId(id: String, type: Int): String = InfoEyesReportHelper.fetchId(id, type)

    @JvmStatic
    fun buildEventId(tid: Int, isClick: Boolean, isPgc: Boolean): String =
        InfoEyesReportHelper.generateIndexType(tid, isClick, isPgc)

    @JvmStatic
    fun buildPageId(tid: Int, isClick: Boolean): String = InfoEyesReportHelper.generateZoneType(tid, isClick)

    @JvmStatic
    fun formatExtra(params: Map<String, String>): String = InfoEyesReportHelper.handleArgs3(params)

    @JvmStatic
    fun toJson(params: Map<String, String?>): String = JSON.toJSONString(params)
    // endregion
}
