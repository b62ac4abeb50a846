/*
 * Chooses image URLs for rank cards by preferred orientation.
 */
package app.core

import com.galrator.tv.yst.api.rank.RankCardData

object RankCardUrls {
    /**
     * 取横版图。
     * - 若 `horizontal_url` 为空，则降级使用 `vertical_url`。
     */
    fun pickHorizontalUrl(data: RankCardData?): String? {
        if (data == null) return null
        // Null data gives null. If both URLs are empty, the fallback value is returned as it is,
        // so an empty string or null can come back.
        return data.horizontalUrl.takeUnless { it.isNullOrEmpty() } ?: data.verticalUrl
    }

    /**
     * 取竖版图。
     * - 若 `vertical_url` 为空，则降级使用 `horizontal_url`。
     */
    fun pickVerticalUrl(data: RankCardData?): String? {
        if (data == null) return null
        return data.verticalUrl.takeUnless { it.isNullOrEmpty() } ?: data.horizontalUrl
    }
}
