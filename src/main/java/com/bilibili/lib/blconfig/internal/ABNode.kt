/*
 * Builds the callable condition for one named switch. A match in any black tree forces false.
 * Otherwise, a current uid in the global or node white list forces true. Otherwise, the main tree
 * decides. Runtime exceptions during evaluation are logged and yield false.
 */
package com.bilibili.lib.blconfig.internal

import app.core.ConfigHolder
import com.google.gson.annotations.SerializedName

data class ABNode(
        @SerializedName("n") var name: String,
        @SerializedName("tree") var tree: DecisionTree,
        @SerializedName("wl") var whitelist: String?,
        @SerializedName("black_tree") var blackTree: List<DecisionTree>?
) {
    /**
     * A null black-tree list becomes an empty list, so the black check then never matches.
     */
    fun toCondition(globalWhite: Set<String>): () -> Boolean = Condition(blackTree?.map { it.buildPredicate() }
            ?: emptyList(), globalWhite)

    inner class Condition(private val list: List<() -> Boolean>, private val globalWhite: Set<String>) : () -> Boolean {
        // This is re-evaluated on every invoke, and an empty list gives false.
        private val blackMatch = { list.any { it() } }
        // The current uid is in the global white list or in this node's white list
        private val whiteAllowed = BLConfigHolder.uid?.toString()?.let { globalWhite.contains(it) || whitelist?.split(',')?.contains(it) == true }
                ?: false
        // The main tree is turned into a predicate only when first needed, so a black or white
        // decision skips building it.
        val whiteFunc by lazy { tree.buildPredicate() }
        override fun invoke(): Boolean {
            return try {
                if (blackMatch()) false else if (whiteAllowed) true else whiteFunc()
            } catch (e: RuntimeException) {
                ConfigHolder.getConfig().error(e, "Illegal")
                false
            }
        }
    }

}
