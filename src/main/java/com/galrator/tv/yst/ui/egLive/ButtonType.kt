/*
 * Five button kinds, each tied to a fixed Int code from 0 to 4.
 */
package com.galrator.tv.yst.ui.egLive

enum class ButtonType(val type: Int) {
    FULL_SCREEN(0),
    COURSE(1),
    DATA(2),
    GIFT(3),
    SHARE(4)
}
