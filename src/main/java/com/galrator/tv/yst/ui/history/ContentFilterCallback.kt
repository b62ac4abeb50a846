package com.galrator.tv.yst.ui.history

import app.core.KeyValueCallback

/**
 * Given to the content filter dialog of the history page: a changed filter updates the filter
 * button and reloads the history pages with it.
 */
class ContentFilterCallback(private val activity: VideoHistoryActivity) : KeyValueCallback {
    override fun onKeyValue(key: String, data: String) {
        activity.onContentFilterChanged()
    }
}
