/*
 * Stores routes as a tree of URI segments and resolves a URI to the value of the route it matches,
 * together with the path variables captured on the way. Each node keeps its children in a circular
 * doubly linked ring sorted by Segment.compareTo, so exact segments are tried before patterns and
 * the rest-of-path wildcard is tried last. addRoute creates or reuses nodes along a route, merge
 * folds another tree into this one, lookup clears a route's value, and match walks the tree with
 * backtracking. The scheme and host of a URI are the first two segments, ahead of its path
 * segments.
 */
package com.bilibili.lib.blrouter.internal.util

import android.net.Uri
import androidx.collection.ArrayMap
import app.core.Mergeable
import app.core.MutableHolder
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Path variable name and its matched value.
 */
internal typealias PathPattern = Pair<String, String>

/**
 * Tree of path segments. Supports path pattern like below:
 *   "abc"          -> Match exactly
 *   "{}"           -> Match any segment without exporting value
 *   "{path}"       -> Match anything and export value
 *   "abc{path}de"
 *   "abc{path"     -> Reject
 *   ""             -> Match the rest of the path
 */
internal class SegmentMatcher<T> : Mergeable<SegmentMatcher<T>>, MutableHolder<T> {
    // Route payload of this node; when it is null and the segments end here, matching falls
    // through to the next sibling.
    override var value: T? = null

    // Pattern this node matches; the root holds Segment.root, which isRoot checks by identity.
    private val segment: Segment
    // Owning node; the root points to itself. merge rewrites it when children move between trees.
    private var parent: SegmentMatcher<T>
    // Head of the child ring, which is its smallest child in sort order, or null for a leaf.
    private var firstChild: SegmentMatcher<T>? = null
    // Neighbours in the parent's child ring; a node alone in its ring points to itself both ways.
    private var prev: SegmentMatcher<T> = this
    private var next: SegmentMatcher<T> = this

    constructor() {
        segment = Segment.root
        parent = this
    }

    // Creates a ring of one; the caller must make it its parent's firstChild.
    private constructor(segment: Segment, parent: SegmentMatcher<T>) {
        this.segment = segment
        this.parent = parent
    }

    // Splices the new node into a ring between prev and next. The default prev puts it just before
    // next, and passing firstChild with firstChild.prev appends it at the tail.
    private constructor(
        segment: Segment,
        parent: SegmentMatcher<T>,
        next: SegmentMatcher<T>,
        prev: SegmentMatcher<T> = next.prev
    ) {
        this.segment = segment
        this.parent = parent
        this.prev = prev
        this.next = next
        prev.next = this
        next.prev = this
    }

    // Compares two child rings position by position with equals, which recurses through whole
    // subtrees. It is true only when both rings are empty, or when they have the same length and
    // equal nodes pairwise.
    private fun isSameRing(other: SegmentMatcher<*>): Boolean {
        firstChild?.let {
            other.firstChild?.let { otherChild ->
                var otherNext: SegmentMatcher<*> = otherChild
                var next: SegmentMatcher<T> = it
                while (next == otherNext) {
                    next = next.next
                    otherNext = otherNext.next
                    // Once either ring wraps, the rings are equal only if both wrapped at the same
                    // step. For example, with rings of two and three equal nodes the shorter one
                    // wraps first, so the result is false.
                    if (next === it || otherNext === otherChild) {
                        return (next === it && otherNext === otherChild)
                    }
                }
                return false
            } ?: return false
        } ?: return other.firstChild == null
    }

    // Depth-first search from segments[index] with backtracking: children are tried in ring order,
    // and the first subtree that yields a non-null value wins. Named variables are written into
    // map only on the way back from a successful branch.
    private fun matchSegments(segments: List<String>, index: Int, map: MutableMap<String, String>): T? {
        // All segments are consumed, so this node's value is the result; a null lets the caller
        // try the next sibling.
        if (index >= segments.size) {
            return value
        }
        firstChild?.let {
            var matcher = it
            do {
                matcher.segment.match(segments, index)?.let { pair ->
                    if (matcher.segment.isWildcard()) {
                        map[pair.first] = pair.second
                        return matcher.value
                    }
                    matcher.matchSegments(segments, index + 1, map)?.let { result ->
                        if (pair !== Segment.emptyPair) {
                            map[pair.first] = pair.second
                        }
                        return result
                    }
                }
                matcher = matcher.next
            } while (matcher !== it)
        }
        return null
    }

    private fun isRoot(): Boolean = segment === Segment.root

    // Splices the chain first..last in front of this node in its ring. The chain's inner links are
    // left as they are, so they must already run from first to last.
    private fun insertBetween(first: SegmentMatcher<T>, last: SegmentMatcher<T>) {
        prev.next = first
        first.prev = prev
        last.next = this
        prev = last
    }

    // Clears and returns this node's value. The node is unlinked from its parent's ring only when
    // it has no children, and the parent's firstChild then moves to the next sibling, or to null
    // if it was the only child. Empty ancestors stay in the tree.
    private fun detach(): T? {
        return value.also {
            value = null
            if (firstChild == null) {
                prev.next = next
                next.prev = prev
                if (parent.firstChild === this) {
                    parent.firstChild = if (next !== this) next else null
                }
            }
        }
    }

    /**
     * Add a route to the tree and call [action] on the node reached at its end,
     * and on its parent too when the route ends with an empty segment.
     */
    fun addRoute(segments: List<String>, action: MutableHolder<T>.() -> Unit) {
        // Any RuntimeException, whether from parsing, a pattern clash or action itself, is
        // rethrown as a RouteException that names the route.
        try {
            var current = this
            for (s in segments) {
                val segment = Segment(s)
                var matched: SegmentMatcher<T>? = null

                // Finds the first child that sorts at or after the new segment. Because the ring
                // is sorted, that child is either the same segment or the place to insert the new
                // one.
                current.firstChild?.let { firstChild ->
                    var matcher = firstChild
                    do {
                        val next = matcher.next
                        val cmp = matcher.segment.compareTo(segment)
                        if (cmp >= 0) {
                            if (cmp == 0) {
                                // Patterns that differ only in variable name compare equal, e.g.
                                // {id} and {name}. Reusing the node would silently change the
                                // exported name, so the clash is an error.
                                if (!matcher.segment.isSamePattern(segment)) {
                                    throw IllegalArgumentException(
                                        "Unexpected same segment but different path variable: ${matcher.segment}, $segment"
                                    )
                                }
                            } else {
                                val existing = matcher
                                // The new node goes before the larger child and becomes the head
                                // if that child was the head, which keeps the ring sorted.
                                matcher = SegmentMatcher(segment, current, existing)
                                if (matcher.parent.firstChild === existing) {
                                    matcher.parent.firstChild = matcher
                                }
                            }
                            matched = matcher
                            break
                        }
                        matcher = next
                    } while (matched == null && matcher !== firstChild)
                    // Every child sorts before the new segment, so the new node is appended at the
                    // tail.
                    if (matched == null) {
                        matched = SegmentMatcher(segment, current, firstChild, firstChild.prev)
                    }
                } ?: SegmentMatcher<T>(segment, current).apply {
                    // With no children yet, the new node forms a ring of one and becomes the head.
                    matched = this
                    current.firstChild = this
                }
                current = matched!!
            }
            current.action()
            // A route ending in an empty segment also runs action on the node before it.
            // matchSegments returns as soon as the segments run out and never reaches a wildcard
            // child at that point, so a/b/ must also serve a/b. This is skipped when that node is
            // the root.
            if (segments.lastOrNull()?.isEmpty() == true && !current.parent.isRoot()) {
                current.parent.action()
            }
        } catch (e: RuntimeException) {
            val error = if (segments.size >= 2) {
                "Error on add routes: ${if (segments[0] == "{}") "*" else segments[0]}://" +
                    (if (segments[1].startsWith("{}")) "*" + segments[1].substring(2) else segments[1]) + '/' +
                    segments.subList(2, segments.size).joinToString("/")
            } else {
                "Error on add routes: " + segments.joinToString("/")
            }
            throw RouteException(error, e)
        }
    }

    // Structural equality: the same segment and equal child rings all the way down. Values are not
    // compared.
    override fun equals(other: Any?): Boolean {
        return other is SegmentMatcher<*> && (other === this || segment == other.segment && isSameRing(other))
    }

    /**
     * Match uri with path variables
     */
    fun match(uri: Uri): Pair<T, Map<String, String>>? {
        // For scheme s, host h and path /x/y the list is [s, h, x, y]. A missing scheme or host
        // becomes an empty string.
        val segments = arrayListOf(uri.scheme ?: "", uri.host ?: "")
        segments.addAll(uri.pathSegments)
        val map = ArrayMap<String, String>()
        return matchSegments(segments, 0, map)?.to(map)
    }

    /**
     * Merge the value and the sorted children of [other] into this node.
     */
    override fun merge(other: SegmentMatcher<T>) {
        // The incoming value is adopted if this node has none, merged into ours if ours is
        // Mergeable, and otherwise reported as a duplicate route.
        val value = other.value
        if (value != null) {
            if (this.value == null) {
                this.value = value
            } else if (this.value is Mergeable<*>) {
                @Suppress("UNCHECKED_CAST")
                (this.value as Mergeable<T>).merge(value)
            } else {
                throw IllegalStateException("Found duplicated values: ${this.value}, $value")
            }
        }

        // Both child rings are sorted, so they are merged like two sorted lists, and equal
        // segments are merged recursively.
        other.firstChild?.let { otherChild ->
            firstChild?.let { firstChild ->
                var firstNode = firstChild
                // Both rings are cut open by pointing their tails at this node, which then ends
                // each walk. The last step closes the merged ring again.
                firstChild.prev.next = this
                otherChild.prev.next = this

                var current = otherChild
                var cur = firstChild
                var addedFirst: SegmentMatcher<T>? = null
                // addedFirst..preTail is the pending run of other's nodes that sort before cur and
                // still need to be spliced in front of it.
                lateinit var preTail: SegmentMatcher<T>

                do {
                    val cmp = cur.segment.compareTo(current.segment)
                    // Equal segments: the pending run goes before cur, then current's value and
                    // children merge into cur, and current itself is dropped.
                    if (cmp == 0) {
                        addedFirst?.let { first ->
                            cur.insertBetween(first, preTail)
                            // A run placed before the head becomes the new head. The tail, which
                            // insertBetween just pointed at the run, is pointed back at the end
                            // marker.
                            if (cur === firstNode) {
                                firstNode = first
                                first.prev.next = this
                            }
                            addedFirst = null
                        }
                        if (!cur.segment.isSamePattern(current.segment)) {
                            throw IllegalArgumentException(
                                "Unexpected same segment but different path variable: ${cur.segment}, ${current.segment}"
                            )
                        }
                        cur.merge(current)
                        cur = cur.next
                        current = current.next
                    } else if (cmp < 0) {
                        addedFirst?.let { first ->
                            cur.insertBetween(first, preTail)
                            if (cur === firstNode) {
                                firstNode = first
                                first.prev.next = this
                            }
                            addedFirst = null
                        }
                        cur = cur.next
                    } else {
                        // current sorts before cur, so it joins the pending run and is reparented.
                        // Its next link into the rest of other's ring is kept.
                        current.parent = this
                        if (addedFirst == null) {
                            addedFirst = current
                        }
                        preTail = current
                        current = current.next
                    }
                } while (cur !== this && current !== this)

                // This tree's ring is used up, so all of other's remaining nodes join the run that
                // goes at the tail.
                while (current !== this) {
                    if (addedFirst == null) {
                        addedFirst = current
                    }
                    preTail = current
                    current.parent = this
                    current = current.next
                }

                this.firstChild = firstNode
                addedFirst?.let { first ->
                    (if (cur !== this) cur else firstNode).insertBetween(first, preTail)
                    if (cur === firstNode) {
                        this.firstChild = first
                    }
                }
                // Closes the ring: the tail's next link points at this node unless a run was
                // spliced at the end, and now points at the head.
                firstNode.prev.next = firstNode
            } ?: otherChild.also { firstChild = it }.also { first ->
                var node = otherChild
                do {
                    node.parent = this
                    node = node.next
                } while (node != first)
            }
            // other gives up its children, which now belong to this tree.
            other.firstChild = null
        }
    }

    /**
     * Look up a route, clear its value and return it.
     * The node is unlinked if it has no children.
     */
    fun lookup(segments: List<String>): T? {
        // Walks the route by exact pattern, including the variable name, rather than by matching.
        // Any missing step returns null and changes nothing.
        var current = this
        for (s in segments) {
            val segment = Segment(s)
            var matched: SegmentMatcher<T>? = null
            current.firstChild?.let { firstChild ->
                var matcher = firstChild
                do {
                    if (matcher.segment.compareTo(segment) == 0 && matcher.segment.isSamePattern(segment)) {
                        matched = matcher
                        break
                    }
                    matcher = matcher.next
                } while (matcher !== firstChild)

                matched ?: return null
            } ?: return null
            current = matched!!
        }

        // Only the end node's value is returned. For a route ending in an empty segment, the node
        // before it is cleared as well, mirroring addRoute, and its value is discarded.
        val result = current.detach()
        if (segments.lastOrNull()?.isEmpty() == true && !current.parent.isRoot()) {
            current.parent.detach()
        }
        return result
    }

    // Prints each top-level child with its subtree, each after a blank line, or Empty when there
    // are no children.
    override fun toString(): String {
        firstChild?.let {
            val stringWriter = StringWriter()
            val writer = PrintWriter(stringWriter)
            val printer = TreePrinter(writer)
            var cur = it
            do {
                writer.println()
                printer.printNode(cur)
                cur = cur.next
            } while (cur != it)
            writer.flush()
            return stringWriter.toString()
        } ?: return "Empty"
    }

    private class TreePrinter(private val writer: PrintWriter) {
        /**
         * Indentation prefix: it grows by five spaces per level while a subtree prints and shrinks
         * back afterwards.
         */
        private val buffer = StringBuilder()

        fun printNode(node: SegmentMatcher<*>) {
            writer.print(buffer)
            writer.print(node.segment.toString())
            // The value follows the segment text on the same line.
            if (node.value != null) {
                writer.println(node.value)
            } else {
                writer.println()
            }
            node.firstChild?.let {
                var cur = it
                do {
                    buffer.append("     ")
                    printNode(cur)
                    buffer.delete(buffer.length - 5, buffer.length)
                    cur = cur.next
                } while (cur != it)
            }
        }
    }

    /**
     * Supported segments:
     *   "abcde"      <- exact
     *   "abc{var}de" <- path variable
     *   ""           <- wildcard matching the rest of the path
     */
    private class Segment: Comparable<Segment> {
        companion object {
            /**
             * Shared result for matches that export nothing; matchSegments tells it apart by
             * identity.
             */
            val emptyPair = PathPattern("","")

            /**
             * An ordinary exact segment; only its identity marks a node as the root.
             */
            val root = Segment("ROOT")

            /**
             * Longer strings sort first, and equal lengths sort by text. For example, abc sorts
             * before ab, so the pattern with the longer fixed prefix or suffix is tried first.
             */
            private fun compareStrings(s1: String, s2: String): Int {
                val diff = s1.length - s2.length
                if (diff != 0) {
                    return -diff
                }
                return s1.compareTo(s2)
            }
        }

        /**
         * 0 is an exact segment, 1 a pattern with a variable and 2 the empty segment matching the
         * rest; compareTo sorts them in that order.
         */
        private val type: Int
        /**
         * start, end and main are set only where the type needs them: none for 2, and main alone
         * for 0.
         */
        private lateinit var start: String
        private lateinit var end: String
        private lateinit var main: String

        constructor(s: String) {
            if (s.isEmpty()) {
                type = 2
            } else {
                // Only the first { and the first } after it count: start is the text before, end
                // the text after, and main the name between, which is empty for {}. For example,
                // abc{path}de gives abc, path and de.
                val i = s.indexOf('{')
                if (i >= 0) {
                    val j = s.indexOf('}', i + 1)
                    if (j < 0) {
                        throw IllegalArgumentException("Illegal path $s")
                    }
                    type = 1
                    start = s.substring(0, i)
                    end = s.substring(j + 1, s.length)
                    main = s.substring(i + 1, j)
                } else {
                    type = 0
                    main = s
                }
            }
        }

        /**
         * Orders by type first. Variable names are ignored for patterns, so {id} and {name}
         * compare equal and isSamePattern has to tell them apart. Any two empty segments compare
         * equal.
         */
        override operator fun compareTo(other: Segment): Int {
            var cmp = type - other.type
            if (cmp == 0) {
                when (type) {
                    0 -> cmp = main.compareTo(other.main)
                    1 -> {
                        cmp = compareStrings(start, other.start)
                        if (cmp == 0) {
                            cmp = compareStrings(end, other.end)
                        }
                    }
                }
            }
            return cmp
        }

        override fun equals(other: Any?): Boolean {
            return other is Segment && compareTo(other) == 0 && isSamePattern(other)
        }

        /**
         * Returns emptyPair, a captured name with its value, or null when segments[index] does not
         * match.
         */
        fun match(segments: List<String>, index: Int): PathPattern? {
            val value = segments[index]
            when {
                type == 0 -> {
                    if (main == value) {
                        return emptyPair
                    }
                }
                // The length check keeps start and end from overlapping. With start ab and end ba,
                // the value aba passes both the prefix and suffix tests but is shorter than 4, so
                // it fails. The capture itself may be empty.
                type == 1 -> {
                    if (value.length >= start.length + end.length &&
                        value.startsWith(start) && value.endsWith(end)
                    ) {
                        if (main.isEmpty()) {
                            return emptyPair
                        }
                        // For example, abc{path}de against abcXYde captures path = XY.
                        return PathPattern(main, value.substring(start.length, value.length - end.length))
                    }
                }
                // Joins the rest of the path with /; index 1 of [a, b, c] gives b/c.
                type == 2 -> {
                    return PathPattern(
                        "",
                        segments.subList(index, segments.size).joinToString(separator = "/") { it }
                    )
                }
            }
            return null
        }

        /**
         * The empty segment prints as /.
         */
        override fun toString(): String {
            return "Segment(${when(type) {
                0 -> main
                1 -> "${start}{$main}${end}"
                else -> "/"
            }})"
        }

        /**
         * Only patterns carry a variable name, so the other types always agree.
         */
        fun isSamePattern(other: Segment): Boolean = type != 1 || main == other.main

        fun isWildcard(): Boolean = type == 2
    }
}
