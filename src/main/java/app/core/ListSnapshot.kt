/*
 * Wraps a fixed HandlerNodeList as a SessionSource that always reports inactive.
 */
package app.core

class ListSnapshot(private val list: HandlerNodeList) : SessionSource {
    override fun toString(): String {
        return super.toString()
    }

    override val isActive: Boolean
        get() = false

    override fun getSession(): HandlerNodeList {
        return list
    }
}
