/*
 * Holds abilities in insertion order without duplicates. execute links each ability to its
 * successor through next, then starts the chain at the first one.
 */
package com.vallevan.lib.ability

class AbilityPriorityManager {
    private val abilities by lazy<LinkedHashSet<AbstractAbility?>> {
        LinkedHashSet()
    }

    fun execute() {
        // This is the last index. With three abilities it is 2, so only indices 0 and 1 are
        // relinked, and the last ability keeps its current next.
        val size = abilities.size - 1
        abilities.forEachIndexed { index, ability ->
            if (index < size) {
                ability?.next = abilities.elementAtOrNull(index + 1)
            }
        }
        abilities.firstOrNull()?.showOffInSequence()
    }

    fun add(ability: AbstractAbility?) {
        abilities.add(ability)
    }

    fun addAll(vararg ability: AbstractAbility) {
        abilities.addAll(ability.toList())
    }

    fun clear() = abilities.clear()
    fun remove(ability: AbstractAbility?) {
        ability?.let(abilities::remove)
    }


}
