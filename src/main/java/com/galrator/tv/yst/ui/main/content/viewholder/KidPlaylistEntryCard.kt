/*
 * Flattens an AutoPlayCard into the text and image that an entry card displays.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import com.galrator.tv.yst.api.AutoPlayCard

data class KidPlaylistEntryCard(
    val title: String,
    val subtitle: String,
    val imageUrl: String?
) {
    companion object {
        /**
         * A null title or subtitle becomes an empty string, while a null image URL passes through
         * unchanged.
         */
        fun from(card: AutoPlayCard) = KidPlaylistEntryCard(
            title = card.title ?: "",
            subtitle = card.subtitle ?: "",
            imageUrl = card.horizontalUrl
        )
    }
}
