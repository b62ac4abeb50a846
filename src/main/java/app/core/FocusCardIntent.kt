package app.core

import com.vallevan.lib.lifecycle.BaseMviIntent

/**
 * Asks a rank category page to load tab [index]; [toBeFocusedCard] is (tab category, sub
 * category, card id) of the card to focus once loaded.
 */
data class FocusCardIntent(
    val index: Int,
    val toBeFocusedCard: Triple<Int, Long, Long>,
) : BaseMviIntent
