/*
 * Describes one top-menu button bound from JSON: an action, a schema string, a type code and
 * separate text and icon for each focused/selected combination. The companion holds the named type
 * codes. The @Keep annotation and the explicit @JSONField names keep the JSON keys matching even
 * if member names are shrunk.
 */
package com.galrator.tv.yst.video.ui.unite

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class PlayerPanelTopMenu {

    /**
     * The four text/icon pairs below cover the 2×2 grid of focused × selected, so a renderer
     * chooses one pair from both flags.
     */
    @JSONField(name = "auto_focused")
    public var autoFocused: Boolean = false

    @JSONField(name = "type")
    public var type: Int = 0

    @JSONField(name = "action")
    public var action: String = ""

    @JSONField(name = "unfocused_unselected_text")
    public var unfocusedUnselectedText: String = ""

    @JSONField(name = "unfocused_unselected_icon")
    public var unfocusedUnselectedIcon: String = ""

    @JSONField(name = "focused_unselected_text")
    public var focusedUnselectedText: String = ""

    @JSONField(name = "focused_unselected_icon")
    public var focusedUnselectedIcon: String = ""

    @JSONField(name = "unfocused_selected_text")
    public var unfocusedSelectedText: String = ""

    @JSONField(name = "unfocused_selected_icon")
    public var unfocusedSelectedIcon: String = ""

    @JSONField(name = "focused_selected_text")
    public var focusedSelectedText: String = ""

    @JSONField(name = "focused_selected_icon")
    public var focusedSelectedIcon: String = ""

    @JSONField(name = "schema")
    public var schema: String = ""

    var internalTrackId: String? = ""
    companion object {
        /**
         * Each code is a distinct Int from 1 to 9, and MENU_TYPE_PGC_FOLLOW (2) and
         * MENU_TYPE_FOLLOW (6) are separate codes.
         */
        const val MENU_TYPE_FULL_SCREEN = 1

        // pgc 追番
        const val MENU_TYPE_PGC_FOLLOW = 2
        const val MENU_TYPE_VIDEO_DETAIL = 3
        const val MENU_TYPE_LEVEL = 4
        const val MENU_TYPE_BUY = 5

        const val MENU_TYPE_FOLLOW = 6

        const val MENU_TYPE_PGC_INDEX = 7

        const val MENU_TYPE_ALL_WORKS = 8

        const val MENU_TYPE_MARK = 9
    }
}
