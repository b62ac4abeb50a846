/*
 * Banner button model that stores its focus state as "1" or "0" in default_focus.
 */
package com.galrator.tv.yst.api.splash

data class SplashBannerBtn(
    var text: String? = null,
    var action: String? = null,
    var jump_url: String? = null,
    var default_focus: String? = null
) {
    fun focus(isFocus: Boolean) {
        default_focus = if (isFocus) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Any other value, null included, counts as not focused.
     */
    fun isFocus() = default_focus == "1"
}
