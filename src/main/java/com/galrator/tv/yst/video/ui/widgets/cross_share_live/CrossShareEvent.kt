/*
 * Closed set of payloads for the cross-share widget, so a when over CrossShareEvent can cover
 * every case without an else; the string and count fields accept null.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share_live

import com.galrator.tv.yst.api.interactiondb.GuideData

sealed class CrossShareEvent {
    class TextEvent(val title: String?, val subtitle: String?, val description: String?) : CrossShareEvent()

    class IdEvent(val id: String?, val type: Int) : CrossShareEvent()

    class DetailEvent(val title: String?, val type: Int, val count: Int?, val url: String?) : CrossShareEvent()

    class SimpleEvent(val text: String?) : CrossShareEvent()

    /**
     * index is the only var among these events, so it can be changed after the event is built.
     */
    class CountEvent(var index: Int, val count: Int?, val label: String?, val url: String?) : CrossShareEvent()

    class ConfigEvent(val config: GuideData.CrossComponentConfig?) : CrossShareEvent()
}
