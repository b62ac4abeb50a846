/*
 * Builds a display title for an AutoPlayCard by joining a base title with an episode label. The
 * base title is the passed-in string if it is not blank, otherwise the card title. The label comes
 * from the first cid's title: a numeric label is wrapped as 第N话, 第N期 or 第N集, and any other
 * non-blank label is used as it stands. The two parts are joined with a hyphen.
 */
package app.core

import com.bilibili.commons.StringUtils
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 统一生成剧集标题：第N集/第N话/第N期 等
 */
object EpisodeTitles {
    @JvmStatic
    fun buildTitle(
        card: AutoPlayCard,
        episodeTitleFromEmgcy: String?,
        catalogId: Int?
    ): String {
        // 提取 cid 信息
        val cids = card.autoPlay?.cidList
        val firstCid = cids?.firstOrNull()

        // 标题：优先使用传入值，否则使用卡片标题
        var titleFromCard = episodeTitleFromEmgcy?.takeIf { it.isNotBlank() }
            ?: card.title?.takeIf { it.isNotBlank() }

        // 集数
        var episodeNoStr: String? = firstCid?.title
        episodeNoStr = episodeNoStr?.takeIf { it.isNotBlank() }

        var numberTitle: String? = null
        if (StringUtils.isNumeric(episodeNoStr)) {
            // 卡片有分类信息时以其分类 id 为准
            val catalog = card.catalog
            // The card's own catalog id wins over the catalogId argument, even when that argument
            // is non-null.
            val realCatalogId = if (catalog != null) catalog.catalogId else catalogId
            val suffix = when (realCatalogId) {
                1, 4 -> "话"
                7 -> "期"
                else -> "集"
            }
            // For example, "12" with catalog id 4 gives "第12话", and with id 7 gives "第12期".
            numberTitle = "第" + episodeNoStr + suffix
        } else if (episodeNoStr.isNullOrBlank().not()) {
            numberTitle = episodeNoStr
        }

        // 合并标题与集数
        val builder = StringBuilder()
        if (!titleFromCard.isNullOrBlank()) {
            builder.append(titleFromCard)
        }
        if (!numberTitle.isNullOrBlank()) {
            // Title "Foo" with label "第3集" gives "Foo-第3集", a label alone gives "第3集", and with
            // neither the result is an empty string.
            if (builder.isEmpty()) builder.append(numberTitle) else builder.append("-").append(
                numberTitle
            )
        }
        return builder.toString()
    }
}
