package app.core

/**
 * A [TreeNode] that also knows its parent; the root's parent is null.
 */
interface TreeNode2<T : TreeNode2<T>> : TreeNode<T> {
    val parent: T?
}
