/*
 * Deprecated callback interface that receives a single Long position.
 */
package app.core

@Deprecated("")
interface PositionListener {
    fun onPosition(position: Long)
}
