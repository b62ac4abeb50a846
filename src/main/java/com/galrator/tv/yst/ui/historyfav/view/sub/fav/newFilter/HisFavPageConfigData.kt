/*
 * Carries the display texts for the login and guest buttons and the filter panel, which fastjson
 * fills from the snake_case keys named in each annotation.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class HisFavPageConfigData {
    @JSONField(name = "display_login_button_text")
    var displayLoginButtonText: String? = "";

    @JSONField(name = "display_guest_button_text")
    var displayGuestButtonText: String? = "";

    @JSONField(name = "filter_title")
    var filterTitle: String? = "";

    @JSONField(name = "filter_panel_guest_content")
    var filterPanelGuestContent: String? = "";

    @JSONField(name = "filter_panel_login_content")
    var filterPanelLoginContent: String? = "";


}
