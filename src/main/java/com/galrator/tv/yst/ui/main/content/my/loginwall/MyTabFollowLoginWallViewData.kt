/*
 * Holds the texts and background URL for the login-wall card, built from a LoginWall by from().
 * Null or blank texts fall back to the built-in defaults. bgUrl passes through unchanged and may
 * be null, which leaves the default background choice to the delegate.
 */
package com.galrator.tv.yst.ui.main.content.my.loginwall

import com.galrator.tv.yst.api.history.LoginWall

data class MyTabFollowLoginWallViewData(
    val bgUrl: String?,
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
) {
    companion object {
        private const val DEFAULT_TITLE = "登录可查看全部在追内容"
        private const val DEFAULT_SUBTITLE = "·同步账号所有在追内容      ·可追溯本设备已追内容"
        private const val DEFAULT_BUTTON_TEXT = "立即登录"

        /**
         * A null wall yields the three default texts and a null bgUrl. A wall whose title is "  "
         * still gets DEFAULT_TITLE.
         */
        fun from(wall: LoginWall?): MyTabFollowLoginWallViewData {
            return MyTabFollowLoginWallViewData(
                bgUrl = wall?.bgUrl,
                title = wall?.title?.takeIf { it.isNotBlank() } ?: DEFAULT_TITLE,
                subtitle = wall?.subtitle?.takeIf { it.isNotBlank() } ?: DEFAULT_SUBTITLE,
                buttonText = wall?.buttonText?.takeIf { it.isNotBlank() } ?: DEFAULT_BUTTON_TEXT
            )
        }
    }
}
