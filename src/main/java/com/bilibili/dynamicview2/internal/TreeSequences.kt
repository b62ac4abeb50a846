package com.bilibili.dynamicview2.internal

import app.core.TreeNode2
import app.core.TreeNode

/**
 * Lazily yields parent, grandparent and so on, not the node itself. The sequence is empty for a
 * root.
 */
fun <T : TreeNode2<T>> T.ancestors() : Sequence<T> = sequence {
    var ancestor = this@ancestors.parent
    while(ancestor != null) {
        yield(ancestor)
        ancestor = ancestor.parent
    }
}

/**
 * Yields the node first, then each child's whole subtree in order. Each depth level adds one
 * nested sequence.
 */
fun <T : TreeNode<T>> T.preorderSequence(): Sequence<T> = sequence {
    yield(this@preorderSequence)
    for (child in children) {
        yieldAll(child.preorderSequence())
    }
}
