/*
 * Describes one auto-play card, joining playlist-item identity with the display data a card binder
 * reads. Most card getters return its own fields or fixed values, and the rest defer to the
 * ICardInfo defaults. Equality and hashing use only cover and title. So two cards with the same
 * cover and title but different autoPlay lists or labels count as one in sets and maps.
 */
package com.galrator.tv.yst.player.facade.data

import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.LabelType3
import com.galrator.tv.yst.api.main.AutoPlay
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

class AutoPlayDisplay : PlayListItem(), ICardInfo {
    var cover: String? = null

    var title: String? = null

    var subtitle: String? = null

    var labels: List<Label>? = null

    var autoPlay: List<AutoPlay>? = null

    var cidCount: Int = 0

    var hot: MainHot? = null

    var hasFollow: Boolean = false

    var cornermark: BadgeContent? = null

    // 1: ugc, 2: pgc, 3: 直播
    var videoType: Int = 1

    var categoryName = ""

    /**
     * Values other than 1, 2 and 3 make all three of these flags false.
     */
    val isUgc: Boolean
        get() = videoType == 1

    val isPgc: Boolean
        get() = videoType == 2

    val isLive: Boolean
        get() = videoType == 3


    override fun getBadge(): BadgeContent? {
        return cornermark
    }

    override fun getType3Label(): LabelType3? {
        return null
    }

    /**
     * Always reports display type 1, whatever videoType holds.
     */
    override fun getCardDisplayType(): Int {
        return 1
    }

    override fun getCardCover(): String? = cover

    override fun getCardPortrait(): String? {
        return super.getCardPortrait()
    }

    override fun getCardTitle(): String? = title
    /**
     * Returns an empty string when hot or its pub_data is null, while getCardTitle can return
     * null.
     */
    override fun getCardSubTitle(): String? {
        return hot?.pub_data ?: ""
    }

    override fun getCardInfo(): String? {
        return super.getCardInfo()
    }

    override fun get169FeedCardGroup(): FeedCardInfoOptimize169Group? {
        return null
    }

    override fun getCardExtra(): Map<String, String>? {
        return super.getCardExtra()
    }

    override fun getTypeFeedLabel(): Label? {
        return super.getTypeFeedLabel()
    }

    override fun getCornerMarkType(): Int? {
        return super.getCornerMarkType()
    }

    override fun getCornerMarkUrl(): String? {
        // Reads the link from the same badge that getBadge returns, so it is null when no
        // cornermark is set.
        return cornermark?.link
    }

    override fun getDeleteCardType(): DeleteCardType? {
        return super.getDeleteCardType()
    }

    override fun getEpisodeSubtitle(): String? {
        return super.getEpisodeSubtitle()
    }

    override fun getProjEpisodeSubtitle(): String? {
        return super.getProjEpisodeSubtitle()
    }


    /**
     * Combines the cover and title hashes with the usual 31 multiplier, counting null as 0, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = cover?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // AutoPlayDisplay.
        if (javaClass != other?.javaClass) return false

        other as AutoPlayDisplay

        if (cover != other.cover) return false
        if (title != other.title) return false

        return true
    }
}
