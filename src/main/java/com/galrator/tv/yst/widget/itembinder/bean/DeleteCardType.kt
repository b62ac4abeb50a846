/*
 * Enumerates four card kinds that ICardInfo.getDeleteCardType can return.
 */
package com.galrator.tv.yst.widget.itembinder.bean

enum class DeleteCardType {
    History,
    Favorite,
    Bangumi,
    Episode
}
