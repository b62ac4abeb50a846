/*
 * Declares main-thread initialization and wait and notify signaling steps for implementers.
 */
package app.core

internal interface ThreadSignal {
    fun initOnMainThread(): Boolean
    fun toWait()
    fun toNotify()
    fun waitOnMainThread(): Boolean
}
