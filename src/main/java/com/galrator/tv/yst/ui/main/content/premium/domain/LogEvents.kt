/*
 * Groups three constant event ID strings used as keys when logging card show and click events.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

object LogEvents {
    const val EVENT_ID_SHOW = "ott-platform.ott-region.card.all.show"

    const val EVENT_ID_SWITCH = "ott-platform.ott-region.high-quality-card.all.click"

    const val EVENT_ID_CLICK = "ott-platform.ott-region.card.all.click"
}
