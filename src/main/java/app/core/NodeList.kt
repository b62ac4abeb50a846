package app.core

/**
 * The broadcast server nodes to connect to, tried one after another in the given order.
 */
class NodeList(private val nodes: Array<Node>) : Iterable<Node> {
    val size: Int
        get() = nodes.size

    override fun iterator(): Iterator<Node> = nodes.iterator()

    override fun toString(): String = nodes.joinToString(prefix = "NodeList[", postfix = "]")
}
