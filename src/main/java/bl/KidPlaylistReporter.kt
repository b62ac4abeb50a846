package bl

import com.galrator.tv.yst.report.NeuronReportHelper

/**
 * Reports of the kid-playlist add page (page "ott-platform.kids-playlist-add"): help entry
 * exposure and click, card click, and the result of each add (one card "1" or a whole theme "2").
 */
object KidPlaylistReporter {
    private const val PAGE = "ott-platform.kids-playlist-add"

    fun reportHeaderShow(fromSpmid: String?) {
        NeuronReportHelper.reportExposure("$PAGE.help.0.show", mapOf("from_spmid" to fromSpmid.orEmpty()))
    }

    fun reportHelpClick(fromSpmid: String?) {
        NeuronReportHelper.reportClick("$PAGE.help.0.click", mapOf("from_spmid" to fromSpmid.orEmpty()))
    }

    /** [moduleId] is the theme's id, [position] the 1-based card position in it. */
    fun reportCardClick(card: KidPlaylistCard, moduleId: Long, position: Int, added: Boolean) {
        NeuronReportHelper.reportClick(
            "$PAGE.card.0.click",
            cardParams(card, moduleId, position) + ("is_added" to if (added) "1" else "0"),
        )
    }

    fun reportAddResult(
        buttonType: String,
        operationId: String,
        moduleId: Long,
        result: String,
        errorCode: String?,
        card: KidPlaylistCard?,
        position: Int?,
    ) {
        val params = mutableMapOf(
            "button_type" to buttonType,
            "operation_id" to operationId,
            "module_id" to moduleId.toString(),
            "result" to result,
            "error_code" to errorCode.orEmpty(),
        )
        if (card != null) params += cardParams(card, moduleId, position ?: 0)
        NeuronReportHelper.reportClick("$PAGE.add.0.click", params)
    }

    private fun cardParams(card: KidPlaylistCard, moduleId: Long, position: Int): Map<String, String> = mapOf(
        "module_id" to moduleId.toString(),
        "position" to position.toString(),
        "card_id" to card.card.cardId.toString(),
        "card_type" to card.card.cardType.toString(),
        "region_scene_page" to card.regionPage,
        "region_scene_module" to card.regionModule,
    )
}
