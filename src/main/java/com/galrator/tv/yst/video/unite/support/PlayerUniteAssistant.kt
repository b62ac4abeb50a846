/*
 * Builds display data for the unified player UI: left spacing between list items, episode and
 * playing titles from a bl.PlayableItem, duration text, card texts and labels, menu entries with
 * icons, and season tags. The decoration and its spacing are created once per instance and reused.
 * The methods share no mutable state. Both title methods return null only for null input;
 * otherwise they start from an empty string and fill it by the item's kind.
 */
package com.galrator.tv.yst.video.unite.support

import android.support.annotation.DrawableRes
import android.text.TextUtils
import bl.TimeFormater
import com.galrator.tv.yst.util.CardTypeChecker
import java.util.Locale

class PlayerUniteAssistant : com.galrator.tv.yst.video.unite.support.UniteDisplayProvider {
    private val itemSpacing: Int = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(com.galrator.tv.yst.video.R.dimen.px_24)
    private val offsetDecoration = object : android.support.v7.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: android.support.v7.widget.RecyclerView, state: android.support.v7.widget.RecyclerView.State) {
            // Every child except the one at layout position 0 gets itemSpacing as a left offset,
            // so gaps appear only between items.
            outRect.set(if (parent.getChildLayoutPosition(view) != 0) itemSpacing else 0, 0, 0, 0)
        }
    }
    override fun getItemDecoration(): android.support.v7.widget.RecyclerView.ItemDecoration {
        return offsetDecoration
    }

    /**
     * 获取Episode标题
     */
    override fun getEpisodeTitle(data: bl.PlayableItem?, showFullTitle: Boolean): String? {
        var epTitle: String? = null
        if (data == null) return epTitle
        epTitle = ""

        // Locked or preview items show fullTitle or title as is, with a blank value giving an
        // empty string, and get no episode number.
        if (data.isLocked() || data.isPreview()) {
            epTitle = if (showFullTitle) {
                if (data.fullTitle().isNullOrBlank())
                    ""
                else
                    String.format(Locale.US, "%s", data.fullTitle())
            } else {
                if (data.title().isNullOrBlank())
                    ""
                else
                    String.format(Locale.US, "%s", data.title())
            }
        } else if (data.isSeries() || data.isSpecial() || data.isMovie()) {
            val episodeIndex = data.episodeIndex()
            val presentation = data.title()

            if (bl.StringUtils.hasText(episodeIndex)) {
                val type = data.episodeType()
                // Episode type picks the counting word. For example, title "A", index "3" and type
                // "7" give "A-第3期", and any unlisted type uses 集.
                val format = when (type) {
                    "1", "4" -> "%s-第%s话"
                    "7" -> "%s-第%s期"
                    else -> "%s-第%s集"
                }
                epTitle = String.format(Locale.US, format, presentation ?: "", episodeIndex)
            } else if (data.episodeIndex().isNullOrEmpty()) {
                epTitle = presentation
            } else {
                epTitle = String.format(Locale.US, "%s-%s", presentation ?: "", data.episodeIndex())
            }
        } else if (data.isClip()) {
            epTitle = data.title()
        }
        // Items that match none of the listed kinds return the empty string set above.
        return epTitle
    }

    /**
     * 获取视频标题
     */
    override fun getPlayingTitle(data: bl.PlayableItem?, showFullTitle: Boolean): String? {
        var playingTitle: String? = null
        if (data == null) return playingTitle
        playingTitle = ""

        if (data.isLocked() || data.isPreview()) {
            if (showFullTitle) {
                playingTitle = if (data.fullTitle().isNullOrBlank())
                    ""
                else
                    String.format(Locale.US, "%s", data.fullTitle())
            } else {
                playingTitle = if (data.title().isNullOrBlank())
                    ""
                else
                    String.format(Locale.US, "%s", data.title())
            }
        } else if (data.isSeries() || data.isSpecial() || data.isMovie()) {
            // Unlike getEpisodeTitle, series, specials and movies show the bare title with no
            // episode number.
            playingTitle = data.title()
        } else if (data.isClip()) {
            playingTitle = data.title()
        }
        return playingTitle
    }

    /**
     * 将时长格式化为文本，为空时返回00:00
     */
    override fun formatDuration(position: Int): String {
        // Negative positions are clamped to 0 before formatting, and an empty result becomes
        // 00:00.
        val duration = formatTime(if (position < 0) 0 else position)
        return if (TextUtils.isEmpty(duration)) {
            "00:00"
        } else duration
    }

    override fun getCardDisplayText(card: com.galrator.tv.yst.api.AutoPlayCard?, coverType: Int): String? = CardTypeChecker.getDisplayText(card, coverType)
    fun getCardSecondaryText(card: com.galrator.tv.yst.api.AutoPlayCard?, coverType: Int): String? = CardTypeChecker.getSecondaryText(card, coverType)

    /**
     * 获取卡片的副标题标签
     */
    override fun getSubTitleLabels(card: com.galrator.tv.yst.api.AutoPlayCard?): List<String>? {
        // Keeps only labels flagged as subtitle type and turns a null text into an empty string. A
        // null card or label list gives null, not an empty list.
        return card?.labels?.filter { it.isSubTitleType }?.map { it.text ?: "" }?.toMutableList()
    }

    private fun formatTime(duration: Int): String {
        return TimeFormater.formatTimeWithHour(duration.toLong())
    }

    override fun toMenuItems(source: List<com.galrator.tv.yst.player.menu.v2.PrimaryMenu>): List<com.galrator.tv.yst.video.unite.support.PlayerMenuItem> {
        // Each primary menu copies its type and name, and its icon comes from selectorForMenuType.
        return source.map {
            com.galrator.tv.yst.video.unite.support.PlayerMenuItem().apply {
                type = it.type
                name = it.name
                iconRes = selectorForMenuType(it.type)
            }
        }.toMutableList()
    }

    @DrawableRes
    private fun selectorForMenuType(type: String?): Int {
        // The type is parsed with toInt, so it must be null or numeric, because a non-numeric
        // string throws NumberFormatException. Null, 30 and any unlisted code all map to the
        // detail selector.
        return when (type?.toInt()) {
            28 ->
                com.galrator.tv.yst.video.R.drawable.selector_unite_favorite

            27 ->
                com.galrator.tv.yst.video.R.drawable.selector_unite_coin

            26 ->
                com.galrator.tv.yst.video.R.drawable.selector_unite_like

            29 ->
                com.galrator.tv.yst.video.R.drawable.selector_unite_settings

            30 ->
                com.galrator.tv.yst.video.R.drawable.selector_unite_detail

            else -> com.galrator.tv.yst.video.R.drawable.selector_unite_detail
        }
    }

    /**
     * 获取剧集的风格标签，类型名置于首位
     */
    override fun getSeasonTags(season: com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason?): List<String>? {
        // Style names go in first, and the type name is then inserted at index 0. For example,
        // styles A and B with type name C give C, A, B. A null season gives an empty list, not
        // null.
        val tags = ArrayList<String>()
        val styles = season?.styleLabel?.map { it.name }?.toMutableList()
        if (!styles.isNullOrEmpty()) {
            tags.addAll(styles)
        }
        val typeName = season?.type_name
        if (!typeName.isNullOrEmpty()) {
            tags.add(0, typeName)
        }
        return tags
    }

    companion object
}
