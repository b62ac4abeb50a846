/*
 * Names the card styles. DynamicTemplates puts each one into a descriptor and into its zip path
 * under template/.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview.template

object DynamicTemplateStyles {
    const val SECOND_LIST_CARD = "second_list_card"
    const val RANK_CARD = "rank_card"
    const val FOUR_PICTURE_CARD = "four_picture_card"
    const val CALENDAR_CARD = "calendar_card"
    const val TWO_PICTURE_CARD = "two_picture_card"

    const val OGV_INDEX_CARD = "ogv_index_card"
}
