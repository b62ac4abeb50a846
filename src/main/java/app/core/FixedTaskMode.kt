/*
 * A TaskContext with a fixed mode and a release that does nothing.
 */
package app.core

class FixedTaskMode(override val mode: Int) : TaskContext {
    override fun release() {
    }
}
