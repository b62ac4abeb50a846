/*
 * Self-typed node whose children have the implementing type.
 */
package app.core

/**
 * 带子节点的树节点接口
 */
interface TreeNode<T : TreeNode<T>> {
    val children: List<T>
}
