/*
 * Wraps a top bar response: an optional event and a list of items.
 */
package com.galrator.tv.yst.api.topbar

import androidx.annotation.Keep

import com.galrator.tv.yst.api.main.EventModel

@Keep
class TopBarResponse {
    var event: EventModel? = null

    var items: List<TopBarData>? = null
}
