/*
 * Reads the page-speed XML resource into an ordered map from each page id to the api ids listed
 * inside it. A single pass over the pull-parser events collects api ids into a scratch list and
 * stores a copy when the page's end tag arrives.
 */
package app.core

import android.content.res.XmlResourceParser
import com.bilibili.lib.foundation.FoundationAlias
import org.xmlpull.v1.XmlPullParser

/**
 * 从xml加载配置
 */
object PageApiConfig {

    /**
     * <page id="...">
     *     <api id="..."/>
     * </page>
     * @return page -> api
     */
    fun loadPageApis(): Map<String, List<String>> {
        // Each call opens and parses the resource again, because nothing here caches the result.
        val parser: XmlResourceParser = FoundationAlias.getFapp().resources.getXml(PageSpeedResources.config_page_speed)
        // A LinkedHashMap keeps pages in document order. A repeated page id replaces the earlier
        // list but keeps its first position.
        val pageConfig = LinkedHashMap<String, List<String>>() // 页面,接口
        // The scratch list is cleared only when a page that has an id closes. Api tags found
        // outside such a page stay in the list and are added to the next page that gets stored.
        val paths = mutableListOf<String>()//页面接口临时集合
        var pageKey: String? = null
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "page" -> {
                            pageKey = parser.getAttributeValue(null, "id") // 页面
                        }

                        "api" -> {
                            val apiKey = parser.getAttributeValue(null, "id")
                            paths.add(apiKey)//将接口加到页面的临时的集合中
                        }
                    }
                }

                XmlPullParser.END_TAG -> {
                    // For example, <page id="home"><api id="a"/><api id="b"/></page> stores "home"
                    // -> ["a","b"] at this point.
                    if (parser.name == "page" && pageKey != null) { // 结束页面标签,赋值并清除临时页面和接口
                        // The list is copied because the scratch list is cleared on the next line
                        // and reused for the next page.
                        pageConfig[pageKey] = paths.toMutableList()
                        paths.clear()
                        pageKey = null // 重置页面名
                    }
                }
            }
            eventType = parser.next()
        }
        parser.close()
        return pageConfig
    }
}
