/*
 * These are the event ids sent for reports from the channel region page and the sub-channel play
 * page. They cover shows and clicks of the channel list, cards and favorite button, plus the
 * channel page view.
 */
package com.galrator.tv.yst.ui.main.content.ugc

object UgcReports {
    const val EVENT_CHANNEL_RIGHT_CLICK: String = "ott-platform.ott-region.channel.all.click"
    const val EVENT_CHANNEL_SHOW: String = "ott-platform.ott-region.channel.all.show"
    const val EVENT_CHANNEL_FOCUS: String = "ott-platform.ott-region.channel.card.click"

    const val EVENT_CHANNEL_PV: String = "ott-platform.ott-region-channel.0.0.pv"

    const val EVENT_CHANNEL_FAV_SHOW: String = "ott-platform.sub-channel-play.favourite.0.show"
    const val EVENT_CHANNEL_FAV_CLICK: String = "ott-platform.sub-channel-play.favourite.0.click"

    const val EVENT_CHANNEL_CARD_SHOW: String = "ott-platform.sub-channel-play.card.0.show"
    const val EVENT_CHANNEL_CLICK: String = "ott-platform.sub-channel-play.card.0.click"
}
