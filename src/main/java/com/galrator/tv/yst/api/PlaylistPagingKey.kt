package com.galrator.tv.yst.api

/** The paging key of one group of a playlist: its group id and its playlist id (the season's when the play has none). */
data class PlaylistPagingKey(
    val groupId: Int,
    val playlistId: Long,
)

/** A card's key in a paged playlist: card type and card id, so one id under two card types stays two cards. */
fun playlistCardKey(card: AutoPlayCard): Pair<Int, Long> = card.cardType to card.cardId
