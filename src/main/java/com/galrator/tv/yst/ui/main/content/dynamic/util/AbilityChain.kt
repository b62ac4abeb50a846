/*
 * Links focus-search abilities into a one-way chain in insertion order and returns the first one's
 * resolve result.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import app.core.FocusSearchBase
import app.core.FocusSearchResult

/**
 * 能力链，这是一个单向的链，你需要将所有的能力按照先后顺序加入到链中。
 * build 时每一个能力会链接到它的下一个能力，并由第一个能力给出结果。
 */
class AbilityChain {

    /**
     * Keeps insertion order and drops duplicates, which fixes the chain order.
     */
    private val abilities by lazy {
        LinkedHashSet<FocusSearchBase>()
    }

    fun addAbilities(vararg ability: FocusSearchBase) {
        abilities.addAll(ability.toList())
    }

    fun build(): FocusSearchResult? {
        // The last ability gets no next link.
        val lastIndex = abilities.size - 1
        abilities.forEachIndexed { index, otherFocusAbility ->
            if (index < lastIndex) {
                otherFocusAbility?.linkNext(abilities.elementAtOrNull(index + 1))
            }
        }
        val firstFocusAbility = abilities.firstOrNull()

        // Null when no abilities were added.
        return firstFocusAbility?.resolve()
    }

}
