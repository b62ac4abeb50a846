/*
 * Builds a TemplateDescriptor for each card style from one fixed pattern: the shared first
 * argument, the style name, template.json, app.js, a numeric string, the style name again, and the
 * path template/<style>.zip. Each call constructs a new descriptor.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview.template

import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor

object DynamicTemplates {
    fun createSecondListCardDescriptor(): TemplateDescriptor {
        // This card passes "4" as its fifth argument, unlike every other card here, which passes
        // "1".
        return TemplateDescriptor(
            "new_ott_dynamic",
            DynamicTemplateStyles.SECOND_LIST_CARD,
            "template.json",
            "app.js",
            "4", DynamicTemplateStyles.SECOND_LIST_CARD,
            "template/" + DynamicTemplateStyles.SECOND_LIST_CARD + ".zip"
        )
    }

    // 榜单
    fun createRankDescriptor(): TemplateDescriptor {
        // The zip path here resolves to template/rank_card.zip by joining the prefix, the style
        // and the suffix.
        return TemplateDescriptor(
            "new_ott_dynamic",
            DynamicTemplateStyles.RANK_CARD,
            "template.json",
            "app.js", "1", DynamicTemplateStyles.RANK_CARD,
            "template/" + DynamicTemplateStyles.RANK_CARD + ".zip"
        )
    }

    // 四图卡
    fun createFourPictureDescriptor(): TemplateDescriptor {
        return TemplateDescriptor(
            "new_ott_dynamic",
            DynamicTemplateStyles.FOUR_PICTURE_CARD,
            "template.json",
            "app.js",
            "1", DynamicTemplateStyles.FOUR_PICTURE_CARD,
            "template/" + DynamicTemplateStyles.FOUR_PICTURE_CARD + ".zip"
        )
    }

    // 日历

    fun createCalendarDescriptor(): TemplateDescriptor {
        // Same shape as the rank card; its zip path resolves to template/calendar_card.zip.
        return TemplateDescriptor(
            "new_ott_dynamic",
            DynamicTemplateStyles.CALENDAR_CARD,
            "template.json",
            "app.js", "1", DynamicTemplateStyles.CALENDAR_CARD,
            "template/" + DynamicTemplateStyles.CALENDAR_CARD + ".zip"
        )
    }

    /**
     * Two-picture card, built exactly like the rank card with "1" as its fifth argument.
     */
    fun createTwoPictureCardDescriptor(): TemplateDescriptor {
        return TemplateDescriptor(
            "new_ott_dynamic",
            DynamicTemplateStyles.TWO_PICTURE_CARD,
            "template.json",
            "app.js", "1", DynamicTemplateStyles.TWO_PICTURE_CARD,
            "template/" + DynamicTemplateStyles.TWO_PICTURE_CARD + ".zip"
        )
    }

    /**
     * OGV index card; its zip path resolves to template/ogv_index_card.zip.
     */
    fun createOgvIndexDescriptor(): TemplateDescriptor {
        return TemplateDescriptor(
            "new_ott_dynamic",
            DynamicTemplateStyles.OGV_INDEX_CARD,
            "template.json",
            "app.js", "1", DynamicTemplateStyles.OGV_INDEX_CARD,
            "template/" + DynamicTemplateStyles.OGV_INDEX_CARD + ".zip"
        )
    }
}
