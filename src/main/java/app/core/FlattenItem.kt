package app.core

/**
 * A module of a tab laid out on its own row of the bottom list.
 */
class FlattenItem(val recommendItem: RecommendItem) : ModuleData2() {
    val item: RecommendItem
        get() = recommendItem

    override fun equals(other: Any?): Boolean = other is FlattenItem && other.recommendItem == recommendItem

    override fun hashCode(): Int = recommendItem.hashCode()

    override fun toString(): String = "FlattenItem($recommendItem)"
}
