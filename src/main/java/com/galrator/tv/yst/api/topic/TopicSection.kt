/*
 * Holds one row of a topic list, filled as a group title, an item or a header text.
 */
package com.galrator.tv.yst.api.topic

class TopicSection{
    var viewType = 0
    var title: TopicContent.TopicGroup? = null
    var content: TopicContent.TopicItem? = null
    var headTitle: String? = null
    var type = 0

    companion object {
        const val CONTENT_TITLE = 1000
        const val CONTENT_HEADER = 1001
        const val CONTENT_VERTICAL = 4
        const val CONTENT_LANDSCAPE = 6
        const val CONTENT_TAIL = 8
    }
}
