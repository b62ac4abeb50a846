/*
 * Models one node of a parsed view tree, holding raw JSON styles and props, events, a tag, an id
 * and the child nodes. Styles become strings and props become plain values while the node is
 * built. Parent, level and depth keep their defaults until fillUpRelations is called on the root,
 * which walks the whole tree once.
 */
package com.bilibili.dynamicview2.sapling

import androidx.collection.SparseArrayCompat
import app.core.Taggable
import app.core.TreeNode2
import app.core.gson
import com.google.gson.JsonObject

class SapNode(
    val rawStyles: JsonObject,
    val rawProps: JsonObject,
    val events: Map<String, Any?> = mapOf(),
    val tag: String,
    val nodeId: Long,
    override val children: List<SapNode> = listOf()
) : Taggable, TreeNode2<SapNode> {

    /**
     * Set only by the parent's computeLevels, so it stays null on the root and on any tree not yet
     * filled up.
     */
    @Transient
    override var parent: SapNode? = null
        private set

    /**
     * Distance from the root node, which has level 0.
     */
    @Transient
    var level: Int = 0
        private set

    /**
     * Height of the subtree rooted at this node; a leaf has depth 1.
     */
    @Transient
    var depth = 0
        private set

    @Transient
    var hasReportedExposure = false

    private val tags = SparseArrayCompat<Any?>(0)

    @Transient
    val styles: Map<String, String> = mutableMapOf<String, String>().apply {
        // Each raw value is read with asString, so every style must be a JSON value that Gson can
        // render as a string.
        rawStyles.entrySet().forEach { (key, value) ->
            put(key, value.asString)
        }
    }

    /**
     * Props are converted by Gson into plain values (numbers, strings, booleans, lists or maps).
     */
    @Transient
    var props: Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        rawProps.entrySet().forEach { (key, value) ->
            put(key, gson.fromJson(value, Any::class.java))
        }
    }
        private set

    /**
     * Sets level top-down and depth bottom-up in one recursive pass. For a root with a single leaf
     * child, the child gets level 1 and depth 1, and the root gets level 0 and depth 2.
     */
    private fun computeLevels(level: Int) {
        this.level = level
        if (children.isEmpty()) {
            depth = 1
            return
        }
        var maxChildDepth = 0
        for (child in children) {
            child.parent = this
            child.computeLevels(level + 1)
            maxChildDepth = maxChildDepth.coerceAtLeast(child.depth)
        }
        depth = maxChildDepth + 1
    }

    /**
     * Compares constructor values only, and children compare recursively through this same method,
     * so parent, level, depth, props, tags and the exposure flag never make two nodes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SapNode) {
            return false
        }

        if (rawStyles != other.rawStyles) {
            return false
        }
        if (rawProps != other.rawProps) {
            return false
        }
        if (events != other.events) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        if (nodeId != other.nodeId) {
            return false
        }
        if (children != other.children) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = rawStyles.hashCode()
        result = 31 * result + rawProps.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + nodeId.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    internal fun fillUpRelations() {
        computeLevels(0)
    }

    /**
     * Replaces the whole map, and the new map takes no part in equals or hashCode.
     */
    internal fun updateProps(props: Map<String, Any?>) {
        this.props = props
    }

    /**
     * Entries from another overwrite the same ids here, while ids only present on this node are
     * kept.
     */
    fun copyTagsFrom(another: SapNode) {
        tags.putAll(another.tags)
    }

    override fun getTag(tagId: Int): Any? {
        return tags[tagId]
    }

    override fun hasTag(tagId: Int): Boolean {
        return tags.containsKey(tagId)
    }

    override fun setTag(tagId: Int, tag: Any?) {
        tags.put(tagId, tag)
    }
}
