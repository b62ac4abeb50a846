/*
 * Holds the beginner-guide switches and texts that fastjson fills from snake_case keys. Booleans
 * default to false and texts to empty strings, so a key missing from the payload leaves that guide
 * off.
 */
package com.galrator.tv.yst.ui.individuation.beginner

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class BeginnerGuideModel {

    /**
     * Stays null when the key is absent.
     */
    @JSONField(name = "feed_tab_refresh")
    var feedTabRefresh: ConfigUnit? = null

    @JSONField(name = "right_ward")
    var rightWard: Boolean = false

    @JSONField(name = "right_ward_text")
    var rightWardText: String? = ""

    @JSONField(name = "menu_twice")
    var menuTwice: Boolean = false

    @JSONField(name = "feed_upward_refresh")
    var feedUpwardRefresh: Boolean = false

    @JSONField(name = "feed_upward_refresh_text")
    var feedUpwardRefreshText: String? = ""

    @JSONField(name = "feed_card_full_screen")
    var feedCardFullScreen: Boolean = false
}
