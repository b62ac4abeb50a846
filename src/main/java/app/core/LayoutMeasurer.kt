/*
 * Declares callbacks that measure a node by id within given bounds and receive log messages.
 */
package app.core

interface LayoutMeasurer {
    fun measureSizeById(width: Float, height: Float, nodeId: Long): IntArray
    fun logMessage(log: String?)
}
