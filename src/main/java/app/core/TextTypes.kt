package app.core

import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType

/**
 * The text slots of an enlarged picture card (dynamic_ext texts' "type"): title and description
 * use the card texts' own keys (TitleType); the cover overlay, tag and sub-tag slots exist only on
 * this card and are keyed the same way ("cover", "tag", "sub_tag").
 */
object TextTypes {
    @JvmStatic
    fun titleType(): String = TitleType.TITLE

    @JvmStatic
    fun descType(): String = TitleType.DESC

    @JvmStatic
    fun coverType(): String = "cover"

    @JvmStatic
    fun tagType(): String = "tag"

    @JvmStatic
    fun subTagType(): String = "sub_tag"
}
