/*
 * Holds one rank card, which may be null; no other state.
 */
package app.core

import com.galrator.tv.yst.api.rank.RankCardData

class RankCardHolder(
    val rankCard: RankCardData?
)
