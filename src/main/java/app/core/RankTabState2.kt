/*
 * Holds a dynamic context, an item list, and a title and subtitle that are set through setters
 * accepting null.
 */
package app.core

import com.bilibili.dynamicview2.DynamicContext

class RankTabState2(private val context: DynamicContext) {
    private val items = ArrayList<Any>()
    private var title: String? = null
    private var subtitle: String? = null

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setTitle(title: String?) {
        this.title = title
    }
}
