/*
 * Describes what a card supplies: cover, title, subtitles, badges, labels, corner mark, display
 * type and a string extras map. Every method has a default body returning null, or 0 for the
 * display type. An implementer therefore overrides only what it provides, and callers must handle
 * absent values. The companion holds the key strings for the extras map, plus the numeric codes
 * for card and corner-mark types.
 */
package com.galrator.tv.yst.widget.itembinder.bean

import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.LabelType3

interface ICardInfo {
    companion object {
        const val EXTRA_KEY_CATALOG_ID = "extra_key_catalog_id"

        /**
         * These are plain Int codes. CARD_TYPE_UNKNOWN is 0, the same number getCardDisplayType
         * returns when it is not overridden.
         */
        const val CARD_TYPE_UNKNOWN = 0
        const val CARD_TYPE_AUTO_PLAY = 1
        const val CARD_TYPE_LARGE = 2
        const val CARD_TYPE_SMALL = 3
        const val CARD_TYPE_FOOTER = 4

        /**
         * getCardExtra maps String to String, so any number or flag stored under one of these keys
         * has to be written as text.
         */
        const val EXTRA_KEY_DURATION = "extra_key_duration"
        const val EXTRA_KEY_JUMP_TEXT = "extra_key_jump_text"
        const val EXTRA_KEY_CARD_FROM = "extra_key_card_from"
        const val EXTRA_KEY_EXTERNAL_TITLE = "extra_key_external_title"
        const val EXTRA_KEY_EXTERNAL_PORTRAIT = "extra_key_external_portrait"
        const val EXTRA_KEY_CARD_TYPE = "extra_key_card_type"
        const val EXTRA_KEY_SHOW_NOT_UP_FACE = "extra_key_not_show_up_face"
        const val EXTRA_KEY_PROGRESS = "extra_key_progress"
        const val EXTRA_KEY_ICON = "extra_key_icon"
        const val EXTRA_KEY_LABEL_ICON = "extra_key_label_icon"
        const val EXTRA_KEY_LABEL = "extra_key_label"
        const val EXTRA_KEY_IS_FOLLOW_UP = "extra_key_is_follow_up"
        const val EXTRA_KEY_SOURCE = "extra_key_source"
        const val EXTRA_KEY_HOVER_TITLE = "extra_key_hover_title"
        const val EXTRA_KEY_HOVER_SUBTITLE = "extra_key_hover_subtitle"
        const val EXTRA_KEY_CORNERMARK = "extra_key_corner_mark"

        /**
         * The null that getCornerMarkType returns by default equals neither of these codes.
         */
        const val CORNER_MARK_TYPE_NORMAL = 1
        const val CORNER_MARK_TYPE_LOTTIE = 2

        const val EXTRA_KEY_ONLY_SUBTITLE = "extra_key_only_subtitle"
        const val EXTRA_KEY_LIVE_BADGE = "extra_key_live_badge" //是否显示直播标签
        const val EXTRA_KEY_EP_TITLE = "extra_key_ep_title"
        const val EXTRA_KEY_EP_LONG_TITLE = "extra_key_ep_long_title"
        const val EXTRA_KEY_EP_INDEX = "extra_key_ep_index"
        const val EXTRA_KEY_EP_SHOW_INDEX = "extra_key_ep_show_index"
        const val EXTRA_KEY_HORIZONTAL_URL = "extra_key_horizontal_url"
        const val EXTRA_KEY_SHOW_AD_BADGE = "extra_key_show_ad_badge" //是否展示广告标
    }

    fun getCardCover(): String? = null
    fun getCardInfo(): String? = null
    fun getCornerMarkUrl(): String? = null
    fun getCornerMarkType(): Int? = null

    fun getCardTitle(): String? = null

    fun getCardSubTitle(): String? = null

    fun getBadge(): BadgeContent? = null

    fun getCardPortrait(): String? = null

    fun getCardDisplayType(): Int = 0

    /**
     * Callers must handle both a null map and a key missing from it.
     */
    fun getCardExtra(): Map<String, String>? = null

    fun getTypeFeedLabel(): Label? = null

    fun getType3Label(): LabelType3? = null

    fun getDeleteCardType(): DeleteCardType? = null
    fun getEpisodeSubtitle(): String ? = null
    fun getProjEpisodeSubtitle(): String ? = null

    /**
     * Returns null unless overridden, like the other defaults.
     */
    fun get169FeedCardGroup(): FeedCardInfoOptimize169Group?{
       return null
    }

}
