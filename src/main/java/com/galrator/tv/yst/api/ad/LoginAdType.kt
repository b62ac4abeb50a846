/*
 * Codes for the login ad kind: picture 0, video 1, local video 2.
 */
package com.galrator.tv.yst.api.ad

enum class LoginAdType(val type: Int) {
    PICTURE_TYPE(0),
    VIDEO_TYPE(1),
    LOCAL_VIDEO_TYPE(2)
}
