/*
 * A single callback reports seek updates as an int code, a long value and an enabled flag.
 */
package app.core

interface PlayerStateListener {
    fun onSeekUpdate(what: Int, value: Long, enabled: Boolean)
}
